/*
 * Circular image with a ring border. RoundImageView clips and draws the image, then this onDraw
 * strokes a circle with the same centre on top, after the clip has been removed. The stroke is 2dp
 * wide, computed from display density in init, and starts white until setBorderColor changes it.
 */
package com.ellaza.bz.app.Widget.roundimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 带白色描边的圆形图片（用户头像、推荐人头像、商家 logo）。
 */
public class RoundImageViewGai extends RoundImageView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Border width in pixels, for example 4 at density 2.0.
     */
    private float mBorderWidth;

    public RoundImageViewGai(Context context) {
        super(context);
        init();
    }

    public RoundImageViewGai(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageViewGai(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBorderWidth = 2 * getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    /** 描边颜色 */
    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        // Redraws so the new colour shows without waiting for another invalidation.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            // The radius is pulled in by half the stroke width because a stroke straddles its
            // path. For 100x100 at density 2 the radius is 50 - 2 = 48, so the 4px ring spans 46
            // to 50 and stays inside the view.
            canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
