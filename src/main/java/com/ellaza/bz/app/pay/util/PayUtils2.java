/*
 * Starts a WeChat payment from server-supplied parameters and hands a single boolean result to the
 * registered WXBack. invokeWxPay checks the prepay id and that WeChat is installed, then builds a
 * PayReq and sends it. Any failure before WeChat takes over is posted to the main thread as false.
 * The public onPayResult(int) maps errCode 0 to true and everything else to false. The callback is
 * cleared when it fires, so each setWxBack serves one result.
 */
package com.ellaza.bz.app.pay.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.UI.Order.Bean.OrderPayBean;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用服务器返回的 weChatObj（下单接口 data.weChatObj）调起微信，
 * 支付结果由 wxapi.WXPayEntryActivity 收到后交给这里设置的 WXBack
 */
public class PayUtils2 {

    private static PayUtils2 instance;
    private Context mContext;
    private WXBack wxBack;
    /**
     * 正在进行的支付（发起时的标记，如"提交订单""再次支付"），只用于日志
     */
    private String payTag;

    private PayUtils2(Context context) {
        // Keeps the application context so the singleton does not hold on to the Activity that
        // first asked for it.
        this.mContext = context.getApplicationContext();
    }

    public static synchronized PayUtils2 getInstance(Context context) {
        if (instance == null) {
            instance = new PayUtils2(context);
        }
        return instance;
    }

    /**
     * 微信支付结果回调
     */
    public interface WXBack {
        void payBack(boolean success);
    }

    public void setWxBack(WXBack wxBack) {
        this.wxBack = wxBack;
    }

    public void invokeWxPay(OrderPayBean.DataBean.WeChatObjBean weChatObj) {
        invokeWxPay(weChatObj, null);
    }

    /**
     * 调起微信支付
     *
     * @param weChatObj 服务器返回的支付参数
     * @param tag       发起支付的地方，如"提交订单"
     */
    public void invokeWxPay(OrderPayBean.DataBean.WeChatObjBean weChatObj, String tag) {
        this.payTag = tag;
        if (weChatObj == null || weChatObj.getPrepayid() == null || weChatObj.getPrepayid().length() == 0) {
            LogUtil.i("微信支付[" + tag + "]：没有支付参数");
            ToastUtil.showToast("支付参数错误");
            deliverLater(false);
            return;
        }
        // A missing or empty appid in the server data falls back to AppConfig.appId; the same id
        // is registered and put on the request.
        String appId = weChatObj.getAppid() != null && weChatObj.getAppid().length() > 0 ? weChatObj.getAppid() : AppConfig.appId;
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId, false);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            LogUtil.i("微信支付[" + tag + "]：未安装微信");
            ToastUtil.showToast("请先安装微信");
            deliverLater(false);
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = weChatObj.getPartnerid();
        req.prepayId = weChatObj.getPrepayid();
        req.packageValue = weChatObj.getPackageX();
        req.nonceStr = weChatObj.getNoncestr();
        req.timeStamp = weChatObj.getTimestamp();
        req.sign = weChatObj.getSign();
        req.extData = tag;
        boolean sent = api.sendReq(req);
        LogUtil.i("微信支付[" + tag + "]：调起" + (sent ? "成功" : "失败"));
        // true only means the request was handed to WeChat; success or failure then arrives
        // through onPayResult(int), not here.
        if (!sent) {
            ToastUtil.showToast("调起微信支付失败");
            deliverLater(false);
        }
    }

    /**
     * 支付没能发起时的结果：调用方在 invokeWxPay 之后才 setWxBack，所以放到主线程稍后回调
     */
    private void deliverLater(final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onPayResult(success);
            }
        });
    }

    /**
     * WXPayEntryActivity 收到微信的支付结果后调用（errCode 0 为成功）
     */
    public void onPayResult(int errCode) {
        LogUtil.i("微信支付[" + payTag + "]结果：" + errCode);
        onPayResult(errCode == 0);
    }

    private void onPayResult(boolean success) {
        // Reading and clearing the field before calling makes the callback fire at most once per
        // setWxBack, even if a late or repeated result arrives.
        WXBack back = wxBack;
        wxBack = null;
        if (back != null) {
            back.payBack(success);
        }
    }
}
