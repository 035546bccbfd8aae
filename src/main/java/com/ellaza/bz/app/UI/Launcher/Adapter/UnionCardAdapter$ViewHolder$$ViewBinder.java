/*
 * Binds each field of UnionCardAdapter.ViewHolder to the view with the matching id in the item
 * layout, and clears the fields again in unbind. Every lookup uses findRequiredView, so a missing
 * id fails with the field name in the message. castView converts each found view to the field's
 * declared type. The ids and fields must match the @Bind annotations in
 * UnionCardAdapter.ViewHolder.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class UnionCardAdapter$ViewHolder$$ViewBinder<T extends UnionCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // lineView is a plain View field, so no cast is needed.
    target.lineView = view;
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field so the holder no longer refers to the row's views.
    target.ivShop = null;
    target.ivShopEmpty = null;
    target.idexTv = null;
    target.homeShopTitle = null;
    target.tvOlsprice = null;
    target.tvToBuy = null;
    target.lineView = null;
  }
}
