/*
 * Binds OrderReceiveErrorActivity's iv_to_order_list view into its field and sends its clicks
 * through a debouncing listener to onViewClicked; unbind clears that field.
 */
package com.ellaza.bz.app.UI.Order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class OrderReceiveErrorActivity$$ViewBinder<T extends OrderReceiveErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding if the layout lacks this id, and the string names the field
    // and method in that message.
    view = finder.findRequiredView(source, R.id.iv_to_order_list, "field 'iv_to_order_list' and method 'onViewClicked'");
    target.iv_to_order_list = finder.castView(view, R.id.iv_to_order_list, "field 'iv_to_order_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_to_order_list = null;
  }
}
