/*
 * Groups one special-section block: an image string, a list of BrandProductBean items and one
 * BrandProductBean ad; setItems keeps the caller's list reference as given.
 */
package com.ellaza.bz.app.bean;

import java.util.List;

/**
 * 超市-首页-特色栏目
 */
public class ProductSpecialBean {
	private String img;
	private List<BrandProductBean> items;
	private BrandProductBean ad;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public List<BrandProductBean> getItems() {
		return items;
	}

	public void setItems(List<BrandProductBean> items) {
		this.items = items;
	}

	public BrandProductBean getAd() {
		return ad;
	}

	public void setAd(BrandProductBean ad) {
		this.ad = ad;
	}

}
