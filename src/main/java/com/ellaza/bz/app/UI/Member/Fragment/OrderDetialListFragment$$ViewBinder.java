/*
 * Binds the fragment's list view and empty-state layout to its fields by resource id, and sets
 * both fields back to null on unbind.
 */
package com.ellaza.bz.app.UI.Member.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class OrderDetialListFragment$$ViewBinder<T extends com.ellaza.bz.app.UI.Member.Fragment.OrderDetialListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView raises an error that names the field in this description string when the
    // layout has no view with this id, so both ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override public void unbind(T target) {
    target.xlistview = null;
    target.viewEmpty = null;
  }
}
