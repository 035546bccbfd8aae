/*
 * Looks up the four views that ShopClassfiyListActivity marks with @Bind and stores each one in
 * its field. bind finds every id in source with findRequiredView, which fails when a view is
 * absent, then castView converts the view to the field's type.
 */
package com.ellaza.bz.app.UI.Shop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.horizontalListView.HorizontalListView;
import com.ellaza.bz.app.Widget.xlistview.XListView;

public class ShopClassfiyListActivity$$ViewBinder<T extends ShopClassfiyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.layout_gridhead, "field 'layoutGridhead'");
    target.layoutGridhead = finder.castView(view, R.id.layout_gridhead, "field 'layoutGridhead'");
    view = finder.findRequiredView(source, R.id.hListview, "field 'hListview'");
    target.hListview = finder.castView(view, R.id.hListview, "field 'hListview'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.xlistview = null;
    target.layoutGridhead = null;
    target.hListview = null;
    target.viewEmpty = null;
  }
}
