/*
 * Feeds a list of coupon items to an AdapterView, one row per ItemsBean. getView inflates a row
 * only when no recycled view is offered, and keeps the bound ViewHolder in the view's tag. Each
 * bind fills price, store name, title and date, then picks the claim button's look from
 * getIsReceive(). Taps on that button reach the OnStoreListener given to setOnStoreListener, and
 * updata swaps in a new list and redraws.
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
public class CouponsAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Read on every call, including from click handlers at tap time, so replacing it through
	 * updata changes what later taps see.
	 */
	private List<ItemsBean> mData;
	private OnStoreListener mListener;
	
	public CouponsAdapter(Context context, List<ItemsBean> data) {
		this.mContext = context;
		this.mData = data;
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
		// The row's position doubles as its id.
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.adapter_store_coupons_list_items, null);
			holder = new ViewHolder(view);
			
			// This runs only on inflation, so recycled rows keep the full-screen width and zero
			// margins set here.
			int itemW = ScreenUtil.getScreenWidth(mContext);
			LinearLayout.LayoutParams reLParams = new LinearLayout.LayoutParams(itemW, LinearLayout.LayoutParams.WRAP_CONTENT);
			reLParams.setMargins(0, 0, 0, 0);
			holder.llBg.setLayoutParams(reLParams);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		holder.tvPrice.setText(mData.get(position).getMoney());
		holder.tvStoreName.setText(mData.get(position).getSname());
		holder.tvCouponesCut.setText(mData.get(position).getTitle());
		holder.tvCouponesTimes.setText(mData.get(position).getDateTitle());
		
		// Only the exact string "0" counts as unclaimed. Null or any other value gets the second
		// background and label.
		if("0".equals(mData.get(position).getIsReceive())) {
			holder.tvType.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_bg_coupons_3));
			holder.tvType.setText("立即领取");
		} else {
			holder.tvType.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_bg_coupons_2));
			holder.tvType.setText("已领取");
		}
		
		// A fresh listener is attached on every bind so that the captured position matches the
		// row's current item.
		holder.tvType.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The state is rechecked when the tap happens, so a claimed item or an unset
				// listener makes the tap do nothing.
				if("0".equals(mData.get(position).getIsReceive())) {
					if (null != mListener) {
						mListener.toReceive(position);
					}
				}
			}
		});
		return view;
	}
	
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
		@Bind(R.id.tv_price)
		TextView tvPrice;
		@Bind(R.id.tv_store_name)
		TextView tvStoreName;
		@Bind(R.id.tv_coupones_cut)
		TextView tvCouponesCut;
		@Bind(R.id.tv_coupones_times)
		TextView tvCouponesTimes;
		@Bind(R.id.tv_type)
		TextView tvType;
		@Bind(R.id.ll_bg)
		LinearLayout llBg;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
