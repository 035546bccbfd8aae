package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.ClassifyBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页"最新推荐"宫格：每格一张图和标题（ClassifyBean.DataBean.ItemsBean）。
 */
public class HomeDtClassifyAdapter extends BaseAdapter {

    private Context mContext;
    private List<ClassifyBean.DataBean.ItemsBean> mData;

    public HomeDtClassifyAdapter(Context context, List<ClassifyBean.DataBean.ItemsBean> data) {
        this.mContext = context;
        this.mData = data;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.views_item_icon_title, parent, false);
            holder = new ViewHolder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassifyBean.DataBean.ItemsBean item = mData.get(position);
        holder.tvTitle.setText(str(item.getTitle()));
        ImageLoader.getInstance().displayImage(item.getImg(), holder.ivImg);
        return convertView;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvTitle;
    }
}
