/*
 * Supplies a single-row list holding a recharge form: the logged-in user's login name, a text
 * field, a balance line and a balance-detail link. The button passes the trimmed field text to the
 * GiftRechangeListener, and balance data is pushed in through loadBalance.
 */
package com.ellaza.bz.app.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.MoneyBean;
import com.ellaza.bz.app.util.SharedPreferencesUtil;

public class GiftRechangeAdapter extends BaseAdapter {
	private Context mContext;
	private MoneyBean mData;
	private GiftRechangeListener giftRechangeListener;
	/**
	 * Holds the last text submitted from the field and is overwritten on each button press.
	 */
	private String password;

	public interface GiftRechangeListener {
		void onRechange(String password);

		void loadBalanceDetail();
	}

	public GiftRechangeAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every position yields the same form. The view is inflated once with its children cached in
	 * the tag, and listeners are reattached on each bind, replacing the earlier ones.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_user_rechange_gift, null);
			viewHolder.et_password = (EditText) convertView.findViewById(R.id.et_password);
			viewHolder.rechange_btn = (TextView) convertView.findViewById(R.id.Btn_rechange);

			viewHolder.rechange_id = (TextView) convertView.findViewById(R.id.rechange_id);
			viewHolder.balance = (TextView) convertView.findViewById(R.id.balance);
			viewHolder.balance_detail = (TextView) convertView.findViewById(R.id.balance_detail);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String loginName = SharedPreferencesUtil.getUser(mContext).getLoginName();
		viewHolder.rechange_id.setText("充值账号     " + loginName);

		final ViewHolder holder = viewHolder;
		viewHolder.rechange_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				password = holder.et_password.getText().toString().trim();
				if (giftRechangeListener != null)
					giftRechangeListener.onRechange(password);
			}
		});

		viewHolder.balance_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (giftRechangeListener != null)
					giftRechangeListener.loadBalanceDetail();
			}
		});

		// The balance line is left as it is until loadBalance has supplied data and the list has
		// been redrawn.
		if (mData != null) {
			viewHolder.balance.setText("余额  ￥" + mData.getMoney());
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView rechange_btn, rechange_id, balance, balance_detail;
		private EditText et_password;

	}

	/**
	 * Only stores the data. Call notifyDataSetChanged afterwards so getView writes the new
	 * balance.
	 */
	public void loadBalance(MoneyBean temp) {
		mData = temp;
	}

	public void setOnGiftRechangeListener(GiftRechangeListener giftRechangeListener) {
		this.giftRechangeListener = giftRechangeListener;
	}

}
