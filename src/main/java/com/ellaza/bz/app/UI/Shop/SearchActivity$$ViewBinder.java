/*
 * Connects SearchActivity's view fields and click handler to its inflated layout through
 * ButterKnife. bind looks up each required view by id in the source, casts it and assigns it to
 * the matching field. It then gives three views debouncing click listeners that all route to
 * onViewClicked, which tells them apart by view id. unbind clears the five view fields but leaves
 * the listeners on the views.
 */
package com.ellaza.bz.app.UI.Shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xflowlayout.XCFlowLayout;

public class SearchActivity$$ViewBinder<T extends com.ellaza.bz.app.UI.Shop.SearchActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the field, when the id is absent from the source.
        // castView throws when the view has another type. Either way, a layout that no longer
        // matches the activity fails here at bind time rather than later with a null field.
        target.xflowlayout = (XCFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.xflowlayout, "field 'xflowlayout'"), R.id.xflowlayout, "field 'xflowlayout'");
        target.lvSearchHotList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_search_hot_list, "field 'lvSearchHotList'"), R.id.lv_search_hot_list, "field 'lvSearchHotList'");
        target.llHotSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_hot_search, "field 'llHotSearch'"), R.id.ll_hot_search, "field 'llHotSearch'");
        target.llHistorySearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_history_search, "field 'llHistorySearch'"), R.id.ll_history_search, "field 'llHistorySearch'");
        target.etSearchKey = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search_key, "field 'etSearchKey'"), R.id.et_search_key, "field 'etSearchKey'");
        ((View) finder.findRequiredView(source, R.id.tv_delete_history, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.Nav_left, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, so the target must not touch these views after unbind.
        target.xflowlayout = null;
        target.lvSearchHotList = null;
        target.llHotSearch = null;
        target.llHistorySearch = null;
        target.etSearchKey = null;
    }
}
