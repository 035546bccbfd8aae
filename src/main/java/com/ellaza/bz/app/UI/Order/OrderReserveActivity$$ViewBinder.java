/*
 * Connects an OrderReserveActivity to its inflated layout. bind looks up each view the activity
 * uses by resource id, casts it to the field's type and stores it on the target. It also attaches
 * click listeners, and every one of them forwards to the single onViewClicked method. unbind
 * reverses the field part only, nulling each reference that bind set. bind must run before the
 * activity touches any of these fields; ButterKnife.bind(this) in the activity's processExtraData
 * finds this class by its name and calls it.
 */
package com.ellaza.bz.app.UI.Order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;

public class OrderReserveActivity$$ViewBinder<T extends OrderReserveActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * Every lookup here is required. findRequiredView throws with the quoted description if the id
     * is missing from source, and castView throws if the view found is not of the field's type. A
     * layout change that removes or retypes one of these views therefore fails at bind time, not
     * later. The description strings only feed those error messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Views that are only displayed are looked up and cast in one expression, because they
        // need no listener.
        target.ll_buyTypeBg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_buyTypeBg, "field 'll_buyTypeBg'"), R.id.ll_buyTypeBg, "field 'll_buyTypeBg'");
        // A view that is both a field and a click target is fetched once into a local and reused
        // for both the cast and the listener. Its description names both uses, so the error
        // message fits either one.
        View view = (View) finder.findRequiredView(source, R.id.ll_yjdj, "field 'll_yjdj' and method 'onViewClicked'");
        target.ll_yjdj = (LinearLayout) finder.castView(view, R.id.ll_yjdj, "field 'll_yjdj'");
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable has
        // run, so a quick double tap reaches onViewClicked once. The listener passes the clicked
        // view, and onViewClicked switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view1 = (View) finder.findRequiredView(source, R.id.ll_ddzq, "field 'll_ddzq' and method 'onViewClicked'");
        target.ll_ddzq = (LinearLayout) finder.castView(view1, R.id.ll_ddzq, "field 'll_ddzq'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_yunfei = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_yunfei, "field 'll_yunfei'"), R.id.ll_yunfei, "field 'll_yunfei'");
        target.v_redBottom_yjdj = (View) finder.findRequiredView(source, R.id.v_redBottom_yjdj, "field 'v_redBottom_yjdj'");
        target.v_redBottom_ddzq = (View) finder.findRequiredView(source, R.id.v_redBottom_ddzq, "field 'v_redBottom_ddzq'");
        // The locals view, view1 and view2 are reassigned for later views. Each listener captures
        // target rather than the local, so reusing a local does not change which method a listener
        // calls.
        view = (View) finder.findRequiredView(source, R.id.iv_address_management, "field 'iv_address_management' and method 'onViewClicked'");
        target.iv_address_management = (ImageView) finder.castView(view, R.id.iv_address_management, "field 'iv_address_management'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.ll_wechatPay, "field 'llWechatPay' and method 'onViewClicked'");
        target.llWechatPay = (LinearLayout) finder.castView(view2, R.id.ll_wechatPay, "field 'llWechatPay'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_residuePay, "field 'llResiduePay' and method 'onViewClicked'");
        target.llResiduePay = (LinearLayout) finder.castView(view, R.id.ll_residuePay, "field 'llResiduePay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast needs the layout to declare the app's own AutoListView class for this id; a
        // plain list view would make castView throw.
        target.alistviw = (AutoListView) finder.castView((View) finder.findRequiredView(source, R.id.alistviw, "field 'alistviw'"), R.id.alistviw, "field 'alistviw'");
        target.tv_shop_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'"), R.id.tv_shop_name, "field 'tv_shop_name'");
        // tv_submit is both a field and a click target. The activity changes its background to
        // show whether an address is set, and the click starts submission.
        view2 = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
        target.tv_submit = (TextView) finder.castView(view2, R.id.tv_submit, "field 'tv_submit'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_usename = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_usename, "field 'tv_usename'"), R.id.tv_usename, "field 'tv_usename'");
        target.tv_cellphone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cellphone, "field 'tv_cellphone'"), R.id.tv_cellphone, "field 'tv_cellphone'");
        target.tv_moren = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_moren, "field 'tv_moren'"), R.id.tv_moren, "field 'tv_moren'");
        target.tv_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'"), R.id.tv_address, "field 'tv_address'");
        target.llAddressNo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_address_no, "field 'llAddressNo'"), R.id.ll_address_no, "field 'llAddressNo'");
        view2 = (View) finder.findRequiredView(source, R.id.ll_address_yes, "field 'llAddressYes' and method 'onViewClicked'");
        target.llAddressYes = (LinearLayout) finder.castView(view2, R.id.ll_address_yes, "field 'llAddressYes'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_redbagNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_redbagNum, "field 'tv_redbagNum'"), R.id.tv_redbagNum, "field 'tv_redbagNum'");
        target.tv_redbagPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_redbagPrice, "field 'tv_redbagPrice'"), R.id.tv_redbagPrice, "field 'tv_redbagPrice'");
        view2 = (View) finder.findRequiredView(source, R.id.ll_redbagPrice, "field 'll_redbagPrice' and method 'onViewClicked'");
        target.ll_redbagPrice = (LinearLayout) finder.castView(view2, R.id.ll_redbagPrice, "field 'll_redbagPrice'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
        target.tv_yunfei = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yunfei, "field 'tv_yunfei'"), R.id.tv_yunfei, "field 'tv_yunfei'");
        target.tv_minusPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_minusPrice, "field 'tv_minusPrice'"), R.id.tv_minusPrice, "field 'tv_minusPrice'");
        target.tv_uPrice1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_uPrice1, "field 'tv_uPrice1'"), R.id.tv_uPrice1, "field 'tv_uPrice1'");
        target.tv_uPrice2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_uPrice2, "field 'tv_uPrice2'"), R.id.tv_uPrice2, "field 'tv_uPrice2'");
        target.tv_residuePay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_residuePay, "field 'tv_residuePay'"), R.id.tv_residuePay, "field 'tv_residuePay'");
        // ll_shop_name and bt_address get a listener but no field. unbind therefore has nothing to
        // clear for them, and the activity cannot reach these views except through onViewClicked.
        view2 = (View) finder.findRequiredView(source, R.id.ll_shop_name, "method 'onViewClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2 = (View) finder.findRequiredView(source, R.id.bt_address, "method 'onViewClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls the 27 field references that bind set, so the activity stops holding its views.
     * Listeners attached in bind are not removed and still point to target.
     */
    @Override
    public void unbind(T target) {
        target.ll_buyTypeBg = null;
        target.ll_yjdj = null;
        target.ll_ddzq = null;
        target.ll_yunfei = null;
        target.v_redBottom_yjdj = null;
        target.v_redBottom_ddzq = null;
        target.iv_address_management = null;
        target.llWechatPay = null;
        target.llResiduePay = null;
        target.alistviw = null;
        target.tv_shop_name = null;
        target.tv_submit = null;
        target.tv_usename = null;
        target.tv_cellphone = null;
        target.tv_moren = null;
        target.tv_address = null;
        target.llAddressNo = null;
        target.llAddressYes = null;
        target.tv_redbagNum = null;
        target.tv_redbagPrice = null;
        target.ll_redbagPrice = null;
        target.tv_price = null;
        target.tv_yunfei = null;
        target.tv_minusPrice = null;
        target.tv_uPrice1 = null;
        target.tv_uPrice2 = null;
        target.tv_residuePay = null;
    }
}
