/*
 * Shows a store's product tabs with the same layout and ViewHolder as ShopClassfiyTabAdapter, so
 * both tab bars look alike. A change to that holder's bind changes both. The selection lives in
 * each StoreTabBean item, not in this adapter.
 */
package com.ellaza.bz.app.UI.Store.Adapter;

import android.content.Context;
import android.view.View;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Shop.Adapter.ShopClassfiyTabAdapter;
import com.ellaza.bz.app.UI.Store.Bean.StoreTabBean;

import java.util.List;

/**
 * 店铺首页的横向商品标签：标题，选中的标签（isSelected）标红并显示下划线。
 */
public class StoreTabAdapter extends BaseListAdapter<StoreTabBean.DataBean.ItemsBean, ShopClassfiyTabAdapter.ViewHolder> {

    public StoreTabAdapter(Context context, List<StoreTabBean.DataBean.ItemsBean> data) {
        super(context, data, R.layout.views_item_tab);
    }

    @Override
    protected ShopClassfiyTabAdapter.ViewHolder createHolder(View view) {
        return new ShopClassfiyTabAdapter.ViewHolder(view);
    }

    @Override
    protected void bindHolder(ShopClassfiyTabAdapter.ViewHolder holder, StoreTabBean.DataBean.ItemsBean item, int position) {
        // Reads isSelected on every bind, so changing the flag on the items and binding the rows
        // again moves the highlight.
        holder.bind(item.getTitle(), item.isSelected());
    }
}
