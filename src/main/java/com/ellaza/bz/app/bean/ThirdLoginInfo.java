/*
 * Profile taken from a third-party login. Every field has a setter, so the object is built up one
 * field at a time, and type names the platform as a string.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 第三方登录得到的用户信息（昵称、头像、openId、平台类型），注册时随手机号一起提交
 */
public class ThirdLoginInfo implements Serializable {
	private String nicky;
	private String icon;
	/**
	 * openId is the user's identifier on the login platform, kept as a string.
	 */
	private String openId;
	private String type;

	public String getNicky() {
		return nicky;
	}

	public void setNicky(String nicky) {
		this.nicky = nicky;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
