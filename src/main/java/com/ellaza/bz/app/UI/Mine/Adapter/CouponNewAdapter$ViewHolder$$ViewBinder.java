/*
 * Binds the six fields of a CouponNewAdapter.ViewHolder to views in an inflated coupon item by id,
 * and unbind clears them again.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CouponNewAdapter$ViewHolder$$ViewBinder<T extends CouponNewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to its field's type. A missing id fails with
   * an error that names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_logo, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.coupon_title, "field 'homeShopTitle'");
    target.homeShopTitle = finder.castView(view, R.id.coupon_title, "field 'homeShopTitle'");
    view = finder.findRequiredView(source, R.id.coupon_cate, "field 'homeShopContent'");
    target.homeShopContent = finder.castView(view, R.id.coupon_cate, "field 'homeShopContent'");
    view = finder.findRequiredView(source, R.id.coupon_dt, "field 'dtTime'");
    target.dtTime = finder.castView(view, R.id.coupon_dt, "field 'dtTime'");
    // lineView is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.leftTxt, "field 'leftTxt'");
    target.leftTxt = finder.castView(view, R.id.leftTxt, "field 'leftTxt'");
  }

  /**
   * Clears every reference, so the holder no longer keeps the item's views.
   */
  @Override public void unbind(T target) {
    target.ivShop = null;
    target.homeShopTitle = null;
    target.homeShopContent = null;
    target.dtTime = null;
    target.lineView = null;
    target.leftTxt = null;
  }
}
