/*
 * Connects the screen's layout views to the activity's fields and sends their clicks to a single
 * handler. bind looks up each required view by id in source through finder, casts it to the
 * field's type and stores it on the target. For clickable views it also attaches a debouncing
 * listener that calls target.onViewClicked. unbind sets every field that bind assigned back to
 * null. bind must run after the content view is set, so that source already holds every id it
 * looks up.
 */
package com.ellaza.bz.app.UI.Shop;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.RushBuyCountDownTimerView;
import com.ellaza.bz.app.Widget.xlistview.XListView;

/**
 * T is bounded by ShopDetails2_Activity, so the binder also serves subclasses. Every field it
 * writes is package-private on that activity, which lets it assign them directly without
 * reflection.
 */
public class ShopDetails2_Activity$$ViewBinder<T extends ShopDetails2_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast in a fixed order. If any one id is missing, finder fails at
   * that step and bind stops there, leaving the target partly bound. The quoted description
   * strings only feed those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener reads target instead of view, so
    // reassigning view later does not change the click handler already attached.
    View view;
    // The field is a plain View, so this lookup needs no castView step. The raw view from
    // findRequiredView is stored as it is.
    view = finder.findRequiredView(source, R.id.view_statusBar, "field 'view_statusBar'");
    target.view_statusBar = view;
    view = finder.findRequiredView(source, R.id.ll_topBar, "field 'll_topBar'");
    // castView checks the found view against the field's type. A view of the wrong type in the
    // layout fails here with the field named in the message, rather than with a bare
    // ClassCastException later.
    target.ll_topBar = (LinearLayout) finder.castView(view, R.id.ll_topBar, "field 'll_topBar'");
    view = finder.findRequiredView(source, R.id.ll_topimgarray, "field 'll_topimgarray'");
    target.ll_topimgarray = (LinearLayout) finder.castView(view, R.id.ll_topimgarray, "field 'll_topimgarray'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = (NestedScrollView) finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.ll_bottom_submit, "field 'll_bottom_submit'");
    target.ll_bottom_submit = (LinearLayout) finder.castView(view, R.id.ll_bottom_submit, "field 'll_bottom_submit'");
    view = finder.findRequiredView(source, R.id.ll_shopInfo_LineList, "field 'll_shopInfo_LineList'");
    target.ll_shopInfo_LineList = (LinearLayout) finder.castView(view, R.id.ll_shopInfo_LineList, "field 'll_shopInfo_LineList'");
    view = finder.findRequiredView(source, R.id.ll_shop_line1, "field 'll_shop_line1'");
    target.ll_shop_line1 = (LinearLayout) finder.castView(view, R.id.ll_shop_line1, "field 'll_shop_line1'");
    view = finder.findRequiredView(source, R.id.ll_shop_line11, "field 'll_shop_line11'");
    target.ll_shop_line11 = (LinearLayout) finder.castView(view, R.id.ll_shop_line11, "field 'll_shop_line11'");
    view = finder.findRequiredView(source, R.id.ll_shop_line2, "field 'll_shop_line2'");
    target.ll_shop_line2 = (LinearLayout) finder.castView(view, R.id.ll_shop_line2, "field 'll_shop_line2'");
    view = finder.findRequiredView(source, R.id.ll_shop_line3, "field 'll_shop_line3'");
    target.ll_shop_line3 = (LinearLayout) finder.castView(view, R.id.ll_shop_line3, "field 'll_shop_line3'");
    view = finder.findRequiredView(source, R.id.ll_shop_line5, "field 'll_shop_line5'");
    target.ll_shop_line5 = (LinearLayout) finder.castView(view, R.id.ll_shop_line5, "field 'll_shop_line5'");
    // The description names both the field and the method because this one view gets a field
    // assignment and a click listener. That way a missing id is reported against both.
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'll_evaluate' and method 'onViewClicked'");
    target.ll_evaluate = (LinearLayout) finder.castView(view, R.id.ll_evaluate, "field 'll_evaluate'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. Its enabled flag is shared across all such listeners, so a fast double
    // tap on two different buttons still yields only one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onViewClicked, which tells them apart with a
        // switch on view.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_buy_0, "field 'llBuy0'");
    target.llBuy0 = (LinearLayout) finder.castView(view, R.id.ll_buy_0, "field 'llBuy0'");
    view = finder.findRequiredView(source, R.id.ll_buy_1, "field 'llBuy1'");
    target.llBuy1 = (LinearLayout) finder.castView(view, R.id.ll_buy_1, "field 'llBuy1'");
    view = finder.findRequiredView(source, R.id.ll_buy_2, "field 'llBuy2'");
    target.llBuy2 = (LinearLayout) finder.castView(view, R.id.ll_buy_2, "field 'llBuy2'");
    view = finder.findRequiredView(source, R.id.ll_buy_4, "field 'llBuy4'");
    target.llBuy4 = (LinearLayout) finder.castView(view, R.id.ll_buy_4, "field 'llBuy4'");
    view = finder.findRequiredView(source, R.id.ll_buy_5, "field 'llBuy5'");
    target.llBuy5 = (LinearLayout) finder.castView(view, R.id.ll_buy_5, "field 'llBuy5'");
    view = finder.findRequiredView(source, R.id.ll_buy_6, "field 'llBuy6'");
    target.llBuy6 = (LinearLayout) finder.castView(view, R.id.ll_buy_6, "field 'llBuy6'");
    // The countdown view is stored so that loadShopInfo can feed it the remaining seconds when the
    // product is in the rush-buy state.
    view = finder.findRequiredView(source, R.id.timeCount, "field 'timeCount'");
    target.timeCount = (RushBuyCountDownTimerView) finder.castView(view, R.id.timeCount, "field 'timeCount'");
    view = finder.findRequiredView(source, R.id.goneImg, "field 'goneImg'");
    target.goneImg = (ImageView) finder.castView(view, R.id.goneImg, "field 'goneImg'");
    view = finder.findRequiredView(source, R.id.Btn_tab_store, "field 'BtnTabStore' and method 'onViewClicked'");
    target.BtnTabStore = (LinearLayout) finder.castView(view, R.id.Btn_tab_store, "field 'BtnTabStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_main_list_num, "field 'rl_main_list_num'");
    target.rl_main_list_num = (RelativeLayout) finder.castView(view, R.id.rl_main_list_num, "field 'rl_main_list_num'");
    view = finder.findRequiredView(source, R.id.main_list_num, "field 'mainListNum'");
    target.mainListNum = (TextView) finder.castView(view, R.id.main_list_num, "field 'mainListNum'");
    view = finder.findRequiredView(source, R.id.Btn_tab_cart, "field 'BtnTabCart' and method 'onViewClicked'");
    target.BtnTabCart = (LinearLayout) finder.castView(view, R.id.Btn_tab_cart, "field 'BtnTabCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Btn_tab_my, "field 'BtnTabMy' and method 'onViewClicked'");
    target.BtnTabMy = (LinearLayout) finder.castView(view, R.id.Btn_tab_my, "field 'BtnTabMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addCart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = (TextView) finder.castView(view, R.id.tv_addCart, "field 'tvAddCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goBuy, "field 'tvGoBuy' and method 'onViewClicked'");
    target.tvGoBuy = (TextView) finder.castView(view, R.id.tv_goBuy, "field 'tvGoBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_oldPrice, "field 'tv_oldPrice'");
    target.tv_oldPrice = (TextView) finder.castView(view, R.id.tv_oldPrice, "field 'tv_oldPrice'");
    view = finder.findRequiredView(source, R.id.tv_selfPrice, "field 'tv_selfPrice'");
    target.tv_selfPrice = (TextView) finder.castView(view, R.id.tv_selfPrice, "field 'tv_selfPrice'");
    view = finder.findRequiredView(source, R.id.tv_sharePrice, "field 'tv_sharePrice'");
    target.tv_sharePrice = (TextView) finder.castView(view, R.id.tv_sharePrice, "field 'tv_sharePrice'");
    view = finder.findRequiredView(source, R.id.tv_shop_title, "field 'tv_shop_title'");
    target.tv_shop_title = (TextView) finder.castView(view, R.id.tv_shop_title, "field 'tv_shop_title'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'llShop'");
    target.llShop = (LinearLayout) finder.castView(view, R.id.ll_shop, "field 'llShop'");
    view = finder.findRequiredView(source, R.id.lv_shop, "field 'lvShop'");
    // lvShop holds the related-items list. Its item clicks are wired separately in the activity,
    // not here.
    target.lvShop = (XListView) finder.castView(view, R.id.lv_shop, "field 'lvShop'");
    view = finder.findRequiredView(source, R.id.iv_store_img, "field 'iv_store_img'");
    target.iv_store_img = (ImageView) finder.castView(view, R.id.iv_store_img, "field 'iv_store_img'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = (TextView) finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = (TextView) finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    // These remaining views get only a click listener and no field. unbind therefore does not
    // touch them, and the activity can reach them only through onViewClicked's view argument.
    view = finder.findRequiredView(source, R.id.tv_goBuy4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_friend, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_group, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_store, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_allShop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_joinStore, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields assigned in bind so that the activity stops holding view references.
   * Listeners already set on the views stay attached to them.
   */
  @Override
  public void unbind(T target) {
    // The order mirrors bind. Any field added to bind needs a matching null assignment here, or it
    // keeps its view after unbind.
    target.view_statusBar = null;
    target.ll_topBar = null;
    target.ll_topimgarray = null;
    target.nestedScrollView = null;
    target.ll_bottom_submit = null;
    target.ll_shopInfo_LineList = null;
    target.ll_shop_line1 = null;
    target.ll_shop_line11 = null;
    target.ll_shop_line2 = null;
    target.ll_shop_line3 = null;
    target.ll_shop_line5 = null;
    target.ll_evaluate = null;
    target.llBuy0 = null;
    target.llBuy1 = null;
    target.llBuy2 = null;
    target.llBuy4 = null;
    target.llBuy5 = null;
    target.llBuy6 = null;
    target.timeCount = null;
    target.goneImg = null;
    target.BtnTabStore = null;
    target.rl_main_list_num = null;
    target.mainListNum = null;
    target.BtnTabCart = null;
    target.BtnTabMy = null;
    target.tvAddCart = null;
    target.tvGoBuy = null;
    target.tv_price = null;
    target.tv_oldPrice = null;
    target.tv_selfPrice = null;
    target.tv_sharePrice = null;
    target.tv_shop_title = null;
    target.tv_address = null;
    target.llShop = null;
    target.lvShop = null;
    target.iv_store_img = null;
    target.tvStoreName = null;
    target.tvComment = null;
  }
}
