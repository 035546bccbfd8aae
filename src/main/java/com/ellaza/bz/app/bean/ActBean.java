/*
 * Home activity entry holding a type code, an image URL and a countdown. The countdown is a long,
 * unlike the String timing in BrandSpecialBean.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 首页活动入口（限时秒杀等），timing 为倒计时秒数
 */
public class ActBean implements Serializable {
	private int type;
	private String img;
	private long timing;

	public int getType() {
		return type;
	}

	public String getImg() {
		return img;
	}

	public long getTiming() {
		return timing;
	}
}
