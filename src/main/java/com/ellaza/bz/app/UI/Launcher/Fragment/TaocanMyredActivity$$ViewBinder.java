/*
 * Connects TaocanMyredActivity's list field and refresh-layout field to the views with ids rv_list
 * and smartrefreshlayout when bind runs. unbind sets both fields back to null.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class TaocanMyredActivity$$ViewBinder<T extends com.ellaza.bz.app.UI.Launcher.Fragment.TaocanMyredActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
    target.smartrefreshlayout = finder.castView(view, R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
  }

  @Override
  public void unbind(T target) {
    target.rvList = null;
    target.smartrefreshlayout = null;
  }
}
