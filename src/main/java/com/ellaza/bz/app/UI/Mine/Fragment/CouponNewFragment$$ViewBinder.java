/*
 * Attaches the list view and the empty-state layout to the two package-level fields of
 * CouponNewFragment by id, and clears them on unbind. findRequiredView fails when an id is missing
 * from the layout, so both ids must exist there.
 */
package com.ellaza.bz.app.UI.Mine.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XListView;

public class CouponNewFragment$$ViewBinder<T extends CouponNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = (XListView) finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = (LinearLayout) finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
  }

  /**
   * Nulling the fields drops the fragment's hold on the old view tree after it is torn down.
   */
  @Override public void unbind(T target) {
    target.xlistview = null;
    target.viewEmpty = null;
  }
}
