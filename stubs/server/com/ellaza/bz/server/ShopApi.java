/*
 * Stand-in server (see StubServer): shopping endpoints — product lists and search, hot words, sub-category
 * tabs, product detail and share, the per-user cart, recommendations, checkout (pre-submit, price, submit)
 * and the coupons usable at checkout (the reviews list and paying again are OrderApi's).
 * Data: db.products (pid, sid, title, subtitle, img, price, oldPrice, selfPrice, sharePrice, salesNum, status,
 * inventory, buyNumOrder, saleEnd, content, mainImgArray), db.stores, db.coupons + db.couponReceives (a user's
 * claimed coupons {id, uid, couponsId, sid, status "0" unused / "1" used, receiveTime}; the claim's id is the
 * clogId the checkout sends), db.reviews, db.hotSearch, db.addresses (uid, aid, userName,
 * cellPhone, address, isDef), and what this class keeps: db.carts (uid, pid, num, isCheck) and new db.orders
 * (OrderApi's record; status "1" unpaid, "5" paid; a test marks one paid with OrderApi.paid).
 */
package com.ellaza.bz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ellaza.bz.server.StubServer.*;

public class ShopApi {
    /** Pay parameters' app id (the one the WeChat stand-in is registered with does not matter: it answers unpaid). */
    static final String WX_APP_ID = "wx0000000000shop";

