/*
 * Top-level product category: lid identifier and display title, both strings.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 商品一级分类
 */
public class ProductCateItemBean implements Serializable {
	private String lid;
	private String title;

	public String getLid() {
		return lid;
	}

	public String getTitle() {
		return title;
	}
}
