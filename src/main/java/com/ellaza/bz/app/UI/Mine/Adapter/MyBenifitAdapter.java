package com.ellaza.bz.app.UI.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Bean.BenifitBean;

import java.util.List;

/**
 * 我的返利明细：说明、日期、金额和状态。
 */
public class MyBenifitAdapter extends BaseAdapter {

    private Context mContext;
    private List<BenifitBean> mData;

    public MyBenifitAdapter(Context context, List<BenifitBean> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.views_item_benifit, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BenifitBean item = mData.get(position);
        holder.tvTitle.setText(str(item.getTitle()));
        holder.tvDate.setText(str(item.getDate()));
        holder.tvMoney.setText(str(item.getMoney()));
        holder.tvStatus.setText(str(item.getStatus()));
        return convertView;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvDate;
        TextView tvMoney;
        TextView tvStatus;
    }
}
