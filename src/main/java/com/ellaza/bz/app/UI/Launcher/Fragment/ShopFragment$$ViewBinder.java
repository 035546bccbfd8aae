/*
 * Binds ShopFragment's single grid from the inflated view; unbind sets it back to null, which the
 * fragment's network callbacks check before touching it.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.xlistview = (XGridView) finder.castView((View) finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'"), R.id.xlistview, "field 'xlistview'");
  }

  @Override public void unbind(T target) {
    target.xlistview = null;
  }
}
