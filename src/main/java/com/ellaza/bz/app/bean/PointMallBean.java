/*
 * One points-mall product in a list; every field, pid and point included, is a string, so
 * comparing point against a user's balance needs parsing first.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 积分商城商品：point 所需积分，content 简介
 */
public class PointMallBean implements Serializable {
	private String pid;
	private String img;
	private String title;
	private String point;
	private String content;

	public String getPid() {
		return pid;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getPoint() {
		return point;
	}

	public String getContent() {
		return content;
	}
}
