/*
 * Binds the community screen's eight views to MyVipGroupActivity's fields and releases them in
 * unbind. The status-bar spacer and both underlines stay plain Views, and the rest are cast to
 * each field's type. Clicks on the two tab rows go through a debouncing listener to onViewClicked.
 * The pager gets no listener here because the activity attaches its own.
 */
package com.ellaza.bz.app.UI.Member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class MyVipGroupActivity$$ViewBinder<T extends MyVipGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view_statusBar must be set here because the activity's initViews resizes it right after
    // bind.
    view = finder.findRequiredView(source, R.id.view_statusBar, "field 'view_statusBar'");
    target.view_statusBar = view;
    view = finder.findRequiredView(source, R.id.ll_potentialVip, "field 'll_potentialVip' and method 'onViewClicked'");
    target.ll_potentialVip = finder.castView(view, R.id.ll_potentialVip, "field 'll_potentialVip'");
    // Forwards to onViewClicked, which only moves the pager; tab highlighting follows from the
    // pager's page-change callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_potentialVip, "field 'tv_potentialVip'");
    target.tv_potentialVip = finder.castView(view, R.id.tv_potentialVip, "field 'tv_potentialVip'");
    view = finder.findRequiredView(source, R.id.v_potentialVip, "field 'v_potentialVip'");
    target.v_potentialVip = view;
    view = finder.findRequiredView(source, R.id.ll_nowVip, "field 'll_nowVip' and method 'onViewClicked'");
    target.ll_nowVip = finder.castView(view, R.id.ll_nowVip, "field 'll_nowVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nowVip, "field 'tv_nowVip'");
    target.tv_nowVip = finder.castView(view, R.id.tv_nowVip, "field 'tv_nowVip'");
    view = finder.findRequiredView(source, R.id.v_nowVip, "field 'v_nowVip'");
    target.v_nowVip = view;
    // The pager is bound last, but no code here depends on that order, since every lookup uses the
    // same source.
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'vpViewpager'");
    target.vpViewpager = finder.castView(view, R.id.vp_viewpager, "field 'vpViewpager'");
  }

  /**
   * Clears the same eight fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.view_statusBar = null;
    target.ll_potentialVip = null;
    target.tv_potentialVip = null;
    target.v_potentialVip = null;
    target.ll_nowVip = null;
    target.tv_nowVip = null;
    target.v_nowVip = null;
    target.vpViewpager = null;
  }
}
