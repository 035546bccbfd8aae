/*
 * Stand-in server (see StubServer): the older client's (net.AsyncHttpClientUtil) shop endpoints — home sections,
 * stores, products, the local cart's stock check and its confirm-order page (the rest of checkout and pay, the flash
 * sale and the water cards are OldOrderApi's). They answer from the
 * same tables as the newer endpoints (stores, products, cities, coupons, accounts, orders …).
 */
package com.ellaza.bz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.ellaza.bz.server.StubServer.*;

public class OldShopApi {

    /** The city a request's `cid` names (the older home sends the one baseData_location gave). */
    static int cid(Req r) {
        return r.i("cid", 0);
    }

    /** The shown stores of a city, as the older home and lists read them. */
    static JsonArray storesOf(StubServer s, int cid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table(s, "stores")) {
            JsonObject st = e.getAsJsonObject();
            if (st.get("cid").getAsInt() == cid && st.get("isShow").getAsInt() == 1) out.add(st);
        }
        return out;
    }

    static JsonArray productsOf(StubServer s, String sid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table(s, "products")) {
            JsonObject p = e.getAsJsonObject();
            if (sid.equals(str(p, "sid")) && "1".equals(str(p, "status"))) out.add(p);
        }
        return out;
    }

    /** A product as the older beans read it (SellerItemBean, ProductBean …). */
    static JsonObject oldProduct(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", p.get("pid").getAsInt());
        o.addProperty("sid", p.get("sid").getAsInt());
        for (String k : new String[]{"title", "img", "price", "oldPrice"}) o.addProperty(k, str(p, k));
        o.addProperty("saleNum", str(p, "salesNum"));
        o.addProperty("inventory", p.get("inventory").getAsInt());
        return o;
    }

    /** A product as an item of the older home's sections reads it (BrandProductBean). */
    static JsonObject homeItem(String type, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("sid", str(p, "sid"));
        o.addProperty("pid", str(p, "pid"));
        o.addProperty("img", str(p, "img"));
        return o;
    }

    /** A store's sales: the sum of its products' on sale. */
    static String salesOf(StubServer s, String sid) {
        int sales = 0;
        for (JsonElement p : productsOf(s, sid)) sales += p.getAsJsonObject().get("salesNum").getAsInt();
        return String.valueOf(sales);
    }

    /** The running flash sales (db.seckills) of the city's shown stores. */
    static List<JsonObject> citySales(StubServer s, int cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(s, "seckills")) {
            JsonObject sk = e.getAsJsonObject();
            JsonObject st = s.find("stores", "sid", str(s.find("products", "pid", str(sk, "pid")), "sid"));
            if (st.get("cid").getAsInt() == cid && st.get("isShow").getAsInt() == 1 && OldOrderApi.running(sk)) out.add(sk);
        }
        return out;
    }

    /** The seconds until the first of these sales ends. */
    static long saleSeconds(List<JsonObject> sales) {
        long left = Long.MAX_VALUE;
        for (JsonObject sk : sales) left = Math.min(left, OldOrderApi.secondsTo(str(sk, "endTime")));
        return left;
    }

    /** A number the seed keeps as text ("" → 0), for the beans' int fields. */
    static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void register(StubServer s) {
        // loadMarcketProductsDetail: a product with its store, images and the store's other products
        s.on("storeProduct_view", r -> {
            JsonObject p = s.find("products", "pid", r.s("pid"));
            JsonObject st = s.find("stores", "sid", str(p, "sid"));
            JsonObject o = oldProduct(p);
            o.addProperty("sid", str(p, "sid"));
            o.addProperty("sname", str(st, "title"));
            o.addProperty("content", str(p, "content"));
            o.addProperty("spec", str(p, "subtitle"));
            for (String k : new String[]{"brand", "shelfLife", "video", "videoImg"}) o.addProperty(k, str(p, k));
            o.addProperty("link", "http://app.shop.example/product/" + str(p, "pid") + ".html");
            o.addProperty("sendUpPrices", Float.parseFloat(str(st, "sendUpPrices").isEmpty() ? "0" : str(st, "sendUpPrices")));
            o.addProperty("template", 1);
            o.addProperty("isOpen", 1);
            JsonArray recom = new JsonArray();
            for (JsonElement e : productsOf(s, str(p, "sid"))) {
                if (!e.getAsJsonObject().get("pid").equals(p.get("pid")) && recom.size() < 6) recom.add(oldProduct(e.getAsJsonObject()));
            }
            JsonObject d = new JsonObject();
            d.add("obj", o);
            d.add("imgList", p.has("mainImgArray") ? p.get("mainImgArray") : new JsonArray());
            d.add("recomList", recom);
            return ok(d);
        });
        // preSubmitEcoOrder: checks the chosen items of one store (pitems [{pid,num}]) against stock and answers
        // the confirm-order page (EcomCartBean: obj, plist, dates); pageType 2 is a flash-sale buy (SaleCartBean)
        s.on("storeOrder_submitCart", r -> {
            if ("2".equals(r.s("pageType"))) return OldOrderApi.saleCart(s, r);
            JsonObject a = r.needUser();
            JsonArray pitems = new com.google.gson.JsonParser().parse(r.s("pitems").isEmpty() ? "[]" : r.s("pitems")).getAsJsonArray();
            if (pitems.size() == 0) throw new Fail(ERROR, "请选择商品");
            JsonArray plist = new JsonArray();
            String sid = null;
            double total = 0;
            for (JsonElement e : pitems) {
                JsonObject it = e.getAsJsonObject();
                JsonObject p = s.find("products", "pid", str(it, "pid"));
                int n = it.get("num").getAsInt();
                if (sid == null) sid = str(p, "sid");
                else if (!sid.equals(str(p, "sid"))) throw new Fail(ERROR, "请按店铺分别结算");
                if (!"1".equals(str(p, "status"))) throw new Fail(ERROR, str(p, "title") + "已下架");
                if (n < 1 || n > p.get("inventory").getAsInt()) throw new Fail(ERROR, str(p, "title") + "库存不足");
                JsonObject o = new JsonObject();
                o.addProperty("pid", p.get("pid").getAsInt());
                o.addProperty("title", str(p, "title"));
                o.addProperty("price", str(p, "price"));
                o.addProperty("img", str(p, "img"));
                o.addProperty("num", n);
                plist.add(o);
                total += n * Double.parseDouble(str(p, "price"));
            }
            JsonObject st = s.find("stores", "sid", sid);
            JsonObject obj = new JsonObject();
            obj.addProperty("sid", sid);
            obj.addProperty("sname", str(st, "title"));
            obj.addProperty("totalPrice", (float) total);
            obj.addProperty("minusPrice", "0.00");
            obj.addProperty("freight", "0.00");
            obj.addProperty("money", str(a, "money").isEmpty() ? "0.00" : str(a, "money"));
            JsonObject addr = defaultAddress(s, a);
            obj.addProperty("aid", addr == null ? 0 : addr.get("aid").getAsInt());
            obj.addProperty("userName", addr == null ? "" : str(addr, "userName"));
            obj.addProperty("cellPhone", addr == null ? "" : str(addr, "cellPhone"));
            obj.addProperty("address", addr == null ? "" : str(addr, "address"));
            obj.addProperty("tips", "");
            obj.addProperty("remarks", "");
            obj.addProperty("isVip", a.has("isVip") ? a.get("isVip").getAsInt() : 0);
            obj.addProperty("isNotPay", 0); // the cart holds no flash-sale (activity) items: VIPs may pay by balance
            obj.addProperty("usableNum", OldOrderApi.claims(s, a, sid, java.math.BigDecimal.valueOf(total)).size());
            JsonObject d = new JsonObject();
            d.add("obj", obj);
            d.add("plist", plist);
            d.add("dates", deliveryDates());
            return ok(d);
        });
        // loadBrandShopList (home: the store list under the sections): the shown stores of the city, paged
        s.on("baseData_hotlist", r -> {
            JsonObject city = s.find("cities", "cid", String.valueOf(cid(r)));
            JsonArray out = new JsonArray();
            for (JsonElement e : storesOf(s, city.get("cid").getAsInt())) {
                JsonObject st = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("sid", str(st, "sid"));
                o.addProperty("sname", str(st, "title"));
                o.addProperty("logo", str(st, "logo"));
                o.addProperty("sendUpPrices", str(st, "sendUpPrices"));
                o.addProperty("evalStar", str(st, "evalStar"));
                o.addProperty("salesNum", salesOf(s, str(st, "sid")));
                o.addProperty("longAlt", str(st, "longAlt"));
                JsonArray ac = new JsonArray();
                for (JsonElement c : table(s, "coupons")) {
                    JsonObject cp = c.getAsJsonObject();
                    if (str(cp, "sid").equals(str(st, "sid"))) {
                        JsonObject a = new JsonObject();
                        a.addProperty("title", str(cp, "title"));
                        a.addProperty("img", str(cp, "img"));
                        ac.add(a);
                    }
                }
                o.add("aclist", ac);
                out.add(o);
            }
            return ok(page(out, Math.max(1, r.i("pageIndex", 1)), 10));
        });
        // loadAds (adType 1: the home carousel of the city)
        s.on("baseData_advert", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : table(s, "ads")) {
                JsonObject a = e.getAsJsonObject();
                if (!"home".equals(str(a, "place")) || !String.valueOf(cid(r)).equals(str(a, "cid"))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"sid", "link", "img"}) o.addProperty(k, str(a, k));
                o.addProperty("type", num(str(a, "type")));
                o.addProperty("pid", num(str(a, "pid")));
                o.addProperty("columnType", str(a, "sid").isEmpty() ? 0 : 1);
                out.add(o);
            }
            if (out.size() == 0) throw new Fail(NONE, "暂无广告");
            return ok(items(out));
        });
        // loadCates: the home category grid (columnList, each category as the seed gives it: type, isShow, template, link)
        // and activities (actList: the flash sale, when the city has sales running)
        s.on("baseData_columnv2", r -> {
            JsonArray cols = new JsonArray();
            for (JsonElement e : table(s, "categories")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                for (String k : new String[]{"type", "title", "img", "isShow", "template", "link"}) o.addProperty(k, str(c, k));
                o.addProperty("tid", num(str(c, "tid")));
                cols.add(o);
            }
            JsonArray acts = new JsonArray();
            List<JsonObject> sales = citySales(s, cid(r));
            if (!sales.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("type", 7);
                o.addProperty("img", str(s.db.getAsJsonObject("seckillAd"), "img"));
                o.addProperty("timing", saleSeconds(sales));
                acts.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("columnList", cols);
            d.add("actList", acts);
            return ok(d);
        });
        // loadBrandRecommend: the city's stores (of category tid when given) with their first products
        s.on("baseData_hot2", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : storesOf(s, cid(r))) {
                JsonObject st = e.getAsJsonObject();
                if (!r.s("tid").isEmpty() && !r.s("tid").equals(str(st, "tid"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("sid", st.get("sid").getAsInt());
                o.addProperty("sname", str(st, "title"));
                o.addProperty("logo", str(st, "logo"));
                o.addProperty("sendUpPrices", str(st, "sendUpPrices"));
                o.addProperty("salesNum", salesOf(s, str(st, "sid")));
                o.addProperty("longAlt", str(st, "longAlt"));
                JsonArray list = new JsonArray();
                for (JsonElement p : productsOf(s, str(st, "sid"))) if (list.size() < 3) list.add(oldProduct(p.getAsJsonObject()));
                o.add("list", list);
                out.add(o);
            }
            if (out.size() == 0) throw new Fail(NONE, "暂无数据");
            return ok(items(out));
        });
        // getBrandSpecialSell (older home, brand sale): the city's running flash sales (type "1" opens the sale list)
        // under the sale banner, with the seconds until the first of them ends; none → 404
        s.on("baseData_miaosha2", r -> {
            List<JsonObject> sales = citySales(s, cid(r));
            if (sales.isEmpty()) throw new Fail(NONE, "暂无特卖");
            JsonArray items = new JsonArray();
            for (JsonObject sk : sales) items.add(homeItem("1", s.find("products", "pid", str(sk, "pid"))));
            JsonObject d = new JsonObject();
            d.addProperty("img", str(s.db.getAsJsonObject("seckillAd"), "img"));
            d.addProperty("timing", String.valueOf(saleSeconds(sales)));
            d.add("items", items);
            return ok(d);
        });
        // getNewProductTry (older home, new products): the three newest products (highest pid) on sale in the city's
        // shown stores (type "4" opens the product), under the section's head image; none → 404
        s.on("baseData_xinpinAd", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement st : storesOf(s, cid(r))) {
                for (JsonElement p : productsOf(s, str(st.getAsJsonObject(), "sid"))) all.add(p.getAsJsonObject());
            }
            if (all.isEmpty()) throw new Fail(NONE, "暂无新品");
            all.sort((a, b) -> b.get("pid").getAsInt() - a.get("pid").getAsInt());
            JsonArray items = new JsonArray();
            for (JsonObject p : all.subList(0, Math.min(3, all.size()))) items.add(homeItem("4", p));
            JsonObject d = new JsonObject();
            d.addProperty("img", str(HomeApi.section(s, "newProducts"), "headImg"));
            d.add("items", items);
            return ok(d);
        });
        // getWaterAD (older home, water-card ads): the water cards of the city's shown stores (type 1 opens the card)
        s.on("cardProduct_advert", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : table(s, "waterCards")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject st = s.find("stores", "sid", str(c, "sid"));
                if (st.get("cid").getAsInt() != cid(r) || st.get("isShow").getAsInt() != 1) continue;
                JsonObject o = new JsonObject();
                o.addProperty("type", 1);
                o.add("pid", c.get("pid"));
                o.addProperty("sid", str(c, "sid"));
                o.addProperty("img", str(c, "img"));
                items.add(o);
            }
            if (items.size() == 0) throw new Fail(NONE, "暂无广告");
            return ok(items(items));
        });
        // LoadHomeAdImage: the start-up ad of the city (seed startAds), none → 404
        s.on("baseData_advertStart", r -> {
            for (JsonElement e : table(s, "startAds")) {
                JsonObject a = e.getAsJsonObject();
                if (String.valueOf(cid(r)).equals(str(a, "cid"))) {
                    JsonObject d = new JsonObject();
                    d.add("obj", a);
                    return ok(d);
                }
            }
            throw new Fail(NONE, "暂无广告");
        });
        // LoadConfig: the version check (appVersions, os 2), the session check of `u`, the service phone
        s.on("baseData_loadConfig", r -> {
            JsonObject d = new JsonObject();
            JsonObject ver = new JsonObject();
            JsonObject newest = null;
            for (JsonElement e : table(s, "appVersions")) {
                JsonObject v = e.getAsJsonObject();
                if ("2".equals(str(v, "os")) && newer(str(v, "ver"), r.s("ver"))) newest = v;
            }
            if (newest != null) {
                ver.addProperty("code", OK);
                JsonObject vd = new JsonObject();
                vd.addProperty("content", str(newest, "content"));
                vd.addProperty("flag", newest.get("flag").getAsInt());
                vd.addProperty("link", "http://app.shop.example/apk/" + str(newest, "apk"));
                ver.add("data", vd);
            } else {
                ver.addProperty("code", NONE);
                ver.add("data", new JsonObject());
            }
            d.add("verObj", ver);
            JsonObject user = new JsonObject(), ud = new JsonObject();
            boolean gone = !r.s("u").isEmpty() && r.user() == null;
            ud.addProperty("loginCode", gone ? ERROR : OK);
            ud.addProperty("loginMsg", gone ? "您的账号已在其他设备登录，请重新登录" : "");
            JsonObject reg = new JsonObject();
            reg.addProperty("code", NONE);
            ud.add("newReg", reg);
            user.add("data", ud);
            d.add("userObj", user);
            d.addProperty("telephone", str(s.db.getAsJsonObject("appSetting"), "telePhone"));
            return ok(d);
        });
        // LoadInventory: the stock of each product of the local cart (pids "1,2,3")
        s.on("storeOrder_chkInventory", r -> {
            JsonArray items = new JsonArray();
            for (String pid : r.s("pids").split(",")) {
                if (pid.trim().isEmpty()) continue;
                JsonObject p = s.find("products", "pid", pid.trim());
                JsonObject o = new JsonObject();
                o.addProperty("pid", p.get("pid").getAsInt());
                o.addProperty("inventory", p.get("inventory").getAsInt());
                items.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            return ok(d);
        });
    }

    /** True when version a (like "2.1.0") is newer than b; an unknown b (empty) is not compared. */
    static boolean newer(String a, String b) {
        if (b.isEmpty()) return false;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt("0" + y[i].replaceAll("\\D", "")) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    /** The account's default delivery address (the shared addresses table), or null. */
    static JsonObject defaultAddress(StubServer s, JsonObject account) {
        JsonObject first = null;
        for (JsonElement e : table(s, "addresses")) {
            JsonObject ad = e.getAsJsonObject();
            if (!str(ad, "uid").equals(str(account, "uid"))) continue;
            if ("1".equals(str(ad, "isDef"))) return ad;
            if (first == null) first = ad;
        }
        return first;
    }

    /** The next three delivery days with their time slots (ChooseDateDialog). */
    static JsonArray deliveryDates() {
        JsonArray dates = new JsonArray();
        java.time.LocalDate day = java.time.LocalDate.now();
        String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        for (int i = 0; i < 3; i++, day = day.plusDays(1)) {
            JsonObject o = new JsonObject();
            o.addProperty("week", day + " " + names[day.getDayOfWeek().getValue() - 1]);
            JsonArray times = new JsonArray();
            for (String slot : new String[]{"09:00-11:00", "14:00-16:00", "18:00-20:00"}) times.add(slot);
            o.add("times", times);
            dates.add(o);
        }
        return dates;
    }
}
