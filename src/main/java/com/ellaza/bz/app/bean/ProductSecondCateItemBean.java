/*
 * Serializable holder for one second-level category entry, an id and a title, both Strings, with
 * plain getters and setters and no checks.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 超市二级分类Item
 */
public class ProductSecondCateItemBean implements Serializable {

	private String lidTwo;
	private String titleTwo;

	public String getLidTwo() {
		return lidTwo;
	}

	public void setLidTwo(String lidTwo) {
		this.lidTwo = lidTwo;
	}

	public String getTitleTwo() {
		return titleTwo;
	}

	public void setTitleTwo(String titleTwo) {
		this.titleTwo = titleTwo;
	}

}
