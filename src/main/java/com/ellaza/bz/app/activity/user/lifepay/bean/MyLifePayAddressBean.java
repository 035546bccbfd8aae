/*
 * Holds one house address for a life-payment account, split into housing id, ccArea, block, unit
 * and room as strings. The class has no setters or constructor arguments, so ordinary Java calls
 * cannot change these values.
 */
package com.ellaza.bz.app.activity.user.lifepay.bean;

import java.io.Serializable;

/**
 * 生活缴费的房屋地址：小区 ccArea、楼 block、单元 unit、房间 room
 */
public class MyLifePayAddressBean implements Serializable {
	/**
	 * Kept apart from the four address parts.
	 */
	private String housingId;
	private String ccArea;
	private String block;
	private String unit;
	private String room;

	public String getHousingId() {
		return housingId;
	}

	public String getCcArea() {
		return ccArea;
	}

	public String getBlock() {
		return block;
	}

	public String getUnit() {
		return unit;
	}

	public String getRoom() {
		return room;
	}
}
