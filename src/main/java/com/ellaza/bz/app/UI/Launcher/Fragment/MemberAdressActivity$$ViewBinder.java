/*
 * Connects the layout's views to the fields of a MemberAdressActivity and routes their clicks to
 * its onViewClicked method. bind runs once against the inflated source. For each id it looks the
 * view up through the finder, casts it to the field's type and stores it on the target, and six of
 * the views also get a click listener. unbind later sets every one of those fields back to null.
 * bind must run before the activity touches any of these fields, since they stay null until then.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

/**
 * The bound T lets one binder serve the activity or any subclass of it; ButterKnife.bind finds
 * this class by appending its suffix to the target's class name.
 */
public class MemberAdressActivity$$ViewBinder<T extends com.ellaza.bz.app.UI.Launcher.Fragment.MemberAdressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting the description, when the id is absent from the source,
        // so a layout missing any of these ids stops binding at the first one; castView likewise
        // reports a view of the wrong class.
        view = finder.findRequiredView(source, R.id.ll_buyTypeBg, "field 'll_buyTypeBg'");
        target.ll_buyTypeBg = finder.castView(view, R.id.ll_buyTypeBg, "field 'll_buyTypeBg'");
        // The description names the method as well as the field because this view also feeds
        // onViewClicked; every clickable id follows the same pattern.
        view = finder.findRequiredView(source, R.id.ll_yjdj, "field 'll_yjdj' and method 'onViewClicked'");
        target.ll_yjdj = finder.castView(view, R.id.ll_yjdj, "field 'll_yjdj'");
        // Each clickable view gets its own listener, but all of them forward to the single
        // onViewClicked, which tells them apart by id. The debouncing drops further clicks on any
        // debounced view until the main thread runs the re-enable step posted after this one, so a
        // quick double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_ddzq, "field 'll_ddzq' and method 'onViewClicked'");
        target.ll_ddzq = finder.castView(view, R.id.ll_ddzq, "field 'll_ddzq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_yunfei, "field 'll_yunfei'");
        target.ll_yunfei = finder.castView(view, R.id.ll_yunfei, "field 'll_yunfei'");
        view = finder.findRequiredView(source, R.id.v_redBottom_yjdj, "field 'v_redBottom_yjdj'");
        // The underline views are declared as plain View on the target, so they are stored without
        // a cast.
        target.v_redBottom_yjdj = view;
        view = finder.findRequiredView(source, R.id.v_redBottom_ddzq, "field 'v_redBottom_ddzq'");
        target.v_redBottom_ddzq = view;
        view = finder.findRequiredView(source, R.id.iv_address_management, "field 'iv_address_management' and method 'onViewClicked'");
        target.iv_address_management = finder.castView(view, R.id.iv_address_management, "field 'iv_address_management'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_moren, "field 'tv_moren'");
        target.tv_moren = finder.castView(view, R.id.tv_moren, "field 'tv_moren'");
        view = finder.findRequiredView(source, R.id.bt_address, "field 'bt_address' and method 'onViewClicked'");
        target.bt_address = finder.castView(view, R.id.bt_address, "field 'bt_address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
        target.tvSpec = finder.castView(view, R.id.tv_spec, "field 'tvSpec'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_deliverye, "field 'tvDeliverye'");
        target.tvDeliverye = finder.castView(view, R.id.tv_deliverye, "field 'tvDeliverye'");
        view = finder.findRequiredView(source, R.id.tv_favorprice, "field 'tvFavorprice'");
        target.tvFavorprice = finder.castView(view, R.id.tv_favorprice, "field 'tvFavorprice'");
        view = finder.findRequiredView(source, R.id.tv_beizhu, "field 'tvBeizhu'");
        // castView casts to the field's declared type, so the view under tv_beizhu must be an
        // EditText despite its tv prefix.
        target.tvBeizhu = finder.castView(view, R.id.tv_beizhu, "field 'tvBeizhu'");
        view = finder.findRequiredView(source, R.id.tv_oldprice, "field 'tvOldprice'");
        target.tvOldprice = finder.castView(view, R.id.tv_oldprice, "field 'tvOldprice'");
        view = finder.findRequiredView(source, R.id.tv_favorprice2, "field 'tvFavorprice2'");
        target.tvFavorprice2 = finder.castView(view, R.id.tv_favorprice2, "field 'tvFavorprice2'");
        view = finder.findRequiredView(source, R.id.tv_payprice, "field 'tvPayprice'");
        target.tvPayprice = finder.castView(view, R.id.tv_payprice, "field 'tvPayprice'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_address_no, "field 'llAddressNo'");
        target.llAddressNo = finder.castView(view, R.id.ll_address_no, "field 'llAddressNo'");
        view = finder.findRequiredView(source, R.id.ll_address_yes, "field 'llAddressYes' and method 'onViewClicked'");
        target.llAddressYes = finder.castView(view, R.id.ll_address_yes, "field 'llAddressYes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_usename, "field 'tvUsename'");
        target.tvUsename = finder.castView(view, R.id.tv_usename, "field 'tvUsename'");
        view = finder.findRequiredView(source, R.id.tv_cellphone, "field 'tvCellphone'");
        target.tvCellphone = finder.castView(view, R.id.tv_cellphone, "field 'tvCellphone'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_Aid, "field 'tvAid'");
        target.tvAid = finder.castView(view, R.id.tv_Aid, "field 'tvAid'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // their views and still reference the target.
        target.ll_buyTypeBg = null;
        target.ll_yjdj = null;
        target.ll_ddzq = null;
        target.ll_yunfei = null;
        target.v_redBottom_yjdj = null;
        target.v_redBottom_ddzq = null;
        target.iv_address_management = null;
        target.tv_moren = null;
        target.bt_address = null;
        target.ivImg = null;
        target.tvTitle = null;
        target.tvSpec = null;
        target.tvNum = null;
        target.tvPrice = null;
        target.tvDeliverye = null;
        target.tvFavorprice = null;
        target.tvBeizhu = null;
        target.tvOldprice = null;
        target.tvFavorprice2 = null;
        target.tvPayprice = null;
        target.tvSubmit = null;
        target.llAddressNo = null;
        target.llAddressYes = null;
        target.tvUsename = null;
        target.tvCellphone = null;
        target.tvAddress = null;
        target.tvAid = null;
    }
}
