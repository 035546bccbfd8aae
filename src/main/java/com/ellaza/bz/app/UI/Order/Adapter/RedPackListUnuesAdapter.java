/*
 * Shows the unusable red packs of an order submission in the same row layout as the usable list.
 * Rows are always gray with the unchecked icon and have no click handling. getView fills a new or
 * recycled row from the UnusableListBean at that position, and updata swaps the list and redraws
 * it.
 */
package com.ellaza.bz.app.UI.Order.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Order.Bean.OrderSubmitNewBean;

import java.util.List;

public class RedPackListUnuesAdapter extends BaseAdapter {

    private List<OrderSubmitNewBean.DataBean.UnusableListBean> mData;
    private Context mContext;

    /**
     * Keeps the list by reference; it must not be null, because getCount reads its size.
     */
    public RedPackListUnuesAdapter(Context context, List<OrderSubmitNewBean.DataBean.UnusableListBean> data) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, valid only for the current list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row is reused with the holder stored in its tag, so inflating and binding
        // happen once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_redpack_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderSubmitNewBean.DataBean.UnusableListBean urb = mData.get(position);

        // The gray styling is set on every call, because a recycled row may come from anywhere.
        // Rows here never show the selected look.
        holder.ll_bg.setBackgroundResource(R.mipmap.redpack_gray);
        holder.tv_money.setTextColor(0xff999999);
        holder.tv_money1.setTextColor(0xff999999);

        holder.tv_money.setText(urb.getMoney());
        holder.tv_title.setText(urb.getTitle());
        holder.tv_submoney.setText(urb.getSubmoney());
        holder.tv_subtitle.setText(urb.getSubtitle());

        // Always the unchecked icon, since these entries cannot be chosen.
        holder.iv_button.setImageResource(R.mipmap.dzgl_icon_xz2);

        return convertView;
    }

    /**
     * 更新数据
     *
     * @param positions
     */
    public void updata(List<OrderSubmitNewBean.DataBean.UnusableListBean> positions) {
        // Replaces the list reference without copying it, then redraws.
        this.mData = positions;
        notifyDataSetChanged();
    }

    /**
     * Row views, filled in the constructor by RedPackListUnuesAdapter$ViewHolder$$ViewBinder.
     */
    class ViewHolder {
        @Bind(R.id.ll_bg)
        LinearLayout ll_bg;
        @Bind(R.id.tv_money)
        TextView tv_money;
        @Bind(R.id.tv_money1)
        TextView tv_money1;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_submoney)
        TextView tv_submoney;
        @Bind(R.id.tv_subtitle)
        TextView tv_subtitle;

        @Bind(R.id.iv_button)
        ImageView iv_button;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
