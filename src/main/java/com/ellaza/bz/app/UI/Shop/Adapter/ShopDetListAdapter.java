/*
 * Shows a shop's item list in which each row has an image loaded through Glide, a title, a price
 * prefixed with ¥, and two extra price fields shown only for members. getView recycles rows by
 * keeping a ButterKnife-bound ViewHolder in each view's tag, and updata swaps the backing list.
 * setListViewHeightBasedOnChildren gives an XListView a fixed height equal to all of its rows plus
 * dividers, so every row fits at once.
 */
package com.ellaza.bz.app.UI.Shop.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Shop.Bean.ShopDetalisBean;
import com.ellaza.bz.app.Util.GlideRoundTransform;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;

import java.util.List;

/**
 * <pre>
 *     desc   : 店铺详情列表
 * </pre>
 */
@SuppressLint("ResourceAsColor")
public class ShopDetListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShopDetalisBean.DataBean.ItemsBean> mData;

    public ShopDetListAdapter(Context mContext, List<ShopDetalisBean.DataBean.ItemsBean> mData) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_shop_det_list_items, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // When mData is null the row is reset to blank defaults: member prices hidden, an empty
        // title and a bare ¥.
        if (mData == null) {
            vh.tv_selfPrice.setVisibility(View.GONE);
            vh.tv_sharePrice.setVisibility(View.GONE);
            vh.homeShopTitle.setText("");
            vh.tvPrice.setText("¥");
        } else {
            // An isMember of 0 hides both member prices, and any other value shows them with
            // selfPrice and sharePrice. Both branches set visibility explicitly because a recycled
            // row may still carry the state of a previous item.
            if (mData.get(position).getIsMember() == 0) {
                vh.tv_selfPrice.setVisibility(View.GONE);
                vh.tv_sharePrice.setVisibility(View.GONE);
            } else {
                vh.tv_selfPrice.setVisibility(View.VISIBLE);
                vh.tv_sharePrice.setVisibility(View.VISIBLE);
                vh.tv_selfPrice.setText(mData.get(position).getSelfPrice());
                vh.tv_sharePrice.setText(mData.get(position).getSharePrice());
            }

            // The image shows image_loading while loading and on error, cross-fades in, and passes
            // through GlideRoundTransform(0, 0) wrapped in a MultiTransformation.
            GlideApp.with(mContext).load(mData.get(position).getImg()).
                    transition(DrawableTransitionOptions.withCrossFade()).
                    error(R.mipmap.image_loading).
                    placeholder(R.mipmap.image_loading).
                    transform(new MultiTransformation<>(new GlideRoundTransform(0, 0))).
                    into(vh.ivShop);
            vh.homeShopTitle.setText(mData.get(position).getTitle());
            vh.tvPrice.setText("¥" + mData.get(position).getPrice());
        }

        return convertView;
    }

    public void updata(List<ShopDetalisBean.DataBean.ItemsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        @Bind(R.id.iv_shop)
        ImageView ivShop;
        @Bind(R.id.home_shop_title)
        TextView homeShopTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_selfPrice)
        TextView tv_selfPrice;
        @Bind(R.id.tv_sharePrice)
        TextView tv_sharePrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //此处解决listView显示不全
    public void setListViewHeightBasedOnChildren(XListView listView) {
        // 获取listview的adapter
        try {
            // Lays out every row of the list's adapter up front to compute a fixed height; any
            // exception during this is logged and the list keeps its previous layout params.
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                return;
            }
            // 固定列表高度
            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                // getView is called with a null convertView, so each row is freshly inflated and
                // bound just for measuring. The adapter used is whichever one is set on the list,
                // not necessarily this one.
                View listViewItem = listAdapter.getView(i, null, listView);
                // measure(0, 0) passes MeasureSpec.UNSPECIFIED on both axes, so each row reports
                // its natural height whatever the list's width.
                listViewItem.measure(0, 0);
                totalHeight += listViewItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Adds one divider between each pair of rows: for 3 rows of 100 px and a 2 px divider,
            // the height is 300 + 2 × 2 = 304.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        } catch (Exception e) {
            LogUtil.i("计算XListView高度失败：" + e.getMessage());
        }
    }

}
