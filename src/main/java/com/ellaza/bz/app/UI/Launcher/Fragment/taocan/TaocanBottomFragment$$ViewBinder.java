/*
 * Binds the fragment's list and empty-state fields to the views with ids xlistview and view_empty
 * in the given source. It fails with the quoted field name when a view is missing, and clears both
 * fields on unbind.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.taocan;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XListView;

public class TaocanBottomFragment$$ViewBinder<T extends com.ellaza.bz.app.UI.Launcher.Fragment.taocan.TaocanBottomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.<XListView>castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.<LinearLayout>castView(view, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, the fragment must not use either view until it is bound again.
    target.xlistview = null;
    target.viewEmpty = null;
  }
}
