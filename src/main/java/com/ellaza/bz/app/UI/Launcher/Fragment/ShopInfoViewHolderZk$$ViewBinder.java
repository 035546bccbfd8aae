/*
 * Puts the views of a ShopInfoViewHolderZk layout into the holder's @Bind fields, and can clear
 * them again. ButterKnife.bind(this, itemView) in the holder's init runs bind, which gives the
 * click listeners set up afterwards their views.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class ShopInfoViewHolderZk$$ViewBinder<T extends ShopInfoViewHolderZk> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line looks up one view by its R.id in source with findRequiredView, which reports the
   * quoted field name if the id is missing. castView then casts the view to the field's declared
   * type. The lines don't depend on each other, so their order doesn't matter.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvShopTitle = finder.castView(finder.findRequiredView(source, R.id.tv_shop_title, "field 'tvShopTitle'"), R.id.tv_shop_title, "field 'tvShopTitle'");
    target.tvAverage = finder.castView(finder.findRequiredView(source, R.id.tv_average, "field 'tvAverage'"), R.id.tv_average, "field 'tvAverage'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvOldPrice = finder.castView(finder.findRequiredView(source, R.id.tv_oldPrice, "field 'tvOldPrice'"), R.id.tv_oldPrice, "field 'tvOldPrice'");
    target.tvOldPrices = finder.castView(finder.findRequiredView(source, R.id.tv_oldPrices, "field 'tvOldPrices'"), R.id.tv_oldPrices, "field 'tvOldPrices'");
    target.tvAddress2 = finder.castView(finder.findRequiredView(source, R.id.tv_address2, "field 'tvAddress2'"), R.id.tv_address2, "field 'tvAddress2'");
    target.llCall2 = finder.castView(finder.findRequiredView(source, R.id.ll_call2, "field 'llCall2'"), R.id.ll_call2, "field 'llCall2'");
    target.llPullInfo = finder.castView(finder.findRequiredView(source, R.id.ll_pull_info, "field 'llPullInfo'"), R.id.ll_pull_info, "field 'llPullInfo'");
    target.tvSkuTitle = finder.castView(finder.findRequiredView(source, R.id.tv_sku_title, "field 'tvSkuTitle'"), R.id.tv_sku_title, "field 'tvSkuTitle'");
    target.llSku = finder.castView(finder.findRequiredView(source, R.id.ll_sku, "field 'llSku'"), R.id.ll_sku, "field 'llSku'");
    // The id rb_wuxing fills the field spelled rBwuxing, so renaming either side means editing
    // this pair by hand.
    target.rBwuxing = finder.castView(finder.findRequiredView(source, R.id.rb_wuxing, "field 'rBwuxing'"), R.id.rb_wuxing, "field 'rBwuxing'");
    target.xFlowlayout = finder.castView(finder.findRequiredView(source, R.id.xflowlayout, "field 'xFlowlayout'"), R.id.xflowlayout, "field 'xFlowlayout'");
  }

  /**
   * Clears the same twelve fields that bind sets, so the holder no longer holds its views. Any
   * later use of these fields before another bind gets null.
   */
  @Override public void unbind(T target) {
    target.tvShopTitle = null;
    target.tvAverage = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvOldPrices = null;
    target.tvAddress2 = null;
    target.llCall2 = null;
    target.llPullInfo = null;
    target.tvSkuTitle = null;
    target.llSku = null;
    target.rBwuxing = null;
    target.xFlowlayout = null;
  }
}
