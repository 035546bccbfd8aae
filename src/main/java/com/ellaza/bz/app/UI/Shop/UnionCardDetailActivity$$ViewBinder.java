/*
 * Links the union card detail screen's views to the fields of a UnionCardDetailActivity, or a
 * subclass of it, and wires three click sources, then nulls those fields on unbind. bind finds
 * each view by id in source, casts it to the field's type and stores it. It throws with the quoted
 * field name when an id is missing or the type does not match. The buy button and the store and
 * share tab buttons all forward to target.onViewClicked, which has to tell them apart by view.
 */
package com.ellaza.bz.app.UI.Shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XListView;

import master.flame.danmaku.ui.widget.DanmakuView;

import pl.droidsonroids.gif.GifImageView;

public class UnionCardDetailActivity$$ViewBinder<T extends UnionCardDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.xlistview = finder.castView((View) finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'"), R.id.xlistview,
                "field 'xlistview'");
        // tv_goBuy is fetched once into the local view because it supplies both the tvGoBuy field
        // and a listener; the same local is then reused for the tab buttons.
        View view = (View) finder.findRequiredView(source, R.id.tv_goBuy, "field 'tvGoBuy' and method 'onViewClicked'");
        target.tvGoBuy = finder.castView(view, R.id.tv_goBuy, "field 'tvGoBuy'");
        // The debouncing listener ignores clicks on any such listener until a runnable it posts to
        // the view has run, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBuy1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_buy_1, "field 'llBuy1'"), R.id.ll_buy_1, "field 'llBuy1'");
        target.llBuy0 = finder.castView((View) finder.findRequiredView(source, R.id.ll_buy_0, "field 'llBuy0'"), R.id.ll_buy_0, "field 'llBuy0'");
        target.llBuy2 = finder.castView((View) finder.findRequiredView(source, R.id.ll_buy_2, "field 'llBuy2'"), R.id.ll_buy_2, "field 'llBuy2'");
        target.llBuy3 = finder.castView((View) finder.findRequiredView(source, R.id.ll_buy_3, "field 'llBuy3'"), R.id.ll_buy_3, "field 'llBuy3'");

        // priceView and priceText come from the view_price and priceTxt ids; any error names the
        // field, not the id.
        target.priceView = finder.castView((View) finder.findRequiredView(source, R.id.view_price, "field 'priceView'"), R.id.view_price, "field 'priceView'");
        target.priceText = finder.castView((View) finder.findRequiredView(source, R.id.priceTxt, "field 'priceText'"), R.id.priceTxt, "field 'priceText'");
        // xlistview2 is a second list alongside xlistview, and both are required in this layout.
        target.xlistview2 = finder.castView((View) finder.findRequiredView(source, R.id.xlistview2, "field 'xlistview2'"), R.id.xlistview2,
                "field 'xlistview2'");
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
        // The tab buttons get listeners but no fields, so unbind has nothing to release for them.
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
     * Clears each of the fifteen fields that bind set; the click listeners stay attached to their
     * views and keep a reference to target.
     */
    @Override
    public void unbind(T target) {
        target.xlistview = null;
        target.tvGoBuy = null;
        target.llBuy1 = null;
        target.llBuy0 = null;
        target.llBuy2 = null;
        target.llBuy3 = null;
        target.priceView = null;
        target.priceText = null;
        target.xlistview2 = null;
        target.danmakuView = null;
        target.rl_music = null;
        target.rl_share = null;
        target.rl_goBottom = null;
        target.rl_goTop = null;
        target.gif_share = null;
    }
}
