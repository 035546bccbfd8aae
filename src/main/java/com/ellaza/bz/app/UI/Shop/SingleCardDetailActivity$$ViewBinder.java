/*
 * Connects the detail screen's fields to the views in its layout and routes three clickable views
 * to one click handler. bind looks up each view by resource id in the source, casts it to the
 * field's declared type and stores it on the target. It also attaches debouncing listeners to the
 * buy text and to the two tab buttons, and each listener forwards to target.onViewClicked. unbind
 * clears the stored fields again. bind must run before any code reads these fields, and unbind
 * leaves them null.
 */
package com.ellaza.bz.app.UI.Shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XListView;

import master.flame.danmaku.ui.widget.DanmakuView;

import pl.droidsonroids.gif.GifImageView;

public class SingleCardDetailActivity$$ViewBinder<T extends SingleCardDetailActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the inflated layout, with the quoted
   * description in the message, so a layout without one of these ids fails here rather than later.
   * The target is final because the anonymous listeners capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.xlistview = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'"), R.id.xlistview, "field 'xlistview'");
    // The buy text is looked up once and used twice: cast into the tvGoBuy field and given the
    // click listener.
    view = (View) finder.findRequiredView(source, R.id.tv_goBuy, "field 'tvGoBuy' and method 'onViewClicked'");
    target.tvGoBuy = (TextView) finder.castView(view, R.id.tv_goBuy, "field 'tvGoBuy'");
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // been handled, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBuy1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_buy_1, "field 'llBuy1'"), R.id.ll_buy_1, "field 'llBuy1'");
    target.llBuy0 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_buy_0, "field 'llBuy0'"), R.id.ll_buy_0, "field 'llBuy0'");
    target.llBuy2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_buy_2, "field 'llBuy2'"), R.id.ll_buy_2, "field 'llBuy2'");
    target.llBuy3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_buy_3, "field 'llBuy3'"), R.id.ll_buy_3, "field 'llBuy3'");
    target.danmakuView = (DanmakuView) finder.castView((View) finder.findRequiredView(source, R.id.danmakuView, "field 'danmakuView'"), R.id.danmakuView, "field 'danmakuView'");
    target.rl_music = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_music, "field 'rl_music'"), R.id.rl_music, "field 'rl_music'");
    target.rl_share = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_share, "field 'rl_share'"), R.id.rl_share, "field 'rl_share'");
    target.rl_goBottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_goBottom, "field 'rl_goBottom'"), R.id.rl_goBottom, "field 'rl_goBottom'");
    target.rl_goTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_goTop, "field 'rl_goTop'"), R.id.rl_goTop, "field 'rl_goTop'");
    target.gif_share = (GifImageView) finder.castView((View) finder.findRequiredView(source, R.id.gif_share, "field 'gif_share'"), R.id.gif_share, "field 'gif_share'");
    target.goneImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goneImg, "field 'goneImg'"), R.id.goneImg, "field 'goneImg'");
    // The two tab buttons get only a click listener and no field, which is why unbind has nothing
    // to clear for them.
    view = (View) finder.findRequiredView(source, R.id.Btn_tab_store, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.Btn_tab_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields assigned in bind are reset; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.xlistview = null;
    target.tvGoBuy = null;
    target.llBuy1 = null;
    target.llBuy0 = null;
    target.llBuy2 = null;
    target.llBuy3 = null;
    target.danmakuView = null;
    target.rl_music = null;
    target.rl_share = null;
    target.rl_goBottom = null;
    target.rl_goTop = null;
    target.gif_share = null;
    target.goneImg = null;
  }
}
