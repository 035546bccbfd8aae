package com.ellaza.bz.app.UI.Member.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Member.Bean.UserVip_ListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的下级会员列表：头像、昵称、手机号、会员等级和加入日期。
 */
public class UnderlingListAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserVip_ListBean.DataBean.ItemsBean> mData;

    public UnderlingListAdapter(Context context, List<UserVip_ListBean.DataBean.ItemsBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /** 换成新的数据并刷新 */
    public void updata(List<UserVip_ListBean.DataBean.ItemsBean> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.views_item_underling, parent, false);
            holder = new ViewHolder();
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tvLevel = (TextView) convertView.findViewById(R.id.tv_level);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserVip_ListBean.DataBean.ItemsBean item = mData.get(position);
        holder.tvName.setText(str(item.getUserName()));
        holder.tvPhone.setText(str(item.getCellPhone()));
        holder.tvLevel.setText(str(item.getLevel()));
        holder.tvDate.setText(str(item.getCreateDate()));
        ImageLoader.getInstance().displayImage(item.getLogo(), holder.ivLogo);
        return convertView;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        ImageView ivLogo;
        TextView tvName;
        TextView tvPhone;
        TextView tvLevel;
        TextView tvDate;
    }
}
