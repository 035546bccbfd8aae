/*
 * One product found by an in-shop search. pid and inventory are ints, while prices and salesNum
 * are strings; lableType may be the empty string, which a label view should treat as no label.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 店内搜索到的商品；lableType 标签（""、"精选"、"特价"）
 */
public class StoreInSearchBean implements Serializable {
	private int pid;
	private String img;
	private String title;
	private String lableType;
	private String salesNum;
	private String price;
	private String oldPrice;
	private int inventory;

	public int getPid() {
		return pid;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getLableType() {
		return lableType;
	}

	public String getSalesNum() {
		return salesNum;
	}

	public String getPrice() {
		return price;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public int getInventory() {
		return inventory;
	}
}
