/*
 * Connects StoreActivity's six bound fields to views in its layout. bind looks up each id with
 * findRequiredView, casts the view to the field's type and stores it on the target, one field
 * after another. The nav-home container also gets a debounced click listener that calls the
 * target's onViewClicked, the method StoreActivity marks with @OnClick. unbind sets every field
 * back to null, so the activity no longer holds the views.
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

public class StoreActivity$$ViewBinder<T extends com.ellaza.bz.app.UI.Store.StoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the message names the
    // field. So every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.layout_gridhead, "field 'layoutGridhead'");
    target.layoutGridhead = finder.castView(view, R.id.layout_gridhead, "field 'layoutGridhead'");
    view = finder.findRequiredView(source, R.id.hListview, "field 'hListview'");
    target.hListview = finder.castView(view, R.id.hListview, "field 'hListview'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.ll_tab_top, "field 'llTabTop'");
    target.llTabTop = finder.castView(view, R.id.ll_tab_top, "field 'llTabTop'");
    view = finder.findRequiredView(source, R.id.ll_navhomne, "field 'll_navhomne' and method 'onViewClicked'");
    target.ll_navhomne = finder.castView(view, R.id.ll_navhomne, "field 'll_navhomne'");
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has settled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // These lines match bind field for field, so a field added there must also be cleared here.
    target.xlistview = null;
    target.layoutGridhead = null;
    target.hListview = null;
    target.ivBg = null;
    target.llTabTop = null;
    target.ll_navhomne = null;
  }
}
