/*
 * Looks up the list and refresh views by id in the given source, casts each one to its field type
 * and stores it on the activity. unbind clears both fields again.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaocanRedPhbActivity$$ViewBinder<T extends TaocanRedPhbActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws, naming the quoted field, when the id is absent. The layout passed
    // to setContentView must therefore contain both rv_list and smartrefreshlayout.
    target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
    target.smartrefreshlayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'"), R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.rvList = null;
    target.smartrefreshlayout = null;
  }
}
