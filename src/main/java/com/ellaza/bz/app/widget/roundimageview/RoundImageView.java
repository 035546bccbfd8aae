/*
 * ImageView that clips its drawing to a shape. onDraw rebuilds mClipPath for the current size
 * through addClipShape, clips the canvas, lets ImageView draw, then restores the canvas.
 * Subclasses change the shape by overriding addClipShape.
 */
package com.ellaza.bz.app.Widget.roundimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：按控件宽高中较小的一边裁成圆形显示（图片、头像、店铺 logo）。
 */
public class RoundImageView extends ImageView {

    /**
     * Reused across draws and reset each time, so no Path is allocated per frame and size changes
     * are picked up.
     */
    private final Path mClipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout there is no size to clip to, so drawing is left unclipped.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        addClipShape(mClipPath, w, h);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        // Restoring the saved count removes the clip, so anything a subclass draws after
        // super.onDraw is not clipped.
        canvas.restoreToCount(save);
    }

    /** 裁剪形状：以宽高中较小的一边为直径的圆；圆角图片改成圆角矩形 */
    protected void addClipShape(Path path, int w, int h) {
        // Example: a 200x100 view gives centre (100, 50) and radius 50.
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }
}
