/*
 * Coupon offered at checkout, carrying id, title, money and remarks as strings; money must be
 * parsed before it is subtracted from a total.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 下单时可选的优惠券（OrderCommActivity 列表项，选中后原样返回给调用页）
 */
public class PrivilegeBean implements Serializable {
	private String id;
	private String title;
	private String money;
	private String remarks;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getMoney() {
		return money;
	}

	public String getRemarks() {
		return remarks;
	}
}
