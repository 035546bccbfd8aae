/*
 * Shows one order per ListView row: shop image, title, order number, creation time, total price,
 * and a status badge whose text, color and background follow the status code. Rows are recycled
 * through a ViewHolder kept in the row's tag. The again and cancel views report their row position
 * to an optional OnOrderListListener set with setOnOrderListListener, and updata swaps the backing
 * list and redraws.
 */
package com.ellaza.bz.app.UI.Mine.Adapter;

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
import com.ellaza.bz.app.UI.Mine.Bean.OrderListBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

	/**
	 * Null until setOnOrderListListener is called. Clicks check it at click time, so clicks before
	 * then do nothing.
	 */
	private OnOrderListListener mListener;
	private List<OrderListBean.DataBean.ItemsBean> mData;
	private Context mContext;

	public OrderListAdapter(Context context, List<OrderListBean.DataBean.ItemsBean> data) {
		this.mData = data;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// Calls size() directly, so mData must not be null here or in getItem and getView.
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
		ViewHolder viewHolder = null;

		// A fresh row is inflated and its holder stored in the tag. A recycled row reuses that
		// holder, so any field not set below keeps the previous row's state.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_order_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		OrderListBean.DataBean.ItemsBean mItemsBean = mData.get(position);

		// The image comes from the same item as mItemsBean, fetched again by position.
		GlideImageLoaderUtil.LoaderImg(mContext, mData.get(position).getImg())
				.into(viewHolder.ivShop);

		viewHolder.tvShopName.setText(mItemsBean.getTitle());
		viewHolder.tvOrderNo.setText("订单号：" + mItemsBean.getOrderNum());
		viewHolder.tvOrderTime.setText("下单时间：" + mItemsBean.getCreateDate());
		viewHolder.tvPrice.setText("¥ " + mItemsBean.getTotalPrice());
		// 订单状态 1 待支付，2 待消费，3 已消费，5 待收货,7订单退款中,8.退款成功
		String status = mItemsBean.getStatus();
		// Compares on the literal, so a null status matches no branch instead of throwing. The
		// first action row shows only for status 1; the second is set only by statuses 1 and 4.
		viewHolder.llFunction1.setVisibility(View.GONE);
		if ("1".equals(status)) {
			viewHolder.tvStatus.setText("待支付");
			viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
			viewHolder.tvStatus.setBackgroundResource(R.drawable.bg_status_circular_5_red);
			viewHolder.llFunction1.setVisibility(View.VISIBLE);
			viewHolder.llFunction2.setVisibility(View.GONE);
		} else if ("2".equals(status)) {
			viewHolder.tvStatus.setText("待消费");
			viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
			viewHolder.tvStatus.setBackgroundResource(R.drawable.bg_status_circular_5_red);
		} else if ("3".equals(status)) {
			viewHolder.tvStatus.setText("已消费");
			viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.green));
			viewHolder.tvStatus.setBackgroundResource(R.drawable.bg_status_circular_5_green);
		} else if ("4".equals(status)) {
			// Statuses 4, 7 and 8 share the gray text999 style, 1 and 2 use red, and 3 and 5 use
			// green.
			viewHolder.tvStatus.setText("已取消");
			viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text999));
			viewHolder.tvStatus.setBackgroundResource(R.drawable.bg_status_circular_5_gray);
			viewHolder.llFunction1.setVisibility(View.GONE);
			viewHolder.llFunction2.setVisibility(View.GONE);
		} else if ("5".equals(status)) {
			viewHolder.tvStatus.setText("待收货");
			viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.green));
			viewHolder.tvStatus.setBackgroundResource(R.drawable.bg_status_circular_5_green);
		} else if ("7".equals(status)) {
			viewHolder.tvStatus.setText("退款中");
			viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text999));
			viewHolder.tvStatus.setBackgroundResource(R.drawable.bg_status_circular_5_gray);
		} else if ("8".equals(status)) {
			viewHolder.tvStatus.setText("已退款");
			viewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text999));
			viewHolder.tvStatus.setBackgroundResource(R.drawable.bg_status_circular_5_gray);
		}

		// A new listener is attached on every bind, so a recycled row reports its current
		// position. It captures the final position parameter, not the holder.
		viewHolder.tvAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.toAgain(position);
				}
			}
		});

		// Same pattern for cancel, forwarding to toCancel.
		viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.toCancel(position);
				}
			}
		});

		return convertView;
	}

	class ViewHolder {

		@Bind(R.id.iv_shop)
		ImageView ivShop;
		@Bind(R.id.tv_shop_name)
		TextView tvShopName;
		@Bind(R.id.tv_order_no)
		TextView tvOrderNo;
		@Bind(R.id.tv_order_time)
		TextView tvOrderTime;
		@Bind(R.id.tv_price)
		TextView tvPrice;
		@Bind(R.id.tv_status)
		TextView tvStatus;
		@Bind(R.id.tv_again)
		TextView tvAgain;
		@Bind(R.id.tv_cancel)
		TextView tvCancel;
		@Bind(R.id.ll_function_1)
		LinearLayout llFunction1;
		@Bind(R.id.ll_function_2)
		LinearLayout llFunction2;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Swaps in the new list reference and calls notifyDataSetChanged, so the list view re-reads
	 * the count and rows from it.
	 */
	public void updata(List<OrderListBean.DataBean.ItemsBean> data) {
		this.mData = data;
		notifyDataSetChanged();
	}

	/**
	 * Replaces any earlier listener. Passing null stops click callbacks, since both handlers check
	 * for null.
	 */
	public void setOnOrderListListener(OnOrderListListener listener) {
		mListener = listener;
	}

	/**
	 * Each method receives the adapter position of the row whose tvCancel or tvAgain was clicked.
	 */
	public interface OnOrderListListener {

		void toCancel(int position);

		void toAgain(int position);
	}

}
