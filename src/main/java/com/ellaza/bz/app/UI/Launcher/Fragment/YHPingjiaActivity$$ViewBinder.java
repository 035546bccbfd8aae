/*
 * Looks up the required rv_list view in the given source, casts it to RecyclerView and stores it
 * in the activity's rvList field; unbind sets that field back to null.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class YHPingjiaActivity$$ViewBinder<T extends com.ellaza.bz.app.UI.Launcher.Fragment.YHPingjiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
  }

  @Override
  public void unbind(T target) {
    target.rvList = null;
  }
}
