/*
 * Lists the products of a refund, one row each showing image, title, sku title, quantity and
 * price, in the oranger row layout. getView fills a new or recycled row from the RefundBean
 * product at that position, and updata replaces the list and redraws it.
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
import com.ellaza.bz.app.UI.Order.Bean.RefundBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;

import java.util.List;

public class RefundShopListAdapter extends BaseAdapter {

    private List<RefundBean.DataBean.ProductItemsBean> mData;
    private Context mContext;
    private OrderDetailCodeAdapter cAdapter;

    /**
     * Keeps the list by reference; a null list would fail in getCount.
     */
    public RefundShopListAdapter(Context context, List<RefundBean.DataBean.ProductItemsBean> urbs) {
        this.mContext = context;
        this.mData = urbs;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated only when there is no recycled row; the holder is stored in the tag so
            // later calls skip binding.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_detail_list_store_items_oranger, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The product image is reloaded through GlideImageLoaderUtil on every call, so recycled
        // rows never show a stale picture.
        GlideImageLoaderUtil.LoaderImg(mContext,mData.get(position).getImg()).into(holder.ivShop);

        holder.tvShopName.setText(mData.get(position).getTitle());
        holder.tvShopSkutitle.setText(mData.get(position).getSkuTitle());
        // A num of 2 shows "x2", and a price of 15 shows "¥ 15", with a space after the sign.
        holder.tvShopNum.setText("x"+mData.get(position).getNum());
        holder.tvShopPrice.setText("¥ "+mData.get(position).getPrice());

        // The code section is hidden for every product in this list.
        holder.llCode.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * 更新数据
     *
     * @param mData
     */
    public void updata(List<RefundBean.DataBean.ProductItemsBean> mData) {
        // Replaces the list reference without copying it, then redraws.
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Views of one row, set by RefundShopListAdapter$ViewHolder$$ViewBinder; every bound id,
     * including xlistview and ll_code, must be present in the layout.
     */
    public class ViewHolder {
        @Bind(R.id.xlistview)
        AutoListView xlistview;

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

        @Bind(R.id.ll_code)
        LinearLayout llCode;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
