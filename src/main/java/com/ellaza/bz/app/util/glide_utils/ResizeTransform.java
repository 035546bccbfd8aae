package com.ellaza.bz.app.Util.glide_utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide变换：把图片按指定方式放到输出尺寸（控件尺寸）的画板上
 * type：1 按宽度缩放，2 按高度缩放，3 完整显示（留边用bgColor填充），4 铺满居中裁剪
 * bgColor：画板底色，如"#ffffff"，空串为透明
 */
public class ResizeTransform extends BitmapTransformation {

    public static final int TYPE_FIT_WIDTH = 1;
    public static final int TYPE_FIT_HEIGHT = 2;
    public static final int TYPE_FIT_CENTER = 3;
    public static final int TYPE_CENTER_CROP = 4;

    private static final String ID = "com.ellaza.bz.app.Util.glide_utils.ResizeTransform";

    private int type;
    private String bgColor;

    public ResizeTransform(int type, String bgColor) {
        this.type = type;
        this.bgColor = bgColor == null ? "" : bgColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        if (w <= 0 || h <= 0 || outWidth <= 0 || outHeight <= 0) {
            return toTransform;
        }
        float sx = outWidth * 1.0f / w;
        float sy = outHeight * 1.0f / h;
        float scale;
        switch (type) {
            case TYPE_FIT_WIDTH:
                scale = sx;
                break;
            case TYPE_FIT_HEIGHT:
                scale = sy;
                break;
            case TYPE_FIT_CENTER:
                scale = Math.min(sx, sy);
                break;
            case TYPE_CENTER_CROP:
            default:
                scale = Math.max(sx, sy);
                break;
        }
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        if (bgColor.length() > 0) {
            try {
                canvas.drawColor(Color.parseColor(bgColor));
            } catch (IllegalArgumentException e) {
                canvas.drawColor(Color.TRANSPARENT);
            }
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((outWidth - w * scale) / 2f, (outHeight - h * scale) / 2f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, matrix, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ResizeTransform) {
            ResizeTransform other = (ResizeTransform) o;
            return other.type == type && other.bgColor.equals(bgColor);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (ID + type + bgColor).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + type + bgColor).getBytes(Charset.forName("UTF-8")));
    }
}
