/*
 * Serializable list-row summary of one seller: id, name, minimum order price and open flag. These
 * are four of SellerDetailBean's fields, with the same types and accessor names, so sid and isOpen
 * read 0 if unset.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

public class SellerItemBean implements Serializable {
	private int sid;
	private String sendUpPrices;
	private String sname;
	private int isOpen;

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public String getSendUpPrices() {
		return sendUpPrices;
	}

	public void setSendUpPrices(String sendUpPrices) {
		this.sendUpPrices = sendUpPrices;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

}
