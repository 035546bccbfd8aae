package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 我的礼品卡订单
 */
public class MyGiftCardBean implements Serializable {
	private String oid;

	public String getOid() {
		return oid;
	}
}
