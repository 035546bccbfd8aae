/*
 * Connects a CouponsAdapter.ViewHolder to the six views of an inflated coupon row through
 * ButterKnife's Finder. bind looks up each id and casts it to the field's widget type, and unbind
 * clears the same fields.
 */
package com.ellaza.bz.app.UI.Store.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class CouponsAdapter$ViewHolder$$ViewBinder<T extends CouponsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout that lacks any of these ids fails here instead of
   * leaving a null field. The quoted field name is the text that identifies the field in that
   * failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = (TextView) finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_coupones_cut, "field 'tvCouponesCut'");
    target.tvCouponesCut = (TextView) finder.castView(view, R.id.tv_coupones_cut, "field 'tvCouponesCut'");
    view = finder.findRequiredView(source, R.id.tv_coupones_times, "field 'tvCouponesTimes'");
    target.tvCouponesTimes = (TextView) finder.castView(view, R.id.tv_coupones_times, "field 'tvCouponesTimes'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = (LinearLayout) finder.castView(view, R.id.ll_bg, "field 'llBg'");
  }

  /**
   * Nulling every field drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvPrice = null;
    target.tvStoreName = null;
    target.tvCouponesCut = null;
    target.tvCouponesTimes = null;
    target.tvType = null;
    target.llBg = null;
  }
}
