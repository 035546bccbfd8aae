/*
 * Wires the activity's layout to its fields and click handler. bind looks up each required view by
 * id in the source, casts it to the field's type where that type is narrower than View, and stores
 * it on the target; unbind clears those same fields. Three views (the bottom submit bar, the
 * address text and the call view) get a debounced listener that forwards the click to the target's
 * single onViewClicked, which tells them apart by view id. bind must run after the layout is set
 * on the source, because every lookup is required.
 */
package com.ellaza.bz.app.UI.Shop;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class ShopDetails_TaoCan_Activity$$ViewBinder<T extends ShopDetails_TaoCan_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. The string passed with each lookup names the
    // field or method, so a missing-view failure can say which one it was.
    View view;
    view = finder.findRequiredView(source, R.id.view_statusBar, "field 'view_statusBar'");
    // view_statusBar is declared as a plain View, so it is stored without a cast.
    target.view_statusBar = view;
    view = finder.findRequiredView(source, R.id.ll_topBar, "field 'll_topBar'");
    target.ll_topBar = finder.castView(view, R.id.ll_topBar, "field 'll_topBar'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = finder.findRequiredView(source, R.id.ll_topimgarray, "field 'll_topimgarray'");
    target.ll_topimgarray = finder.castView(view, R.id.ll_topimgarray, "field 'll_topimgarray'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    // The description names both a field and a method because this view is stored and also given a
    // click listener.
    view = finder.findRequiredView(source, R.id.ll_bottom_submit, "field 'll_bottom_submit' and method 'onViewClicked'");
    target.ll_bottom_submit = finder.castView(view, R.id.ll_bottom_submit, "field 'll_bottom_submit'");
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so rapid
    // taps do not run onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcv_shop_info, "field 'rcv_shop_info'");
    target.rcv_shop_info = finder.castView(view, R.id.rcv_shop_info, "field 'rcv_shop_info'");
    view = finder.findRequiredView(source, R.id.view_bottom_gray, "field 'view_bottom_gray'");
    target.view_bottom_gray = view;
    view = finder.findRequiredView(source, R.id.ll_shop_line1, "field 'll_shop_line1'");
    target.ll_shop_line1 = finder.castView(view, R.id.ll_shop_line1, "field 'll_shop_line1'");
    view = finder.findRequiredView(source, R.id.ll_shop_line2, "field 'll_shop_line2'");
    target.ll_shop_line2 = finder.castView(view, R.id.ll_shop_line2, "field 'll_shop_line2'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_oldPrice, "field 'tv_oldPrice'");
    target.tv_oldPrice = finder.castView(view, R.id.tv_oldPrice, "field 'tv_oldPrice'");
    view = finder.findRequiredView(source, R.id.tv_shop_title, "field 'tv_shop_title'");
    target.tv_shop_title = finder.castView(view, R.id.tv_shop_title, "field 'tv_shop_title'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_call has no field on the target; only its listener is attached, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bind assigned, so the target stops holding the views. The click listeners
    // stay set on the views themselves.
    target.view_statusBar = null;
    target.ll_topBar = null;
    target.ll_price = null;
    target.ll_topimgarray = null;
    target.nestedScrollView = null;
    target.ll_bottom_submit = null;
    target.rcv_shop_info = null;
    target.view_bottom_gray = null;
    target.ll_shop_line1 = null;
    target.ll_shop_line2 = null;
    target.tv_price = null;
    target.tv_oldPrice = null;
    target.tv_shop_title = null;
    target.tv_address = null;
  }
}
