/*
 * Finds each view that CartFragment's fields need in the given source by id, casts it where the
 * field type requires, and assigns it to the target. It then sends clicks on the backdrop, cancel
 * and confirm views to the target's onViewClicked. unbind nulls the same six fields.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.customNumKeyView.CustomNumKeyView;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the source, so every
    // listed view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rcv_cart, "field 'rcv_cart'");
    target.rcv_cart = finder.castView(view, R.id.rcv_cart, "field 'rcv_cart'");
    view = finder.findRequiredView(source, R.id.view_gray, "field 'view_gray'");
    target.view_gray = view;
    view = finder.findRequiredView(source, R.id.customNum, "field 'customNum'");
    target.customNum = finder.castView(view, R.id.customNum, "field 'customNum'");
    view = finder.findRequiredView(source, R.id.rl_backdialog, "field 'rl_backdialog' and method 'onViewClicked'");
    target.rl_backdialog = finder.castView(view, R.id.rl_backdialog, "field 'rl_backdialog'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tv_no' and method 'onViewClicked'");
    target.tv_no = finder.castView(view, R.id.tv_no, "field 'tv_no'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_true, "field 'tv_true' and method 'onViewClicked'");
    target.tv_true = finder.castView(view, R.id.tv_true, "field 'tv_true'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the old
   * views.
   */
  @Override
  public void unbind(T target) {
    target.rcv_cart = null;
    target.view_gray = null;
    target.customNum = null;
    target.rl_backdialog = null;
    target.tv_no = null;
    target.tv_true = null;
  }
}
