/*
 * Stand-in server (see StubServer): member-centre endpoints ("团长中心") — membership (gift_vipData, buyVip_*,
 * userVip_*), gift packs (gift_*, gift2_*), the team list, earnings (commissions: userVip_myVip, userVip_myMore,
 * buyOrder_memberOrderDetial, me_commission), the business licence (file_upload, userSeller_*) and the service
 * provider application.
 *
 * Data: accounts get isVip, level ("1" 团长, "2" 店主, "3" 服务商), invitationCode (numeric) and inviter (the uid
 * whose code they joined with); db.vip {price, recommendReward}; giftLabels, gifts (needInvite: member invitees
 * needed to claim); commissions {uid, source, title, orderTime, status "1" estimated / "2" received, price};
 * vipOrders, giftReceives, uploads, sellerApplications, providerApplications (created on first use).
 * Membership is bought with WeChat Pay: buyVip_submit creates an unpaid order; only markVipPaid (a test's own
 * call, as the pay notification would) makes the buyer a member and credits the inviter's recommendation reward.
 */
package com.ellaza.bz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static com.ellaza.bz.server.StubServer.*;

public class MemberApi {
    /** Page size of the lists whose callers send no pageSize (userVip_list, me_commission). */
    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        // ------------------------------------------------------------ membership

