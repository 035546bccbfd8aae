/*
 * Feeds a list of store item beans to an AdapterView, one inflated row per item. getView reuses a
 * recycled row through the ViewHolder kept in the row's tag. It sizes the product image as a
 * square only when a row is first inflated, then fills the stock marker, image, title, subtitle,
 * sales count and three price texts from the item at that position. updata swaps the backing list
 * and redraws; getCount, getItem and getItemId read that same list.
 */
package com.ellaza.bz.app.UI.Store.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Store.Bean.StoreShopBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class StoreAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 数据
     */
    private List<StoreShopBean.DataBean.ItemsBean> mData;


    private OnShopListListener mListener;

    public interface OnShopListListener {
    }

    /**
     * 构造
     */
    public StoreAdapter(Context context, List<StoreShopBean.DataBean.ItemsBean> mData) {
        // Keeps the caller's list reference, not a copy, so later changes to that list appear
        // after the next notifyDataSetChanged.
        this.mContext = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list throws here, so the constructor and updata must always be given a list, even
        // an empty one.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow the row index and not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no recycled row. Inflating with a null root means the
        // layout's own root layout_ attributes are not applied against the parent.
        if (convertView == null) {
            convertView = LayoutInflater.
                    from(mContext).
                    inflate(R.layout.adapter_store_shop_list_items, null);
            holder = new ViewHolder(convertView);

            // 图片为正方形，边长为去掉边距后屏幕宽度的一半
            int width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 30)) * 1/1 /2;
            // Worked example: if the screen is 1080 and getPixel returns 90, (1080 - 90) * 1/1 / 2
            // = 495, giving a 495 by 495 square. Integer division drops a half on odd sums.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
            // These margins are raw pixel values that are not scaled by density.
            layoutParams.setMargins(0,10,0,10);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.ivShop.setLayoutParams(layoutParams);

            // Stores the holder so the else branch can fetch it when this row is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Status "1" hides the empty marker; any other value, null included, shows it. Visibility
        // is set on every call because a recycled row keeps the last item's state.
        if ("1".equals(mData.get(position).getStatus())) {
            holder.ivShopEmpty.setVisibility(View.GONE);
        } else {
            holder.ivShopEmpty.setVisibility(View.VISIBLE);
        }
        // The image is loaded again on each bind so a recycled row drops the previous item's
        // picture.
        GlideImageLoaderUtil.LoaderImg(mContext, mData.get(position).getImg()).into(holder.ivShop);
        holder.homeShopTitle.setText(mData.get(position).getTitle());
        holder.homeShopContent.setText(mData.get(position).getSubtitle());
        // A sales number of 25 is shown as 已售25件.
        holder.homeShopSalesNum.setText("已售" + mData.get(position).getSalesNum() + "件");
        holder.tvUpprice.setText(mData.get(position).getUpPrice10());
        holder.tvPrice.setText(mData.get(position).getPrice10());
        holder.tvOlsprice.setText(mData.get(position).getOldPrice());

        return convertView;
    }


    /**
     * ViewHolder
     */
    public class ViewHolder {
        /**
         * ButterKnife.bind in the constructor fills each annotated field; every id must exist in
         * adapter_store_shop_list_items.
         */
        @Bind(R.id.ll_bg)
        LinearLayout llBg;
        @Bind(R.id.iv_shop)
        ImageView ivShop;
        @Bind(R.id.iv_shop_empty)
        ImageView ivShopEmpty;
        @Bind(R.id.home_shop_title)
        TextView homeShopTitle;
        @Bind(R.id.home_shop_salesNum)
        TextView homeShopSalesNum;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_upprice)
        TextView tvUpprice;
        @Bind(R.id.tv_olsprice)
        TextView tvOlsprice;
        @Bind(R.id.home_shop_content)
        TextView homeShopContent;

        ViewHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }
    }

    /**
     * 数据更新
     */
    public void updata(List<StoreShopBean.DataBean.ItemsBean> mData) {
        // Replaces the list reference rather than copying into it; notifyDataSetChanged makes the
        // view call getCount and getView again.
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    public void setOnShopListListener(OnShopListListener listener) {
        this.mListener = listener;
    }
}
