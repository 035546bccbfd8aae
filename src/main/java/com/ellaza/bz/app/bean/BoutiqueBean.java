/*
 * Group-buy product summary. Price, oldPrice and salesNum are Strings, so any arithmetic or
 * sorting on them needs parsing first; pid is an int.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 精品团购商品
 */
public class BoutiqueBean implements Serializable {
	private int pid;
	private String img;
	private String title;
	private String content;
	private String price;
	private String oldPrice;
	private String salesNum;

	public int getPid() {
		return pid;
	}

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

	public String getSalesNum() {
		return salesNum;
	}
}
