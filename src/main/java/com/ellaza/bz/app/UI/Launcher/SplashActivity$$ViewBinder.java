/*
 * Binds the four splash ImageViews for ButterKnife. bind looks up each required id in the source
 * view and casts it into the matching field of SplashActivity. unbind sets the same four fields
 * back to null.
 */
package com.ellaza.bz.app.UI.Launcher;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

/** SplashActivity 的视图绑定 */
public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_Splash_Logo, "field 'iv_Splash_Logo'");
    target.iv_Splash_Logo = finder.castView(view, R.id.iv_Splash_Logo, "field 'iv_Splash_Logo'");
    view = finder.findRequiredView(source, R.id.iv_Splash_1, "field 'iv_Splash_1'");
    target.iv_Splash_1 = finder.castView(view, R.id.iv_Splash_1, "field 'iv_Splash_1'");
    view = finder.findRequiredView(source, R.id.iv_Splash_2, "field 'iv_Splash_2'");
    target.iv_Splash_2 = finder.castView(view, R.id.iv_Splash_2, "field 'iv_Splash_2'");
    view = finder.findRequiredView(source, R.id.iv_Splash_3, "field 'iv_Splash_3'");
    target.iv_Splash_3 = finder.castView(view, R.id.iv_Splash_3, "field 'iv_Splash_3'");
  }

  /**
   * After this runs, the four fields are null, so code that reads them, such as
   * SplashActivity.onResume, must run only while the views are bound.
   */
  @Override public void unbind(T target) {
    target.iv_Splash_Logo = null;
    target.iv_Splash_1 = null;
    target.iv_Splash_2 = null;
    target.iv_Splash_3 = null;
  }
}
