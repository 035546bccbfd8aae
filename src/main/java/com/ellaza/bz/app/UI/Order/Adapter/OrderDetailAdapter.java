/*
 * Turns a list of order product items into list rows for the order detail screen. getView inflates
 * adapter_order_detail_list_store_items only when no recycled row is passed in, and stores a
 * ButterKnife-bound ViewHolder as the row's tag. Recycled rows reuse that tag. It then fills the
 * image, title, SKU title, quantity and price from the item at that position. The list is held by
 * reference, and updata swaps it and asks the list to redraw.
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
import com.ellaza.bz.app.UI.Order.Bean.OrderDetailBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;

import java.util.List;

/**
 * 订单详情adapter
 */

public class OrderDetailAdapter extends BaseAdapter {

    private OrderDetailCodeAdapter cAdapter;
    /**
     * Shared with the caller rather than copied; getCount and getItem read it directly, so it must
     * not be null.
     */
    private List<OrderDetailBean.DataBean.ProductItemsBean> mData;
    private Context mContext;

    public OrderDetailAdapter(Context context, List<OrderDetailBean.DataBean.ProductItemsBean> data) {
        mContext = context;
        mData = data;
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
        // The position doubles as the id, so ids are only stable while the list order stays the
        // same.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row already carries its holder as its tag, so the view lookups happen once
        // per inflated row, not on every scroll.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_detail_list_store_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        GlideImageLoaderUtil.LoaderImg(mContext, mData.get(position).getImg()).into(holder.ivShop);
        holder.tvShopName.setText(mData.get(position).getTitle());
        holder.tvShopSkutitle.setText(mData.get(position).getSkuTitle());
        // Quantity is shown with a leading x, e.g. num 3 becomes "x3".
        holder.tvShopNum.setText("x" + mData.get(position).getNum());
        // The price is shown as returned, with no rounding, e.g. "12.5" becomes "¥ 12.5".
        holder.tvShopPrice.setText("¥ " + mData.get(position).getPrice() + "");
        // The code section is hidden on every row, including recycled rows.
        holder.llCode.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * 刷新数据
     *
     * @param data
     */
    public void updata(List<OrderDetailBean.DataBean.ProductItemsBean> data) {
        // Replaces the list reference, then notifies so the ListView queries getCount and getView
        // again with the new data.
        mData = data;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        @Bind(R.id.iv_shop)
        ImageView ivShop;
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;
        @Bind(R.id.tv_shop_skutitle)
        TextView tvShopSkutitle;
        @Bind(R.id.tv_shop_num)
        TextView tvShopNum;
        @Bind(R.id.tv_shop_price)
        TextView tvShopPrice;
        @Bind(R.id.xlistview)
        AutoListView xlistview;
        @Bind(R.id.ll_code)
        LinearLayout llCode;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
