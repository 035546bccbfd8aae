/*
 * On bind, sets the activity's XListView field from the xlistview id, failing with the field name
 * if the view is absent; on unbind, sets the field back to null.
 */
package com.ellaza.bz.app.UI.Shop;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XListView;

public class UnionCardListActivity$$ViewBinder<T extends UnionCardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
  }

  @Override public void unbind(T target) {
    target.xlistview = null;
  }
}
