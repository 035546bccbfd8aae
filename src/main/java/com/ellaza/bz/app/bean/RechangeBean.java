/*
 * One recharge option; price, parValue and addValue are all strings, so any sum such as parValue
 * plus addValue needs parsing first.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 充值面额：price 支付金额，parValue 到账面值，addValue 赠送金额
 */
public class RechangeBean implements Serializable {
	private String rid;
	private String price;
	private String parValue;
	private String addValue;

	public String getRid() {
		return rid;
	}

	public String getPrice() {
		return price;
	}

	public String getParValue() {
		return parValue;
	}

	public String getAddValue() {
		return addValue;
	}
}
