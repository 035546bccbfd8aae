/*
 * Binds one BenifitBean per row of views_item_benifit. createHolder looks up the row's title,
 * date, money and status text views into a ViewHolder, and bindHolder writes the bean's four
 * fields into them, each passed through the base class's str before display. The list given to the
 * constructor is handed to BaseListAdapter together with the row layout.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Bean.BenifitBean;

import java.util.List;

/**
 * 我的返利明细：说明、日期、金额和状态。
 */
public class MyBenifitAdapter extends BaseListAdapter<BenifitBean, MyBenifitAdapter.ViewHolder> {

    public MyBenifitAdapter(Context context, List<BenifitBean> data) {
        super(context, data, R.layout.views_item_benifit);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        holder.tvDate = (TextView) view.findViewById(R.id.tv_date);
        holder.tvMoney = (TextView) view.findViewById(R.id.tv_money);
        holder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
        return holder;
    }

    @Override
    protected void bindHolder(ViewHolder holder, BenifitBean item, int position) {
        holder.tvTitle.setText(str(item.getTitle()));
        holder.tvDate.setText(str(item.getDate()));
        holder.tvMoney.setText(str(item.getMoney()));
        holder.tvStatus.setText(str(item.getStatus()));
    }

    /**
     * Only createHolder fills these four fields; bindHolder just sets their text.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvDate;
        TextView tvMoney;
        TextView tvStatus;
    }
}
