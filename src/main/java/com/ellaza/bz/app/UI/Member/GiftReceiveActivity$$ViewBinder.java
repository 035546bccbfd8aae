/*
 * Links GiftReceiveActivity to its layout. bind finds the iv_giftreceive view in source, stores it
 * in the activity field and routes its clicks to onViewClicked; unbind clears the field.
 */
package com.ellaza.bz.app.UI.Member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class GiftReceiveActivity$$ViewBinder<T extends GiftReceiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in source, so the layout must contain this view.
    view = finder.findRequiredView(source, R.id.iv_giftreceive, "field 'iv_giftreceive' and method 'onViewClicked'");
    target.iv_giftreceive = finder.castView(view, R.id.iv_giftreceive, "field 'iv_giftreceive'");
    // The debouncing listener drops clicks that arrive too soon after the last one, so rapid taps
    // do not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_giftreceive = null;
  }
}
