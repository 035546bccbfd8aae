/*
 * Binds the six @Bind fields of ShopDetailAdapter to views inside the holder's item view. Each id
 * is looked up with findRequiredView, which fails when the view is missing, and cast to the
 * field's type.
 */
package com.ellaza.bz.app.UI.Shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.MarqueeText;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class ShopDetailAdapter$$ViewBinder<T extends ShopDetailAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the item view that ShopDetailAdapter.init passes to ButterKnife.bind, so every id
   * must exist in that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_roll, "field 'llRoll'");
    target.llRoll = finder.castView(view, R.id.ll_roll, "field 'llRoll'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rl_bg, "field 'rlBg'");
    view = finder.findRequiredView(source, R.id.sctv_txt, "field 'sctvTxt'");
    target.sctvTxt = finder.castView(view, R.id.sctv_txt, "field 'sctvTxt'");
    view = finder.findRequiredView(source, R.id.ll_hidescty, "field 'll_hidescty'");
    target.ll_hidescty = finder.castView(view, R.id.ll_hidescty, "field 'll_hidescty'");
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
    target.mNiceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
    view = finder.findRequiredView(source, R.id.ll_video, "field 'llVideo'");
    target.llVideo = finder.castView(view, R.id.ll_video, "field 'llVideo'");
  }

  /**
   * Nulls the same six fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.llRoll = null;
    target.rlBg = null;
    target.sctvTxt = null;
    target.ll_hidescty = null;
    target.mNiceVideoPlayer = null;
    target.llVideo = null;
  }
}
