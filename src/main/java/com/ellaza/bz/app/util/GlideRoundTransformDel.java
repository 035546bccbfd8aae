/*
 * Makes a Glide transformation that rounds a bitmap's corners at a density-scaled radius, and
 * returns null for a null source. When both sketchpad sizes are non-zero, the work goes to
 * ImageUtil.toBimapTopRound with that size, the radius and bgColor. Otherwise the source is
 * painted through a BitmapShader onto a pooled bitmap of its own size. It is painted first inside
 * a path whose corners are rounded unless setExceptCorner squared them, then over radius-sized
 * squares at both bottom corners, which leaves those two corners square. Glide's requested output
 * size is not used.
 */
package com.ellaza.bz.app.Util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 图片转化器 - 圆角图片
 */
public class GlideRoundTransformDel extends BitmapTransformation {

    /**
     * These fields belong to each instance. The values from its own constructor or
     * setExceptCorner call apply only to that instance.
     */
    private float radius = 0f;
    //设置各个角是否为直角（默认全是圆角）
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBotoom;
    //边框颜色
    private String bgColor;
    //画板尺寸
    private int sketchpadWidth;
    private int sketchpadHeight;

    /**
     * Uses a 4 dp radius.
     */
    public GlideRoundTransformDel(Context context) {
        this(context, 4);
    }

    public GlideRoundTransformDel(Context context, int dp) {
        super();
        // The radius stays a float, so 5 dp at density 2.75 is 13.75 px. bgColor is read only on
        // the sketchpad path.
        this.radius = dp * Resources.getSystem().getDisplayMetrics().density;
        this.sketchpadWidth = 0;
        this.sketchpadHeight = 0;
        this.bgColor = "#ffffff";
    }

    /**
     * Non-zero sketchpad width and height send every transform through ImageUtil.toBimapTopRound.
     */
    public GlideRoundTransformDel(Context context, int dp,int sketchpadWidth,int sketchpadHeight,String bgColor) {
        super();
        this.radius = dp * Resources.getSystem().getDisplayMetrics().density;
        this.sketchpadWidth = sketchpadWidth;
        this.sketchpadHeight = sketchpadHeight;
        this.bgColor = bgColor;
    }


    /**
     * outWidth and outHeight are not passed on, so on the shader path the result keeps the size of
     * the source.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }


    /**
     * Nothing is written to the digest, so the radius, corner flags, colour and sketchpad size do
     * not enter Glide's disk cache key.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }


    /**
     * Returns this so it can be chained after a constructor. The flags shape only the path in
     * drawRoundRect: the sketchpad path does not read them, and the bottom corners are squared
     * afterwards whatever lb and rb say.
     */
    public GlideRoundTransformDel setExceptCorner(boolean lt, boolean rt, boolean lb, boolean rb) {
        exceptLeftTop = lt;
        exceptRightTop = rt;
        exceptLeftBottom = lb;
        exceptRightBotoom = rb;
        return this;
    }

    /**
     * 图片处理
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Both sizes must be non-zero; a single zero falls back to drawing at the source size.
        if (sketchpadWidth != 0 && sketchpadHeight != 0) {
            return ImageUtil.toBimapTopRound(sketchpadWidth, sketchpadHeight, source, radius, bgColor);
        } else {
            return toBitmapTopRound(pool, source);
        }
    }
    /**
     * 图片修剪成圆角图片
     */
    private Bitmap toBitmapTopRound(BitmapPool pool, Bitmap source) {
        LogUtil.i("圆角图形的宽"+source.getWidth()+"高"+source.getHeight());

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // If the pool yields nothing, a new bitmap of the source size is created so the drawing
        // below still has a target.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Because result and source share a size, the shader maps each canvas pixel to the same
        // source pixel, so every shape drawn with this paint shows that part of the image. CLAMP
        // matters only outside the source bounds.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        drawRoundRect(canvas, paint, new Path(), source.getWidth(), source.getHeight());
        // The radius is truncated to int here, so 13.75 gives a 13×13 square at the bottom-left,
        // painted from the image over the rounded path.
        canvas.drawRect(new Rect(0, (int) (source.getHeight() - radius), (int) (radius), source.getHeight()), paint);
        canvas.drawRect(new Rect((int) (source.getWidth() - radius), (int) (source.getHeight() - radius), source.getWidth(), source.getHeight()), paint);

        return result;
    }
    /**
     * 画圆角
     */
    private void drawRoundRect(Canvas canvas, Paint paint, Path path,
                                      int width, int height) {
        // Each corner takes an x and a y radius; a corner that setExceptCorner marks gets 0 and
        // stays square.
        float[] outerRadian = new float[8];// 左上 右上 右下 左下的顺序
        // The array holds an x and a y radius for each corner in turn, so each corner's flag sets
        // two entries.
        outerRadian[0] = exceptLeftTop ? 0 : radius;
        outerRadian[1] = exceptLeftTop ? 0 : radius;
        outerRadian[2] = exceptRightTop ? 0 : radius;
        outerRadian[3] = exceptRightTop ? 0 : radius;
        outerRadian[4] = exceptRightBotoom ? 0 : radius;
        outerRadian[5] = exceptRightBotoom ? 0 : radius;
        outerRadian[6] = exceptLeftBottom ? 0 : radius;
        outerRadian[7] = exceptLeftBottom ? 0 : radius;
        drawPath(outerRadian, canvas, paint, path, width, height);
    }

    /**
     * 绘制路径
     */
    private static void drawPath(float[] r, Canvas canvas, Paint paint,
                                 Path path, int width, int height) {

        // addRoundRect appends to the path, and each call gets a fresh Path, so only this one
        // shape is drawn.
        path.addRoundRect(new RectF(0, 0, width, height), r,
                Path.Direction.CW);

        canvas.drawPath(path, paint);
    }
}
