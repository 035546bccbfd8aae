/*
 * Finds the product RecyclerView, the refresh layout and the empty-state image in the fragment's
 * view and assigns them to the fragment's fields. Each lookup is required, so a layout missing any
 * of these ids fails at bind time. unbind sets all three fields to null.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductFragment$$ViewBinder<T extends ProductFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_ProductList, "field 'rv_ProductList'");
    target.rv_ProductList = finder.castView(view, R.id.rv_ProductList, "field 'rv_ProductList'");
    view = finder.findRequiredView(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
    target.smartrefreshlayout = finder.castView(view, R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
    view = finder.findRequiredView(source, R.id.tv_splist, "field 'tv_splist'");
    target.tv_splist = finder.castView(view, R.id.tv_splist, "field 'tv_splist'");
  }

  @Override public void unbind(T target) {
    target.rv_ProductList = null;
    target.smartrefreshlayout = null;
    target.tv_splist = null;
  }
}
