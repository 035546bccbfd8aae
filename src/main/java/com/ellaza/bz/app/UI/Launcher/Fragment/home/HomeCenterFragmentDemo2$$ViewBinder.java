/*
 * Connects the fragment's list and pull-to-refresh views. bind finds each required view in the
 * source by its id, casts it and stores it in the target's field. unbind sets both fields to null
 * so the target drops the views.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class HomeCenterFragmentDemo2$$ViewBinder<T extends com.ellaza.bz.app.UI.Launcher.Fragment.home.HomeCenterFragmentDemo2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcv_homeCenter, "field 'rcv_homeCenter'");
        target.rcv_homeCenter = (RecyclerView) finder.castView(view, R.id.rcv_homeCenter, "field 'rcv_homeCenter'");
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
        target.swipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    }

    @Override
    public void unbind(T target) {
        target.rcv_homeCenter = null;
        target.swipeLayout = null;
    }
}
