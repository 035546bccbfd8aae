/*
 * One review label and how many reviews carry it; num reads 0 when missing.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 评价标签及其数量
 */
public class OrderLabelBean implements Serializable {
	private String id;
	private String lable;
	private int num;

	public String getId() {
		return id;
	}

	public String getLable() {
		return lable;
	}

	public int getNum() {
		return num;
	}
}
