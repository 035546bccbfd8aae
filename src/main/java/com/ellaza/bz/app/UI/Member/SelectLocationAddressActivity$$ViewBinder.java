/*
 * Binds the activity's views by id into its fields and routes clicks on the search box and the
 * cancel text to the activity's onViewClicked; unbind clears the same fields.
 */
package com.ellaza.bz.app.UI.Member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class SelectLocationAddressActivity$$ViewBinder<T extends SelectLocationAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string is used in that error message.
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onViewClicked'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so one tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
        target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining views are bound as fields only and get no click listener.
        view = finder.findRequiredView(source, R.id.ll_map, "field 'll_map'");
        target.ll_map = finder.castView(view, R.id.ll_map, "field 'll_map'");
        view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
        target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
        view = finder.findRequiredView(source, R.id.rl_mapview, "field 'rl_mapview'");
        target.rl_mapview = finder.castView(view, R.id.rl_mapview, "field 'rl_mapview'");
        view = finder.findRequiredView(source, R.id.rv_poilist, "field 'rv_poilist'");
        target.rv_poilist = finder.castView(view, R.id.rv_poilist, "field 'rv_poilist'");
        view = finder.findRequiredView(source, R.id.rv_search_poilist, "field 'rv_search_poilist'");
        target.rv_search_poilist = finder.castView(view, R.id.rv_search_poilist, "field 'rv_search_poilist'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay on the views themselves.
        target.et_search = null;
        target.tv_cancle = null;
        target.ll_map = null;
        target.ll_search = null;
        target.rl_mapview = null;
        target.rv_poilist = null;
        target.rv_search_poilist = null;
    }
}
