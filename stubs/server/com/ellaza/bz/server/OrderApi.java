/*
 * Stand-in server (see StubServer): orders after checkout — the lists by status, the detail, cancel, delete,
 * confirm receipt, logistics, pay again — the reviews of ordered products, and the user's own coupons and
 * set-meal codes.
 *
 * db.orders, one record per order (checkout adds them the same way):
 *   {oid, uid, sid, sname, orderNum, createDate "yyyy-MM-dd HH:mm:ss", status, disModeType ("1" delivery, "2" service
 *    codes), disMode, payAlias, name, cellPhone, address, totalPrice, couponsPrice, price (freight), payPrice,
 *    isGift, clogId (the coupon claim used, optional), logistics {Name, Tel, Img, LogisticCode, Traces[]} (optional),
 *    items [{pid, title, img, price, num, codes [{disCode, status}] (optional), commented (set here)}],
 *    deleted (set here)}
 *   status: "1" unpaid, "5" paid / to ship, "2" shipped, "3" received / to review, "4" done, "0" cancelled.
 * db.reviews {rid, pid, oid, uid, username, logo, content, score, date};
 * A user's claimed coupons: db.couponReceives (StoreApi coupons_receive) {id, uid, couponsId → db.coupons, sid,
 *   status "0" unused | "1" used, receiveTime} and db.couponLogs (ShopApi's checkout) {clogId, uid, couponsId,
 *   status "1" unused | "2" used}; both are read, and an order's clogId is the id of the claim it used.
 * The set-meal codes: db.setMealCodes {smcid, uid, smid, title, sname, …, validityDate, shengyuNum, check, status "1"
 *   usable | "2" used}, plus one code per paid set-meal order (db.setMealOrders, SetMealApi, status "1").
 * A claim or code whose date has passed counts as expired ("3").
 */
package com.ellaza.bz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.ellaza.bz.server.StubServer.*;

