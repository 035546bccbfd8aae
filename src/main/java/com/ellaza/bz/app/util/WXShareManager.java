package com.ellaza.bz.app.Util;

import android.content.Context;
import android.graphics.Bitmap;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.UI.Launcher.Fragment.WxShareBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享（小程序卡片），分享结果由 wxapi.WXEntryActivity 收到后交给这里
 */
public class WXShareManager {

    /**
     * 小程序卡片封面的大小上限（微信要求不超过128K）
     */
    private static final int THUMB_MAX_BYTES = 128 * 1024;
    private static final int THUMB_WIDTH = 500;

    private static WXShareManager instance;
    private ShareResultListener shareResultListener;
    private String transaction;

    private WXShareManager() {
    }

    public static synchronized WXShareManager get() {
        if (instance == null) {
            instance = new WXShareManager();
        }
        return instance;
    }

    /**
     * 分享结果
     */
    public interface ShareResultListener {
        void onShareResult(boolean success);
    }

    private IWXAPI getApi() {
        Context context = MyApp.application.getApplicationContext();
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.appId, false);
        api.registerApp(AppConfig.appId);
        return api;
    }

    /**
     * 分享小程序到微信好友
     *
     * @param obj      服务器返回的分享信息（标题、描述、小程序原始id、页面路径、低版本微信打开的网页）
     * @param bitmap   卡片封面
     * @param listener 分享结果
     */
    public void shareMiniProgram(WxShareBean.DataBean.ObjBean obj, Bitmap bitmap, ShareResultListener listener) {
        if (obj == null) {
            LogUtil.i("微信分享：没有分享信息");
            if (listener != null) {
                listener.onShareResult(false);
            }
            return;
        }
        IWXAPI api = getApi();
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("请先安装微信");
            if (listener != null) {
                listener.onShareResult(false);
            }
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = obj.getWebpageUrl();
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = obj.getUserName();
        miniProgramObj.path = obj.getPath();

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = obj.getTitle();
        msg.description = obj.getDescription();
        if (bitmap != null) {
            msg.thumbData = thumbData(bitmap);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        transaction = "miniProgram" + System.currentTimeMillis();
        req.transaction = transaction;
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        shareResultListener = listener;
        boolean sent = api.sendReq(req);
        LogUtil.i("微信分享小程序：调起" + (sent ? "成功" : "失败"));
        if (!sent) {
            shareResultListener = null;
            if (listener != null) {
                listener.onShareResult(false);
            }
        }
    }

    /**
     * WXEntryActivity 收到分享结果后调用
     */
    public void onShareResp(BaseResp resp) {
        if (resp.transaction != null && transaction != null && !resp.transaction.equals(transaction)) {
            // 不是最近这次分享的结果
            return;
        }
        ShareResultListener listener = shareResultListener;
        shareResultListener = null;
        if (listener != null) {
            listener.onShareResult(resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
    }

    /**
     * 封面压缩：宽缩到500以内，JPEG质量逐步降低直到不超过128K
     */
    private static byte[] thumbData(Bitmap bitmap) {
        Bitmap thumb = bitmap;
        if (bitmap.getWidth() > THUMB_WIDTH) {
            int h = Math.max(1, bitmap.getHeight() * THUMB_WIDTH / bitmap.getWidth());
            thumb = Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, h, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > THUMB_MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
