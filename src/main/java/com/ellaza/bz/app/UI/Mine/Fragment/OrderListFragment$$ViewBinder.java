/*
 * Looks up xlistview and viewEmpty by id for OrderListFragment, failing through findRequiredView
 * if either is missing, and nulls both on unbind.
 */
package com.ellaza.bz.app.UI.Mine.Fragment;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.xlistview = finder.castView(finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'"), R.id.xlistview, "field 'xlistview'");
    target.viewEmpty = finder.castView(finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'"), R.id.view_empty, "field 'viewEmpty'");
  }

  @Override public void unbind(T target) {
    target.xlistview = null;
    target.viewEmpty = null;
  }
}
