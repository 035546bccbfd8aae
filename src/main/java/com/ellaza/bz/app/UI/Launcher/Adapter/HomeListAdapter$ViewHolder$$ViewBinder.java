/*
 * Copies view references from an inflated product item into the eleven fields of a
 * HomeListAdapter.ViewHolder, and clears them again. bind looks up each view by resource id in the
 * given source and casts it to the field's type, and unbind sets every one of those fields back to
 * null.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeListAdapter$ViewHolder$$ViewBinder<T extends HomeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    public HomeListAdapter$ViewHolder$$ViewBinder() {
        super();
    }

    /**
     * Each lookup goes through findRequiredView, so a layout missing one of these ids fails here
     * with an error that names the field. castView fails the same way when the view does not match
     * the field's type, and the ButterKnife.Finder decides how source is searched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ivShop = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'"), R.id.iv_shop, "field 'ivShop'");
        target.ivShopEmpty = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shop_empty, "field 'ivShopEmpty'"), R.id.iv_shop_empty, "field 'ivShopEmpty'");
        target.homeShopTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.home_shop_title, "field 'homeShopTitle'"), R.id.home_shop_title, "field 'homeShopTitle'");
        target.homeShopContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.home_shop_content, "field 'homeShopContent'"), R.id.home_shop_content, "field 'homeShopContent'");
        target.homeShopSalesNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.home_shop_salesNum, "field 'homeShopSalesNum'"), R.id.home_shop_salesNum, "field 'homeShopSalesNum'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvUpprice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_upprice, "field 'tvUpprice'"), R.id.tv_upprice, "field 'tvUpprice'");
        target.tvOlsprice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_olsprice, "field 'tvOlsprice'"), R.id.tv_olsprice, "field 'tvOlsprice'");
        target.tvOldsprice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_oldsprice, "field 'tvOldsprice'"), R.id.tv_oldsprice, "field 'tvOldsprice'");
        target.tvToBuy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toBuy, "field 'tvToBuy'"), R.id.tv_toBuy, "field 'tvToBuy'");
        // lineView is typed as plain View, so it is assigned without a castView step.
        target.lineView = (View) finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    }

    /**
     * Nulls the same eleven fields that bind sets, so the holder stops referring to the item's
     * views.
     */
    @Override
    public void unbind(T target) {
        target.ivShop = null;
        target.ivShopEmpty = null;
        target.homeShopTitle = null;
        target.homeShopContent = null;
        target.homeShopSalesNum = null;
        target.tvPrice = null;
        target.tvUpprice = null;
        target.tvOlsprice = null;
        target.tvOldsprice = null;
        target.tvToBuy = null;
        target.lineView = null;
    }
}
