/*
 * Draws the home page's classify items in the same icon-and-title cells as the category grid by
 * reusing HomeDtCateAdapter.ViewHolder. This works because both adapters inflate one layout.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.content.Context;
import android.view.View;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.ClassifyBean;

import java.util.List;

/**
 * 首页"最新推荐"宫格：每格一张图和标题（ClassifyBean.DataBean.ItemsBean）。
 */
public class HomeDtClassifyAdapter extends BaseListAdapter<ClassifyBean.DataBean.ItemsBean, HomeDtCateAdapter.ViewHolder> {

    public HomeDtClassifyAdapter(Context context, List<ClassifyBean.DataBean.ItemsBean> data) {
        super(context, data, R.layout.views_item_icon_title);
    }

    @Override
    protected HomeDtCateAdapter.ViewHolder createHolder(View view) {
        return new HomeDtCateAdapter.ViewHolder(view);
    }

    @Override
    protected void bindHolder(HomeDtCateAdapter.ViewHolder holder, ClassifyBean.DataBean.ItemsBean item, int position) {
        // The item extends CateBean, so these are the same getters the category grid reads, and a
        // classify item looks exactly like a category cell.
        holder.bind(item.getTitle(), item.getImg());
    }
}
