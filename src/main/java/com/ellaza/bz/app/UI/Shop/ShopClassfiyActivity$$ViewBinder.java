/*
 * Assigns ShopClassfiyActivity's single grid field from the layout by id through ButterKnife,
 * failing at bind time if the view is missing or of another type, and clears the field on unbind.
 */
package com.ellaza.bz.app.UI.Shop;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.autogridview.AutoGridView2;

public class ShopClassfiyActivity$$ViewBinder<T extends com.ellaza.bz.app.UI.Shop.ShopClassfiyActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.xlistview = (AutoGridView2) finder.castView((View) finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'"), R.id.xlistview, "field 'xlistview'");
  }

  @Override
  public void unbind(T target) {
     target.xlistview = null;
  }
}
