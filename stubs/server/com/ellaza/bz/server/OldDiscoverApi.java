/*
 * Stand-in server (see StubServer): the older client's (net.AsyncHttpClientUtil) search and discovery endpoints —
 * hot words and store search, a category's second level, the boutique list, the supermarket tab and a store's
 * catalogue, the storefront (profile, coupons, comments, collect). They answer from the shared tables (stores,
 * products, categories, ads, coupons, couponReceives, reviews, orderLabels, hotSearch) plus db.collects (kept here).
 * A store is open when the time of day (the system property "stub.time" as HH:mm, else the clock) is within its
 * openHours. The older lists page from 0, as these screens count.
 */
package com.ellaza.bz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.ellaza.bz.server.StubServer.*;

public class OldDiscoverApi {

    /** True when the store is open now (openHours "08:00-22:00"). */
    static boolean isOpen(JsonObject store) {
        String[] h = str(store, "openHours").split("-");
        if (h.length != 2) return true;
        String t = System.getProperty("stub.time");
        LocalTime now = t == null || t.isEmpty() ? LocalTime.now() : LocalTime.parse(t);
        return !now.isBefore(LocalTime.parse(h[0].trim())) && now.isBefore(LocalTime.parse(h[1].trim()));
    }

    static String categoryTitle(StubServer s, String tid) {
        for (JsonElement e : table(s, "categories")) {
            if (tid.equals(str(e.getAsJsonObject(), "tid"))) return str(e.getAsJsonObject(), "title");
        }
        return "";
    }

    /** The store as SellerItemBean reads it (the supermarket tab and the catalogue's "obj"). */
    static JsonObject seller(JsonObject st) {
        JsonObject o = new JsonObject();
        o.addProperty("sid", st.get("sid").getAsInt());
        o.addProperty("sname", str(st, "title"));
        o.addProperty("sendUpPrices", str(st, "sendUpPrices"));
        o.addProperty("isOpen", isOpen(st) ? 1 : 0);
        return o;
    }

    /** A product on sale as ProductListItemBean reads it (status "1" on sale, "2" sold out); null when off sale. */
    static JsonObject listItem(JsonObject p) {
        if (!"1".equals(str(p, "status"))) return null;
        JsonObject o = new JsonObject();
        o.addProperty("pid", p.get("pid").getAsInt());
        for (String k : new String[]{"title", "img", "price", "oldPrice"}) o.addProperty(k, str(p, k));
        o.addProperty("imgMini", str(p, "img"));
        o.addProperty("salesNum", str(p, "salesNum"));
        o.addProperty("inventory", p.get("inventory").getAsInt());
        o.addProperty("num", 0);
        o.addProperty("status", p.get("inventory").getAsInt() > 0 ? "1" : "2");
        o.addProperty("lableType", "");
        o.addProperty("datetype", "1");
        return o;
    }

