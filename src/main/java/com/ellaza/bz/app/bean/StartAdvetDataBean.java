package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 启动广告：type "1" 栏目（columnType）"2" 商家 "3" 商品 "4" 网页
 */
public class StartAdvetDataBean implements Serializable {
	private String type;
	private String columnType;
	private int template;
	private int tid;
	private String sid;
	private int pid;
	private String link;
	private String img;

	public String getType() {
		return type;
	}

	public String getColumnType() {
		return columnType;
	}

	public int getTemplate() {
		return template;
	}

	public int getTid() {
		return tid;
	}

	public String getSid() {
		return sid;
	}

	public int getPid() {
		return pid;
	}

	public String getLink() {
		return link;
	}

	public String getImg() {
		return img;
	}
}
