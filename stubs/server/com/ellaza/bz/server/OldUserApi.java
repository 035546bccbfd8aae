/*
 * Stand-in server (see StubServer): the older client's (net.AsyncHttpClientUtil) endpoints for its orders, reviews,
 * registration, account, membership, points mall and pages. They answer from the same tables as the newer endpoints:
 * db.orders (OrderApi owns its shape; the older screens show it with their own status numbers, see oldStatus and
 * listStatus), db.reviews, db.accounts, db.coupons / couponReceives.
 *
 * Own tables (seed.json): orderLabels {id, lable} (the review chips), and the fields the older user centre reads
 * on an account (money, points, vipCardNum …; see OldMemberApi's handlers). The user centre, cards, points mall,
 * pages and daily coupons are in OldMemberApi, registered from here.
 */
package com.ellaza.bz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

import static com.ellaza.bz.server.StubServer.*;

public class OldUserApi {

    static void register(StubServer s) {
        orders(s);
        registration(s);
        account(s);
        OldMemberApi.register(s);
    }

    // ---------------------------------------------------------------- account

    private static void account(StubServer s) {
        // changeUser (UpdatePwdActivity): the new password twice (MD5); the session stays
        s.on("user_changePwd", r -> {
            JsonObject a = r.needUser();
            String p1 = r.s("newpassword"), p2 = r.s("repassword");
            if (!p1.matches("[0-9a-fA-F]{32}")) throw new Fail(ERROR, "请输入密码");
            if (!p1.equalsIgnoreCase(p2)) throw new Fail(ERROR, "两次密码不一致");
            a.addProperty("password", p1.toLowerCase());
            return OrderApi.okMsg("修改成功", objData(AccountApi.publicUser(a)));
        });
        // saveUser (UpdateAccountActivity): nickname, email and the avatar address
        s.on("user_save", r -> {
            JsonObject a = r.needUser();
            String name = r.s("userName").trim(), email = r.s("email").trim();
            if (name.isEmpty()) throw new Fail(ERROR, "请输入昵称");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(ERROR, "邮箱格式不正确");
            a.addProperty("userName", name);
            a.addProperty("email", email);
            if (!r.s("logo").isEmpty()) a.addProperty("logo", r.s("logo"));
            return OrderApi.okMsg("保存成功", objData(AccountApi.publicUser(a)));
        });
        // logout (AccountActivity): the login name's session ends
        s.on("user_logout", r -> {
            for (JsonElement e : s.db.getAsJsonArray("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (!r.s("loginName").isEmpty() && r.s("loginName").equals(str(a, "loginName"))) {
                    a.addProperty("u", "");
                    return OrderApi.okMsg("已退出登录", null);
                }
            }
            throw new Fail(ERROR, "用户不存在");
        });
    }

    // ---------------------------------------------------------------- registration

    /** The image captcha last drawn for each server (the client's cookie session: one client per stand-in). */
    private static final Map<StubServer, String> CAPTCHA = new WeakHashMap<>();
    /** The mcode handed out with each phone's SMS code (sms_send answers it; user_reg checks it). */
    private static final Map<String, String> MCODE = new HashMap<>();
    private static final Random RANDOM = new Random();

