/*
 * Fills the seven view fields of an OrderDetailAdapter.ViewHolder from one inflated row and clears
 * them again. bind looks up each id in the source view through the ButterKnife Finder, then casts
 * the result to the field's declared type. The quoted field name is used only in the message when
 * a lookup or cast fails. unbind nulls the same seven fields so the holder stops referencing the
 * row's views.
 */
package com.ellaza.bz.app.UI.Order.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;

public class OrderDetailAdapter$ViewHolder$$ViewBinder<T extends OrderDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once when an id is absent from the row layout, so
   * adapter_order_detail_list_store_items must contain all seven ids, including xlistview and
   * ll_code.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = (AutoListView) finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = (ImageView) finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_skutitle, "field 'tvShopSkutitle'");
    target.tvShopSkutitle = (TextView) finder.castView(view, R.id.tv_shop_skutitle, "field 'tvShopSkutitle'");
    view = finder.findRequiredView(source, R.id.tv_shop_num, "field 'tvShopNum'");
    target.tvShopNum = (TextView) finder.castView(view, R.id.tv_shop_num, "field 'tvShopNum'");
    view = finder.findRequiredView(source, R.id.tv_shop_price, "field 'tvShopPrice'");
    target.tvShopPrice = (TextView) finder.castView(view, R.id.tv_shop_price, "field 'tvShopPrice'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
    target.llCode = (LinearLayout) finder.castView(view, R.id.ll_code, "field 'llCode'");
  }

  /**
   * Only clears references and touches no views, so it is safe to call after the row has been
   * detached.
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
