/*
 * Binds the order-list fragment's list view and empty-state layout from its inflated view. Lookup
 * fails if either required id is missing, and unbind clears both fields so the fragment keeps no
 * view references.
 */
package com.ellaza.bz.app.UI.Mine.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XListView;

public class OrderListNewFragment$$ViewBinder<T extends OrderListNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast; the quoted field name is the text used in the error when
    // either step fails.
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = (XListView) finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = (LinearLayout) finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.xlistview = null;
    target.viewEmpty = null;
  }
}
