/*
 * Serializable holder for a seller's detail data with the same twenty-one field names as
 * MarcketSellerdetailBean, but with sid and the five is* flags typed int. Here accessors are named
 * after their fields, such as getAddress, getTelePhone and getTime. Each getter returns the field
 * as stored and each setter assigns it without checks, so unset String fields read as null and
 * unset int fields read as 0.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

public class SellerDetailBean implements Serializable {
	private int sid;
	private String address;
	private String freight;
	private String evalStar;
	private String sendUpPrices;
	private String remarks;
	/**
	 * An int flag that reads 0 both when never set and when set to 0, so those two cases cannot be
	 * told apart.
	 */
	private int isColl;
	private String sname;
	private String logo;
	private String freightStr;
	/**
	 * Same default of 0 as isColl when never set.
	 */
	private int isOpen;
	private String telePhone;
	private String time;
	private String invoiceStr;
	/**
	 * Like isColl, these three flags default to 0; nothing in the class ties any of them to
	 * invoiceStr, freightStr or minusStr.
	 */
	private int isInvoice;
	private int isFreight;
	private int isMinus;
	private String minusStr;
	private String collectId;
	private String link;
	/**
	 * Both coordinates in one String, as in MarcketSellerdetailBean; neither split nor checked
	 * here.
	 */
	private String longAlt;

	public String getLongAlt() {
		return longAlt;
	}

	public void setLongAlt(String longAlt) {
		this.longAlt = longAlt;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getEvalStar() {
		return evalStar;
	}

	public void setEvalStar(String evalStar) {
		this.evalStar = evalStar;
	}

	public String getSendUpPrices() {
		return sendUpPrices;
	}

	public void setSendUpPrices(String sendUpPrices) {
		this.sendUpPrices = sendUpPrices;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public int getIsColl() {
		return isColl;
	}

	public void setIsColl(int isColl) {
		this.isColl = isColl;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getFreightStr() {
		return freightStr;
	}

	public void setFreightStr(String freightStr) {
		this.freightStr = freightStr;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	/**
	 * Named after its field, unlike MarcketSellerdetailBean's getTel.
	 */
	public String getTelePhone() {
		return telePhone;
	}

	public void setTelePhone(String telePhone) {
		this.telePhone = telePhone;
	}

	/**
	 * Returns the time field, which MarcketSellerdetailBean reads through getServiceTime.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getInvoiceStr() {
		return invoiceStr;
	}

	public void setInvoiceStr(String invoiceStr) {
		this.invoiceStr = invoiceStr;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getIsInvoice() {
		return isInvoice;
	}

	public void setIsInvoice(int isInvoice) {
		this.isInvoice = isInvoice;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public int getIsFreight() {
		return isFreight;
	}

	public void setIsFreight(int isFreight) {
		this.isFreight = isFreight;
	}

	public int getIsMinus() {
		return isMinus;
	}

	public void setIsMinus(int isMinus) {
		this.isMinus = isMinus;
	}

	public String getMinusStr() {
		return minusStr;
	}

	public void setMinusStr(String minusStr) {
		this.minusStr = minusStr;
	}

	public String getCollectId() {
		return collectId;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
