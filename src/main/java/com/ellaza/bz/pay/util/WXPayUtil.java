/*
 * Builds an opensdk PayReq from the seven order values and hands it to WeChat. It shows a toast
 * and stops when WeChat is not installed or the request cannot be sent; no payment result is
 * returned here.
 */
package com.ellaza.bz.pay.util;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用下单接口返回的 weChatObj 参数调起微信（opensdk），
 * 结果由 wxapi.WXPayEntryActivity 收到，调用页在 onResume 里读它的 errCode
 */
public class WXPayUtil {

	public static void pay(Context context, String appid, String partnerid, String prepayid,
			String packageValue, String noncestr, String timestamp, String sign) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, appid, false);
		// The app id is registered before `sendReq`, so that WeChat accepts requests from this app
		// id.
		api.registerApp(appid);
		if (!api.isWXAppInstalled()) {
			Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
			return;
		}
		PayReq req = new PayReq();
		req.appId = appid;
		req.partnerId = partnerid;
		req.prepayId = prepayid;
		req.packageValue = packageValue;
		req.nonceStr = noncestr;
		req.timeStamp = timestamp;
		req.sign = sign;
		// False only means the request could not be handed to WeChat; true does not mean the
		// payment succeeded.
		if (!api.sendReq(req)) {
			Toast.makeText(context, "调起微信支付失败", Toast.LENGTH_SHORT).show();
		}
	}
}
