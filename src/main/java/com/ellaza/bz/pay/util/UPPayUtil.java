/*
 * Starts a UnionPay payment for transaction number tn from the given activity through the SDK's
 * PayActivity.
 */
package com.ellaza.bz.pay.util;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class UPPayUtil {
	public static void pay(Activity activity,String tn){
		//银联支付参数
		//tn: 交易订单号
        UPPayAssistEx.startPayByJAR(activity,PayActivity.class, null, null, tn, "00");	

	}
}
