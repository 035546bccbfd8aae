/*
 * Home-screen category entry. type, isShow and template are Strings compared as text, while tid is
 * an int id.
 */
package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 首页分类：type "1" 本地 "2" 商家列表 "3" 联盟 "6" 精品 "7" 秒杀 "8" 礼品卡 "9" 摇一摇 "10" 网页 "11" 积分商城 "12" 生活缴费
 */
public class CateBean implements Serializable {
	private String type;
	/**
	 * A String flag, so it must be compared as text, not as a number.
	 */
	private String isShow;
	private String template;
	private int tid;
	private String title;
	private String link;
	private String img;

	public String getType() {
		return type;
	}

	public String getIsShow() {
		return isShow;
	}

	public String getTemplate() {
		return template;
	}

	public int getTid() {
		return tid;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getImg() {
		return img;
	}
}
