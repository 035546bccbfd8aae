/*
 * ButterKnife binder that fills the eighteen view fields of ShopInfoViewHolder from a layout
 * source and later clears them. bind resolves each id with findRequiredView and then castView,
 * which converts the found view to the declared field type. unbind sets the same eighteen fields
 * back to null. The string passed with each lookup names the target field and appears in the
 * library's error when a view is missing or has the wrong type.
 */
package com.ellaza.bz.app.UI.Shop.Adapter.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;

public class ShopInfoViewHolder$$ViewBinder<T extends ShopInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails at bind time instead of
   * leaving a field null. The holder's init relies on this before it attaches click listeners.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused: each pair of lines finds a view, then casts it and stores
    // it.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_oldPrice, "field 'tv_oldPrice'");
    target.tv_oldPrice = finder.castView(view, R.id.tv_oldPrice, "field 'tv_oldPrice'");
    view = finder.findRequiredView(source, R.id.tv_selfPrice, "field 'tv_selfPrice'");
    target.tv_selfPrice = finder.castView(view, R.id.tv_selfPrice, "field 'tv_selfPrice'");
    view = finder.findRequiredView(source, R.id.tv_sharePrice, "field 'tv_sharePrice'");
    target.tv_sharePrice = finder.castView(view, R.id.tv_sharePrice, "field 'tv_sharePrice'");
    view = finder.findRequiredView(source, R.id.tv_shop_title, "field 'tv_shop_title'");
    target.tv_shop_title = finder.castView(view, R.id.tv_shop_title, "field 'tv_shop_title'");
    // Both share containers are bound as LinearLayout, matching their field types on the holder.
    view = finder.findRequiredView(source, R.id.ll_share_friend, "field 'll_share_friend'");
    target.ll_share_friend = finder.castView(view, R.id.ll_share_friend, "field 'll_share_friend'");
    view = finder.findRequiredView(source, R.id.ll_share_group, "field 'll_share_group'");
    target.ll_share_group = finder.castView(view, R.id.ll_share_group, "field 'll_share_group'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'llShop'");
    target.llShop = finder.castView(view, R.id.ll_shop, "field 'llShop'");
    // castView infers its return type from the assignment, so lvShop becomes an AutoListView here
    // without an explicit cast.
    view = finder.findRequiredView(source, R.id.lv_shop, "field 'lvShop'");
    target.lvShop = finder.castView(view, R.id.lv_shop, "field 'lvShop'");
    view = finder.findRequiredView(source, R.id.iv_store_img, "field 'iv_store_img'");
    target.iv_store_img = finder.castView(view, R.id.iv_store_img, "field 'iv_store_img'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tv_call'");
    target.tv_call = finder.castView(view, R.id.tv_call, "field 'tv_call'");
    view = finder.findRequiredView(source, R.id.ll_store, "field 'll_store'");
    target.ll_store = finder.castView(view, R.id.ll_store, "field 'll_store'");
    view = finder.findRequiredView(source, R.id.tv_allShop, "field 'tv_allShop'");
    target.tv_allShop = finder.castView(view, R.id.tv_allShop, "field 'tv_allShop'");
    view = finder.findRequiredView(source, R.id.tv_joinStore, "field 'tv_joinStore'");
    target.tv_joinStore = finder.castView(view, R.id.tv_joinStore, "field 'tv_joinStore'");
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'll_evaluate'");
    target.ll_evaluate = finder.castView(view, R.id.ll_evaluate, "field 'll_evaluate'");
  }

  @Override public void unbind(T target) {
    target.tv_price = null;
    target.tv_oldPrice = null;
    target.tv_selfPrice = null;
    target.tv_sharePrice = null;
    target.tv_shop_title = null;
    target.ll_share_friend = null;
    target.ll_share_group = null;
    target.tv_address = null;
    target.llShop = null;
    target.lvShop = null;
    target.iv_store_img = null;
    target.tvStoreName = null;
    target.tvComment = null;
    target.tv_call = null;
    target.ll_store = null;
    target.tv_allShop = null;
    target.tv_joinStore = null;
    target.ll_evaluate = null;
  }
}
