/*
 * Binds the five views of OrderDetialListAdapter.ViewHolder from a row view. bind fetches each id
 * with findRequiredView, and castView stores it in the field of the same name. unbind sets all
 * five fields back to null. The ViewHolder constructor starts this through ButterKnife.bind.
 */
package com.ellaza.bz.app.UI.Member.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class OrderDetialListAdapter$ViewHolder$$ViewBinder<T extends OrderDetialListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the row layout.
    // So every id here must exist in adapter_member_orderdetial_list_item.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_orderTime, "field 'tv_orderTime'");
    target.tv_orderTime = finder.castView(view, R.id.tv_orderTime, "field 'tv_orderTime'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tv_source'");
    target.tv_source = finder.castView(view, R.id.tv_source, "field 'tv_source'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_img = null;
    target.tv_orderTime = null;
    target.tv_source = null;
    target.tv_status = null;
    target.tv_price = null;
  }
}
