/*
 * Home shop banner record used by ShopImageListAdapter, which reads img. type and columnType are
 * String codes, and pid is an int.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 首页店铺大图：type "1" 商家（columnType "1"/"2"）"2" 网页 "3" 商品
 */
public class HomeShopImageBean implements Serializable {
	private String type;
	private String columnType;
	private String sid;
	private int pid;
	private String link;
	private String img;

	public String getType() {
		return type;
	}

	public String getColumnType() {
		return columnType;
	}

	public String getSid() {
		return sid;
	}

	public int getPid() {
		return pid;
	}

	public String getLink() {
		return link;
	}

	public String getImg() {
		return img;
	}
}
