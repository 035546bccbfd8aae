/*
 * Receives WeChat callbacks without a screen of its own: each launch or new intent goes to the
 * opensdk's `handleIntent`, which calls `onReq` or `onResp` here. Auth responses branch on their
 * state to bind or log in through the server, while shares go to `WXShareManager` and other types
 * just close. The latest code is kept in `errCode` for screens that find this activity through
 * ActivityManager. Each branch ends in `finish`, and for successful auth it waits for the server's
 * answer first.
 */
package com.ellaza.bz.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.UI.Launcher.Fragment.CartFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.MemberFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.ProductFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.WxPhoneActivity;
import com.ellaza.bz.app.UI.User.Bean.UserBean;
import com.ellaza.bz.app.UI.User.LoginActivity;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Util.WXShareManager;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信回调页（微信授权、分享完成后由微信打开，无界面）
 * 授权（SendAuth）：state 为"1"时是"我的"页面提现前绑定微信，把授权码交给服务器后结束；
 * 否则是登录页的微信登录：服务器用授权码登录，已绑定手机号的直接登录成功，
 * 没有手机号的打开 WxPhoneActivity（extra "uid"）绑定手机。
 * 分享（SendMessageToWX）：结果交给 WXShareManager。
 * 微信支付的回调页 WXPayEntryActivity 沿用这里的启动、onNewIntent、onReq 和 errCode，只换 onResp。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 授权请求的 state：提现前绑定微信
     */
    public static final String STATE_BIND = "1";

    /**
     * Created once in `onCreate` and reused by `onNewIntent`.
     */
    private IWXAPI api;
    /**
     * 最近一次微信回调的结果：0 成功，-2 用户取消，-4 拒绝授权；还没有结果时为 -1
     */
    protected int errCode = BaseResp.ErrCode.ERR_COMM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 同类只保留最新的一个，旧的结果作废
        ActivityManager.getInstance().deleteActivity(getClass());
        ActivityManager.getInstance().addActivity(this);
        // The false argument tells the SDK not to check the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(this, AppConfig.appId, false);
        // `handleIntent` returns false when the intent carries no WeChat callback, leaving nothing
        // to handle, so the activity closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An existing instance receiving a new callback updates its intent, so later `getIntent`
        // calls see this callback and not the first one.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not served; the activity only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.i("微信回调 type:" + resp.getType() + " errCode:" + resp.errCode + " errStr:" + resp.errStr);
        // Recorded before dispatch, so it holds this response's code for every type, shares and
        // unknown types included.
        errCode = resp.errCode;
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // The cast holds because COMMAND_SENDAUTH responses are SendAuth.Resp objects.
                onAuthResp((SendAuth.Resp) resp);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // A share needs no server call, so the activity closes right after handing the
                // result over.
                WXShareManager.get().onShareResp(resp);
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    private void onAuthResp(SendAuth.Resp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Calling `equals` on the constant means a null state does not throw: state "1"
                // binds, while null or any other value logs in.
                if (STATE_BIND.equals(resp.state)) {
                    bindWx(resp.code);
                } else {
                    loginWx(resp.code);
                }
                break;
            // Cancel, deny and every other failure only show a toast and close; no server request
            // is made.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.showToast("已取消微信授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showToast("微信授权被拒绝");
                finish();
                break;
            default:
                ToastUtil.showToast("微信授权失败");
                finish();
                break;
        }
    }

    /**
     * 提现前绑定微信：把授权码交给服务器
     */
    private void bindWx(String code) {
        // `finish` runs inside the callback, so the activity stays open until the server answers;
        // the base class's `onSuccess`/`onFail` run first.
        AsyncHttpClientUtil.getInstance(this).user_authorization(code, new DefaultAsyncCallback(this) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------绑定微信：" + content);
                try {
                    JSONObject jo = new JSONObject(content);
                    // Code 200 is success; any other code shows the server's msg. A JSON parse
                    // error is only printed, and the activity still closes below.
                    if (jo.getInt("code") == 200) {
                        ToastUtil.showToast("微信绑定成功");
                    } else {
                        ToastUtil.showToast(jo.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }

            @Override
            public void onFail(int statusCode, String msg) {
                super.onFail(statusCode, msg);
                finish();
            }
        });
    }

    /**
     * 微信登录：有手机号的直接登录，没有的去绑定手机号
     */
    private void loginWx(String code) {
        AsyncHttpClientUtil.getInstance(this).user_loginWx(code, new DefaultAsyncCallback(this) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------微信登录：" + content);
                // If parsing gives null or the data is missing, the call that follows throws
                // inside the try; the error is only printed and the activity still finishes.
                UserBean userBean = JsonUtil.parseJsonToBean(content, UserBean.class);
                try {
                    if (userBean.getCode() == 200) {
                        com.ellaza.bz.app.bean.UserBean user = userBean.getData().getObj();
                        String phone = user.getCellPhone();
                        // Null or empty phone: nothing is saved and the login screen stays open,
                        // and only the uid is passed to WxPhoneActivity.
                        if (phone == null || phone.length() == 0) {
                            // 还没有绑定手机号
                            startActivity(new Intent(WXEntryActivity.this, WxPhoneActivity.class).putExtra("uid", user.getUid()));
                        } else {
                            ToastUtil.showToast("登录成功");
                            // The user is written and read back before the tab flags are raised
                            // and the login screen closed.
                            SharedPreferencesUtil.writeUser(WXEntryActivity.this, user);
                            SharedPreferencesUtil.readUser(WXEntryActivity.this);
                            // The static `refreshDataFlag` of each of the four main tab fragments
                            // is set to true.
                            HomeFragment.refreshDataFlag = true;
                            ProductFragment.refreshDataFlag = true;
                            MemberFragment.refreshDataFlag = true;
                            CartFragment.refreshDataFlag = true;
                            // Null when no LoginActivity is registered with ActivityManager, in
                            // which case there is nothing to close.
                            Activity login = ActivityManager.getInstance().getActivity(LoginActivity.class);
                            if (login != null) {
                                login.finish();
                            }
                        }
                    } else {
                        ToastUtil.showToast(userBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }

            @Override
            public void onFail(int statusCode, String msg) {
                super.onFail(statusCode, msg);
                finish();
            }
        });
    }

    /**
     * Returns ERR_COMM until a response has been handled.
     */
    public int getErrCode() {
        return errCode;
    }
}
