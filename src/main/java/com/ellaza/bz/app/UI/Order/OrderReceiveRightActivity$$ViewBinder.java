/*
 * Binds OrderReceiveRightActivity's order-list and shop-page views into their fields. Clicks on
 * both go through debouncing listeners to the single onViewClicked method, and unbind nulls both
 * fields.
 */
package com.ellaza.bz.app.UI.Order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class OrderReceiveRightActivity$$ViewBinder<T extends OrderReceiveRightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_to_order_list, "field 'iv_to_order_list' and method 'onViewClicked'");
    target.iv_to_order_list = finder.castView(view, R.id.iv_to_order_list, "field 'iv_to_order_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both ids share onViewClicked, which tells them apart by view.getId().
    view = finder.findRequiredView(source, R.id.iv_to_shop_page, "field 'iv_to_shop_page' and method 'onViewClicked'");
    target.iv_to_shop_page = finder.castView(view, R.id.iv_to_shop_page, "field 'iv_to_shop_page'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the two fields set in bind so the activity drops its view references.
    target.iv_to_order_list = null;
    target.iv_to_shop_page = null;
  }
}
