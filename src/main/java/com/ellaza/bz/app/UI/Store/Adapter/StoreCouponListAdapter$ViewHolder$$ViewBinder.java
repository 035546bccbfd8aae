/*
 * Copies the seven views of a coupon row from a source onto the matching fields of a
 * StoreCouponListAdapter.ViewHolder through ButterKnife's Finder, and sets those fields back to
 * null on unbind. bind must run before the adapter reads any holder field. unbind releases the
 * same fields that bind filled.
 */
package com.ellaza.bz.app.UI.Store.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.roundimageview.RoundImageView;

public class StoreCouponListAdapter$ViewHolder$$ViewBinder<T extends StoreCouponListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks the id up in source and fails, naming the quoted field, if the layout
    // lacks it. castView then converts the view to the field's declared type, here RoundImageView,
    // and reports the same name if that cast fails.
    view = finder.findRequiredView(source, R.id.iv_store_img, "field 'ivStoreImg'");
    target.ivStoreImg = finder.castView(view, R.id.iv_store_img, "field 'ivStoreImg'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // Both receive panels are bound as LinearLayout because the adapter switches their visibility
    // against each other.
    view = finder.findRequiredView(source, R.id.ll_receive_yes, "field 'llReceiveYes'");
    target.llReceiveYes = finder.castView(view, R.id.ll_receive_yes, "field 'llReceiveYes'");
    view = finder.findRequiredView(source, R.id.ll_receive_no, "field 'llReceiveNo'");
    target.llReceiveNo = finder.castView(view, R.id.ll_receive_no, "field 'llReceiveNo'");
  }

  @Override public void unbind(T target) {
    // Every field filled in bind is cleared here, so the holder keeps no reference to the row's
    // views after release.
    target.ivStoreImg = null;
    target.tvStoreName = null;
    target.tvMoney = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.llReceiveYes = null;
    target.llReceiveNo = null;
  }
}
