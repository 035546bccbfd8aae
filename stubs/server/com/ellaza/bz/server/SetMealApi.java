/*
 * Stand-in server (see StubServer): set-meal cards (套餐; template 1 single-store card, 2 union card) — the lists,
 * the details, buying one (an unpaid order with the WeChat pay request), sharing (each share is recorded), the
 * poster, the share and red-packet leaderboards and the caller's shares. Set meals are db.setMeals, orders
 * db.setMealOrders, shares db.setMealShares.
 */
package com.ellaza.bz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.ellaza.bz.server.StoreApi.*;
import static com.ellaza.bz.server.StubServer.*;

public class SetMealApi {

    static void register(StubServer s) {
        // loadSingleCardList(page): the single-store cards, paged from 0
        s.on("setMeal_unit", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("setMeals")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("template").getAsInt() == 1) all.add(card(m));
            }
            return ok(page(all, r.i("pageIndex", 0) + 1, 10));
        });
        // singleCardList(tid, cid, sid, type, pageIndex): the cards of a city (of one store when sid is set; of one
        // template unless type is -1), all in one answer with their total, so the client asks for no second page
        s.on("setMeal_list", r -> {
            String cid = r.s("cid"), sid = r.s("sid"), type = r.s("type");
            JsonArray all = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("setMeals")) {
                JsonObject m = e.getAsJsonObject();
                if (!cid.isEmpty() && !cid.equals(str(m, "cid"))) continue;
                if (!sid.isEmpty() && !arr(m, "sids").toString().matches(".*\\b" + sid + "\\b.*")) continue;
                if (!type.isEmpty() && !"-1".equals(type) && !type.equals(str(m, "template"))) continue;
                all.add(card(m));
            }
            if (all.size() == 0) throw new Fail(NONE, "暂无数据");
            Map<String, Object> d = items(all);
            d.put("total", all.size());
            return ok(d);
        });
        // loadSingleCardDetail: a card's detail (UnionCardDetailBean)
        s.on("setMeal_view", r -> ok(detail(s, r, false)));
        // loadUnionCardDetail: a union card's detail, with its sellers
        s.on("setMeal_view2", r -> ok(detail(s, r, true)));
        // SETMEAL_SUBMIT(smid, num, payType): an unpaid order of num cards; answers the pay request (OrderPayBean)
        s.on("setMeal_submit", r -> {
            JsonObject user = r.needUser();
            JsonObject m = s.find("setMeals", "smid", r.s("smid"));
            int num = r.i("num", 0);
            String status = str(m, "status");
            if ("0".equals(status)) throw new Fail(ERROR, "活动还未开始");
            if ("3".equals(status) || secEnd(m) <= 0) throw new Fail(ERROR, "活动已结束");
            if (num < 1) throw new Fail(ERROR, "请选择购买数量");
            int inventory = m.get("inventory").getAsInt();
            if ("2".equals(status) || inventory <= 0) throw new Fail(ERROR, "已抢光了");
            if (num > inventory) throw new Fail(ERROR, "库存不足，仅剩" + inventory + "份");
            int bought = 0;
            for (JsonObject o : where(s, "setMealOrders", "smid", str(m, "smid"))) {
                if (str(o, "uid").equals(str(user, "uid")) && "1".equals(str(o, "status"))) bought += o.get("num").getAsInt();
            }
            int limit = m.get("buyNumPerson").getAsInt();
            if (bought + num > limit) throw new Fail(ERROR, "每人限购" + limit + "份");
            JsonArray orders = table(s, "setMealOrders");
            String no = "TC" + (100001 + orders.size());
            String pay = new BigDecimal(str(m, "price")).multiply(new BigDecimal(num)).setScale(2).toPlainString();
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", no);
            o.addProperty("uid", str(user, "uid"));
            o.addProperty("smid", str(m, "smid"));
            o.addProperty("num", num);
            o.addProperty("payType", r.s("payType"));
            o.addProperty("payPrice", pay);
            o.addProperty("status", "0");
            o.addProperty("createTime", now());
            orders.add(o);
            return ok(payAnswer(no, pay));
        });
        // setMeal_shareSetMealByApp: the mini-program share of a card; the share is recorded for the caller
        s.on("setMeal_shareSetMealByApp", r -> {
            JsonObject user = r.needUser();
            JsonObject m = s.find("setMeals", "smid", r.s("smid"));
            JsonObject sh = new JsonObject();
            sh.addProperty("smid", str(m, "smid"));
            sh.addProperty("uid", str(user, "uid"));
            sh.addProperty("createDate", now());
            table(s, "setMealShares").add(sh);
            JsonObject obj = new JsonObject();
            obj.addProperty("title", str(m, "title"));
            obj.addProperty("description", str(m, "content"));
            obj.addProperty("path", "pages/setMeal/detail?smid=" + str(m, "smid") + "&uid=" + str(user, "uid"));
            obj.addProperty("userName", "gh_standin0001");
            obj.addProperty("webpageUrl", "https://app.shop.example/setMeal/" + str(m, "smid") + ".html");
            obj.addProperty("img", str(m, "shareImg"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("obj", obj);
            return ok(d);
        });
        // setMeal_qrcode: the caller's poster of a card (data.img, served by setMeal_poster)
        s.on("setMeal_qrcode", r -> {
            JsonObject user = r.needUser();
            JsonObject m = s.find("setMeals", "smid", r.s("smid"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("img", s.url() + "/api/setMeal_poster?smid=" + str(m, "smid") + "&uid=" + str(user, "uid"));
            return ok(d);
        });
        // the poster image setMeal_qrcode points at (a PNG drawn for the card and the sharer)
        s.on("setMeal_poster", r -> {
            JsonObject m = s.find("setMeals", "smid", r.s("smid"));
            return png(300, 400, str(m, "smid") + " " + str(m, "price") + " / " + r.s("uid"));
        });
        // the card's QR code images the detail points at (db.setMeals[].qrcode holds what each one encodes)
        s.on("setMeal_qrimg", r -> {
            JsonArray qr = arr(s.find("setMeals", "smid", r.s("smid")), "qrcode");
            int i = r.i("i", -1);
            if (i < 0 || i >= qr.size()) throw new Fail(ERROR, "不存在");
            return png(200, 200, qr.get(i).getAsString());
        });
        // setMeal_listShare: the share leaderboard of a card (users by number of shares)
        s.on("setMeal_listShare", r -> {
            JsonObject m = s.find("setMeals", "smid", r.s("smid"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("shareList", shareBoard(s, str(m, "smid")));
            return ok(d);
        });
        // setMeal_redList: the red-packet leaderboard of a card
        s.on("setMeal_redList", r -> {
            JsonObject m = s.find("setMeals", "smid", r.s("smid"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("redEnvelopesList", arr(m, "redList"));
            return ok(d);
        });
        // setMeal_myShare(smid, type): the caller's shares of a card, newest first
        s.on("setMeal_myShare", r -> {
            JsonObject user = r.needUser();
            JsonObject m = s.find("setMeals", "smid", r.s("smid"));
            List<JsonObject> shares = where(s, "setMealShares", "smid", str(m, "smid"));
            JsonArray items = new JsonArray();
            for (int i = shares.size() - 1; i >= 0; i--) {
                JsonObject sh = shares.get(i);
                if (!str(sh, "uid").equals(str(user, "uid"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("createDate", str(sh, "createDate"));
                o.addProperty("cellPhone", str(user, "cellPhone"));
                o.addProperty("logo", str(user, "logo"));
                items.add(o);
            }
            return ok(items(items));
        });
    }

    // ---------------------------------------------------------------- for tests

    /** The set-meal order with this number, or null. */
    public static JsonObject order(StubServer s, String orderNo) {
        for (JsonElement e : table(s, "setMealOrders")) {
            if (orderNo.equals(str(e.getAsJsonObject(), "orderNo"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Marks a set-meal order paid, as the pay provider's notice would (only a test calls this). */
    public static void orderPaid(StubServer s, String orderNo) {
        synchronized (s) {
            JsonObject o = order(s, orderNo);
            if (o == null) throw new IllegalArgumentException("no order " + orderNo);
            if ("1".equals(str(o, "status"))) return;
            o.addProperty("status", "1");
            JsonObject m = s.find("setMeals", "smid", str(o, "smid"));
            int num = o.get("num").getAsInt();
            m.addProperty("inventory", m.get("inventory").getAsInt() - num);
            m.addProperty("salesNum", m.get("salesNum").getAsInt() + num);
            if (m.get("inventory").getAsInt() <= 0) m.addProperty("status", "2");
            JsonObject buyer = s.find("accounts", "uid", str(o, "uid"));
            JsonObject piao = new JsonObject();
            String phone = str(buyer, "cellPhone");
            piao.addProperty("tel", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
            piao.addProperty("logo", str(buyer, "logo"));
            if (!m.has("piaoList")) m.add("piaoList", new JsonArray());
            m.getAsJsonArray("piaoList").add(piao);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** A card as the lists show it. */
    private static JsonObject card(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("smid", str(m, "smid"));
        o.addProperty("template", m.get("template").getAsInt());
        for (String k : new String[]{"img", "adImg", "title", "price", "oldPrice"}) o.addProperty(k, str(m, k));
        o.addProperty("salesNum", str(m, "salesNum"));
        return o;
    }

    /** Seconds left until the card's end time (0 when over). */
    static long secEnd(JsonObject m) {
        try {
            long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(m, "endTime")).getTime();
            return Math.max(0, (end - System.currentTimeMillis()) / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Object detail(StubServer s, Req r, boolean union) {
        JsonObject m = s.find("setMeals", "smid", r.s("smid"));
        JsonObject user = r.user();
        m.addProperty("browse", m.get("browse").getAsInt() + 1);
        if (!m.has("browseList")) m.add("browseList", new JsonArray());
        if (user != null) {
            JsonArray bl = m.getAsJsonArray("browseList");
            boolean seen = false;
            for (JsonElement e : bl) seen |= str(user, "uid").equals(str(e.getAsJsonObject(), "uid"));
            if (!seen) {
                JsonObject b = new JsonObject();
                b.addProperty("uid", str(user, "uid"));
                b.addProperty("userName", str(user, "userName"));
                b.addProperty("logo", str(user, "logo"));
                bl.add(b);
            }
        }
        JsonObject obj = new JsonObject();
        for (String k : new String[]{"smid", "title", "img", "shareImg", "headimg", "bgColour", "bgMusic", "status", "video", "videoImg",
                "videoWidth", "videoHeight", "content", "price", "oldPrice", "totalPrice", "givePrice", "activityDate", "inventory",
                "salesNum", "browse", "buyNumPerson", "isShowLianmeng", "remarks"}) {
            obj.addProperty(k, str(m, k));
        }
        obj.addProperty("secEnd", secEnd(m));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("obj", obj);
        d.put("piaoList", arr(m, "piaoList"));
        d.put("browseList", arr(m, "browseList"));
        d.put("items", arr(m, "items"));
        d.put("imgArray", arr(m, "imgArray"));
        d.put("shareList", shareBoard(s, str(m, "smid")));
        d.put("redList", arr(m, "redList"));
        JsonArray qr = new JsonArray();
        for (int i = 0; i < arr(m, "qrcode").size(); i++) qr.add(s.url() + "/api/setMeal_qrimg?smid=" + str(m, "smid") + "&i=" + i);
        d.put("qrcode", qr);
        if (union) {
            JsonArray sellers = new JsonArray();
            for (JsonElement e : arr(m, "sids")) {
                JsonObject st = s.find("stores", "sid", e.getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("sid", str(st, "sid"));
                o.addProperty("sname", str(st, "title"));
                o.addProperty("logo", str(st, "logo"));
                o.addProperty("tag", str(st, "discount"));
                sellers.add(o);
            }
            d.put("sellerList", sellers);
        }
        return d;
    }

    /** A plain PNG with a line of text (the stand-in's posters and QR codes). */
    private static byte[] png(int w, int h, String text) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.BLACK);
        g.drawString(text, 10, h - 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new Fail(ERROR, "生成图片失败");
        }
        return out.toByteArray();
    }

    /** Users by number of shares of a card, most first. */
    private static JsonArray shareBoard(StubServer s, String smid) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonObject sh : where(s, "setMealShares", "smid", smid)) count.merge(str(sh, "uid"), 1, Integer::sum);
        List<Map.Entry<String, Integer>> es = new ArrayList<>(count.entrySet());
        es.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : es) {
            JsonObject a = s.find("accounts", "uid", e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("userName", str(a, "userName").isEmpty() ? str(a, "cellPhone") : str(a, "userName"));
            o.addProperty("logo", str(a, "logo"));
            o.addProperty("num", String.valueOf(e.getValue()));
            out.add(o);
        }
        return out;
    }
}
