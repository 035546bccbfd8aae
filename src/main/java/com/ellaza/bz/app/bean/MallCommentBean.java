/*
 * One shop review held entirely as strings, including reviewer name, avatar, date, score and
 * label, so score must be parsed before it can drive a star count.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 商家评价
 */
public class MallCommentBean implements Serializable {
	private String username;
	private String logo;
	private String date;
	private String score;
	private String content;
	private String lable;

	public String getUsername() {
		return username;
	}

	public String getLogo() {
		return logo;
	}

	public String getDate() {
		return date;
	}

	public String getScore() {
		return score;
	}

	public String getContent() {
		return content;
	}

	public String getLable() {
		return lable;
	}
}
