/*
 * Binds the inflated home layout to a HomeFragment. bind looks up each required view by id, casts
 * it into the matching field, and attaches debounced click listeners that forward to the
 * fragment's two onViewClicked overloads. tv_sddw calls the no-argument overload. The search box
 * and three field-less views call the View overload, which switches on the view's id. unbind nulls
 * the same ten fields. Every id here goes through findRequiredView, which fails when the id is
 * absent, so the layout must contain all of them.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so every listener attaches to the view found just
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.xblyout, "field 'xblyout'");
    target.xblyout = finder.castView(view, R.id.xblyout, "field 'xblyout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tv_sddw, "field 'tv_sddw' and method 'onViewClicked'");
    target.tv_sddw = finder.castView(view, R.id.tv_sddw, "field 'tv_sddw'");
    // DebouncingOnClickListener drops taps that come in too quickly after an accepted one, so a
    // double tap starts the location-permission screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationTxt'");
    target.locationTxt = finder.castView(view, R.id.tv_location, "field 'locationTxt'");
    // The search box gets both a field and a click listener. Its click goes to
    // onViewClicked(View), which opens the search screen.
    view = finder.findRequiredView(source, R.id.et_search_key_1, "field 'etSearchKey1' and method 'onViewClicked'");
    target.etSearchKey1 = finder.castView(view, R.id.et_search_key_1, "field 'etSearchKey1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.view_empty = finder.castView(view, R.id.view_empty, "field 'view_empty'");
    view = finder.findRequiredView(source, R.id.view_noLocation, "field 'view_noLocation'");
    target.view_noLocation = finder.castView(view, R.id.view_noLocation, "field 'view_noLocation'");
    view = finder.findRequiredView(source, R.id.view_noNetwork, "field 'view_noNetwork'");
    target.view_noNetwork = finder.castView(view, R.id.view_noNetwork, "field 'view_noNetwork'");
    view = finder.findRequiredView(source, R.id.ll_home_city_empty, "field 'll_home_city_empty'");
    target.ll_home_city_empty = finder.castView(view, R.id.ll_home_city_empty, "field 'll_home_city_empty'");
    view = finder.findRequiredView(source, R.id.ll_zong_bg, "field 'll_zong_bg'");
    target.ll_zong_bg = finder.castView(view, R.id.ll_zong_bg, "field 'll_zong_bg'");
    // These three ids have no field on the fragment and only get click listeners, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_scan_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_right_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gotoLocationList, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.xblyout = null;
    target.vp = null;
    target.tv_sddw = null;
    target.locationTxt = null;
    target.etSearchKey1 = null;
    target.view_empty = null;
    target.view_noLocation = null;
    target.view_noNetwork = null;
    target.ll_home_city_empty = null;
    target.ll_zong_bg = null;
  }
}
