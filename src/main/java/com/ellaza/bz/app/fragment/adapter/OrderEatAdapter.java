/*
 * Reuses the seller order rows for meal orders. Only the status table differs, and
 * OrderEatListener adds nothing to the seller listener.
 */
package com.ellaza.bz.app.fragment.adapter;

import android.content.Context;

import com.ellaza.bz.app.bean.EatOrderListBean;
import com.ellaza.bz.app.constants.AppConfig;

import java.util.List;

/**
 * 点餐订单列表：与商家订单列表（OrderSellerAdapter）相同的行，
 * 状态名和颜色取自 AppConfig.getOrderState()（从1开始）。
 */
public class OrderEatAdapter extends OrderSellerAdapter {

	public interface OrderEatListener extends OrderSellerListener {
	}

	public OrderEatAdapter(Context context, List<EatOrderListBean> data) {
		super(context, data);
	}

	public void setOrderEatListener(OrderEatListener listener) {
		setOnOrderSellerListener(listener);
	}

	@Override
	protected Object[][] states() {
		// Replaces the table that statusName and statusColor read for every row.
		return AppConfig.getOrderState();
	}
}
