/*
 * Account balance as text, null until populated.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 账户余额（baseData_money）
 */
public class MoneyBean implements Serializable {
	private String money;

	public String getMoney() {
		return money;
	}
}
