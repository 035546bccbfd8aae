/*
 * Gives the widget-library base class its clip path: addClipShape adds a rounded rectangle of the
 * given width and height with radius mRadius.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 商家轮播、店铺图片用的圆角图片（四角半径 5dp）。
 */
public class RoundImageView extends com.ellaza.bz.app.Widget.roundimageview.RoundImageView {

    /**
     * Reused by addClipShape and by RoundImageBGView.onDraw, so no RectF is allocated per call.
     */
    protected final RectF mRect = new RectF();
    protected float mRadius;

    public RoundImageView(Context context) {
        super(context);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 5dp scaled to pixels, e.g. 10 px at density 2.0; a subclass's init may overwrite it
        // after this runs.
        mRadius = 5 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void addClipShape(Path path, int w, int h) {
        mRect.set(0, 0, w, h);
        path.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
    }
}
