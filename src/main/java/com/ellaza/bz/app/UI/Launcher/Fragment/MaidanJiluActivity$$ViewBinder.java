/*
 * Attaches the record screen's list and pull-to-refresh layout to the activity's fields, and
 * detaches them again. bind looks up each view by id in the source, then casts it into the
 * matching field. unbind nulls both fields so the activity no longer holds the views.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaidanJiluActivity$$ViewBinder<T extends com.ellaza.bz.app.UI.Launcher.Fragment.MaidanJiluActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that is raised when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
    target.smartrefreshlayout = finder.castView(view, R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
  }

  /**
   * Only the references are dropped; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.rvList = null;
    target.smartrefreshlayout = null;
  }
}
