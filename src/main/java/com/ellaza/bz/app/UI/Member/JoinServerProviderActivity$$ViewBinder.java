/*
 * Links JoinServerProviderActivity to its layout. bind finds six required views in source, casts
 * each into the matching activity field, and gives tv_submit a debounced click listener that calls
 * onViewClicked; unbind sets the same six fields back to null.
 */
package com.ellaza.bz.app.UI.Member;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class JoinServerProviderActivity$$ViewBinder<T extends JoinServerProviderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails if its id is missing from source, so all six views must exist in
    // the layout, not just the clickable one.
    target.ll_errorInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_errorInfo, "field 'll_errorInfo'"), R.id.ll_errorInfo, "field 'll_errorInfo'");
    target.ll_submitInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_submitInfo, "field 'll_submitInfo'"), R.id.ll_submitInfo, "field 'll_submitInfo'");
    target.tv_errorInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_errorInfo, "field 'tv_errorInfo'"), R.id.tv_errorInfo, "field 'tv_errorInfo'");
    // This view is kept in a local so the click listener can be attached after the field is
    // assigned.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // Debouncing drops taps that follow too closely, which limits repeated submit requests from
    // quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.et_name = finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
    target.et_phone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
  }

  /**
   * Clearing the fields drops the activity's references to views of the old layout after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_errorInfo = null;
    target.ll_submitInfo = null;
    target.tv_errorInfo = null;
    target.tv_submit = null;
    target.et_name = null;
    target.et_phone = null;
  }
}
