/*
 * Turns a Glide source bitmap into an outWidth × outHeight image whose chosen corners are rounded.
 * The source is first resized by ImageUtil, with scaleImage when scale is set and
 * autoResizeImageForShortSide otherwise. A centred window of the resized bitmap is then copied
 * onto a pooled ARGB_8888 bitmap. Before that copy, a mask is painted in bgColor: a rounded
 * rectangle, plus a radius-sized square over each corner not named in corners. The image is drawn
 * with SRC_IN, so it shows only where the mask was painted, and any exception returns the source
 * bitmap unchanged.
 */
package com.ellaza.bz.app.Util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 图片转化器 - 圆角图片
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Corner flags are single bits (1, 2, 4, 8), so they can be OR-ed together; for example
     * CORNER_TOP | CORNER_BOTTOM_LEFT is 7.
     */
    public static final int CORNER_NONE         = 0;
    public static final int CORNER_TOP_LEFT     = 1;
    public static final int CORNER_TOP_RIGHT    = 1 << 1;
    public static final int CORNER_BOTTOM_LEFT  = 1 << 2;
    public static final int CORNER_BOTTOM_RIGHT = 1 << 3;
    public static final int CORNER_ALL          = CORNER_TOP_LEFT | CORNER_TOP_RIGHT | CORNER_BOTTOM_LEFT | CORNER_BOTTOM_RIGHT;
    public static final int CORNER_TOP          = CORNER_TOP_LEFT | CORNER_TOP_RIGHT;
    public static final int CORNER_BOTTOM       = CORNER_BOTTOM_LEFT | CORNER_BOTTOM_RIGHT;
    public static final int CORNER_LEFT         = CORNER_TOP_LEFT | CORNER_BOTTOM_LEFT;
    public static final int CORNER_RIGHT        = CORNER_TOP_RIGHT | CORNER_BOTTOM_RIGHT;

    private int radius = 0;
    private int corners = CORNER_NONE;
    /**
     * When true, the source is resized with ImageUtil.scaleImage; when false, with
     * ImageUtil.autoResizeImageForShortSide.
     */
    private boolean scale = false;
    //边框颜色
    private String bgColor;
    //画板尺寸
    private int sketchpadWidth;
    /**
     * In this class the sketchpad size is only written to the log and plays no part in drawing.
     */
    private int sketchpadHeight;

    public GlideRoundTransform(int dp, int corners) {
        super();
        // The dp value becomes whole pixels through the system display density, truncated: 5 dp at
        // density 2.75 is 13.75 and is stored as 13.
        this.radius = (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        this.corners = corners;
        this.scale = false;
        bgColor = "#ffffff";
        this.sketchpadWidth = 0;
        this.sketchpadHeight = 0;
    }

    public GlideRoundTransform(int dp, int corners,String bgColor) {
        super();
        this.radius = (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        this.corners = corners;
        this.bgColor = bgColor;
        this.scale = false;
        this.sketchpadWidth = 0;
        this.sketchpadHeight = 0;
    }

    public GlideRoundTransform(int dp, int corners,String bgColor,int sketchpadWidth,int sketchpadHeight) {
        super();
        this.radius = (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        this.corners = corners;
        this.bgColor = bgColor;
        this.scale = false;
        this.sketchpadWidth = sketchpadWidth;
        this.sketchpadHeight = sketchpadHeight;
    }

    public GlideRoundTransform(int dp, int corners, boolean scale) {
        super();
        this.radius = (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        this.corners = corners;
        this.scale = scale;
        bgColor = "#ffffff";
        this.sketchpadWidth = 0;
        this.sketchpadHeight = 0;
    }

    /**
     * Glide passes the target size, and the result matches it unless an exception sends back the
     * source.
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return getRoundedCornerBitmapNew(pool,toTransform,outWidth,outHeight);
    }

    /**
     * Nothing is written to the digest, so radius, corners, scale and bgColor do not take part in
     * Glide's disk cache key.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    /**
     * @param pool          Glide 中的图片池。
     * @param sourceBitmap  要处理的bitmap
     * @param outWidth      输出宽度（显示图片的imageView宽）
     * @param outHeight     输出高度（显示图片的imageView高）
     * @return 处理后的图片，出错时返回原图
     */
    public Bitmap getRoundedCornerBitmapNew(BitmapPool pool, Bitmap sourceBitmap, int outWidth, int outHeight) {
        try {
            int startX,startY;
            Bitmap resizedBitmap;
            LogUtil.i("图片框架，------********");
            LogUtil.i("图片框架，输出尺寸，宽：" + outWidth+ "，高:" + outHeight);
            LogUtil.i("图片框架，原始尺寸，宽：" + sourceBitmap.getWidth() + "，高:" + sourceBitmap.getHeight());
            LogUtil.i("图片框架，指定尺寸，宽：" + sketchpadWidth + "，高:" + sketchpadHeight);
            //修改图片尺寸
            if (scale){
                resizedBitmap = ImageUtil.scaleImage(sourceBitmap, outWidth, outHeight);
            }else{
                resizedBitmap = ImageUtil.autoResizeImageForShortSide(outWidth,outHeight,sourceBitmap);
            }
            LogUtil.i("图片框架，修改后尺寸，宽：" + resizedBitmap.getWidth()+ "，高:" + resizedBitmap.getHeight());
            //计算绘制起点
            startX = (int)(1.0 * (resizedBitmap.getWidth() - outWidth) / 2);
            startY = (int)(1.0 * (resizedBitmap.getHeight() - outHeight) / 2);
            LogUtil.i("图片框架，绘制起点，x：" + startX + "，y:" + startY);

            Bitmap bitmap  = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(0, 0, 0, 0);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Color.parseColor throws on a string it cannot read, which lands in the catch below.
            // The mask's alpha carries over to the image through SRC_IN, so an opaque colour keeps
            // the image fully opaque inside the mask.
            paint.setColor(Color.parseColor(bgColor));
            canvas.drawRoundRect(new RectF(0, 0, outWidth, outHeight), radius, radius, paint);

            // XOR with CORNER_ALL flips the four bits to give the corners that must stay square:
            // corners = CORNER_TOP (3) gives 3 ^ 15 = 12, so only the two bottom corners are
            // filled in.
            int notRoundedCorners = corners ^ CORNER_ALL;
            if ((notRoundedCorners & CORNER_TOP_LEFT) != 0) {
                clipTopLeft(canvas, paint, radius,outWidth, outHeight);
            }
            if ((notRoundedCorners & CORNER_TOP_RIGHT) != 0) {
                clipTopRight(canvas, paint, radius,outWidth, outHeight);
            }
            if ((notRoundedCorners & CORNER_BOTTOM_LEFT) != 0) {
                clipBottomLeft(canvas, paint, radius,outWidth, outHeight);
            }
            if ((notRoundedCorners & CORNER_BOTTOM_RIGHT) != 0) {
                clipBottomRight(canvas, paint, radius, outWidth, outHeight);
            }

            // SRC_IN keeps each drawn pixel only where the canvas already has paint, scaled by
            // that paint's alpha, so the image takes the outline of the mask. The mask must be
            // drawn before the image for this to work.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(resizedBitmap, new Rect(startX, startY, startX + outWidth, startY + outHeight), new Rect(0, 0, outWidth, outHeight), paint);

            // The resized copy is recycled once drawn; what the caller gets is the pooled bitmap.
            resizedBitmap.recycle();
            return bitmap;
        } catch (Exception ex) {
            // Any failure in resizing, colour parsing or drawing is only logged.
            LogUtil.i("图片框架，转换图片出错：" + ex.getMessage());
        }

        // This line is reached only after an exception, and the source comes back at its own size
        // rather than outWidth × outHeight.
        return sourceBitmap;
    }

    /**
     * Fills the top-left radius × radius square with the mask paint, covering the rounded-off area
     * so that the corner ends up square once the image is masked. The three helpers below do the
     * same at their own corner, using outWidth and outHeight to place the square.
     */
    private static void clipTopLeft(final Canvas canvas, final Paint paint, final int offset, int outWidth, int outHeight) {
        final Rect block = new Rect(0, 0, offset, offset);
        canvas.drawRect(block, paint);
    }

    private static void clipTopRight(final Canvas canvas, final Paint paint, final int offset, int outWidth, int outHeight) {
        // With radius 24 and outWidth 300, the square spans x from 276 to 300 and y from 0 to 24.
        final Rect block = new Rect(outWidth - offset, 0, outWidth, offset);

        canvas.drawRect(block, paint);
    }

    private static void clipBottomLeft(final Canvas canvas, final Paint paint, final int offset, int outWidth, int outHeight) {
        final Rect block = new Rect(0, outHeight - offset, offset, outHeight);

        canvas.drawRect(block, paint);
    }

    private static void clipBottomRight(final Canvas canvas, final Paint paint, final int offset, int outWidth, int outHeight) {
        final Rect block = new Rect(outWidth - offset, outHeight - offset, outWidth, outHeight);
        canvas.drawRect(block, paint);
    }
}