    /** The store's on-sale products of one label (all labels when lid is empty), in the order sort asks. */
    static JsonArray catalogue(StubServer s, JsonObject st, String lid, String sort) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(s, "products")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "sid").equals(str(st, "sid")) || (!lid.isEmpty() && !lid.equals(str(p, "lid")))) continue;
            JsonObject o = listItem(p);
            if (o != null) list.add(o);
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(o -> Double.parseDouble(str(o, "price")));
        if ("1".equals(sort)) list.sort(Comparator.comparingInt((JsonObject o) -> Integer.parseInt(str(o, "salesNum"))).reversed());
        else if ("2".equals(sort)) list.sort(byPrice.reversed());
        else if ("3".equals(sort)) list.sort(byPrice);
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(o);
        return out;
    }

    /** The store's product labels (its columns but the "首页" one) as ProductCateItemBean reads them. */
    static JsonArray labels(JsonObject st) {
        JsonArray out = new JsonArray();
        if (!st.has("columns")) return out;
        for (JsonElement e : st.getAsJsonArray("columns")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "lid").isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("lid", str(c, "lid"));
            o.addProperty("title", str(c, "title"));
            out.add(o);
        }
        return out;
    }

    /** The collect record of this user for the item (type 1 store, 2 product), or null. */
    static JsonObject collected(StubServer s, JsonObject user, String type, String itemId) {
        if (user == null) return null;
        for (JsonElement e : table(s, "collects")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "uid").equals(str(user, "uid")) && type.equals(str(c, "type")) && itemId.equals(str(c, "itemId"))) return c;
        }
        return null;
    }

    /** A store's coupons as MallCouponBean reads them: isReceive "0" can take, "1" taken, "2" none left. */
    static JsonArray coupons(StubServer s, JsonObject user, String sid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table(s, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!sid.equals(str(c, "sid"))) continue;
            boolean taken = false;
            if (user != null) {
                for (JsonElement r : table(s, "couponReceives")) {
                    JsonObject rc = r.getAsJsonObject();
                    if (str(rc, "uid").equals(str(user, "uid")) && str(rc, "couponsId").equals(str(c, "couponsId"))) taken = true;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("couponsId", str(c, "couponsId"));
            o.addProperty("money", str(c, "money"));
            o.addProperty("unit", "元");
            o.addProperty("title", str(c, "title"));
            o.addProperty("title2", str(c, "subtitle"));
            o.addProperty("subtitle", str(c, "dateTitle"));
            o.addProperty("isReceive", taken ? "1" : c.get("num").getAsInt() <= 0 ? "2" : "0");
            out.add(o);
        }
        return out;
    }

    /** A store's reviews (newest first) as MallCommentBean reads them; with a label only those carrying it. */
    static JsonArray comments(StubServer s, String sid, String label) {
        String lid = "";
        for (JsonElement e : table(s, "orderLabels")) {
            if (label.equals(str(e.getAsJsonObject(), "lable"))) lid = str(e.getAsJsonObject(), "id");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(s, "reviews")) {
            JsonObject rv = e.getAsJsonObject();
            if (!sid.equals(str(rv, "sid"))) continue;
            List<String> names = new ArrayList<>();
            boolean has = false;
            if (rv.has("lids")) {
                for (JsonElement id : rv.getAsJsonArray("lids")) {
                    has |= id.getAsString().equals(lid);
                    for (JsonElement l : table(s, "orderLabels")) {
                        if (id.getAsString().equals(str(l.getAsJsonObject(), "id"))) names.add(str(l.getAsJsonObject(), "lable"));
                    }
                }
            }
            if (!lid.isEmpty() && !has) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"username", "logo", "date", "score", "content"}) o.addProperty(k, str(rv, k));
            o.addProperty("lable", String.join(" ", names));
            list.add(o);
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "date")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(o);
        return out;
    }

    static void register(StubServer s) {
        // HotSearch (in the clear): the hot keywords
        s.on("baseData_hotSearch", r -> {
            JsonObject d = new JsonObject();
            d.add("keywords", table(s, "hotSearch"));
            return ok(d);
        });
        // Search: the shown stores whose name, or the title of a product on sale there, holds the keywords; paged from 0
        s.on("baseData_search2", r -> {
            String key = r.s("keywords").trim();
            if (key.isEmpty()) throw new Fail(ERROR, "请输入关键字");
            JsonArray out = new JsonArray();
            for (JsonElement e : table(s, "stores")) {
                JsonObject st = e.getAsJsonObject();
                if (st.get("isShow").getAsInt() != 1) continue;
                List<String> hits = new ArrayList<>();
                for (JsonElement p : OldShopApi.productsOf(s, str(st, "sid"))) {
                    if (str(p.getAsJsonObject(), "title").contains(key)) hits.add(str(p.getAsJsonObject(), "title"));
                }
                if (!str(st, "title").contains(key) && hits.isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("type", 1);
                o.addProperty("sid", str(st, "sid"));
                o.addProperty("lable", categoryTitle(s, str(st, "tid")));
                o.addProperty("img", str(st, "img"));
                o.addProperty("title", str(st, "title"));
                o.addProperty("remarks", hits.isEmpty() ? str(st, "address") : String.join("、", hits));
                o.addProperty("evalStar", str(st, "evalStar"));
                o.addProperty("longAlt", str(st, "longAlt"));
                out.add(o);
            }
            return ok(page(out, r.i("pageIndex", 0) + 1, 10));
        });
        // LoadTypeTwo (AllianceActivity, IntegrateActivity): a category's second level — the city's shown stores of
        // category tid (type "2", tid = the store) — and the category's ads (adList; adList2 the city's home ads)
        s.on("baseData_typeTwo", r -> {
            String tid = r.s("tid");
            s.find("categories", "tid", tid);
            JsonArray items = new JsonArray();
            for (JsonElement e : OldShopApi.storesOf(s, OldShopApi.cid(r))) {
                JsonObject st = e.getAsJsonObject();
                if (!tid.equals(str(st, "tid"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("type", "2");
                o.addProperty("tid", st.get("sid").getAsInt());
                o.addProperty("url", "");
                o.addProperty("title", str(st, "title"));
                o.addProperty("img", str(st, "logo"));
                items.add(o);
            }
            JsonArray ads = new JsonArray(), ads2 = new JsonArray();
            for (JsonElement e : table(s, "ads")) {
                JsonObject a = e.getAsJsonObject();
                boolean cat = "category".equals(str(a, "place")) && tid.equals(str(a, "tid"));
                boolean home = "home".equals(str(a, "place")) && String.valueOf(OldShopApi.cid(r)).equals(str(a, "cid"));
                if (!cat && !home) continue;
                JsonObject o = new JsonObject();
                o.addProperty("type", OldShopApi.num(str(a, "type")));
                o.addProperty("columnType", str(a, "sid").isEmpty() ? 0 : 1);
                for (String k : new String[]{"sid", "link", "img"}) o.addProperty(k, str(a, k));
                o.addProperty("pid", OldShopApi.num(str(a, "pid")));
                (cat ? ads : ads2).add(o);
            }
            JsonObject d = new JsonObject();
            d.add("items", items);
            d.add("adList", ads);
            d.add("adList2", ads2);
            return ok(d);
        });
        // ProductBoutique: the boutique products (boutique 1) on sale in the city's shown stores; paged from 0
        s.on("buyProduct_boutique", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : OldShopApi.storesOf(s, OldShopApi.cid(r))) {
                for (JsonElement pe : OldShopApi.productsOf(s, str(e.getAsJsonObject(), "sid"))) {
                    JsonObject p = pe.getAsJsonObject();
                    if (!p.has("boutique") || p.get("boutique").getAsInt() != 1) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("pid", p.get("pid").getAsInt());
                    for (String k : new String[]{"img", "title", "content", "price", "oldPrice"}) o.addProperty(k, str(p, k));
                    o.addProperty("salesNum", str(p, "salesNum"));
                    out.add(o);
                }
            }
            return ok(page(out, r.i("pageIndex", 0) + 1, 10));
        });
        // loadSupermarketProducts (supermarket tab with sid -1: the shown store of the city nearest to longAlt;
        // MallSellerActivity: its store): the store, its labels and the first label's products; no store → 503
        s.on("storeProduct_type4list", r -> {
            JsonObject st = null;
            if (r.i("sid", -1) > 0) {
                st = s.find("stores", "sid", r.s("sid"));
            } else {
                double[] at = HomeApi.point(r.s("longAlt"));
                double best = Double.MAX_VALUE;
                for (JsonElement e : OldShopApi.storesOf(s, OldShopApi.cid(r))) {
                    double km = HomeApi.km(at, HomeApi.point(str(e.getAsJsonObject(), "longAlt")));
                    if (st == null || km < best) {
                        st = e.getAsJsonObject();
                        best = km;
                    }
                }
                if (st == null || best > HomeApi.CITY_RADIUS_KM) throw new Fail(503, "当前位置未开通服务");
            }
            JsonArray labels = labels(st);
            JsonObject d = new JsonObject();
            d.add("obj", seller(st));
            d.add("lableList", labels);
            d.add("productList", catalogue(s, st, labels.size() > 0 ? str(labels.get(0).getAsJsonObject(), "lid") : "", "0"));
            return ok(d);
        });
        // loadListProducts: a store's products of label tid (tidTwo the second level: the label itself, "全部"),
        // sort 0 as listed, 1 sales, 2 price high to low, 3 low to high
        s.on("storeProduct_newlist", r -> {
            JsonObject st = s.find("stores", "sid", r.s("sid"));
            JsonArray second = new JsonArray();
            JsonObject all = new JsonObject();
            all.addProperty("lidTwo", r.s("tid"));
            all.addProperty("titleTwo", "全部");
            second.add(all);
            JsonObject d = new JsonObject();
            d.add("obj", seller(st));
            d.add("secondLableList", second);
            d.add("productList", catalogue(s, st, r.s("tidTwo").isEmpty() ? r.s("tid") : r.s("tidTwo"), r.s("sort")));
            return ok(d);
        });
        // StoreInSearch, loadSellerSerach (SearchResultActivity2): the store's products on sale whose title holds the
        // keywords, as StoreInSearchBean reads them; paged from 0
        s.on("storeProduct_serach", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : catalogue(s, s.find("stores", "sid", r.s("sid")), "", "0")) {
                if (str(e.getAsJsonObject(), "title").contains(r.s("keywords"))) found.add(e);
            }
            return ok(page(found, r.i("pageIndex", 0) + 1, 10));
        });
        // loadMallDetail: the storefront — profile (collected by `u`?), share card, its coupons, the newest comments
        s.on("storeSeller_view2", r -> {
            JsonObject st = s.find("stores", "sid", r.s("sid"));
            String sid = str(st, "sid");
            JsonObject user = r.user();
            JsonArray coupons = coupons(s, user, sid);
            JsonArray comments = comments(s, sid, "");
            int sales = 0, count = 0, follows = 0;
            for (JsonElement p : OldShopApi.productsOf(s, sid)) {
                sales += p.getAsJsonObject().get("salesNum").getAsInt();
                count++;
            }
            for (JsonElement c : table(s, "collects")) {
                if ("1".equals(str(c.getAsJsonObject(), "type")) && sid.equals(str(c.getAsJsonObject(), "itemId"))) follows++;
            }
            JsonObject coll = collected(s, user, "1", sid);
            JsonObject o = new JsonObject();
            o.addProperty("sid", sid);
            o.addProperty("sname", str(st, "title"));
            o.addProperty("logo", str(st, "logo"));
            o.addProperty("evalStar", str(st, "evalStar"));
            o.addProperty("salesNum", String.valueOf(sales));
            o.addProperty("freight", "0");
            o.addProperty("freightTime", "30");
            o.addProperty("sendUpPrices", str(st, "sendUpPrices"));
            o.addProperty("isColl", coll == null ? "0" : "1");
            o.addProperty("collectId", coll == null ? "" : str(coll, "id"));
            o.addProperty("remarks", str(st, "discount").isEmpty() ? "" : "全场" + str(st, "discount"));
            o.addProperty("distr", str(st, "dtName"));
            o.addProperty("isOpen", isOpen(st) ? "1" : "0");
            o.addProperty("longAlt", str(st, "longAlt"));
            o.addProperty("telePhone", str(st, "phone"));
            o.addProperty("isCoupons", coupons.size() > 0 ? "1" : "0");
            o.addProperty("time", str(st, "openHours"));
            o.addProperty("commentNum", String.valueOf(comments.size()));
            o.addProperty("address", str(st, "address"));
            o.addProperty("followNum", String.valueOf(follows));
            o.addProperty("productNum", String.valueOf(count));
            o.addProperty("zizhiUrl", "");
            JsonArray ac = new JsonArray();
            for (JsonElement c : table(s, "coupons")) {
                if (!sid.equals(str(c.getAsJsonObject(), "sid"))) continue;
                JsonObject a = new JsonObject();
                a.addProperty("title", str(c.getAsJsonObject(), "title"));
                a.addProperty("img", str(c.getAsJsonObject(), "img"));
                ac.add(a);
            }
            o.add("aclist", ac);
            JsonObject share = new JsonObject();
            share.addProperty("title", str(st, "title"));
            share.addProperty("url", "http://app.shop.example/store/" + sid + ".html");
            share.addProperty("content", str(st, "address"));
            share.addProperty("img", str(st, "logo"));
            JsonArray firstComments = new JsonArray();
            for (int i = 0; i < Math.min(2, comments.size()); i++) firstComments.add(comments.get(i));
            JsonObject d = new JsonObject();
            d.add("obj", o);
            d.add("share", share);
            d.add("couponsList", coupons);
            d.add("commentList", firstComments);
            return ok(d);
        });
        // getMallCoupons: a store's coupons, each marked for the user of `u`
        s.on("storeSeller_couponsList", r -> {
            JsonObject st = s.find("stores", "sid", r.s("sid"));
            JsonArray items = coupons(s, r.user(), str(st, "sid"));
            if (items.size() == 0) throw new Fail(NONE, "暂无优惠券");
            return ok(items(items));
        });
        // loadMallCommentList: a store's comments carrying the label `keyword` ("全部" or empty: all), paged from 0,
        // with the labels (the first "全部") and how many of the store's comments carry each
        s.on("storeSeller_comm2", r -> {
            JsonObject st = s.find("stores", "sid", r.s("sid"));
            String sid = str(st, "sid");
            String key = "全部".equals(r.s("keyword")) ? "" : r.s("keyword");
            JsonArray labels = new JsonArray();
            JsonObject all = new JsonObject();
            all.addProperty("id", "0");
            all.addProperty("lable", "全部");
            all.addProperty("num", comments(s, sid, "").size());
            labels.add(all);
            for (JsonElement e : table(s, "orderLabels")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                l.addProperty("num", comments(s, sid, str(l, "lable")).size());
                labels.add(l);
            }
            JsonArray list = comments(s, sid, key);
            JsonObject d = new JsonObject();
            int from = Math.max(0, r.i("pageIndex", 0)) * 10;
            JsonArray items = new JsonArray();
            for (int i = from; i < Math.min(list.size(), from + 10); i++) items.add(list.get(i));
            d.addProperty("total", list.size());
            d.addProperty("pageIndex", r.i("pageIndex", 0));
            d.addProperty("pageSize", 10);
            d.add("items", items);
            d.add("lableList", labels);
            return ok(d);
        });
        // addCollect (type 1 a store, 2 a product; the user by uid): the new collect's id in data.obj.id
        s.on("collect_coll", r -> {
            JsonObject user = r.needUser();
            String type = r.s("type"), item = r.s("itemId");
            if ("1".equals(type)) s.find("stores", "sid", item);
            else s.find("products", "pid", item);
            if (collected(s, user, type, item) != null) throw new Fail(ERROR, "已收藏");
            JsonArray t = table(s, "collects");
            int id = 1;
            for (JsonElement e : t) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
            JsonObject c = new JsonObject();
            c.addProperty("id", id);
            c.addProperty("uid", str(user, "uid"));
            c.addProperty("type", type);
            c.addProperty("itemId", item);
            t.add(c);
            JsonObject obj = new JsonObject();
            obj.addProperty("id", String.valueOf(id));
            JsonObject d = new JsonObject();
            d.add("obj", obj);
            java.util.Map<String, Object> m = ok(d);
            m.put("msg", "收藏成功");
            return m;
        });
        // delCollect: removes the user's collects of ids ("1,2")
        s.on("collect_del", r -> {
            JsonObject user = r.needUser();
            List<String> ids = java.util.Arrays.asList(r.s("ids").split(","));
            JsonArray t = table(s, "collects");
            int removed = 0;
            for (int i = t.size() - 1; i >= 0; i--) {
                JsonObject c = t.get(i).getAsJsonObject();
                if (str(c, "uid").equals(str(user, "uid")) && ids.contains(str(c, "id"))) {
                    t.remove(i);
                    removed++;
                }
            }
            if (removed == 0) throw new Fail(ERROR, "收藏不存在");
            java.util.Map<String, Object> m = ok(null);
            m.put("msg", "已取消收藏");
            return m;
        });
    }

    /** The fields the older product page (IProductDetailBean) reads beyond the newer ones, for buyProduct_view. */
    static void oldProductFields(StubServer s, Req r, JsonObject p, JsonObject store, JsonObject o) {
        JsonObject coll = collected(s, r.user(), "2", str(p, "pid"));
        o.addProperty("isColl", coll == null ? 0 : 1);
        o.addProperty("collectId", coll == null ? "" : str(coll, "id"));
        o.addProperty("salesNum", str(p, "salesNum"));
        o.addProperty("evalStar", str(store, "evalStar").isEmpty() ? "0" : str(store, "evalStar"));
        o.addProperty("longAlt", str(store, "longAlt"));
        o.addProperty("spec", str(p, "subtitle"));
        o.addProperty("link", "http://app.shop.example/product/" + str(p, "pid") + ".html");
    }
}
