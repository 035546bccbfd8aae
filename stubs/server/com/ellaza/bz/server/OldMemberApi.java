/*
 * Stand-in server (see StubServer): the older client's (net.AsyncHttpClientUtil) endpoints for its user centre
 * (fragment.UserFragment), avatar and WeChat binding, friends by level, VIP card, gift cards, invitation,
 * feedback and pages, the points mall and points, and the home's daily coupons. Registered by OldUserApi.
 *
 * Data (seed.json): accounts get points (the points balance) and vipCardNum (the bound card, "" none); own tables
 * vipCards {vipCardNum, vipCardPwd, money, uid ("" while unbound)}, giftCardOrders {oid, uid, title, img,
 * totalPrice, createDate}, pointProducts {pid, title, img, point, content, inventory}, pointOrders (made by
 * pointOrder_submit), pointRecords {uid, title, points, createDate}, pointRule {rate: points for 1 yuan},
 * invitation {content, link, logo}, aboutUs {title, html}; feedbacks (made by baseData_feedback).
 */
package com.ellaza.bz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ellaza.bz.server.StubServer.*;

public class OldMemberApi {

    static void register(StubServer s) {
        userCentre(s);
        cards(s);
        pages(s);
        points(s);
    }

    // ---------------------------------------------------------------- user centre

    private static void userCentre(StubServer s) {
        // loadBalance (UserFragment), loadDatManey (SalePayActivity), and the newer MyTixianActivity (MineApi's
        // baseData_money, which answers the money alone; this one answers it the same way, with the older
        // user centre's counts beside it): balance, points, usable coupons, friends by level
        s.on("baseData_money", r -> {
            JsonObject u = r.needUser();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("money", money(MineApi.balance(u)));
            d.put("points", String.valueOf(points(u)));
            d.put("coupons", String.valueOf(usableCoupons(s, u)));
            int n1 = level(s, u, 1).size(), n2 = level(s, u, 2).size(), n3 = level(s, u, 3).size();
            d.put("totalLevelNum", n1 + n2 + n3);
            d.put("oneLevelNum", n1);
            d.put("twoLevelNum", n2);
            d.put("threeLevelNum", n3);
            JsonObject setting = s.db.has("appSetting") ? s.db.getAsJsonObject("appSetting") : new JsonObject();
            d.put("thirdCharge", str(setting, "thirdCharge").isEmpty() ? "0" : str(setting, "thirdCharge"));
            return ok(d);
        });
        // loadLeaguerList (MyLeaguerActivity): the friends of one level (1 invited by me, 2 by them, 3 by those),
        // with their total and the points they hold; pageIndex from 0
        s.on("user_memberList", r -> {
            JsonObject u = r.needUser();
            int level = r.i("levelType", 1);
            if (level < 1 || level > 3) throw new Fail(ERROR, "参数错误");
            JsonArray rows = new JsonArray();
            int total = 0;
            for (JsonObject f : level(s, u, level)) {
                JsonObject row = new JsonObject();
                row.addProperty("createDate", str(f, "createDate"));
                row.addProperty("logo", str(f, "logo"));
                row.addProperty("userName", str(f, "userName"));
                row.addProperty("tPoints", String.valueOf(points(f)));
                row.addProperty("cashPoints", String.valueOf(f.has("cashPoints") ? f.get("cashPoints").getAsInt() : 0));
                row.addProperty("regPoints", String.valueOf(f.has("regPoints") ? f.get("regPoints").getAsInt() : 0));
                JsonObject parent = MemberApi.account(s, str(f, "inviter"));
                row.addProperty("parentName", level == 1 || parent == null ? "" : str(parent, "userName"));
                total += points(f);
                rows.add(row);
            }
            Map<String, Object> d = page(rows, r.i("pageIndex", 0) + 1, 10);
            d.put("totalPoints", String.valueOf(total));
            return ok(d);
        });
        // UserQRCode (UserFragment): my invitation QR code and code
        s.on("user_QRCode", r -> {
            JsonObject u = r.needUser();
            JsonObject d = new JsonObject();
            d.addProperty("inviteCode", str(u, "inviteCode"));
            d.addProperty("QRCode", r.server.url() + "/api/baseData_invitation?inviteCode=" + str(u, "inviteCode"));
            return ok(d);
        });
        // uploadUser (AccountActivity, UpdateAccountActivity; multipart in the clear: uid, loginName, head): the
        // new avatar, kept with the uploads (file_view serves it) and set as the account's logo
        s.on("user_head", r -> {
            JsonObject u = r.needUser();
            if (!r.s("loginName").isEmpty() && !r.s("loginName").equals(str(u, "loginName"))) throw new Fail(ERROR, "用户不匹配");
            byte[] head = r.files.get("head");
            if (head == null || head.length == 0) throw new Fail(ERROR, "请选择头像");
            JsonArray uploads = table(s, "uploads");
            String id = String.valueOf(uploads.size() + 1);
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("size", head.length);
            f.addProperty("data", Base64.getEncoder().encodeToString(head));
            uploads.add(f);
            String logo = r.server.url() + "/api/file_view?id=" + id;
            u.addProperty("logo", logo);
            JsonObject d = new JsonObject();
            d.addProperty("logo", logo);
            return OrderApi.okMsg("上传成功", d);
        });
        // BindingThird (AccountActivity): bind the third-party account (type 2 WeChat: its unionid) to mine
        s.on("user_binding3", r -> {
            JsonObject u = r.needUser();
            String openid = r.s("openid").trim();
            if (openid.isEmpty()) throw new Fail(ERROR, "授权失败");
            if (!"2".equals(r.s("type"))) throw new Fail(ERROR, "暂不支持该登录方式");
            for (JsonElement e : s.db.getAsJsonArray("accounts")) {
                JsonObject o = e.getAsJsonObject();
                if (o != u && openid.equals(str(o, "openid"))) throw new Fail(ERROR, "该微信已绑定其他账号");
            }
            u.addProperty("openid", openid);
            return OrderApi.okMsg("绑定成功", null);
        });
    }

