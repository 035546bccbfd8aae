/*
 * Home-screen category image with int type, template and tid codes. Fields have getters only.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 首页分类图：type 1 商家列表；template 1 商圈
 */
public class ClassifyBean implements Serializable {
	private int type;
	private int template;
	private int tid;
	private String img;

	public int getType() {
		return type;
	}

	public int getTemplate() {
		return template;
	}

	public int getTid() {
		return tid;
	}

	public String getImg() {
		return img;
	}
}
