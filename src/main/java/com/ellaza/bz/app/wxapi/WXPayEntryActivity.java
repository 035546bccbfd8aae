/*
 * Reuses `WXEntryActivity`'s launch and intent handling but answers only payment responses. A pay
 * result is stored in `errCode` and passed to `PayUtils2`, while other response types leave
 * `errCode` unchanged. The activity closes in every case.
 */
package com.ellaza.bz.app.wxapi;

import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.pay.util.PayUtils2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付结果回调页（微信支付完成后由微信打开，无界面）：
 * 把结果交给 PayUtils2 的 WXBack，并保留 errCode 供按 ActivityManager 查询的页面读取（启动等同 WXEntryActivity）
 */
public class WXPayEntryActivity extends WXEntryActivity {

    /**
     * errCode 为最近一次支付结果：0 成功，-1 错误，-2 用户取消；还没有结果时为 -1
     */
    @Override
    public void onResp(BaseResp resp) {
        LogUtil.i("微信支付回调 type:" + resp.getType() + " errCode:" + resp.errCode + " errStr:" + resp.errStr);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            errCode = resp.errCode;
            PayUtils2.getInstance(this).onPayResult(resp.errCode);
        }
        finish();
    }
}
