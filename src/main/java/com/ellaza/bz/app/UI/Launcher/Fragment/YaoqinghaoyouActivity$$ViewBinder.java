/*
 * Binds two views of YaoqinghaoyouActivity: bind finds the required rv_list and smartrefreshlayout
 * views in the source, casts them to RecyclerView and SmartRefreshLayout, and stores them in the
 * fields of the same names.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YaoqinghaoyouActivity$$ViewBinder<T extends com.ellaza.bz.app.UI.Launcher.Fragment.YaoqinghaoyouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = (View) finder.findRequiredView(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
    target.smartrefreshlayout = (SmartRefreshLayout) finder.castView(view, R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
  }

  /**
   * Sets both fields to null so the activity stops holding the views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.rv_list = null;
    target.smartrefreshlayout = null;
  }
}
