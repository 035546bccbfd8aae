/*
 * Feeds coupon items to an AdapterView using the second row layout, one row per ItemsBean. The
 * screen width is read once in the constructor and applied to every bound row. getView reuses a
 * recycled view and its tagged ViewHolder when one is given. Each bind fills the texts, styles the
 * claim button from getIsReceive(), and routes taps on unclaimed items to the OnStoreListener.
 */
package com.ellaza.bz.app.UI.Store.Adapter;

import android.annotation.SuppressLint;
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
import com.ellaza.bz.app.UI.Store.Bean.CouponsBean.DataBean.ItemsBean;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class CouponsAdapter2 extends BaseAdapter {
	private Context mContext;
	private List<ItemsBean> mData;
	private OnStoreListener mListener;
	/**
	 * Screen width from ScreenUtil. It is fixed at construction and never refreshed afterwards.
	 */
	private int width = 0;
	public CouponsAdapter2(Context context, List<ItemsBean> data) {
		this.mContext = context;
		this.mData = data;
		this.width = ScreenUtil.getScreenWidth(context);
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
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.adapter_store_coupons_list_items2, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// This runs on every bind, not just on inflation. It changes only the width of the row's
		// existing LinearLayout params and leaves the other params as they are.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.ll_couponItem.getLayoutParams();
		params.width = width;

		holder.ll_couponItem.setLayoutParams(params);

		holder.tv_couponPrice.setText(mData.get(position).getMoney());
		holder.tv_couponTitlt.setText(mData.get(position).getSname());
		holder.tv_couponContent.setText(mData.get(position).getTitle());
		holder.tv_couponTime.setText(mData.get(position).getDateTitle());

		// Exactly "0" selects the first background and label. Any other value, null included,
		// gives the second.
		if("0".equals(mData.get(position).getIsReceive())) {
			holder.tv_couponSubmit.setBackgroundResource(R.drawable.bg_tv_circular_90_red_e0);
			holder.tv_couponSubmit.setText("领取 >");
		} else {
			holder.tv_couponSubmit.setBackgroundResource(R.drawable.bg_tv_circular_90_gray_666);
			holder.tv_couponSubmit.setText("已领取 >");
		}

		// The listener is replaced on each bind so its captured position is this row's current
		// one. The tap rereads getIsReceive() and does nothing for claimed items or when no
		// listener is set.
		holder.tv_couponSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if("0".equals(mData.get(position).getIsReceive())) {
					if (null != mListener) {
						mListener.toReceive(position);
					}
				}
			}
		});
		return view;
	}

	/**
	 * The new list becomes the source for getCount, getView and later taps before the view is told
	 * to redraw.
	 */
	public void updata(List<ItemsBean> mData) {
		this.mData = mData;
		LogUtil.i("----------哈哈："+this.mData.size());
		notifyDataSetChanged();
	}

	public void setOnStoreListener(OnStoreListener listener) {
		this.mListener = listener;
	}

	public interface OnStoreListener {
		void toReceive(int pos);
	}

	public static class ViewHolder {
		@Bind(R.id.tv_couponPrice)
		TextView tv_couponPrice;
		@Bind(R.id.tv_couponTitlt)
		TextView tv_couponTitlt;
		@Bind(R.id.tv_couponContent)
		TextView tv_couponContent;
		@Bind(R.id.tv_couponTime)
		TextView tv_couponTime;
		@Bind(R.id.tv_couponSubmit)
		TextView tv_couponSubmit;
		@Bind(R.id.ll_couponItem)
		LinearLayout ll_couponItem;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
