package com.ellaza.bz.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.pay.util.PayUtils2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页（微信支付完成后由微信打开，无界面）：
 * 把结果交给 PayUtils2 的 WXBack，并保留 errCode 供按 ActivityManager 查询的页面读取
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * 最近一次支付结果：0 成功，-1 错误，-2 用户取消；还没有结果时为 -1
     */
    private int errCode = BaseResp.ErrCode.ERR_COMM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 同类只保留最新的一个，旧的结果作废
        ActivityManager.getInstance().deleteActivity(WXPayEntryActivity.class);
        ActivityManager.getInstance().addActivity(this);
        api = WXAPIFactory.createWXAPI(this, AppConfig.appId, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.i("微信支付回调 type:" + resp.getType() + " errCode:" + resp.errCode + " errStr:" + resp.errStr);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            errCode = resp.errCode;
            PayUtils2.getInstance(this).onPayResult(resp.errCode);
        }
        finish();
    }

    public int getErrCode() {
        return errCode;
    }
}
