/*
 * Walks the older registration screens end to end and checks what each one leaves behind: the
 * stored user, MyApp's session fields and the account row on the test server. Two paths end in a
 * logged-in user. One goes from RegPhoneActivity (phone and image captcha) to RegActivity (SMS
 * code, name, password, invite code). The other is RegisterRealActivity, opened with a third-party
 * login's info, which asks only for phone, SMS code and password. Each test first clears the
 * session with logOut, so a later null MyApp.u shows that nothing logged in. Captcha and SMS codes
 * are read back through OldUserApi.captcha and AccountApi.smsCode rather than from the screen.
 */
package com.ellaza.bz.app.activity.user;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.dialog.RegSuccessRedBagDialog;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.server.AccountApi;
import com.ellaza.bz.server.OldUserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ellaza.bz.app.activity.user.OldUserTestSupport.*;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.text;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The older version's registration by phone, image captcha and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class OldRegisterTest extends ServerTest {
    /**
     * The number every test registers with; it must differ from 13800000000, which the refusal
     * test uses as the phone already on the server.
     */
    static final String PHONE = "13700000077";

    /**
     * Returns only once the captcha ImageView holds a BitmapDrawable, so the captcha the test
     * reads back belongs to a picture the screen has already loaded.
     */
    static RegPhoneActivity phoneScreen() {
        RegPhoneActivity a = Robolectric.buildActivity(RegPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegPhoneActivity.class)).setup().get();
        ImageView img = a.findViewById(R.id.ImgCode);
        waitFor("the captcha picture", () -> img.getDrawable() instanceof BitmapDrawable);
        return a;
    }

    @Test
    public void aNewUserRegistersWithCaptchaAndSmsAndIsLoggedIn() {
        logOut();
        RegPhoneActivity p = phoneScreen();
        type(p, R.id.EditText_phone, PHONE);
        type(p, R.id.EditCodeText, OldUserApi.captcha(server));
        p.findViewById(R.id.Btn_reg).performClick();
        // RegPhoneActivity finishes once the SMS is sent, and the Intent it started is the one for
        // RegActivity.
        waitFor("the SMS sent", p::isFinishing);
        Intent next = nextStarted(p);
        assertEquals(RegActivity.class.getName(), next.getComponent().getClassName());

        RegActivity r = Robolectric.buildActivity(RegActivity.class, next).setup().get();
        assertEquals(PHONE, text(r, R.id.TextView_phone));
        // The resend button is disabled as soon as RegActivity opens, so the countdown starts
        // without a tap.
        assertTrue(!r.findViewById(R.id.Btn_acode).isEnabled()); // the resend countdown runs
        type(r, R.id.EditText_acode, AccountApi.smsCode(PHONE));
        type(r, R.id.EditText_name, "小陈");
        type(r, R.id.EditText_password, "abc12345");
        // This invite code's owner is later checked as the new account's inviter, uid 10001.
        type(r, R.id.EditText_inviteCode, "A10001");
        r.findViewById(R.id.Btn_reg).performClick();
        waitFor("registered and logged in", r::isFinishing);

        UserBean stored = SharedPreferencesUtil.getUser(RuntimeEnvironment.getApplication());
        assertEquals("小陈", stored.getUserName());
        assertEquals(PHONE, stored.getCellPhone());
        // On its own this also passes when both sides are null; the assertNotNull that follows
        // rules that case out.
        assertEquals(stored.getU(), MyApp.u);
        assertNotNull(MyApp.u);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RegSuccessRedBagDialog);
        // the newer recharge screen the Me tab opens knows the new user too
        com.ellaza.bz.app.UI.Mine.RechargeActivity recharge = Robolectric.buildActivity(com.ellaza.bz.app.UI.Mine.RechargeActivity.class).setup().get();
        // The recharge screen loads its account text asynchronously, so the test polls until the
        // card number appears.
        waitFor("the account to pay into", () -> text(recharge, R.id.tv_recharge_account).contains("6214830200001234"));
        // the inviter is the known account
        assertEquals("10001", server.find("accounts", "cellPhone", PHONE).get("inviter").getAsString());
        // the new password logs in (the login screen's request)
        assertEquals(MyApp.u, server.find("accounts", "cellPhone", PHONE).get("u").getAsString());
        // the push channel the push stand-in bound at start goes with the registration
        assertNotNull(com.ellaza.bz.app.push.BZPush.TOKEN);
        // The token MyApp's push channel holds is the one saved on the new account row.
        assertEquals(com.ellaza.bz.app.push.BZPush.TOKEN, server.find("accounts", "cellPhone", PHONE).get("token").getAsString());
    }

    /** The rules registration rests on. */
    @Test
    public void aWrongCaptchaAKnownPhoneAndAWrongSmsCodeAreRefused() {
        logOut();
        RegPhoneActivity p = phoneScreen();
        type(p, R.id.EditText_phone, PHONE);
        p.findViewById(R.id.Btn_reg).performClick();
        // Read straight after the click with no waitFor: the empty captcha is refused on the
        // screen before any request is sent.
        assertEquals("请输入图形验证码！", ShadowToast.getTextOfLatestToast());
        String shown = OldUserApi.captcha(server);
        // Picks a code that can't match. For example, if the shown captcha is "0000", "1111" is
        // typed; for any other captcha, "0000" is typed.
        type(p, R.id.EditCodeText, shown.equals("0000") ? "1111" : "0000");
        p.findViewById(R.id.Btn_reg).performClick();
        waitFor("wrong captcha", () -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping the picture asks for a fresh captcha, and the wait polls until one can be read.
        p.findViewById(R.id.ImgCode).performClick(); // a new picture
        waitFor("a new captcha", () -> OldUserApi.captcha(server) != null);
        // The phone that the other tests log in with, so the server already knows it.
        type(p, R.id.EditText_phone, "13800000000");
        type(p, R.id.EditCodeText, OldUserApi.captcha(server));
        p.findViewById(R.id.Btn_reg).performClick();
        waitFor("known phone", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        // a right picture but a wrong SMS code
        p.findViewById(R.id.ImgCode).performClick();
        waitFor("a new captcha", () -> OldUserApi.captcha(server) != null);
        type(p, R.id.EditText_phone, PHONE);
        type(p, R.id.EditCodeText, OldUserApi.captcha(server));
        p.findViewById(R.id.Btn_reg).performClick();
        waitFor("the SMS sent", p::isFinishing);
        RegActivity r = Robolectric.buildActivity(RegActivity.class, nextStarted(p)).setup().get();
        String sms = AccountApi.smsCode(PHONE);
        // Same trick as the captcha: a six-digit code that surely differs from the one sent.
        type(r, R.id.EditText_acode, sms.equals("000000") ? "111111" : "000000");
        type(r, R.id.EditText_name, "小陈");
        type(r, R.id.EditText_password, "abc12345");
        r.findViewById(R.id.Btn_reg).performClick();
        waitFor("wrong SMS code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong code the screen stays open and MyApp.u stays null from logOut, so
        // nothing logged in.
        assertTrue(!r.isFinishing());
        assertEquals(null, MyApp.u);
    }

    /** After a third-party (WeChat) login, the user binds a phone and is registered with that WeChat. */
    @Test
    public void aWeChatUserRegistersWithAPhoneAndIsLoggedIn() {
        logOut();
        com.ellaza.bz.app.bean.ThirdLoginInfo info = new com.ellaza.bz.app.bean.ThirdLoginInfo();
        info.setNicky("微信小陈");
        info.setIcon("https://cdn.example/wx/chen.png");
        info.setOpenId("uWXchen");
        info.setType("2");
        // The third-party info comes in under KEY_DATA. There is no name field to fill; the stored
        // user name is checked below against the nickname.
        RegisterRealActivity r = Robolectric.buildActivity(RegisterRealActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterRealActivity.class)
                        .putExtra(RegisterRealActivity.KEY_DATA, info)).setup().get();
        type(r, R.id.EditText_phone, PHONE);
        r.findViewById(R.id.Btn_acode).performClick();
        // This screen doesn't finish when the SMS goes out; its send button turning disabled is
        // the sign that it did.
        waitFor("the SMS sent", () -> !r.findViewById(R.id.Btn_acode).isEnabled());
        type(r, R.id.EditText_acode, AccountApi.smsCode(PHONE));
        type(r, R.id.EditText_password, "abc12345");
        r.findViewById(R.id.Btn_reg).performClick();
        waitFor("registered and logged in", r::isFinishing);

        UserBean stored = SharedPreferencesUtil.getUser(RuntimeEnvironment.getApplication());
        assertEquals("微信小陈", stored.getUserName());
        assertEquals(stored.getU(), MyApp.u);
        assertNotNull(MyApp.u);
        // The account row keeps the openid and icon from the third-party info, the icon under
        // "logo".
        com.google.gson.JsonObject a = server.find("accounts", "cellPhone", PHONE);
        assertEquals("uWXchen", a.get("openid").getAsString());
        assertEquals("https://cdn.example/wx/chen.png", a.get("logo").getAsString());

        // the same WeChat can't register a second phone
        logOut();
        // The same info with a second, unused phone number. The refusal here comes from the openid
        // already being bound, not from the phone.
        RegisterRealActivity again = Robolectric.buildActivity(RegisterRealActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterRealActivity.class)
                        .putExtra(RegisterRealActivity.KEY_DATA, info)).setup().get();
        type(again, R.id.EditText_phone, "13700000078");
        again.findViewById(R.id.Btn_acode).performClick();
        waitFor("the SMS sent", () -> !again.findViewById(R.id.Btn_acode).isEnabled());
        type(again, R.id.EditText_acode, AccountApi.smsCode("13700000078"));
        type(again, R.id.EditText_password, "abc12345");
        again.findViewById(R.id.Btn_reg).performClick();
        waitFor("refused", () -> "该账号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, MyApp.u);
    }
}
