/*
 * Stand-in server (see StubServer): account endpoints — SMS codes, phone login, password login and reset,
 * WeChat login with phone binding, the WeChat binding for withdrawals, and the profile (loadNewInfo).
 *
 * Account fields kept here (seed.json accounts): password (MD5 hex of the password, as the app sends it),
 * openid (the bound WeChat user, "" when none), money (the balance, see MineApi). WeChat itself is absent:
 * a test plays it with wechatCode(openid, nickname), which issues a one-time auth code as WeChat would
 * after the user agrees, and the endpoints exchange that code for the openid.
 */
package com.ellaza.bz.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static com.ellaza.bz.server.StubServer.*;

public class AccountApi {
    /** The last code sent to each phone (a test reads it as the user reads the SMS). */
    static final Map<String, String> SMS = new HashMap<>();
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        // sms_send, LoadSendSMS: a six-digit code for the phone
        s.on("sms_send", r -> {
            String phone = r.s("mobile");
            if (!phone.matches("1\\d{10}")) throw new Fail(ERROR, "手机号码格式不正确");
            // type "2": the code resets a password, so the phone must have an account
            if ("2".equals(r.s("type")) && byPhone(s, phone) == null) throw new Fail(ERROR, "该手机号未注册");
            // the older client (sendSMS): chkCode is the image captcha; type "1" registers, so the phone must be new
            if (!r.s("chkCode").isEmpty() && !OldUserApi.captchaOk(s, r.s("chkCode"))) throw new Fail(ERROR, "图形验证码错误");
            if ("1".equals(r.s("type")) && byPhone(s, phone) != null) throw new Fail(ERROR, "该手机号已注册");
            SMS.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return ok(OldUserApi.acode(phone));
        });
        // user_loginPhone: phone + SMS code; an unknown phone gets a new account
        s.on("user_loginPhone", r -> {
            String phone = r.s("mobile");
            String code = SMS.get(phone);
            if (code == null || !code.equals(r.s("inpcode"))) throw new Fail(ERROR, "验证码错误");
            SMS.remove(phone);
            JsonObject a = byPhone(s, phone);
            if (a == null) a = newAccount(s, phone);
            return loggedIn(a);
        });
        // login (the older client's password login, user_login): login name or phone + MD5 of the password
        s.on("user_login", r -> {
            JsonObject a = byPhone(s, r.s("loginName"));
            if (a == null) {
                for (com.google.gson.JsonElement e : s.db.getAsJsonArray("accounts")) {
                    if (r.s("loginName").equals(str(e.getAsJsonObject(), "loginName"))) a = e.getAsJsonObject();
                }
            }
            if (a == null || str(a, "password").isEmpty() || !str(a, "password").equalsIgnoreCase(r.s("password"))) {
                throw new Fail(ERROR, "用户名或密码错误");
            }
            return loggedIn(a);
        });
        // LoadFindPassword (user_retrievePwd, FindPasswordActivity): phone + SMS code + MD5 of the new password
        s.on("user_retrievePwd", r -> {
            String phone = r.s("loginName");
            JsonObject a = byPhone(s, phone);
            if (a == null) throw new Fail(ERROR, "该手机号未注册");
            String code = SMS.get(phone);
            if (code == null || !code.equals(r.s("inpcode"))) throw new Fail(ERROR, "验证码错误");
            if (!r.s("password").matches("[0-9a-fA-F]{32}")) throw new Fail(ERROR, "请输入正确的密码");
            SMS.remove(phone);
            a.addProperty("password", r.s("password").toLowerCase());
            a.addProperty("u", ""); // the old sessions end
            return OrderApi.okMsg("密码修改成功，请重新登录", null);
        });
        // user_loginWx (user_loginAPP, wxapi.WXEntryActivity): WeChat's auth code; a WeChat user met for the
        // first time gets an account without a phone (the app then binds one)
        s.on("user_loginAPP", r -> {
            JsonObject wx = wechatUser(r.s("code"));
            JsonObject a = null;
            for (com.google.gson.JsonElement e : s.db.getAsJsonArray("accounts")) {
                if (str(wx, "openid").equals(str(e.getAsJsonObject(), "openid"))) a = e.getAsJsonObject();
            }
            if (a == null) {
                a = newAccount(s, "");
                a.addProperty("userName", str(wx, "nickname"));
                a.addProperty("openid", str(wx, "openid"));
                return ok(objData(publicUser(a))); // no token until a phone is bound
            }
            if (str(a, "cellPhone").isEmpty()) return ok(objData(publicUser(a)));
            return loggedIn(a);
        });
        // user_bindingApp (WxPhoneActivity): phone + SMS code for the WeChat account uid; a phone that already
        // has an account takes the WeChat over from the new one
        s.on("user_bindingApp", r -> {
            String phone = r.s("mobile");
            String code = SMS.get(phone);
            if (code == null || !code.equals(r.s("inpcode"))) throw new Fail(ERROR, "验证码错误");
            JsonObject wxAccount = s.find("accounts", "uid", r.s("uid"));
            if (str(wxAccount, "openid").isEmpty() || !str(wxAccount, "cellPhone").isEmpty()) throw new Fail(ERROR, "该账号无需绑定手机号");
            SMS.remove(phone);
            JsonObject a = byPhone(s, phone);
            if (a == null) {
                a = wxAccount;
                a.addProperty("loginName", phone);
                a.addProperty("cellPhone", phone);
            } else {
                if (!str(a, "openid").isEmpty()) throw new Fail(ERROR, "该手机号已绑定其他微信");
                a.addProperty("openid", str(wxAccount, "openid"));
                s.db.getAsJsonArray("accounts").remove(wxAccount);
            }
            return loggedIn(a);
        });
        // user_isBinding (MineFragment, MemberFragment before a withdrawal): is a WeChat bound
        s.on("user_isBinding", r -> {
            JsonObject a = r.needUser();
            Map<String, Object> d = new HashMap<>();
            d.put("isbind", !str(a, "openid").isEmpty());
            return ok(d);
        });
        // user_authorization (wxapi.WXEntryActivity, state "1"): bind the WeChat of this auth code
        s.on("user_authorization", r -> {
            JsonObject a = r.needUser();
            JsonObject wx = wechatUser(r.s("code"));
            for (com.google.gson.JsonElement e : s.db.getAsJsonArray("accounts")) {
                JsonObject o = e.getAsJsonObject();
                if (o != a && str(wx, "openid").equals(str(o, "openid"))) throw new Fail(ERROR, "该微信已绑定其他账号");
            }
            a.addProperty("openid", str(wx, "openid"));
            return OrderApi.okMsg("绑定成功", null);
        });
        // loadNewInfo (baseData_blacklist, MineFragment): the profile of the token's account; an unknown
        // (replaced or ended) token answers 402
        s.on("baseData_blacklist", r -> {
            JsonObject a = r.s("u").isEmpty() ? null : r.user();
            if (a == null) throw new Fail(LOGIN_AGAIN, "您的登录已失效，请重新登录");
            return ok(objData(publicUser(a)));
        });
    }

    private static JsonObject byPhone(StubServer s, String phone) {
        if (phone.isEmpty()) return null;
        for (com.google.gson.JsonElement e : s.db.getAsJsonArray("accounts")) {
            if (phone.equals(str(e.getAsJsonObject(), "cellPhone"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject newAccount(StubServer s, String phone) {
        int uid = 10001;
        for (com.google.gson.JsonElement e : s.db.getAsJsonArray("accounts")) {
            try {
                uid = Math.max(uid, Integer.parseInt(str(e.getAsJsonObject(), "uid")) + 1);
            } catch (NumberFormatException ignored) {
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("uid", String.valueOf(uid));
        a.addProperty("loginName", phone);
        a.addProperty("userName", phone);
        a.addProperty("cellPhone", phone);
        a.addProperty("logo", "");
        a.addProperty("money", "0.00");
        a.addProperty("openid", "");
        a.addProperty("password", "");
        s.db.getAsJsonArray("accounts").add(a);
        return a;
    }

    /** A new token for the account; answers data.obj, the user as the app stores it. */
    private static Map<String, Object> loggedIn(JsonObject a) {
        a.addProperty("u", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
        return ok(objData(publicUser(a)));
    }

    /** The account as answered to the app: without the password hash and the openid. */
    static JsonObject publicUser(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("password");
        o.remove("openid");
        o.addProperty("isBindingWechat", str(a, "openid").isEmpty() ? "0" : "1");
        return o;
    }

    // ---------------------------------------------------------------- WeChat (absent: a test plays it)

    private static final Map<String, JsonObject> WX_CODES = new HashMap<>();

    /** WeChat's answer to the app after the user agrees: a one-time auth code for this WeChat user. */
    public static synchronized String wechatCode(String openid, String nickname) {
        String code = "wx" + Long.toHexString(RANDOM.nextLong());
        JsonObject wx = new JsonObject();
        wx.addProperty("openid", openid);
        wx.addProperty("nickname", nickname);
        WX_CODES.put(code, wx);
        return code;
    }

    private static synchronized JsonObject wechatUser(String code) {
        JsonObject wx = WX_CODES.remove(code);
        if (wx == null) throw new Fail(ERROR, "微信授权已失效，请重试");
        return wx;
    }

    /** The code last sent to a phone. */
    public static String smsCode(String phone) {
        return SMS.get(phone);
    }
}
