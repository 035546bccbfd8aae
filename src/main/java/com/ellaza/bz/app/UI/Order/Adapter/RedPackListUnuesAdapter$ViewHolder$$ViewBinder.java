/*
 * Fills the seven view fields of a RedPackListUnuesAdapter.ViewHolder from a red-pack row and
 * clears them again. It is reached through ButterKnife.bind in the holder's constructor, and
 * unbind resets the same seven fields.
 */
package com.ellaza.bz.app.UI.Order.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class RedPackListUnuesAdapter$ViewHolder$$ViewBinder<T extends RedPackListUnuesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source and casts the view to the field's type. A missing id makes
   * findRequiredView fail with the quoted field name, so the shared row layout must contain all
   * seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.ll_bg, "field 'll_bg'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_money1, "field 'tv_money1'");
    target.tv_money1 = finder.castView(view, R.id.tv_money1, "field 'tv_money1'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_submoney, "field 'tv_submoney'");
    target.tv_submoney = finder.castView(view, R.id.tv_submoney, "field 'tv_submoney'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.iv_button, "field 'iv_button'");
    target.iv_button = finder.castView(view, R.id.iv_button, "field 'iv_button'");
  }

  /**
   * Nulls every reference so the row views can be released; the fields stay empty until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.ll_bg = null;
    target.tv_money = null;
    target.tv_money1 = null;
    target.tv_title = null;
    target.tv_submoney = null;
    target.tv_subtitle = null;
    target.iv_button = null;
  }
}
