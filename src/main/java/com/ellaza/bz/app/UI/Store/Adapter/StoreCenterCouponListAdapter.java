/*
 * Shows coupon groups, one row per group. Each row holds a title and a nested AutoListView filled
 * by a fresh StoreCouponListAdapter built from that group's coupon list. Both the child adapter's
 * receive callback and taps on a child row become toReceive(groupPosition, childPosition) on the
 * outer listener. mAdapter holds only the child adapter created most recently. updata pushes the
 * new lists into it and then redraws every row, which builds fresh child adapters.
 */
package com.ellaza.bz.app.UI.Store.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Store.Bean.CouponsCenterListBean;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;

import java.util.List;

public class StoreCenterCouponListAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context mContext;
    // 数据
    private List<CouponsCenterListBean.DataBean.ItemsBean> mData;

    /**
     * Overwritten on each getView, so it refers to the child adapter of whichever row was bound
     * last, not to one group.
     */
    private StoreCouponListAdapter mAdapter;

    /**
     * Null until setOnStoreCenterCouponListListener is called; both callbacks check it first.
     */
    private OnStoreCenterCouponListListener mListener;

    /**
     * Keeps the caller's list reference; a null list makes getCount throw.
     */
    public StoreCenterCouponListAdapter(Context context, List<CouponsCenterListBean.DataBean.ItemsBean> data) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates a new row only when none is recycled, with a null root, and keeps its holder in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_store_center_coupon_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Title, child adapter and click handler are set on every bind, so a recycled row shows
        // the group at this position.
        mAdapter = new StoreCouponListAdapter(mContext, mData.get(position).getList());
        viewHolder.alistview.setAdapter(mAdapter);
        // The final position captured here ties the child callback to this group; i is the child
        // index the child adapter reports.
        mAdapter.setOnStoreCouponListListener(new StoreCouponListAdapter.OnStoreCouponListListener() {
            @Override
            public void toReceive(int i) {
                if (mListener != null) {
                    mListener.toReceive(position, i);
                }
            }
        });
        // Tapping a child row reports the same pair as the receive callback, with i as the nested
        // list's item position, so a receive can be triggered both ways.
        viewHolder.alistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mListener != null) {
                    mListener.toReceive(position, i);
                }
            }
        });
        // The title is reset on every bind so a recycled row does not show the previous group's
        // title.
        viewHolder.tvTitle.setText(mData.get(position).getTitle());
        return convertView;
    }

    /**
     * 更新数据
     */
    public void updata(List<CouponsCenterListBean.DataBean.ItemsBean> data) {
        // Replaces the list reference; a null list throws in the loop below when mAdapter exists.
        this.mData = data;
        // 子列表适配器在首次 getView 时才创建
        if (mAdapter != null) {
            // Each pass replaces mAdapter's list, so it ends up holding the last group's coupons
            // until notifyDataSetChanged below rebinds every row with its own group's coupons.
            // An empty list skips the loop.
            for (int i = 0; i < mData.size(); i++) {
                mAdapter.updata(mData.get(i).getList());
                mAdapter.notifyDataSetChanged();
            }
        }
        // Redraws the outer rows, and each rebound row then gets a fresh child adapter.
        this.notifyDataSetChanged();
    }

    /**
     * 列表点击事件
     */
    public void setOnStoreCenterCouponListListener(OnStoreCenterCouponListListener listener) {
        this.mListener = listener;
    }

    /**
     * 商家优惠券中心列表接口
     */
    public interface OnStoreCenterCouponListListener {
        /**
         * parentPosition is the group's row index and position is the coupon's index within that
         * group's list.
         */
        void toReceive(int parentPosition, int position);
    }

    /**
     * Both ids must exist in adapter_store_center_coupon_list_item, because bind fails otherwise.
     */
    class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.alistview)
        AutoListView alistview;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
