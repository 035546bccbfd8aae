/*
 * Binds the nine views that GifltDetailActivity declares with @Bind, copying each one out of the
 * inflated layout into the matching field of the target. ButterKnife.bind(this), called from
 * GifltDetailActivity.processExtraData, reaches this class and runs bind. unbind clears those same
 * fields.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;

public class GifltDetailActivity$$ViewBinder<T extends GifltDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first looks the view up by id with findRequiredView, which fails with the
     * quoted field description if the id is absent from source. It then casts the view to the
     * declared field type with castView. A layout missing any of these ids therefore stops binding
     * at that view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_oldprice, "field 'tvOldprice'");
        target.tvOldprice = finder.castView(view, R.id.tv_oldprice, "field 'tvOldprice'");
        view = finder.findRequiredView(source, R.id.tv_salesNum, "field 'tvSalesNum'");
        target.tvSalesNum = finder.castView(view, R.id.tv_salesNum, "field 'tvSalesNum'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ll_imgarray, "field 'll_imgarray'");
        target.ll_imgarray = finder.castView(view, R.id.ll_imgarray, "field 'll_imgarray'");
        view = finder.findRequiredView(source, R.id.ll_topimgarray, "field 'll_topimgarray'");
        target.ll_topimgarray = finder.castView(view, R.id.ll_topimgarray, "field 'll_topimgarray'");
        // The id name starts with ll_, but the target field is a Button, so castView casts to
        // Button and the layout view for this id has to be one.
        view = finder.findRequiredView(source, R.id.ll_giflt_buy, "field 'll_giflt_buy'");
        target.ll_giflt_buy = finder.castView(view, R.id.ll_giflt_buy, "field 'll_giflt_buy'");
        view = finder.findRequiredView(source, R.id.ll_customerService, "field 'll_customerService'");
        target.ll_customerService = finder.castView(view, R.id.ll_customerService, "field 'll_customerService'");
    }

    /**
     * Sets every field that bind assigned back to null, so the activity no longer holds those
     * views after unbinding.
     */
    @Override public void unbind(T target) {
        target.ivImg = null;
        target.tvPrice = null;
        target.tvOldprice = null;
        target.tvSalesNum = null;
        target.tvTitle = null;
        target.ll_imgarray = null;
        target.ll_topimgarray = null;
        target.ll_giflt_buy = null;
        target.ll_customerService = null;
    }
}
