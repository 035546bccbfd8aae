/*
 * Second-level category entry: type is a string code, tid the numeric category id and url an
 * address; title and img are for display.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 二级分类项；type "1" 商家列表
 */
public class TypeTwoBean implements Serializable {
	private String type;
	private int tid;
	private String url;
	private String title;
	private String img;

	public String getType() {
		return type;
	}

	public int getTid() {
		return tid;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}
}
