/*
 * Binds MianduimianActivity's four display views by id. bind finds each view in the source and
 * casts it to its field's declared type, throwing with the quoted field name if an id is absent.
 * unbind nulls the same four fields. No click listeners are attached, so this screen handles no
 * taps through the binder.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class MianduimianActivity$$ViewBinder<T extends MianduimianActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'");
        target.ivErweima = finder.castView(view, R.id.iv_erweima, "field 'ivErweima'");
    }

    @Override public void unbind(T target) {
        target.ivImg = null;
        target.tvName = null;
        target.tvCode = null;
        target.ivErweima = null;
    }
}
