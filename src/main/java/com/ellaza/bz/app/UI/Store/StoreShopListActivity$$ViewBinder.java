/*
 * Binds StoreShopListActivity's list and empty-state views through ButterKnife's Finder. bind
 * looks up xlistview and ll_empty as required views and casts them to XListView and LinearLayout,
 * so a layout missing either one fails at bind time. unbind nulls both fields.
 */
package com.ellaza.bz.app.UI.Store;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XListView;

public class StoreShopListActivity$$ViewBinder<T extends StoreShopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = (XListView) finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'll_empty'");
  }

  @Override public void unbind(T target) {
    target.xlistview = null;
    target.ll_empty = null;
  }
}
