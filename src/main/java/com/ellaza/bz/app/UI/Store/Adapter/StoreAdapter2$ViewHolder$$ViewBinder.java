/*
 * Binds nine annotated fields of StoreAdapter2.ViewHolder by resource id and nulls them again on
 * unbind. ivShop and ivShopEmpty are not handled here, because the holder's constructor finds
 * those two itself with findViewById.
 */
package com.ellaza.bz.app.UI.Store.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class StoreAdapter2$ViewHolder$$ViewBinder<T extends StoreAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is missing from adapter_store_shop_list_items2,
   * naming the field. castView assigns the view to the typed field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.ll_bg, "field 'llBg'");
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
    view = finder.findRequiredView(source, R.id.tv_oldsprice, "field 'tvOldsprice'");
    target.tvOldsprice = finder.castView(view, R.id.tv_oldsprice, "field 'tvOldsprice'");
    view = finder.findRequiredView(source, R.id.home_shop_content, "field 'homeShopContent'");
    target.homeShopContent = finder.castView(view, R.id.home_shop_content, "field 'homeShopContent'");
    // tv_toBuy is the view that getView gives a click listener for buying.
    view = finder.findRequiredView(source, R.id.tv_toBuy, "field 'tv_toBuy'");
    target.tv_toBuy = finder.castView(view, R.id.tv_toBuy, "field 'tv_toBuy'");
  }

  /**
   * Clears only the fields bind set, leaving the two manually looked-up image fields as they are.
   */
  @Override public void unbind(T target) {
    target.llBg = null;
    target.homeShopTitle = null;
    target.homeShopSalesNum = null;
    target.tvPrice = null;
    target.tvUpprice = null;
    target.tvOlsprice = null;
    target.tvOldsprice = null;
    target.homeShopContent = null;
    target.tv_toBuy = null;
  }
}
