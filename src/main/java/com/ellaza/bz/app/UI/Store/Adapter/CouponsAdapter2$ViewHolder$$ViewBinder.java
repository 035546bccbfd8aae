/*
 * Connects a CouponsAdapter2.ViewHolder to the six views of the second coupon row layout through
 * ButterKnife's Finder. bind fills each field, and unbind clears them in the same order.
 */
package com.ellaza.bz.app.UI.Store.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class CouponsAdapter2$ViewHolder$$ViewBinder<T extends CouponsAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView and then cast with castView. A missing view, or one
   * of the wrong class, therefore fails at bind time, and the quoted field name identifies which
   * field failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_couponPrice, "field 'tv_couponPrice'");
    target.tv_couponPrice = (TextView) finder.castView(view, R.id.tv_couponPrice, "field 'tv_couponPrice'");
    view = finder.findRequiredView(source, R.id.tv_couponTitlt, "field 'tv_couponTitlt'");
    target.tv_couponTitlt = (TextView) finder.castView(view, R.id.tv_couponTitlt, "field 'tv_couponTitlt'");
    view = finder.findRequiredView(source, R.id.tv_couponContent, "field 'tv_couponContent'");
    target.tv_couponContent = (TextView) finder.castView(view, R.id.tv_couponContent, "field 'tv_couponContent'");
    view = finder.findRequiredView(source, R.id.tv_couponTime, "field 'tv_couponTime'");
    target.tv_couponTime = (TextView) finder.castView(view, R.id.tv_couponTime, "field 'tv_couponTime'");
    view = finder.findRequiredView(source, R.id.tv_couponSubmit, "field 'tv_couponSubmit'");
    target.tv_couponSubmit = (TextView) finder.castView(view, R.id.tv_couponSubmit, "field 'tv_couponSubmit'");
    view = finder.findRequiredView(source, R.id.ll_couponItem, "field 'll_couponItem'");
    target.ll_couponItem = (LinearLayout) finder.castView(view, R.id.ll_couponItem, "field 'll_couponItem'");
  }

  /**
   * Clearing all six fields releases the holder's hold on the row views.
   */
  @Override public void unbind(T target) {
    target.tv_couponPrice = null;
    target.tv_couponTitlt = null;
    target.tv_couponContent = null;
    target.tv_couponTime = null;
    target.tv_couponSubmit = null;
    target.ll_couponItem = null;
  }
}
