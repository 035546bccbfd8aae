/*
 * Binds the version text and the two clickable rows by id. Clicks on both rows go to the
 * activity's onViewClicked through ButterKnife debouncing listeners, which drop rapid repeat taps.
 * unbind clears the three fields.
 */
package com.ellaza.bz.app.UI.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class MyMoreActivity$$ViewBinder<T extends com.ellaza.bz.app.UI.Mine.MyMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_version, "field 'tv_my_version'");
    target.tv_my_version = finder.castView(view, R.id.tv_my_version, "field 'tv_my_version'");
    view = finder.findRequiredView(source, R.id.line_version, "field 'line_version' and method 'onViewClicked'");
    target.line_version = finder.castView(view, R.id.line_version, "field 'line_version'");
    // One method serves both rows, and the activity tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Same lookup as for the version row; a missing id makes binding fail.
    view = finder.findRequiredView(source, R.id.line_protocol, "field 'line_protocol' and method 'onViewClicked'");
    target.line_protocol = finder.castView(view, R.id.line_protocol, "field 'line_protocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_my_version = null;
    target.line_version = null;
    target.line_protocol = null;
  }
}
