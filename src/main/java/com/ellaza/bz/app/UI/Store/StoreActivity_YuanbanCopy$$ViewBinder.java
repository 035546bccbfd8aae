/*
 * Wires the store screen's views into a StoreActivity_YuanbanCopy instance through ButterKnife.
 * bind looks up six required views in the source by resource id, casts each to its field type and
 * stores it on the target, and also attaches the click handler for the home navigation row. unbind
 * later clears the same six fields. bind must run before the activity touches any of these fields.
 */
package com.ellaza.bz.app.UI.Store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.horizontalListView.HorizontalListView;
import com.ellaza.bz.app.Widget.xlistview.XListView;

public class StoreActivity_YuanbanCopy$$ViewBinder<T extends StoreActivity_YuanbanCopy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; findRequiredView fails with the quoted field description when an id
    // is missing from the inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = (XListView) finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.layout_gridhead, "field 'layoutGridhead'");
    target.layoutGridhead = (LinearLayout) finder.castView(view, R.id.layout_gridhead, "field 'layoutGridhead'");
    view = finder.findRequiredView(source, R.id.hListview, "field 'hListview'");
    target.hListview = (HorizontalListView) finder.castView(view, R.id.hListview, "field 'hListview'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = (ImageView) finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.ll_tab_top, "field 'llTabTop'");
    target.llTabTop = (LinearLayout) finder.castView(view, R.id.ll_tab_top, "field 'llTabTop'");
    view = finder.findRequiredView(source, R.id.ll_navhomne, "field 'll_navhomne' and method 'onViewClicked'");
    target.ll_navhomne = (LinearLayout) finder.castView(view, R.id.ll_navhomne, "field 'll_navhomne'");
    // Debouncing means a burst of rapid taps reaches onViewClicked once, until clicks are
    // re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.xlistview = null;
    target.layoutGridhead = null;
    target.hListview = null;
    target.ivBg = null;
    target.llTabTop = null;
    target.ll_navhomne = null;
  }
}
