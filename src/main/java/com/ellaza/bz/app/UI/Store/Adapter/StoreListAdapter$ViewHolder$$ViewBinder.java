/*
 * Finds a store row's five views in a source through ButterKnife's Finder and stores them on a
 * StoreListAdapter.ViewHolder. unbind nulls them again. StoreListAdapter's getView relies on these
 * fields being set inside its ViewHolder constructor.
 */
package com.ellaza.bz.app.UI.Store.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class StoreListAdapter$ViewHolder$$ViewBinder<T extends StoreListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a failed cast reports the quoted field name.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_juli, "field 'tv_juli'");
    target.tv_juli = finder.castView(view, R.id.tv_juli, "field 'tv_juli'");
    // linView is declared as View, so no cast is applied.
    view = finder.findRequiredView(source, R.id.linView, "field 'linView'");
    target.linView = view;
    view = finder.findRequiredView(source, R.id.tv_maidan, "field 'tv_maidan'");
    target.tv_maidan = finder.castView(view, R.id.tv_maidan, "field 'tv_maidan'");
  }

  @Override public void unbind(T target) {
    // Clears every field bind filled.
    target.ivImg = null;
    target.tv_title = null;
    target.tv_juli = null;
    target.linView = null;
    target.tv_maidan = null;
  }
}
