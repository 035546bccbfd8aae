/*
 * Lets subclasses bind each list row through convertZk, which gets the holder's layout position
 * along with the item, instead of overriding convert.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseRvAdapter<T> extends BaseQuickAdapter<T,BaseViewHolder> {
    public BaseRvAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseRvAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        convertZk(helper,item,helper.getLayoutPosition());
    }
    /**
     * Implementations fill the row's views from item. position is the holder's layout position,
     * not necessarily an index into the data list.
     */
    protected abstract void convertZk(BaseViewHolder helper,T item, int position);
}
