/*
 * Share payload for inviting friends. Only content has a setter, so the text can be replaced
 * before sending while link and logo stay as received. Unlike most beans here it does not
 * implement Serializable.
 */
package com.ellaza.bz.app.bean;

/**
 * 邀请好友分享的内容：content 文案（可编辑），link 链接，logo 图片
 */
public class ShareBean {
	private String content;
	private String link;
	private String logo;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLink() {
		return link;
	}

	public String getLogo() {
		return logo;
	}
}
