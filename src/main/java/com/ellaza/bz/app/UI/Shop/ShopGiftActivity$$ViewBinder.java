/*
 * Binds five views of ShopGiftActivity's layout into its fields by resource id, each looked up and
 * then cast to the field's type. bind must run before the activity touches those fields, and
 * unbind clears every reference it set.
 */
package com.ellaza.bz.app.UI.Shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.NoScrollViewPager;

// Generated code from Butter Knife. Do not modify!
    public class ShopGiftActivity$$ViewBinder<T extends ShopGiftActivity> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            // One View variable is reused across all lookups. Each lookup is "required", so a
            // layout missing any of these ids fails during bind instead of leaving a field null.
            View view;
            view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
            target.banner = (ImageView) finder.castView(view, R.id.banner, "field 'banner'");
            view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
            target.ll_empty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'll_empty'");
            view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
            target.ll_content = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'll_content'");
            view = (View) finder.findRequiredView(source, R.id.xblyout, "field 'xblyout'");
            target.xblyout = (XTabLayout) finder.castView(view, R.id.xblyout, "field 'xblyout'");
            view = (View) finder.findRequiredView(source, R.id.vp, "field 'vp'");
            target.vp = (NoScrollViewPager) finder.castView(view, R.id.vp, "field 'vp'");
        }

        @Override
        public void unbind(final T target) {
            // Nulls every field assigned in bind so the target no longer holds its views after
            // unbinding.
            target.banner = null;
            target.ll_empty = null;
            target.ll_content = null;
            target.xblyout = null;
            target.vp = null;
        }
    }
