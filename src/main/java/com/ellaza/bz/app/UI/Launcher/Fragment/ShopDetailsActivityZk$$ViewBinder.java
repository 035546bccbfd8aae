/*
 * Binds the list and buy button of ShopDetailsActivityZk from its layout and sends taps on the buy
 * button to onViewClicked; unbind sets both fields back to null.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XListView;

public class ShopDetailsActivityZk$$ViewBinder<T extends ShopDetailsActivityZk> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.xlistview = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'"), R.id.xlistview, "field 'xlistview'");
    // One lookup feeds both the field and the click listener, so its message names both;
    // findRequiredView fails if tv_goBuy is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.tv_goBuy, "field 'tvGoBuy' and method 'onViewClicked'");
    target.tvGoBuy = (TextView) finder.castView(view, R.id.tv_goBuy, "field 'tvGoBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.xlistview = null;
    target.tvGoBuy = null;
  }
}
