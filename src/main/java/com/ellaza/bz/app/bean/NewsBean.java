/*
 * One headline: the title to show and the link it points to.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 头条新闻
 */
public class NewsBean implements Serializable {
	private String title;
	private String link;

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}
}
