/*
 * Wires a DiscountCouponActivity to its layout. bind resolves every required id in source, casts
 * where the field type needs it, assigns the activity's fields, and hooks the back item and three
 * tab containers to onViewClicked through debounced listeners. It then loads the themcolor and
 * text444 colours from resources. unbind drops the view references so the activity no longer holds
 * them after teardown.
 */
package com.ellaza.bz.app.UI.Mine;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class DiscountCouponActivity$$ViewBinder<T extends DiscountCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted description, so a layout mismatch
    // shows up during bind rather than as a later null dereference.
    view = finder.findRequiredView(source, R.id.Nav_title, "field 'NavTitle'");
    target.NavTitle = finder.castView(view, R.id.Nav_title, "field 'NavTitle'");
    // This one id feeds both a field and a click handler, hence the combined description.
    view = finder.findRequiredView(source, R.id.Nav_left, "field 'NavLeft' and method 'onViewClicked'");
    target.NavLeft = finder.castView(view, R.id.Nav_left, "field 'NavLeft'");
    // Repeated taps are swallowed until the debouncing listener re-enables, so only the first of a
    // rapid burst reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_coupon_usable, "field 'tvMineCouponUsable'");
    target.tvMineCouponUsable = finder.castView(view, R.id.tv_mine_coupon_usable, "field 'tvMineCouponUsable'");
    view = finder.findRequiredView(source, R.id.view_mine_coupon_usable, "field 'viewMineCouponUsable'");
    // No castView here: the target field is typed View, which any found view already is.
    target.viewMineCouponUsable = view;
    view = finder.findRequiredView(source, R.id.tv_mine_coupon_used, "field 'tvMineCouponUsed'");
    target.tvMineCouponUsed = finder.castView(view, R.id.tv_mine_coupon_used, "field 'tvMineCouponUsed'");
    view = finder.findRequiredView(source, R.id.view_mine_coupon_used, "field 'viewMineCouponUsed'");
    target.viewMineCouponUsed = view;
    view = finder.findRequiredView(source, R.id.tv_mine_coupon_out_date, "field 'tvMineCouponOutDate'");
    target.tvMineCouponOutDate = finder.castView(view, R.id.tv_mine_coupon_out_date, "field 'tvMineCouponOutDate'");
    view = finder.findRequiredView(source, R.id.view_mine_coupon_out_date, "field 'viewMineCouponOutDate'");
    target.viewMineCouponOutDate = view;
    view = finder.findRequiredView(source, R.id.vp_my_team, "field 'vpMyTeam'");
    target.vpMyTeam = finder.castView(view, R.id.vp_my_team, "field 'vpMyTeam'");
    // These containers receive listeners only; no field keeps them, and the handler tells them
    // apart by id.
    view = finder.findRequiredView(source, R.id.ll_mine_coupon_usable, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_coupon_used, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_coupon_out_time, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Both colours are resolved once from the resources of the context behind source.
    Resources res = finder.getContext(source).getResources();
    target.themcolor = res.getColor(R.color.themcolor);
    target.text444 = res.getColor(R.color.text444);
  }

  @Override
  public void unbind(T target) {
    // The int colour fields are not touched, so only view references are released here.
    target.NavTitle = null;
    target.NavLeft = null;
    target.tvMineCouponUsable = null;
    target.viewMineCouponUsable = null;
    target.tvMineCouponUsed = null;
    target.viewMineCouponUsed = null;
    target.tvMineCouponOutDate = null;
    target.viewMineCouponOutDate = null;
    target.vpMyTeam = null;
  }
}
