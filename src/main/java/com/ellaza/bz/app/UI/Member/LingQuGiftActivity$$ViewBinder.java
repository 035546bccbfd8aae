/*
 * Binds four views of LingQuGiftActivity's layout to its fields: the empty and content containers,
 * the tab strip and the pager. Each lookup fails if its id is missing. No click listeners are
 * attached, and unbind nulls the same four fields.
 */
package com.ellaza.bz.app.UI.Member;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class LingQuGiftActivity$$ViewBinder<T extends LingQuGiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.xblyout, "field 'xblyout'");
    target.xblyout = finder.castView(view, R.id.xblyout, "field 'xblyout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.ll_empty = null;
    target.ll_content = null;
    target.xblyout = null;
    target.vp = null;
  }
}
