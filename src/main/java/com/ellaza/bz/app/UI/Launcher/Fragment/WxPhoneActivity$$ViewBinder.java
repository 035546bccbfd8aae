/*
 * Binds WxPhoneActivity's four fields to their views. The SMS and login views also get a
 * DebouncingOnClickListener that forwards to onViewClicked, so rapid repeated taps are collapsed.
 * unbind only nulls the fields; the click listeners stay attached to the views.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class WxPhoneActivity$$ViewBinder<T extends WxPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_sms, "field 'tv_sms' and method 'onViewClicked'");
    target.tv_sms = finder.castView(view, R.id.tv_sms, "field 'tv_sms'");
    // The listener captures target, so the click still reaches the activity that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both clickable views share onViewClicked, which branches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etUsername = null;
    target.etPassword = null;
    target.tv_sms = null;
    target.llLogin = null;
  }
}
