/*
 * Shows one shop item per list row, reusing rows through a tagged ViewHolder. `getView` inflates a
 * row only when there is no view to recycle. It fills the row from the item at that position and
 * connects the buy button to `OnShopListListener`. `updata` swaps the backing list and redraws.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.ShopListBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品列表适配器
 */
@SuppressLint("ResourceAsColor")
public class ShopListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopListBean.DataBean.ItemsBean> mData;
    private OnShopListListener mListener;

    public ShopListAdapter(Context mContext, List<ShopListBean.DataBean.ItemsBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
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
            // Only newly inflated rows get a holder and the image size. Recycled rows keep both
            // through their tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_shop_list_items, null);
            holder = new ViewHolder(convertView);
            int pixel1 = ScreenUtil.getPixel(mContext, 30);
            int totalWidth = ScreenUtil.getScreenWidth(mContext) - pixel1;
            // Example: for a screen width of 1080 and getPixel(30) of 90, the image is (1080 - 90)
            // / 2 = 495 pixels square.
            int w =  totalWidth* 1 / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w,w);
            params.setMargins(0, 0, 0, 0);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.ivShop.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Status "1" hides the empty-stock overlay. Any other value, including null, shows it.
        if ("1".equals(mData.get(position).getStatus())) {
            holder.ivShopEmpty.setVisibility(View.GONE);
        } else {
            holder.ivShopEmpty.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(mData.get(position).getImg(), holder.ivShop);
        holder.homeShopTitle.setText(mData.get(position).getTitle());
        holder.homeShopContent.setText(mData.get(position).getSubtitle());
        // Sales count text is wrapped in the sold prefix and the unit suffix.
        holder.homeShopSalesNum.setText("已售" + mData.get(position).getSalesNum() + "件");
        holder.tvUpprice.setText(mData.get(position).getUpPrice10());
        holder.tvPrice.setText(mData.get(position).getPrice10());
        holder.tvOlsprice.setText(mData.get(position).getOldPrice());
        // A new listener is set on every bind, so a recycled row always acts for its current
        // position. It calls `toBuy` only when the status is "1" and otherwise shows the
        // shop_empty toast.
        holder.tvToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mData.get(position).getStatus())) {
                    if (mListener != null) {
                        mListener.toBuy(position);
                    }
                } else {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.shop_empty));
                }

            }
        });
        return convertView;
    }

    /**
     * Keeps the passed list itself as the backing data and tells the list view to redraw.
     */
    public void updata(List<ShopListBean.DataBean.ItemsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setOnShopListListener(OnShopListListener lis) {
        mListener = lis;
    }

    public interface OnShopListListener {
        public void toBuy(int position);
    }

    public class ViewHolder {
        @Bind(R.id.iv_shop)
        ImageView ivShop;
        @Bind(R.id.iv_shop_empty)
        ImageView ivShopEmpty;
        @Bind(R.id.home_shop_title)
        TextView homeShopTitle;
        @Bind(R.id.home_shop_content)
        TextView homeShopContent;
        @Bind(R.id.home_shop_salesNum)
        TextView homeShopSalesNum;
        @Bind(R.id.tv_upprice)
        TextView tvUpprice;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_olsprice)
        TextView tvOlsprice;
        @Bind(R.id.tv_toBuy)
        TextView tvToBuy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
