/*
 * Binds NicePlayerTestActivity's mNiceVideoPlayer field to the nice_video_player view through
 * ButterKnife and clears the field on unbind. Binding fails if the id is missing or the view's
 * type does not match.
 */
package com.ellaza.bz.app.UI.Test;

import android.view.View;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class NicePlayerTestActivity$$ViewBinder<T extends com.ellaza.bz.app.UI.Test.NicePlayerTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
    target.mNiceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
  }

  @Override
  public void unbind(T target) {
    target.mNiceVideoPlayer = null;
  }
}
