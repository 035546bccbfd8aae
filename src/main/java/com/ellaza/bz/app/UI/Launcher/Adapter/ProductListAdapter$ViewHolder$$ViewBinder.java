/*
 * Binds the twelve fields of the product-list row holder to views in an inflated item layout, and
 * clears them again. `bind` looks up each required view by its resource id and casts it to the
 * field's declared type, and `unbind` nulls the same fields so the holder stops referencing the
 * layout. The two methods must stay in step: a field added to one also needs a line in the other.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class ProductListAdapter$ViewHolder$$ViewBinder<T extends ProductListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a missing id or a view of the wrong type fails here during
     * binding. The quoted description names the field in that failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
        target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
        view = finder.findRequiredView(source, R.id.iv_shop_empty, "field 'ivShopEmpty'");
        target.ivShopEmpty = finder.castView(view, R.id.iv_shop_empty, "field 'ivShopEmpty'");
        view = finder.findRequiredView(source, R.id.home_shop_title, "field 'homeShopTitle'");
        target.homeShopTitle = finder.castView(view, R.id.home_shop_title, "field 'homeShopTitle'");
        view = finder.findRequiredView(source, R.id.home_shop_content, "field 'homeShopContent'");
        target.homeShopContent = finder.castView(view, R.id.home_shop_content, "field 'homeShopContent'");
        view = finder.findRequiredView(source, R.id.home_shop_salesNum, "field 'homeShopSalesNum'");
        target.homeShopSalesNum = finder.castView(view, R.id.home_shop_salesNum, "field 'homeShopSalesNum'");
        view = finder.findRequiredView(source, R.id.tv_upprice, "field 'tvUpprice'");
        target.tvUpprice = finder.castView(view, R.id.tv_upprice, "field 'tvUpprice'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_olsprice, "field 'tvOlsprice'");
        target.tvOlsprice = finder.castView(view, R.id.tv_olsprice, "field 'tvOlsprice'");
        view = finder.findRequiredView(source, R.id.tv_oldsprice, "field 'tvOldsprice'");
        target.tvOldsprice = finder.castView(view, R.id.tv_oldsprice, "field 'tvOldsprice'");
        view = finder.findRequiredView(source, R.id.tv_toBuy, "field 'tvToBuy'");
        target.tvToBuy = finder.castView(view, R.id.tv_toBuy, "field 'tvToBuy'");
        // The divider field is declared as a plain View, so it is assigned without a cast.
        view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
        target.lineView = view;
        view = finder.findRequiredView(source, R.id.tv_shareprice, "field 'tv_shareprice'");
        target.tv_shareprice = finder.castView(view, R.id.tv_shareprice, "field 'tv_shareprice'");
    }

    /**
     * Nulls exactly the fields that `bind` set, in the same order.
     */
    @Override public void unbind(T target) {
        target.ivShop = null;
        target.ivShopEmpty = null;
        target.homeShopTitle = null;
        target.homeShopContent = null;
        target.homeShopSalesNum = null;
        target.tvUpprice = null;
        target.tvPrice = null;
        target.tvOlsprice = null;
        target.tvOldsprice = null;
        target.tvToBuy = null;
        target.lineView = null;
        target.tv_shareprice = null;
    }
}
