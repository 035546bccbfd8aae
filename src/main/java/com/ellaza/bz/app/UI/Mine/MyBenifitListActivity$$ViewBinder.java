/*
 * Looks up the rebate list view and the empty-state layout by id in the source and assigns them to
 * the activity's fields. findRequiredView fails if either id is missing from the layout.
 */
package com.ellaza.bz.app.UI.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class MyBenifitListActivity$$ViewBinder<T extends com.ellaza.bz.app.UI.Mine.MyBenifitListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Both view references are cleared so the activity keeps no stale views after unbinding.
    target.xlistview = null;
    target.viewEmpty = null;
  }
}
