/*
 * Reads screen size and converts dp to pixels from the display metrics.
 */
package com.ellaza.bz.app.Util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * dp转px
     */
    public static int getPixel(Context context, double dp) {
        // Truncates: at density 1.5, 5dp gives 7.5 and returns 7, while dip2px returns 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * dp转px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 状态栏高度(px)，取不到时按25dp计算
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the system has no such dimen, so the lookup is skipped.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        // Also covers a resource that resolves to 0px.
        if (result <= 0) {
            result = dip2px(context, 25);
        }
        return result;
    }

    /**
     * 控件宽度：已布局时取实际宽度，否则先测量
     */
    public static int getWidth(View view) {
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        // Asks the view for its natural size with no limit; this overwrites the view's measured
        // size, and a laid-out view whose width is really 0 is measured too.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    /**
     * 控件高度：已布局时取实际高度，否则先测量
     */
    public static int getHeight(View view) {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
