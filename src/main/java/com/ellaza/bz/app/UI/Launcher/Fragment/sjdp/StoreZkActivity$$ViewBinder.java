/*
 * Connects StoreZkActivity's annotated fields to views in its layout. bind looks up each id in
 * source, casts the view to the field's type and assigns it, then attaches a click listener on
 * R.id.ll_navhomne that calls onViewClicked. unbind clears the same five fields so the target
 * stops holding those views.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.sjdp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.NoScrollViewPager;

public class StoreZkActivity$$ViewBinder<T extends com.ellaza.bz.app.UI.Launcher.Fragment.sjdp.StoreZkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, and the quoted strings name the field or method
   * in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xblyout, "field 'xblyout'");
    target.xblyout = (XTabLayout) finder.castView(view, R.id.xblyout, "field 'xblyout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (NoScrollViewPager) finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    target.ll_more = (LinearLayout) finder.castView(view, R.id.ll_more, "field 'll_more'");
    view = finder.findRequiredView(source, R.id.ll_fragment, "field 'll_fragment'");
    target.ll_fragment = (LinearLayout) finder.castView(view, R.id.ll_fragment, "field 'll_fragment'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = (ImageView) finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.ll_navhomne, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.xblyout = null;
    target.vp = null;
    target.ll_more = null;
    target.ll_fragment = null;
    target.ivBg = null;
  }
}
