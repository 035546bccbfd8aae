/*
 * Stand-in server (see StubServer): the start path — locating the city, the city list, the home page (tabs,
 * banners, category grid, union cards and their categories, hot products, recommended stores, the paged product
 * list), a category tab's banner, the app settings, the version check with the APK download, and the protocol
 * page. Data: db.cities, db.categories (tid, title, img, type "1" store category / "0" the all-categories entry /
 * "10" a web page at its link; a store category's isShow and template tell the older home which list it opens),
 * db.ads (place "home" by cid, place "category" by tid), db.unionClassify (by cid), db.homeSections (the head
 * images of the home sections), db.appSetting, db.appVersions, db.protocol; stores, products and setMeals are
 * shared with the other areas. The app sends the located point as "lng,lat" (Hawk dt_name); a point within
 * CITY_RADIUS_KM of a city's centre is in that city. The home lists page from 0, as the app counts.
 */
package com.ellaza.bz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.ellaza.bz.server.StubServer.*;

public class HomeApi {
    static final double CITY_RADIUS_KM = 60;

    static void register(StubServer s) {
        // basedata_location(dt_name) (param cityName = "lng,lat"); loadlocation(longAlt, cityName): the city served there
        s.on("baseData_location", r -> {
            String point = r.s("longAlt").isEmpty() ? r.s("cityName") : r.s("longAlt");
            JsonObject city = cityAt(s, point);
            if (city == null) city = cityNamed(s, r.s("cityName"));
            // the older client (it sends longAlt) shows its no-service header on 503
            if (city == null) throw new Fail(r.p.containsKey("longAlt") ? 503 : ERROR, "当前城市暂未开通");
            JsonObject d = new JsonObject();
            d.addProperty("cid", str(city, "cid"));
            d.addProperty("tid", str(city, "tid"));
            d.addProperty("title", str(city, "title"));
            d.addProperty("cityPoiName", str(city, "title"));
            d.addProperty("code", str(city, "code"));
            double[] c = point(str(city, "longAlt"));
            d.addProperty("longitude", c[0]);
            d.addProperty("latitude", c[1]);
            return ok(d);
        });
        // loadCities: the served cities in sections by the first letter of their pinyin
        s.on("baseData_city", r -> {
            Map<String, JsonArray> sections = new TreeMap<>();
            for (JsonElement e : s.db.getAsJsonArray("cities")) {
                JsonObject c = e.getAsJsonObject();
                String key = str(c, "pinyin").substring(0, 1).toUpperCase();
                JsonObject o = new JsonObject();
                for (String k : new String[]{"title", "code", "pinyin", "longAlt"}) o.addProperty(k, str(c, k));
                o.addProperty("cid", c.get("cid").getAsInt());
                o.addProperty("tid", c.get("tid").getAsInt());
                double[] at = point(str(c, "longAlt"));
                o.addProperty("longitude", at[0]);
                o.addProperty("latitude", at[1]);
                sections.computeIfAbsent(key, k -> new JsonArray()).add(o);
            }
            JsonArray items = new JsonArray();
            for (Map.Entry<String, JsonArray> e : sections.entrySet()) {
                JsonObject sec = new JsonObject();
                sec.addProperty("pinyin", e.getKey());
                sec.addProperty("key", e.getKey()); // the older CityBean
                sec.add("list", e.getValue());
                items.add(sec);
            }
            return ok(items(items));
        });
        // buyProduct_productTypeList(city tid, -1): the home tabs — 首页 (tid 0), then the categories with stores in the city
        s.on("buyColumn_v4", r -> {
            JsonObject city = s.find("cities", "tid", r.s("tid"));
            JsonArray items = new JsonArray();
            JsonObject home = new JsonObject();
            home.addProperty("tid", "0");
            home.addProperty("title", "首页");
            items.add(home);
            for (JsonObject cat : cityCategories(s, str(city, "cid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("tid", str(cat, "tid"));
                o.addProperty("title", str(cat, "title"));
                items.add(o);
            }
            return ok(items(items));
        });
        // loadCates(type, cid): the home category grid — the city's categories, then the all-categories entry
        s.on("buyColumn_v3", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject cat : cityCategories(s, cidOf(s, r))) items.add(cate(cat));
            for (JsonElement e : table(s, "categories")) {
                if ("0".equals(str(e.getAsJsonObject(), "type"))) items.add(cate(e.getAsJsonObject()));
            }
            return ok(items(items));
        });
        // loadAds(): the city's home banners
        s.on("baseData_advertKe", r -> ok(items(ads(s, "home", "cid", cidOf(s, r)))));
        // loadStoreBanner(tid): a category tab's banners
        s.on("baseData_advertGroup", r -> ok(items(ads(s, "category", "tid", r.s("tid")))));
        // loadClassify(): the union-card categories of the city
        s.on("buyAd_index", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : table(s, "unionClassify")) {
                JsonObject c = e.getAsJsonObject();
                if (!cidOf(s, r).equals(str(c, "cid"))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"img", "title", "type", "sid", "pid", "smid", "template"}) o.addProperty(k, str(c, k));
                items.add(o);
            }
            return ok(items(items));
        });
        // loadUnionCardList(tid, cid): the city's set-meal cards on sale, with the section's head image and colour
        s.on("setMeal_tuiJianList", r -> {
            JsonObject sec = section(s, "union");
            JsonArray items = new JsonArray();
            JsonObject user = r.user();
            for (JsonElement e : table(s, "setMeals")) {
                JsonObject m = e.getAsJsonObject();
                if (!cidOf(s, r).equals(str(m, "cid")) || !"1".equals(str(m, "status"))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"smid", "template", "title", "img", "adImg", "video", "videoImg", "price"}) o.addProperty(k, str(m, k));
                o.addProperty("sharePrice", str(m, "givePrice"));
                o.addProperty("isMember", member(user));
                o.addProperty("sale", "已售" + str(m, "salesNum"));
                items.add(o);
            }
            Map<String, Object> d = items(items);
            d.put("headImg", str(sec, "headImg"));
            d.put("bgColor", str(sec, "bgColor"));
            return ok(d);
        });
        // buyProduct_hotProduct(dtName, tid): the best-selling products on sale in the city there, nearest store first
        s.on("buyProduct_hotProduct", r -> {
            double[] at = point(r.s("dtName"));
            JsonObject city = cityAt(s, r.s("dtName"));
            List<JsonObject> hot = new ArrayList<>();
            for (JsonElement e : table(s, "products")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject st = store(s, str(p, "sid"));
                if (st == null || city == null || !str(city, "cid").equals(str(st, "cid"))) continue;
                if (!"1".equals(str(p, "status")) || p.get("inventory").getAsInt() <= 0) continue;
                hot.add(p);
            }
            hot.sort(Comparator.comparingInt((JsonObject p) -> -p.get("salesNum").getAsInt()));
            JsonArray items = new JsonArray();
            JsonObject user = r.user();
            for (JsonObject p : hot.subList(0, Math.min(3, hot.size()))) {
                JsonObject st = store(s, str(p, "sid"));
                JsonObject o = new JsonObject();
                o.addProperty("pid", p.get("pid").getAsInt());
                o.addProperty("sid", st.get("sid").getAsInt());
                for (String k : new String[]{"title", "img", "price", "sharePrice"}) o.addProperty(k, str(p, k));
                o.addProperty("longAlt", distance(at, st));
                o.addProperty("isMember", member(user));
                o.addProperty("sale", "已售" + p.get("salesNum").getAsInt());
                o.addProperty("isShow", st.has("isShow") ? st.get("isShow").getAsInt() : 0);
                items.add(o);
            }
            Map<String, Object> d = items(items);
            d.put("headImg", str(section(s, "hot"), "headImg"));
            return ok(d);
        });
        // buyProduct_recommendStore(dtName, tid): the stores of the city there, nearest first
        s.on("buyProduct_recommendStore", r -> {
            double[] at = point(r.s("dtName"));
            JsonObject city = cityAt(s, r.s("dtName"));
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement e : table(s, "stores")) {
                JsonObject st = e.getAsJsonObject();
                if (city != null && str(city, "cid").equals(str(st, "cid"))) stores.add(st);
            }
            stores.sort(Comparator.comparingDouble((JsonObject st) -> km(at, point(str(st, "longAlt")))));
            JsonArray items = new JsonArray();
            for (JsonObject st : stores) {
                JsonObject o = new JsonObject();
                o.addProperty("sid", st.get("sid").getAsInt());
                o.addProperty("title", str(st, "title"));
                o.addProperty("img", str(st, "img"));
                o.addProperty("longAlt", distance(at, st));
                o.addProperty("isShow", st.has("isShow") ? st.get("isShow").getAsInt() : 0);
                items.add(o);
            }
            Map<String, Object> d = items(items);
            d.put("headImg", str(section(s, "recommend"), "headImg"));
            return ok(d);
        });
        // buyproduct_Productlist(cid, tid, dtName, pageIndex, pageSize): the city's products (tid 0: all; else the
        // category's), paged from 0; past the end 404
        s.on("buyProduct_productList", r -> {
            String cid = r.s("cid"), tid = r.s("tid");
            if (cid.isEmpty() || find(s, "cities", "cid", cid) == null) throw new Fail(ERROR, "城市不存在");
            JsonArray all = new JsonArray();
            JsonObject user = r.user();
            for (JsonElement e : table(s, "products")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject st = store(s, str(p, "sid"));
                if (st == null || !cid.equals(str(st, "cid"))) continue;
                if (!tid.isEmpty() && !"0".equals(tid) && !tid.equals(str(st, "tid"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("pid", str(p, "pid"));
                o.addProperty("sid", str(p, "sid"));
                for (String k : new String[]{"title", "img", "price", "sharePrice"}) o.addProperty(k, str(p, k));
                o.addProperty("isMember", member(user));
                o.addProperty("sale", "已售" + p.get("salesNum").getAsInt());
                all.add(o);
            }
            Map<String, Object> d = page(all, r.i("pageIndex", 0) + 1, r.i("pageSize", 10));
            d.put("headImg", str(section(s, "products"), "headImg"));
            return ok(d);
        });
        // loadConfig(): the app settings (no pop-up ad is configured: data.obj is absent)
        s.on("buyAd_start", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("setting", s.db.get("appSetting"));
            return ok(d);
        });
        // baseData_checkVer(os, ver, client), LoadVersion(ver): the newest version for that os and client, when
        // it is newer than ver (flag "1": the update is forced); else 404
        s.on("baseData_checkVer", r -> {
            String os = r.s("os").isEmpty() ? "2" : r.s("os"), client = r.s("client").isEmpty() ? "1" : r.s("client");
            for (JsonElement e : table(s, "appVersions")) {
                JsonObject v = e.getAsJsonObject();
                if (!os.equals(str(v, "os")) || !client.equals(str(v, "client"))) continue;
                if (compareVersions(str(v, "ver"), r.s("ver")) <= 0) break;
                JsonObject d = new JsonObject();
                d.addProperty("ver", str(v, "ver"));
                d.addProperty("flag", str(v, "flag"));
                d.addProperty("content", str(v, "content"));
                d.addProperty("link", r.server.url() + "/download/" + str(v, "apk"));
                return ok(d);
            }
            throw new Fail(NONE, "已是最新版本");
        });
        // The APK files of the versions (GET from DownLoadThread)
        for (JsonElement e : table(s, "appVersions")) {
            JsonObject v = e.getAsJsonObject();
            s.on(str(v, "apk"), r -> apk(v));
        }
        // loadUserAgreement(): where the protocol page is
        s.on("baseData_protocol", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("link", r.server.url() + "/api/baseData_protocolPage");
            return ok(d);
        });
        // The protocol page the WebView loads (HTML)
        s.on("baseData_protocolPage", r -> {
            JsonObject p = s.db.getAsJsonObject("protocol");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + str(p, "title") + "</title></head><body><h3>"
                    + str(p, "title") + "</h3>" + str(p, "html") + "</body></html>";
            return html.getBytes(StandardCharsets.UTF_8);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** The APK file of a version: a zip holding its version name (the bytes DownLoadThread saves). */
    static byte[] apk(JsonObject v) {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
                zip.write(str(v, "ver").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Compares dotted versions ("2.10" > "2.9"); an empty or unparsable part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? OldShopApi.num(x[i]) : 0, q = i < y.length ? OldShopApi.num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** The city whose centre is within CITY_RADIUS_KM of "lng,lat" (the nearest), or null. */
    static JsonObject cityAt(StubServer s, String lngLat) {
        double[] at = point(lngLat);
        if (at == null) return null;
        JsonObject best = null;
        double bestKm = CITY_RADIUS_KM;
        for (JsonElement e : s.db.getAsJsonArray("cities")) {
            double km = km(at, point(str(e.getAsJsonObject(), "longAlt")));
            if (km <= bestKm) {
                bestKm = km;
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    /** The city of that name or of one of its districts, or null. */
    static JsonObject cityNamed(StubServer s, String name) {
        if (name.isEmpty()) return null;
        for (JsonElement e : s.db.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (name.equals(str(c, "title")) || c.getAsJsonArray("districts").toString().contains("\"" + name + "\"")) return c;
        }
        return null;
    }

    /** The request's city id: its cid, else the city of its tid. */
    static String cidOf(StubServer s, Req r) {
        if (!r.s("cid").isEmpty()) return r.s("cid");
        JsonObject c = find(s, "cities", "tid", r.s("tid"));
        return c == null ? "" : str(c, "cid");
    }

    /** The store categories (type "1") that have stores in the city. */
    static List<JsonObject> cityCategories(StubServer s, String cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(s, "categories")) {
            JsonObject cat = e.getAsJsonObject();
            if (!"1".equals(str(cat, "type"))) continue;
            for (JsonElement st : table(s, "stores")) {
                if (cid.equals(str(st.getAsJsonObject(), "cid")) && str(cat, "tid").equals(str(st.getAsJsonObject(), "tid"))) {
                    out.add(cat);
                    break;
                }
            }
        }
        return out;
    }

    static JsonObject cate(JsonObject cat) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"tid", "title", "img", "type"}) o.addProperty(k, str(cat, k));
        return o;
    }

    static JsonArray ads(StubServer s, String place, String key, String value) {
        JsonArray items = new JsonArray();
        for (JsonElement e : table(s, "ads")) {
            JsonObject a = e.getAsJsonObject();
            if (!place.equals(str(a, "place")) || !value.equals(str(a, key))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"img", "type", "link", "pid", "sid", "backColor"}) o.addProperty(k, str(a, k));
            items.add(o);
        }
        return items;
    }

    static JsonObject section(StubServer s, String name) {
        JsonObject secs = s.db.getAsJsonObject("homeSections");
        return secs != null && secs.has(name) ? secs.getAsJsonObject(name) : new JsonObject();
    }

    static int member(JsonObject user) {
        return user != null && "1".equals(str(user, "isMember")) ? 1 : 0;
    }

    static JsonObject store(StubServer s, String sid) {
        return find(s, "stores", "sid", sid);
    }

    static JsonObject find(StubServer s, String table, String key, String value) {
        for (JsonElement e : table(s, table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** "lng,lat" → {lng, lat}, or null. */
    static double[] point(String lngLat) {
        String[] p = lngLat == null ? new String[0] : lngLat.split(",");
        if (p.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km (a missing point is infinitely far). */
    static double km(double[] a, double[] b) {
        if (a == null || b == null) return Double.MAX_VALUE;
        double la1 = Math.toRadians(a[1]), la2 = Math.toRadians(b[1]);
        double dLa = la2 - la1, dLo = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** The distance text the lists show (tv_juli), e.g. "850m", "3.2km"; empty when the user's point is unknown. */
    static String distance(double[] at, JsonObject store) {
        double km = km(at, point(str(store, "longAlt")));
        if (km == Double.MAX_VALUE) return "";
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }
}
