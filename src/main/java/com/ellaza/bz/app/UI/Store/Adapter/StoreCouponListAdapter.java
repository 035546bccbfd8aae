/*
 * Adapts a list of coupon entries to ListView rows. Each row shows an image, title, amount,
 * subtitle and time, and uses one of two panels for the received state. Rows are recycled by
 * keeping a ViewHolder in the view's tag. getView reads the entry at the row position and picks
 * the visible panel from getIsReceive. A tap on the not-received panel reports the row position to
 * the registered OnStoreCouponListListener. updata swaps the whole list and makes the list redraw.
 */
package com.ellaza.bz.app.UI.Store.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Store.Bean.CouponsCenterListBean;
import com.ellaza.bz.app.Widget.roundimageview.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StoreCouponListAdapter extends BaseAdapter {
    /**
     * Every row comes straight from this list, so getCount, getItem and getView all index into it.
     * It must be non-null once the adapter is attached.
     */
    private List<CouponsCenterListBean.DataBean.ItemsBean.ListBean> mData;
    /**
     * Optional listener. It is read when a click happens, not when the row is bound, so it may be
     * set at any time.
     */
    private OnStoreCouponListListener mListener;
    private Context mContext;

    public void setOnStoreCouponListListener(OnStoreCouponListListener listener) {
        this.mListener = listener;
    }

    public StoreCouponListAdapter(Context ctx, List<CouponsCenterListBean.DataBean.ItemsBean.ListBean> data) {
        this.mData = data;
        this.mContext = ctx;
    }

    @Override
    public int getCount() {
        // Nothing checks for null here, so the list passed in must not be null.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow list order and are not tied to a particular
        // coupon.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is no view to recycle. Its holder is stored in the
        // tag so that later calls take the else branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_store_coupon_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CouponsCenterListBean.DataBean.ItemsBean.ListBean listBean = mData.get(position);
        // A null or empty image URL skips loading entirely.
        if (listBean.getImg() != null && listBean.getImg().length() > 0) {
            ImageLoader.getInstance().displayImage(listBean.getImg(), viewHolder.ivStoreImg);
        }
        viewHolder.tvStoreName.setText(listBean.getTitle());
        viewHolder.tvMoney.setText(listBean.getMoney());
        viewHolder.tvTitle.setText(listBean.getSubtitle());
        viewHolder.tvTime.setText(listBean.getTime());
        // "0" shows the not-received panel and "1" shows the received one. Any other value,
        // including null, changes neither panel.
        if ("0".equals(listBean.getIsReceive())) {
            viewHolder.llReceiveYes.setVisibility(View.GONE);
            viewHolder.llReceiveNo.setVisibility(View.VISIBLE);
        } else if ("1".equals(listBean.getIsReceive())) {
            viewHolder.llReceiveYes.setVisibility(View.VISIBLE);
            viewHolder.llReceiveNo.setVisibility(View.GONE);
        }
        // The listener is set again on every bind so that the captured position matches the row
        // this recycled view now shows.
        viewHolder.llReceiveNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.toReceive(position);
            }
        });
        return convertView;
    }

    /**
     * Stores the caller's list reference. notifyDataSetChanged makes the ListView call getCount
     * and getView again against it.
     */
    public void updata(List<CouponsCenterListBean.DataBean.ItemsBean.ListBean> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind through
     * StoreCouponListAdapter$ViewHolder$$ViewBinder when the row is inflated.
     */
    class ViewHolder {
        @Bind(R.id.iv_store_img)
        RoundImageView ivStoreImg;
        @Bind(R.id.tv_store_name)
        TextView tvStoreName;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.ll_receive_yes)
        LinearLayout llReceiveYes;
        @Bind(R.id.ll_receive_no)
        LinearLayout llReceiveNo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * mPosition is the row index in the adapter's current list, which the receiver can use to look
     * up the coupon.
     */
    public interface OnStoreCouponListListener {
        void toReceive(int mPosition);
    }
}
