/*
 * ButterKnife binder for ShopDetImgViewHolder: bind finds the required ll_view in source and
 * stores it, cast, in llView, and unbind sets that field back to null.
 */
package com.ellaza.bz.app.UI.Shop.Adapter.Holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class ShopDetImgViewHolder$$ViewBinder<T extends ShopDetImgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_view, "field 'llView'");
    target.llView = finder.castView(view, R.id.ll_view, "field 'llView'");
  }

  @Override public void unbind(T target) {
    target.llView = null;
  }
}
