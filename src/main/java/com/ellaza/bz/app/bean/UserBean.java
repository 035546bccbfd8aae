/*
 * Signed-in user's profile. All fields are strings and all but one have a setter, so the object
 * can be built or updated one field at a time. firstImg is the exception: it has only a getter and
 * cannot be changed through this class. isBindingWechat and isBindingQQ are strings, so checks
 * compare text rather than booleans.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 登录用户
 */
public class UserBean implements Serializable {
	private String uid;
	/**
	 * u is a separate string from uid; both have setters, and nothing here keeps the two
	 * consistent.
	 */
	private String u;
	private String userName;
	private String loginName;
	private String password;
	private String cellPhone;
	private String logo;
	private String email;
	private String telephone;
	/**
	 * inviteCode and barcode are plain strings; nothing here formats or validates them.
	 */
	private String inviteCode;
	private String barcode;
	private String isBindingWechat;
	private String isBindingQQ;
	private String firstImg;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getU() {
		return u;
	}

	public void setU(String u) {
		this.u = u;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getIsBindingWechat() {
		return isBindingWechat;
	}

	public void setIsBindingWechat(String isBindingWechat) {
		this.isBindingWechat = isBindingWechat;
	}

	public String getIsBindingQQ() {
		return isBindingQQ;
	}

	public void setIsBindingQQ(String isBindingQQ) {
		this.isBindingQQ = isBindingQQ;
	}

	public String getFirstImg() {
		return firstImg;
	}
}
