/*
 * Group-buy product detail with media, prices, seller contact, descriptive fields and state codes.
 * Only isColl and collectId have setters, so they are the only values code can change after
 * loading.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 团购商品详情：status 1 可购买、0 过期、2 抢光；isColl 非 0 为已收藏（collectId 取消收藏用）；
 * video 非空时轮播先放视频；longAlt "经度,纬度"
 */
public class IProductDetailBean implements Serializable {
	private int pid;
	private String sname;
	private String img;
	private String video;
	private String videoImg;
	private String price;
	private String oldPrice;
	private String salesNum;
	private String content;
	private String link;
	private String address;
	private String longAlt;
	private String telePhone;
	/**
	 * A float, unlike the String evalStar in other beans, so it can be used as a number directly.
	 */
	private float evalStar;
	/**
	 * buyNumOrder comes with two separate display Strings.
	 */
	private String buyNumOrder;
	private String buyNumOrderStr;
	private String buyNumPersonStr;
	private String brand;
	/**
	 * brand, spec, shelfLife and inventory are all Strings, so inventory must be parsed before any
	 * count check.
	 */
	private String spec;
	private String shelfLife;
	private String inventory;
	private int status;
	/**
	 * An int where 0 means not collected; the setter lets the flag change after a collect or
	 * uncollect.
	 */
	private int isColl;
	/**
	 * Settable, so a new id can be stored after collecting.
	 */
	private String collectId;

	public int getPid() {
		return pid;
	}

	public String getSname() {
		return sname;
	}

	public String getImg() {
		return img;
	}

	public String getVideo() {
		return video;
	}

	public String getVideoImg() {
		return videoImg;
	}

	public String getPrice() {
		return price;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public String getSalesNum() {
		return salesNum;
	}

	public String getContent() {
		return content;
	}

	public String getLink() {
		return link;
	}

	public String getAddress() {
		return address;
	}

	public String getLongAlt() {
		return longAlt;
	}

	public String getTelePhone() {
		return telePhone;
	}

	public float getEvalStar() {
		return evalStar;
	}

	public String getBuyNumOrder() {
		return buyNumOrder;
	}

	public String getBuyNumOrderStr() {
		return buyNumOrderStr;
	}

	public String getBuyNumPersonStr() {
		return buyNumPersonStr;
	}

	public String getBrand() {
		return brand;
	}

	public String getSpec() {
		return spec;
	}

	public String getShelfLife() {
		return shelfLife;
	}

	public String getInventory() {
		return inventory;
	}

	public int getStatus() {
		return status;
	}

	public int getIsColl() {
		return isColl;
	}

	public void setIsColl(int isColl) {
		this.isColl = isColl;
	}

	public String getCollectId() {
		return collectId;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}
}
