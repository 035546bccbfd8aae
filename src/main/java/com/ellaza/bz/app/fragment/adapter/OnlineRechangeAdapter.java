/*
 * Supplies a single-row list holding an online recharge form: a grid of amount options driven by a
 * PriceAdapter, a radio group that picks the payment type, the user's login name, an optional tip
 * and the balance. Picking an amount calls back onPrice, which stores the option's rid and writes
 * its price into the sale text. The recharge button then hands that rid and the chosen payment
 * code to the OnlineRechangeListener. Balance and tip are stored by their setters and appear on
 * the next redraw.
 */
package com.ellaza.bz.app.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.adapter.PriceAdapter;
import com.ellaza.bz.app.bean.MoneyBean;
import com.ellaza.bz.app.bean.RechangeBean;
import com.ellaza.bz.app.util.SharedPreferencesUtil;

import java.util.List;

public class OnlineRechangeAdapter extends BaseAdapter implements PriceAdapter.PriceListener {

	private Context mContext;
	private List<RechangeBean> mData;
	private PriceAdapter pAdapter;
	/**
	 * Payment code sent with the submit: 5, 1 or 2, according to the checked radio button. It
	 * stays at 5 until the group reports a change.
	 */
	private int payType = 5;
	/**
	 * Id of the amount picked in the grid. It is null until onPrice has run and is passed as is on
	 * submit.
	 */
	private String rid;
	private OnlineRechangeListener onlineRechangeListener;
	/**
	 * Sale text view from the inflated row, kept so onPrice can update it without rebinding the
	 * row.
	 */
	private TextView saleTxt;
	private MoneyBean mBean;
	private String tip;

	public interface OnlineRechangeListener {
		void loadSubmit(String rid, int type);

		void loadBalanceDetail();
	}

	public OnlineRechangeAdapter(Context mContext, List<RechangeBean> mData) {
		this.mContext = mContext;
		this.mData = mData;
		// The grid adapter shares this adapter's list and reports picks back to onPrice.
		pAdapter = new PriceAdapter(mContext, mData);
		pAdapter.setOnPriceListener(this);
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * Refreshes the inner grid as well, so changes to the shared list show up in the amount
	 * options.
	 */
	public void notifyDataSetChanged() {
		pAdapter.notifyDataSetChanged();
		super.notifyDataSetChanged();
	};

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_user_rechange, null);
			viewHolder.gridview = (GridView) convertView.findViewById(R.id.gradeView);
			// The grid gets its adapter only when the row is first inflated, and later binds reuse
			// it.
			viewHolder.gridview.setAdapter(pAdapter);
			viewHolder.rechange_id = (TextView) convertView.findViewById(R.id.rechange_id);
			viewHolder.balance = (TextView) convertView.findViewById(R.id.balance);
			viewHolder.sale = (TextView) convertView.findViewById(R.id.sale);
			viewHolder.payWayView = (LinearLayout) convertView.findViewById(R.id.payWayView);
			viewHolder.tips = (TextView) convertView.findViewById(R.id.tips);
			viewHolder.balance_detail = (TextView) convertView.findViewById(R.id.balance_detail);
			viewHolder.Btn_rechange = (TextView) convertView.findViewById(R.id.Btn_rechange);
			viewHolder.zx_group = (RadioGroup) convertView.findViewById(R.id.zx_group);
			saleTxt = viewHolder.sale;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Reattached on every bind. Because payType lives in the adapter, the chosen code survives
		// rebinding, and unlisted ids leave it unchanged.
		viewHolder.zx_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.pay_btn_wx:
					// 微信
					payType = 5;
					break;
				case R.id.pay_btn_al:
					// 支付宝
					payType = 1;
					break;
				case R.id.pay_btn_yl:
					// 银联
					payType = 2;
					break;
				}
			}
		});

		viewHolder.Btn_rechange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onlineRechangeListener != null)
					onlineRechangeListener.loadSubmit(rid, payType);
			}
		});

		viewHolder.balance_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onlineRechangeListener != null)
					onlineRechangeListener.loadBalanceDetail();
			}
		});

		String loginName = SharedPreferencesUtil.getUser(mContext).getLoginName();
		viewHolder.rechange_id.setText("充值账号     " + loginName);

		// The tip line is hidden when the tip is null or empty.
		if (tip != null && !tip.isEmpty()) {
			viewHolder.tips.setText(tip);
			viewHolder.tips.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tips.setVisibility(View.GONE);
		}

		if (mBean != null) {
			viewHolder.balance.setText("余额  ￥" + mBean.getMoney());
		}

		return convertView;
	}

	private class ViewHolder {
		private GridView gridview;
		private TextView rechange_id, balance, sale, tips, balance_detail, Btn_rechange;
		private RadioGroup zx_group;
		private LinearLayout payWayView;
	}

	public void loadBalance(MoneyBean temp) {
		this.mBean = temp;
	}

	/**
	 * Called by PriceAdapter when an amount is picked, and index is not used here. If the row has
	 * not been inflated yet, only rid is stored.
	 */
	@Override
	public void onPrice(String price, String rid, int index) {
		this.rid = rid;
		if (saleTxt != null)
			saleTxt.setText("￥" + price);
	}

	public void setOnlineRechangeListener(OnlineRechangeListener onlineRechangeListener) {
		this.onlineRechangeListener = onlineRechangeListener;
	}

	/**
	 * Only stores the tip, which shows after the next redraw.
	 */
	public void setTips(String tip) {
		this.tip = tip;
	}

}
