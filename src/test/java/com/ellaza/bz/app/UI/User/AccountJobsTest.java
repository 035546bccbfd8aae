/*
 * Runs three account flows in Robolectric against the stub server, tapping what the screens show:
 * an SMS-code login, a password reset and a WeChat login with phone binding. The activities are
 * built in the order the host would start them. Each next screen is built from the intent the
 * previous one started, while a kept MainActivity controller is paused and stopped, then brought
 * back. Results are checked on the screens, in AppConfig, in stored preferences and in the stub
 * server's accounts, whose SMS and WeChat codes come from AccountApi.
 */
package com.ellaza.bz.app.UI.User;

import android.content.Intent;
import android.os.Looper;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Launcher.Fragment.WxPhoneActivity;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.UI.Mine.OrderListActivity;
import com.ellaza.bz.app.Util.MD5Utils;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.wxapi.WXEntryActivity;
import com.ellaza.bz.server.AccountApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: log in with an SMS code from the Mine tab, find the password, log in with WeChat and bind a phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ServerTest {

    /** As a new user on a phone-size screen, tapping only the words it shows: Mine tab, 登录/注册, the SMS login, 我的订单. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void logInFromTheMineTabWithAnSmsCodeThenOpenMyOrders() {
        // Starts with no stored user and with the protocol agreement already written before the
        // main screen is built.
        SharedPreferencesUtil.clearUser(RuntimeEnvironment.getApplication());
        SharedPreferencesUtil.writeAgreeProtocol(RuntimeEnvironment.getApplication());
        // The controller is kept, so the main screen can be stopped while login covers it and
        // restarted afterwards.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = running.get();
        tapOnScreen(main.findViewById(R.id.Btn_tab_my));
        tapWord(main, "登录/注册");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        running.pause().stop();

        type(login, R.id.et_username, KNOWN);
        tapWord(login, "获取验证码");
        // AccountApi.smsCode stays null until the server has issued a code for the phone.
        waitFor("the SMS code", () -> AccountApi.smsCode(KNOWN) != null);
        assertTrue(text(login, R.id.tv_sms).endsWith("秒重新发送"));

        // Types a code that surely differs from the real one. It uses "111111" when the real code
        // is "000000", and "000000" otherwise.
        type(login, R.id.et_password, "000000".equals(AccountApi.smsCode(KNOWN)) ? "111111" : "000000");
        // Taps 登录 again on each check until the wrong-code toast appears, so an initially disabled
        // button does not end the test early.
        waitFor("the login button enabled", () -> {
            tapWord(login, "登录");
            return "验证码错误".equals(toast());
        });
        // A wrong code leaves the login screen open.
        assertTrue(!login.isFinishing());

        type(login, R.id.et_password, AccountApi.smsCode(KNOWN));
        tapWord(login, "登录");
        waitFor("the login", login::isFinishing);
        // A successful login fills AppConfig with the account's name, phone and u, and stores UID
        // 10001.
        assertEquals("测试用户", AppConfig.name);
        assertEquals(KNOWN, AppConfig.phone);
        assertEquals(account(server, KNOWN).get("u").getAsString(), AppConfig.u);
        assertEquals("10001", SharedPreferencesUtil.read(login, "UID"));

        // Restarting and resuming the kept main screen lets the Mine tab show the logged-in name.
        running.restart().resume();
        waitFor("the name on the Mine tab", () -> "测试用户".equals(text(main, R.id.tv_name)));
        tapWord(main, "我的订单");
        assertEquals(OrderListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void findPasswordSetsANewOneThatLogsInWhileTheOldOneNoLongerDoes() {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.et_phone_number, KNOWN);
        tapWord(find, "获取验证码");
        // The find-password countdown ends in "秒后重发", unlike the login screen's "秒重新发送".
        waitFor("the countdown", () -> text(find, R.id.tv_request_veri).endsWith("秒后重发"));
        type(find, R.id.et_veri_number, AccountApi.smsCode(KNOWN));
        type(find, R.id.et_new_password, "newpass88");
        tapWord(find, "确认");
        waitFor("the reset", find::isFinishing);
        assertEquals("密码修改成功，请重新登录", toast());

        // The seed password 123456 now gets code 201, and the new password gets 200.
        assertEquals(201, passwordLogin(KNOWN, "123456"));
        assertEquals(200, passwordLogin(KNOWN, "newpass88"));
    }

    @Test
    public void weChatLoginOfANewWeChatUserBindsAPhoneAndReturnsToTheMainScreen() throws Exception {
        SharedPreferencesUtil.clearUser(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = running.get();
        tap(main.findViewById(R.id.Btn_tab_my));
        // Runs what the tab switch posted before tapping the name field, which shows 登录/注册 while
        // logged out.
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.tv_name));   // 登录/注册
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        running.pause().stop();
        tap(login.findViewById(R.id.tv_wxregister));

        // WeChat (absent here) answers the login screen's SendAuth with a code for a WeChat user new to the app
        String code = AccountApi.wechatCode("oWXnew0001", "微信新朋友");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatAuthAnswer(code, null)).setup().get();
        // Peeks without consuming, so getNextStartedActivity below still returns the bind intent.
        waitFor("the bind screen", () -> shadowOf(entry).peekNextStartedActivity() != null);
        Intent bind = shadowOf(entry).getNextStartedActivity();
        assertEquals(WxPhoneActivity.class.getName(), bind.getComponent().getClassName());
        String uid = bind.getStringExtra("uid");
        // The server has already created an account under the WeChat nickname, whose uid the bind
        // screen receives.
        assertEquals("微信新朋友", server.find("accounts", "uid", uid).get("userName").getAsString());

        WxPhoneActivity phone = Robolectric.buildActivity(WxPhoneActivity.class, bind).setup().get();
        type(phone, R.id.et_username, "13700000077");
        tap(phone.findViewById(R.id.tv_sms));
        waitFor("the SMS code", () -> AccountApi.smsCode("13700000077") != null);
        type(phone, R.id.et_password, AccountApi.smsCode("13700000077"));
        tap(phone.findViewById(R.id.ll_login));
        // Binding finishes the phone screen. It also finishes the login screen, as checked below.
        waitFor("the binding", phone::isFinishing);

        assertEquals("登录成功", toast());
        Intent back = shadowOf(phone).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(uid, AppConfig.uid);
        assertEquals("13700000077", AppConfig.phone);
        assertEquals("微信新朋友", AppConfig.name);
        // The bound account now holds the WeChat openid.
        assertEquals("oWXnew0001", server.find("accounts", "uid", uid).get("openid").getAsString());

        // back on the Mine tab the user left, now logged in; every tab opens
        MainActivity shown = toMainScreen(running, back);
        // Index 4 is the Mine tab's page, the one Btn_tab_my shows in tapEachTab.
        assertTrue("not back on the Mine tab", shown.mFragments[4] != null && shown.mFragments[4].isVisible());
        assertEquals("微信新朋友", text(shown, R.id.tv_name));
        tapEachTab(shown);
    }

    /** The app's own client's password login (net.AsyncHttpClientUtil.login, with the MD5 the app sends): the answer's code. */
    private static int passwordLogin(String phone, String password) {
        // A one-element array lets the anonymous callback write the answer. 0 means no answer yet,
        // and -1 means a body without an integer "code".
        final int[] code = {0};
        // Sends the password as MD5Utils.MD5 hashes it, as the app's login does.
        AsyncHttpClientUtil.getInstance(RuntimeEnvironment.getApplication()).login(phone, MD5Utils.MD5(password),
                new DefaultAsyncCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(String t) {
                        // Keeps DefaultAsyncCallback's own handling before reading the code.
                        super.onSuccess(t);
                        try {
                            code[0] = new JSONObject(t).getInt("code");
                        } catch (Exception e) {
                            code[0] = -1;
                        }
                    }
                });
        waitFor("the password login", () -> code[0] != 0);
        return code[0];
    }
}
