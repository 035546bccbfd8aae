/*
 * Connects a MineFragment instance to the views of its inflated layout through ButterKnife's
 * binder contract. bind looks up each layout id in the source, casts the view to the type of the
 * matching target field and stores it. For the clickable ids it also attaches a debouncing
 * listener that forwards the click to the single target.onViewClicked, which tells the views apart
 * by id. unbind later clears every stored field. bind must run after the layout is inflated and
 * before any code reads the fields; MineFragment.onCreateView triggers it with
 * ButterKnife.bind(this, view), and onDestroyView triggers unbind.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

/**
 * Generic over T so the same binder also serves subclasses of MineFragment; it writes the target's
 * fields directly, so those fields must stay visible to this class in the same package.
 */
public class MineFragment$$ViewBinder<T extends com.ellaza.bz.app.UI.Launcher.Fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever was passed to ButterKnife.bind, here the fragment's root view, and finder
   * searches it by id. The single local view is reused for each lookup. Each listener is attached
   * before view is reassigned, and the anonymous listeners read only the final target and their
   * own parameter, so later reassignments do not change which view a listener serves.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that includes this description string when the id is
    // absent from the layout. Removing any of these ids from fragment_mine therefore makes binding
    // fail for the whole fragment rather than leaving one field null.
    view = finder.findRequiredView(source, R.id.ll_mineInfo, "field 'll_mineInfo'");
    // castView casts to the field's declared type, which is inferred from the assignment; for
    // example, the next pair yields a RoundImageViewGai for ivHeadImage. A layout view of a
    // different class makes binding fail here, with the description in the message.
    target.ll_mineInfo = finder.castView(view, R.id.ll_mineInfo, "field 'll_mineInfo'");
    // The description names both the field and the method because this id is stored in ivHeadImage
    // and also routed to onViewClicked; the same pattern repeats for each id that has both.
    view = finder.findRequiredView(source, R.id.iv_head_image, "field 'ivHeadImage' and method 'onViewClicked'");
    target.ivHeadImage = finder.castView(view, R.id.iv_head_image, "field 'ivHeadImage'");
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // rapid double tap reaches onViewClicked once. doClick receives the clicked view, and
    // onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_me_background, "field 'rlMeBackground' and method 'onViewClicked'");
    target.rlMeBackground = finder.castView(view, R.id.rl_me_background, "field 'rlMeBackground'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder' and method 'onViewClicked'");
    target.llMyOrder = finder.castView(view, R.id.ll_my_order, "field 'llMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_zjmx, "field 'llMyZjmx' and method 'onViewClicked'");
    target.llMyZjmx = finder.castView(view, R.id.ll_my_zjmx, "field 'llMyZjmx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_coupons, "field 'llMyCoupons' and method 'onViewClicked'");
    target.llMyCoupons = finder.castView(view, R.id.ll_my_coupons, "field 'llMyCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_logut, "field 'llMyLogut' and method 'onViewClicked'");
    target.llMyLogut = finder.castView(view, R.id.ll_my_logut, "field 'llMyLogut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_service, "field 'llMyService' and method 'onViewClicked'");
    target.llMyService = finder.castView(view, R.id.ll_my_service, "field 'llMyService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // From here to tv_my_version the views are stored only so the fragment can fill them with
    // images and text or show and hide them, so no listener is attached. ll_showAllOrder is the
    // one clickable exception in this run.
    view = finder.findRequiredView(source, R.id.iv_bg_top, "field 'ivBgTop'");
    target.ivBgTop = finder.castView(view, R.id.iv_bg_top, "field 'ivBgTop'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.ll_showAllOrder, "field 'll_showAllOrder' and method 'onViewClicked'");
    target.ll_showAllOrder = finder.castView(view, R.id.ll_showAllOrder, "field 'll_showAllOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_four, "field 'll_four'");
    target.ll_four = finder.castView(view, R.id.ll_four, "field 'll_four'");
    view = finder.findRequiredView(source, R.id.iv_my_zjmx, "field 'iv_my_zjmx'");
    target.iv_my_zjmx = finder.castView(view, R.id.iv_my_zjmx, "field 'iv_my_zjmx'");
    view = finder.findRequiredView(source, R.id.iv_my_order, "field 'iv_my_order'");
    target.iv_my_order = finder.castView(view, R.id.iv_my_order, "field 'iv_my_order'");
    view = finder.findRequiredView(source, R.id.iv_my_coupons, "field 'iv_my_coupons'");
    target.iv_my_coupons = finder.castView(view, R.id.iv_my_coupons, "field 'iv_my_coupons'");
    view = finder.findRequiredView(source, R.id.iv_my_coupon_new, "field 'iv_my_coupon_new'");
    target.iv_my_coupon_new = finder.castView(view, R.id.iv_my_coupon_new, "field 'iv_my_coupon_new'");
    view = finder.findRequiredView(source, R.id.iv_my_benifit, "field 'iv_my_benifit'");
    target.iv_my_benifit = finder.castView(view, R.id.iv_my_benifit, "field 'iv_my_benifit'");
    view = finder.findRequiredView(source, R.id.iv_my_withdraw, "field 'iv_my_withdraw'");
    target.iv_my_withdraw = finder.castView(view, R.id.iv_my_withdraw, "field 'iv_my_withdraw'");
    view = finder.findRequiredView(source, R.id.iv_my_mdjl, "field 'iv_my_mdjl'");
    target.iv_my_mdjl = finder.castView(view, R.id.iv_my_mdjl, "field 'iv_my_mdjl'");
    view = finder.findRequiredView(source, R.id.iv_address, "field 'iv_address'");
    target.iv_address = finder.castView(view, R.id.iv_address, "field 'iv_address'");
    view = finder.findRequiredView(source, R.id.iv_my_service, "field 'iv_my_service'");
    target.iv_my_service = finder.castView(view, R.id.iv_my_service, "field 'iv_my_service'");
    view = finder.findRequiredView(source, R.id.iv_my_more, "field 'iv_my_more'");
    target.iv_my_more = finder.castView(view, R.id.iv_my_more, "field 'iv_my_more'");
    view = finder.findRequiredView(source, R.id.iv_my_logut, "field 'iv_my_logut'");
    target.iv_my_logut = finder.castView(view, R.id.iv_my_logut, "field 'iv_my_logut'");
    view = finder.findRequiredView(source, R.id.iv_my_version, "field 'iv_my_version'");
    target.iv_my_version = finder.castView(view, R.id.iv_my_version, "field 'iv_my_version'");
    view = finder.findRequiredView(source, R.id.tv_my_version, "field 'tv_my_version'");
    target.tv_my_version = finder.castView(view, R.id.tv_my_version, "field 'tv_my_version'");
    // The remaining ids are looked up only to attach the click forwarder and are never stored, so
    // the fragment has no field for them. They still must exist in the layout because
    // findRequiredView is used for them as well.
    view = finder.findRequiredView(source, R.id.ll_wddd_dzf, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wddd_dfh, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wddd_dsh, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_version, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wddd_dpj, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mdjl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_recharge, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_coupon_new, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_withdraw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_benifit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Clears each of the fields that bind assigned, so the fragment stops referencing the destroyed
   * view hierarchy. The listeners stay on the views themselves and are released with them. Until
   * the next bind, any read of these fields returns null.
   */
  @Override
  public void unbind(T target) {
    target.ll_mineInfo = null;
    target.ivHeadImage = null;
    target.tvName = null;
    target.rlMeBackground = null;
    target.llMyOrder = null;
    target.llMyZjmx = null;
    target.llMyCoupons = null;
    target.llMyLogut = null;
    target.llMyService = null;
    target.ivBgTop = null;
    target.tvPhone = null;
    target.tvTel = null;
    target.ll_showAllOrder = null;
    target.ll_four = null;
    target.iv_my_zjmx = null;
    target.iv_my_order = null;
    target.iv_my_coupons = null;
    target.iv_my_coupon_new = null;
    target.iv_my_benifit = null;
    target.iv_my_withdraw = null;
    target.iv_my_mdjl = null;
    target.iv_address = null;
    target.iv_my_service = null;
    target.iv_my_more = null;
    target.iv_my_logut = null;
    target.iv_my_version = null;
    target.tv_my_version = null;
  }
}
