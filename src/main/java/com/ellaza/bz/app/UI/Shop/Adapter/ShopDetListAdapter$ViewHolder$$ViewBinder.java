/*
 * Fills the five view fields of a ShopDetListAdapter.ViewHolder from a row view and clears them
 * again. For each field, bind calls findRequiredView to look up the id under the source, which
 * fails with the quoted field name if the view is absent, and then castView to convert it to the
 * field's type. unbind sets every field back to null.
 */
package com.ellaza.bz.app.UI.Shop.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class ShopDetListAdapter$ViewHolder$$ViewBinder<T extends ShopDetListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.home_shop_title, "field 'homeShopTitle'");
    target.homeShopTitle = finder.castView(view, R.id.home_shop_title, "field 'homeShopTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_selfPrice, "field 'tv_selfPrice'");
    target.tv_selfPrice = finder.castView(view, R.id.tv_selfPrice, "field 'tv_selfPrice'");
    view = finder.findRequiredView(source, R.id.tv_sharePrice, "field 'tv_sharePrice'");
    target.tv_sharePrice = finder.castView(view, R.id.tv_sharePrice, "field 'tv_sharePrice'");
  }

  @Override public void unbind(T target) {
    target.ivShop = null;
    target.homeShopTitle = null;
    target.tvPrice = null;
    target.tv_selfPrice = null;
    target.tv_sharePrice = null;
  }
}
