/*
 * Copies the five shared header views into ShopTopViewHolder2's fields by id, casting each to its
 * field type. unbind nulls the same five fields so the holder drops its view references.
 */
package com.ellaza.bz.app.UI.Shop.Adapter.Holder;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class ShopTopViewHolder2$$ViewBinder<T extends ShopTopViewHolder2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id makes findRequiredView fail the bind, reporting the quoted field name.
        target.llRoll = finder.castView(finder.findRequiredView(source, R.id.ll_roll, "field 'llRoll'"), R.id.ll_roll, "field 'llRoll'");
        target.rlBg = finder.castView(finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'"), R.id.rl_bg, "field 'rlBg'");
        target.sctvTxt = finder.castView(finder.findRequiredView(source, R.id.sctv_txt, "field 'sctvTxt'"), R.id.sctv_txt, "field 'sctvTxt'");
        target.mNiceVideoPlayer = finder.castView(finder.findRequiredView(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'"), R.id.nice_video_player, "field 'mNiceVideoPlayer'");
        target.llVideo = finder.castView(finder.findRequiredView(source, R.id.ll_video, "field 'llVideo'"), R.id.ll_video, "field 'llVideo'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind field for field, so no bound view outlives unbind through the holder.
        target.llRoll = null;
        target.rlBg = null;
        target.sctvTxt = null;
        target.mNiceVideoPlayer = null;
        target.llVideo = null;
    }
}
