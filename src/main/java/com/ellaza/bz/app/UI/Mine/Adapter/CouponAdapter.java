/*
 * Feeds a list of coupon items to an AdapterView through BaseAdapter. A row is inflated only when
 * there is none to reuse, and its widgets are reached through a ViewHolder kept in the view's tag.
 * Each getView call rewrites the five text fields from the bean at that position. The couponType
 * passed to the constructor decides which of two status marks is shown, and it does so the same
 * way for every row.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Bean.CouponBean;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private List<CouponBean.DataBean.ItemsBean> mData;
    private Context mContext;
    /**
     * Compared against "1", "2" and "3" in getView and never changed after construction.
     */
    private String couponType;

    public CouponAdapter(Context context, List<CouponBean.DataBean.ItemsBean> data, String couponType) {
        this.mData = data;
        this.mContext = context;
        this.couponType = couponType;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Stores the given list reference in place of the old one. notifyDataSetChanged then makes the
     * attached view ask for counts and rows again.
     */
    public void updata(List<CouponBean.DataBean.ItemsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // When a recycled view is offered, its tag already holds the holder, so the widget lookups
        // are not repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_coupon_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CouponBean.DataBean.ItemsBean bean = mData.get(i);
        holder.tvMoney.setText(bean.getMoney());
        holder.tvMoneyUnit.setText(bean.getUnit());
        holder.tvMoneyLimit.setText(bean.getTitle());
        holder.tvRangeLimit.setText(bean.getTitle2());
        holder.tvTimeLimit.setText(bean.getSubtitle());
        // "1" hides both marks, "2" shows only ivMarkUsed, and "3" shows only ivMarkOver. Any
        // other value leaves both marks as the layout or an earlier bind left them.
        if ("1".equals(couponType)) {
            holder.ivMarkOver.setVisibility(View.GONE);
            holder.ivMarkUsed.setVisibility(View.GONE);
        } else if ("2".equals(couponType)) {
            holder.ivMarkOver.setVisibility(View.GONE);
            holder.ivMarkUsed.setVisibility(View.VISIBLE);
        } else if ("3".equals(couponType)) {
            holder.ivMarkOver.setVisibility(View.VISIBLE);
            holder.ivMarkUsed.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_money_mine_coupon)
        TextView tvMoney;

        @Bind(R.id.tv_money_unit)
        TextView tvMoneyUnit;

        @Bind(R.id.tv_money_limit)
        TextView tvMoneyLimit;

        @Bind(R.id.tv_range_limit)
        TextView tvRangeLimit;

        @Bind(R.id.iv_mark_over)
        ImageView ivMarkOver;
        @Bind(R.id.iv_mark_used)
        ImageView ivMarkUsed;

        @Bind(R.id.tv_time_limit)
        TextView tvTimeLimit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
