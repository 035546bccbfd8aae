/*
 * Looks up the eight views of a product cell in a source through ButterKnife's Finder and stores
 * them on a StoreHomeAdapter.ViewHolder. unbind nulls the same fields. StoreHomeAdapter depends on
 * bind having run inside its ViewHolder constructor before it sets images, prices and divider
 * visibility.
 */
package com.ellaza.bz.app.UI.Store.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class StoreHomeAdapter$ViewHolder$$ViewBinder<T extends StoreHomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is absent. castView then converts the
    // view to the field type, for example ImageView or RoundedImageView, and fails the same way on
    // a mismatch.
    view = finder.findRequiredView(source, R.id.ivShopEmpty, "field 'ivShopEmpty'");
    target.ivShopEmpty = finder.castView(view, R.id.ivShopEmpty, "field 'ivShopEmpty'");
    view = finder.findRequiredView(source, R.id.homeShopTitle, "field 'homeShopTitle'");
    target.homeShopTitle = finder.castView(view, R.id.homeShopTitle, "field 'homeShopTitle'");
    view = finder.findRequiredView(source, R.id.ivShop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.ivShop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tvOlsprice, "field 'tvOlsprice'");
    target.tvOlsprice = finder.castView(view, R.id.tvOlsprice, "field 'tvOlsprice'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.homeShopSalesNum, "field 'homeShopSalesNum'");
    target.homeShopSalesNum = finder.castView(view, R.id.homeShopSalesNum, "field 'homeShopSalesNum'");
    view = finder.findRequiredView(source, R.id.tvUpprice, "field 'tvUpprice'");
    target.tvUpprice = finder.castView(view, R.id.tvUpprice, "field 'tvUpprice'");
    // lineView is declared as plain View, so the found view is assigned as is, with no cast.
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView = view;
  }

  @Override public void unbind(T target) {
    // Clears all eight fields that bind filled, so the holder no longer refers to the cell's
    // views.
    target.ivShopEmpty = null;
    target.homeShopTitle = null;
    target.ivShop = null;
    target.tvOlsprice = null;
    target.tvPrice = null;
    target.homeShopSalesNum = null;
    target.tvUpprice = null;
    target.lineView = null;
  }
}
