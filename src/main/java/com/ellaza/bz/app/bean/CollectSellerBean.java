/*
 * Saved seller for a favourites list. It is not Serializable. The field name lable is used as
 * spelled.
 */
package com.ellaza.bz.app.bean;

/**
 * 收藏的商家：type 1/2/其他 决定标签底色；longAlt "经度,纬度"
 */
public class CollectSellerBean {
	private int type;
	private String lable;
	private String logo;
	private String sname;
	private String remarks;
	/**
	 * The star rating is a String and must be parsed for any numeric use.
	 */
	private String evalStar;
	private String longAlt;

	public int getType() {
		return type;
	}

	public String getLable() {
		return lable;
	}

	public String getLogo() {
		return logo;
	}

	public String getSname() {
		return sname;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getEvalStar() {
		return evalStar;
	}

	public String getLongAlt() {
		return longAlt;
	}
}
