/*
 * Binds the six fields of a LogisticsAdapter.ViewHolder to views in an inflated tracking row, and
 * unbind clears them again.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class LogisticsAdapter$ViewHolder$$ViewBinder<T extends LogisticsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source and cast to its field's type. A missing id fails with an
   * error that names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_AcceptStation, "field 'tv_AcceptStation'");
    target.tv_AcceptStation = finder.castView(view, R.id.tv_AcceptStation, "field 'tv_AcceptStation'");
    view = finder.findRequiredView(source, R.id.tv_AcceptTime, "field 'tv_AcceptTime'");
    target.tv_AcceptTime = finder.castView(view, R.id.tv_AcceptTime, "field 'tv_AcceptTime'");
    view = finder.findRequiredView(source, R.id.tv_circle, "field 'tvCircle'");
    target.tvCircle = finder.castView(view, R.id.tv_circle, "field 'tvCircle'");
    // The three line fields are plain Views, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.tv_line_1, "field 'tvLine_1'");
    target.tvLine_1 = view;
    view = finder.findRequiredView(source, R.id.tv_line_2, "field 'tvLine_2'");
    target.tvLine_2 = view;
    view = finder.findRequiredView(source, R.id.tv_line_3, "field 'tvLine_3'");
    target.tvLine_3 = view;
  }

  /**
   * Nulls every reference, so the holder does not keep the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_AcceptStation = null;
    target.tv_AcceptTime = null;
    target.tvCircle = null;
    target.tvLine_1 = null;
    target.tvLine_2 = null;
    target.tvLine_3 = null;
  }
}
