/*
 * Stand-in for the app's shopping server (which can't be had here), for the tests and the start command.
 * A small HTTP server on 127.0.0.1 (JDK's com.sun.net.httpserver). It takes the app's requests as the app's
 * client sends them (net.AsyncHttpClientUtil: form field `m` = URL-encoded Base64 of the DES-encrypted
 * `k=v&k=v` parameters, see util.AliChatUtil; a few in the clear), and answers JSON {code, msg, data}
 * (AppCode: 200 ok, 201 error, 402 log in again, 404 none / no more) from its state, which is seeded from
 * stubs/server/seed.json and kept in memory. The endpoints live in the *Api classes of this package, each
 * handler naming the client method(s) it serves.
 */
package com.ellaza.bz.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class StubServer {
    public static final int OK = 200, ERROR = 201, LOGIN_AGAIN = 402, NONE = 404;
    /** The key util.AliChatUtil encrypts with. */
    static final String DES_KEY = "ellazabz";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A request as a handler sees it. */
    public static class Req {
        public final String api;
        public final Map<String, String> p;
        public final Map<String, byte[]> files;
        final StubServer server;

        Req(StubServer server, String api, Map<String, String> p, Map<String, byte[]> files) {
            this.server = server;
            this.api = api;
            this.p = p;
            this.files = files;
        }

        public String s(String name) {
            String v = p.get(name);
            return v == null ? "" : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(s(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The account whose token `u` (or `uid`) the request carries, or null. */
        public JsonObject user() {
            String u = s("u"), uid = s("uid");
            for (JsonElement e : server.db.getAsJsonArray("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if ((!u.isEmpty() && u.equals(str(a, "u"))) || (u.isEmpty() && !uid.isEmpty() && uid.equals(str(a, "uid")))) {
                    return a;
                }
            }
            return null;
        }

        /** The account, or the answer "log in again". */
        public JsonObject needUser() {
            JsonObject a = user();
            if (a == null) throw new Fail(LOGIN_AGAIN, "请先登录");
            return a;
        }
    }

    /** A handler's error answer. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Api {
        Object handle(Req r);
    }

    /** Each endpoint group registers its handlers here. */
    @SuppressWarnings("unchecked")
    private static final java.util.function.Consumer<StubServer>[] REGISTRARS = new java.util.function.Consumer[]{
            (java.util.function.Consumer<StubServer>) AccountApi::register,
            (java.util.function.Consumer<StubServer>) MineApi::register,
            (java.util.function.Consumer<StubServer>) MemberApi::register,
            (java.util.function.Consumer<StubServer>) ShopApi::register,
            (java.util.function.Consumer<StubServer>) HomeApi::register,
            (java.util.function.Consumer<StubServer>) OrderApi::register,
            (java.util.function.Consumer<StubServer>) OldShopApi::register,
            (java.util.function.Consumer<StubServer>) OldUserApi::register,
            (java.util.function.Consumer<StubServer>) OldOrderApi::register,
            (java.util.function.Consumer<StubServer>) OldDiscoverApi::register,
            (java.util.function.Consumer<StubServer>) s -> { StoreApi.register(s); SetMealApi.register(s); },
    };

    final JsonObject db;
    private final Map<String, Api> apis = new HashMap<>();
    private HttpServer http;

    public StubServer(JsonObject seed) {
        this.db = seed;
        for (java.util.function.Consumer<StubServer> r : REGISTRARS) r.accept(this);
    }

    public void on(String api, Api handler) {
        apis.put(api, handler);
    }

    public JsonObject db() {
        return db;
    }

    /** Logs the account with this phone in (a new token `u`, as user_loginPhone gives) and returns the account. */
    public synchronized JsonObject login(String phone) {
        JsonObject a = find("accounts", "cellPhone", phone);
        a.addProperty("u", Long.toHexString(Double.doubleToLongBits(Math.random())));
        return a;
    }

    public static JsonObject loadSeed() throws IOException {
        File f = new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
        return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts a server with fresh seed state on 127.0.0.1 (port 0: any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(loadSeed());
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(4));
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + s.url() + " (set -Dapp.server=" + s.url() + ")");
    }

    // ---------------------------------------------------------------- answers

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", OK);
        m.put("msg", "成功");
        m.put("data", data);
        return m;
    }

    /** One page of a list: {total, pageIndex, pageSize, items}; a page past the end answers 404 (no more). */
    public static Map<String, Object> page(JsonArray all, int pageIndex, int pageSize) {
        if (pageIndex < 1) pageIndex = 1;
        if (pageSize < 1) pageSize = 10;
        int from = (pageIndex - 1) * pageSize;
        if (from >= all.size()) throw new Fail(NONE, pageIndex == 1 ? "暂无数据" : "没有更多了");
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) items.add(all.get(i));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("total", all.size());
        d.put("pageIndex", pageIndex);
        d.put("pageSize", pageSize);
        d.put("items", items);
        return d;
    }

    /** data {items}: a whole list. */
    static Map<String, Object> items(JsonArray items) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("items", items);
        return d;
    }

    /** data {obj}: one object. */
    static Map<String, Object> objData(JsonObject obj) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("obj", obj);
        return d;
    }

    public static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** db[name], made (empty) where the state has none yet. */
    static JsonArray table(StubServer s, String name) {
        if (!s.db.has(name)) s.db.add(name, new JsonArray());
        return s.db.getAsJsonArray(name);
    }

    /** A money text as a number; an unreadable one is 0. */
    static BigDecimal decimal(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The element of db[table] whose `key` equals value, or the error answer for an unknown id. */
    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        throw new Fail(ERROR, "不存在");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        int status = 200;
        byte[] raw = null;
        try {
            String path = ex.getRequestURI().getPath();
            String api = path.substring(path.lastIndexOf('/') + 1);
            Map<String, byte[]> files = new HashMap<>();
            Map<String, String> p = params(ex, files);
            Api h = apis.get(api);
            if (h == null) {
                status = 404;
                answer = null;
            } else {
                synchronized (this) {
                    answer = h.handle(new Req(this, api, p, files));
                }
                if (answer instanceof byte[]) raw = (byte[]) answer;
            }
        } catch (Fail f) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", f.code);
            m.put("msg", f.getMessage());
            m.put("data", null);
            answer = m;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = null;
        }
        byte[] body = raw != null ? raw : answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw != null ? "application/octet-stream" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange ex, Map<String, byte[]> files) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), p, files);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.ISO_8859_1), p);
        }
        String m = p.remove("m");
        if (m != null) form(decrypt(URLDecoder.decode(m, "UTF-8")), p);
        return p;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static String decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(ERROR, "参数错误");
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String h = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            int n = h.indexOf("name=\"");
            if (n < 0) continue;
            String name = h.substring(n + 6, h.indexOf('"', n + 6));
            if (h.contains("filename=")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
