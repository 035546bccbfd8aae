/*
 * Two side-by-side buttons choose the payment type, kept in type. Balance is allowed only when
 * vipEnabled is true and hdEnabled is false. Both flags start false, so balance stays disabled
 * until setVIPEnabled(true). Clicks go through select, which ignores a disallowed balance,
 * restyles both buttons and notifies the listener only when the type changes. Flag setters go
 * through checkBalance, which falls back to online if the current choice becomes disallowed.
 */
package com.ellaza.bz.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.Util.ScreenUtil;

/**
 * 结算页的支付方式选择：余额支付（type 1）或在线支付（type 2，默认）。
 * 余额支付只对会员开放（setVIPEnabled），订单含活动商品时不可用（setHDEnabled）；不可用时选项置灰并回到在线支付。
 * 用户点选后通过 PayTypeListener.onSelectPayType(type) 通知。
 */
public class PayTypeView extends LinearLayout {

	public static final int TYPE_BALANCE = 1;
	public static final int TYPE_ONLINE = 2;

	public interface PayTypeListener {
		void onSelectPayType(int Type);
	}

	private TextView balanceBtn;
	private TextView onlineBtn;
	/**
	 * Starts on online payment, which is always allowed.
	 */
	private int type = TYPE_ONLINE;
	private boolean vipEnabled = false;
	private boolean hdEnabled = false;
	private PayTypeListener mListener;

	public PayTypeView(Context context) {
		super(context);
		init(context);
	}

	public PayTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = dp(10);
		setPadding(padding, padding, padding, padding);

		balanceBtn = createButton(context, "余额支付");
		onlineBtn = createButton(context, "在线支付");
		// Equal weights give each button half the width, and the two 5dp margins leave 10dp
		// between them.
		LayoutParams lp1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		lp1.rightMargin = dp(5);
		addView(balanceBtn, lp1);
		LayoutParams lp2 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		lp2.leftMargin = dp(5);
		addView(onlineBtn, lp2);

		balanceBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				select(TYPE_BALANCE);
			}
		});
		onlineBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				select(TYPE_ONLINE);
			}
		});
		// Styles the buttons once so the initial look matches the defaults: online selected,
		// balance greyed out.
		refresh();
	}

	private TextView createButton(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setPadding(0, dp(8), 0, dp(8));
		return tv;
	}

	public void setOnPayTypeListener(PayTypeListener listener) {
		this.mListener = listener;
	}

	/**
	 * 会员才可以用余额支付
	 */
	public void setVIPEnabled(boolean enabled) {
		this.vipEnabled = enabled;
		checkBalance();
	}

	/**
	 * 订单含活动商品时不允许余额支付
	 */
	public void setHDEnabled(boolean enabled) {
		this.hdEnabled = enabled;
		checkBalance();
	}

	public int getPayType() {
		return type;
	}

	private boolean isBalanceAllowed() {
		return vipEnabled && !hdEnabled;
	}

	private void checkBalance() {
		// Example: balance is selected and then setHDEnabled(true) is called. The choice switches
		// to online and the listener receives 2.
		if (type == TYPE_BALANCE && !isBalanceAllowed()) {
			select(TYPE_ONLINE);
		} else {
			refresh();
		}
	}

	private void select(int newType) {
		// A disallowed balance request is dropped without restyling or notifying.
		if (newType == TYPE_BALANCE && !isBalanceAllowed()) {
			return;
		}
		boolean changed = type != newType;
		type = newType;
		refresh();
		// Re-selecting the current type restyles but stays silent.
		if (changed && mListener != null) {
			mListener.onSelectPayType(type);
		}
	}

	private void refresh() {
		boolean allowed = isBalanceAllowed();
		balanceBtn.setEnabled(allowed);
		style(balanceBtn, type == TYPE_BALANCE, allowed);
		style(onlineBtn, type == TYPE_ONLINE, true);
	}

	/**
	 * The text and border turn grey when disabled, orange when selected, and dark grey otherwise.
	 * A new rounded background is built on each call.
	 */
	private void style(TextView tv, boolean selected, boolean enabled) {
		tv.setSelected(selected);
		int color;
		if (!enabled) {
			color = Color.parseColor("#BBBBBB");
		} else if (selected) {
			color = Color.parseColor("#FF5000");
		} else {
			color = Color.parseColor("#333333");
		}
		tv.setTextColor(color);
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(dp(4));
		bg.setColor(Color.WHITE);
		bg.setStroke(dp(1), color);
		tv.setBackground(bg);
	}

	private int dp(int dp) {
		return ScreenUtil.dip2px(getContext(), dp);
	}
}
