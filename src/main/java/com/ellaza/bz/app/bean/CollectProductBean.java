/*
 * Saved product shown in a favourites list. It does not implement Serializable, unlike most beans
 * here, so it cannot travel as a Serializable extra.
 */
package com.ellaza.bz.app.bean;

/**
 * 收藏的商品：price 现价，oldPrice 原价（划线显示）；longAlt "经度,纬度"
 */
public class CollectProductBean {
	private String img;
	private String title;
	private String content;
	private String price;
	private String oldPrice;
	/**
	 * One String holds both coordinates, split by a comma.
	 */
	private String longAlt;

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getPrice() {
		return price;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public String getLongAlt() {
		return longAlt;
	}
}
