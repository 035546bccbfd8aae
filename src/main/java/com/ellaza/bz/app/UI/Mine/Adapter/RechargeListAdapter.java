/*
 * Lists recharge records, one row each with a title, amount, date, a review status label and an
 * optional reason line. Rows are reused through a ViewHolder stored in the view's tag. getView
 * maps the status string to a label and text color, and shows the reason only when it has text.
 * updata swaps in a new list and redraws.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Bean.RechargeListBean;

import java.util.List;

/**充值列表*/
public class RechargeListAdapter extends BaseAdapter {

    private Context mContext;
    private List<RechargeListBean.DataBean.ItemsBean> mData;


    public RechargeListAdapter(Context mContext, List<RechargeListBean.DataBean.ItemsBean> mData) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // mData must be non-null; an empty list shows no rows.
        return mData.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_recharge_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
       // Title, money and date are set on every draw, so a reused row never shows an earlier
       // record's values.
       RechargeListBean.DataBean.ItemsBean dataBean = mData.get(position);
        holder.tvTitle.setText(dataBean.getTitle());
        holder.tvMoney.setText(dataBean.getMoney());
        holder.tvTime.setText(dataBean.getDate());
        //审核情况  // 0 待审核 1  审核通过 2 审核未通过
        String status = dataBean.getStatus();
        // Calling equals on the constant means a null status matches nothing rather than failing.
        // A status outside "0" to "2" sets neither text nor color, so the row keeps whatever
        // tvStatus held before.
        if ("0".equals(status)){
            holder.tvStatus.setText("待审核");
            // Resources.getColor resolves the color resource id to the actual color value before
            // it is applied.
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text999));
        }else if ("1".equals(status)){
            holder.tvStatus.setText("已通过");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.green));
        }else if ("2".equals(status)){
            holder.tvStatus.setText("未通过");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        //未通过标志
        if (dataBean.getReason()!=null && dataBean.getReason().length()>0){
            holder.tvMark.setText(dataBean.getReason());
            holder.tvMark.setVisibility(View.VISIBLE);
        }else {
            holder.tvMark.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * A non-static inner class. Its fields are package-private so the binder can set them.
     */
    class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;  // 0 待审核 1  审核通过 2 审核未通过
        @Bind(R.id.tv_mark)
        TextView tvMark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Uses the caller's list directly, not a copy, and redraws. The list must be non-null for
     * getCount.
     */
    public void updata(List<RechargeListBean.DataBean.ItemsBean> newData) {
        this.mData = newData;
        notifyDataSetChanged();
    }
}
