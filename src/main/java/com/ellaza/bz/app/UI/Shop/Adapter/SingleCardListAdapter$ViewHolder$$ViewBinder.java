/*
 * Fills the eight view fields of a SingleCardListAdapter.ViewHolder from a row view and clears
 * them on unbind. Each field is found with findRequiredView, which fails with the quoted field
 * name if the id is absent, and is then cast to the field's declared type.
 */
package com.ellaza.bz.app.UI.Shop.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class SingleCardListAdapter$ViewHolder$$ViewBinder<T extends SingleCardListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.iv_shop_empty, "field 'ivShopEmpty'");
    target.ivShopEmpty = finder.castView(view, R.id.iv_shop_empty, "field 'ivShopEmpty'");
    view = finder.findRequiredView(source, R.id.idexTv, "field 'idexTv'");
    target.idexTv = finder.castView(view, R.id.idexTv, "field 'idexTv'");
    view = finder.findRequiredView(source, R.id.home_shop_title, "field 'homeShopTitle'");
    target.homeShopTitle = finder.castView(view, R.id.home_shop_title, "field 'homeShopTitle'");
    view = finder.findRequiredView(source, R.id.tv_olsprice, "field 'tvOlsprice'");
    target.tvOlsprice = finder.castView(view, R.id.tv_olsprice, "field 'tvOlsprice'");
    view = finder.findRequiredView(source, R.id.tv_toBuy, "field 'tvToBuy'");
    target.tvToBuy = finder.castView(view, R.id.tv_toBuy, "field 'tvToBuy'");
    // lineView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.idexView, "field 'idexView'");
    target.idexView = finder.castView(view, R.id.idexView, "field 'idexView'");
  }

  /**
   * Clears all eight fields, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.ivShop = null;
    target.ivShopEmpty = null;
    target.idexTv = null;
    target.homeShopTitle = null;
    target.tvOlsprice = null;
    target.tvToBuy = null;
    target.lineView = null;
    target.idexView = null;
  }
}
