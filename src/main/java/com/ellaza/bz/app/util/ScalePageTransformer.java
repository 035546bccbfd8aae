/*
 * Scales ViewPager pages by their distance from the centre: the current page is full size, and its
 * neighbours shrink linearly to 0.9 at one page away. Height always scales, and width scales only
 * when isFill is true.
 */
package com.ellaza.bz.app.Util;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.90f;
    public static final float MAX_SCALE = 1f;

    private boolean isFill;

    /**
     * @param isFill 是否横向做缩放处理。
     */
    public ScalePageTransformer(boolean isFill) {
        this.isFill = isFill;
    }

    @Override
    public void transformPage(View page, float position) {

        // Clamping keeps pages more than one page away at the minimum scale instead of shrinking
        // further.
        if (position < -1) { // [-Infinity,-1)
            position = -1;   // 屏外左侧位置

        } else if (position > 1) { // (1,+Infinity]
            position = 1;   // 屏外右侧位置
        }

        if (position < 0) {
            // For example, position -0.5 gives 0.9 + 0.1 × 0.5 = 0.95, while -1 gives 0.9 and 0
            // gives 1.
            float mScaleValue = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 + position); // [0.9,1]
            if (isFill) {
                page.setScaleX(mScaleValue);
            }
            page.setScaleY(mScaleValue);
        } else {
            float mScaleValue = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - position); // [0.9,1]
            if (isFill) {
                page.setScaleX(mScaleValue);
            }
            page.setScaleY(mScaleValue);
        }

    }
}
