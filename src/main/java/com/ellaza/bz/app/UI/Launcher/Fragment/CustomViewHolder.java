/*
 * Builds each banner page as a full-size ImageView that crops its picture to fill, then loads the
 * CustomData image address into it through Universal Image Loader. onBind draws into the view kept
 * by the last createView, so createView must run first.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 首页 Banner 的一页：一张铺满的图片（CustomData.getImg()）。
 */
public class CustomViewHolder implements BannerViewHolder<CustomData> {

    /** createView 刚建立、接着由 onBind 填图的那一页 */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView = imageView;
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, CustomData data) {
        // Nothing is loaded if onBind runs before createView or is given a null item.
        if (mImageView != null && data != null) {
            ImageLoader.getInstance().displayImage(data.getImg(), mImageView);
        }
    }
}
