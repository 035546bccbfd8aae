package com.ellaza.bz.app.Util.glide_utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.ellaza.bz.app.R;

/**
 * Glide加载图片，依次应用传入的变换（如 ResizeTransform + RoundTransform）
 */
public class GlideUtils {

    private Context mContext;

    public GlideUtils(Context context) {
        this.mContext = context;
    }

    @SafeVarargs
    public final void intoImage(String url, ImageView imageView, Transformation<Bitmap>... transformations) {
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.image_loading)
                .error(R.mipmap.image_loading);
        if (transformations != null && transformations.length == 1) {
            options = options.transform(transformations[0]);
        } else if (transformations != null && transformations.length > 1) {
            options = options.transform(new MultiTransformation<Bitmap>(transformations));
        }
        Glide.with(mContext).asBitmap().load(url).apply(options).into(imageView);
    }
}
