/*
 * Delivery address with contact name, phone, city, block and address text.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 收货地址：isDef 1 默认；longAlt "经度,纬度"
 */
public class AddrBean implements Serializable {
	private int aid;
	private String userName;
	private String cellPhone;
	private String address;
	private String city;
	private String block;
	private String cid;
	/**
	 * Longitude and latitude share one String, so a caller must split on the comma and parse each
	 * part.
	 */
	private String longAlt;
	/**
	 * An int flag; only the value 1 marks the default address.
	 */
	private int isDef;

	public int getAid() {
		return aid;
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

	public String getCity() {
		return city;
	}

	public String getBlock() {
		return block;
	}

	public String getCid() {
		return cid;
	}

	public String getLongAlt() {
		return longAlt;
	}

	public int getIsDef() {
		return isDef;
	}
}
