/*
 * Binds the fragment's two views. bind looks up the list and the pull-to-refresh layout in the
 * inflated source through the ButterKnife finder, which throws if a required id is missing. It
 * then casts each view into the target's package-private field. unbind sets both fields back to
 * null so the fragment no longer holds the views.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class HomeCenterFragmentDemo$$ViewBinder<T extends HomeCenterFragmentDemo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rcv_homeCenter, "field 'rcv_homeCenter'");
    target.rcv_homeCenter = (RecyclerView) finder.castView(view, R.id.rcv_homeCenter, "field 'rcv_homeCenter'");
    view = (View) finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rcv_homeCenter = null;
    target.swipeLayout = null;
  }
}
