/*
 * Fills the seven view fields of an OrderShopNewAdapter.ViewHolder from one row view and clears
 * them again. bind finds each id in the source through the ButterKnife Finder and casts it to the
 * field's type. findRequiredView fails when an id is missing, so adapter_neworder_shop_list_items
 * must define all seven ids. unbind sets every field back to null.
 */
package com.ellaza.bz.app.UI.Order.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class OrderShopNewAdapter$ViewHolder$$ViewBinder<T extends OrderShopNewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * tv_price1 and tv_price2 fill tvShopPrice1 and tvShopPrice2, which hold the integer and
   * fraction parts of the price that getView writes.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_GoodsItems, "field 'll_GoodsItems'");
    target.ll_GoodsItems = (LinearLayout) finder.castView(view, R.id.ll_GoodsItems, "field 'll_GoodsItems'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = (ImageView) finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_price1, "field 'tvShopPrice1'");
    target.tvShopPrice1 = (TextView) finder.castView(view, R.id.tv_price1, "field 'tvShopPrice1'");
    view = finder.findRequiredView(source, R.id.tv_price2, "field 'tvShopPrice2'");
    target.tvShopPrice2 = (TextView) finder.castView(view, R.id.tv_price2, "field 'tvShopPrice2'");
    view = finder.findRequiredView(source, R.id.tv_shop_num, "field 'tvShopNum'");
    target.tvShopNum = (TextView) finder.castView(view, R.id.tv_shop_num, "field 'tvShopNum'");
    view = finder.findRequiredView(source, R.id.tv_shop_skutitle, "field 'tvShopSkutitle'");
    target.tvShopSkutitle = (TextView) finder.castView(view, R.id.tv_shop_skutitle, "field 'tvShopSkutitle'");
  }

  @Override public void unbind(T target) {
    target.ll_GoodsItems = null;
    target.ivShop = null;
    target.tvShopName = null;
    target.tvShopPrice1 = null;
    target.tvShopPrice2 = null;
    target.tvShopNum = null;
    target.tvShopSkutitle = null;
  }
}
