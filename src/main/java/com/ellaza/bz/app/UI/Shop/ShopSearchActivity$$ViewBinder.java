/*
 * Binds a ShopSearchActivity to its layout. bind looks up each view by id in source through the
 * finder, casts it to the type of the matching field and stores it there, and attaches click
 * handlers to three of the views. unbind clears the stored fields again. bind must therefore run
 * before the activity uses those fields.
 */
package com.ellaza.bz.app.UI.Shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShopSearchActivity$$ViewBinder<T extends ShopSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that includes the quoted description when the id is
        // not in the layout, so every view here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
        target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
        view = finder.findRequiredView(source, R.id.et_search_key, "field 'etSearchKey'");
        target.etSearchKey = finder.castView(view, R.id.et_search_key, "field 'etSearchKey'");
        view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
        target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
        // This view is both kept in a field and given a click handler, so the description names
        // both uses for the error message.
        view = finder.findRequiredView(source, R.id.et_search_key_clear, "field 'et_search_key_clear' and method 'onViewClicked'");
        target.et_search_key_clear = finder.castView(view, R.id.et_search_key_clear, "field 'et_search_key_clear'");
        // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a
        // double tap calls onViewClicked only once. All three handlers go to that same method,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_shopList, "field 'rl_shopList'");
        target.rl_shopList = finder.castView(view, R.id.rl_shopList, "field 'rl_shopList'");
        view = finder.findRequiredView(source, R.id.clear_all_records, "field 'clear_all_records'");
        target.clear_all_records = finder.castView(view, R.id.clear_all_records, "field 'clear_all_records'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
        target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
        view = finder.findRequiredView(source, R.id.fl_search_records, "field 'fl_search_records'");
        target.fl_search_records = finder.castView(view, R.id.fl_search_records, "field 'fl_search_records'");
        view = finder.findRequiredView(source, R.id.ll_history, "field 'll_history'");
        target.ll_history = finder.castView(view, R.id.ll_history, "field 'll_history'");
        // Nav_left and tv_cancel only get click handlers and are not stored in fields.
        view = finder.findRequiredView(source, R.id.Nav_left, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls each of the nine fields that bind set, so the activity stops holding the views. Click
     * listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.xlistview = null;
        target.etSearchKey = null;
        target.viewEmpty = null;
        target.et_search_key_clear = null;
        target.rl_shopList = null;
        target.clear_all_records = null;
        target.iv_arrow = null;
        target.fl_search_records = null;
        target.ll_history = null;
    }
}
