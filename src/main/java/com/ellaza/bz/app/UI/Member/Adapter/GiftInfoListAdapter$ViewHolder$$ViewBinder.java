/*
 * Binds GiftInfoListAdapter.ViewHolder to a row view. bind looks up the required R.id.img view and
 * casts it into target.img, and unbind sets that field back to null.
 */
package com.ellaza.bz.app.UI.Member.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class GiftInfoListAdapter$ViewHolder$$ViewBinder<T extends GiftInfoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.img = null;
  }
}
