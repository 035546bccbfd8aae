/*
 * Coupon for display. The amount and its unit are separate Strings and the titles are text.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 我的优惠券；isShowDetail 只在内存中（1 展开说明）
 */
public class CouponBean implements Serializable {
	private String id;
	private String money;
	private String unit;
	private String title;
	private String title2;
	private String subtitle;
	private String remarks;
	/**
	 * Defaults to 0, collapsed; only the setter changes it, since it is kept in memory only.
	 */
	private int isShowDetail;

	public String getId() {
		return id;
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

	public String getRemarks() {
		return remarks;
	}

	public int getIsShowDetail() {
		return isShowDetail;
	}

	public void setIsShowDetail(int isShowDetail) {
		this.isShowDetail = isShowDetail;
	}
}
