/*
 * Copies views from an inflated goods row into the five view fields of an
 * OrderListGoodsAdapter.ViewHolder, and clears them again. The holder's constructor calls
 * ButterKnife.bind, which reaches bind here; each id is looked up in source and cast to the
 * field's declared type. unbind nulls the same five fields so the holder stops referring to the
 * row's views.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderListGoodsAdapter$ViewHolder$$ViewBinder<T extends OrderListGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required: if the layout lacks the id, findRequiredView fails, and if the
        // view found is not the field's type, castView fails. The quoted field name is used in
        // both error messages.
        target.ll_GoodsItems = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_GoodsItems, "field 'll_GoodsItems'"), R.id.ll_GoodsItems, "field 'll_GoodsItems'");
        target.iv_img = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'"), R.id.iv_img, "field 'iv_img'");
        target.tv_shop_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'"), R.id.tv_shop_name, "field 'tv_shop_name'");
        target.tv_shop_subtitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_subtitle, "field 'tv_shop_subtitle'"), R.id.tv_shop_subtitle, "field 'tv_shop_subtitle'");
        target.tv_shop_skutitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_skutitle, "field 'tv_shop_skutitle'"), R.id.tv_shop_skutitle, "field 'tv_shop_skutitle'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, in the same order. The holder's view fields
        // must not be used again until it is bound again.
        target.ll_GoodsItems = null;
        target.iv_img = null;
        target.tv_shop_name = null;
        target.tv_shop_subtitle = null;
        target.tv_shop_skutitle = null;
    }
}
