/*
 * Entry in the home flash-sale area; type decides which target field matters, sid for a shop and
 * url for a web page, with img, title and subtitle shown either way.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 首页秒杀区的一项：type 1 秒杀 2 商家 3 网页
 */
public class SecKillNewBean implements Serializable {
	private int type;
	private String sid;
	private String url;
	private String img;
	private String title;
	private String subtitle;

	public int getType() {
		return type;
	}

	public String getSid() {
		return sid;
	}

	public String getUrl() {
		return url;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}
}
