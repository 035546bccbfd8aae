/*
 * Looks up the order-detail screen's views by resource ID, stores them in the activity's
 * package-visible fields, and clears those fields again in unbind. bind runs once per view tree.
 * Each findRequiredView either returns the view or throws, and the quoted string names the field
 * so the error says which binding failed. The three tab containers get a click listener that
 * forwards to the activity's onViewClicked, so a change to that method's signature must be matched
 * here. unbind nulls the same ten fields so the activity stops holding the views.
 */
package com.ellaza.bz.app.UI.Member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class MemberOrderDetialActivity$$ViewBinder<T extends MemberOrderDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pager has to be assigned here because the activity's initViews sets its adapter right
    // after bind returns.
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'vpViewpager'");
    target.vpViewpager = finder.castView(view, R.id.vp_viewpager, "field 'vpViewpager'");
    // This description names both the field and the method because the view serves both, and it is
    // the text shown if the ID is absent from the layout.
    view = finder.findRequiredView(source, R.id.ll_member_all, "field 'll_member_all' and method 'onViewClicked'");
    target.ll_member_all = finder.castView(view, R.id.ll_member_all, "field 'll_member_all'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // dispatched, so a quick double tap on a tab is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_member_all, "field 'tv_member_all'");
    target.tv_member_all = finder.castView(view, R.id.tv_member_all, "field 'tv_member_all'");
    // The underline indicator is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v_member_all, "field 'v_member_all'");
    target.v_member_all = view;
    view = finder.findRequiredView(source, R.id.ll_member_never_settlement, "field 'll_member_never_settlement' and method 'onViewClicked'");
    target.ll_member_never_settlement = finder.castView(view, R.id.ll_member_never_settlement, "field 'll_member_never_settlement'");
    // Same forwarding as the first tab; onViewClicked tells the three tabs apart by the clicked
    // view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_member_never_settlement, "field 'tv_member_never_settlement'");
    target.tv_member_never_settlement = finder.castView(view, R.id.tv_member_never_settlement, "field 'tv_member_never_settlement'");
    view = finder.findRequiredView(source, R.id.v_member_never_settlement, "field 'v_member_never_settlement'");
    target.v_member_never_settlement = view;
    view = finder.findRequiredView(source, R.id.ll_member_already_settlement, "field 'll_member_already_settlement' and method 'onViewClicked'");
    target.ll_member_already_settlement = finder.castView(view, R.id.ll_member_already_settlement, "field 'll_member_already_settlement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_member_already_settlement, "field 'tv_member_already_settlement'");
    target.tv_member_already_settlement = finder.castView(view, R.id.tv_member_already_settlement, "field 'tv_member_already_settlement'");
    view = finder.findRequiredView(source, R.id.v_member_already_settlement, "field 'v_member_already_settlement'");
    target.v_member_already_settlement = view;
  }

  /**
   * Clears exactly the fields set in bind; any field added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.vpViewpager = null;
    target.ll_member_all = null;
    target.tv_member_all = null;
    target.v_member_all = null;
    target.ll_member_never_settlement = null;
    target.tv_member_never_settlement = null;
    target.v_member_never_settlement = null;
    target.ll_member_already_settlement = null;
    target.tv_member_already_settlement = null;
    target.v_member_already_settlement = null;
  }
}
