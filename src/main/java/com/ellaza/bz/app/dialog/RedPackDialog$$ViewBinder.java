/*
 * Connects a RedPackDialog's annotated fields and its click handler to the views in its layout.
 * bind looks up each id with findRequiredView, casts the view to the field's type and stores it in
 * the target. Four ids, ll_unuse, ll_use, tv_submit and iv_cancel, also get a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears the same thirteen fields
 * so the dialog no longer holds the views.
 */
package com.ellaza.bz.app.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.xlistview.XListView;

public class RedPackDialog$$ViewBinder<T extends com.ellaza.bz.app.Dialog.RedPackDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches. The string after each id names the field or method
   * being bound, and it describes that binding if the view can't be found or cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.use_bg, "field 'useBg'");
    target.useBg = (ImageView) finder.castView(view, R.id.use_bg, "field 'useBg'");
    view = finder.findRequiredView(source, R.id.use_ui, "field 'useUi'");
    target.useUi = (RelativeLayout) finder.castView(view, R.id.use_ui, "field 'useUi'");
    view = finder.findRequiredView(source, R.id.unuse_bg, "field 'unuseBg'");
    target.unuseBg = (ImageView) finder.castView(view, R.id.unuse_bg, "field 'unuseBg'");
    view = finder.findRequiredView(source, R.id.unuse_ui, "field 'unuseUi'");
    target.unuseUi = (RelativeLayout) finder.castView(view, R.id.unuse_ui, "field 'unuseUi'");
    view = finder.findRequiredView(source, R.id.ll_unuse, "field 'll_unuse' and method 'onViewClicked'");
    target.ll_unuse = (LinearLayout) finder.castView(view, R.id.ll_unuse, "field 'll_unuse'");
    // A DebouncingOnClickListener drops clicks that arrive right after another one, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_use, "field 'll_use' and method 'onViewClicked'");
    target.ll_use = (LinearLayout) finder.castView(view, R.id.ll_use, "field 'll_use'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_use_title, "field 'tv_use_title'");
    target.tv_use_title = (TextView) finder.castView(view, R.id.tv_use_title, "field 'tv_use_title'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unuse_title, "field 'tv_unuse_title'");
    target.tv_unuse_title = (TextView) finder.castView(view, R.id.tv_unuse_title, "field 'tv_unuse_title'");
    view = finder.findRequiredView(source, R.id.v_unuse_bottom_view, "field 'v_unuse_bottom_view'");
    // The bottom indicator fields are plain View, so they need no cast.
    target.v_unuse_bottom_view = view;
    view = finder.findRequiredView(source, R.id.v_use_bottom_view, "field 'v_use_bottom_view'");
    target.v_use_bottom_view = view;
    view = finder.findRequiredView(source, R.id.use_xlistview, "field 'use_xlistview'");
    target.use_xlistview = (XListView) finder.castView(view, R.id.use_xlistview, "field 'use_xlistview'");
    view = finder.findRequiredView(source, R.id.unuse_xlistview, "field 'unuse_xlistview'");
    target.unuse_xlistview = (XListView) finder.castView(view, R.id.unuse_xlistview, "field 'unuse_xlistview'");
    // iv_cancel has no field and only its click is bound, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.useBg = null;
    target.useUi = null;
    target.unuseBg = null;
    target.unuseUi = null;
    target.ll_unuse = null;
    target.ll_use = null;
    target.tv_use_title = null;
    target.tv_submit = null;
    target.tv_unuse_title = null;
    target.v_unuse_bottom_view = null;
    target.v_use_bottom_view = null;
    target.use_xlistview = null;
    target.unuse_xlistview = null;
  }
}
