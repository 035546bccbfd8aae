/*
 * Wires the coupon-center activity's two views by id. bind looks up each view, failing if it is
 * absent, and casts it to the field's type. unbind nulls both fields, so the activity's late
 * callbacks can tell that teardown has happened.
 */
package com.ellaza.bz.app.UI.Store;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

public class StoreCouponListActivity$$ViewBinder<T extends StoreCouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = (XGridView) finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = (View) finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = (LinearLayout) finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.xlistview = null;
    target.viewEmpty = null;
  }
}
