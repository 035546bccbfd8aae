/*
 * One flash-sale product in a list. Every field except pid is a string, sellout and percent
 * included, so a progress bar built from percent must parse it, e.g. "45" becomes 45.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 秒杀商品；sellout "0" 可抢
 */
public class SaleSecBean implements Serializable {
	private int pid;
	private String img;
	private String title;
	private String spec;
	private String sname;
	private String price;
	private String oldPrice;
	private String percent;
	private String sellout;

	public int getPid() {
		return pid;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getSpec() {
		return spec;
	}

	public String getSname() {
		return sname;
	}

	public String getPrice() {
		return price;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public String getPercent() {
		return percent;
	}

	public String getSellout() {
		return sellout;
	}
}
