package com.ellaza.bz.app.UI.Order.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Order.Bean.OrderAgginInfoBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 再次支付页的商品列表：图片、名称、规格、单价和数量。
 */
public class OrderAgainShopAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderAgginInfoBean.ItemsBean> mData;

    public OrderAgainShopAdapter(Context context, List<OrderAgginInfoBean.ItemsBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /** 换成新的数据并刷新 */
    public void updata(List<OrderAgginInfoBean.ItemsBean> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.views_item_order_shop, parent, false);
            holder = new ViewHolder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvSku = (TextView) convertView.findViewById(R.id.tv_sku);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderAgginInfoBean.ItemsBean item = mData.get(position);
        holder.tvTitle.setText(str(item.getTitle()));
        holder.tvSku.setText(str(item.getSkuTitle()));
        holder.tvSku.setVisibility(item.getSkuTitle() == null || item.getSkuTitle().length() == 0 ? View.GONE : View.VISIBLE);
        holder.tvPrice.setText("￥" + str(item.getPrice()));
        holder.tvNum.setText("x" + str(item.getNum()));
        ImageLoader.getInstance().displayImage(item.getImg(), holder.ivImg);
        return convertView;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvTitle;
        TextView tvSku;
        TextView tvPrice;
        TextView tvNum;
    }
}
