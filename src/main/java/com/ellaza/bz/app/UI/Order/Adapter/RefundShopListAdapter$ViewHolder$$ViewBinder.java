/*
 * Binds the seven views of one refund product row to a RefundShopListAdapter.ViewHolder and clears
 * them again. The id names map to camel-case fields, for example tv_shop_name goes to tvShopName.
 * bind runs through ButterKnife.bind in the holder's constructor, and unbind resets the same
 * fields.
 */
package com.ellaza.bz.app.UI.Order.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class RefundShopListAdapter$ViewHolder$$ViewBinder<T extends RefundShopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required and cast to its field type. A missing id in
   * adapter_order_detail_list_store_items_oranger makes findRequiredView fail, naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_skutitle, "field 'tvShopSkutitle'");
    target.tvShopSkutitle = finder.castView(view, R.id.tv_shop_skutitle, "field 'tvShopSkutitle'");
    view = finder.findRequiredView(source, R.id.tv_shop_num, "field 'tvShopNum'");
    target.tvShopNum = finder.castView(view, R.id.tv_shop_num, "field 'tvShopNum'");
    view = finder.findRequiredView(source, R.id.tv_shop_price, "field 'tvShopPrice'");
    target.tvShopPrice = finder.castView(view, R.id.tv_shop_price, "field 'tvShopPrice'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
  }

  /**
   * Nulls all seven fields so the row views are no longer referenced from the holder.
   */
  @Override public void unbind(T target) {
    target.xlistview = null;
    target.ivShop = null;
    target.tvShopName = null;
    target.tvShopSkutitle = null;
    target.tvShopNum = null;
    target.tvShopPrice = null;
    target.llCode = null;
  }
}
