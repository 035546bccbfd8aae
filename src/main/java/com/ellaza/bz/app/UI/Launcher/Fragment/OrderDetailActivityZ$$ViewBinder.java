/*
 * Connects each @Bind field of the order detail activity to its view in the inflated layout, and
 * clears them again. bind runs once per target: for every field it finds the view by id in source,
 * then casts it to the field's declared type, and the quoted field name only feeds error messages.
 * unbind sets the same eleven fields back to null so the activity no longer holds references to
 * its views.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class OrderDetailActivityZ$$ViewBinder<T extends com.ellaza.bz.app.UI.Launcher.Fragment.OrderDetailActivityZ> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, so a renamed or removed view breaks
    // binding immediately instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    // castView casts to the field type inferred from the assignment; a view of a different class
    // makes it fail with the quoted field name in the message.
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_order_phone, "field 'tvOrderPhone'");
    target.tvOrderPhone = finder.castView(view, R.id.tv_order_phone, "field 'tvOrderPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.tv_order_name, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.ll_order_name, "field 'llOrderName'");
    target.llOrderName = finder.castView(view, R.id.ll_order_name, "field 'llOrderName'");
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'tvOrderAddress'");
    target.tvOrderAddress = finder.castView(view, R.id.tv_order_address, "field 'tvOrderAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_shopNum, "field 'tvOrderShopNum'");
    target.tvOrderShopNum = finder.castView(view, R.id.tv_order_shopNum, "field 'tvOrderShopNum'");
    // Field names here must match the activity's declarations exactly, including the
    // underscore-style ll_paytype and ll_order_shopNum, or this class will not compile.
    view = finder.findRequiredView(source, R.id.ll_paytype, "field 'll_paytype'");
    target.ll_paytype = finder.castView(view, R.id.ll_paytype, "field 'll_paytype'");
    view = finder.findRequiredView(source, R.id.ll_order_shopNum, "field 'll_order_shopNum'");
    target.ll_order_shopNum = finder.castView(view, R.id.ll_order_shopNum, "field 'll_order_shopNum'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so a field added to one method has to be added
    // to the other.
    target.rvList = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvOrderType = null;
    target.tvOrderPhone = null;
    target.tvOrderName = null;
    target.llOrderName = null;
    target.tvOrderAddress = null;
    target.tvOrderShopNum = null;
    target.ll_paytype = null;
    target.ll_order_shopNum = null;
  }
}
