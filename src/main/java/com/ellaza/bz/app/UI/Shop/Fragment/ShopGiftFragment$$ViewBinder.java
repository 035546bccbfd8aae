/*
 * Assigns ShopGiftFragment's empty-state layout, list and refresh layout from the inflated view
 * through ButterKnife, casting each view to its field type, and sets all three back to null on
 * unbind.
 */
package com.ellaza.bz.app.UI.Shop.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopGiftFragment$$ViewBinder<T extends ShopGiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from the layout, so all three views must exist
    // in fragment_lingqugift.
    target.ll_empty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'"), R.id.ll_empty, "field 'll_empty'");
    target.rv_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'"), R.id.rv_list, "field 'rv_list'");
    target.smartrefreshlayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'"), R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
  }

  @Override
  public void unbind(T target) {
    target.ll_empty = null;
    target.rv_list = null;
    target.smartrefreshlayout = null;
  }
}