public class OrderApi {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        // loadNewMineOrderList, loadNewMineOrderList2: the user's orders by type ("" all, "1" unpaid, "5" to ship,
        // "2" shipped, "3" to review), newest first; pageIndex counts from 0
        s.on("buyOrder2_list", r -> {
            JsonObject user = r.needUser();
            String type = r.s("type");
            JsonArray rows = new JsonArray();
            for (JsonObject o : orders(s, user)) {
                if (matches(o, type)) rows.add(listRow(o));
            }
            return ok(page(rows, r.i("pageIndex", 0) + 1, r.i("pageSize", 20)));
        });
        // loadMineOrderList (type "" all, else the status) and orderGroup (no type): the older lists, one row per
        // order, in their own numbering (OldUserApi.listStatus); pageIndex from 0
        s.on("buyOrder_list", r -> {
            JsonObject user = r.needUser();
            String type = r.s("type");
            JsonArray rows = new JsonArray();
            for (JsonObject o : orders(s, user)) {
                if (!type.isEmpty() && !type.equals(OldUserApi.listStatus(o))) continue;
                JsonObject first = o.getAsJsonArray("items").get(0).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("oid", o.get("oid"));
                row.addProperty("img", str(first, "img"));
                row.addProperty("title", str(first, "title"));
                row.addProperty("orderNum", str(o, "orderNum"));
                row.addProperty("createDate", str(o, "createDate"));
                row.addProperty("status", OldUserApi.listStatus(o));
                row.addProperty("totalPrice", str(o, "payPrice"));
                row.addProperty("num", listRow(o).get("num").getAsString());
                rows.add(row);
            }
            return ok(page(rows, r.i("pageIndex", 0) + 1, 10));
        });
        // buyOrder2_view: status, flags, consignee, totals and the items with their service codes
        s.on("buyOrder2_view", r -> {
            JsonObject o = order(s, r);
            JsonObject obj = flags(o);
            for (String k : new String[]{"oid", "sid", "sname", "disMode", "disModeType", "name", "cellPhone", "address",
                    "totalPrice", "couponsPrice", "price", "payPrice", "createDate", "orderNum", "payAlias"}) {
                obj.add(k, o.has(k) ? o.get(k) : null);
            }
            obj.addProperty("oid", str(o, "oid"));
            JsonObject log = o.has("logistics") ? o.getAsJsonObject("logistics") : null;
            if (log != null && obj.get("isWuliu").getAsString().equals("1")) {
                JsonArray traces = log.getAsJsonArray("Traces");
                obj.addProperty("wuLiuAddress", str(traces.get(traces.size() - 1).getAsJsonObject(), "AcceptStation"));
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject(), p = new JsonObject();
                p.addProperty("pid", str(it, "pid"));
                p.addProperty("title", str(it, "title"));
                p.addProperty("img", str(it, "img"));
                p.addProperty("price", str(it, "price"));
                p.addProperty("num", str(it, "num"));
                p.add("codeArray", it.has("codes") ? it.get("codes").deepCopy() : new JsonArray());
                items.add(p);
            }
            JsonObject d = new JsonObject();
            d.add("obj", obj);
            d.add("productItems", items);
            return ok(d);
        });
        // loadOrderDet: the older detail, with each item's store and its codes
        s.on("buyOrder_view", r -> {
            JsonObject o = order(s, r);
            JsonObject store = store(s, o);
            JsonObject obj = new JsonObject();
            obj.addProperty("oid", str(o, "oid"));
            obj.addProperty("status", str(o, "status"));
            obj.addProperty("sname", str(o, "sname"));
            obj.addProperty("longAltTx", store == null ? "" : str(store, "longAlt"));
            for (String k : new String[]{"orderNum", "createDate", "payAlias", "name", "cellPhone", "address"}) {
                obj.addProperty(k, str(o, k));
            }
            int num = 0;
            JsonArray items = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject(), p = new JsonObject();
                num += it.get("num").getAsInt();
                for (String k : new String[]{"pid", "title", "img", "price", "num"}) p.addProperty(k, str(it, k));
                p.addProperty("isComment", "3".equals(str(o, "status")) && !commented(it) ? "1" : "0");
                JsonObject seller = new JsonObject();
                seller.addProperty("title", str(o, "sname"));
                seller.addProperty("address", store == null ? "" : str(store, "address"));
                seller.addProperty("cellPhone", store == null ? "" : str(store, "phone"));
                p.add("sellerInfo", seller);
                JsonArray codes = new JsonArray();
                if (it.has("codes")) {
                    for (JsonElement c : it.getAsJsonArray("codes")) {
                        JsonObject code = c.getAsJsonObject().deepCopy();
                        code.addProperty("img", str(it, "img"));
                        codes.add(code);
                    }
                }
                p.add("codeArray", codes);
                items.add(p);
            }
            obj.addProperty("num", String.valueOf(num));
            JsonObject d = new JsonObject();
            d.add("obj", obj);
            d.add("productItems", items);
            return ok(d);
        });
        // loadCloseOrder: an unpaid order is cancelled; the coupon it used is given back
        s.on("buyOrder_close", r -> {
            JsonObject o = order(s, r);
            if (!"1".equals(str(o, "status"))) throw new Fail(ERROR, "该订单不能取消");
            o.addProperty("status", "0");
            String clogId = str(o, "clogId");
            if (!clogId.isEmpty() && !clogId.equals("0")) {
                for (JsonElement e : table(s, "couponReceives")) {
                    if (clogId.equals(str(e.getAsJsonObject(), "id"))) e.getAsJsonObject().addProperty("status", "0");
                }
                for (JsonElement e : table(s, "couponLogs")) {
                    if (clogId.equals(str(e.getAsJsonObject(), "clogId"))) e.getAsJsonObject().addProperty("status", "1");
                }
            }
            return okMsg("订单已取消", null);
        });
        // loadDeteleOrder: a cancelled or finished order leaves the user's lists
        s.on("buyOrder2_deleteOrder", r -> {
            JsonObject o = order(s, r);
            String st = str(o, "status");
            if (!st.equals("0") && !st.equals("4")) throw new Fail(ERROR, "该订单不能删除");
            o.addProperty("deleted", true);
            return okMsg("订单已删除", null);
        });
        // buyOrder2_receiving: a shipped order is received (and can then be reviewed)
        s.on("buyOrder2_receiving", r -> {
            JsonObject o = order(s, r);
            if (!"2".equals(str(o, "status"))) throw new Fail(ERROR, "该订单不能确认收货");
            o.addProperty("status", "3");
            return okMsg("已确认收货", null);
        });
        // loadLogistics: the carrier and the traces of a shipped order
        s.on("buyOrder2_kuaidi", r -> {
            JsonObject o = order(s, r);
            if (!o.has("logistics") || !"1".equals(flags(o).get("isWuliu").getAsString())) throw new Fail(ERROR, "暂无物流信息");
            JsonObject obj = o.getAsJsonObject("logistics").deepCopy();
            obj.addProperty("Address", str(o, "address"));
            obj.addProperty("Success", true);
            obj.addProperty("State", "3".equals(str(o, "status")) || "4".equals(str(o, "status")) ? "3" : "2");
            JsonObject d = new JsonObject();
            d.add("obj", obj);
            return ok(d);
        });
        // loadAgainSubimt: the pay parameters for an unpaid order (payType 5 = WeChat); paying is WeChat's job
        s.on("buyOrder_againPay", r -> {
            JsonObject o = order(s, r);
            if (!"1".equals(str(o, "status"))) throw new Fail(ERROR, "订单状态已改变，无需支付");
            if (!"5".equals(r.s("payType"))) throw new Fail(ERROR, "暂不支持该支付方式");
            String prepay = "wx" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
            o.addProperty("prepayid", prepay);
            JsonObject obj = new JsonObject();
            obj.addProperty("key", str(o, "orderNum"));
            obj.addProperty("payPrice", str(o, "payPrice"));
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wxstandin0000001");
            wx.addProperty("partnerid", "1900000109");
            wx.addProperty("prepayid", prepay);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", Integer.toHexString((prepay + str(o, "payPrice")).hashCode()).toUpperCase());
            JsonObject d = new JsonObject();
            d.add("obj", obj);
            d.add("weChatObj", wx);
            return ok(d);
        });
        // buyOrder_comm: review one item of a received order
        s.on("buyOrder_comm", r -> {
            JsonObject user = r.needUser();
            JsonObject o = order(s, r);
            JsonObject it = reviewable(o, r.s("pid"));
            String content = r.s("content").trim();
            if (content.isEmpty()) throw new Fail(ERROR, "请填写评价内容");
            addReview(s, user, o, it, content, score(r.s("score")));
            finishIfAllReviewed(o);
            return okMsg("评价成功", null);
        });
        // buyOrder2_comm: review every item of a received order at once; arr = [{pid, content, score}]
        s.on("buyOrder2_comm", r -> {
            JsonObject user = r.needUser();
            JsonObject o = order(s, r);
            JsonArray arr;
            try {
                arr = new JsonParser().parse(r.s("arr")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail(ERROR, "评价内容格式错误");
            }
            if (arr.size() == 0) throw new Fail(ERROR, "请填写评价内容");
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : arr) {
                JsonObject c = e.getAsJsonObject();
                items.add(reviewable(o, str(c, "pid")));
                if (str(c, "content").trim().isEmpty()) throw new Fail(ERROR, "请填写评价内容");
                score(str(c, "score"));
            }
            for (int i = 0; i < arr.size(); i++) {
                JsonObject c = arr.get(i).getAsJsonObject();
                addReview(s, user, o, items.get(i), str(c, "content").trim(), score(str(c, "score")));
            }
            finishIfAllReviewed(o);
            return okMsg("评价成功", null);
        });
        // buyProduct_comm: a product's reviews, newest first, 10 a page; pageIndex from 0
        s.on("buyProduct_comm", r -> {
            String pid = r.s("pid");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : table(s, "reviews")) {
                if (pid.equals(str(e.getAsJsonObject(), "pid"))) list.add(e.getAsJsonObject());
            }
            list.sort(Comparator.comparingInt((JsonObject c) -> c.get("rid").getAsInt()).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject c : list) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"username", "logo", "content", "score", "date"}) row.addProperty(k, str(c, k));
                rows.add(row);
            }
            return ok(page(rows, r.i("pageIndex", 0) + 1, 10));
        });
        // loadMineCouponList: the coupons the user claimed in stores; type "1" unused, "2" used, "3" expired
        s.on("coupons_mylist2", r -> {
            JsonObject user = r.needUser();
            String type = r.s("type");
            JsonArray rows = new JsonArray();
            List<JsonObject> claims = new ArrayList<>();
            for (JsonObject c : mine(s, "couponReceives", user, "id")) {
                JsonObject n = new JsonObject();
                n.addProperty("id", str(c, "id"));
                n.addProperty("couponsId", str(c, "couponsId"));
                n.addProperty("used", "1".equals(str(c, "status")));
                claims.add(n);
            }
            for (JsonObject c : mine(s, "couponLogs", user, "clogId")) {
                JsonObject n = new JsonObject();
                n.addProperty("id", str(c, "clogId"));
                n.addProperty("couponsId", str(c, "couponsId"));
                n.addProperty("used", "2".equals(str(c, "status")));
                claims.add(n);
            }
            for (JsonObject log : claims) {
                JsonObject c = null;
                for (JsonElement e : table(s, "coupons")) {
                    if (str(log, "couponsId").equals(str(e.getAsJsonObject(), "couponsId"))) c = e.getAsJsonObject();
                }
                if (c == null) continue;
                String st = log.get("used").getAsBoolean() ? "2" : past(str(c, "endDate")) ? "3" : "1";
                if (!type.equals(st)) continue;
                JsonObject store = null;
                for (JsonElement e : table(s, "stores")) {
                    if (str(c, "sid").equals(str(e.getAsJsonObject(), "sid"))) store = e.getAsJsonObject();
                }
                String full = str(c, "fullMoney");
                JsonObject row = new JsonObject();
                row.addProperty("clogId", str(log, "id"));
                row.addProperty("couponsId", str(c, "couponsId"));
                row.addProperty("sid", str(c, "sid"));
                row.addProperty("status", st);
                row.addProperty("money", str(c, "money"));
                row.addProperty("unit", "元");
                row.addProperty("title", full.isEmpty() || Double.parseDouble(full) <= 0 ? "无门槛" : "满" + full + "元可用");
                row.addProperty("title2", store == null ? str(c, "subtitle") : "限" + str(store, "title") + "使用");
                row.addProperty("subtitle", str(c, "dateTitle"));
                rows.add(row);
            }
            return ok(page(rows, r.i("pageIndex", 0) + 1, 10));
        });
        // loadMineCouponNewList: the user's set-meal codes; type "1" usable, "2" used, "3" expired
        s.on("setMeal_codeList", r -> {
            JsonObject user = r.needUser();
            String type = r.s("type");
            JsonArray rows = new JsonArray();
            List<JsonObject> codes = mine(s, "setMealCodes", user, "smcid");
            for (JsonObject o : mine(s, "setMealOrders", user, null)) {
                if ("1".equals(str(o, "status"))) codes.add(0, setMealCode(s, o));
            }
            for (JsonObject c : codes) {
                String st = str(c, "status");
                if ("1".equals(st) && past(str(c, "validityDate"))) st = "3";
                if (!type.equals(st)) continue;
                JsonObject row = c.deepCopy();
                row.remove("uid");
                row.addProperty("status", st);
                rows.add(row);
            }
            return ok(page(rows, r.i("pageIndex", 0) + 1, 10));
        });
    }

    /** A test's own call (standing in for WeChat's payment notice): the unpaid order is paid. */
    public static void paid(StubServer s, int oid) {
        synchronized (s) {
            JsonObject o = s.find("orders", "oid", String.valueOf(oid));
            if (!"1".equals(str(o, "status"))) throw new IllegalStateException("order " + oid + " is not unpaid");
            o.addProperty("status", "5");
            o.addProperty("payAlias", "微信支付");
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The code a paid set-meal order gives: its card, the card's store, the number bought less the number used. */
    static JsonObject setMealCode(StubServer s, JsonObject o) {
        JsonObject m = s.find("setMeals", "smid", str(o, "smid"));
        JsonObject store = null;
        for (JsonElement e : table(s, "stores")) {
            if (str(m, "sid").equals(str(e.getAsJsonObject(), "sid"))) store = e.getAsJsonObject();
        }
        int left = o.get("num").getAsInt() - (o.has("used") ? o.get("used").getAsInt() : 0);
        JsonObject c = new JsonObject();
        c.addProperty("smcid", str(o, "orderNo"));
        c.addProperty("smid", str(m, "smid"));
        c.addProperty("template", str(m, "template"));
        c.addProperty("title", str(m, "title"));
        c.addProperty("pimg", str(m, "img"));
        c.addProperty("img", str(m, "img"));
        c.addProperty("sname", store == null ? "" : str(store, "title"));
        c.addProperty("simg", store == null ? "" : str(store, "logo"));
        c.addProperty("address", store == null ? "" : str(store, "address"));
        c.addProperty("telePhone", store == null ? "" : str(store, "phone"));
        c.addProperty("longAlt", store == null ? "" : str(store, "longAlt"));
        c.addProperty("longAltTx", store == null ? "" : str(store, "longAlt"));
        c.addProperty("validityDate", str(m, "endTime").length() >= 10 ? str(m, "endTime").substring(0, 10) : "");
        c.addProperty("shengyuNum", String.valueOf(left));
        c.addProperty("check", str(o, "orderNo"));
        c.addProperty("status", left > 0 ? "1" : "2");
        return c;
    }

    static Map<String, Object> okMsg(String msg, Object data) {
        Map<String, Object> m = StubServer.ok(data);
        m.put("msg", msg);
        return m;
    }

    /** The user's orders that are not deleted, newest first. */
    static List<JsonObject> orders(StubServer s, JsonObject user) {
        List<JsonObject> list = mine(s, "orders", user, null);
        list.removeIf(o -> o.has("deleted") && o.get("deleted").getAsBoolean());
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "createDate"))
                .thenComparingLong(o -> o.get("oid").getAsLong()).reversed());
        return list;
    }

    /** The rows of a table that belong to the user, newest (highest id) first when an id key is given. */
    static List<JsonObject> mine(StubServer s, String name, JsonObject user, String idKey) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(s, name)) {
            if (str(user, "uid").equals(str(e.getAsJsonObject(), "uid"))) list.add(e.getAsJsonObject());
        }
        if (idKey != null) list.sort(Comparator.comparingLong((JsonObject o) -> o.get(idKey).getAsLong()).reversed());
        return list;
    }

    /** The user's order named by the request's oid, or 201. */
    static JsonObject order(StubServer s, Req r) {
        JsonObject user = r.needUser();
        String oid = r.s("oid");
        for (JsonElement e : table(s, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (oid.equals(str(o, "oid")) && str(user, "uid").equals(str(o, "uid"))
                    && !(o.has("deleted") && o.get("deleted").getAsBoolean())) return o;
        }
        throw new Fail(ERROR, "订单不存在");
    }

    static JsonObject store(StubServer s, JsonObject o) {
        for (JsonElement e : table(s, "stores")) {
            if (str(o, "sid").equals(str(e.getAsJsonObject(), "sid"))) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean matches(JsonObject o, String type) {
        String st = str(o, "status");
        if (type.isEmpty()) return true;
        return type.equals(st);
    }

    static boolean commented(JsonObject item) {
        return item.has("commented") && item.get("commented").getAsBoolean();
    }

    /** Status title and the flags (1 show / 0 hide) of the actions the order allows now. */
    static JsonObject flags(JsonObject o) {
        String st = str(o, "status");
        boolean delivery = !"2".equals(str(o, "disModeType"));
        String title;
        switch (st) {
            case "1": title = "待支付"; break;
            case "5": title = delivery ? "待发货" : "待消费"; break;
            case "2": title = "待收货"; break;
            case "3": title = "待评价"; break;
            case "4": title = "已完成"; break;
            default: title = "已取消";
        }
        JsonObject f = new JsonObject();
        f.addProperty("status", st);
        f.addProperty("statusTitle", title);
        f.addProperty("isCancel", bit(st.equals("1")));
        f.addProperty("isReceiving", bit(st.equals("2") && delivery));
        f.addProperty("isWuliu", bit(delivery && o.has("logistics") && (st.equals("2") || st.equals("3") || st.equals("4"))));
        f.addProperty("isComment", bit(st.equals("3")));
        f.addProperty("isDelete", bit(st.equals("0") || st.equals("4")));
        f.addProperty("isGift", o.has("isGift") ? str(o, "isGift") : "0");
        return f;
    }

    private static String bit(boolean b) {
        return b ? "1" : "0";
    }

    /** One row of buyOrder2_list: the order with its store title, piece count, flags and goods. */
    static JsonObject listRow(JsonObject o) {
        JsonObject row = flags(o);
        row.add("oid", o.get("oid"));
        row.add("sid", o.get("sid"));
        row.addProperty("title", str(o, "sname"));
        row.addProperty("payPrice", str(o, "payPrice"));
        int num = 0;
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject(), g = new JsonObject();
            num += it.get("num").getAsInt();
            g.addProperty("oid", str(o, "oid"));
            for (String k : new String[]{"pid", "img", "title", "num"}) g.addProperty(k, str(it, k));
            goods.add(g);
        }
        row.addProperty("num", String.valueOf(num));
        row.add("items", goods);
        return row;
    }

    /** The order's item pid, if the order can be reviewed and the item is not reviewed yet; else 201. */
    static JsonObject reviewable(JsonObject o, String pid) {
        if (!"3".equals(str(o, "status"))) throw new Fail(ERROR, "该订单不能评价");
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            if (pid.equals(str(it, "pid"))) {
                if (commented(it)) throw new Fail(ERROR, "该商品已评价");
                return it;
            }
        }
        throw new Fail(ERROR, "订单中没有该商品");
    }

    /** A score of 1 to 5 stars (the app sends "4" or "4.0"), or 201. */
    static int score(String v) {
        try {
            int n = Math.round(Float.parseFloat(v.trim()));
            if (n >= 1 && n <= 5) return n;
        } catch (NumberFormatException e) {
            // falls through
        }
        throw new Fail(ERROR, "请选择评分");
    }

    static void addReview(StubServer s, JsonObject user, JsonObject o, JsonObject item, String content, int score) {
        JsonArray reviews = table(s, "reviews");
        long rid = 0;
        for (JsonElement e : reviews) rid = Math.max(rid, e.getAsJsonObject().get("rid").getAsLong());
        JsonObject c = new JsonObject();
        c.addProperty("rid", rid + 1);
        c.add("pid", item.get("pid"));
        c.add("oid", o.get("oid"));
        c.addProperty("uid", str(user, "uid"));
        String name = str(user, "userName");
        c.addProperty("username", name.isEmpty() ? str(user, "cellPhone") : name);
        c.addProperty("logo", str(user, "logo"));
        c.addProperty("content", content);
        c.addProperty("score", String.valueOf(score));
        c.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        reviews.add(c);
        item.addProperty("commented", true);
    }

    static void finishIfAllReviewed(JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("items")) {
            if (!commented(e.getAsJsonObject())) return;
        }
        o.addProperty("status", "4");
    }

    /** Whether a date (yyyy-MM-dd…) lies before today. */
    static boolean past(String date) {
        if (date.length() < 10) return false;
        return date.substring(0, 10).compareTo(LocalDate.now().toString()) < 0;
    }
}
