/*
 * Wires the order screen's views into OrderActivity's fields and sends their clicks to the
 * activity's single onViewClicked handler. bind runs once the layout exists. It looks up each
 * required view by id, casts it to the field's declared type and, for clickable views, attaches a
 * debouncing listener that passes the view itself so the handler can switch on its id. unbind
 * nulls the fields that bind set, so it only makes sense after bind; it leaves the click listeners
 * attached to the views.
 */
package com.ellaza.bz.app.UI.Order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;
import com.ellaza.bz.app.Widget.customNumKeyView.CustomNumKeyView;

/**
 * The type parameter lets ButterKnife bind OrderActivity or any subclass of it through this one
 * binder.
 */
public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted description strings only label the field or method in the exception that
     * findRequiredView or castView raises when an id is missing from the layout or the view has an
     * incompatible type, so a renamed field needs its string updated to keep such errors readable.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every view that needs both a field and a listener, so each listener goes on
        // the view found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_daijinjuantitle, "field 'tv_daijinjuantitle' and method 'onViewClicked'");
        target.tv_daijinjuantitle = finder.castView(view, R.id.tv_daijinjuantitle, "field 'tv_daijinjuantitle'");
        // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
        // previous one has been handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view rather than a fixed id, so onViewClicked must handle
                // every id registered in this method.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_daijinjuantitle, "field 'iv_daijinjuantitle' and method 'onViewClicked'");
        target.iv_daijinjuantitle = finder.castView(view, R.id.iv_daijinjuantitle, "field 'iv_daijinjuantitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here to tvResidueMoney the views only display values, so each found view goes
        // straight into castView with no listener.
        target.alistviw = finder.castView((View) finder.findRequiredView(source, R.id.alistviw, "field 'alistviw'"), R.id.alistviw, "field 'alistviw'");
        target.tvRedbag = finder.castView((View) finder.findRequiredView(source, R.id.tv_redbag, "field 'tvRedbag'"), R.id.tv_redbag, "field 'tvRedbag'");
        target.tvOrderPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'"), R.id.tv_order_price, "field 'tvOrderPrice'");
        target.tvDiscountsPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_discounts_price, "field 'tvDiscountsPrice'"), R.id.tv_discounts_price, "field 'tvDiscountsPrice'");
        target.tvFinishPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_finish_price, "field 'tvFinishPrice'"), R.id.tv_finish_price, "field 'tvFinishPrice'");
        target.tvResidueMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_residue_money, "field 'tvResidueMoney'"), R.id.tv_residue_money, "field 'tvResidueMoney'");
        view = (View) finder.findRequiredView(source, R.id.ll_wechatPay, "field 'llWechatPay' and method 'onViewClicked'");
        target.llWechatPay = finder.castView(view, R.id.ll_wechatPay, "field 'llWechatPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_residuePay, "field 'llResiduePay' and method 'onViewClicked'");
        target.llResiduePay = finder.castView(view, R.id.ll_residuePay, "field 'llResiduePay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'"), R.id.tv_user_phone, "field 'tvUserPhone'");
        target.tvUserAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'"), R.id.tv_user_address, "field 'tvUserAddress'");
        target.llAddressShow = finder.castView((View) finder.findRequiredView(source, R.id.ll_address_show, "field 'llAddressShow'"), R.id.ll_address_show, "field 'llAddressShow'");
        target.llAddressHide = finder.castView((View) finder.findRequiredView(source, R.id.ll_address_hide, "field 'llAddressHide'"), R.id.ll_address_hide, "field 'llAddressHide'");
        view = (View) finder.findRequiredView(source, R.id.ll_redbag, "field 'llRedbag' and method 'onViewClicked'");
        target.llRedbag = finder.castView(view, R.id.ll_redbag, "field 'llRedbag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.uName = finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'uName'"), R.id.et_name, "field 'uName'");
        target.uPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'uPhone'"), R.id.et_phone, "field 'uPhone'");
        target.uAddress = finder.castView((View) finder.findRequiredView(source, R.id.et_address, "field 'uAddress'"), R.id.et_address, "field 'uAddress'");
        target.ll_view_no = finder.castView((View) finder.findRequiredView(source, R.id.ll_view_no, "field 'll_view_no'"), R.id.ll_view_no, "field 'll_view_no'");
        view = (View) finder.findRequiredView(source, R.id.tv_minus, "field 'tv_minus' and method 'onViewClicked'");
        target.tv_minus = finder.castView(view, R.id.tv_minus, "field 'tv_minus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_num, "field 'et_num' and method 'onViewClicked'");
        target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
        target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.customNumKey = finder.castView((View) finder.findRequiredView(source, R.id.customNumKey, "field 'customNumKey'"), R.id.customNumKey, "field 'customNumKey'");
        // view_gray is declared as a plain View, so it is assigned without castView; its click
        // listener is set by OrderActivity.initViews, not here.
        target.view_gray = (View) finder.findRequiredView(source, R.id.view_gray, "field 'view_gray'");
        target.customNum = finder.castView((View) finder.findRequiredView(source, R.id.customNum, "field 'customNum'"), R.id.customNum, "field 'customNum'");
        ((View)finder.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // The address row and the submit button have no field in the activity; they are looked
            // up only to attach listeners, which is why unbind has nothing to clear for them.
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the fields in the same order bind assigned them, so the activity drops its view
     * references once the views are torn down.
     */
    @Override
    public void unbind(T target) {
        target.tv_daijinjuantitle = null;
        target.iv_daijinjuantitle = null;
        target.alistviw = null;
        target.tvRedbag = null;
        target.tvOrderPrice = null;
        target.tvDiscountsPrice = null;
        target.tvFinishPrice = null;
        target.tvResidueMoney = null;
        target.llWechatPay = null;
        target.llResiduePay = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.tvUserAddress = null;
        target.llAddressShow = null;
        target.llAddressHide = null;
        target.llRedbag = null;
        target.uName = null;
        target.uPhone = null;
        target.uAddress = null;
        target.ll_view_no = null;
        target.tv_minus = null;
        target.et_num = null;
        target.tv_add = null;
        target.customNumKey = null;
        target.view_gray = null;
        target.customNum = null;
    }
}
