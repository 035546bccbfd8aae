/*
 * Binds the five EditText fields and the submit button of the form activity. The button also gets
 * a click listener that forwards to onViewClicked. unbind clears the six fields.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class TixianYhkActivity$$ViewBinder<T extends TixianYhkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listener below captures it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.etXm = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_xm, "field 'etXm'"), R.id.et_xm, "field 'etXm'");
    target.etYh = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_yh, "field 'etYh'"), R.id.et_yh, "field 'etYh'");
    target.etZh = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_zh, "field 'etZh'"), R.id.et_zh, "field 'etZh'");
    target.etKh = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_kh, "field 'etKh'"), R.id.et_kh, "field 'etKh'");
    target.etJe = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_je, "field 'etJe'"), R.id.et_je, "field 'etJe'");
    // The button is looked up once, and that same view both fills btShenqing and receives the
    // listener.
    View view = (View) finder.findRequiredView(source, R.id.bt_shenqing, "field 'btShenqing' and method 'onViewClicked'");
    target.btShenqing = (Button) finder.castView(view, R.id.bt_shenqing, "field 'btShenqing'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs. A quick
    // double tap therefore leads to one onViewClicked call and one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.etXm = null;
    target.etYh = null;
    target.etZh = null;
    target.etKh = null;
    target.etJe = null;
    target.btShenqing = null;
  }
}
