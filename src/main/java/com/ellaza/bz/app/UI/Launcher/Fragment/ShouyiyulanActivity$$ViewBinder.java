/*
 * Puts the thirteen TextViews of the earnings preview layout into the fields of
 * ShouyiyulanActivity, and clears them. ButterKnife.bind(this) in onCreate runs bind, right after
 * setContentView has inflated the layout, so every id can be found.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class ShouyiyulanActivity$$ViewBinder<T extends ShouyiyulanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line finds a view by id in source, reporting the quoted field name if the view is absent,
   * and casts it to TextView. The field names keep their own spellings, such as
   * tvLastmonethordernum next to tvLastmonthwillmoney, so the id and field pairs have to match
   * exactly as written.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // tvTotal gets the total, which the activity later sets as a SpannableString with a smaller
    // currency sign and decimal part.
    target.tvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");
    target.tvOrdernum = finder.castView(finder.findRequiredView(source, R.id.tv_ordernum, "field 'tvOrdernum'"), R.id.tv_ordernum, "field 'tvOrdernum'");
    target.tvTodaywillmoney = finder.castView(finder.findRequiredView(source, R.id.tv_todaywillmoney, "field 'tvTodaywillmoney'"), R.id.tv_todaywillmoney, "field 'tvTodaywillmoney'");
    target.tvTodaymoney = finder.castView(finder.findRequiredView(source, R.id.tv_todaymoney, "field 'tvTodaymoney'"), R.id.tv_todaymoney, "field 'tvTodaymoney'");
    target.tvYestodayordernum = finder.castView(finder.findRequiredView(source, R.id.tv_yestodayordernum, "field 'tvYestodayordernum'"), R.id.tv_yestodayordernum, "field 'tvYestodayordernum'");
    target.tvYestodaywillmoney = finder.castView(finder.findRequiredView(source, R.id.tv_yestodaywillmoney, "field 'tvYestodaywillmoney'"), R.id.tv_yestodaywillmoney, "field 'tvYestodaywillmoney'");
    target.tvYestodaymoney = finder.castView(finder.findRequiredView(source, R.id.tv_yestodaymoney, "field 'tvYestodaymoney'"), R.id.tv_yestodaymoney, "field 'tvYestodaymoney'");
    target.tvMonthordernum = finder.castView(finder.findRequiredView(source, R.id.tv_monthordernum, "field 'tvMonthordernum'"), R.id.tv_monthordernum, "field 'tvMonthordernum'");
    target.tvMonthwillmoney = finder.castView(finder.findRequiredView(source, R.id.tv_monthwillmoney, "field 'tvMonthwillmoney'"), R.id.tv_monthwillmoney, "field 'tvMonthwillmoney'");
    target.tvMonthmoney = finder.castView(finder.findRequiredView(source, R.id.tv_monthmoney, "field 'tvMonthmoney'"), R.id.tv_monthmoney, "field 'tvMonthmoney'");
    // The id and the field share the spelling "lastmoneth", while the next pair spells it
    // "lastmonth". A rename has to keep each pair consistent with the layout.
    target.tvLastmonethordernum = finder.castView(finder.findRequiredView(source, R.id.tv_lastmonethordernum, "field 'tvLastmonethordernum'"), R.id.tv_lastmonethordernum, "field 'tvLastmonethordernum'");
    target.tvLastmonthwillmoney = finder.castView(finder.findRequiredView(source, R.id.tv_lastmonthwillmoney, "field 'tvLastmonthwillmoney'"), R.id.tv_lastmonthwillmoney, "field 'tvLastmonthwillmoney'");
    target.tvLastmonethmoney = finder.castView(finder.findRequiredView(source, R.id.tv_lastmonethmoney, "field 'tvLastmonethmoney'"), R.id.tv_lastmonethmoney, "field 'tvLastmonethmoney'");
  }

  /**
   * Nulls all thirteen fields set in bind. Any TextView use after this, such as a late network
   * callback, would see null.
   */
  @Override public void unbind(T target) {
    target.tvTotal = null;
    target.tvOrdernum = null;
    target.tvTodaywillmoney = null;
    target.tvTodaymoney = null;
    target.tvYestodayordernum = null;
    target.tvYestodaywillmoney = null;
    target.tvYestodaymoney = null;
    target.tvMonthordernum = null;
    target.tvMonthwillmoney = null;
    target.tvMonthmoney = null;
    target.tvLastmonethordernum = null;
    target.tvLastmonthwillmoney = null;
    target.tvLastmonethmoney = null;
  }
}
