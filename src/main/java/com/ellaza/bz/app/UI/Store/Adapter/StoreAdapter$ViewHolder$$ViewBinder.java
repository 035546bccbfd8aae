/*
 * Binds and unbinds the nine view fields of StoreAdapter.ViewHolder by resource id. bind finds
 * each view in the row passed as source and casts it to the field's type. unbind clears the same
 * fields. ButterKnife.bind(this, view) in the holder's constructor looks up this binder by class
 * name, so every field is filled before getView reads it.
 */
package com.ellaza.bz.app.UI.Store.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class StoreAdapter$ViewHolder$$ViewBinder<T extends StoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated row, using the quoted field
   * name in its message, so binding stops at the first missing id. castView then assigns the found
   * view to the typed field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.ll_bg, "field 'llBg'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.iv_shop_empty, "field 'ivShopEmpty'");
    target.ivShopEmpty = finder.castView(view, R.id.iv_shop_empty, "field 'ivShopEmpty'");
    view = finder.findRequiredView(source, R.id.home_shop_title, "field 'homeShopTitle'");
    target.homeShopTitle = finder.castView(view, R.id.home_shop_title, "field 'homeShopTitle'");
    view = finder.findRequiredView(source, R.id.home_shop_salesNum, "field 'homeShopSalesNum'");
    target.homeShopSalesNum = finder.castView(view, R.id.home_shop_salesNum, "field 'homeShopSalesNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_upprice, "field 'tvUpprice'");
    target.tvUpprice = finder.castView(view, R.id.tv_upprice, "field 'tvUpprice'");
    view = finder.findRequiredView(source, R.id.tv_olsprice, "field 'tvOlsprice'");
    target.tvOlsprice = finder.castView(view, R.id.tv_olsprice, "field 'tvOlsprice'");
    view = finder.findRequiredView(source, R.id.home_shop_content, "field 'homeShopContent'");
    target.homeShopContent = finder.castView(view, R.id.home_shop_content, "field 'homeShopContent'");
  }

  /**
   * Nulls every field set in bind, so the holder stops holding those views; any read of a field
   * after this sees null.
   */
  @Override public void unbind(T target) {
    target.llBg = null;
    target.ivShop = null;
    target.ivShopEmpty = null;
    target.homeShopTitle = null;
    target.homeShopSalesNum = null;
    target.tvPrice = null;
    target.tvUpprice = null;
    target.tvOlsprice = null;
    target.homeShopContent = null;
  }
}
