/*
 * Fills the fragment's ll_empty, rv_list and smartrefreshlayout fields from its inflated layout
 * when onCreateView calls ButterKnife.bind, and sets them back to null in unbind. Each id is
 * required, so a layout missing one fails at bind time instead of leaving a null field.
 */
package com.ellaza.bz.app.UI.Member.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LingQuGiftFragment$$ViewBinder<T extends LingQuGiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
    target.smartrefreshlayout = finder.castView(view, R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.ll_empty = null;
    target.rv_list = null;
    target.smartrefreshlayout = null;
  }
}
