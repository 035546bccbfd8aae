/*
 * Shows a Glide-loaded bitmap in an ImageView and makes the view square, setting both its layout
 * width and height to the view's current width. The view field inherited from Glide's
 * ImageViewTarget supplies the size and receives the bitmap, and the stored target applies the
 * params.
 */
package com.ellaza.bz.app.Widget.GlideTransformation;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.ellaza.bz.app.Util.LogUtil;

/**
 * Glide图片工具
 * 放到ImageView控件中适应控件宽度
 */

public class GlideTransformationFillOfWidth extends ImageViewTarget<Bitmap> {

    private ImageView target;

    public GlideTransformationFillOfWidth(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (target != null) {

            ViewGroup.LayoutParams params = view.getLayoutParams();

            if (view != null && resource != null) {
                LogUtil.i("新的Glide图片工具：22222新宽："+view.getWidth()+"，新高："+view.getHeight());
                LogUtil.i("新的Glide图片工具：33333新宽："+params.width+"，新高："+params.height);
                // A view measured at 300 px wide becomes 300 by 300, whatever the bitmap's
                // proportions.
                params.height = view.getWidth();
                params.width = view.getWidth();

                view.setImageBitmap(resource);
                LogUtil.i("新的Glide图片工具：11111新宽："+params.width+"，新高："+params.height);
                target.setLayoutParams(params);
            }
        }
    }
}
