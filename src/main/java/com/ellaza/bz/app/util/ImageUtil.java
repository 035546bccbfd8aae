/*
 * Bitmap helpers built on one scaling primitive. scaleImage stretches to exact sizes, and the two
 * autoResize methods derive target sizes from aspect ratios and call it. drawRound combines
 * cover-scaling with a shader to paint a centered crop into a rounded rectangle. The rest convert
 * a bitmap to JPEG bytes, either as a stream or re-decoded after lowering quality.
 */
package com.ellaza.bz.app.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片处理工具：缩放、圆角、压缩
 */
public class ImageUtil {

    /**
     * dp转px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        return ScreenUtil.dip2px(context, dpValue);
    }

    /**
     * 缩放到指定宽高（不保持比例）
     */
    public static Bitmap scaleImage(Bitmap bm, int newWidth, int newHeight) {
        if (bm == null) {
            return null;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();
        if (newWidth <= 0 || newHeight <= 0 || width <= 0 || height <= 0) {
            return bm;
        }
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // filter true uses bilinear filtering; e.g. 400x200 to 100x100 scales x by 0.25 and y by
        // 0.5.
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        return scaleImage(bitmap, w, h);
    }

    /**
     * 按比例缩小，使长边不超过限制（小图不放大）；总是返回新的图片，调用方可回收原图
     */
    public static Bitmap autoResizeImageForLongSide(int maxWidth, int maxHeight, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // The smaller ratio wins, e.g. 2000x1000 into 800x800: min(0.4, 0.8) = 0.4 gives 800x400.
        float scale = Math.min(maxWidth * 1.0f / width, maxHeight * 1.0f / height);
        return scaleImage(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)));
    }

    /**
     * 按比例缩放，使图片覆盖输出尺寸（短边对齐，多出的部分由调用方居中裁剪）
     */
    public static Bitmap autoResizeImageForShortSide(int outWidth, int outHeight, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (outWidth <= 0 || outHeight <= 0 || width <= 0 || height <= 0) {
            return bitmap;
        }
        // The larger ratio wins so both sides cover, e.g. 400x200 into 100x100: max(0.25, 0.5) =
        // 0.5 gives 200x100; the Math.max guards keep rounding from going below the output size.
        float scale = Math.max(outWidth * 1.0f / width, outHeight * 1.0f / height);
        return scaleImage(bitmap, Math.max(outWidth, Math.round(width * scale)), Math.max(outHeight, Math.round(height * scale)));
    }

    /**
     * 在指定尺寸的画板（底色bgColor）上画出四角圆角的图片，图片居中裁剪铺满画板
     */
    public static Bitmap toBimapRound(int sketchpadWidth, int sketchpadHeight, Bitmap source, float radius, String bgColor) {
        return drawRound(sketchpadWidth, sketchpadHeight, source, radius, bgColor, false);
    }

    /**
     * 同上，只有上边两个角是圆角
     */
    public static Bitmap toBimapTopRound(int sketchpadWidth, int sketchpadHeight, Bitmap source, float radius, String bgColor) {
        return drawRound(sketchpadWidth, sketchpadHeight, source, radius, bgColor, true);
    }

    private static Bitmap drawRound(int w, int h, Bitmap source, float radius, String bgColor, boolean topOnly) {
        if (source == null) {
            return null;
        }
        if (w <= 0 || h <= 0) {
            // Non-positive canvas sizes fall back to the source size.
            w = source.getWidth();
            h = source.getHeight();
        }
        Bitmap fit = autoResizeImageForShortSide(w, h, source);
        // Half the overflow on each axis centers the crop, e.g. a 200x100 fit on a 100x100 canvas
        // gives left 50, top 0.
        int left = (fit.getWidth() - w) / 2;
        int top = (fit.getHeight() - h) / 2;

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int color = Color.WHITE;
        // A null or unparsable bgColor leaves white; parse errors are only logged.
        try {
            if (bgColor != null) {
                color = Color.parseColor(bgColor);
            }
        } catch (IllegalArgumentException e) {
            LogUtil.e("颜色格式错误：" + bgColor);
        }
        // The background shows only in the cut-away corners, since the shader fills the rest of
        // the rectangle.
        canvas.drawColor(color);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(fit, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifting the shader by the overflow draws the centered part of the fit image at the
        // canvas origin.
        matrix.setTranslate(-left, -top);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        RectF rect = new RectF(0, 0, w, h);
        if (topOnly) {
            // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
            // the top two corners are rounded.
            float[] radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
            Path path = new Path();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        return result;
    }

    /**
     * Bitmap转输入流（JPEG）
     */
    public static InputStream bitmapToInputStream(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG keeps no alpha channel, and the whole encoded image is held in memory as bytes.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    /**
     * 质量压缩，使图片不超过约200K
     */
    public static Bitmap compressBmpFromBmp(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Quality steps down by 10 from 100 until the JPEG is at most 200 KB or quality reaches
        // 10; the integer division lets sizes up to 200 KB plus 1023 bytes pass.
        while (baos.toByteArray().length / 1024 > 200 && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        byte[] data = baos.toByteArray();
        Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length);
        // The result is the re-decoded JPEG, so the pixel dimensions stay the same and only
        // compression artifacts change; a failed decode returns the original.
        return bitmap != null ? bitmap : image;
    }
}
