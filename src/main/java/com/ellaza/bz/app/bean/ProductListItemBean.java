/*
 * Extends ProductBean.ProductItemBean, so it inherits pid, title, prices, inventory and the
 * settable num, and adds image, status, label and datetype strings.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 商品列表的一项：ProductBean.ProductItemBean 之外另有 img；status "0" 下架 "2" 售罄 "3" 抢光；lableType 标签（如 "秒杀"）
 */
public class ProductListItemBean extends ProductBean.ProductItemBean implements Serializable {
	private String img;
	private String status;
	private String lableType;
	private String datetype;

	public String getImg() {
		return img;
	}

	public String getStatus() {
		return status;
	}

	public String getLableType() {
		return lableType;
	}

	public String getDatetype() {
		return datetype;
	}
}