    static int points(JsonObject a) {
        return a.has("points") && !a.get("points").isJsonNull() ? a.get("points").getAsInt() : 0;
    }

    /** The accounts `level` steps down the inviter chain from u (level 1: those u invited). */
    static List<JsonObject> level(StubServer s, JsonObject u, int level) {
        List<JsonObject> now = new ArrayList<>();
        now.add(u);
        for (int i = 0; i < level; i++) {
            List<JsonObject> next = new ArrayList<>();
            for (JsonElement e : s.db.getAsJsonArray("accounts")) {
                JsonObject o = e.getAsJsonObject();
                for (JsonObject p : now) {
                    if (!str(p, "uid").isEmpty() && str(p, "uid").equals(str(o, "inviter"))) next.add(o);
                }
            }
            now = next;
        }
        return now;
    }

    /** The user's received coupons that are neither used nor past their end date. */
    static int usableCoupons(StubServer s, JsonObject u) {
        int n = 0;
        for (JsonElement e : table(s, "couponReceives")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(u, "uid").equals(str(c, "uid")) || "1".equals(str(c, "status"))) continue;
            for (JsonElement k : table(s, "coupons")) {
                JsonObject coupon = k.getAsJsonObject();
                if (str(c, "couponsId").equals(str(coupon, "couponsId")) && !OrderApi.past(str(coupon, "endDate"))) n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- VIP card, gift cards, daily coupons

    private static void cards(StubServer s) {
        // loadVIP (UserFragment): my bound VIP card (obj: vipCardNum, money); none → 404 (the screen then binds one)
        s.on("user_getVip", r -> {
            JsonObject u = r.needUser();
            String num = str(u, "vipCardNum");
            if (num.isEmpty()) throw new Fail(NONE, "未绑定会员卡");
            JsonObject card = s.find("vipCards", "vipCardNum", num);
            JsonObject obj = new JsonObject();
            obj.addProperty("vipCardNum", num);
            obj.addProperty("money", str(card, "money"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("obj", obj);
            return ok(d);
        });
        // loadVipSave (AddVipActivity): card number + password bind an unbound card (one card an account)
        s.on("user_bindingVip", r -> {
            JsonObject u = r.needUser();
            JsonObject card = null;
            for (JsonElement e : table(s, "vipCards")) {
                if (r.s("vipCardNum").trim().equals(str(e.getAsJsonObject(), "vipCardNum"))) card = e.getAsJsonObject();
            }
            if (card == null || !str(card, "vipCardPwd").equals(r.s("vipCardPwd").trim())) throw new Fail(ERROR, "卡号或密码错误");
            if (!str(card, "uid").isEmpty()) throw new Fail(ERROR, "该会员卡已被绑定");
            if (!str(u, "vipCardNum").isEmpty()) {
                for (JsonElement e : table(s, "vipCards")) {
                    if (str(u, "vipCardNum").equals(str(e.getAsJsonObject(), "vipCardNum"))) e.getAsJsonObject().addProperty("uid", "");
                }
            }
            card.addProperty("uid", str(u, "uid"));
            u.addProperty("vipCardNum", str(card, "vipCardNum"));
            return OrderApi.okMsg("绑定成功", null);
        });
        // loadMyGift (MyGiftActivity): my gift cards, newest first
        s.on("giftCard_myList", r -> {
            JsonObject u = r.needUser();
            JsonArray rows = new JsonArray();
            for (JsonElement e : table(s, "giftCardOrders")) {
                JsonObject g = e.getAsJsonObject();
                if (!str(u, "uid").equals(str(g, "uid"))) continue;
                JsonObject row = g.deepCopy();
                row.remove("uid");
                rows.add(row);
            }
            JsonArray sorted = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) sorted.add(rows.get(i));
            return ok(page(sorted, r.i("pageIndex", 0) + 1, 10));
        });
        // LoadGiftDetail (GiftCardDetailActivity): one gift-card order of mine (obj)
        s.on("giftCard_orderView", r -> {
            JsonObject u = r.needUser();
            for (JsonElement e : table(s, "giftCardOrders")) {
                JsonObject g = e.getAsJsonObject();
                if (r.s("oid").equals(str(g, "oid")) && str(u, "uid").equals(str(g, "uid"))) return ok(objData(g));
            }
            throw new Fail(ERROR, "订单不存在");
        });
        // loadDailyCoupon (HomeFragment): once a day, the store coupons the user has not received yet
        s.on("baseData_dayCoupons", r -> {
            JsonObject u = r.needUser();
            String today = LocalDate.now().toString();
            if (today.equals(str(u, "dayCouponsDate"))) throw new Fail(NONE, "今日已领取");
            JsonArray items = new JsonArray();
            for (JsonElement e : table(s, "coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (OrderApi.past(str(c, "endDate")) || (c.has("num") && c.get("num").getAsInt() <= 0)) continue;
                boolean received = false;
                for (JsonElement k : table(s, "couponReceives")) {
                    JsonObject rc = k.getAsJsonObject();
                    if (str(u, "uid").equals(str(rc, "uid")) && str(c, "couponsId").equals(str(rc, "couponsId"))) received = true;
                }
                if (received) continue;
                JsonObject row = new JsonObject();
                row.addProperty("couponsId", str(c, "couponsId"));
                row.addProperty("money", str(c, "money"));
                row.addProperty("unit", "元");
                row.addProperty("title", str(c, "title"));
                row.addProperty("title2", str(c, "subtitle"));
                row.addProperty("subtitle", str(c, "dateTitle"));
                row.addProperty("isReceive", "0");
                items.add(row);
            }
            if (items.size() == 0) throw new Fail(NONE, "暂无优惠券");
            u.addProperty("dayCouponsDate", today);
            JsonObject d = new JsonObject();
            d.add("items", items);
            return ok(d);
        });
    }

    // ---------------------------------------------------------------- invitation, feedback, pages

    private static void pages(StubServer s) {
        // LoadShareFriend (ShareActivity, in the clear): the invitation text, link and logo
        s.on("baseData_invitation", r -> ok(s.db.getAsJsonObject("invitation")));
        // feedback (FeedbackActivity): the user's opinion is kept
        s.on("baseData_feedback", r -> {
            JsonObject u = r.needUser();
            String content = r.s("content").trim();
            if (content.isEmpty()) throw new Fail(ERROR, "意见为空");
            if (content.length() > 500) throw new Fail(ERROR, "意见不能超过500字");
            JsonObject f = new JsonObject();
            f.addProperty("uid", str(u, "uid"));
            f.addProperty("content", content);
            f.addProperty("createDate", now());
            table(s, "feedbacks").add(f);
            return OrderApi.okMsg("感谢您的反馈", null);
        });
        // loadAboutUs (AboutUsActivity, in the clear): the link of the about page
        s.on("baseData_aboutus", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("link", r.server.url() + "/api/baseData_aboutusPage");
            return ok(d);
        });
        // The about page the WebView loads (HTML)
        s.on("baseData_aboutusPage", r -> {
            JsonObject p = s.db.getAsJsonObject("aboutUs");
            return ("<html><head><meta charset=\"utf-8\"><title>" + str(p, "title") + "</title></head><body><h3>"
                    + str(p, "title") + "</h3>" + str(p, "html") + "</body></html>").getBytes(StandardCharsets.UTF_8);
        });
    }

    // ---------------------------------------------------------------- points mall and points

    private static void points(StubServer s) {
        // LoadPointMallData (PointMallActivity): the points products; pageIndex from 0
        s.on("pointProduct_list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : table(s, "pointProducts")) {
                JsonObject p = e.getAsJsonObject(), row = new JsonObject();
                for (String k : new String[]{"pid", "img", "title", "point", "content"}) row.addProperty(k, str(p, k));
                rows.add(row);
            }
            return ok(page(rows, r.i("pageIndex", 0) + 1, 10));
        });
        // LoadPointMallDetailInfo (PointMallActivity): one product (obj) with its stock
        s.on("pointProduct_view", r -> {
            JsonObject p = s.find("pointProducts", "pid", r.s("pid"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("obj", p);
            return ok(d);
        });
        // SubmitExchangeMall (NowExchangeActivity): redeem a product for points, sent to one of my addresses
        s.on("pointOrder_submit", r -> {
            JsonObject u = r.needUser();
            JsonObject p = s.find("pointProducts", "pid", r.s("pid"));
            JsonObject addr = null;
            for (JsonObject a : MineApi.book(s, str(u, "uid"))) {
                if (r.s("aid").equals(str(a, "aid"))) addr = a;
            }
            if (addr == null) throw new Fail(ERROR, "请选择收货地址");
            if (p.get("inventory").getAsInt() <= 0) throw new Fail(ERROR, "该商品已兑完");
            int cost = p.get("point").getAsInt();
            if (points(u) < cost) throw new Fail(ERROR, "积分不足");
            u.addProperty("points", points(u) - cost);
            p.addProperty("inventory", p.get("inventory").getAsInt() - 1);
            JsonArray orders = table(s, "pointOrders");
            int oid = 3001;
            for (JsonElement e : orders) oid = Math.max(oid, e.getAsJsonObject().get("oid").getAsInt() + 1);
            JsonObject o = new JsonObject();
            o.addProperty("oid", oid);
            o.addProperty("uid", str(u, "uid"));
            o.addProperty("pid", str(p, "pid"));
            o.addProperty("img", str(p, "img"));
            o.addProperty("title", str(p, "title"));
            o.addProperty("status", "2");
            o.addProperty("orderNum", "P" + System.currentTimeMillis() % 100000000 + oid);
            o.addProperty("totalPoint", String.valueOf(cost));
            o.addProperty("createDate", now());
            o.addProperty("userName", str(addr, "userName"));
            o.addProperty("cellPhone", str(addr, "cellPhone"));
            o.addProperty("address", str(addr, "address"));
            orders.add(o);
            record(s, u, "兑换 " + str(p, "title"), -cost);
            return OrderApi.okMsg("兑换成功，我们将尽快为您发货", null);
        });
        // LoadExchangeListInfo (ExchangeListActivity): my redemptions, newest first; pageIndex from 0
        s.on("pointOrder_list", r -> {
            JsonObject u = r.needUser();
            JsonArray rows = new JsonArray();
            JsonArray all = table(s, "pointOrders");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (str(u, "uid").equals(str(o, "uid"))) rows.add(o);
            }
            return ok(page(rows, r.i("pageIndex", 0) + 1, 10));
        });
        // LoadExchangeDetailInfo (ExchangeDetailActivity): one redemption of mine (obj)
        s.on("pointOrder_view", r -> {
            JsonObject u = r.needUser();
            for (JsonElement e : table(s, "pointOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (r.s("oid").equals(str(o, "oid")) && str(u, "uid").equals(str(o, "uid"))) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("obj", o);
                    return ok(d);
                }
            }
            throw new Fail(ERROR, "订单不存在");
        });
        // LoadPointsList (PointActivity): my points and their records, newest first; pageIndex from 0
        s.on("points_list", r -> {
            JsonObject u = r.needUser();
            JsonArray rows = new JsonArray();
            JsonArray all = table(s, "pointRecords");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (!str(u, "uid").equals(str(o, "uid"))) continue;
                JsonObject row = o.deepCopy();
                row.remove("uid");
                rows.add(row);
            }
            Map<String, Object> d;
            try {
                d = page(rows, r.i("pageIndex", 0) + 1, 10);
            } catch (Fail f) {
                if (r.i("pageIndex", 0) > 0) throw f;
                d = new LinkedHashMap<>();
                d.put("total", 0);
                d.put("items", new JsonArray());
            }
            d.put("points", String.valueOf(points(u)));
            return ok(d);
        });
        // loadExchange (PointActivity, PointDialog): points into balance, at pointRule.rate points a yuan
        s.on("points_exchange", r -> {
            JsonObject u = r.needUser();
            int rate = s.db.getAsJsonObject("pointRule").get("rate").getAsInt();
            int n;
            try {
                n = Integer.parseInt(r.s("points").trim());
            } catch (NumberFormatException e) {
                throw new Fail(ERROR, "请输入正确的积分");
            }
            if (n <= 0 || n % rate != 0) throw new Fail(ERROR, "兑换积分须为" + rate + "的整数倍");
            if (n > points(u)) throw new Fail(ERROR, "积分不足");
            u.addProperty("points", points(u) - n);
            BigDecimal yuan = BigDecimal.valueOf(n / rate);
            u.addProperty("money", money(MineApi.balance(u).add(yuan)));
            record(s, u, "兑换余额 " + money(yuan) + "元", -n);
            return OrderApi.okMsg("兑换成功", null);
        });
    }

    private static void record(StubServer s, JsonObject u, String title, int points) {
        JsonObject rec = new JsonObject();
        rec.addProperty("uid", str(u, "uid"));
        rec.addProperty("title", title);
        rec.addProperty("points", (points > 0 ? "+" : "") + points);
        rec.addProperty("createDate", now());
        table(s, "pointRecords").add(rec);
    }
}
