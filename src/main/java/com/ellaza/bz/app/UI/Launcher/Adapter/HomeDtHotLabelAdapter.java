package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;

import java.util.List;

/**
 * 首页热门标签：每格一个标签文字。
 */
public class HomeDtHotLabelAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mData;

    public HomeDtHotLabelAdapter(Context context, List<String> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.views_item_label, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String item = mData.get(position);
        holder.tvTitle.setText(str(item));
        return convertView;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        TextView tvTitle;
    }
}
