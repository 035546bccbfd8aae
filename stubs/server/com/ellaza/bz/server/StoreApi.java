/*
 * Stand-in server (see StubServer): store pages (setting, columns, ads, coupons and claiming them, the store's
 * products and labelled groups), store lists by category, the coupon centre, and paying a bill at a store
 * (sellerDis_*) with its records. The store page and lists page from 0 (pageIndex 0 is the first page), as the
 * app's screens count. Products come from db.products (fields sid and lid tie a product to a store and to one of
 * the store's columns); claimed coupons are kept in db.couponReceives, bills in db.bills.
 */
package com.ellaza.bz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ellaza.bz.server.StubServer.*;

public class StoreApi {

    static void register(StubServer s) {
        // net.AsyncHttpClientUtil.loadStoreConfig: the store's page settings
        s.on("buySeller_setting", r -> {
            JsonObject st = s.find("stores", "sid", r.s("sid"));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"title", "headBg", "bgColour", "isSingle", "isShowGift", "lineImg1", "lineImg2"}) {
                d.addProperty(k, str(st, k));
            }
            return ok(d);
        });
        // loadStoreTab: the store's columns (tabs); a store without columns answers 404
        s.on("buySeller_column", r -> {
            JsonObject st = s.find("stores", "sid", r.s("sid"));
            JsonArray cols = arr(st, "columns");
            if (cols.size() == 0) throw new Fail(NONE, "暂无分类");
            JsonArray items = new JsonArray();
            for (JsonElement e : cols) {
                JsonObject t = new JsonObject();
                t.addProperty("lid", str(e.getAsJsonObject(), "lid"));
                t.addProperty("title", str(e.getAsJsonObject(), "title"));
                items.add(t);
            }
            return ok(items(items));
        });
        // loadStoreAds: the store's banners (type 1 product, 2 link)
        s.on("buySeller_advert", r -> {
            JsonObject st = s.find("stores", "sid", r.s("sid"));
            JsonArray items = new JsonArray();
            for (JsonElement e : arr(st, "ads")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("sid", str(st, "sid"));
                items.add(a);
            }
            return ok(items(items));
        });
        // loadStoreCouponsList: the store's coupons, isReceive "1" for those the caller has claimed
        s.on("buySeller_coupons", r -> {
            JsonObject st = s.find("stores", "sid", r.s("sid"));
            JsonObject user = r.user();
            JsonArray items = new JsonArray();
            for (JsonObject c : where(s, "coupons", "sid", str(st, "sid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("couponsId", c.get("couponsId").getAsInt());
                o.addProperty("sname", str(st, "title"));
                o.addProperty("title", str(c, "title"));
                o.addProperty("money", str(c, "money"));
                o.addProperty("dateTitle", str(c, "dateTitle"));
                o.addProperty("isReceive", received(s, user, str(c, "couponsId")) ? "1" : "0");
                items.add(o);
            }
            return ok(items(items));
        });
        // loadStoreCouponList: the coupon centre, one group per store (only the given store when sid is set)
        s.on("buyColumn_couponsList", r -> {
            JsonObject user = r.user();
            String sid = r.s("sid");
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("stores")) {
                JsonObject st = e.getAsJsonObject();
                if (!sid.isEmpty() && !sid.equals(str(st, "sid"))) continue;
                JsonArray list = new JsonArray();
                for (JsonObject c : where(s, "coupons", "sid", str(st, "sid"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("cid", str(c, "couponsId"));
                    o.addProperty("img", str(c, "img"));
                    o.addProperty("title", str(c, "title"));
                    o.addProperty("money", str(c, "money"));
                    o.addProperty("subtitle", str(c, "subtitle"));
                    o.addProperty("time", str(c, "dateTitle"));
                    o.addProperty("isReceive", received(s, user, str(c, "couponsId")) ? "1" : "0");
                    list.add(o);
                }
                if (list.size() == 0) continue;
                JsonObject g = new JsonObject();
                g.addProperty("sid", str(st, "sid"));
                g.addProperty("title", str(st, "title"));
                g.add("list", list);
                groups.add(g);
            }
            Map<String, Object> d = items(groups);
            d.put("total", groups.size());
            return ok(d);
        });
        // loadGetReceive: claim a coupon (once per user, while any are left)
        s.on("coupons_receive", r -> {
            JsonObject user = r.needUser();
            JsonObject c = s.find("coupons", "couponsId", r.s("id"));
            if (received(s, user, str(c, "couponsId"))) throw new Fail(ERROR, "您已领取过该优惠券");
            int left = c.get("num").getAsInt();
            if (left <= 0) throw new Fail(ERROR, "优惠券已领完");
            c.addProperty("num", left - 1);
            JsonObject rec = new JsonObject();
            rec.addProperty("id", table(s, "couponReceives").size() + 1);
            rec.addProperty("uid", str(user, "uid"));
            rec.addProperty("couponsId", str(c, "couponsId"));
            rec.addProperty("sid", str(c, "sid"));
            rec.addProperty("status", "0");
            rec.addProperty("receiveTime", now());
            table(s, "couponReceives").add(rec);
            Map<String, Object> m = ok(null);
            m.put("msg", "领取成功");
            return m;
        });
        // loadStoreShopList(sid, tid, page): the products of one store column, paged from 0;
        // tid "0" (a store without columns) asks for all the store's products; obj: the store's record texts
        s.on("buyProduct_trailer", r -> {
            JsonObject st = s.find("stores", "sid", r.s("sid"));
            JsonArray all = new JsonArray();
            for (JsonObject p : storeProducts(s, r.s("sid"), "0".equals(r.s("tid")) ? "" : r.s("tid"))) all.add(shopItem(p, r.user()));
            Map<String, Object> d = page(all, r.i("pageIndex", 0) + 1, 10);
            JsonObject obj = new JsonObject();
            obj.addProperty("record", str(st, "record"));
            obj.addProperty("record2", str(st, "record2"));
            d.put("obj", obj);
            return ok(d);
        });
        // loadStoreShopList(sid, page): the store's newest products, paged from 0
        s.on("buyProduct_newProduct", r -> {
            s.find("stores", "sid", r.s("sid"));
            List<JsonObject> list = storeProducts(s, r.s("sid"), "");
            JsonArray all = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) all.add(shopItem(list.get(i), r.user()));
            return ok(page(all, r.i("pageIndex", 0) + 1, 10));
        });
        // LabelProductList(sid, lid): one group (the column's image and its products) per labelled column
        s.on("buyProduct_lableProduct", r -> {
            JsonObject st = s.find("stores", "sid", r.s("sid"));
            JsonArray groups = new JsonArray();
            for (JsonElement e : arr(st, "columns")) {
                JsonObject col = e.getAsJsonObject();
                String lid = str(col, "lid");
                if (lid.isEmpty() || (!r.s("lid").isEmpty() && !r.s("lid").equals(lid))) continue;
                JsonArray products = new JsonArray();
                for (JsonObject p : storeProducts(s, str(st, "sid"), lid)) {
                    if (products.size() < 4) products.add(shopItem(p, r.user()));
                }
                if (products.size() == 0) continue;
                JsonObject g = new JsonObject();
                g.addProperty("lid", lid);
                g.addProperty("title", str(col, "title"));
                g.addProperty("img", str(col, "img"));
                g.add("productArr", products);
                groups.add(g);
            }
            return ok(items(groups));
        });
        // loadStoreList(tid, dtName, page): the stores of a category in a district ("null"/empty: any), from 0
        s.on("buySeller_trailer", r -> {
            String tid = r.s("tid"), dt = r.s("dtName");
            boolean anyDistrict = dt.isEmpty() || "null".equals(dt);
            JsonObject near = HomeApi.cityAt(s, dt); // the app sends Hawk dt_name = "lng,lat": the stores of the city there
            JsonArray all = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("stores")) {
                JsonObject st = e.getAsJsonObject();
                if (!tid.isEmpty() && !tid.equals(str(st, "tid"))) continue;
                if (near != null ? !str(near, "cid").equals(str(st, "cid")) : !anyDistrict && !dt.equals(str(st, "dtName"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("sid", st.get("sid").getAsInt());
                o.addProperty("title", str(st, "title"));
                o.addProperty("img", str(st, "img"));
                o.addProperty("longAlt", str(st, "address"));
                o.addProperty("isShow", st.has("isShow") ? st.get("isShow").getAsInt() : 0);
                o.addProperty("sale", str(st, "discount"));
                all.add(o);
            }
            return ok(page(all, r.i("pageIndex", 0) + 1, 10));
        });

        // sellerDis_SllerData: the store a bill is paid at, with its discount
        s.on("sellerDis_sellerData", r -> {
            JsonObject st = s.find("stores", "sid", r.s("sid"));
            if (!"1".equals(str(st, "isShow"))) throw new Fail(ERROR, "该商家暂不支持买单");
            JsonObject obj = new JsonObject();
            for (String k : new String[]{"discountNum", "logo", "phone", "title", "address", "discount"}) {
                obj.addProperty(k, str(st, k));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("obj", obj);
            return ok(d);
        });
        // sellerDis_save: a bill — the amount, and the pay amount the store's discount gives; answers the pay request
        s.on("sellerDis_submit", r -> {
            JsonObject user = r.needUser();
            JsonObject st = s.find("stores", "sid", r.s("sid"));
            if (!"1".equals(str(st, "isShow"))) throw new Fail(ERROR, "该商家暂不支持买单");
            BigDecimal money, payMoney;
            try {
                money = new BigDecimal(r.s("money").trim());
                payMoney = new BigDecimal(r.s("payMoney").trim());
            } catch (NumberFormatException e) {
                throw new Fail(ERROR, "请输入正确的金额");
            }
            if (money.signum() <= 0) throw new Fail(ERROR, "请输入正确的金额");
            BigDecimal due = money.multiply(new BigDecimal(str(st, "discountNum"))).setScale(2, RoundingMode.HALF_UP);
            if (due.subtract(payMoney).abs().compareTo(new BigDecimal("0.01")) > 0) {
                throw new Fail(ERROR, "支付金额有误，应付" + due.toPlainString() + "元");
            }
            JsonArray bills = table(s, "bills");
            JsonObject b = new JsonObject();
            String no = "MD" + (100001 + bills.size());
            b.addProperty("orderNo", no);
            b.addProperty("uid", str(user, "uid"));
            b.addProperty("sid", str(st, "sid"));
            b.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
            b.addProperty("payPrice", due.toPlainString());
            b.addProperty("status", "0");
            b.addProperty("createTime", now());
            b.addProperty("payTime", "");
            bills.add(b);
            return ok(payAnswer(no, due.toPlainString()));
        });
        // sellerdis_Laist(sid, page): the caller's paid bills (of one store when sid is set), newest first,
        // paged from 0; a page past the end is an empty list, which the records screen takes as the end
        s.on("sellerDis_list", r -> {
            JsonObject user = r.needUser();
            String sid = r.s("sid");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : table(s, "bills")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "uid").equals(str(user, "uid")) && "1".equals(str(b, "status"))
                        && (sid.isEmpty() || sid.equals(str(b, "sid")))) mine.add(0, b);
            }
            int size = 10, from = Math.max(0, r.i("pageIndex", 0)) * size;
            JsonArray items = new JsonArray();
            for (int i = from; i < Math.min(mine.size(), from + size); i++) {
                JsonObject b = mine.get(i);
                JsonObject st = s.find("stores", "sid", str(b, "sid"));
                JsonObject o = new JsonObject();
                o.addProperty("orderNo", str(b, "orderNo"));
                o.addProperty("title", str(st, "title"));
                o.addProperty("logo", str(st, "logo"));
                o.addProperty("money", str(b, "money"));
                o.addProperty("payPrice", str(b, "payPrice"));
                o.addProperty("payTime", str(b, "payTime"));
                o.addProperty("discount", str(st, "discount"));
                items.add(o);
            }
            Map<String, Object> d = items(items);
            d.put("total", mine.size());
            return ok(d);
        });
    }

    // ---------------------------------------------------------------- for tests

    /** The bill with this number, or null. */
    public static JsonObject bill(StubServer s, String orderNo) {
        for (JsonElement e : table(s, "bills")) {
            if (orderNo.equals(str(e.getAsJsonObject(), "orderNo"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Marks a bill paid, as the pay provider's notice would (only a test calls this). */
    public static void billPaid(StubServer s, String orderNo) {
        synchronized (s) {
            JsonObject b = bill(s, orderNo);
            if (b == null) throw new IllegalArgumentException("no bill " + orderNo);
            b.addProperty("status", "1");
            b.addProperty("payTime", now());
        }
    }

    // ---------------------------------------------------------------- helpers (also used by SetMealApi)

    /** The WeChat pay request for an order: data {obj {key, payPrice}, weChatObj {...}}; prepayid is the order number. */
    static Map<String, Object> payAnswer(String orderNo, String payPrice) {
        JsonObject obj = new JsonObject();
        obj.addProperty("key", orderNo);
        obj.addProperty("payPrice", payPrice);
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "wxstandin0000000");
        wx.addProperty("partnerid", "1000000001");
        wx.addProperty("prepayid", orderNo);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", Long.toHexString(orderNo.hashCode() & 0xffffffffL));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("sign", Integer.toHexString((orderNo + payPrice).hashCode()).toUpperCase());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("obj", obj);
        d.put("weChatObj", wx);
        return d;
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> where(StubServer s, String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(s, table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static boolean received(StubServer s, JsonObject user, String couponsId) {
        if (user == null) return false;
        for (JsonElement e : table(s, "couponReceives")) {
            JsonObject c = e.getAsJsonObject();
            if (couponsId.equals(str(c, "couponsId")) && str(user, "uid").equals(str(c, "uid"))) return true;
        }
        return false;
    }

    /** The store's products, of one column when lid is set. */
    static List<JsonObject> storeProducts(StubServer s, String sid, String lid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : where(s, "products", "sid", sid)) {
            if (lid.isEmpty() || lid.equals(str(p, "lid"))) out.add(p);
        }
        return out;
    }

    /** A product as the store lists show it (StoreShopBean / ShopListBean items). */
    static JsonObject shopItem(JsonObject p, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", p.get("pid").getAsInt());
        for (String k : new String[]{"img", "title", "subtitle", "price", "oldPrice", "price10", "upPrice10", "sharePrice", "status"}) {
            o.addProperty(k, str(p, k));
        }
        o.addProperty("salesNum", p.has("salesNum") ? p.get("salesNum").getAsInt() : 0);
        o.addProperty("isMember", user != null && "1".equals(str(user, "isVip")) ? 1 : 0);
        return o;
    }
}
