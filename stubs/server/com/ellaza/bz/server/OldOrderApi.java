/*
 * Stand-in server (see StubServer): the older client's (net.AsyncHttpClientUtil) checkout — coupons usable at the
 * confirm-order page and the price with one, submitting a store order, paying an unpaid one again and the client's
 * pay report — the flash sale
 * (list, detail, its confirm-order page) and the water cards (detail, pre-submit, coupons, submit, my cards, call for
 * water, deposit refund).
 *
 * Store orders go into db.orders in OrderApi's shape (the older and newer order lists read them), with freightTime,
 * remarks, pageType ("2" a flash-sale buy) and payType added. Coupons are the user's claims in db.couponReceives
 * (status "0" unused, "1" used; StoreApi's coupons_receive adds them), each naming a db.coupons record.
 * Own tables (seed.json): seckillAd {img, link}; seckills {skid, pid → db.products, price (the sale price), num (the
 * pieces on sale), sold, endTime}; waterCards {pid, sid, title, img, price, oldPrice, depositPrice, num (buckets), brand,
 * spec, content, imgList}; and what this class keeps: db.waterOrders {oid, uid, pid, sid, orderNum, createDate,
 * status "0" unpaid | "1" in service | "2" used up | "3" deposit refunded, payAlias, price, depositPrice, couponsPrice,
 * payPrice, clogId, left (buckets not yet delivered), calls [{aid, address, time}]}.
 * Paying online is the pay SDKs' job, and their stand-ins answer unpaid: only a test's own call (paid, cardPaid)
 * marks an order paid. Balance payment (type 1) pays at once from the account's money.
 */
package com.ellaza.bz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ellaza.bz.server.StubServer.*;

public class OldOrderApi {
    /** Flash-sale items a page (seckillProduct_list2). */
    static final int SALE_PAGE = 5;

    static void register(StubServer s) {
        checkout(s);
        flashSale(s);
        water(s);
    }

    // ---------------------------------------------------------------- checkout

