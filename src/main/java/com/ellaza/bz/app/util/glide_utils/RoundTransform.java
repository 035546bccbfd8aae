package com.ellaza.bz.app.Util.glide_utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide变换：圆角。参数与 Util.GlideRoundTransform(dp, corners, scale) 相同：
 * dp 圆角半径；corners 哪几个角是圆角（位标记：1左上 2右上 4左下 8右下，3=上边两个角，15=四个角）；
 * scale 为true时先把图片缩放到输出尺寸，为false时按短边缩放后居中裁剪
 */
public class RoundTransform extends BitmapTransformation {

    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 1 << 1;
    public static final int CORNER_BOTTOM_LEFT = 1 << 2;
    public static final int CORNER_BOTTOM_RIGHT = 1 << 3;
    public static final int CORNER_ALL = CORNER_TOP_LEFT | CORNER_TOP_RIGHT | CORNER_BOTTOM_LEFT | CORNER_BOTTOM_RIGHT;

    private static final String ID = "com.ellaza.bz.app.Util.glide_utils.RoundTransform";

    private int dp;
    private float radius;
    private int corners;
    private boolean scale;

    public RoundTransform(int dp, int corners, boolean scale) {
        this.dp = dp;
        this.radius = dp * Resources.getSystem().getDisplayMetrics().density;
        this.corners = corners;
        this.scale = scale;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        if (outWidth <= 0 || outHeight <= 0) {
            outWidth = w;
            outHeight = h;
        }
        Matrix matrix = new Matrix();
        if (scale) {
            matrix.setScale(outWidth * 1.0f / w, outHeight * 1.0f / h);
        } else {
            float s = Math.max(outWidth * 1.0f / w, outHeight * 1.0f / h);
            matrix.setScale(s, s);
            matrix.postTranslate((outWidth - w * s) / 2f, (outHeight - h * s) / 2f);
        }
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);

        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);

        float lt = (corners & CORNER_TOP_LEFT) != 0 ? radius : 0;
        float rt = (corners & CORNER_TOP_RIGHT) != 0 ? radius : 0;
        float lb = (corners & CORNER_BOTTOM_LEFT) != 0 ? radius : 0;
        float rb = (corners & CORNER_BOTTOM_RIGHT) != 0 ? radius : 0;
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, outWidth, outHeight),
                new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundTransform) {
            RoundTransform other = (RoundTransform) o;
            return other.dp == dp && other.corners == corners && other.scale == scale;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (ID + dp + "_" + corners + "_" + scale).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + dp + "_" + corners + "_" + scale).getBytes(Charset.forName("UTF-8")));
    }
}
