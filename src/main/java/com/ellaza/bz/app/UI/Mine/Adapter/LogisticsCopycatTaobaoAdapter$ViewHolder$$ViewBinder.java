/*
 * Fills the view fields of LogisticsCopycatTaobaoAdapter.ViewHolder from an inflated timeline row,
 * and clears them again on unbind. ButterKnife.bind(this, view) in the holder's constructor
 * reaches bind here, which looks up each id in source and casts the view to the field's type.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class LogisticsCopycatTaobaoAdapter$ViewHolder$$ViewBinder<T extends LogisticsCopycatTaobaoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout missing one of these ids fails binding, with the
   * quoted field name as the description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tvContext'");
    target.tvContext = finder.castView(view, R.id.tv_context, "field 'tvContext'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_circle, "field 'iv_circle'");
    target.iv_circle = finder.castView(view, R.id.iv_circle, "field 'iv_circle'");
    // The two line fields are declared as plain View, so they need no cast.
    view = finder.findRequiredView(source, R.id.tv_line_1, "field 'tvLine_1'");
    target.tvLine_1 = view;
    view = finder.findRequiredView(source, R.id.tv_line_2, "field 'tvLine_2'");
    target.tvLine_2 = view;
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvTime = null;
    target.tvContext = null;
    target.tv_title = null;
    target.iv_circle = null;
    target.tvLine_1 = null;
    target.tvLine_2 = null;
  }
}
