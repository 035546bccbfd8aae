/*
 * Brand sale with a banner image, a String countdown and the entries it contains.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌特卖：大图、倒计时（秒）和几项特卖
 */
public class BrandSpecialBean implements Serializable {
	private String img;
	private String timing;
	/**
	 * Null until set from outside, since no default list is created.
	 */
	private List<BrandProductBean> items;

	public String getImg() {
		return img;
	}

	public String getTiming() {
		return timing;
	}

	public List<BrandProductBean> getItems() {
		return items;
	}
}
