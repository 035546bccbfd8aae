package com.ellaza.bz.app.UI.Order.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Order.Bean.SelectCouponBean;

import java.util.List;

/**
 * 下单时可选的优惠券：面额、名称和使用说明。
 */
public class SelectCouponAdapter extends BaseAdapter {

    private Context mContext;
    private List<SelectCouponBean.DataBean.ItemsBean> mData;

    public SelectCouponAdapter(Context context, List<SelectCouponBean.DataBean.ItemsBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /** 换成新的数据并刷新 */
    public void updata(List<SelectCouponBean.DataBean.ItemsBean> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.views_item_select_coupon, parent, false);
            holder = new ViewHolder();
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvSubtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SelectCouponBean.DataBean.ItemsBean item = mData.get(position);
        holder.tvMoney.setText("￥" + str(item.getMoney()));
        holder.tvTitle.setText(str(item.getTitle()));
        holder.tvSubtitle.setText(str(item.getSubtitle()));
        return convertView;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        TextView tvMoney;
        TextView tvTitle;
        TextView tvSubtitle;
    }
}
