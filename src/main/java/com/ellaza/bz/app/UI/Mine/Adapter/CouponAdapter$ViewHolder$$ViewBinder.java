/*
 * Binds the seven widget fields of a CouponAdapter.ViewHolder to views in an inflated coupon row,
 * and unbind clears them again. The holder's call to ButterKnife.bind is what reaches bind.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view with the given id inside source and casts it to the field's
   * declared type. The quoted field name appears in the error ButterKnife raises when a required
   * id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money_mine_coupon, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money_mine_coupon, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_money_unit, "field 'tvMoneyUnit'");
    target.tvMoneyUnit = finder.castView(view, R.id.tv_money_unit, "field 'tvMoneyUnit'");
    view = finder.findRequiredView(source, R.id.tv_money_limit, "field 'tvMoneyLimit'");
    target.tvMoneyLimit = finder.castView(view, R.id.tv_money_limit, "field 'tvMoneyLimit'");
    view = finder.findRequiredView(source, R.id.tv_range_limit, "field 'tvRangeLimit'");
    target.tvRangeLimit = finder.castView(view, R.id.tv_range_limit, "field 'tvRangeLimit'");
    view = finder.findRequiredView(source, R.id.tv_time_limit, "field 'tvTimeLimit'");
    target.tvTimeLimit = finder.castView(view, R.id.tv_time_limit, "field 'tvTimeLimit'");
    view = finder.findRequiredView(source, R.id.iv_mark_over, "field 'ivMarkOver'");
    target.ivMarkOver = finder.castView(view, R.id.iv_mark_over, "field 'ivMarkOver'");
    view = finder.findRequiredView(source, R.id.iv_mark_used, "field 'ivMarkUsed'");
    target.ivMarkUsed = finder.castView(view, R.id.iv_mark_used, "field 'ivMarkUsed'");
  }

  /**
   * Drops every reference that bind stored, so a holder kept after its row is discarded no longer
   * points at the row's views.
   */
  @Override public void unbind(T target) {
    target.tvMoney = null;
    target.tvMoneyUnit = null;
    target.tvMoneyLimit = null;
    target.tvRangeLimit = null;
    target.tvTimeLimit = null;
    target.ivMarkOver = null;
    target.ivMarkUsed = null;
  }
}
