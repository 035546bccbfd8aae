/*
 * Fits a Glide-loaded bitmap inside its ImageView and keeps the bitmap's proportions. setResource
 * compares the width-to-height ratios of the bitmap and the view. It scales the bitmap to match
 * the view along the tighter side and sets the scaled copy on the view. Missing inputs are only
 * logged.
 */
package com.ellaza.bz.app.Widget.GlideTransformation;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.LogUtil;

/**
 * Glide图片工具
 * 铺满竖直空白
 */

public class GlideTransformationFillWhite extends ImageViewTarget<Bitmap> {

    private ImageView target;

    public GlideTransformationFillWhite(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {

        if (view != null && target != null && resource != null) {

            int bitmapWidth = resource.getWidth();
            int bitmapHeight = resource.getHeight();

            // Both ratios use floating point, so integer division does not truncate them.
            double xielv = (view.getWidth()*1.0d)/(view.getHeight()*1.0d);
            double niandao = (bitmapWidth*1.0d)/(bitmapHeight*1.0d);

            LogUtil.e("新的Glide图片工具，图片宽:" + bitmapWidth + "高:" + bitmapHeight + "，控件宽:" + view.getWidth() + "高:" + view.getHeight());

            // A view with both dimensions 0 has not been laid out, so nothing is shown.
            if(view.getWidth()==0 && view.getHeight()==0){
                LogUtil.e("新的Glide图片工具，控件高度异常");
            }else{
                // For a 400 by 400 view (ratio 1) and an 800 by 400 bitmap (ratio 2), the first
                // argument is 400 and the second is 200. A 200 by 400 bitmap (ratio 0.5) takes the
                // other branch, giving 200 and 400.
                if(niandao>xielv){
                    // 图片比控件更宽，按控件宽度缩放
                    int gaodu = view.getWidth();
                    double kuandu = ((view.getWidth()*1.0d)/niandao);
                    Bitmap map1 = ImageUtil.scaleImage(resource, gaodu, (int)kuandu);
                    view.setImageBitmap(map1);
                }else{
                    // 按控件高度缩放
                    double gaodu = (view.getHeight()*1.0d)*niandao;
                    int kuandu = view.getHeight();
                    Bitmap map1 = ImageUtil.scaleImage(resource, (int)gaodu, kuandu);
                    view.setImageBitmap(map1);
                }
            }
        }else{
            if(view == null){
                LogUtil.e("新的Glide图片工具，：GlideIntoView为Null");
            }
            if(target == null){
                LogUtil.e("新的Glide图片工具，：GlideIntoTarget为Null");
            }

            if(resource == null){
                LogUtil.e("新的Glide图片工具，：GlideIntoResource为Null");
            }
        }

    }
}
