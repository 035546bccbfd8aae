/*
 * Binds and releases the two views that TaocanBottomFragment2 uses. bind looks up each required
 * view by its id in source and casts it into the target's field. unbind sets both fields back to
 * null so the fragment no longer holds those views.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.taocan;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XListView;

public class TaocanBottomFragment2$$ViewBinder<T extends TaocanBottomFragment2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      target.xlistview = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'"), R.id.xlistview, "field 'xlistview'");
      target.viewEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'"), R.id.view_empty, "field 'viewEmpty'");
    }

    @Override
    public void unbind(T target) {
      target.xlistview = null;
      target.viewEmpty = null;
    }
}
