/*
 * Lists store items with a buy button per row. getView reuses rows through the ViewHolder in the
 * tag, then fills the stock marker, image, texts and a struck-through old price from the item at
 * that position. It also attaches a click handler that checks the item's status when tapped:
 * status "1" calls the listener's toBuy, and anything else shows a toast. updata swaps the list
 * and redraws.
 */
package com.ellaza.bz.app.UI.Store.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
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
import com.ellaza.bz.app.UI.Store.Bean.StoreShopBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.ToastUtil;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class StoreAdapter2 extends BaseAdapter {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 数据
     */
    private List<StoreShopBean.DataBean.ItemsBean> mData;


    /**
     * Stays null until setOnShopListListener is called; the buy click checks it before use.
     */
    private OnShopListListener mListener;

    public interface OnShopListListener {
        /**
         * Receives the row position of the item whose buy button was tapped.
         */
        void toBuy(int parentPosition);
    }

    /**
     * 构造
     */
    public StoreAdapter2(Context context, List<StoreShopBean.DataBean.ItemsBean> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // Throws on a null list, so updata and the constructor must be given a list.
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
        final ViewHolder holder;

        // No recycled row: inflate a new one with a null root and keep its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.
                    from(mContext).
                    inflate(R.layout.adapter_store_shop_list_items2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled view whose tag holds no holder gives null here, and the row is then returned
        // unfilled.
        if (holder != null) {
            // A null status skips this block, leaving the marker's visibility as it was from the
            // row's last bind.
            if ((mData.get(position)).getStatus() != null) {
                // ivShopEmpty comes from findViewById and is null if the layout has no view with
                // that id.
                if (holder.ivShopEmpty != null) {
                    if ("1".equals(mData.get(position).getStatus())) {
                        holder.ivShopEmpty.setVisibility(View.GONE);
                    } else {
                        holder.ivShopEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            GlideImageLoaderUtil.LoaderImg(mContext, (mData.get(position)).getImg()).into(holder.ivShop);

            // Prefixing "" turns a null title into the text null instead of passing null to
            // setText.
            holder.homeShopTitle.setText("" + (mData.get(position)).getTitle());
            holder.homeShopContent.setText("" + (mData.get(position)).getSubtitle());
            // A sales number of 25 is shown as 已售：25份.
            holder.homeShopSalesNum.setText("已售：" + (mData.get(position)).getSalesNum() + "份");
            holder.tvUpprice.setText((mData.get(position)).getUpPrice10());
            holder.tvPrice.setText((mData.get(position)).getPrice10());
            // Shows the current price with the ￥ sign; a price of 9.9 becomes ￥9.9.
            holder.tvOlsprice.setText("￥" + (mData.get(position)).getPrice());
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the old
            // price is always drawn crossed out.
            holder.tvOldsprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvOldsprice.setText("￥" + (mData.get(position)).getOldPrice());

            // A new listener replaces the old one on each bind, so a recycled button reports this
            // row's position, which is captured as final.
            holder.tv_toBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status is read when the button is clicked, from whatever list mData holds
                    // then at this index.
                    if ("1".equals(mData.get(position).getStatus())) {
                        if (mListener != null) {
                            mListener.toBuy(position);
                        }
                    } else {
                        // Items that are not in stock only show the shop_empty string as a toast.
                        ToastUtil.showToast(mContext.getResources().getString(R.string.shop_empty));
                    }
                }
            });
        }
        return convertView;
    }


    /**
     * ViewHolder
     */
    public class ViewHolder {
        @Bind(R.id.ll_bg)
        LinearLayout llBg;
        /**
         * These two are not annotated; the constructor sets them, ivShop from the id ivShop and
         * not iv_shop.
         */
        ImageView ivShop;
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
        @Bind(R.id.tv_oldsprice)
        TextView tvOldsprice;
        @Bind(R.id.home_shop_content)
        TextView homeShopContent;
        @Bind(R.id.tv_toBuy)
        TextView tv_toBuy;

        /**
         * The manual lookups and ButterKnife.bind touch different fields, so their order does not
         * matter.
         */
        ViewHolder(View contentView) {
            ivShop = (ImageView) contentView.findViewById(R.id.ivShop);
            ivShopEmpty = (ImageView) contentView.findViewById(R.id.iv_shop_empty);
            ButterKnife.bind(this, contentView);
        }
    }

    /**
     * 数据更新
     */
    public void updata(List<StoreShopBean.DataBean.ItemsBean> mData) {
        // Replaces the list reference and asks the view to call getView again for visible rows.
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    public void setOnShopListListener(OnShopListListener listener) {
        this.mListener = listener;
    }
}