    private static void registration(StubServer s) {
        // ImgCode: a new four-digit captcha, answered as a PNG picture
        s.on("baseData_checkCode", r -> {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            synchronized (CAPTCHA) {
                CAPTCHA.put(s, code);
            }
            return png(code);
        });
        // reg (RegActivity), thirdReg (RegisterRealActivity, with openid/type/logo): phone + SMS code (inpcode, mcode)
        // + user name + MD5 password (+ invite code) → a new account, logged in
        s.on("user_reg", r -> {
            String phone = r.s("loginName");
            if (!phone.matches("1\\d{10}")) throw new Fail(ERROR, "手机号码格式不正确");
            String code = AccountApi.SMS.get(phone), mcode;
            synchronized (MCODE) {
                mcode = MCODE.get(phone);
            }
            if (code == null || !code.equals(r.s("inpcode")) || mcode == null || !mcode.equals(r.s("mcode"))) {
                throw new Fail(ERROR, "验证码错误");
            }
            if (r.s("userName").trim().isEmpty()) throw new Fail(ERROR, "请输入用户名");
            if (!r.s("password").matches("[0-9a-fA-F]{32}")) throw new Fail(ERROR, "请输入密码");
            JsonArray accounts = s.db.getAsJsonArray("accounts");
            for (JsonElement e : accounts) {
                if (phone.equals(str(e.getAsJsonObject(), "cellPhone"))) throw new Fail(ERROR, "该手机号已注册");
            }
            String inviter = "";
            String invite = r.s("inviteCode").trim();
            if (!invite.isEmpty()) {
                for (JsonElement e : accounts) {
                    JsonObject a = e.getAsJsonObject();
                    if (invite.equalsIgnoreCase(str(a, "inviteCode")) || invite.equals(str(a, "invitationCode"))) inviter = str(a, "uid");
                }
                if (inviter.isEmpty()) throw new Fail(ERROR, "邀请码不存在");
            }
            if (!r.s("openid").isEmpty()) {
                for (JsonElement e : accounts) {
                    if (r.s("openid").equals(str(e.getAsJsonObject(), "openid"))) throw new Fail(ERROR, "该账号已注册");
                }
            }
            int uid = 10001;
            for (JsonElement e : accounts) {
                try {
                    uid = Math.max(uid, Integer.parseInt(str(e.getAsJsonObject(), "uid")) + 1);
                } catch (NumberFormatException ignored) {
                    // not a number
                }
            }
            AccountApi.SMS.remove(phone);
            synchronized (MCODE) {
                MCODE.remove(phone);
            }
            JsonObject a = new JsonObject();
            a.addProperty("uid", String.valueOf(uid));
            a.addProperty("loginName", phone);
            a.addProperty("userName", r.s("userName").trim());
            a.addProperty("cellPhone", phone);
            a.addProperty("logo", r.s("logo"));
            a.addProperty("email", "");
            a.addProperty("password", r.s("password").toLowerCase());
            a.addProperty("openid", r.s("openid"));
            a.addProperty("money", "0.00");
            a.addProperty("points", 0);
            a.addProperty("inviteCode", "A" + uid);
            a.addProperty("inviter", inviter);
            a.addProperty("barcode", "");
            a.addProperty("isVip", 0);
            a.addProperty("createDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            a.addProperty("token", r.s("token"));
            a.addProperty("u", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
            accounts.add(a);
            JsonObject obj = AccountApi.publicUser(a);
            JsonObject gift = s.db.has("regGift") ? s.db.getAsJsonObject("regGift") : null;
            obj.addProperty("firstImg", gift == null ? "" : str(gift, "firstImg"));
            // RegisterRealActivity logs in with the password of the answer: the MD5 it has just sent
            obj.addProperty("password", str(a, "password"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("obj", obj);
            return OrderApi.okMsg("注册成功", d);
        });
    }

    /** Whether the code is the captcha last drawn (each captcha serves once). */
    static boolean captchaOk(StubServer s, String code) {
        synchronized (CAPTCHA) {
            String c = CAPTCHA.remove(s);
            return c != null && c.equals(code.trim());
        }
    }

    /** The captcha the picture shows now (a test reads it as the user reads the picture). */
    public static String captcha(StubServer s) {
        synchronized (CAPTCHA) {
            return CAPTCHA.get(s);
        }
    }

    /** sms_send's answer to the older client: {mobile, mcode}; the mcode goes back with the SMS code. */
    static JsonObject acode(String phone) {
        String mcode = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        synchronized (MCODE) {
            MCODE.put(phone, mcode);
        }
        JsonObject o = new JsonObject();
        o.addProperty("mobile", phone);
        o.addProperty("mcode", mcode);
        return o;
    }

    /** The digits drawn as a small PNG (a 3x5 dot font, no system fonts needed). */
    private static byte[] png(String digits) {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
        int cell = 6, w = digits.length() * 4 * cell + cell, h = 7 * cell;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, 0xF0F0F0);
        for (int i = 0; i < digits.length(); i++) {
            String f = font[digits.charAt(i) - '0'];
            for (int k = 0; k < 15; k++) {
                if (f.charAt(k) != '1') continue;
                int x0 = cell + i * 4 * cell + (k % 3) * cell, y0 = cell + (k / 3) * cell;
                for (int x = x0; x < x0 + cell; x++) for (int y = y0; y < y0 + cell; y++) img.setRGB(x, y, 0x3355AA);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new Fail(ERROR, "验证码生成失败");
        }
    }

    // ---------------------------------------------------------------- orders and reviews

    private static void orders(StubServer s) {
        // orderSeller: the user's orders, newest first, 10 a page; pageIndex from 0
        s.on("storeOrder_list", r -> {
            JsonObject user = r.needUser();
            JsonArray rows = new JsonArray();
            for (JsonObject o : OrderApi.orders(s, user)) {
                JsonObject row = new JsonObject();
                row.add("oid", o.get("oid"));
                row.addProperty("orderNum", str(o, "orderNum"));
                row.addProperty("sname", str(o, "sname"));
                JsonObject store = OrderApi.store(s, o);
                row.addProperty("logo", store == null ? "" : str(store, "logo"));
                row.addProperty("totalPrice", str(o, "payPrice"));
                row.addProperty("createDate", str(o, "createDate"));
                row.addProperty("status", oldStatus(o));
                rows.add(row);
            }
            return ok(page(rows, r.i("pageIndex", 0) + 1, 10));
        });
        // loadOrderSellerDetail, loadOrderStatus: the order (obj), its items and its progress (statusObj)
        s.on("storeOrder_view", r -> {
            JsonObject o = OrderApi.order(s, r);
            String st = str(o, "status");
            boolean delivery = !"2".equals(str(o, "disModeType"));
            JsonObject obj = new JsonObject();
            obj.addProperty("oid", str(o, "oid"));
            obj.add("sid", o.get("sid"));
            obj.addProperty("sname", str(o, "sname"));
            // the store as EvaluateActivity shows it: name, picture, score and number of reviews
            JsonObject store = OrderApi.store(s, o);
            obj.addProperty("title", store == null ? str(o, "sname") : str(store, "title"));
            obj.addProperty("img", store == null ? "" : str(store, "img"));
            obj.addProperty("evalStar", store == null || str(store, "evalStar").isEmpty() ? "5" : str(store, "evalStar"));
            obj.addProperty("salesNum", String.valueOf(storeReviews(s, str(o, "sid"))));
            obj.addProperty("orderNum", str(o, "orderNum"));
            obj.addProperty("createDate", str(o, "createDate"));
            obj.addProperty("status", oldStatus(o));
            obj.addProperty("payAlias", str(o, "payAlias"));
            obj.addProperty("totalPrice", str(o, "totalPrice"));
            obj.addProperty("freight", str(o, "price"));
            obj.addProperty("minusPrice", str(o, "couponsPrice"));
            obj.addProperty("payPrice", str(o, "payPrice"));
            obj.addProperty("userName", str(o, "name"));
            obj.addProperty("cellPhone", str(o, "cellPhone"));
            obj.addProperty("address", str(o, "address"));
            obj.addProperty("freightTime", str(o, "freightTime"));
            obj.addProperty("remarks", str(o, "remarks"));
            obj.addProperty("QRCode", "https://cdn.example/qr/order/" + str(o, "orderNum") + ".png");
            obj.addProperty("isComment", "3".equals(st) ? 1 : 0);
            obj.addProperty("isShouHuo", "2".equals(st) && delivery ? "1" : "0");
            JsonArray items = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject(), p = new JsonObject();
                p.addProperty("title", str(it, "title"));
                p.addProperty("img", str(it, "img"));
                p.add("num", it.get("num"));
                p.addProperty("price", str(it, "price"));
                StringBuilder codes = new StringBuilder();
                if (it.has("codes")) {
                    for (JsonElement c : it.getAsJsonArray("codes")) {
                        codes.append(codes.length() > 0 ? " " : "").append(str(c.getAsJsonObject(), "disCode"));
                    }
                }
                p.addProperty("barCode", codes.toString());
                items.add(p);
            }
            JsonObject status = new JsonObject();
            status.add("statusArr", steps(o));
            status.addProperty("songDate", "0".equals(st) ? "订单已关闭"
                    : str(o, "freightTime").isEmpty() ? (delivery ? "付款后尽快发货" : "到店消费") : str(o, "freightTime"));
            JsonObject d = new JsonObject();
            d.add("obj", obj);
            d.add("items", items);
            d.add("statusObj", status);
            return ok(d);
        });
        // closeOrderSeller: an unpaid order is cancelled (closed); the coupon it used is given back
        s.on("storeOrder_close", r -> {
            JsonObject o = OrderApi.order(s, r);
            if (!"1".equals(str(o, "status"))) throw new Fail(ERROR, "该订单不能取消");
            o.addProperty("status", "0");
            String clogId = str(o, "clogId");
            if (!clogId.isEmpty() && !clogId.equals("0")) {
                for (JsonElement e : table(s, "couponReceives")) {
                    if (clogId.equals(str(e.getAsJsonObject(), "id"))) e.getAsJsonObject().addProperty("status", "0");
                }
            }
            return OrderApi.okMsg("订单已取消", null);
        });
        // loadConfirmShouHuo: a shipped order is received (and can then be reviewed)
        s.on("storeOrder_accept", r -> {
            JsonObject o = OrderApi.order(s, r);
            if (!"2".equals(str(o, "status"))) throw new Fail(ERROR, "该订单不能确认收货");
            o.addProperty("status", "3");
            return OrderApi.okMsg("已确认收货", null);
        });
        // loadOrderLables: the review chips, each with the number of this store's reviews that carry it
        s.on("storeOrder_lables", r -> {
            String sid = r.s("sid");
            JsonArray items = new JsonArray();
            for (JsonElement e : table(s, "orderLabels")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                int num = 0;
                for (JsonElement c : table(s, "reviews")) {
                    JsonObject rv = c.getAsJsonObject();
                    if (sid.equals(str(rv, "sid")) && rv.has("lids")) {
                        for (JsonElement id : rv.getAsJsonArray("lids")) {
                            if (id.getAsString().equals(str(l, "id"))) num++;
                        }
                    }
                }
                l.addProperty("num", num);
                items.add(l);
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            return ok(d);
        });
        // EvaluateSeller, EvaluateSeller2: one review (score, text, chips ids "1,2") for every item of a received order
        s.on("storeOrder_comm", r -> {
            JsonObject user = r.needUser();
            JsonObject o = OrderApi.order(s, r);
            if (!"3".equals(str(o, "status"))) throw new Fail(ERROR, "该订单不能评价");
            String content = r.s("content").trim();
            if (content.isEmpty()) throw new Fail(ERROR, "请填写评价内容");
            int score = OrderApi.score(r.s("score"));
            JsonArray lids = new JsonArray();
            for (String id : r.s("ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                s.find("orderLabels", "id", id.trim());
                lids.add(id.trim());
            }
            JsonArray reviews = table(s, "reviews");
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                if (OrderApi.commented(it)) continue;
                OrderApi.addReview(s, user, o, it, content, score);
                JsonObject added = reviews.get(reviews.size() - 1).getAsJsonObject();
                added.add("sid", o.get("sid"));
                added.add("lids", lids.deepCopy());
            }
            OrderApi.finishIfAllReviewed(o);
            return OrderApi.okMsg("评价成功", null);
        });
    }

    /** The number of reviews of a store's orders. */
    static int storeReviews(StubServer s, String sid) {
        int n = 0;
        for (JsonElement e : table(s, "reviews")) {
            JsonObject rv = e.getAsJsonObject();
            String rs = str(rv, "sid");
            if (rs.isEmpty()) {
                for (JsonElement o : table(s, "orders")) {
                    if (str(o.getAsJsonObject(), "oid").equals(str(rv, "oid"))) rs = str(o.getAsJsonObject(), "sid");
                }
            }
            if (sid.equals(rs)) n++;
        }
        return n;
    }

    /** The order's status in the older screens' numbering (AppConfig.getEcomState, from 1). */
    static int oldStatus(JsonObject o) {
        switch (str(o, "status")) {
            case "1": return 1;  // 已提交 (unpaid)
            case "5": return 2;  // 已付款
            case "2": return 3;  // 配送中
            case "3":
            case "4": return 5;  // 已完成
            default: return 6;   // 关闭
        }
    }

    /** The order's status in the older order lists' numbering (buyOrder_list: OrderListAdapter, getOrderGroupState). */
    static String listStatus(JsonObject o) {
        switch (str(o, "status")) {
            case "1": return "1";  // 待支付
            case "5": return "2";  // 待消费
            case "2": return "5";  // 待收货
            case "3":
            case "4": return "3";  // 已消费
            default: return "4";   // 已取消
        }
    }

    /** The progress steps of an order: {title, subtitle, time, isCurrent ("1" the step reached last), phone}. */
    private static JsonArray steps(JsonObject o) {
        String st = str(o, "status");
        JsonArray a = new JsonArray();
        a.add(step("订单已提交", "订单号 " + str(o, "orderNum"), str(o, "createDate"), ""));
        if ("0".equals(st)) {
            a.add(step("订单已取消", "", "", ""));
        } else {
            boolean paid = !"1".equals(st);
            a.add(step(paid ? "已付款" : "等待付款", paid ? str(o, "payAlias") : "请尽快完成支付", "", ""));
            if ("2".equals(st) || "3".equals(st) || "4".equals(st)) {
                JsonObject log = o.has("logistics") ? o.getAsJsonObject("logistics") : null;
                JsonArray traces = log == null ? null : log.getAsJsonArray("Traces");
                JsonObject last = traces == null || traces.size() == 0 ? null : traces.get(traces.size() - 1).getAsJsonObject();
                a.add(step("配送中", last == null ? "" : str(last, "AcceptStation"), last == null ? "" : str(last, "AcceptTime"),
                        log == null ? "" : str(log, "Tel")));
            }
            if ("3".equals(st) || "4".equals(st)) a.add(step("已完成", "3".equals(st) ? "欢迎评价" : "已评价", "", ""));
        }
        for (int i = 0; i < a.size(); i++) a.get(i).getAsJsonObject().addProperty("isCurrent", i == a.size() - 1 ? "1" : "0");
        return a;
    }

    private static JsonObject step(String title, String subtitle, String time, String phone) {
        JsonObject j = new JsonObject();
        j.addProperty("title", title);
        j.addProperty("subtitle", subtitle);
        j.addProperty("time", time);
        j.addProperty("phone", phone);
        return j;
    }
}
