package com.ellaza.bz.app.UI.Shop.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Shop.Bean.ShopClassfiyTopBean;

import java.util.List;

/**
 * 分类商品列表顶部的横向标签：标题，选中的标签（isSelected）标红并显示下划线。
 */
public class ShopClassfiyTabAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShopClassfiyTopBean.DataBean.ItemsBean> mData;

    public ShopClassfiyTabAdapter(Context context, List<ShopClassfiyTopBean.DataBean.ItemsBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /** 换成新的数据并刷新 */
    public void updata(List<ShopClassfiyTopBean.DataBean.ItemsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.views_item_tab, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.vLine = (View) convertView.findViewById(R.id.v_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopClassfiyTopBean.DataBean.ItemsBean item = mData.get(position);
        holder.tvTitle.setText(str(item.getTitle()));
        // 选中的标签用主题红色并显示下划线
        if (item.isSelected()) {
            holder.tvTitle.setTextColor(Color.parseColor("#E00032"));
            holder.vLine.setBackgroundColor(Color.parseColor("#E00032"));
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
            holder.vLine.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        TextView tvTitle;
        View vLine;
    }
}
