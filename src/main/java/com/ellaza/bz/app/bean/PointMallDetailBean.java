/*
 * Points-mall product detail. inventory and point are digit strings, so a stock check must parse
 * them, e.g. "0" parses to 0, leaving nothing to exchange.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 积分商城商品详情：point 所需积分，inventory 库存（数字文本）
 */
public class PointMallDetailBean implements Serializable {
	private String pid;
	private String point;
	private String title;
	private String img;
	private String inventory;

	public String getPid() {
		return pid;
	}

	public String getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public String getInventory() {
		return inventory;
	}
}
