/*
 * Attaches the views of a ShopDetailsActivity to its fields and sends six clickable views to its
 * onViewClicked method. bind looks up each view by resource id in the source, casts it to the
 * field's type and stores it on the target. Where a method is bound, it also adds a debouncing
 * click listener. unbind later clears the same fields. bind must run after the target's layout is
 * in place, because every lookup here is required.
 */
package com.ellaza.bz.app.UI.Shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

/**
 * The class is generic over T, so the same binder serves ShopDetailsActivity and any subclass of
 * it. ButterKnife finds this class by the target class name plus the $$ViewBinder suffix.
 */
public class ShopDetailsActivity$$ViewBinder<T extends ShopDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every view. Each lookup overwrites it, so each
    // setOnClickListener call must come right after the lookup of its own view and before the next
    // reassignment.
    View view;
    // findRequiredView fails with an error that carries the quoted description when the id is not
    // in source, so a layout missing any of these views stops binding instead of leaving a null
    // field. castView also reports the description when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.layout_gridhead, "field 'layoutGridhead'");
    target.layoutGridhead = finder.castView(view, R.id.layout_gridhead, "field 'layoutGridhead'");
    view = finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'");
    target.xlistview = finder.castView(view, R.id.xlistview, "field 'xlistview'");
    view = finder.findRequiredView(source, R.id.Nav_left, "field 'NavLeft'");
    target.NavLeft = finder.castView(view, R.id.Nav_left, "field 'NavLeft'");
    view = finder.findRequiredView(source, R.id.Nav_title, "field 'NavTitle'");
    target.NavTitle = finder.castView(view, R.id.Nav_title, "field 'NavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right_1, "field 'ivRight1'");
    target.ivRight1 = finder.castView(view, R.id.iv_right_1, "field 'ivRight1'");
    view = finder.findRequiredView(source, R.id.Nav_right_1, "field 'NavRight1'");
    target.NavRight1 = finder.castView(view, R.id.Nav_right_1, "field 'NavRight1'");
    view = finder.findRequiredView(source, R.id.iv_right_2, "field 'ivRight2'");
    target.ivRight2 = finder.castView(view, R.id.iv_right_2, "field 'ivRight2'");
    view = finder.findRequiredView(source, R.id.Nav_right_2, "field 'NavRight2'");
    target.NavRight2 = finder.castView(view, R.id.Nav_right_2, "field 'NavRight2'");
    // This description names both the field and the method because one view serves both. The field
    // cast uses the shorter text.
    view = finder.findRequiredView(source, R.id.Btn_tab_store, "field 'BtnTabStore' and method 'onViewClicked'");
    target.BtnTabStore = finder.castView(view, R.id.Btn_tab_store, "field 'BtnTabStore'");
    // Each listener passes the clicked view to onViewClicked, which tells the buttons apart by
    // view id. DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_main_list_num and mainListNum together form the cart count badge, which the activity
    // shows or hides as a pair.
    view = finder.findRequiredView(source, R.id.rl_main_list_num, "field 'rl_main_list_num'");
    target.rl_main_list_num = finder.castView(view, R.id.rl_main_list_num, "field 'rl_main_list_num'");
    view = finder.findRequiredView(source, R.id.main_list_num, "field 'mainListNum'");
    target.mainListNum = finder.castView(view, R.id.main_list_num, "field 'mainListNum'");
    view = finder.findRequiredView(source, R.id.Btn_tab_cart, "field 'BtnTabCart' and method 'onViewClicked'");
    target.BtnTabCart = finder.castView(view, R.id.Btn_tab_cart, "field 'BtnTabCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Btn_tab_my, "field 'BtnTabMy' and method 'onViewClicked'");
    target.BtnTabMy = finder.castView(view, R.id.Btn_tab_my, "field 'BtnTabMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addCart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = finder.castView(view, R.id.tv_addCart, "field 'tvAddCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goBuy, "field 'tvGoBuy' and method 'onViewClicked'");
    target.tvGoBuy = finder.castView(view, R.id.tv_goBuy, "field 'tvGoBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_buy_0, "field 'llBuy0'");
    target.llBuy0 = finder.castView(view, R.id.ll_buy_0, "field 'llBuy0'");
    view = finder.findRequiredView(source, R.id.ll_buy_1, "field 'llBuy1'");
    target.llBuy1 = finder.castView(view, R.id.ll_buy_1, "field 'llBuy1'");
    view = finder.findRequiredView(source, R.id.ll_buy_2, "field 'llBuy2'");
    target.llBuy2 = finder.castView(view, R.id.ll_buy_2, "field 'llBuy2'");
    view = finder.findRequiredView(source, R.id.ll_buy_4, "field 'llBuy4'");
    target.llBuy4 = finder.castView(view, R.id.ll_buy_4, "field 'llBuy4'");
    view = finder.findRequiredView(source, R.id.ll_buy_5, "field 'llBuy5'");
    target.llBuy5 = finder.castView(view, R.id.ll_buy_5, "field 'llBuy5'");
    view = finder.findRequiredView(source, R.id.ll_buy_6, "field 'llBuy6'");
    target.llBuy6 = finder.castView(view, R.id.ll_buy_6, "field 'llBuy6'");
    view = finder.findRequiredView(source, R.id.timeCount, "field 'timeCount'");
    target.timeCount = finder.castView(view, R.id.timeCount, "field 'timeCount'");
    view = finder.findRequiredView(source, R.id.goneImg, "field 'goneImg'");
    target.goneImg = finder.castView(view, R.id.goneImg, "field 'goneImg'");
    // tv_goBuy4 has no field on the target. It is looked up only so it can get a click listener,
    // and unbind does not touch it.
    view = finder.findRequiredView(source, R.id.tv_goBuy4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each bound field back to null so the target stops holding the views. The click listeners
   * set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.layoutGridhead = null;
    target.xlistview = null;
    target.NavLeft = null;
    target.NavTitle = null;
    target.ivRight1 = null;
    target.NavRight1 = null;
    target.ivRight2 = null;
    target.NavRight2 = null;
    target.BtnTabStore = null;
    target.rl_main_list_num = null;
    target.mainListNum = null;
    target.BtnTabCart = null;
    target.BtnTabMy = null;
    target.tvAddCart = null;
    target.tvGoBuy = null;
    target.llBuy0 = null;
    target.llBuy1 = null;
    target.llBuy2 = null;
    target.llBuy4 = null;
    target.llBuy5 = null;
    target.llBuy6 = null;
    target.timeCount = null;
    target.goneImg = null;
  }
}