    private static void checkout(StubServer s) {
        // usableNewCoupon: the user's unused coupons of the store that the order's sum (from pitems) reaches
        s.on("coupons_usable2", r -> {
            JsonObject u = r.needUser();
            Bill b = bill(s, u, r.s("pitems"), 1);
            JsonArray items = new JsonArray();
            for (JsonObject[] c : claims(s, u, str(b.store, "sid"), b.total)) items.add(couponRow(c));
            if (items.size() == 0) throw new Fail(NONE, "暂无可用优惠券");
            return ok(items(items));
        });
        // FetchCouponPrice: the order's sum with the chosen coupon claim (clId): {payPrice, minusPrice}
        s.on("storeOrder_calPrice", r -> {
            JsonObject u = r.needUser();
            Bill b = bill(s, u, r.s("pitems"), 1);
            JsonObject[] c = claim(s, u, r.s("clId"), str(b.store, "sid"), b.total);
            BigDecimal minus = decimal(str(c[1], "money"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("payPrice", money(b.total.subtract(minus).max(BigDecimal.ZERO).add(b.freight)));
            d.put("minusPrice", money(minus));
            return ok(d);
        });
        // loadEcomSubmit (EcomPayActivity pageType 1, SalePayActivity pageType 2): creates the order; type 1 pays it
        // from the balance at once, type 2 answers the parameters of payType (1 Alipay, 2 UnionPay, 5 WeChat)
        s.on("storeOrder_submit", r -> {
            JsonObject u = r.needUser();
            int pageType = r.i("pageType", 1);
            Bill b = bill(s, u, r.s("pitems"), pageType);
            if (pageType != 2 && b.total.compareTo(decimal(str(b.store, "sendUpPrices"))) < 0) {
                throw new Fail(ERROR, "起送价不足 " + str(b.store, "sendUpPrices") + "元");
            }
            JsonObject addr = null;
            for (JsonElement e : table(s, "addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "aid").equals(r.s("aid")) && str(a, "uid").equals(str(u, "uid"))) addr = a;
            }
            if (addr == null) throw new Fail(ERROR, "请选择收货地址");
            JsonObject[] coupon = r.s("couponsId").isEmpty() || pageType == 2 ? null
                    : claim(s, u, r.s("couponsId"), str(b.store, "sid"), b.total);
            BigDecimal minus = coupon == null ? BigDecimal.ZERO : decimal(str(coupon[1], "money"));
            BigDecimal pay = b.total.subtract(minus).max(BigDecimal.ZERO).add(b.freight);
            String type = r.s("type"), payType = r.s("payType");
            boolean balance = "1".equals(type);
            if (balance && decimal(str(u, "money")).compareTo(pay) < 0) throw new Fail(ERROR, "余额不足");
            if (!balance && !payType.matches("[125]")) throw new Fail(ERROR, "请选择支付方式");

            JsonObject o = new JsonObject();
            int oid = 1001;
            for (JsonElement e : table(s, "orders")) oid = Math.max(oid, e.getAsJsonObject().get("oid").getAsInt() + 1);
            o.addProperty("oid", oid);
            o.addProperty("uid", str(u, "uid"));
            o.add("sid", b.store.get("sid"));
            o.addProperty("sname", str(b.store, "title"));
            o.addProperty("orderNum", new SimpleDateFormat("yyyyMMdd").format(new Date()) + (100000 + oid));
            o.addProperty("createDate", now());
            o.addProperty("status", balance ? "5" : "1");
            o.addProperty("disModeType", "1");
            o.addProperty("disMode", "送货上门");
            o.addProperty("pageType", String.valueOf(pageType));
            o.addProperty("payType", balance ? "balance" : payType);
            o.addProperty("payAlias", balance ? "余额支付" : "");
            o.addProperty("name", str(addr, "userName"));
            o.addProperty("cellPhone", str(addr, "cellPhone"));
            o.addProperty("address", str(addr, "address"));
            o.addProperty("freightTime", r.s("freightTime").trim());
            o.addProperty("remarks", r.s("remarks").trim());
            o.addProperty("totalPrice", money(b.total));
            o.addProperty("couponsPrice", money(minus));
            o.addProperty("price", money(b.freight));
            o.addProperty("payPrice", money(pay));
            o.addProperty("clogId", coupon == null ? "0" : str(coupon[0], "id"));
            o.addProperty("isGift", "0");
            o.add("items", b.items);
            table(s, "orders").add(o);
            for (JsonElement e : b.items) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = s.find("products", "pid", str(it, "pid"));
                int n = it.get("num").getAsInt();
                p.addProperty("inventory", p.get("inventory").getAsInt() - n);
                p.addProperty("salesNum", p.get("salesNum").getAsInt() + n);
                if (pageType == 2) {
                    JsonObject sk = sale(s, str(it, "pid"));
                    sk.addProperty("sold", sk.get("sold").getAsInt() + n);
                }
            }
            if (coupon != null) coupon[0].addProperty("status", "1");
            if (balance) u.addProperty("money", money(decimal(str(u, "money")).subtract(pay)));
            return ok(payAnswer(o, balance ? "" : payType, str(b.store, "title")));
        });
        // loadECallBack: the app reports what the pay SDK told it (status 1 paid, 0 not). The payment itself is
        // known from the pay provider's notice only (a test's call here), so a "paid" report of an unpaid order
        // is refused and the order stays unpaid.
        s.on("storeOrder_pay", r -> {
            JsonObject u = r.needUser();
            JsonObject o = null;
            for (JsonElement e : table(s, "orders")) {
                JsonObject x = e.getAsJsonObject();
                if (str(x, "orderNum").equals(r.s("key")) && str(x, "uid").equals(str(u, "uid"))) o = x;
            }
            if (o == null) throw new Fail(ERROR, "订单不存在");
            boolean paid = !"1".equals(str(o, "status")) && !"0".equals(str(o, "status"));
            if ("1".equals(r.s("status")) && !paid) throw new Fail(ERROR, "未收到付款，订单未支付");
            return OrderApi.okMsg(paid ? "支付成功" : "订单未支付", null);
        });
        // submitAgainEcoOrder (EcomPayAgainActivity): pays the user's unpaid order oid again; type 1 from the balance
        // at once, type 2 answers the parameters of payType (1 Alipay, 2 UnionPay, 5 WeChat) as storeOrder_submit does
        s.on("storeOrder_againPay", r -> {
            JsonObject u = r.needUser();
            JsonObject o = OrderApi.order(s, r);
            if (!"1".equals(str(o, "status"))) throw new Fail(ERROR, "该订单不是待付款订单");
            String payType = r.s("payType");
            boolean balance = "1".equals(r.s("type"));
            BigDecimal pay = decimal(str(o, "payPrice"));
            if (balance && decimal(str(u, "money")).compareTo(pay) < 0) throw new Fail(ERROR, "余额不足");
            if (!balance && !payType.matches("[125]")) throw new Fail(ERROR, "请选择支付方式");
            o.addProperty("payType", balance ? "balance" : payType);
            if (balance) {
                u.addProperty("money", money(decimal(str(u, "money")).subtract(pay)));
                o.addProperty("status", "5");
                o.addProperty("payAlias", "余额支付");
            }
            return ok(payAnswer(o, balance ? "" : payType, str(o, "sname")));
        });
    }

    /** A test's own call, standing in for the pay provider's notice: the unpaid store order is paid. */
    public static void paid(StubServer s, int oid, String payAlias) {
        synchronized (s) {
            JsonObject o = s.find("orders", "oid", String.valueOf(oid));
            if (!"1".equals(str(o, "status"))) throw new IllegalStateException("order " + oid + " is not unpaid");
            o.addProperty("status", "5");
            o.addProperty("payAlias", payAlias);
        }
    }

    // ---------------------------------------------------------------- flash sale

    private static void flashSale(StubServer s) {
        // loadSecKill (SaleSecActivity): the city's running flash sales, SALE_PAGE a page; pageIndex from 0
        s.on("seckillProduct_list2", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : table(s, "seckills")) {
                JsonObject sk = e.getAsJsonObject();
                JsonObject p = s.find("products", "pid", str(sk, "pid"));
                JsonObject st = s.find("stores", "sid", str(p, "sid"));
                if (!str(st, "cid").equals(r.s("cid")) || !running(sk) || !"1".equals(str(st, "isShow"))) continue;
                JsonObject i = new JsonObject();
                i.add("pid", p.get("pid"));
                i.addProperty("img", str(p, "img"));
                i.addProperty("title", str(p, "title"));
                i.addProperty("spec", str(p, "subtitle"));
                i.addProperty("sname", str(st, "title"));
                i.addProperty("price", str(sk, "price"));
                i.addProperty("oldPrice", str(p, "price"));
                i.addProperty("percent", String.valueOf(sk.get("sold").getAsInt() * 100 / sk.get("num").getAsInt()));
                i.addProperty("sellout", left(sk, p) > 0 ? "0" : "1");
                all.add(i);
            }
            Map<String, Object> d = page(all, r.i("pageIndex", 0) + 1, SALE_PAGE);
            JsonObject ad = s.db.getAsJsonObject("seckillAd");
            d.put("adImg", ad == null ? "" : str(ad, "img"));
            d.put("adLink", ad == null ? "" : str(ad, "link"));
            return ok(d);
        });
        // loadSaleProductDetail (SaleProductDetailActivity): the sale with its product, store and seconds left
        s.on("seckillProduct_view", r -> {
            JsonObject sk = sale(s, r.s("pid"));
            if (!running(sk)) throw new Fail(ERROR, "活动已结束");
            JsonObject p = s.find("products", "pid", str(sk, "pid"));
            JsonObject st = s.find("stores", "sid", str(p, "sid"));
            JsonObject o = new JsonObject();
            o.add("pid", p.get("pid"));
            for (String k : new String[]{"title", "img", "content"}) o.addProperty(k, str(p, k));
            o.addProperty("price", str(sk, "price"));
            o.addProperty("oldPrice", str(p, "price"));
            o.addProperty("brand", str(st, "title"));
            o.addProperty("spec", str(p, "subtitle"));
            o.addProperty("shelfLife", "");
            o.addProperty("inventory", left(sk, p));
            o.addProperty("sellout", left(sk, p) > 0 ? 0 : 1);
            o.addProperty("sid", str(p, "sid"));
            o.addProperty("sname", str(st, "title"));
            o.addProperty("template", 1);
            JsonObject d = new JsonObject();
            d.add("obj", o);
            d.add("imgList", p.has("mainImgArray") ? p.get("mainImgArray") : new JsonArray());
            d.addProperty("timing", String.valueOf(secondsTo(str(sk, "endTime"))));
            return ok(d);
        });
    }

