/*
 * Binds the fragment's banner and horizontal list fields to the views with ids banner and gv_1 in
 * the given source. It fails with the quoted field name when a view is missing, and clears both
 * fields again on unbind.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.sjdp;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.horizontalListView.HorizontalListView;
import com.stx.xhb.xbanner.XBanner;

public class StoreZkFragment2$$ViewBinder<T extends com.ellaza.bz.app.UI.Launcher.Fragment.sjdp.StoreZkFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner_right'");
    target.banner_right = finder.<XBanner>castView(view, R.id.banner, "field 'banner_right'");
    view = finder.findRequiredView(source, R.id.gv_1, "field 'gridView'");
    target.gridView = finder.<HorizontalListView>castView(view, R.id.gv_1, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, the fragment must not use either view until it is bound again.
    target.banner_right = null;
    target.gridView = null;
  }
}
