/*
 * Content for a share action: title, target url, text and image address, read-only strings that
 * stay null until populated.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareToBean implements Serializable {
	private String title;
	private String url;
	private String content;
	private String img;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getContent() {
		return content;
	}

	public String getImg() {
		return img;
	}
}
