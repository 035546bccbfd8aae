/*
 * Seller row on the home screen, with the seller's discount activities nested as DiscountInfo.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页商家列表的一项；aclist 为优惠活动
 */
public class HomeShopBean implements Serializable {
	private String sid;
	private String sname;
	private String logo;
	/**
	 * The minimum-order amount, evalStar and salesNum are Strings; parse them for numeric use.
	 */
	private String sendUpPrices;
	private String evalStar;
	private String salesNum;
	private String longAlt;
	/**
	 * No default list is created, so this is null until filled.
	 */
	private List<DiscountInfo> aclist;

	public String getSid() {
		return sid;
	}

	public String getSname() {
		return sname;
	}

	public String getLogo() {
		return logo;
	}

	public String getSendUpPrices() {
		return sendUpPrices;
	}

	public String getEvalStar() {
		return evalStar;
	}

	public String getSalesNum() {
		return salesNum;
	}

	public String getLongAlt() {
		return longAlt;
	}

	public List<DiscountInfo> getAclist() {
		return aclist;
	}

	/**
	 * A static nested class, so instances exist without an enclosing HomeShopBean; each holds a
	 * title and an icon image.
	 */
	public static class DiscountInfo implements Serializable {
		private String title;
		private String img;

		public String getTitle() {
			return title;
		}

		public String getImg() {
			return img;
		}
	}
}
