/*
 * code is a String here, unlike IntCodeResponseBean's int, so success checks compare text; data
 * stays null when the response has none.
 */
package com.ellaza.bz.app.bean;

/**
 * 接口返回的外壳：code、msg，data 的类型由子类给出（如 XxxBean extends ResponseBean<XxxBean.DataBean>）
 */
public class ResponseBean<T> {
	private String code;
	private String msg;
	private T data;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}
}
