/*
 * One gift-card order in a list: id, title, image, total price and creation date, all strings, so
 * totalPrice needs parsing before arithmetic.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 我的礼品卡订单
 */
public class MyGiftCardBean implements Serializable {
	private String oid;
	private String title;
	private String img;
	private String totalPrice;
	private String createDate;

	public String getOid() {
		return oid;
	}

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getCreateDate() {
		return createDate;
	}
}
