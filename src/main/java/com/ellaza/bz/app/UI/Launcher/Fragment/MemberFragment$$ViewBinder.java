/*
 * Connects MemberFragment's fields and click handler to the views inside an inflated layout.
 * ButterKnife.bind(this, rootView) in MemberFragment.onCreateView causes bind to run once the
 * layout is inflated: each view is looked up by its R.id, cast to the type of its field and
 * assigned, and the clickable ones get a debouncing listener that forwards to
 * target.onViewClicked. ButterKnife.unbind in onDestroyView causes unbind to run, which nulls
 * those same fields; the fragment's async callbacks test a bound field for null to detect that the
 * view is gone.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

/**
 * Binder generic over T, so the same code works for MemberFragment and any subclass, reaching
 * package-private fields directly instead of by reflection.
 */
public class MemberFragment$$ViewBinder<T extends MemberFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup in sequence, so the first id missing from the layout aborts the whole bind
   * with ButterKnife's required-view error, carrying the quoted description of the field or method
   * that needed it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Single scratch variable reused for every lookup; after each setOnClickListener call it is
    // immediately overwritten by the next lookup.
    View view;
    // findRequiredView fails rather than returning null, so every field assigned here is non-null
    // once bind completes; castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
    target.smartrefreshlayout = finder.castView(view, R.id.smartrefreshlayout, "field 'smartrefreshlayout'");
    view = finder.findRequiredView(source, R.id.none_memer_scrollview, "field 'none_memer_scrollview'");
    target.none_memer_scrollview = finder.castView(view, R.id.none_memer_scrollview, "field 'none_memer_scrollview'");
    view = finder.findRequiredView(source, R.id.fragment_member1, "field 'fragment_member1'");
    target.fragment_member1 = finder.castView(view, R.id.fragment_member1, "field 'fragment_member1'");
    view = finder.findRequiredView(source, R.id.member1_bg_yello, "field 'member1_bg_yello'");
    // No castView here because member1_bg_yello is declared as a plain View, so the looked-up view
    // is assigned as is.
    target.member1_bg_yello = view;
    view = finder.findRequiredView(source, R.id.member1_iv_cardBg, "field 'member1_iv_cardBg'");
    target.member1_iv_cardBg = finder.castView(view, R.id.member1_iv_cardBg, "field 'member1_iv_cardBg'");
    view = finder.findRequiredView(source, R.id.iv_Banner, "field 'iv_Banner'");
    target.iv_Banner = finder.castView(view, R.id.iv_Banner, "field 'iv_Banner'");
    view = finder.findRequiredView(source, R.id.member1_rv_list, "field 'member1_rv_list'");
    target.member1_rv_list = finder.castView(view, R.id.member1_rv_list, "field 'member1_rv_list'");
    view = finder.findRequiredView(source, R.id.member1_rl_gift_vipData, "field 'member1_rl_gift_vipData'");
    target.member1_rl_gift_vipData = finder.castView(view, R.id.member1_rl_gift_vipData, "field 'member1_rl_gift_vipData'");
    view = finder.findRequiredView(source, R.id.member1_ll_quanyi, "field 'member1_ll_quanyi'");
    target.member1_ll_quanyi = finder.castView(view, R.id.member1_ll_quanyi, "field 'member1_ll_quanyi'");
    view = finder.findRequiredView(source, R.id.member1_iv_Icon, "field 'member1_iv_Icon'");
    target.member1_iv_Icon = finder.castView(view, R.id.member1_iv_Icon, "field 'member1_iv_Icon'");
    view = finder.findRequiredView(source, R.id.member1_tv_name, "field 'member1_tv_name'");
    target.member1_tv_name = finder.castView(view, R.id.member1_tv_name, "field 'member1_tv_name'");
    view = finder.findRequiredView(source, R.id.member1_tv_InviteID, "field 'member1_tv_InviteID'");
    target.member1_tv_InviteID = finder.castView(view, R.id.member1_tv_InviteID, "field 'member1_tv_InviteID'");
    // The description names both the field and the handler, so a missing view reports both users
    // of this id in one message.
    view = finder.findRequiredView(source, R.id.member1_tv_joinVip, "field 'member1_tv_joinVip' and method 'onViewClicked'");
    target.member1_tv_joinVip = finder.castView(view, R.id.member1_tv_joinVip, "field 'member1_tv_joinVip'");
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // handled, and its enabled state is shared across all such listeners; a double tap on two
    // different buttons therefore opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method passes the clicked view itself, so onViewClicked tells the
        // buttons apart only by view.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member1_tv_nowBuy, "field 'member1_tv_nowBuy' and method 'onViewClicked'");
    target.member1_tv_nowBuy = finder.castView(view, R.id.member1_tv_nowBuy, "field 'member1_tv_nowBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_member2, "field 'fragment_member2'");
    target.fragment_member2 = finder.castView(view, R.id.fragment_member2, "field 'fragment_member2'");
    view = finder.findRequiredView(source, R.id.member2_bg_yello, "field 'member2_bg_yello'");
    target.member2_bg_yello = finder.castView(view, R.id.member2_bg_yello, "field 'member2_bg_yello'");
    // member2_ll_tjr is both stored and clickable: the fragment toggles its visibility in initPost
    // and opens a popup from it in onViewClicked.
    view = finder.findRequiredView(source, R.id.member2_ll_tjr, "field 'member2_ll_tjr' and method 'onViewClicked'");
    target.member2_ll_tjr = finder.castView(view, R.id.member2_ll_tjr, "field 'member2_ll_tjr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member2_ll_top_card, "field 'member2_ll_top_card'");
    target.member2_ll_top_card = finder.castView(view, R.id.member2_ll_top_card, "field 'member2_ll_top_card'");
    view = finder.findRequiredView(source, R.id.member2_rl_syyl, "field 'member2_rl_syyl' and method 'onViewClicked'");
    target.member2_rl_syyl = finder.castView(view, R.id.member2_rl_syyl, "field 'member2_rl_syyl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member2_ll_yqhy, "field 'member2_ll_yqhy' and method 'onViewClicked'");
    target.member2_ll_yqhy = finder.castView(view, R.id.member2_ll_yqhy, "field 'member2_ll_yqhy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member2_ll_wdsq, "field 'member2_ll_wdsq' and method 'onViewClicked'");
    target.member2_ll_wdsq = finder.castView(view, R.id.member2_ll_wdsq, "field 'member2_ll_wdsq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member2_ll_yyzz, "field 'member2_ll_yyzz' and method 'onViewClicked'");
    target.member2_ll_yyzz = finder.castView(view, R.id.member2_ll_yyzz, "field 'member2_ll_yyzz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member2_ll_bzfws, "field 'member2_ll_bzfws' and method 'onViewClicked'");
    target.member2_ll_bzfws = finder.castView(view, R.id.member2_ll_bzfws, "field 'member2_ll_bzfws'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member2_ll_ddmx, "field 'member2_ll_ddmx' and method 'onViewClicked'");
    target.member2_ll_ddmx = finder.castView(view, R.id.member2_ll_ddmx, "field 'member2_ll_ddmx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field names here are camelCase while the ids are snake_case; the field name in the
    // description string must match the Java field, not the id.
    view = finder.findRequiredView(source, R.id.member2_iv_img, "field 'member2IvImg'");
    target.member2IvImg = finder.castView(view, R.id.member2_iv_img, "field 'member2IvImg'");
    view = finder.findRequiredView(source, R.id.member2_tv_username, "field 'member2TvUsername'");
    target.member2TvUsername = finder.castView(view, R.id.member2_tv_username, "field 'member2TvUsername'");
    view = finder.findRequiredView(source, R.id.member2_iv_huizhang, "field 'member2_iv_huizhang'");
    target.member2_iv_huizhang = finder.castView(view, R.id.member2_iv_huizhang, "field 'member2_iv_huizhang'");
    view = finder.findRequiredView(source, R.id.member2_tv_invitationcode, "field 'member2TvInvitationcode'");
    target.member2TvInvitationcode = finder.castView(view, R.id.member2_tv_invitationcode, "field 'member2TvInvitationcode'");
    view = finder.findRequiredView(source, R.id.member2_tv_total, "field 'member2TvTotal'");
    target.member2TvTotal = finder.castView(view, R.id.member2_tv_total, "field 'member2TvTotal'");
    view = finder.findRequiredView(source, R.id.member2_tv_money, "field 'member2TvMoney'");
    target.member2TvMoney = finder.castView(view, R.id.member2_tv_money, "field 'member2TvMoney'");
    view = finder.findRequiredView(source, R.id.member2_tv_willmoney, "field 'member2TvWillmoney'");
    target.member2TvWillmoney = finder.castView(view, R.id.member2_tv_willmoney, "field 'member2TvWillmoney'");
    view = finder.findRequiredView(source, R.id.member2_tv_ordernum, "field 'member2TvOrdernum'");
    target.member2TvOrdernum = finder.castView(view, R.id.member2_tv_ordernum, "field 'member2TvOrdernum'");
    view = finder.findRequiredView(source, R.id.member2_tv_todaywillmoney, "field 'member2TvTodaywillmoney'");
    target.member2TvTodaywillmoney = finder.castView(view, R.id.member2_tv_todaywillmoney, "field 'member2TvTodaywillmoney'");
    view = finder.findRequiredView(source, R.id.member2_tv_todaymoney, "field 'member2TvTodaymoney'");
    target.member2TvTodaymoney = finder.castView(view, R.id.member2_tv_todaymoney, "field 'member2TvTodaymoney'");
    // The QR-code image and the copy row further down are each stored in a field and also wired to
    // onViewClicked, so both need to stay in the layout.
    view = finder.findRequiredView(source, R.id.member2_iv_erweima, "field 'member2_iv_erweima' and method 'onViewClicked'");
    target.member2_iv_erweima = finder.castView(view, R.id.member2_iv_erweima, "field 'member2_iv_erweima'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_copy is only stored, never given a listener; the click target for copying is the
    // surrounding ll_copy row.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tv_copy'");
    target.tv_copy = finder.castView(view, R.id.tv_copy, "field 'tv_copy'");
    view = finder.findRequiredView(source, R.id.ll_copy, "field 'll_copy' and method 'onViewClicked'");
    target.ll_copy = finder.castView(view, R.id.ll_copy, "field 'll_copy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member2_iv_tjr, "field 'member2_iv_tjr'");
    target.member2_iv_tjr = finder.castView(view, R.id.member2_iv_tjr, "field 'member2_iv_tjr'");
    view = finder.findRequiredView(source, R.id.member2_tv_tjr, "field 'member2_tv_tjr'");
    target.member2_tv_tjr = finder.castView(view, R.id.member2_tv_tjr, "field 'member2_tv_tjr'");
    // member2_ll_zhye gets a listener but no field, because the fragment declares no variable for
    // it; only the click routing depends on this id existing.
    view = finder.findRequiredView(source, R.id.member2_ll_zhye, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // member2_ll_syyl is likewise click-only; onViewClicked treats it the same as member2_rl_syyl,
    // so both open the earnings preview.
    view = finder.findRequiredView(source, R.id.member2_ll_syyl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned, in the same order; the two click-only ids have no
   * field to clear.
   */
  @Override
  public void unbind(T target) {
    // Listeners installed in bind stay on the views; only the fragment's references are dropped,
    // so a destroyed view hierarchy is no longer held through these fields.
    target.smartrefreshlayout = null;
    target.none_memer_scrollview = null;
    target.fragment_member1 = null;
    target.member1_bg_yello = null;
    target.member1_iv_cardBg = null;
    target.iv_Banner = null;
    target.member1_rv_list = null;
    target.member1_rl_gift_vipData = null;
    target.member1_ll_quanyi = null;
    target.member1_iv_Icon = null;
    target.member1_tv_name = null;
    target.member1_tv_InviteID = null;
    target.member1_tv_joinVip = null;
    target.member1_tv_nowBuy = null;
    target.fragment_member2 = null;
    target.member2_bg_yello = null;
    target.member2_ll_tjr = null;
    target.member2_ll_top_card = null;
    target.member2_rl_syyl = null;
    target.member2_ll_yqhy = null;
    target.member2_ll_wdsq = null;
    target.member2_ll_yyzz = null;
    target.member2_ll_bzfws = null;
    target.member2_ll_ddmx = null;
    target.member2IvImg = null;
    target.member2TvUsername = null;
    target.member2_iv_huizhang = null;
    target.member2TvInvitationcode = null;
    target.member2TvTotal = null;
    target.member2TvMoney = null;
    target.member2TvWillmoney = null;
    target.member2TvOrdernum = null;
    target.member2TvTodaywillmoney = null;
    target.member2TvTodaymoney = null;
    target.member2_iv_erweima = null;
    target.tv_copy = null;
    target.ll_copy = null;
    target.member2_iv_tjr = null;
    target.member2_tv_tjr = null;
  }
}
