/*
 * Data for the payment result page, built through its single constructor rather than by setters;
 * only isSucc can change afterwards, letting a page switch the outcome after creation.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 支付结果页数据：isSucc 1 成功；consu 1 为消费订单
 */
public class PaySuccBean implements Serializable {
	private int oid;
	private int payType;
	private int type;
	private String totalPrice;
	private String orderNum;
	private int isSucc;
	private int consu;

	/**
	 * Arguments are stored exactly as given, with no checks; totalPrice and orderNum are strings,
	 * the codes are ints.
	 */
	public PaySuccBean(int oid, int payType, int type, String totalPrice, String orderNum, int isSucc, int consu) {
		this.oid = oid;
		this.payType = payType;
		this.type = type;
		this.totalPrice = totalPrice;
		this.orderNum = orderNum;
		this.isSucc = isSucc;
		this.consu = consu;
	}

	public int getOid() {
		return oid;
	}

	public int getPayType() {
		return payType;
	}

	public int getType() {
		return type;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public int getIsSucc() {
		return isSucc;
	}

	public void setIsSucc(int isSucc) {
		this.isSucc = isSucc;
	}

	public int getConsu() {
		return consu;
	}
}
