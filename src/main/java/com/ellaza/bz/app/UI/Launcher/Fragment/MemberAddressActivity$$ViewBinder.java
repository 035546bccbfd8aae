/*
 * Attaches the address list and submit button to the activity's fields. It also routes clicks on
 * the submit button to the activity's onViewClicked. unbind nulls both fields.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class MemberAddressActivity$$ViewBinder<T extends com.ellaza.bz.app.UI.Launcher.Fragment.MemberAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    // The button is required, and its description names both the field and the click method for
    // the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // A debouncing listener drops a second tap that arrives right after the first, so one quick
    // double tap does not open the target screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.rv_list = null;
    target.tv_submit = null;
  }
}
