/*
 * Wires the find-password screen's views to a FindPasswordActivity. bind looks up each required
 * view in source, casts it into the matching target field, and sends clicks on both the
 * code-request button and the confirm button to target.onViewClicked. unbind later nulls the
 * stored fields.
 */
package com.ellaza.bz.app.UI.User;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when source lacks the id, so the layout
    // must contain every id used here.
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_veri_number, "field 'etVeriNumber'");
    target.etVeriNumber = finder.castView(view, R.id.et_veri_number, "field 'etVeriNumber'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.tv_request_veri, "field 'tvRequestVeri' and method 'onViewClicked'");
    target.tvRequestVeri = finder.castView(view, R.id.tv_request_veri, "field 'tvRequestVeri'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button only gets a listener and is not stored, so unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhoneNumber = null;
    target.etVeriNumber = null;
    target.etNewPassword = null;
    target.tvRequestVeri = null;
  }
}
