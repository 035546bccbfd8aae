/*
 * One shop coupon. isReceive is the only field with a setter, so the receive state is the one
 * value callers can change in place, for example turning "0" into "1" once claimed; money, unit
 * and the titles stay read-only strings.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 商家优惠券；isReceive "0" 未领取 "1" 已领取
 */
public class MallCouponBean implements Serializable {
	private String couponsId;
	private String money;
	private String unit;
	private String title;
	private String title2;
	private String subtitle;
	private String isReceive;

	public String getCouponsId() {
		return couponsId;
	}

	public String getMoney() {
		return money;
	}

	public String getUnit() {
		return unit;
	}

	public String getTitle() {
		return title;
	}

	public String getTitle2() {
		return title2;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getIsReceive() {
		return isReceive;
	}

	/**
	 * Stores the given value unchecked; any string other than "0" or "1" is kept as is.
	 */
	public void setIsReceive(String isReceive) {
		this.isReceive = isReceive;
	}
}
