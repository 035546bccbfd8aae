/*
 * Connects OrderAgainActivity's layout to its fields and click handler. bind looks up each
 * required view by id in the source, casts it into the matching target field, and sends clicks on
 * the two payment rows and the submit button to onViewClicked. unbind clears the same ten fields
 * so the activity no longer holds its views, and it is meant to follow a bind on the same target.
 */
package com.ellaza.bz.app.UI.Order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class OrderAgainActivity$$ViewBinder<T extends OrderAgainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is absent from the source, and the description
    // string names the field in that failure message, so a layout missing any of these ids stops
    // the whole bind.
    view = finder.findRequiredView(source, R.id.alistviw, "field 'alistviw'");
    target.alistviw = finder.castView(view, R.id.alistviw, "field 'alistviw'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_discounts_price, "field 'tvDiscountsPrice'");
    target.tvDiscountsPrice = finder.castView(view, R.id.tv_discounts_price, "field 'tvDiscountsPrice'");
    view = finder.findRequiredView(source, R.id.tv_finish_price, "field 'tvFinishPrice'");
    target.tvFinishPrice = finder.castView(view, R.id.tv_finish_price, "field 'tvFinishPrice'");
    view = finder.findRequiredView(source, R.id.tv_residue_money, "field 'tvResidueMoney'");
    target.tvResidueMoney = finder.castView(view, R.id.tv_residue_money, "field 'tvResidueMoney'");
    view = finder.findRequiredView(source, R.id.ll_wechatPay, "field 'llWechatPay' and method 'onViewClicked'");
    target.llWechatPay = finder.castView(view, R.id.ll_wechatPay, "field 'llWechatPay'");
    // DebouncingOnClickListener drops a click that arrives too soon after another handled click,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_residuePay, "field 'llResiduePay' and method 'onViewClicked'");
    target.llResiduePay = finder.castView(view, R.id.ll_residuePay, "field 'llResiduePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
    // The submit button only gets a listener and no field stores it, which is why unbind has no
    // line for it.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each assignment mirrors one field set in bind, in the same order.
    target.alistviw = null;
    target.tvOrderPrice = null;
    target.tvDiscountsPrice = null;
    target.tvFinishPrice = null;
    target.tvResidueMoney = null;
    target.llWechatPay = null;
    target.llResiduePay = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
  }
}
