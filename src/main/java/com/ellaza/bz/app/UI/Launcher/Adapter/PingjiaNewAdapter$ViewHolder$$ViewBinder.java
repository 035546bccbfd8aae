/*
 * Copies the six view references of a review item layout into a PingjiaNewAdapter.ViewHolder by
 * resource id, and unbind clears them. The holder's textWatcher field is not touched by either
 * method.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.willy.ratingbar.ScaleRatingBar;

public class PingjiaNewAdapter$ViewHolder$$ViewBinder<T extends PingjiaNewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    public PingjiaNewAdapter$ViewHolder$$ViewBinder() {
        super();
    }

    /**
     * Each id must be present in source, and each view must match its field's type. Otherwise
     * findRequiredView or castView fails with the field named in the message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.iv_shoplogo = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shoplogo, "field 'iv_shoplogo'"), R.id.iv_shoplogo, "field 'iv_shoplogo'");
        target.tv_Title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_Title, "field 'tv_Title'"), R.id.tv_Title, "field 'tv_Title'");
        target.tv_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'");
        target.tv_xinghao = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_xinghao, "field 'tv_xinghao'"), R.id.tv_xinghao, "field 'tv_xinghao'");
        target.simpleRatingBar = (ScaleRatingBar) finder.castView((View) finder.findRequiredView(source, R.id.simpleRatingBar, "field 'simpleRatingBar'"), R.id.simpleRatingBar, "field 'simpleRatingBar'");
        target.et_pingjia = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_pingjia, "field 'et_pingjia'"), R.id.et_pingjia, "field 'et_pingjia'");
    }

    /**
     * Sets the six fields assigned in bind back to null, so the holder no longer refers to the
     * row's views.
     */
    @Override
    public void unbind(T target) {
        target.iv_shoplogo = null;
        target.tv_Title = null;
        target.tv_num = null;
        target.tv_xinghao = null;
        target.simpleRatingBar = null;
        target.et_pingjia = null;
    }
}
