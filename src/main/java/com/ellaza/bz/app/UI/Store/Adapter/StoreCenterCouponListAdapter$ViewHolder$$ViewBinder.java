/*
 * Binds the title text and nested AutoListView of StoreCenterCouponListAdapter.ViewHolder by
 * resource id, failing if either id is missing from the row, and nulls both fields on unbind.
 */
package com.ellaza.bz.app.UI.Store.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;

public class StoreCenterCouponListAdapter$ViewHolder$$ViewBinder<T extends StoreCenterCouponListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.alistview, "field 'alistview'");
    target.alistview = finder.castView(view, R.id.alistview, "field 'alistview'");
  }

  /**
   * Clears both fields set in bind.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.alistview = null;
  }
}
