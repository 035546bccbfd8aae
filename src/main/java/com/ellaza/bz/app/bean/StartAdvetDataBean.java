package com.ellaza.bz.app.bean;

import java.io.Serializable;

/**
 * 启动广告：type "1" 栏目（columnType）"2" 商家 "3" 商品 "4" 网页；字段同 HomeShopImageBean，另有 template、tid
 */
public class StartAdvetDataBean extends HomeShopImageBean implements Serializable {
	private int template;
	private int tid;

	public int getTemplate() {
		return template;
	}

	public int getTid() {
		return tid;
	}
}
