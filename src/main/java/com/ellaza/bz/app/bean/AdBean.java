/*
 * Ad record whose int type decides which of sid, pid or link a tap uses. columnType refines the
 * seller case. Fields have getters only.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 广告（焦点图、水卡广告等）：type 1 商家 2 网页 3 商品 5 视频；type 1 时 columnType 为商家类型
 */
public class AdBean implements Serializable {
	private int type;
	private int columnType;
	private String sid;
	/**
	 * pid is an int while sid is a String, so the two ids are compared and passed in different
	 * ways.
	 */
	private int pid;
	private String link;
	private String img;

	public int getType() {
		return type;
	}

	public int getColumnType() {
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
