/*
 * Group-buy order summary for a list row.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 团购订单列表的一项；status 从1开始，对应 AppConfig.getOrderGroupState()
 */
public class BuyOrderListBean implements Serializable {
	/**
	 * oid is the numeric key; orderNum is the text shown to the user.
	 */
	private int oid;
	private String orderNum;
	private String title;
	private String img;
	private int num;
	/**
	 * Total as a String, so it must be parsed before any arithmetic.
	 */
	private String totalPrice;
	private String createDate;
	/**
	 * A 1-based int code for the order state.
	 */
	private int status;

	public int getOid() {
		return oid;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public int getNum() {
		return num;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getCreateDate() {
		return createDate;
	}

	public int getStatus() {
		return status;
	}
}
