package com.ellaza.bz.pay.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the Alipay payment helper: the Alipay SDK is not available in this build, so a
 * payment can't be made here. pay(..) does not charge anything; it answers the caller's handler
 * the way the SDK would for an unpaid order (resultStatus 4000, "订单支付失败"), which the callers
 * report to the server as status 0 (unpaid).
 */
public class AliPayUtil {

	/** what of the message sent to the caller's handler */
	public static final int SDK_PAY_FLAG = 1;

	/** Alipay's result code for an order that was not paid */
	public static final String STATUS_UNPAID = "4000";

	/**
	 * Answers "unpaid" to mHandler (msg.obj is the result string read by PayResult).
	 */
	public static void pay(String partner, String seller_id, String subject, String body,
			String total_fee, String notify_url, String out_trade_no, String rsa_private,
			Handler mHandler, Activity activity) {
		String result = "resultStatus={" + STATUS_UNPAID + "};memo={支付宝支付不可用，订单未支付};result={}";
		Message msg = mHandler.obtainMessage(SDK_PAY_FLAG, result);
		mHandler.sendMessage(msg);
	}
}
