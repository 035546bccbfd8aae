/*
 * Builds image loads through the app's generated GlideApp API. Methods that return a GlideRequest
 * leave the target to the caller, who finishes the request with into(). The void methods decode to
 * a Bitmap and pass it to a target class from the Widget.GlideTransformation package, to a
 * download listener, or to a caller's SimpleTarget. The two resource-id fields serve as error
 * drawables. clearMemory and clearDiskCache act on the shared Glide instance.
 */
package com.ellaza.bz.app.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.App.GlideRequest;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.GlideTransformation.GlideSimpleTargetDownloadImage;
import com.ellaza.bz.app.Widget.GlideTransformation.GlideTransformationAuto;
import com.ellaza.bz.app.Widget.GlideTransformation.GlideTransformationFillOfWidth;
import com.ellaza.bz.app.Widget.GlideTransformation.GlideTransformationFillWhite;
import com.xiao.nicevideoplayer.NiceUtil;

import java.io.File;

/**
 * 图片加载工具类
 */
public class GlideImageLoaderUtil {


    /**
     * Holds a resource id, not a color value; error() resolves it as a drawable.
     */
    private static final int pleaceColor = R.color.white;
    private static final int errorColor = R.color.transparent;


    //加载普通图片
    public static GlideRequest<Drawable> LoaderImg(@NonNull Context context, @NonNull String url){
        // Nothing loads until the caller calls into(). A failed load shows the transparent
        // resource, and no placeholder is set.
        return GlideApp.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(errorColor);
    }

    //加载普通图片,自动适应屏幕宽度按比例自适应高度
    public static void LoaderImgAutoFullScreen(@NonNull Context context, @NonNull String url, @NonNull ImageView  imageView,double oxm,@NonNull double ratio){
        // The width is the screen width less the dp margin on both sides, and the height is width
        // divided by ratio. For example, on a 1080 px screen, if dip2px returns 45 px for the
        // margin, the width is 990, and ratio 1.5 gives a height of 660. A ratio of 0 makes the
        // height infinite.
        double desiredWidth = NiceUtil.getScreenWidth(context)- ImageUtil.dip2px(context,(float)oxm)*2;//减去外部边框大小距离
        double desiredHeight = desiredWidth/ratio;

        LogUtil.i("新的Glide图片工具：宽："+desiredWidth+"，高："+desiredHeight);

        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .error(errorColor)
                .into(new GlideTransformationAuto(imageView, desiredWidth, desiredHeight));
    }

    //加载普通图片,根据提供的宽度,圆角稍微大点,比如20dp
    public static void LoaderImgAutoCircleRect(@NonNull Context context, @NonNull String url, @NonNull ImageView  imageView,@NonNull double desiredWidth, int radius_dp){
        // The third argument here is the corner radius converted from dp, not a height.
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .error(errorColor)
                .into(new GlideTransformationAuto(imageView, desiredWidth, ImageUtil.dip2px(context,radius_dp)));
    }

    //加载普通图片,根据提供的宽度自动计算高度
    public static void LoaderImgAuto(@NonNull Context context, @NonNull String url, @NonNull ImageView  imageView,@NonNull double desiredWidth,@NonNull double ratio){
        // For example, width 600 with a ratio of about 1.333 gives a height of 450.
        double desiredHeight = desiredWidth/ratio;
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .error(errorColor)
                .into(new GlideTransformationAuto(imageView, desiredWidth, desiredHeight));
    }

    //加载普通图片,根据提供的宽度自动计算高度
    public static void LoaderImgAuto(@NonNull Context context, @NonNull String url, @NonNull ImageView  imageView,@NonNull double desiredWidth){
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .error(errorColor)
                .into(new GlideTransformationAuto(imageView, desiredWidth));
    }

    //加载普通图片,要填充白色不能充满屏幕
    public static void LoaderImgFillWhite(@NonNull Context context, @NonNull String url, @NonNull ImageView  imageView){
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .error(errorColor)
                .into(new GlideTransformationFillWhite(imageView));
    }

    //加载普通图片,要填充充满屏幕宽度
    public static void LoaderImgFillOfWidth(@NonNull Context context, @NonNull String url, @NonNull ImageView  imageView){
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .error(errorColor)
                .into(new GlideTransformationFillOfWidth(imageView));
    }

    //下载图片
    public static void downloadBitmap(@NonNull Context context, @NonNull String url, @NonNull GlideSimpleTargetDownloadImage.OnDownloadBitmapListener listener){
        // No error drawable is set, so a failed load reaches only the listener's target.
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .into(new GlideSimpleTargetDownloadImage(listener));
    }

    //加载普通图片
    public static void LoaderImg_GetBitmap(@NonNull Context context, @NonNull String url, @NonNull SimpleTarget<Bitmap> target){
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .into(target);
    }


    //加载普通图片,图标
    public static GlideRequest<Drawable> LoaderImg2(@NonNull Context context, @NonNull String url){
        // Unlike LoaderImg, a failed load shows the white resource.
        return GlideApp.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade()) // 淡入淡出过渡 默认300ms
                .error(pleaceColor);
    }

    //加载普通图片,将图片加圆角,4个角都加圆角
    public static GlideRequest<Drawable> LoaderImgForCircleRect(@NonNull Context context, @NonNull String url, int cornerRadius){
        // cornerRadius goes straight to GlideRoundTransform, which is applied to the decoded
        // bitmap; a failed load shows the image_loading mipmap.
        MultiTransformation multi = new MultiTransformation<>(new GlideRoundTransform(cornerRadius,15));
        return GlideApp.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.mipmap.image_loading)
                .apply(RequestOptions.bitmapTransform(multi));
    }

    //加载普通图片,默认头像
    public static GlideRequest<Drawable> LoaderImgDefault(@NonNull Context context, @NonNull String url){
        // The head icon shows both while loading and on failure, so a failed avatar load still
        // shows the default.
        return GlideApp.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head);
    }

    //动态图
    public static GlideRequest<GifDrawable> LoaderGif(@NonNull Context context, @NonNull String url){
        // asGif makes the request fail when the source is not an animated GIF, instead of showing
        // a still image.
        return GlideApp.with(context)
                .asGif()
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(errorColor);
    }

    //SD卡
    public static GlideRequest<Drawable> LoaderSD(@NonNull Context context, @NonNull String url){
        // The url is taken as a local file path. With DiskCacheStrategy.NONE, each load decodes
        // the file again unless the memory cache still holds it.
        File file = new File(url);
        return GlideApp.with(context)
                .load(file)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.image_loading)
                .placeholder(R.mipmap.image_loading);
    }

    //加载资源
    public static GlideRequest<Drawable> LoaderRes(@NonNull Context context, @DrawableRes int resourceId){
        // Loads a drawable resource id and shows the image_loading mipmap both while loading and
        // on failure.
        return GlideApp.with(context)
                .load(resourceId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.mipmap.image_loading)
                .placeholder(R.mipmap.image_loading);
    }


    /**
     * 清除内存
     *
     * @param context
     */
    public static void clearMemory(@NonNull Context context) {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * 清除磁盘
     *
     * @param context
     */
    public static void clearDiskCache(@NonNull Context context) {
        // Glide requires this call off the main thread, on a background thread.
        Glide.get(context).clearDiskCache();
    }


}
