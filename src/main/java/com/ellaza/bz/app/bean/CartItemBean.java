/*
 * Local shopping-cart entry. It is the only bean here with a setter for every field, so code
 * builds and edits it field by field rather than receiving it whole.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 本地购物车的一项：id 为商品pid；select 只在内存中（1 选中）
 */
public class CartItemBean implements Serializable {
	private int id;
	private String img;
	/**
	 * Price is a String; totals need parsing.
	 */
	private String price;
	private String title;
	private int num;
	private int sellerId;
	private String sellerName;
	/**
	 * The seller's minimum-order amount, kept as a String on each item of that seller.
	 */
	private String sendUpPrices;
	/**
	 * Starts at 0, unselected, since an int field defaults to 0.
	 */
	private int select;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		// No range check: zero or negative counts are stored as given.
		this.num = num;
	}

	public int getSellerId() {
		return sellerId;
	}

	public void setSellerId(int sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getSendUpPrices() {
		return sendUpPrices;
	}

	public void setSendUpPrices(String sendUpPrices) {
		this.sendUpPrices = sendUpPrices;
	}

	public int getSelect() {
		return select;
	}

	public void setSelect(int select) {
		// Any int is stored; only 1 counts as selected.
		this.select = select;
	}
}