    static void register(StubServer s) {
        // loadShopList (buyProduct_listTID): products whose title or subtitle holds the keyword and, with a tid, of
        // that sub-category (product tid) or category (the sub-category's parentTid), pageIndex from 0
        s.on("buyProduct_listTID", r -> {
            String key = r.s("keywords").trim(), tid = r.s("tid");
            JsonArray all = new JsonArray();
            for (JsonObject p : products(s)) {
                if (!tid.isEmpty() && !tid.equals(str(p, "tid")) && !tid.equals(parentTid(s, str(p, "tid")))) continue;
                if (key.isEmpty() || str(p, "title").contains(key) || str(p, "subtitle").contains(key)) {
                    all.add(listItem(s, p, r.user()));
                }
            }
            return ok(page(all, r.i("pageIndex", 0) + 1, r.i("pageSize", 20)));
        });
        // loadHotSearch (buyAd_hotLabel): the hot words
        s.on("buyAd_hotLabel", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("hotLabel", s.db.has("hotSearch") ? s.db.get("hotSearch") : new JsonArray());
            return ok(d);
        });
        // loadClassfiyShopTab (buyColumn_allby2): the sub-categories (db.subCategories with parentTid = tid)
        s.on("buyColumn_allby2", r -> {
            String tid = r.s("tid");
            JsonArray items = new JsonArray();
            if (s.db.has("subCategories")) {
                for (JsonElement e : s.db.getAsJsonArray("subCategories")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!tid.isEmpty() && tid.equals(str(c, "parentTid"))) {
                        JsonObject t = new JsonObject();
                        t.addProperty("tid", str(c, "tid"));
                        t.addProperty("title", str(c, "title"));
                        t.addProperty("selected", false);
                        items.add(t);
                    }
                }
            }
            if (items.size() == 0) throw new Fail(NONE, "暂无分类");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("items", items);
            return ok(d);
        });
        // loadShopInfo (buyProduct_view): one product with its store, related products of the store and images
        s.on("buyProduct_view", r -> {
            JsonObject p = s.find("products", "pid", r.s("pid"));
            JsonObject store = store(s, str(p, "sid"));
            JsonObject user = r.user();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"pid", "sid", "title", "img", "price", "oldPrice", "selfPrice", "sharePrice", "content"}) {
                o.addProperty(k, str(p, k));
            }
            o.addProperty("sname", str(store, "title"));
            o.addProperty("simg", str(store, "logo"));
            o.addProperty("address", str(store, "address"));
            o.addProperty("telePhone", str(store, "phone"));
            o.addProperty("longAltTX", str(store, "longAlt"));
            o.addProperty("isMember", isMember(user));
            o.addProperty("status", status(p));
            o.addProperty("sec", secondsLeft(p));
            o.addProperty("buyNumOrder", str(p, "buyNumOrder"));
            o.addProperty("inventory", str(p, "inventory"));
            o.addProperty("commNum", String.valueOf(reviews(s, str(p, "pid")).size()));
            o.addProperty("video", "");
            o.addProperty("videoImg", "");
            o.add("mainImgArray", p.has("mainImgArray") ? p.get("mainImgArray") : new JsonArray());
            OldDiscoverApi.oldProductFields(s, r, p, store, o);
            JsonArray related = new JsonArray();
            for (JsonObject q : products(s)) {
                if (str(q, "sid").equals(str(p, "sid")) && !str(q, "pid").equals(str(p, "pid"))) {
                    JsonObject i = new JsonObject();
                    for (String k : new String[]{"pid", "title", "img", "price", "selfPrice", "sharePrice"}) i.addProperty(k, str(q, k));
                    i.addProperty("isMember", isMember(user));
                    related.add(i);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("obj", o);
            d.put("items", related);
            d.put("imgArray", p.has("imgArray") ? p.get("imgArray") : new JsonArray());
            return ok(d);
        });
        // setMeal_buyProduct_shareProductByApp (buyProduct_shareProductByApp): the mini-program card of a product
        s.on("buyProduct_shareProductByApp", r -> {
            JsonObject u = r.needUser();
            JsonObject p = s.find("products", "pid", r.s("pid"));
            JsonObject o = new JsonObject();
            o.addProperty("title", str(p, "title"));
            o.addProperty("description", str(p, "subtitle"));
            o.addProperty("path", "pages/product/detail?pid=" + str(p, "pid") + "&inviter=" + str(u, "uid"));
            o.addProperty("userName", "gh_shop");
            o.addProperty("webpageUrl", "https://app.shop.example/product/" + str(p, "pid"));
            o.addProperty("img", str(p, "img"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("obj", o);
            return ok(d);
        });

        // ------------------------------------------------------------ cart
        // cart_list: the user's cart grouped by store
        s.on("cart_list", r -> {
            JsonObject u = r.needUser();
            Map<String, JsonObject> stores = new LinkedHashMap<>();
            for (JsonObject c : cart(s, u)) {
                JsonObject p = s.find("products", "pid", str(c, "pid"));
                String sid = str(p, "sid");
                JsonObject g = stores.get(sid);
                if (g == null) {
                    g = new JsonObject();
                    g.addProperty("sid", sid);
                    g.addProperty("sname", str(store(s, sid), "title"));
                    g.addProperty("checkPrice", "0.00");
                    g.add("pitems", new JsonArray());
                    stores.put(sid, g);
                }
                JsonObject i = new JsonObject();
                for (String k : new String[]{"pid", "title", "img", "price", "sharePrice"}) i.addProperty(k, str(p, k));
                i.addProperty("isMember", isMember(u));
                i.addProperty("sale", str(p, "salesNum"));
                i.addProperty("num", c.get("num").getAsInt());
                i.addProperty("buyNum", p.get("buyNumOrder").getAsInt());
                i.addProperty("inventory", p.get("inventory").getAsInt());
                i.addProperty("isCheck", str(c, "isCheck"));
                i.addProperty("status", status(p));
                g.getAsJsonArray("pitems").add(i);
                if ("1".equals(str(c, "isCheck")) && "1".equals(status(p))) {
                    BigDecimal sum = new BigDecimal(str(g, "checkPrice")).add(new BigDecimal(str(p, "price")).multiply(new BigDecimal(c.get("num").getAsInt())));
                    g.addProperty("checkPrice", money(sum));
                }
            }
            JsonArray items = new JsonArray();
            for (JsonObject g : stores.values()) items.add(g);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("items", items);
            return ok(d);
        });
        // cart_markerNum: the number of pieces in the cart (the badge)
        s.on("cart_markerNum", r -> ok(marker(s, r.needUser(), null)));
        // cart_addSub: num "1" adds one piece, "2" takes one away (as CartFragment's +/− send it)
        s.on("cart_addSub", r -> {
            JsonObject u = r.needUser();
            JsonObject p = s.find("products", "pid", r.s("skuid"));
            JsonObject c = cartItem(s, u, str(p, "pid"));
            int now = c == null ? 0 : c.get("num").getAsInt();
            int want = "2".equals(r.s("num")) ? now - 1 : now + 1;
            return setNum(s, u, p, c, want);
        });
        // cart_setingNum: sets the number of pieces (the number keypad)
        s.on("cart_setingNum", r -> {
            JsonObject u = r.needUser();
            JsonObject p = s.find("products", "pid", r.s("skuid"));
            int want = r.i("num", -1);
            if (want < 1) throw new Fail(ERROR, "数量有误");
            return setNum(s, u, p, cartItem(s, u, str(p, "pid")), want);
        });
        // cart_check: ticks (option "1") or unticks ("0") one product
        s.on("cart_check", r -> {
            JsonObject c = cartItem(s, r.needUser(), r.s("pid"));
            if (c == null) throw new Fail(ERROR, "购物车中没有该商品");
            c.addProperty("isCheck", "1".equals(r.s("option")) ? "1" : "0");
            return ok(null);
        });
        // cart_checkAll: ticks or unticks every product of one store
        s.on("cart_checkAll", r -> {
            JsonObject u = r.needUser();
            int n = 0;
            for (JsonObject c : cart(s, u)) {
                if (str(s.find("products", "pid", str(c, "pid")), "sid").equals(r.s("sid"))) {
                    c.addProperty("isCheck", "1".equals(r.s("option")) ? "1" : "0");
                    n++;
                }
            }
            if (n == 0) throw new Fail(ERROR, "购物车中没有该店铺的商品");
            return ok(null);
        });
        // cart_del: removes one product
        s.on("cart_del", r -> {
            JsonObject c = cartItem(s, r.needUser(), r.s("pid"));
            if (c == null) throw new Fail(ERROR, "购物车中没有该商品");
            carts(s).remove(c);
            return ok(null);
        });
        // cart_clearAll: empties the user's cart
        s.on("cart_clearAll", r -> {
            JsonObject u = r.needUser();
            for (JsonObject c : cart(s, u)) carts(s).remove(c);
            return ok(null);
        });
        // recommendList (recommend_list): products of the city's stores, pageIndex from 0
        s.on("recommend_list", r -> {
            JsonObject u = r.needUser();
            String cid = r.s("cid");
            JsonArray all = new JsonArray();
            for (JsonObject p : products(s)) {
                JsonObject st = store(s, str(p, "sid"));
                if (!cid.isEmpty() && !cid.equals(str(st, "cid"))) continue;
                JsonObject i = new JsonObject();
                for (String k : new String[]{"pid", "sid", "title", "img", "price", "sharePrice"}) i.addProperty(k, str(p, k));
                i.addProperty("storeName", str(st, "title"));
                i.addProperty("isMember", isMember(u));
                i.addProperty("sale", str(p, "salesNum"));
                all.add(i);
            }
            return ok(page(all, r.i("pageIndex", 0) + 1, r.i("pageSize", 6)));
        });

        // ------------------------------------------------------------ checkout
        // loadOrderSubimt2 (buyOrder2_prepsubmit) and loadOrderSubimt (buyOrder_prepsubmit2): checks the items and
        // answers the default address, the store, the totals and the user's coupons for it
        Api prep = r -> {
            JsonObject u = r.needUser();
            Bill b = bill(s, u, r.s("pitems"), -1);
            Map<String, Object> d = new LinkedHashMap<>();
            JsonObject a = defaultAddress(s, u);
            d.put("aid", a == null ? 0 : a.get("aid").getAsInt());
            d.put("name", a == null ? "" : str(a, "userName"));
            d.put("cellPhone", a == null ? "" : str(a, "cellPhone"));
            d.put("address", a == null ? "" : str(a, "address"));
            d.put("sellerTitle", str(b.store, "title"));
            d.put("fare", b.fare.doubleValue());
            d.put("usableNum", b.usable.size());
            d.put("totalPrice", money(b.total));
            d.put("minusPrice", money(b.minus));
            d.put("payPrice", money(b.pay));
            d.put("money", money(balance(u)));
            d.put("items", b.items);
            d.put("usableList", b.usable);
            d.put("unusableList", b.unusable);
            return ok(d);
        };
        s.on("buyOrder2_prepsubmit", prep);
        s.on("buyOrder_prepsubmit2", prep);
        // loadbuyOrder2_calPrice (buyOrder2_calPrice, clogId) and loadcalculatePrice (buyOrder_calPrice2, couponsId):
        // the totals with the chosen coupon and its title; a coupon that can't be used answers 202
        Api cal = r -> {
            JsonObject u = r.needUser();
            Bill b = bill(s, u, r.s("pitems"), r.i(r.p.containsKey("clogId") ? "clogId" : "couponsId", -1));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("totalPrice", money(b.total));
            d.put("minusPrice", money(b.minus));
            d.put("payPrice", money(b.pay));
            d.put("usableNum", b.usable.size());
            JsonObject coupon = b.coupon == null ? null : s.find("coupons", "couponsId", str(b.coupon, "couponsId"));
            d.put("minusTitle", coupon == null ? "" : str(coupon, "title"));
            return ok(d);
        };
        s.on("buyOrder2_calPrice", cal);
        s.on("buyOrder_calPrice2", cal);
        // loadNewSubimt (buyOrder2_submit) and loadSubimt (buyOrder_save): creates the order (unpaid), takes the
        // stock, marks the coupon used, removes the bought items from the cart; answers the pay parameters.
        // Balance payment (payType 10, or linePayType 1 from loadSubimt) pays at once from the account's money.
        Api submit = r -> {
            JsonObject u = r.needUser();
            int clogId = r.i(r.p.containsKey("clogId") ? "clogId" : "couponsId", -1);
            Bill b = bill(s, u, r.s("pitems"), clogId);
            JsonObject a = address(s, u, r.s("aid"));
            if (a == null && r.s("userName").isEmpty()) throw new Fail(ERROR, "请选择收货地址");
            String payType = r.s("payType");
            boolean balance = "10".equals(payType) || "1".equals(r.s("linePayType"));
            if (balance && balance(u).compareTo(b.pay) < 0) throw new Fail(ERROR, "余额不足");
            JsonObject o = new JsonObject();
            int oid = 1001;
            for (JsonElement e : orders(s)) oid = Math.max(oid, e.getAsJsonObject().get("oid").getAsInt() + 1);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            o.addProperty("oid", oid);
            o.addProperty("uid", str(u, "uid"));
            o.addProperty("sid", b.store.get("sid").getAsInt());
            o.addProperty("sname", str(b.store, "title"));
            o.addProperty("orderNum", new SimpleDateFormat("yyyyMMdd").format(new Date()) + (100000 + oid));
            o.addProperty("createDate", now);
            o.addProperty("status", balance ? "5" : "1");
            boolean pick = "2".equals(r.s("disMode"));
            o.addProperty("disModeType", pick ? "2" : "1");
            o.addProperty("disMode", pick ? "到店自取" : "快递配送");
            o.addProperty("payType", payType);
            o.addProperty("payAlias", balance ? "余额支付" : "");
            o.addProperty("name", a != null ? str(a, "userName") : r.s("userName"));
            o.addProperty("cellPhone", a != null ? str(a, "cellPhone") : r.s("userPhone"));
            o.addProperty("address", a != null ? str(a, "address") : r.s("userAddress"));
            o.addProperty("totalPrice", money(b.total));
            o.addProperty("couponsPrice", money(b.minus));
            o.addProperty("price", money(b.fare));
            o.addProperty("payPrice", money(b.pay));
            o.addProperty("clogId", clogId);
            o.addProperty("isGift", "0");
            o.add("items", b.items);
            orders(s).add(o);
            for (JsonElement e : b.items) {
                JsonObject i = e.getAsJsonObject();
                JsonObject p = s.find("products", "pid", str(i, "pid"));
                int n = Integer.parseInt(str(i, "num"));
                p.addProperty("inventory", p.get("inventory").getAsInt() - n);
                p.addProperty("salesNum", p.get("salesNum").getAsInt() + n);
                JsonObject c = cartItem(s, u, str(p, "pid"));
                if (c != null) carts(s).remove(c);
            }
            if (b.coupon != null) b.coupon.addProperty("status", "1");
            if (balance) u.addProperty("money", money(balance(u).subtract(b.pay)));
            return ok(payAnswer(o));
        };
        s.on("buyOrder2_submit", submit);
        s.on("buyOrder_save", submit);
        // loadSelectCouponList (coupons_usable3): the user's unused coupons of the store that the price reaches
        s.on("coupons_usable3", r -> {
            JsonObject u = r.needUser();
            BigDecimal price = decimal(r.s("price"));
            JsonArray items = new JsonArray();
            for (JsonObject[] lc : coupons(s, u, r.s("sid"))) {
                if (price.compareTo(decimal(str(lc[1], "fullMoney"))) < 0) continue;
                JsonObject i = new JsonObject();
                i.addProperty("id", str(lc[0], "id"));
                i.addProperty("title", str(lc[1], "title"));
                i.addProperty("money", str(lc[1], "money"));
                i.addProperty("subtitle", str(lc[1], "subtitle"));
                items.add(i);
            }
            if (items.size() == 0) throw new Fail(NONE, "暂无可用优惠券");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("total", items.size());
            d.put("items", items);
            return ok(d);
        });
    }

    // ---------------------------------------------------------------- helpers

    static List<JsonObject> products(StubServer s) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("products")) l.add(e.getAsJsonObject());
        return l;
    }

    /** The category a sub-category belongs to ("" when none). */
    static String parentTid(StubServer s, String tid) {
        for (JsonElement e : table(s, "subCategories")) {
            if (!tid.isEmpty() && tid.equals(str(e.getAsJsonObject(), "tid"))) return str(e.getAsJsonObject(), "parentTid");
        }
        return "";
    }

    static JsonObject store(StubServer s, String sid) {
        return s.find("stores", "sid", sid);
    }

    static int isMember(JsonObject user) {
        return user != null && MemberApi.isVip(user) ? 1 : 0;
    }

    /** The product's status; no stock left is "5" (sold out). */
    static String status(JsonObject p) {
        return p.get("inventory").getAsInt() <= 0 ? "5" : str(p, "status");
    }

    /** Seconds left of a flash sale (saleEnd), 0 when none. */
    static long secondsLeft(JsonObject p) {
        if (str(p, "saleEnd").isEmpty()) return 0;
        try {
            long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(p, "saleEnd")).getTime();
            return Math.max(0, (end - System.currentTimeMillis()) / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    static JsonObject listItem(StubServer s, JsonObject p, JsonObject user) {
        JsonObject i = new JsonObject();
        for (String k : new String[]{"pid", "img", "title", "subtitle", "salesNum", "price", "oldPrice", "sharePrice"}) {
            i.addProperty(k, str(p, k));
        }
        i.addProperty("isMember", isMember(user));
        i.addProperty("status", status(p));
        return i;
    }

    static List<JsonObject> reviews(StubServer s, String pid) {
        List<JsonObject> l = new ArrayList<>();
        if (!s.db.has("reviews")) return l;
        for (JsonElement e : s.db.getAsJsonArray("reviews")) {
            if (pid.equals(str(e.getAsJsonObject(), "pid"))) l.add(e.getAsJsonObject());
        }
        return l;
    }

    static JsonArray carts(StubServer s) {
        return table(s, "carts");
    }

    static JsonArray orders(StubServer s) {
        return table(s, "orders");
    }

    static List<JsonObject> cart(StubServer s, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : carts(s)) {
            if (str(e.getAsJsonObject(), "uid").equals(str(u, "uid"))) l.add(e.getAsJsonObject());
        }
        return l;
    }

    static JsonObject cartItem(StubServer s, JsonObject u, String pid) {
        for (JsonObject c : cart(s, u)) if (str(c, "pid").equals(pid)) return c;
        return null;
    }

    static Map<String, Object> marker(StubServer s, JsonObject u, String status) {
        int n = 0;
        for (JsonObject c : cart(s, u)) n += c.get("num").getAsInt();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("markerNum", String.valueOf(n));
        d.put("status", status == null ? "" : status);
        return d;
    }

    /** Puts `want` pieces of p in the cart within the stock and the per-order limit; 0 removes it. */
    static Map<String, Object> setNum(StubServer s, JsonObject u, JsonObject p, JsonObject c, int want) {
        String st = status(p);
        int now = c == null ? 0 : c.get("num").getAsInt();
        if (want > now) {
            if ("5".equals(st)) throw new Fail(ERROR, "商品已售罄");
            if (!"1".equals(st) && !"3".equals(st)) throw new Fail(ERROR, "商品暂不能购买");
            if (want > p.get("inventory").getAsInt()) throw new Fail(ERROR, "库存不足");
            int limit = p.get("buyNumOrder").getAsInt();
            if (limit > 0 && want > limit) throw new Fail(ERROR, "每单限购" + limit + "个");
        }
        if (want <= 0) {
            if (c != null) carts(s).remove(c);
        } else if (c == null) {
            c = new JsonObject();
            c.addProperty("uid", str(u, "uid"));
            c.addProperty("pid", str(p, "pid"));
            c.addProperty("num", want);
            c.addProperty("isCheck", "1");
            carts(s).add(c);
        } else {
            c.addProperty("num", want);
        }
        return ok(marker(s, u, st));
    }

    static JsonObject address(StubServer s, JsonObject u, String aid) {
        if (aid.isEmpty() || !s.db.has("addresses")) return null;
        for (JsonElement e : s.db.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (aid.equals(str(a, "aid")) && str(a, "uid").equals(str(u, "uid"))) return a;
        }
        return null;
    }

    static JsonObject defaultAddress(StubServer s, JsonObject u) {
        if (!s.db.has("addresses")) return null;
        JsonObject first = null;
        for (JsonElement e : s.db.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "uid").equals(str(u, "uid"))) continue;
            if ("1".equals(str(a, "isDef"))) return a;
            if (first == null) first = a;
        }
        return first;
    }

    static BigDecimal balance(JsonObject u) {
        return decimal(str(u, "money"));
    }

    /** The user's unused, unexpired coupons of a store: pairs {claim (couponReceives), coupon}. */
    static List<JsonObject[]> coupons(StubServer s, JsonObject u, String sid) {
        List<JsonObject[]> l = new ArrayList<>();
        if (!s.db.has("couponReceives") || !s.db.has("coupons")) return l;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonElement e : s.db.getAsJsonArray("couponReceives")) {
            JsonObject lg = e.getAsJsonObject();
            if (!str(lg, "uid").equals(str(u, "uid")) || !"0".equals(str(lg, "status"))) continue;
            JsonObject c = s.find("coupons", "couponsId", str(lg, "couponsId"));
            if (!sid.equals(str(c, "sid"))) continue;
            if (!str(c, "endDate").isEmpty() && str(c, "endDate").compareTo(today) < 0) continue;
            l.add(new JsonObject[]{lg, c});
        }
        return l;
    }

    /** An order's sums as the server computes them from its own prices. */
    static class Bill {
        JsonObject store;
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO, minus = BigDecimal.ZERO, fare = BigDecimal.ZERO, pay;
        JsonArray usable = new JsonArray(), unusable = new JsonArray();
        JsonObject coupon;
    }

    /** The items of pitems ([{pid, num}, …]); unreadable or none is 201 "请选择商品". */
    static JsonArray pitems(String pitems) {
        JsonArray in;
        try {
            in = new JsonParser().parse(pitems).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(ERROR, "请选择商品");
        }
        if (in.size() == 0) throw new Fail(ERROR, "请选择商品");
        return in;
    }

    /** Checks the items (pitems: [{pid, num}, …], one store) and sums them; clogId ≥ 0 applies that coupon. */
    static Bill bill(StubServer s, JsonObject u, String pitems, int clogId) {
        JsonArray in = pitems(pitems);
        Bill b = new Bill();
        for (JsonElement e : in) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = s.find("products", "pid", str(it, "pid"));
            JsonObject st = store(s, str(p, "sid"));
            if (b.store == null) b.store = st;
            else if (!str(b.store, "sid").equals(str(st, "sid"))) throw new Fail(ERROR, "请分店铺结算");
            int n;
            try {
                n = Integer.parseInt(str(it, "num"));
            } catch (NumberFormatException x) {
                n = 0;
            }
            if (n < 1) throw new Fail(ERROR, "购买数量有误");
            String status = status(p);
            if ("5".equals(status)) throw new Fail(ERROR, str(p, "title") + "已售罄");
            if (!"1".equals(status) && !"3".equals(status)) throw new Fail(ERROR, str(p, "title") + "暂不能购买");
            if (n > p.get("inventory").getAsInt()) throw new Fail(ERROR, str(p, "title") + "库存不足");
            int limit = p.get("buyNumOrder").getAsInt();
            if (limit > 0 && n > limit) throw new Fail(ERROR, str(p, "title") + "每单限购" + limit + "个");
            JsonObject i = new JsonObject();
            i.addProperty("pid", p.get("pid").getAsInt());
            i.addProperty("title", str(p, "title"));
            i.addProperty("img", str(p, "img"));
            i.addProperty("num", String.valueOf(n));
            i.addProperty("price", str(p, "price"));
            b.items.add(i);
            b.total = b.total.add(new BigDecimal(str(p, "price")).multiply(new BigDecimal(n)));
        }
        b.fare = decimal(str(b.store, "fare"));
        for (JsonObject[] lc : coupons(s, u, str(b.store, "sid"))) {
            JsonObject c = new JsonObject();
            c.addProperty("clogId", lc[0].get("id").getAsInt());
            c.addProperty("money", str(lc[1], "money"));
            c.addProperty("title", str(lc[1], "title"));
            c.addProperty("submoney", str(lc[1], "fullMoney"));
            c.addProperty("subtitle", str(lc[1], "subtitle"));
            boolean reached = b.total.compareTo(decimal(str(lc[1], "fullMoney"))) >= 0;
            (reached ? b.usable : b.unusable).add(c);
            if (reached && clogId >= 0 && clogId == lc[0].get("id").getAsInt()) {
                b.coupon = lc[0];
                b.minus = decimal(str(lc[1], "money"));
            }
        }
        if (clogId >= 0 && b.coupon == null) throw new Fail(202, "该红包不可用");
        b.pay = b.total.subtract(b.minus).max(BigDecimal.ZERO).add(b.fare);
        return b;
    }

    /** {obj: {oid, orderNum, key, totalPrice, payPrice}, weChatObj: the WeChat pay parameters} of an order. */
    static Map<String, Object> payAnswer(JsonObject o) {
        JsonObject obj = new JsonObject();
        obj.addProperty("oid", o.get("oid").getAsInt());
        obj.addProperty("orderNum", str(o, "orderNum"));
        obj.addProperty("key", str(o, "orderNum"));
        obj.addProperty("totalPrice", str(o, "totalPrice"));
        BigDecimal pay = new BigDecimal(str(o, "payPrice"));
        obj.addProperty("payPrice", !"1".equals(str(o, "status")) || pay.signum() == 0 ? "0" : str(o, "payPrice"));
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", WX_APP_ID);
        wx.addProperty("partnerid", "1900000109");
        // The prepay id is built here from the order number, whereas WeChat Pay issues the prepay
        // id itself in answer to a unified-order request.
        wx.addProperty("prepayid", "wx" + str(o, "orderNum"));
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", Long.toHexString(str(o, "orderNum").hashCode() & 0xffffffffL));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the uppercase hex of Java's String.hashCode of the order number and pay
        // price, not the MD5 or HMAC-SHA256 signature that WeChat Pay computes over the sorted pay
        // parameters and the merchant key.
        wx.addProperty("sign", Integer.toHexString((str(o, "orderNum") + str(o, "payPrice")).hashCode()).toUpperCase());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("obj", obj);
        d.put("weChatObj", wx);
        return d;
    }
}
