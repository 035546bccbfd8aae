/*
 * Stand-in for the "banner" library (com.ms.banner), written for this app: the library is not
 * served by any registry here. Holds only what the app calls.
 */
package com.ms.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page animations for Banner.setBannerAnimation. */
public class Transformer {
    /** The plain sliding pages. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(0);
            page.setAlpha(1f);
        }
    }
}
