/*
 * Connects the rating bar, comment box, submit button and title text of a GoPingjiaActivity to its
 * layout by id, and routes submit clicks to onViewClicked.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class GoPingjiaActivity$$ViewBinder<T extends GoPingjiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simpleRatingBar, "field 'simpleRatingBar'");
    target.simpleRatingBar = finder.castView(view, R.id.simpleRatingBar, "field 'simpleRatingBar'");
    view = finder.findRequiredView(source, R.id.et_pingjia, "field 'etPingjia'");
    target.etPingjia = finder.castView(view, R.id.et_pingjia, "field 'etPingjia'");
    // The lookup description names both the field and the click method, because this one view
    // serves both roles.
    view = finder.findRequiredView(source, R.id.bt_pingjia, "field 'btPingjia' and method 'onViewClicked'");
    target.btPingjia = finder.castView(view, R.id.bt_pingjia, "field 'btPingjia'");
    // DebouncingOnClickListener passes clicks through doClick to target.onViewClicked while
    // dropping rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override
  public void unbind(T target) {
    target.simpleRatingBar = null;
    target.etPingjia = null;
    target.btPingjia = null;
    target.tv_title = null;
  }
}
