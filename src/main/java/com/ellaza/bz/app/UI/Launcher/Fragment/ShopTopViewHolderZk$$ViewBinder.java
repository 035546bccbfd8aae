/*
 * Puts the views of a ShopTopViewHolderZk layout into its @Bind fields and clears them. The
 * holder's init triggers this before it sizes the video player or adds the carousel.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class ShopTopViewHolderZk$$ViewBinder<T extends ShopTopViewHolderZk> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id, with the field name reported if it is missing. It is then cast to
   * the field's type, so llVideo from ll_video becomes a RelativeLayout.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.llRoll = finder.castView(finder.findRequiredView(source, R.id.ll_roll, "field 'llRoll'"), R.id.ll_roll, "field 'llRoll'");
    target.rlBg = finder.castView(finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'"), R.id.rl_bg, "field 'rlBg'");
    target.sctvTxt = finder.castView(finder.findRequiredView(source, R.id.sctv_txt, "field 'sctvTxt'"), R.id.sctv_txt, "field 'sctvTxt'");
    target.mNiceVideoPlayer = finder.castView(finder.findRequiredView(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'"), R.id.nice_video_player, "field 'mNiceVideoPlayer'");
    target.llVideo = finder.castView(finder.findRequiredView(source, R.id.ll_video, "field 'llVideo'"), R.id.ll_video, "field 'llVideo'");
  }

  /**
   * Nulls all five fields that bind set.
   */
  @Override public void unbind(T target) {
    target.llRoll = null;
    target.rlBg = null;
    target.sctvTxt = null;
    target.mNiceVideoPlayer = null;
    target.llVideo = null;
  }
}
