/*
 * Assigns the eleven view fields of an OrderListShopAdapter.ViewHolder from an inflated shop order
 * card, and nulls them on unbind. bind is reached through ButterKnife.bind in the holder's
 * constructor. Each field is found by its id in source and cast to its declared type. Together
 * they cover the store labels, the nested goods list, the two summary texts and the five action
 * buttons.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;

public class OrderListShopAdapter$ViewHolder$$ViewBinder<T extends OrderListShopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every view is required: a layout missing one of these ids, or holding a view of another
        // type under it, makes binding fail with a message that names the field. Field names
        // differ from ids here; for example, tvStoreGo is bound from tv_store_go.
        target.tvStoreGo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_store_go, "field 'tvStoreGo'"), R.id.tv_store_go, "field 'tvStoreGo'");
        target.tvStoreTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_store_title, "field 'tvStoreTitle'"), R.id.tv_store_title, "field 'tvStoreTitle'");
        target.tvStoreName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'"), R.id.tv_store_name, "field 'tvStoreName'");
        // The nested goods list is cast to AutoListView, so the layout must declare that widget
        // type under the xlistview id.
        target.xlistview = (AutoListView) finder.castView((View) finder.findRequiredView(source, R.id.xlistview, "field 'xlistview'"), R.id.xlistview, "field 'xlistview'");
        target.tv_item_info = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_info, "field 'tv_item_info'"), R.id.tv_item_info, "field 'tv_item_info'");
        target.tv_item_info2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_info2, "field 'tv_item_info2'"), R.id.tv_item_info2, "field 'tv_item_info2'");
        target.tv_item_ckwl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_ckwl, "field 'tv_item_ckwl'"), R.id.tv_item_ckwl, "field 'tv_item_ckwl'");
        target.tv_item_qrsh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_qrsh, "field 'tv_item_qrsh'"), R.id.tv_item_qrsh, "field 'tv_item_qrsh'");
        target.tv_item_pj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_pj, "field 'tv_item_pj'"), R.id.tv_item_pj, "field 'tv_item_pj'");
        target.tv_item_again = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_again, "field 'tv_item_again'"), R.id.tv_item_again, "field 'tv_item_again'");
        target.tv_item_qxdd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_qxdd, "field 'tv_item_qxdd'"), R.id.tv_item_qxdd, "field 'tv_item_qxdd'");

    }

    @Override
    public void unbind(T target) {
        // Clears the same eleven fields that bind set, the nested list included, so the holder no
        // longer keeps the card's views.
        target.tvStoreGo = null;
        target.tvStoreTitle = null;
        target.tvStoreName = null;
        target.xlistview = null;
        target.tv_item_info = null;
        target.tv_item_info2 = null;
        target.tv_item_ckwl = null;
        target.tv_item_qrsh = null;
        target.tv_item_pj = null;
        target.tv_item_again = null;
        target.tv_item_qxdd = null;
    }
}
