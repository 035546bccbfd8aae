/*
 * Seller-order summary row with order id, number, seller, logo, total, creation date and a 1-based
 * status.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 商家订单列表的一项；status 从1开始，对应 AppConfig.getEcomState()（1 已提交未付款）
 */
public class EatOrderListBean implements Serializable {
	private int oid;
	private String orderNum;
	private String sname;
	private String logo;
	/**
	 * Kept as a String; parse before any arithmetic.
	 */
	private String totalPrice;
	private String createDate;
	private int status;

	public int getOid() {
		return oid;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getSname() {
		return sname;
	}

	public String getLogo() {
		return logo;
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
