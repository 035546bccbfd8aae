/*
 * Connects the views of a JoinVipActivity layout to the activity's fields and sends clicks on six
 * views to its single onViewClicked handler. bind looks up each id through the Finder, which fails
 * when a required view is missing, then casts it into the matching field. For clickable views it
 * also installs a DebouncingOnClickListener, which drops rapid repeat clicks. unbind later clears
 * the seven fields that bind set.
 */
package com.ellaza.bz.app.UI.Member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellaza.bz.app.R;

public class JoinVipActivity$$ViewBinder<T extends JoinVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_inputInvitationCode, "field 'et_inputInvitationCode'");
    target.et_inputInvitationCode = finder.castView(view, R.id.et_inputInvitationCode, "field 'et_inputInvitationCode'");
    view = finder.findRequiredView(source, R.id.view_statusBar, "field 'view_statusBar'");
    // The field is a plain View, so the found view is stored without a castView check.
    target.view_statusBar = view;
    view = finder.findRequiredView(source, R.id.tv_nowpay, "field 'tv_nowpay' and method 'onViewClicked'");
    target.tv_nowpay = finder.castView(view, R.id.tv_nowpay, "field 'tv_nowpay'");
    // Each listener captures the final target, so a click always reaches the activity instance
    // bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_backdialog, "field 'rl_backdialog' and method 'onViewClicked'");
    target.rl_backdialog = finder.castView(view, R.id.rl_backdialog, "field 'rl_backdialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_trueBack, "field 'tv_trueBack' and method 'onViewClicked'");
    target.tv_trueBack = finder.castView(view, R.id.tv_trueBack, "field 'tv_trueBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_gotoYaoqinghaoyou, "field 'tv_gotoYaoqinghaoyou'");
    target.tv_gotoYaoqinghaoyou = finder.castView(view, R.id.tv_gotoYaoqinghaoyou, "field 'tv_gotoYaoqinghaoyou'");
    // Only a listener is attached here and no field is set, so unbind has nothing to clear for
    // this id, nor for tv_backTitle or ll_gotoYaoqinghaoyou.
    view = finder.findRequiredView(source, R.id.tv_noBack, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_backTitle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gotoYaoqinghaoyou, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the seven fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.et_inputInvitationCode = null;
    target.view_statusBar = null;
    target.tv_nowpay = null;
    target.rl_backdialog = null;
    target.tv_trueBack = null;
    target.tv_price = null;
    target.tv_gotoYaoqinghaoyou = null;
  }
}
