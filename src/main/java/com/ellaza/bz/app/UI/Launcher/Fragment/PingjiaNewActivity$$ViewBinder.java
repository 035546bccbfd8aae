/*
 * Binds the list view and submit button from the inflated layout onto the activity's fields, and
 * routes button clicks to onViewClicked; unbind clears both fields.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XListView;

public class PingjiaNewActivity$$ViewBinder<T extends PingjiaNewActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.bt_pingjia, "field 'btPingjia' and method 'onViewClicked'");
    target.btPingjia = finder.castView(view, R.id.bt_pingjia, "field 'btPingjia'");
    // Clicks go through ButterKnife's debouncing listener, so a rapid double tap in the same frame
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.xlistview = null;
    target.btPingjia = null;
  }
}
