package com.ellaza.bz.app.bean;

/**
 * 同 ResponseBean，但 code 是数字的接口返回外壳（如 XxxBean extends IntCodeResponseBean<XxxBean.DataBean>）
 */
public class IntCodeResponseBean<T> {
	private int code;
	private String msg;
	private T data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}
}
