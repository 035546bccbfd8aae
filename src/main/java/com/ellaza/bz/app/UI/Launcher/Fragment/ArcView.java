/*
 * Paints one filled shape over the whole view: a rectangle from the top edge down to 80% of the
 * height, closed at the bottom by a quadratic curve that bulges down to the bottom edge. The fill
 * starts as a fixed red set in init. setAppBackColor replaces that colour and calls invalidate, so
 * onDraw rebuilds the shape in the new colour.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页面顶部的弧形色块：上部是矩形，底边向下凸成弧形，颜色由 setAppBackColor 设定（跟随状态栏颜色）。
 */
public class ArcView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /** 弧的高度占整个控件高度的比例 */
    private static final float ARC_RATIO = 0.2f;

    public ArcView(Context context) {
        super(context);
        init();
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#E00032"));
    }

    /** 色块颜色 */
    public void setAppBackColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Before layout the size can be zero, and a path built from it would be empty, so drawing
        // is skipped.
        if (w <= 0 || h <= 0) {
            return;
        }
        float arcHeight = h * ARC_RATIO;
        float rectBottom = h - arcHeight;
        // mPath is reused on every draw, so it must be cleared first or each frame would add to
        // the old outline.
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(w, 0);
        mPath.lineTo(w, rectBottom);
        // 二次贝塞尔曲线：控制点在底边中点下方，曲线最低点正好到控件底部
        mPath.quadTo(w / 2f, h + arcHeight, 0, rectBottom);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
