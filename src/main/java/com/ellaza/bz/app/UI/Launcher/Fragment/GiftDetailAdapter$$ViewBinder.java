/*
 * Binds the six view fields of a GiftDetailAdapter to views found by id under the given source,
 * and clears them again in unbind.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class GiftDetailAdapter$$ViewBinder<T extends GiftDetailAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView looks the id up and reports the quoted field
    // description if it is missing, then castView converts that view to the field's type using the
    // same id and description.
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

  @Override
  public void unbind(T target) {
    target.llRoll = null;
    target.rlBg = null;
    target.sctvTxt = null;
    target.ll_hidescty = null;
    target.mNiceVideoPlayer = null;
    target.llVideo = null;
  }
}
