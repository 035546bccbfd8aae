/*
 * Groups the integer status codes that server replies are checked against; as compile-time
 * constants they are inlined into every caller.
 */
package com.ellaza.bz.app.Net;

public class AppCode {
	// ---------------------------------- 接口返回状态码 ------------------------------------//
	
	public static final int CODE_SUCCESS = 200;
	
	public static final int CODE_ERROR = 201;
	
	public static final int CLOGID_ERROR = 202;
	
	public static final int CODE_AGAIN_LOGIN = 402;
	
	public static final int CODE_NO_MORE = 404;
	
	public static final int CODE_NO_PHONE = 504;
	
}
