package com.ellaza.bz.app.UI.Order.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;

import java.util.List;

/**
 * Service codes of one order product, one row each (the code section of an order detail row).
 */
public class OrderDetailCodeAdapter extends BaseAdapter {

    private List<String> mData;
    private Context mContext;

    public OrderDetailCodeAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TextView tvCode;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_detail_code_item, viewGroup, false);
        }
        tvCode = (TextView) convertView.findViewById(R.id.tv_code);
        tvCode.setText(mData.get(position));
        return convertView;
    }

    /**
     * 刷新数据
     */
    public void updata(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }
}
