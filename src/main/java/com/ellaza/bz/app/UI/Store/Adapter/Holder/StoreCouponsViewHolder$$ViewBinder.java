/*
 * Connects StoreCouponsViewHolder's five view fields to the views in a layout through ButterKnife.
 * bind looks up each id, casts the view to the field's declared type and assigns it, and unbind
 * clears the same five fields.
 */
package com.ellaza.bz.app.UI.Store.Adapter.Holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class StoreCouponsViewHolder$$ViewBinder<T extends com.ellaza.bz.app.UI.Store.Adapter.Holder.StoreCouponsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent. Every id
    // here must therefore exist in the bound layout, and castView fails if a view's type does not
    // match its field.
    view = finder.findRequiredView(source, R.id.gv_1, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_1, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.iv_line_1, "field 'ivLine1'");
    target.ivLine1 = finder.castView(view, R.id.iv_line_1, "field 'ivLine1'");
    view = finder.findRequiredView(source, R.id.iv_line_2, "field 'ivLine2'");
    target.ivLine2 = finder.castView(view, R.id.iv_line_2, "field 'ivLine2'");
    view = finder.findRequiredView(source, R.id.ll_coupons, "field 'llCoupons'");
    target.llCoupons = finder.castView(view, R.id.ll_coupons, "field 'llCoupons'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.ll_bg, "field 'll_bg'");
  }

  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.ivLine1 = null;
    target.ivLine2 = null;
    target.llCoupons = null;
    target.ll_bg = null;
  }
}
