/*
 * Wires the login screen's views to a LoginActivity. bind finds each required view in source and
 * casts it into the matching target field. Seven of the views get a debouncing listener that
 * forwards the click to target.onViewClicked. unbind nulls the ten stored fields so the activity
 * drops its view references.
 */
package com.ellaza.bz.app.UI.User;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if source lacks the id, so every id used
    // here must exist in the login layout.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    // The description names both the field and the click method because this view is stored and
    // also given a listener.
    view = finder.findRequiredView(source, R.id.tv_pwForget, "field 'tvPwForget' and method 'onViewClicked'");
    target.tvPwForget = finder.castView(view, R.id.tv_pwForget, "field 'tvPwForget'");
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_remember, "field 'llRemember' and method 'onViewClicked'");
    target.llRemember = finder.castView(view, R.id.ll_remember, "field 'llRemember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sms, "field 'tv_sms' and method 'onViewClicked'");
    target.tv_sms = finder.castView(view, R.id.tv_sms, "field 'tv_sms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two underline views are stored as plain View, with no cast and no listener;
    // LoginActivity only recolors them.
    view = finder.findRequiredView(source, R.id.v_username_bottomView, "field 'v_username_bottomView'");
    target.v_username_bottomView = view;
    view = finder.findRequiredView(source, R.id.v_sms_bottomView, "field 'v_sms_bottomView'");
    target.v_sms_bottomView = view;
    view = finder.findRequiredView(source, R.id.tv_userProtocol_1, "field 'tv_userProtocol_1' and method 'onViewClicked'");
    target.tv_userProtocol_1 = finder.castView(view, R.id.tv_userProtocol_1, "field 'tv_userProtocol_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_userProtocol_2, "field 'tv_userProtocol_2' and method 'onViewClicked'");
    target.tv_userProtocol_2 = finder.castView(view, R.id.tv_userProtocol_2, "field 'tv_userProtocol_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WeChat button has no field, only a listener, so unbind skips it.
    view = finder.findRequiredView(source, R.id.tv_wxregister, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.etUsername = null;
    target.etPassword = null;
    target.tvPwForget = null;
    target.llLogin = null;
    target.llRemember = null;
    target.tv_sms = null;
    target.v_username_bottomView = null;
    target.v_sms_bottomView = null;
    target.tv_userProtocol_1 = null;
    target.tv_userProtocol_2 = null;
  }
}
