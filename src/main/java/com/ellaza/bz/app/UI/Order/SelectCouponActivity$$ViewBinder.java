/*
 * Binds SelectCouponActivity.xlistview to R.id.xlistview as an XGridView on bind, and sets it back
 * to null on unbind.
 */
package com.ellaza.bz.app.UI.Order;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

public class SelectCouponActivity$$ViewBinder<T extends SelectCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = (XGridView) finder.castView(view, R.id.xlistview, "field 'xlistview'");
  }

  @Override public void unbind(T target) {
    target.xlistview = null;
  }
}
