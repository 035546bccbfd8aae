/*
 * A brand shop with its recommended products. sid is an int, but sendUpPrices, evalStar and
 * salesNum are strings; list reuses HotSellerBean.SellerItemBean for the products.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌商家及其推荐商品
 */
public class ShopItemsBean implements Serializable {
	private int sid;
	private String sname;
	private String logo;
	private String distr;
	private String sendUpPrices;
	private String evalStar;
	private String salesNum;
	/**
	 * longAlt is text and must be parsed before use as a number.
	 */
	private String longAlt;
	private List<HotSellerBean.SellerItemBean> list;

	public int getSid() {
		return sid;
	}

	public String getSname() {
		return sname;
	}

	public String getLogo() {
		return logo;
	}

	public String getDistr() {
		return distr;
	}

	public String getSendUpPrices() {
		return sendUpPrices;
	}

	public String getEvalStar() {
		return evalStar;
	}

	public String getSalesNum() {
		return salesNum;
	}

	public String getLongAlt() {
		return longAlt;
	}

	public List<HotSellerBean.SellerItemBean> getList() {
		return list;
	}
}
