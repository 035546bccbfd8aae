/*
 * Plain stand-in for android-gif-drawable's GifDrawable, written for this app. The served library
 * decodes through a native library that cannot load on a JVM; this one shows the first frame, decoded
 * with BitmapFactory (or, for a resource that is not a bitmap, the resource's own drawable), and keeps
 * the running state start()/stop() set. It does not animate.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class GifDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private final Bitmap firstFrame;
    private final Drawable fallback;
    private boolean running;

    public GifDrawable(Resources res, int id) {
        Bitmap bitmap = null;
        Drawable other = null;
        try {
            bitmap = BitmapFactory.decodeResource(res, id);
        } catch (RuntimeException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            try {
                other = res.getDrawable(id);
            } catch (RuntimeException e) {
                other = null;
            }
        }
        this.firstFrame = bitmap;
        this.fallback = other;
    }

    public GifDrawable(Bitmap firstFrame) {
        this.firstFrame = firstFrame;
        this.fallback = null;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
        } else if (fallback != null) {
            fallback.setBounds(getBounds());
            fallback.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        if (firstFrame != null) return firstFrame.getWidth();
        return fallback != null ? fallback.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        if (firstFrame != null) return firstFrame.getHeight();
        return fallback != null ? fallback.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        if (fallback != null) fallback.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        if (fallback != null) fallback.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
