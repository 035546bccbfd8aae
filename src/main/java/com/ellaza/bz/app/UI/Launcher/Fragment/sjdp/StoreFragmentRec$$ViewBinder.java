/*
 * Connects StoreFragmentRec's three view fields to the views with ids rl_bg, iv_bg and
 * recv_storeList in the inflated layout. bind looks up each id as a required view and casts it to
 * the field's type. unbind sets the same three fields back to null.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.sjdp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class StoreFragmentRec$$ViewBinder<T extends StoreFragmentRec> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent, so the layout
        // must contain all three ids.
        view = (View) finder.findRequiredView(source, R.id.rl_bg, "field 'rl_bg'");
        target.rl_bg = (LinearLayout) finder.castView(view, R.id.rl_bg, "field 'rl_bg'");
        view = (View) finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
        target.iv_bg = (ImageView) finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
        view = (View) finder.findRequiredView(source, R.id.recv_storeList, "field 'recv_storeList'");
        target.recv_storeList = (RecyclerView) finder.castView(view, R.id.recv_storeList, "field 'recv_storeList'");
    }

    @Override
    public void unbind(T target) {
        target.rl_bg = null;
        target.iv_bg = null;
        target.recv_storeList = null;
    }
}
