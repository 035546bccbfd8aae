/*
 * Connects a CartFragmentCopy to its inflated layout. bind looks up each required view by resource
 * id, casts it to the type of the matching field and stores it on the target. For tv_no, tv_true,
 * rl_backdialog and tv_goto it also sets a debouncing click listener, and every one of these
 * listeners calls the target's single onViewClicked method. unbind sets the same view fields back
 * to null. The listeners already attached to the views are left in place. bind needs the layout
 * already built, because findRequiredView fails with the given description when an id is missing.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class CartFragmentCopy$$ViewBinder<T extends com.ellaza.bz.app.UI.Launcher.Fragment.CartFragmentCopy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view_bottom and view_gray are declared as plain View, so they are assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.view_bottom = view;
    view = finder.findRequiredView(source, R.id.nsv_cartContent, "field 'nsv_cartContent'");
    target.nsv_cartContent = finder.castView(view, R.id.nsv_cartContent, "field 'nsv_cartContent'");
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ll_splist, "field 'll_splist'");
    target.ll_splist = finder.castView(view, R.id.ll_splist, "field 'll_splist'");
    view = finder.findRequiredView(source, R.id.customNumKey, "field 'customNumKey'");
    target.customNumKey = finder.castView(view, R.id.customNumKey, "field 'customNumKey'");
    view = finder.findRequiredView(source, R.id.view_gray, "field 'view_gray'");
    target.view_gray = view;
    view = finder.findRequiredView(source, R.id.customNum, "field 'customNum'");
    target.customNum = finder.castView(view, R.id.customNum, "field 'customNum'");
    // The description names both the field and the click method, so an error about this id covers
    // both uses.
    view = finder.findRequiredView(source, R.id.rl_backdialog, "field 'rl_backdialog' and method 'onViewClicked'");
    target.rl_backdialog = finder.castView(view, R.id.rl_backdialog, "field 'rl_backdialog'");
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // double tap on the delete overlay reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tv_no' and method 'onViewClicked'");
    target.tv_no = finder.castView(view, R.id.tv_no, "field 'tv_no'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_true, "field 'tv_true' and method 'onViewClicked'");
    target.tv_true = finder.castView(view, R.id.tv_true, "field 'tv_true'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cart_rv_splist, "field 'cart_rv_splist'");
    target.cart_rv_splist = finder.castView(view, R.id.cart_rv_splist, "field 'cart_rv_splist'");
    view = finder.findRequiredView(source, R.id.cart_tv_splist, "field 'cart_tv_splist'");
    target.cart_tv_splist = finder.castView(view, R.id.cart_tv_splist, "field 'cart_tv_splist'");
    // tv_goto has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_goto, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. onViewClicked can still be reached through listeners on views
    // that are still attached.
    target.view_bottom = null;
    target.nsv_cartContent = null;
    target.xlistview = null;
    target.llEmpty = null;
    target.ll_splist = null;
    target.customNumKey = null;
    target.view_gray = null;
    target.customNum = null;
    target.rl_backdialog = null;
    target.tv_no = null;
    target.tv_true = null;
    target.cart_rv_splist = null;
    target.cart_tv_splist = null;
  }
}
