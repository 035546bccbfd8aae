/*
 * Shows a Glide-loaded bitmap in an ImageView and then resizes the view's layout params. Glide
 * calls setResource with the decoded bitmap. If a radius was given, the bitmap is first replaced
 * by a rounded-corner copy from bimapRound. A nonzero aspect ratio makes the height follow the
 * view's current width, while a zero ratio applies the fixed width and height given to the second
 * constructor.
 */
package com.ellaza.bz.app.Widget.GlideTransformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ellaza.bz.app.Util.LogUtil;

/**
 * Glide图片工具-自适应图片大小
 * 当不知道图片的实际大小，设置比例大小，由Glide设置图片大小
 */

public class GlideTransformationAuto extends BitmapImageViewTarget {
    private ImageView target;
    private int radius = 0; // 圆角的弧度
    /**
     * Zero selects the fixed-size branch in setResource; only the first and third constructors set
     * this field.
     */
    private double aspectRatio = 0; // 宽高比,用于事先不知道图片的大小，或者图片大小不定时使用
    private double newHeight;
    private double newWidth;

    public GlideTransformationAuto(ImageView target, double aspectRatio) {
        super(target);
        this.target = target;
        this.aspectRatio = aspectRatio;
    }

    public GlideTransformationAuto(ImageView target, double newWidth, double newHeight) {
        super(target);
        this.target = target;
        this.newWidth = newWidth;
        this.newHeight = newHeight;
    }

    public GlideTransformationAuto(ImageView target, double aspectRatio, int radius) {
        super(target);
        this.target = target;
        this.aspectRatio = aspectRatio;
        this.radius = radius;
    }

    @Override
    protected void setResource(Bitmap resource) {

        if (radius != 0) {
            resource = bimapRound(resource, radius);
        }

        if (resource == null) {
            return;
        }

        target.setImageBitmap(resource);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // In the fixed-size branch, newWidth and newHeight are truncated to whole pixels.
        if(aspectRatio==0){
            params.height=(int)newHeight;
            params.width=(int)newWidth;
            target.setLayoutParams(params);
        }else{
            LogUtil.i("新的Glide图片工具：宽："+target.getWidth()+"，高："+target.getHeight());
            // Height is the width divided by the ratio, so a 600 px wide view with ratio 1.5 gets
            // height 400. A view that has not been laid out yet reports width 0, and its params
            // are left unchanged.
            if(target.getWidth()!=0){
                params.height = (int) (target.getWidth() * 1.0 / aspectRatio);
                params.width = target.getWidth();
                target.setLayoutParams(params);
                LogUtil.i("新的Glide图片工具：新宽："+params.width+"，新高："+params.height);
            }else{
                LogUtil.i("新的Glide图片工具：等于空玩个锤子啊宽："+target.getWidth()+"，高："+target.getHeight());
            }
        }
    }

    /**
     * 设置圆角
     *
     * @param bitmap 源bitmap
     * @param pixels 圆角半径
     * @return bitmap
     */
    private Bitmap bimapRound(Bitmap bitmap, float pixels) {
        if (bitmap == null) {
            LogUtil.i("新的Glide图片工具：等于空圆角个锤子啊宽："+target.getWidth()+"，高："+target.getHeight());
            return null;
        }

        Bitmap roundbitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(roundbitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        // Clears the new bitmap to fully transparent and draws the rounded rectangle as a mask.
        // SRC_IN then keeps the source bitmap's pixels only where the mask was drawn, so the
        // corners outside the arcs stay transparent.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return roundbitmap;
    }

}
