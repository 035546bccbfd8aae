/*
 * Update notice: content text, a link and flag as an int. flag reads 0 when the response omits it,
 * which is not the forced-update value.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 新版本信息：flag 1 强制更新
 */
public class VersionBean implements Serializable {
	private String content;
	private int flag;
	private String link;

	public String getContent() {
		return content;
	}

	public int getFlag() {
		return flag;
	}

	public String getLink() {
		return link;
	}
}
