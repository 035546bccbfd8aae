/*
 * Plain stand-in for NiceVideoPlayer's NiceUtil (a source module, served by no registry), written for
 * this app: the screen-size helpers the app uses.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

public class NiceUtil {

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Gives the image view the full screen width and 1/ratio of it as height (ratio 6: a strip six
     * times as wide as high), scaling the picture to fill it.
     */
    public static void setImageViewAutoHeight(Context context, ImageView imageView, int ratio) {
        if (imageView == null || ratio <= 0) {
            return;
        }
        int width = getScreenWidth(context);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / ratio);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = width / ratio;
        }
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
