/*
 * Connects the my-address screen's layout to a MyAddressActivity by assigning twelve view fields
 * by id and attaching click listeners to six views. Every listener forwards the clicked view to
 * the activity's single onViewClicked handler, which tells the clicks apart by view id. unbind
 * clears the twelve fields but leaves the listeners on the views.
 */
package com.ellaza.bz.app.UI.Mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class MyAddressActivity$$ViewBinder<T extends MyAddressActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * target is final so the anonymous listeners below can capture it. Each required lookup fails
     * with its quoted description if the id is missing, and each cast fails if the view is not of
     * the field's type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_user_name_1, "field 'tvUserName1'");
        target.tvUserName1 = finder.castView(view, R.id.tv_user_name_1, "field 'tvUserName1'");
        view = finder.findRequiredView(source, R.id.tv_user_phone_1, "field 'tvUserPhone1'");
        target.tvUserPhone1 = finder.castView(view, R.id.tv_user_phone_1, "field 'tvUserPhone1'");
        view = finder.findRequiredView(source, R.id.tv_user_address_1, "field 'tvUserAddress1'");
        target.tvUserAddress1 = finder.castView(view, R.id.tv_user_address_1, "field 'tvUserAddress1'");
        view = finder.findRequiredView(source, R.id.tv_user_name_2, "field 'tvUserName2'");
        target.tvUserName2 = finder.castView(view, R.id.tv_user_name_2, "field 'tvUserName2'");
        view = finder.findRequiredView(source, R.id.tv_user_phone_2, "field 'tvUserPhone2'");
        target.tvUserPhone2 = finder.castView(view, R.id.tv_user_phone_2, "field 'tvUserPhone2'");
        view = finder.findRequiredView(source, R.id.tv_user_address_2, "field 'tvUserAddress2'");
        target.tvUserAddress2 = finder.castView(view, R.id.tv_user_address_2, "field 'tvUserAddress2'");
        // The two info rows and the two empty rows are each assigned to a field and also given a
        // click listener, so they appear both in the field list and in the handler's switch.
        view = finder.findRequiredView(source, R.id.ll_address_info_1, "field 'llAddressInfo1' and method 'onViewClicked'");
        target.llAddressInfo1 = finder.castView(view, R.id.ll_address_info_1, "field 'llAddressInfo1'");
        // The debouncing listener ignores repeated clicks that arrive before it re-enables itself
        // on the main thread, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_address_empty_1, "field 'llAddressEmpty1' and method 'onViewClicked'");
        target.llAddressEmpty1 = finder.castView(view, R.id.ll_address_empty_1, "field 'llAddressEmpty1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_address_info_2, "field 'llAddressInfo2' and method 'onViewClicked'");
        target.llAddressInfo2 = finder.castView(view, R.id.ll_address_info_2, "field 'llAddressInfo2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_address_empty_2, "field 'llAddressEmpty2' and method 'onViewClicked'");
        target.llAddressEmpty2 = finder.castView(view, R.id.ll_address_empty_2, "field 'llAddressEmpty2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_address_1, "field 'rlAddress1'");
        target.rlAddress1 = finder.castView(view, R.id.rl_address_1, "field 'rlAddress1'");
        view = finder.findRequiredView(source, R.id.rl_address_2, "field 'rlAddress2'");
        target.rlAddress2 = finder.castView(view, R.id.rl_address_2, "field 'rlAddress2'");
        // The two change buttons get only a listener and no field, which is why unbind has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.tv_change_1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_change_2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the twelve fields set in bind; the views keep their listeners, and those listeners
     * still hold the target.
     */
    @Override
    public void unbind(T target) {
        target.tvUserName1 = null;
        target.tvUserPhone1 = null;
        target.tvUserAddress1 = null;
        target.tvUserName2 = null;
        target.tvUserPhone2 = null;
        target.tvUserAddress2 = null;
        target.llAddressInfo1 = null;
        target.llAddressEmpty1 = null;
        target.llAddressInfo2 = null;
        target.llAddressEmpty2 = null;
        target.rlAddress1 = null;
        target.rlAddress2 = null;
    }
}
