/*
 * Points-exchange order detail. Every field is a String, including totalPoint and status, so
 * status codes must be compared as text. It is not Serializable.
 */
package com.ellaza.bz.app.bean;

/**
 * 积分兑换订单详情：status "2"/"5"/"3" 为不同的发货状态
 */
public class ExchangeDetailBean {
	private String img;
	private String title;
	private String status;
	private String orderNum;
	private String totalPoint;
	private String createDate;
	private String userName;
	/**
	 * Recipient contact and address for shipping the exchanged item.
	 */
	private String cellPhone;
	private String address;

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getStatus() {
		return status;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getTotalPoint() {
		return totalPoint;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getUserName() {
		return userName;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public String getAddress() {
		return address;
	}
}
