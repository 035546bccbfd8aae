/*
 * Connects the views of the single-card detail layout to the fields of a
 * SingleCardDetail2_Activity, or a subclass of it, and wires its click handlers.
 * ButterKnife.bind(activity) locates this class by its name and calls bind. bind looks up each
 * view by resource id in source, casts it to the target field's type and stores it. The buy button
 * and the store and share tab buttons all forward clicks to target.onViewClicked, which has to
 * tell them apart by the View it receives. unbind sets every field that bind assigned back to
 * null, so it only makes sense after bind.
 */
package com.ellaza.bz.app.UI.Shop;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.RushBuyCountDownTimerView;

import master.flame.danmaku.ui.widget.DanmakuView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The type parameter lets one binder serve SingleCardDetail2_Activity and any subclass; every
 * field it writes must be non-private on that class and declared with a type the found view can be
 * cast to.
 */
public class SingleCardDetail2_Activity$$ViewBinder<T extends SingleCardDetail2_Activity> implements ButterKnife.ViewBinder<T> {

    /**
     * Views are looked up one at a time in the order below. findRequiredView throws as soon as an
     * id is absent from source, and castView throws if the view is not of the field's type. A
     * layout change that drops or retypes a view therefore fails here, with the quoted field name
     * in the message, and fields earlier in the list stay assigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.nestedScrollView = finder.castView((View) finder.findRequiredView(source, R.id.nestedScrollView,
                "field 'nestedScrollView'"), R.id.nestedScrollView, "field 'nestedScrollView'");
        target.ll_topBar = finder.castView((View) finder.findRequiredView(source, R.id.ll_topBar, "field 'll_topBar'"), R.id.ll_topBar,
                "field 'll_topBar'");
        // view_statusBar, v_potentialVip, v_nowVip and view_bottom_gray are plain View fields, so
        // they skip castView and need no type check.
        target.view_statusBar = (View) finder.findRequiredView(source, R.id.view_statusBar, "field 'view_statusBar'");
        target.ll_topimgarray = finder.castView((View) finder.findRequiredView(source, R.id.ll_topimgarray, "field 'll_topimgarray'"),
                R.id.ll_topimgarray, "field 'll_topimgarray'");
        target.rv_list = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'"), R.id.rv_list, "field 'rv_list'");
        // Several field names differ from their ids, for example titxt from tv_shop_title,
        // oldPrice from tv_oldPrices and validTxt from tv_validityDate. The quoted description
        // always names the field, so an error points at the field rather than the id.
        target.titxt = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_title, "field 'titxt'"), R.id.tv_shop_title,
                "field 'titxt'");
        target.newPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_newPrice, "field 'newPrice'"), R.id.tv_newPrice,
                "field 'newPrice'");
        target.oldPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_oldPrices, "field 'oldPrice'"), R.id.tv_oldPrices,
                "field 'oldPrice'");
        target.validTxt = finder.castView((View) finder.findRequiredView(source, R.id.tv_validityDate, "field 'validTxt'"),
                R.id.tv_validityDate, "field 'validTxt'");
        target.inventoryTxt = finder.castView((View) finder.findRequiredView(source, R.id.tv_inventory, "field 'inventoryTxt'"),
                R.id.tv_inventory, "field 'inventoryTxt'");
        target.salesNumTxt = finder.castView((View) finder.findRequiredView(source, R.id.tv_salesNum, "field 'salesNumTxt'"), R.id.tv_salesNum,
                "field 'salesNumTxt'");
        target.descriptionTxt = finder.castView((View) finder.findRequiredView(source, R.id.descriptionTxt, "field 'descriptionTxt'"),
                R.id.descriptionTxt, "field 'descriptionTxt'");
        target.finishView = finder.castView((View) finder.findRequiredView(source, R.id.tips_finish, "field 'finishView'"), R.id.tips_finish,
                "field 'finishView'");
        target.runingView = finder.castView((View) finder.findRequiredView(source, R.id.tips_runing, "field 'runingView'"), R.id.tips_runing,
                "field 'runingView'");
        target.containingView = finder.castView((View) finder.findRequiredView(source, R.id.containingView, "field 'containingView'"),
                R.id.containingView, "field 'containingView'");
        target.containingView2 = finder.castView((View) finder.findRequiredView(source, R.id.containingView2, "field 'containingView2'"),
                R.id.containingView2, "field 'containingView2'");
        target.ll_imgarray = finder.castView((View) finder.findRequiredView(source, R.id.ll_imgarray, "field 'll_imgarray'"), R.id.ll_imgarray,
                "field 'll_imgarray'");
        target.timeCount = finder.castView((View) finder.findRequiredView(source, R.id.timeCount, "field 'timeCount'"), R.id.timeCount,
                "field 'timeCount'");
        target.guanzhurenshu = finder.castView((View) finder.findRequiredView(source, R.id.guanzhurenshu, "field 'guanzhurenshu'"),
                R.id.guanzhurenshu, "field 'guanzhurenshu'");
        target.redView = finder.castView((View) finder.findRequiredView(source, R.id.redView, "field 'redView'"), R.id.redView, "field 'redView'");
        target.redView2 = finder.castView((View) finder.findRequiredView(source, R.id.redView2, "field 'redView2'"), R.id.redView2,
                "field 'redView2'");

        // This group of nine fields is bound as one block and cleared as a matching block in
        // unbind; keeping the two lists aligned is what lets unbind release every view that bind
        // set.
        target.ll_potentialVip = finder.castView((View) finder.findRequiredView(source, R.id.ll_potentialVip, "field 'll_potentialVip'"), R.id
                .ll_potentialVip, "field 'll_potentialVip'");
        target.ll_nowVip = finder.castView((View) finder.findRequiredView(source, R.id.ll_nowVip, "field 'll_nowVip'"), R.id
                .ll_nowVip, "field 'll_nowVip'");
        target.ll_phb_bottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_phb_bottom, "field 'll_phb_bottom'"), R.id
                .ll_phb_bottom, "field 'll_phb_bottom'");
        target.tv_chakangengduo = finder.castView((View) finder.findRequiredView(source, R.id.tv_chakangengduo, "field 'tv_chakangengduo'"), R.id
                .tv_chakangengduo, "field 'tv_chakangengduo'");
        target.tv_wodefenxiang = finder.castView((View) finder.findRequiredView(source, R.id.tv_wodefenxiang, "field 'tv_wodefenxiang'"), R.id
                .tv_wodefenxiang, "field 'tv_wodefenxiang'");
        target.tv_potentialVip = finder.castView((View) finder.findRequiredView(source, R.id.tv_potentialVip, "field 'tv_potentialVip'"), R.id
                .tv_potentialVip, "field 'tv_potentialVip'");
        target.tv_nowVip = finder.castView((View) finder.findRequiredView(source, R.id.tv_nowVip, "field 'tv_nowVip'"), R.id
                .tv_nowVip, "field 'tv_nowVip'");
        target.v_potentialVip = (View) finder.findRequiredView(source, R.id.v_potentialVip, "field 'v_potentialVip'");
        target.v_nowVip = (View) finder.findRequiredView(source, R.id.v_nowVip, "field 'v_nowVip'");

        // danmakuView and gif_share take their types from the activity's fields; castView is what
        // checks, at bind time rather than at first use, that the layout widget really has that
        // type.
        target.danmakuView = finder.castView((View) finder.findRequiredView(source, R.id.danmakuView, "field 'danmakuView'"), R.id
                .danmakuView, "field 'danmakuView'");
        target.rl_music = finder.castView((View) finder.findRequiredView(source, R.id.rl_music, "field 'rl_music'"), R.id
                        .rl_music,
                "field 'rl_music'");
        target.rl_share = finder.castView((View) finder.findRequiredView(source, R.id.rl_share, "field 'rl_share'"), R.id
                        .rl_share,
                "field 'rl_share'");
        target.rl_goBottom = finder.castView((View) finder.findRequiredView(source, R.id.rl_goBottom, "field 'rl_goBottom'"), R.id
                        .rl_goBottom,
                "field 'rl_goBottom'");
        target.rl_goTop = finder.castView((View) finder.findRequiredView(source, R.id.rl_goTop, "field 'rl_goTop'"), R.id
                        .rl_goTop,
                "field 'rl_goTop'");
        target.gif_share = finder.castView((View) finder.findRequiredView(source, R.id.gif_share, "field 'gif_share'"), R.id
                        .gif_share,
                "field 'gif_share'");
        // tv_goBuy is both a field and a click source, so it is fetched once into the local view,
        // cast for the field, and then given the listener; the same local is reused below for the
        // tab buttons.
        View view = (View) finder.findRequiredView(source, R.id.tv_goBuy, "field 'tvGoBuy' and method 'onViewClicked'");
        target.tvGoBuy = finder.castView(view, R.id.tv_goBuy, "field 'tvGoBuy'");
        // DebouncingOnClickListener ignores further clicks, on this or any other such listener,
        // until a runnable it posts to the view has run, so two taps landing before then give one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llBuy0 to llBuy3 are bound in the order 1, 0, 2, 3; that order only decides which
        // missing id is reported first.
        target.llBuy1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_buy_1, "field 'llBuy1'"), R.id.ll_buy_1, "field 'llBuy1'");
        target.llBuy0 = finder.castView((View) finder.findRequiredView(source, R.id.ll_buy_0, "field 'llBuy0'"), R.id.ll_buy_0, "field 'llBuy0'");
        target.llBuy2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_buy_2, "field 'llBuy2'"), R.id.ll_buy_2, "field 'llBuy2'");
        target.llBuy3 = finder.castView((View) finder.findRequiredView(source, R.id.ll_buy_3, "field 'llBuy3'"), R.id.ll_buy_3, "field 'llBuy3'");
        target.ll_singlecard_line1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_singlecard_line1, "field 'll_singlecard_line1'"), R.id
                .ll_singlecard_line1, "field 'll_singlecard_line1'");
        target.ll_singlecard_line2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_singlecard_line2, "field 'll_singlecard_line2'"), R.id
                .ll_singlecard_line2, "field 'll_singlecard_line2'");
        target.goneImg = finder.castView((View) finder.findRequiredView(source, R.id.goneImg, "field 'goneImg'"), R.id
                        .goneImg, "field 'goneImg'");
        // view_bottom_gray is assigned straight from findRequiredView with no explicit cast; it
        // still fails here if the id is missing.
        target.view_bottom_gray =  finder.findRequiredView(source, R.id.view_bottom_gray, "field 'view_bottom_gray'");
        target.ll_bottom_submit = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom_submit, "field 'll_bottom_submit'"), R.id.ll_bottom_submit, "field 'll_bottom_submit'");


        // Btn_tab_store and Btn_tab_share get only listeners and no fields, so unbind has nothing
        // to clear for them, and the activity reaches them only through the View passed to
        // onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.Btn_tab_store, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.Btn_tab_share, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls each view field that bind assigned so the activity no longer refers to the view tree;
     * the click listeners set in bind stay attached to their views and still hold target.
     */
    @Override
    public void unbind(T target) {
        target.nestedScrollView = null;
        target.ll_topBar = null;
        target.view_statusBar = null;
        target.ll_topimgarray = null;
        target.rv_list = null;
        target.titxt = null;
        target.newPrice = null;
        target.oldPrice = null;
        target.validTxt = null;
        target.inventoryTxt = null;
        target.salesNumTxt = null;
        target.descriptionTxt = null;
        target.finishView = null;
        target.runingView = null;
        target.containingView = null;
        target.containingView2 = null;
        target.ll_imgarray = null;
        target.timeCount = null;
        target.guanzhurenshu = null;
        target.redView = null;
        target.redView2 = null;

        target.ll_potentialVip = null;
        target.ll_nowVip = null;
        target.ll_phb_bottom = null;
        target.tv_chakangengduo = null;
        target.tv_wodefenxiang = null;
        target.tv_potentialVip = null;
        target.tv_nowVip = null;
        target.v_potentialVip = null;
        target.v_nowVip = null;

        target.danmakuView = null;
        target.rl_music = null;
        target.rl_share = null;
        target.rl_goBottom = null;
        target.rl_goTop = null;
        target.gif_share = null;
        target.tvGoBuy = null;
        target.llBuy1 = null;
        target.llBuy0 = null;
        target.llBuy2 = null;
        target.llBuy3 = null;

        target.ll_singlecard_line1 = null;
        target.ll_singlecard_line2 = null;
        target.goneImg = null;
        target.view_bottom_gray = null;
        target.ll_bottom_submit = null;
    }
}