    /** preSubmitEcoOrder with pageType 2 (OldShopApi's storeOrder_submitCart hands it here): one flash-sale piece. */
    static Map<String, Object> saleCart(StubServer s, Req r) {
        JsonObject u = r.needUser();
        Bill b = bill(s, u, r.s("pitems"), 2);
        JsonObject addr = OldShopApi.defaultAddress(s, u);
        JsonObject obj = new JsonObject();
        obj.addProperty("aid", addr == null ? 0 : addr.get("aid").getAsInt());
        obj.addProperty("userName", addr == null ? "" : str(addr, "userName"));
        obj.addProperty("cellPhone", addr == null ? "" : str(addr, "cellPhone"));
        obj.addProperty("address", addr == null ? "" : str(addr, "address"));
        obj.addProperty("freight", money(b.freight));
        obj.addProperty("tips", "");
        JsonArray plist = new JsonArray();
        for (JsonElement e : b.items) {
            JsonObject it = e.getAsJsonObject(), p = new JsonObject();
            for (String k : new String[]{"pid", "title", "price", "num"}) p.add(k, it.get(k));
            plist.add(p);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("obj", obj);
        d.put("plist", plist);
        return ok(d);
    }

    // ---------------------------------------------------------------- water cards

    private static void water(StubServer s) {
        // loadWaterDetail (WaterProDetailActivity): the card with its store
        s.on("cardProduct_view", r -> {
            JsonObject c = s.find("waterCards", "pid", r.s("pid"));
            JsonObject st = s.find("stores", "sid", str(c, "sid"));
            JsonObject o = new JsonObject();
            o.add("pid", c.get("pid"));
            for (String k : new String[]{"title", "img", "price", "oldPrice", "brand", "spec", "content"}) o.addProperty(k, str(c, k));
            o.addProperty("shelfLife", "");
            o.addProperty("inventory", 999);
            o.addProperty("video", "");
            o.addProperty("videoImg", "");
            o.addProperty("link", "http://app.shop.example/card/" + str(c, "pid") + ".html");
            o.addProperty("sid", str(c, "sid"));
            o.addProperty("sname", str(st, "title"));
            o.addProperty("sendUpPrices", 0f);
            o.addProperty("template", 1);
            o.addProperty("isOpen", 1);
            JsonObject d = new JsonObject();
            d.add("obj", o);
            d.add("imgList", c.has("imgList") ? c.get("imgList") : new JsonArray());
            d.add("recomList", new JsonArray());
            return ok(d);
        });
        // waterPreSubmit (WaterPayActivity): card price + deposit, the balance and the number of usable coupons
        s.on("cardOrder_submitCart", r -> {
            JsonObject u = r.needUser();
            JsonObject c = s.find("waterCards", "pid", r.s("pid"));
            BigDecimal price = decimal(str(c, "price"));
            JsonObject obj = new JsonObject();
            obj.addProperty("totalPrice", money(price.add(decimal(str(c, "depositPrice")))));
            obj.addProperty("money", money(decimal(str(u, "money"))));
            obj.addProperty("depositPrice", money(decimal(str(c, "depositPrice"))));
            obj.addProperty("minusPrice", "0.00");
            obj.addProperty("usableNum", claims(s, u, str(c, "sid"), price).size());
            JsonArray plist = new JsonArray();
            JsonObject p = new JsonObject();
            p.add("pid", c.get("pid"));
            p.addProperty("title", str(c, "title"));
            p.addProperty("price", str(c, "price"));
            plist.add(p);
            JsonObject d = new JsonObject();
            d.add("obj", obj);
            d.add("plist", plist);
            return ok(d);
        });
        // usableWaterCoupon: the user's unused coupons of the card's store that the card price reaches
        s.on("cardOrder_usable", r -> {
            JsonObject u = r.needUser();
            JsonObject c = s.find("waterCards", "pid", r.s("pid"));
            JsonArray items = new JsonArray();
            for (JsonObject[] cl : claims(s, u, str(c, "sid"), decimal(str(c, "price")))) items.add(couponRow(cl));
            if (items.size() == 0) throw new Fail(NONE, "暂无可用优惠券");
            return ok(items(items));
        });
        // FetchWaterCouponPrice: card price + deposit less the chosen coupon claim (clId)
        s.on("cardOrder_calPrice", r -> {
            JsonObject u = r.needUser();
            JsonObject c = s.find("waterCards", "pid", r.s("pid"));
            JsonObject[] cl = claim(s, u, r.s("clId"), str(c, "sid"), decimal(str(c, "price")));
            BigDecimal minus = decimal(str(cl[1], "money"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("payPrice", money(decimal(str(c, "price")).subtract(minus).max(BigDecimal.ZERO).add(decimal(str(c, "depositPrice")))));
            d.put("minusPrice", money(minus));
            return ok(d);
        });
        // waterSubmit: a card order; type 1 pays from the balance at once (the card is in service), type 2 answers
        // the parameters of payType (1 Alipay, 5 WeChat) and the card waits for the payment
        s.on("cardOrder_submit", r -> {
            JsonObject u = r.needUser();
            JsonObject c = s.find("waterCards", "pid", r.s("pid"));
            BigDecimal price = decimal(str(c, "price")), deposit = decimal(str(c, "depositPrice"));
            JsonObject[] cl = r.s("couponsId").isEmpty() || "0".equals(r.s("couponsId")) ? null
                    : claim(s, u, r.s("couponsId"), str(c, "sid"), price);
            BigDecimal minus = cl == null ? BigDecimal.ZERO : decimal(str(cl[1], "money"));
            BigDecimal pay = price.subtract(minus).max(BigDecimal.ZERO).add(deposit);
            boolean balance = "1".equals(r.s("type"));
            if (balance && decimal(str(u, "money")).compareTo(pay) < 0) throw new Fail(ERROR, "余额不足");
            if (!balance && !r.s("payType").matches("[15]")) throw new Fail(ERROR, "请选择支付方式");
            JsonArray orders = table(s, "waterOrders");
            int oid = 7001;
            for (JsonElement e : orders) oid = Math.max(oid, e.getAsJsonObject().get("oid").getAsInt() + 1);
            JsonObject o = new JsonObject();
            o.addProperty("oid", oid);
            o.addProperty("uid", str(u, "uid"));
            o.add("pid", c.get("pid"));
            o.add("sid", c.get("sid"));
            o.addProperty("orderNum", "W" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (100000 + oid));
            o.addProperty("createDate", now());
            o.addProperty("status", balance ? "1" : "0");
            o.addProperty("payAlias", balance ? "余额支付" : "");
            o.addProperty("price", money(price));
            o.addProperty("depositPrice", money(deposit));
            o.addProperty("couponsPrice", money(minus));
            o.addProperty("payPrice", money(pay));
            o.addProperty("clogId", cl == null ? "0" : str(cl[0], "id"));
            o.add("left", c.get("num"));
            o.add("calls", new JsonArray());
            orders.add(o);
            if (cl != null) cl[0].addProperty("status", "1");
            if (balance) u.addProperty("money", money(decimal(str(u, "money")).subtract(pay)));
            JsonObject store = s.find("stores", "sid", str(c, "sid"));
            return ok(payAnswer(o, balance ? "" : r.s("payType"), str(store, "title")));
        });
        // getWaterList (WaterListActivity): the user's paid cards, newest first, 10 a page (pageIndex from 0), with the
        // default delivery address (obj)
        s.on("cardOrder_mycard", r -> {
            JsonObject u = r.needUser();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : table(s, "waterOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "uid").equals(str(u, "uid")) && !"0".equals(str(o, "status"))) mine.add(0, o);
            }
            int page = Math.max(0, r.i("pageIndex", 0)), from = page * 10;
            if (page > 0 && from >= mine.size()) throw new Fail(NONE, "没有更多了");
            JsonArray items = new JsonArray();
            for (int i = from; i < Math.min(mine.size(), from + 10); i++) items.add(cardRow(s, mine.get(i)));
            Map<String, Object> d = new LinkedHashMap<>();
            JsonObject addr = OldShopApi.defaultAddress(s, u);
            if (addr != null) {
                JsonObject a = new JsonObject();
                for (String k : new String[]{"aid", "userName", "cellPhone", "address"}) a.add(k, addr.get(k));
                d.put("obj", a);
            }
            d.put("total", mine.size());
            d.put("pageIndex", page);
            d.put("items", items);
            return ok(d);
        });
        // callWater: one bucket of an in-service card delivered to the user's address aid; the last one uses it up
        s.on("cardOrder_call", r -> {
            JsonObject o = card(s, r);
            if (!"1".equals(str(o, "status")) || o.get("left").getAsInt() <= 0) throw new Fail(ERROR, "该水卡已用完");
            JsonObject addr = null;
            for (JsonElement e : table(s, "addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "aid").equals(r.s("aid")) && str(a, "uid").equals(str(o, "uid"))) addr = a;
            }
            if (addr == null) throw new Fail(ERROR, "请选择地址");
            JsonObject call = new JsonObject();
            call.add("aid", addr.get("aid"));
            call.addProperty("address", str(addr, "address"));
            call.addProperty("time", now());
            o.getAsJsonArray("calls").add(call);
            int left = o.get("left").getAsInt() - 1;
            o.addProperty("left", left);
            if (left == 0) o.addProperty("status", "2");
            return OrderApi.okMsg("叫水成功", null);
        });
        // refundCash: the deposit of a used-up card (the bucket goes back) returns to the balance
        s.on("cardOrder_refundDepositPrice", r -> {
            JsonObject o = card(s, r);
            if (!"2".equals(str(o, "status"))) throw new Fail(ERROR, "水卡用完后才能退押金");
            JsonObject u = r.needUser();
            u.addProperty("money", money(decimal(str(u, "money")).add(decimal(str(o, "depositPrice")))));
            o.addProperty("status", "3");
            return OrderApi.okMsg("退押金成功", null);
        });
    }

    /** A test's own call, standing in for the pay provider's notice: the unpaid water card is paid (in service). */
    public static void cardPaid(StubServer s, int oid, String payAlias) {
        synchronized (s) {
            JsonObject o = s.find("waterOrders", "oid", String.valueOf(oid));
            if (!"0".equals(str(o, "status"))) throw new IllegalStateException("card " + oid + " is not unpaid");
            o.addProperty("status", "1");
            o.addProperty("payAlias", payAlias);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** An order's items and sums as the server computes them from its own prices (pageType 2: the sale price). */
    static class Bill {
        JsonObject store;
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO, freight = BigDecimal.ZERO;
    }

    static Bill bill(StubServer s, JsonObject u, String pitems, int pageType) {
        JsonArray in = ShopApi.pitems(pitems);
        Bill b = new Bill();
        for (JsonElement e : in) {
            JsonObject it = e.getAsJsonObject();
            JsonObject p = s.find("products", "pid", str(it, "pid"));
            JsonObject st = s.find("stores", "sid", str(p, "sid"));
            if (b.store == null) b.store = st;
            else if (!str(b.store, "sid").equals(str(st, "sid"))) throw new Fail(ERROR, "请按店铺分别结算");
            int n = it.has("num") ? it.get("num").getAsInt() : 0;
            if (n < 1) throw new Fail(ERROR, "购买数量有误");
            if (!"1".equals(str(p, "status")) && !"3".equals(str(p, "status"))) throw new Fail(ERROR, str(p, "title") + "已下架");
            if (n > p.get("inventory").getAsInt()) throw new Fail(ERROR, str(p, "title") + "库存不足");
            String price = str(p, "price");
            if (pageType == 2) {
                JsonObject sk = sale(s, str(p, "pid"));
                if (!running(sk)) throw new Fail(ERROR, "活动已结束");
                if (left(sk, p) < n) throw new Fail(ERROR, str(p, "title") + "已抢光");
                if (n > 1) throw new Fail(ERROR, "秒杀商品每人限抢一件");
                for (JsonElement oe : table(s, "orders")) {
                    JsonObject o = oe.getAsJsonObject();
                    if (!"2".equals(str(o, "pageType")) || !str(o, "uid").equals(str(u, "uid")) || "0".equals(str(o, "status"))) continue;
                    for (JsonElement ie : o.getAsJsonArray("items")) {
                        if (str(ie.getAsJsonObject(), "pid").equals(str(p, "pid"))) throw new Fail(ERROR, "秒杀商品每人限抢一件");
                    }
                }
                price = str(sk, "price");
            }
            JsonObject i = new JsonObject();
            i.add("pid", p.get("pid"));
            i.addProperty("title", str(p, "title"));
            i.addProperty("img", str(p, "img"));
            i.addProperty("price", price);
            i.addProperty("num", n);
            b.items.add(i);
            b.total = b.total.add(decimal(price).multiply(new BigDecimal(n)));
        }
        b.freight = decimal(str(b.store, "fare"));
        return b;
    }

    /** The user's unused, unexpired coupon claims of a store that the sum reaches: pairs {claim, coupon}. */
    static List<JsonObject[]> claims(StubServer s, JsonObject u, String sid, BigDecimal sum) {
        List<JsonObject[]> l = new ArrayList<>();
        for (JsonElement e : table(s, "couponReceives")) {
            JsonObject cl = e.getAsJsonObject();
            if (!str(cl, "uid").equals(str(u, "uid")) || !"0".equals(str(cl, "status"))) continue;
            JsonObject c = s.find("coupons", "couponsId", str(cl, "couponsId"));
            if (!str(c, "sid").equals(sid) || OrderApi.past(str(c, "endDate"))) continue;
            if (sum.compareTo(decimal(str(c, "fullMoney"))) < 0) continue;
            l.add(new JsonObject[]{cl, c});
        }
        return l;
    }

    /** The claim with this id among the usable ones, or 201. */
    static JsonObject[] claim(StubServer s, JsonObject u, String id, String sid, BigDecimal sum) {
        for (JsonObject[] c : claims(s, u, sid, sum)) {
            if (str(c[0], "id").equals(id.trim())) return c;
        }
        throw new Fail(ERROR, "该优惠券不可用");
    }

    /** A claim as CouponBean reads it; id is the claim's id (sent back as couponsId / clId). */
    static JsonObject couponRow(JsonObject[] c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c[0], "id"));
        o.addProperty("money", str(c[1], "money"));
        o.addProperty("unit", "元");
        o.addProperty("title", str(c[1], "title"));
        o.addProperty("title2", "满" + str(c[1], "fullMoney") + "元可用");
        o.addProperty("subtitle", str(c[1], "dateTitle"));
        o.addProperty("remarks", str(c[1], "title") + "（" + str(c[1], "subtitle") + "）");
        return o;
    }

    static JsonObject sale(StubServer s, String pid) {
        for (JsonElement e : table(s, "seckills")) {
            if (str(e.getAsJsonObject(), "pid").equals(pid)) return e.getAsJsonObject();
        }
        throw new Fail(ERROR, "该商品不在秒杀中");
    }

    static boolean running(JsonObject sk) {
        return secondsTo(str(sk, "endTime")) > 0;
    }

    /** Pieces of a sale still to be had: its own number less the sold, no more than the product's stock. */
    static int left(JsonObject sk, JsonObject p) {
        return Math.max(0, Math.min(sk.get("num").getAsInt() - sk.get("sold").getAsInt(), p.get("inventory").getAsInt()));
    }

    static long secondsTo(String time) {
        try {
            return Math.max(0, (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() - System.currentTimeMillis()) / 1000);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** The user's water card named by the request's oid, or 201. */
    static JsonObject card(StubServer s, Req r) {
        JsonObject u = r.needUser();
        for (JsonElement e : table(s, "waterOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "oid").equals(r.s("oid")) && str(o, "uid").equals(str(u, "uid"))) return o;
        }
        throw new Fail(ERROR, "水卡不存在");
    }

    /** A card as WaterBean reads it. */
    static JsonObject cardRow(StubServer s, JsonObject o) {
        JsonObject c = s.find("waterCards", "pid", str(o, "pid"));
        JsonObject st = s.find("stores", "sid", str(o, "sid"));
        String status = str(o, "status");
        JsonObject w = new JsonObject();
        w.addProperty("oid", str(o, "oid"));
        w.addProperty("status", status);
        w.addProperty("isCall", "1".equals(status) && o.get("left").getAsInt() > 0 ? "1" : "0");
        w.addProperty("isRefund", "2".equals(status) ? "1" : "0");
        w.addProperty("sname", str(st, "title"));
        w.addProperty("logo", str(st, "logo"));
        w.addProperty("title", str(c, "title"));
        w.addProperty("img", str(c, "img"));
        w.addProperty("num", str(o, "left"));
        w.addProperty("lable1", "押金￥" + str(o, "depositPrice"));
        w.addProperty("lable2", str(c, "spec"));
        w.addProperty("lable3", str(o, "createDate"));
        w.addProperty("lable4", "共" + str(c, "num") + "桶");
        return w;
    }

    /** {obj: {oid, orderNum, totalPrice (the sum to pay), key}} plus the parameters of the chosen pay method. */
    static Map<String, Object> payAnswer(JsonObject o, String payType, String subject) {
        JsonObject obj = new JsonObject();
        obj.add("oid", o.get("oid"));
        obj.addProperty("orderNum", str(o, "orderNum"));
        obj.addProperty("totalPrice", str(o, "payPrice"));
        obj.addProperty("key", str(o, "orderNum"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("obj", obj);
        String num = str(o, "orderNum"), pay = str(o, "payPrice");
        if ("1".equals(payType)) {
            JsonObject a = new JsonObject();
            a.addProperty("partner", "2088000000000000");
            a.addProperty("seller_id", "pay@shop.example");
            a.addProperty("subject", subject);
            a.addProperty("body", subject + "订单" + num);
            a.addProperty("total_fee", pay);
            a.addProperty("notify_url", "http://app.shop.example/api/pay_alipayNotify");
            a.addProperty("out_trade_no", num);
            a.addProperty("rsa_private", "");
            d.put("alipayObj", a);
        } else if ("5".equals(payType)) {
            JsonObject w = new JsonObject();
            w.addProperty("appid", ShopApi.WX_APP_ID);
            w.addProperty("partnerid", "1900000109");
            w.addProperty("prepayid", "wx" + num);
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("noncestr", Long.toHexString(num.hashCode() & 0xffffffffL));
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.addProperty("sign", Integer.toHexString((num + pay).hashCode()).toUpperCase());
            d.put("weChatObj", w);
        } else if ("2".equals(payType)) {
            JsonObject un = new JsonObject();
            un.addProperty("tn", "UP" + num);
            d.put("unionpayObj", un);
        }
        return d;
    }
}
