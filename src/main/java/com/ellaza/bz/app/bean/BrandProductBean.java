/*
 * One brand-sale or trial entry. type is a String code, so it must be compared as text. pid is a
 * String here, unlike the int pid in other beans.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 品牌特卖/新品试用的一项：type "1" 秒杀 "2" 商家 "3" 网页 "4" 商品
 */
public class BrandProductBean implements Serializable {
	private String type;
	private String sid;
	private String pid;
	private String url;
	private String img;

	public String getType() {
		return type;
	}

	public String getSid() {
		return sid;
	}

	public String getPid() {
		return pid;
	}

	public String getUrl() {
		return url;
	}

	public String getImg() {
		return img;
	}
}
