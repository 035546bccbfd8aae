/*
 * Connects BuyDanActivity's annotated view fields to its inflated layout and sends buy-button
 * clicks to the activity. bind looks up each view by id, casts it to the field's type and stores
 * it on the target. unbind clears the same seven fields so the activity no longer holds the views.
 * bind must run after the content view is set, because every lookup requires its view to exist.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class BuyDanActivity$$ViewBinder<T extends BuyDanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = (ImageView) finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = (View) finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = (EditText) finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_discountNum, "field 'tvDiscountNum'");
    target.tvDiscountNum = (TextView) finder.castView(view, R.id.tv_discountNum, "field 'tvDiscountNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_paymoney, "field 'tvPaymoney'");
    target.tvPaymoney = (TextView) finder.castView(view, R.id.tv_paymoney, "field 'tvPaymoney'");
    // The buy button is both stored and wired. The debouncing listener treats a quick double tap
    // as one click, so onViewClicked is not entered twice for it.
    view = (View) finder.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onViewClicked'");
    target.btBuy = (Button) finder.castView(view, R.id.bt_buy, "field 'btBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays on the button view itself.
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.etMoney = null;
    target.tvDiscountNum = null;
    target.tvPaymoney = null;
    target.btBuy = null;
  }
}
