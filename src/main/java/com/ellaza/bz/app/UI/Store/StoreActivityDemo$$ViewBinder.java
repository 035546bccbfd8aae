/*
 * Assigns StoreActivityDemo's tab layout, pager, two content containers and header image from the
 * activity's view through ButterKnife, and routes clicks on ll_navhomne to onViewClicked. unbind
 * clears the five fields but leaves the click listener on the view.
 */
package com.ellaza.bz.app.UI.Store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.NoScrollViewPager;

public class StoreActivityDemo$$ViewBinder<T extends StoreActivityDemo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.xblyout = (XTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.xblyout, "field 'xblyout'"), R.id.xblyout, "field 'xblyout'");
    target.vp = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
    target.ll_more = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_more, "field 'll_more'"), R.id.ll_more, "field 'll_more'");
    target.ll_fragment = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_fragment, "field 'll_fragment'"), R.id.ll_fragment, "field 'll_fragment'");
    // The field name ivBg and the id iv_bg differ, so it is the id, not the field name, that must
    // match the layout.
    target.ivBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'"), R.id.iv_bg, "field 'ivBg'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_navhomne, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.xblyout = null;
    target.vp = null;
    target.ll_more = null;
    target.ll_fragment = null;
    target.ivBg = null;
  }
}
