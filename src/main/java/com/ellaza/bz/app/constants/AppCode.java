package com.ellaza.bz.app.constants;

/**
 * 返回值解析
 */
public class AppCode {

	/**
	 * 异常
	 */
	public static final int CODE_ERROR = 201;

	/**
	 * 成功
	 */
	public static final int CODE_SUCCESS = 200;

	/**
	 * 数据已经更新
	 */
	public static final int CODE_NEW_VERSION = 129;

	/**
	 * 地址不存在
	 */
	public static final int CODE_NOTFOUND = 404;

	/**
	 * 所选地点不在配送范围内
	 */
	public static final int CODE_LOCATION_NO_SETVICE = 503;

}
