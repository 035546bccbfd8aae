/*
 * Connects the ten view fields of OrderListAdapter.ViewHolder to the views with matching ids in an
 * order row, and clears them on unbind. ButterKnife.bind(this, view) in the holder's constructor
 * is what calls bind here.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind. Every field is required, so a missing id
   * fails binding with the quoted field name as its description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_again, "field 'tvAgain'");
    target.tvAgain = finder.castView(view, R.id.tv_again, "field 'tvAgain'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The two action rows are cast to LinearLayout to match their field type, so a different view
    // class under these ids fails at the cast.
    view = finder.findRequiredView(source, R.id.ll_function_1, "field 'llFunction1'");
    target.llFunction1 = finder.castView(view, R.id.ll_function_1, "field 'llFunction1'");
    view = finder.findRequiredView(source, R.id.ll_function_2, "field 'llFunction2'");
    target.llFunction2 = finder.castView(view, R.id.ll_function_2, "field 'llFunction2'");
  }

  /**
   * Nulls all ten fields, releasing the holder's hold on the row views.
   */
  @Override public void unbind(T target) {
    target.ivShop = null;
    target.tvShopName = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.tvAgain = null;
    target.tvCancel = null;
    target.llFunction1 = null;
    target.llFunction2 = null;
  }
}
