/*
 * Stand-in server (see StubServer): account endpoints — SMS codes and phone login.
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
            SMS.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return ok(null);
        });
        // user_loginPhone: phone + SMS code; an unknown phone gets a new account
        s.on("user_loginPhone", r -> {
            String phone = r.s("mobile");
            String code = SMS.get(phone);
            if (code == null || !code.equals(r.s("inpcode"))) throw new Fail(ERROR, "验证码错误");
            SMS.remove(phone);
            JsonObject a = null;
            for (com.google.gson.JsonElement e : s.db.getAsJsonArray("accounts")) {
                if (phone.equals(str(e.getAsJsonObject(), "cellPhone"))) a = e.getAsJsonObject();
            }
            if (a == null) {
                a = new JsonObject();
                a.addProperty("uid", String.valueOf(10000 + s.db.getAsJsonArray("accounts").size()));
                a.addProperty("loginName", phone);
                a.addProperty("userName", phone);
                a.addProperty("cellPhone", phone);
                a.addProperty("logo", "");
                s.db.getAsJsonArray("accounts").add(a);
            }
            a.addProperty("u", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
            Map<String, Object> d = new HashMap<>();
            d.put("obj", a);
            return ok(d);
        });
    }

    /** The code last sent to a phone. */
    public static String smsCode(String phone) {
        return SMS.get(phone);
    }
}