        // gift_vipData (MemberFragment): member or not, and the inviter's card for a non-member
        s.on("gift_vipData", r -> {
            JsonObject a = r.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("isVip", a != null && isVip(a) ? 1 : 0);
            JsonObject inviter = a == null ? null : account(s, str(a, "inviter"));
            boolean showInviter = inviter != null && isVip(inviter) && !isVip(a);
            d.put("inviCode", showInviter ? str(inviter, "invitationCode") : "");
            d.put("img", showInviter ? str(inviter, "logo") : "");
            d.put("titleString", showInviter ? str(inviter, "userName") : "");
            return ok(d);
        });
        // buyVip_buyVipPrice (JoinVipActivity): the membership price (posted without parameters)
        s.on("buyVip_buyVipPrice", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("price", str(s.db.getAsJsonObject("vip"), "price"));
            return ok(d);
        });
        // buyVip_submit (JoinVipActivity): an unpaid membership order for the invitation code, answered with
        // the WeChat pay parameters
        s.on("buyVip_submit", r -> {
            JsonObject a = r.needUser();
            if (isVip(a)) throw new Fail(ERROR, "您已经是团长了");
            String code = r.s("shareCode").trim();
            if (code.isEmpty()) throw new Fail(ERROR, "邀请码不能为空");
            JsonObject inviter = null;
            for (JsonElement e : s.db.getAsJsonArray("accounts")) {
                JsonObject o = e.getAsJsonObject();
                if (isVip(o) && code.equals(str(o, "invitationCode"))) inviter = o;
            }
            if (inviter == null) throw new Fail(ERROR, "邀请码不存在");
            if (str(inviter, "uid").equals(str(a, "uid"))) throw new Fail(ERROR, "不能使用自己的邀请码");
            JsonArray orders = table(s, "vipOrders");
            String orderNo = "V" + (System.currentTimeMillis() / 1000) + String.format("%03d", orders.size() + 1);
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", orderNo);
            o.addProperty("uid", str(a, "uid"));
            o.addProperty("inviter", str(inviter, "uid"));
            o.addProperty("price", str(s.db.getAsJsonObject("vip"), "price"));
            o.addProperty("status", "0");
            o.addProperty("createDate", now());
            orders.add(o);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("orderNo", orderNo);
            d.put("weChatObj", weChatObj(orderNo));
            return ok(d);
        });
        // userVip_myVip (MemberFragment member page): profile, level, recommender and earnings
        s.on("userVip_myVip", r -> {
            JsonObject a = needVip(r);
            JsonObject tui = account(s, str(a, "inviter"));
            Earnings all = earnings(s, str(a, "uid"), null);
            Earnings today = earnings(s, str(a, "uid"), day(0));
            JsonObject obj = new JsonObject();
            obj.addProperty("img", str(a, "logo"));
            obj.addProperty("userName", str(a, "userName"));
            obj.addProperty("level", str(a, "level"));
            obj.addProperty("invitationCode", str(a, "invitationCode"));
            obj.addProperty("tuiJian", tui == null ? "" : str(tui, "userName"));
            obj.addProperty("tuiImg", tui == null ? "" : str(tui, "logo"));
            obj.addProperty("tuiLevel", tui == null ? "" : str(tui, "level"));
            obj.addProperty("total", money(all.will + all.got));
            obj.addProperty("money", money(all.got));
            obj.addProperty("willMoney", money(all.will));
            obj.addProperty("orderNum", String.valueOf(all.num));
            obj.addProperty("todayWillMoney", money(today.will));
            obj.addProperty("todayMoney", money(today.got));
            return ok(objData(obj));
        });
        // userVip_myMore (ShouyiyulanActivity): earnings for today, yesterday, this and last month
        s.on("userVip_myMore", r -> {
            JsonObject a = needVip(r);
            String uid = str(a, "uid");
            Earnings all = earnings(s, uid, null), today = earnings(s, uid, day(0)), yesterday = earnings(s, uid, day(-1)),
                    month = earnings(s, uid, month(0)), lastMonth = earnings(s, uid, month(-1));
            JsonObject obj = new JsonObject();
            obj.addProperty("total", money(all.will + all.got));
            obj.addProperty("orderNum", all.num);
            obj.addProperty("todayWillMoney", money(today.will));
            obj.addProperty("todayMoney", money(today.got));
            obj.addProperty("yestodayOrderNum", yesterday.num);
            obj.addProperty("yestodayWillMoney", money(yesterday.will));
            obj.addProperty("yestodayMoney", money(yesterday.got));
            obj.addProperty("monthOrderNum", month.num);
            obj.addProperty("monthWillMoney", money(month.will));
            obj.addProperty("monthMoney", money(month.got));
            obj.addProperty("lastMonthOrderNum", lastMonth.num);
            obj.addProperty("lastMonthWillMoney", money(lastMonth.will));
            obj.addProperty("lastMonthMoney", money(lastMonth.got));
            return ok(objData(obj));
        });
        // userVip_faceInvite (MianduimianActivity): the member's card for a face-to-face invitation
        s.on("userVip_faceInvite", r -> {
            JsonObject a = needVip(r);
            JsonObject obj = new JsonObject();
            obj.addProperty("img", str(a, "logo"));
            obj.addProperty("userName", str(a, "userName"));
            obj.addProperty("invitationCode", Integer.parseInt(str(a, "invitationCode")));
            obj.addProperty("invitationImg", str(a, "invitationImg"));
            return ok(objData(obj));
        });
        // loadUserVip_list (UnderlingListFragment, TaocanBottomFragment/2): the people who joined with my code,
        // type "1" not yet members (potential), "2" members; pages from 0
        s.on("userVip_list", r -> {
            JsonObject a = r.needUser();
            boolean members = "2".equals(r.s("type"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("accounts")) {
                JsonObject o = e.getAsJsonObject();
                if (!str(a, "uid").equals(str(o, "inviter")) || isVip(o) != members) continue;
                JsonObject it = new JsonObject();
                it.addProperty("uid", str(o, "uid"));
                it.addProperty("userName", str(o, "userName"));
                it.addProperty("logo", str(o, "logo"));
                it.addProperty("cellPhone", str(o, "cellPhone"));
                it.addProperty("level", members ? levelName(str(o, "level")) : "潜在团长");
                it.addProperty("createDate", str(o, "createDate"));
                list.add(it);
            }
            return ok(page(list, r.i("pageIndex", 0) + 1, PAGE_SIZE));
        });
        // loadBuyOrder_memberOrderDetial (OrderDetialListFragment): my earnings records, type "0" all,
        // "1" not settled, "2" settled; the client sends no page, so the whole list
        s.on("buyOrder_memberOrderDetial", r -> {
            JsonObject a = r.needUser();
            String type = r.s("type");
            JsonArray list = new JsonArray();
            for (JsonObject c : commissions(s, str(a, "uid"))) {
                if (("1".equals(type) || "2".equals(type)) && !type.equals(str(c, "status"))) continue;
                JsonObject it = new JsonObject();
                it.addProperty("source", str(c, "source"));
                it.addProperty("orderTime", str(c, "orderTime"));
                it.addProperty("status", str(c, "status"));
                it.addProperty("price", str(c, "price"));
                list.add(it);
            }
            return ok(page(list, 1, Math.max(1, list.size())));
        });
        // getBenifitList (MyBenifitListActivity): my commissions, newest first, pages from 0
        s.on("me_commission", r -> {
            JsonObject a = r.needUser();
            JsonArray list = new JsonArray();
            for (JsonObject c : commissions(s, str(a, "uid"))) {
                JsonObject it = new JsonObject();
                it.addProperty("title", str(c, "title"));
                it.addProperty("money", "+" + str(c, "price"));
                it.addProperty("date", str(c, "orderTime"));
                it.addProperty("status", "1".equals(str(c, "status")) ? "待到账" : "已到账");
                list.add(it);
            }
            return ok(page(list, r.i("pageIndex", 0) + 1, PAGE_SIZE));
        });

        // ------------------------------------------------------------ gift packs

        // loadGift2_lableList (LingQuGiftActivity, ShopGiftActivity): the gift categories (posted without parameters)
        s.on("gift2_lableList", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("items", s.db.getAsJsonArray("giftLabels"));
            return ok(d);
        });
        // gift2_list (MemberFragment, LingQuGiftFragment, ShopGiftFragment): gifts of a store (sid) and
        // category (lid), either may be empty; pages from 0
        s.on("gift2_list", r -> {
            String sid = r.s("sid"), lid = r.s("lid");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("gifts")) {
                JsonObject g = e.getAsJsonObject();
                if (!sid.isEmpty() && !sid.equals(str(g, "sid"))) continue;
                if (!lid.isEmpty() && !lid.equals(str(g, "lid"))) continue;
                list.add(listItem(g));
            }
            return ok(page(list, r.i("pageIndex", 0) + 1, r.i("pageSize", 10)));
        });
        // gift_list (MemberFragment2, YaoqinghaoyouActivity; older list): all gifts, pages from 0
        s.on("gift_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("gifts")) list.add(listItem(e.getAsJsonObject()));
            return ok(page(list, r.i("pageIndex", 0) + 1, r.i("pageSize", 10)));
        });
        // gift2_view (GifltDetail2_Activity) and gift_view (GifltDetailActivity): the gift and whether this
        // user may claim it: isMember; isReceive 0 may claim, 1 claimed, 2 not yet (needNum more member invitees)
        Api view = r -> {
            JsonObject g = s.find("gifts", "pid", r.s("pid"));
            JsonObject a = r.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("isMember", a != null && isVip(a) ? 1 : 0);
            int need = a == null ? 0 : Math.max(0, g.get("needInvite").getAsInt() - invitedMembers(s, str(a, "uid")));
            d.put("isReceive", a != null && received(s, str(a, "uid"), str(g, "pid")) != null ? 1 : need > 0 ? 2 : 0);
            d.put("needNum", need);
            d.put("imgArray", g.get("imgArray"));
            JsonObject obj = new JsonObject();
            for (String k : new String[]{"pid", "title", "img", "shareImg", "video", "videoImg", "videoWidth", "videoHeight", "price", "oldPrice"}) {
                obj.addProperty(k, str(g, k));
            }
            obj.add("mainImgArray", g.get("mainImgArray"));
            d.put("obj", obj);
            return ok(d);
        };
        s.on("gift2_view", view);
        s.on("gift_view", view);
        // setMeal_setMeal_gift_share (GifltDetail2_Activity, GifltDetailActivity): the mini-program share card
        s.on("gift_share", r -> {
            JsonObject a = r.needUser();
            JsonObject g = s.find("gifts", "pid", r.s("pid"));
            JsonObject obj = new JsonObject();
            obj.addProperty("title", str(g, "title"));
            obj.addProperty("description", str(a, "userName") + "邀请您领取" + str(g, "title"));
            obj.addProperty("path", "pages/gift/detail?pid=" + str(g, "pid") + "&inviCode=" + str(a, "invitationCode"));
            obj.addProperty("userName", "gh_giftmini");
            obj.addProperty("webpageUrl", "https://app.shop.example/gift/" + str(g, "pid") + ".html");
            obj.addProperty("img", str(g, "shareImg").isEmpty() ? str(g, "img") : str(g, "shareImg"));
            return ok(objData(obj));
        });
        // gift_vipSubmit (MemberAdressActivity): the claim preview with the member's default address
        s.on("gift_vipSubmit", r -> {
            JsonObject a = needVip(r);
            JsonObject g = s.find("gifts", "pid", r.s("pid"));
            JsonObject addr = null;
            for (JsonObject o : addresses(s, str(a, "uid"))) {
                if (addr == null || "1".equals(str(o, "isDef"))) addr = o;
                if ("1".equals(str(o, "isDef"))) break;
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("aid", addr == null ? "" : str(addr, "aid"));
            obj.addProperty("isDef", addr == null ? "0" : str(addr, "isDef"));
            obj.addProperty("userName", addr == null ? "" : str(addr, "userName"));
            obj.addProperty("cellPhone", addr == null ? "" : str(addr, "cellPhone"));
            obj.addProperty("address", addr == null ? "" : str(addr, "address"));
            obj.addProperty("img", str(g, "img"));
            obj.addProperty("title", str(g, "title"));
            obj.addProperty("spec", str(g, "spec"));
            obj.addProperty("num", "1");
            obj.addProperty("oldPrice", str(g, "oldPrice"));
            obj.addProperty("delivery", str(g, "delivery"));
            double favor = Double.parseDouble(str(g, "oldPrice")) - Double.parseDouble(str(g, "price"));
            obj.addProperty("favorPrice", money(favor));
            obj.addProperty("payPrice", str(g, "price"));
            return ok(objData(obj));
        });
        // gift2_receive (MemberAdressActivity): claim the gift, mailed (disMode "1") or picked up ("2")
        s.on("gift2_receive", r -> {
            JsonObject a = r.needUser();
            if (!isVip(a)) throw new Fail(ERROR, "开通团长后才能领取礼包");
            JsonObject g = s.find("gifts", "pid", r.s("pid"));
            String uid = str(a, "uid");
            if (received(s, uid, str(g, "pid")) != null) throw new Fail(ERROR, "您已领取过该礼包");
            int need = g.get("needInvite").getAsInt() - invitedMembers(s, uid);
            if (need > 0) throw new Fail(ERROR, "还需邀请" + need + "位团长才能领取");
            String disMode = r.s("disMode");
            if (!"1".equals(disMode) && !"2".equals(disMode)) throw new Fail(ERROR, "请选择配送方式");
            if (r.s("userName").trim().isEmpty() || r.s("cellPhone").trim().isEmpty()) throw new Fail(ERROR, "收件人信息不完整");
            JsonObject addr = null;
            for (JsonObject o : addresses(s, uid)) if (r.s("aid").equals(str(o, "aid"))) addr = o;
            if (addr == null) throw new Fail(ERROR, "地址不合法，请检查地址");
            JsonObject rec = new JsonObject();
            rec.addProperty("pid", str(g, "pid"));
            rec.addProperty("uid", uid);
            rec.addProperty("userName", r.s("userName"));
            rec.addProperty("cellPhone", r.s("cellPhone"));
            rec.addProperty("aid", r.s("aid"));
            rec.addProperty("address", str(addr, "address"));
            rec.addProperty("disMode", disMode);
            rec.addProperty("createDate", now());
            table(s, "giftReceives").add(rec);
            return OrderApi.okMsg("领取成功", null);
        });

        // ------------------------------------------------------------ business licence, service provider

        // UpdataThread (UpdataBusinessLicenseActivity's licence photo): keeps the uploaded file, answers data.url
        s.on("file_upload", r -> {
            if (r.files.isEmpty()) throw new Fail(ERROR, "请选择文件");
            byte[] bytes = r.files.values().iterator().next();
            if (bytes.length == 0) throw new Fail(ERROR, "文件为空");
            JsonArray uploads = table(s, "uploads");
            String id = String.valueOf(uploads.size() + 1);
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("size", bytes.length);
            f.addProperty("data", Base64.getEncoder().encodeToString(bytes));
            uploads.add(f);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("url", r.server.url() + "/api/file_view?id=" + id);
            return ok(d);
        });
        // the address file_upload answers: the uploaded bytes
        s.on("file_view", r -> Base64.getDecoder().decode(str(s.find("uploads", "id", r.s("id")), "data")));
        // userSeller_findUserSeller (UpdataBusinessLicenseActivity): my licence application; none → 404
        s.on("userSeller_findUserSeller", r -> {
            JsonObject a = r.needUser();
            JsonObject app = byUid(table(s, "sellerApplications"), str(a, "uid"));
            if (app == null) throw new Fail(NONE, "暂无数据");
            return ok(objData(app));
        });
        // userSeller_save (UpdataBusinessLicenseActivity): submit the licence for review (status "0")
        s.on("userSeller_save", r -> {
            JsonObject a = r.needUser();
            String[][] required = {{"url", "请上传营业执照"}, {"name", "请填写联系人姓名"}, {"shopName", "请填写公司名称"},
                    {"phone", "请填写联系电话"}, {"address", "请选择营业地址"}, {"longAlt", "请选择营业地址"},
                    {"floorAddress", "请填写楼号门牌"}, {"bankName", "请填写开户行名称"}, {"bankId", "请填写银行卡号"}};
            for (String[] q : required) if (r.s(q[0]).trim().isEmpty()) throw new Fail(ERROR, q[1]);
            if (!r.s("phone").matches("\\d{11}")) throw new Fail(ERROR, "请正确输入手机号");
            if (!r.s("bankId").matches("\\d{10,20}")) throw new Fail(ERROR, "请输入正确的银行卡号");
            JsonObject app = application(table(s, "sellerApplications"), str(a, "uid"));
            app.addProperty("status", "0");
            app.addProperty("reason", "");
            app.addProperty("contact", r.s("name"));
            app.addProperty("tel", r.s("phone"));
            app.addProperty("name", r.s("shopName"));
            app.addProperty("address", r.s("address"));
            app.addProperty("addressDetail", r.s("floorAddress"));
            app.addProperty("bank", r.s("bankName"));
            app.addProperty("bankCode", r.s("bankId"));
            app.addProperty("longAlt", r.s("longAlt"));
            app.addProperty("img", r.s("url"));
            return ok(null);
        });
        // userSeller_findProviderDetail (JoinServerProviderActivity): status 0 review, 1 approved, 2 rejected,
        // 3 may apply (a member without an application), 4 cannot apply (not a member)
        s.on("userSeller_findProviderDetail", r -> {
            JsonObject a = r.needUser();
            JsonObject app = byUid(table(s, "providerApplications"), str(a, "uid"));
            JsonObject obj = new JsonObject();
            if (app != null) {
                for (String k : new String[]{"status", "name", "tel", "reason"}) obj.addProperty(k, str(app, k));
            } else {
                obj.addProperty("status", isVip(a) ? "3" : "4");
                obj.addProperty("name", "");
                obj.addProperty("tel", "");
                obj.addProperty("reason", "");
            }
            return ok(objData(obj));
        });
        // userSeller_saveProviderDetail (JoinServerProviderActivity): apply (status "0")
        s.on("userSeller_saveProviderDetail", r -> {
            JsonObject a = r.needUser();
            if (!isVip(a)) throw new Fail(ERROR, "开通团长后才能申请");
            if (r.s("name").trim().isEmpty()) throw new Fail(ERROR, "姓名不能为空");
            if (!r.s("phone").matches("1\\d{10}")) throw new Fail(ERROR, "请正确输入手机号");
            JsonObject app = application(table(s, "providerApplications"), str(a, "uid"));
            app.addProperty("name", r.s("name").trim());
            app.addProperty("tel", r.s("phone"));
            app.addProperty("status", "0");
            app.addProperty("reason", "");
            return ok(null);
        });
    }

    /**
     * The pay notification for a membership order (a test's own call): the user's latest unpaid membership order
     * is paid, the user becomes a 团长 with a new invitation code, and the inviter gets the recommendation reward
     * (estimated, dated now). Returns the order number.
     */
    public static synchronized String markVipPaid(StubServer s, String uid) {
        synchronized (s) {
            JsonObject order = null;
            for (JsonElement e : table(s, "vipOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (uid.equals(str(o, "uid")) && "0".equals(str(o, "status"))) order = o;
            }
            if (order == null) throw new IllegalStateException("no unpaid membership order of " + uid);
            order.addProperty("status", "1");
            JsonObject a = s.find("accounts", "uid", uid);
            int max = 100000;
            for (JsonElement e : s.db.getAsJsonArray("accounts")) {
                String c = str(e.getAsJsonObject(), "invitationCode");
                if (c.matches("\\d+")) max = Math.max(max, Integer.parseInt(c));
            }
            a.addProperty("isVip", 1);
            a.addProperty("level", "1");
            a.addProperty("invitationCode", String.valueOf(max + 1));
            a.addProperty("inviter", str(order, "inviter"));
            JsonArray cs = table(s, "commissions");
            JsonObject c = new JsonObject();
            c.addProperty("cid", cs.size() + 1);
            c.addProperty("uid", str(order, "inviter"));
            c.addProperty("source", "推荐收益");
            c.addProperty("title", "推荐" + str(a, "userName") + "开通团长");
            c.addProperty("orderTime", now());
            c.addProperty("status", "1");
            c.addProperty("price", str(s.db.getAsJsonObject("vip"), "recommendReward"));
            cs.add(c);
            return str(order, "orderNo");
        }
    }

    // ---------------------------------------------------------------- helpers

    static boolean isVip(JsonObject a) {
        return "1".equals(str(a, "isVip"));
    }

    static JsonObject needVip(Req r) {
        JsonObject a = r.needUser();
        if (!isVip(a)) throw new Fail(ERROR, "您还不是团长");
        return a;
    }

    static JsonObject account(StubServer s, String uid) {
        if (uid.isEmpty()) return null;
        for (JsonElement e : s.db.getAsJsonArray("accounts")) {
            if (uid.equals(str(e.getAsJsonObject(), "uid"))) return e.getAsJsonObject();
        }
        return null;
    }

    static String levelName(String level) {
        switch (level) {
            case "2":
                return "店主";
            case "3":
                return "服务商";
            default:
                return "团长";
        }
    }

    /** The row of the table whose uid is this one, or null. */
    static JsonObject byUid(JsonArray t, String uid) {
        for (JsonElement e : t) if (uid.equals(str(e.getAsJsonObject(), "uid"))) return e.getAsJsonObject();
        return null;
    }

    /** The user's application in apps to fill (again): a new one, or a rejected one (status "2"); else 201. */
    static JsonObject application(JsonArray apps, String uid) {
        JsonObject app = byUid(apps, uid);
        if (app != null && !"2".equals(str(app, "status"))) throw new Fail(ERROR, "已提交过申请，请勿重复提交");
        if (app == null) {
            app = new JsonObject();
            app.addProperty("uid", uid);
            apps.add(app);
        }
        return app;
    }

    /** The user's saved addresses (db.addresses, kept by the address endpoints). */
    static java.util.List<JsonObject> addresses(StubServer s, String uid) {
        java.util.List<JsonObject> l = new java.util.ArrayList<>();
        for (JsonElement e : table(s, "addresses")) if (uid.equals(str(e.getAsJsonObject(), "uid"))) l.add(e.getAsJsonObject());
        return l;
    }

    static int invitedMembers(StubServer s, String uid) {
        int n = 0;
        for (JsonElement e : s.db.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(str(o, "inviter")) && isVip(o)) n++;
        }
        return n;
    }

    static JsonObject received(StubServer s, String uid, String pid) {
        for (JsonElement e : table(s, "giftReceives")) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(str(o, "uid")) && pid.equals(str(o, "pid"))) return o;
        }
        return null;
    }

    static JsonObject listItem(JsonObject g) {
        JsonObject it = new JsonObject();
        for (String k : new String[]{"pid", "title", "img", "coverImg", "price", "oldPrice"}) it.addProperty(k, str(g, k));
        return it;
    }

    /** The user's commissions, newest first. */
    static java.util.List<JsonObject> commissions(StubServer s, String uid) {
        java.util.List<JsonObject> l = new java.util.ArrayList<>();
        for (JsonElement e : table(s, "commissions")) if (uid.equals(str(e.getAsJsonObject(), "uid"))) l.add(e.getAsJsonObject());
        l.sort((x, y) -> str(y, "orderTime").compareTo(str(x, "orderTime")));
        return l;
    }

    static class Earnings {
        int num;
        double will, got;
    }

    /** Sums the user's commissions whose orderTime starts with the prefix (a day or a month; null: all). */
    static Earnings earnings(StubServer s, String uid, String prefix) {
        Earnings e = new Earnings();
        for (JsonObject c : commissions(s, uid)) {
            if (prefix != null && !str(c, "orderTime").startsWith(prefix)) continue;
            e.num++;
            if ("1".equals(str(c, "status"))) e.will += Double.parseDouble(str(c, "price"));
            else e.got += Double.parseDouble(str(c, "price"));
        }
        return e;
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    static String month(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(c.getTime());
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** WeChat pay parameters for an order (the pay SDK stand-in answers unpaid). */
    static JsonObject weChatObj(String orderNo) {
        JsonObject w = new JsonObject();
        w.addProperty("appid", "");
        w.addProperty("partnerid", "1900000109");
        w.addProperty("prepayid", "wx" + orderNo);
        w.add("package", new JsonPrimitive("Sign=WXPay"));
        // The nonce here is the order number's String.hashCode as unsigned hex, so the same order
        // always gets the same nonce. The sign below is only the uppercase hex hashCode of the
        // prepay id. WeChat Pay instead takes a random nonce and a sign digested with the merchant
        // key over all of these parameters.
        w.addProperty("noncestr", Long.toHexString(orderNo.hashCode() & 0xffffffffL));
        w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        w.addProperty("sign", Integer.toHexString(("wx" + orderNo).hashCode()).toUpperCase(Locale.US));
        return w;
    }
}
