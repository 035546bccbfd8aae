/*
 * Renders horizontal category tabs, where each item's selected flag decides its look. The adapter
 * keeps no selection state of its own. To move the highlight, a caller changes setSelected on the
 * beans and has the rows bound again. Its public ViewHolder is shared with StoreTabAdapter.
 */
package com.ellaza.bz.app.UI.Shop.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Shop.Bean.ShopClassfiyTopBean;

import java.util.List;

/**
 * 分类商品列表顶部的横向标签：标题，选中的标签（isSelected）标红并显示下划线。
 */
public class ShopClassfiyTabAdapter extends BaseListAdapter<ShopClassfiyTopBean.DataBean.ItemsBean, ShopClassfiyTabAdapter.ViewHolder> {

    public ShopClassfiyTabAdapter(Context context, List<ShopClassfiyTopBean.DataBean.ItemsBean> data) {
        super(context, data, R.layout.views_item_tab);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, ShopClassfiyTopBean.DataBean.ItemsBean item, int position) {
        holder.bind(item.getTitle(), item.isSelected());
    }

    /** views_item_tab 的一个标签，StoreTabAdapter 也用它 */
    public static class ViewHolder {
        TextView tvTitle;
        View vLine;

        public ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            vLine = (View) view.findViewById(R.id.v_line);
        }

        /**
         * Both branches set the text colour and the line colour, so a row view that is bound again
         * shows only its current state. Without the else branch, a tab that was once selected
         * would stay red after it is deselected.
         */
        public void bind(String title, boolean selected) {
            tvTitle.setText(str(title));
            // 选中的标签用主题红色并显示下划线
            if (selected) {
                tvTitle.setTextColor(Color.parseColor("#E00032"));
                vLine.setBackgroundColor(Color.parseColor("#E00032"));
            } else {
                tvTitle.setTextColor(Color.parseColor("#333333"));
                vLine.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
