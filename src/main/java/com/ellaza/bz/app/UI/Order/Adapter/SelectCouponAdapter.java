/*
 * Lists the coupons that can be chosen for an order, one row each. createHolder looks up the three
 * TextViews once, and bindHolder only sets text on them.
 */
package com.ellaza.bz.app.UI.Order.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Order.Bean.SelectCouponBean;

import java.util.List;

/**
 * 下单时可选的优惠券：面额、名称和使用说明。
 */
public class SelectCouponAdapter extends BaseListAdapter<SelectCouponBean.DataBean.ItemsBean, SelectCouponAdapter.ViewHolder> {

    public SelectCouponAdapter(Context context, List<SelectCouponBean.DataBean.ItemsBean> data) {
        super(context, data, R.layout.views_item_select_coupon);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.tvMoney = (TextView) view.findViewById(R.id.tv_money);
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        holder.tvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        return holder;
    }

    @Override
    protected void bindHolder(ViewHolder holder, SelectCouponBean.DataBean.ItemsBean item, int position) {
        // Only the amount gets a prefix, the "￥" sign; the title and subtitle are set through str
        // without one.
        holder.tvMoney.setText("￥" + str(item.getMoney()));
        holder.tvTitle.setText(str(item.getTitle()));
        holder.tvSubtitle.setText(str(item.getSubtitle()));
    }

    /**
     * Holds the three TextViews of one row so that bindHolder needs no view lookups; createHolder
     * fills the fields because the class has no constructor of its own.
     */
    static class ViewHolder {
        TextView tvMoney;
        TextView tvTitle;
        TextView tvSubtitle;
    }
}
