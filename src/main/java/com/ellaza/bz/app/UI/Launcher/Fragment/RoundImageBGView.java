/*
 * Extends the rounded image view by painting a light grey rounded rectangle first and then letting
 * the parent draw the image over it, so the grey shows wherever no image covers the view.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 首页轮播图片：圆角（四角半径 8dp），图片未加载出来时显示浅灰色圆角底。
 */
public class RoundImageBGView extends RoundImageView {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundImageBGView(Context context) {
        super(context);
        init();
    }

    public RoundImageBGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageBGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs after RoundImageView's own private init has set 5dp, so 8dp wins; at density 3.0
        // the radius is 24 px.
        mRadius = 8 * getResources().getDisplayMetrics().density;
        mBgPaint.setColor(Color.parseColor("#F2F2F2"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Skipped before layout, while the width or height is still 0.
        if (w > 0 && h > 0) {
            mRect.set(0, 0, w, h);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mBgPaint);
        }
        super.onDraw(canvas);
    }
}
