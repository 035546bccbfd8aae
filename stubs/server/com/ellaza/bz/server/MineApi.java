/*
 * Stand-in server (see StubServer): the "Mine" endpoints — the address book and the two-slot addresses,
 * the balance and withdrawals (cash_*), transfer recharges with their voucher, the funds detail, and the
 * theme colours (param_colorAndTarbar).
 *
 * Tables (seed.json): addresses {aid, uid, userName, cellPhone, address, isDef "1"/"0"} (also read by the
 * order and gift endpoints), myAddresses {aid, uid, addressType "1" large / "2" small, userName, cellPhone,
 * address}, withdrawals {cid, uid, way "1" WeChat / "2" bank card, money, time, status "0" under review /
 * "1" paid / "2" rejected (refunded), bankName, accountName, cardNo, realName}, recharges {rid, uid, title,
 * money, date, status "0" under review / "1" credited / "2" refused, reason, imgUrl}, rechargeAccount
 * {accountName, bankName, bankNo}, appTheme (the AppConfig field names MyApp.initConfigColor reads).
 * The balance is the account's `money`; withdrawing needs the account's WeChat (`openid`, see AccountApi).
 * Reviews are the back office's: only a test's own call (reviewWithdrawal, reviewRecharge) decides them.
 */
package com.ellaza.bz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.ellaza.bz.server.StubServer.*;

public class MineApi {

    static void register(StubServer s) {
        addresses(s);
        myAddresses(s);
        cash(s);
        recharge(s);
        // user_tradeDetail (ZiJinMingXiActivity): the balance's ins and outs, newest first, 10 a page from 1
        s.on("user_tradeDetail", r -> {
            JsonObject u = r.needUser();
            return ok(page(trades(s, str(u, "uid")), r.i("pageIndex", 1), 10));
        });
        // param_colorAndTarbar (MyApp.initConfigColor): the theme colours and tab / menu icons
        s.on("param_colorAndTarbar", r -> ok(s.db.getAsJsonObject("appTheme")));
    }

    // ---------------------------------------------------------------- address book

    private static void addresses(StubServer s) {
        // address_list (MemberAddress_MineActivity, MemberAddressActivity; EditAdressActivity with its aid):
        // the user's addresses, the default first; with an aid only that one
        s.on("address_list", r -> {
            JsonObject u = r.needUser();
            JsonArray items = new JsonArray();
            for (JsonObject a : book(s, str(u, "uid"))) {
                if (r.s("aid").isEmpty() || r.s("aid").equals(str(a, "aid"))) items.add(a);
            }
            if (!r.s("aid").isEmpty() && items.size() == 0) throw new Fail(ERROR, "地址不存在");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("total", items.size());
            d.put("items", items);
            return ok(d);
        });
        // address_save (AddAdressActivity): a new address; the first one, or one marked so, is the default
        s.on("address_save", r -> {
            JsonObject u = r.needUser();
            checkAddress(r);
            String uid = str(u, "uid");
            JsonObject a = new JsonObject();
            a.addProperty("aid", nextAid(s));
            a.addProperty("uid", uid);
            fillAddress(a, r);
            boolean def = "1".equals(r.s("isDef")) || book(s, uid).isEmpty();
            a.addProperty("isDef", "0");
            table(s, "addresses").add(a);
            if (def) makeDefault(s, uid, a);
            return msg(ok(null), "保存成功");
        });
        // address_edit (EditAdressActivity): change one of the user's addresses
        s.on("address_edit", r -> {
            JsonObject u = r.needUser();
            JsonObject a = ownAddress(s, u, r.s("aid"));
            checkAddress(r);
            fillAddress(a, r);
            if ("1".equals(r.s("isDef"))) makeDefault(s, str(u, "uid"), a);
            return msg(ok(null), "保存成功");
        });
        // address_del (MemberAddress_MineActivity, MemberAddressActivity): delete one; if it was the default,
        // the first one left becomes the default
        s.on("address_del", r -> {
            JsonObject u = r.needUser();
            JsonObject a = ownAddress(s, u, r.s("aid"));
            table(s, "addresses").remove(a);
            List<JsonObject> left = book(s, str(u, "uid"));
            if ("1".equals(str(a, "isDef")) && !left.isEmpty()) makeDefault(s, str(u, "uid"), left.get(0));
            return msg(ok(null), "删除成功");
        });
        // address_modifyDef (MemberAddress_MineActivity, MemberAddressActivity): make one the default
        s.on("address_modifyDef", r -> {
            JsonObject u = r.needUser();
            makeDefault(s, str(u, "uid"), ownAddress(s, u, r.s("aid")));
            return msg(ok(null), "设置成功");
        });
    }

    private static void checkAddress(Req r) {
        if (r.s("userName").trim().isEmpty()) throw new Fail(ERROR, "请输入收货人姓名");
        if (!r.s("cellPhone").trim().matches("1\\d{10}")) throw new Fail(ERROR, "请输入正确的手机号码");
        if (r.s("address").trim().isEmpty()) throw new Fail(ERROR, "请输入详细地址");
    }

    private static void fillAddress(JsonObject a, Req r) {
        a.addProperty("userName", r.s("userName").trim());
        a.addProperty("cellPhone", r.s("cellPhone").trim());
        a.addProperty("address", r.s("address").trim());
    }

    /** The user's addresses, the default first, then in the order they were added. */
    static List<JsonObject> book(StubServer s, String uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table(s, "addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!uid.equals(str(a, "uid"))) continue;
            if ("1".equals(str(a, "isDef"))) l.add(0, a);
            else l.add(a);
        }
        return l;
    }

    private static JsonObject ownAddress(StubServer s, JsonObject u, String aid) {
        for (JsonObject a : book(s, str(u, "uid"))) if (aid.equals(str(a, "aid"))) return a;
        throw new Fail(ERROR, "地址不存在");
    }

    private static void makeDefault(StubServer s, String uid, JsonObject def) {
        for (JsonObject a : book(s, uid)) a.addProperty("isDef", a == def ? "1" : "0");
    }

    private static int nextAid(StubServer s) {
        int max = 0;
        for (String t : new String[]{"addresses", "myAddresses"}) {
            for (JsonElement e : table(s, t)) max = Math.max(max, e.getAsJsonObject().get("aid").getAsInt());
        }
        return max + 1;
    }

    // ---------------------------------------------------------------- two-slot addresses (UI.Mine)

    private static void myAddresses(StubServer s) {
        // loadAddress (address_list2, MyAddressActivity): the large-item and the small-item address (empty fields when unset)
        s.on("address_list2", r -> {
            JsonObject u = r.needUser();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("maxAddress", slot(s, str(u, "uid"), "1"));
            d.put("miniAddress", slot(s, str(u, "uid"), "2"));
            return ok(d);
        });
        // loadSaveAddress (address_save2, EditAddressActivity): set the address of slot addressType
        s.on("address_save2", r -> {
            JsonObject u = r.needUser();
            String type = r.s("addressType");
            if (!"1".equals(type) && !"2".equals(type)) throw new Fail(ERROR, "地址类型错误");
            checkAddress(r);
            JsonObject a = null;
            for (JsonElement e : table(s, "myAddresses")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "uid").equals(str(u, "uid")) && type.equals(str(o, "addressType"))) a = o;
            }
            if (a == null) {
                a = new JsonObject();
                a.addProperty("aid", String.valueOf(nextAid(s)));
                a.addProperty("uid", str(u, "uid"));
                a.addProperty("addressType", type);
                table(s, "myAddresses").add(a);
            } else if (!r.s("aid").isEmpty() && !r.s("aid").equals(str(a, "aid"))) {
                throw new Fail(ERROR, "地址不存在");
            }
            fillAddress(a, r);
            return msg(ok(null), "保存成功");
        });
    }

    private static JsonObject slot(StubServer s, String uid, String type) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"aid", "userName", "cellPhone", "address"}) out.addProperty(k, "");
        for (JsonElement e : table(s, "myAddresses")) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(str(o, "uid")) && type.equals(str(o, "addressType"))) {
                for (String k : new String[]{"aid", "userName", "cellPhone", "address"}) out.addProperty(k, str(o, k));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- balance and withdrawals

    private static void cash(StubServer s) {
        // baseData_money (MyTixianActivity): the balance
        s.on("baseData_money", r -> {
            JsonObject u = r.needUser();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("money", money(balance(u)));
            return ok(d);
        });
        // cash_Submitmini (cash_submitMini, MyTixianActivity): withdraw to the bound WeChat; the amount leaves
        // the balance at once and waits for review
        s.on("cash_submitMini", r -> {
            JsonObject u = r.needUser();
            if (str(u, "openid").isEmpty()) throw new Fail(ERROR, "请先绑定微信");
            BigDecimal m = amount(r.s("money"), u, ERROR);
            JsonObject w = withdrawal(s, u, m, "1");
            return msg(ok(w), "提交成功，等待审核");
        });
        // cash_Submit2 (cash_submit2, TixianYhkActivity): withdraw to a bank card. An empty field answers 201
        // (the screen then asks for every field); other refusals answer 203 with their message, which the
        // screen shows as it is.
        s.on("cash_submit2", r -> {
            JsonObject u = r.needUser();
            for (String k : new String[]{"money", "bankName", "accountName", "cardNo", "realName"}) {
                if (r.s(k).trim().isEmpty()) throw new Fail(ERROR, "请填写完整的提现信息");
            }
            if (!r.s("cardNo").trim().matches("\\d{12,19}")) throw new Fail(203, "银行卡号格式不正确");
            BigDecimal m = amount(r.s("money"), u, 203);
            JsonObject w = withdrawal(s, u, m, "2");
            for (String k : new String[]{"bankName", "accountName", "cardNo", "realName"}) w.addProperty(k, r.s(k).trim());
            return msg(ok(w), "提交成功，等待审核");
        });
        // cash_List (cash_list, TixianJiluActivity): my withdrawals, newest first
        s.on("cash_list", r -> {
            JsonObject u = r.needUser();
            JsonArray items = new JsonArray();
            for (JsonElement e : table(s, "withdrawals")) {
                JsonObject w = e.getAsJsonObject();
                if (!str(w, "uid").equals(str(u, "uid"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("cid", str(w, "cid"));
                row.addProperty("status", str(w, "status"));
                row.addProperty("statusTitle", withdrawalTitle(w));
                row.addProperty("time", str(w, "time"));
                row.addProperty("money", str(w, "money"));
                items.add(row);
            }
            return ok(page(newestFirst(items, "time"), Math.max(1, r.i("pageIndex", 1)), 1000));
        });
    }

    private static String withdrawalTitle(JsonObject w) {
        String to = "2".equals(str(w, "way")) ? "银行卡" : "微信";
        switch (str(w, "status")) {
            case "1":
                return "已到账（" + to + "）";
            case "2":
                return "已驳回，已退回余额";
            default:
                return "审核中（" + to + "）";
        }
    }

    /** A withdrawal amount: a number of at least 1 and at most the balance. */
    private static BigDecimal amount(String v, JsonObject u, int code) {
        BigDecimal m;
        try {
            m = new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(code, "提现金额不正确");
        }
        if (m.compareTo(BigDecimal.ONE) < 0) throw new Fail(code, "提现最低一元");
        if (m.compareTo(balance(u)) > 0) throw new Fail(code, "余额不足");
        return m;
    }

    private static JsonObject withdrawal(StubServer s, JsonObject u, BigDecimal m, String way) {
        JsonArray t = table(s, "withdrawals");
        int cid = 1;
        for (JsonElement e : t) cid = Math.max(cid, e.getAsJsonObject().get("cid").getAsInt() + 1);
        JsonObject w = new JsonObject();
        w.addProperty("cid", cid);
        w.addProperty("uid", str(u, "uid"));
        w.addProperty("way", way);
        w.addProperty("money", money(m));
        w.addProperty("time", now());
        w.addProperty("status", "0");
        t.add(w);
        u.addProperty("money", money(balance(u).subtract(m)));
        return w;
    }

    /** The back office's review of a withdrawal (tests only): paid, or rejected and the amount refunded. */
    public static void reviewWithdrawal(StubServer s, int cid, boolean paid) {
        synchronized (s) {
            JsonObject w = s.find("withdrawals", "cid", String.valueOf(cid));
            if (!"0".equals(str(w, "status"))) throw new IllegalStateException("already reviewed");
            w.addProperty("status", paid ? "1" : "2");
            w.addProperty("reviewTime", now());
            if (!paid) {
                JsonObject u = s.find("accounts", "uid", str(w, "uid"));
                u.addProperty("money", money(balance(u).add(new BigDecimal(str(w, "money")))));
            }
        }
    }

    // ---------------------------------------------------------------- recharge by transfer

    private static void recharge(StubServer s) {
        // loadRechargeInfo (recharge_account, RechargeActivity): the account to transfer to
        s.on("recharge_account", r -> {
            r.needUser();
            return ok(s.db.getAsJsonObject("rechargeAccount"));
        });
        // loadRechargeList (recharge_daeList, RechargeActivity): my recharges, newest first, 10 a page from 1
        s.on("recharge_daeList", r -> {
            JsonObject u = r.needUser();
            JsonArray items = new JsonArray();
            for (JsonElement e : table(s, "recharges")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "uid").equals(str(u, "uid"))) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"rid", "title", "money", "date", "status", "reason"}) row.add(k, c.get(k));
                items.add(row);
            }
            return ok(page(newestFirst(items, "date"), r.i("pageIndex", 1), 10));
        });
        // loadSumbitRecharge (recharge_submitDae, RechargeActivity): an amount and the uploaded transfer voucher
        // (file_upload's url), kept for review
        s.on("recharge_submitDae", r -> {
            JsonObject u = r.needUser();
            BigDecimal m;
            try {
                m = new BigDecimal(r.s("money").trim());
            } catch (NumberFormatException e) {
                throw new Fail(ERROR, "请输入充值金额");
            }
            if (m.signum() <= 0) throw new Fail(ERROR, "请输入充值金额");
            String url = r.s("imgUrl");
            int at = url.indexOf("file_view?id=");
            if (at < 0) throw new Fail(ERROR, "请上传转账凭证");
            s.find("uploads", "id", url.substring(at + "file_view?id=".length()));
            JsonArray t = table(s, "recharges");
            int rid = 1;
            for (JsonElement e : t) rid = Math.max(rid, e.getAsJsonObject().get("rid").getAsInt() + 1);
            JsonObject c = new JsonObject();
            c.addProperty("rid", rid);
            c.addProperty("uid", str(u, "uid"));
            c.addProperty("title", "转账充值");
            c.addProperty("money", money(m));
            c.addProperty("date", now());
            c.addProperty("status", "0");
            c.addProperty("reason", "");
            c.addProperty("imgUrl", url);
            t.add(c);
            return msg(ok(null), "提交成功，请等待审核");
        });
    }

    /** The back office's review of a recharge (tests only): credited to the balance, or refused with a reason. */
    public static void reviewRecharge(StubServer s, int rid, boolean credited, String reason) {
        synchronized (s) {
            JsonObject c = s.find("recharges", "rid", String.valueOf(rid));
            if (!"0".equals(str(c, "status"))) throw new IllegalStateException("already reviewed");
            c.addProperty("status", credited ? "1" : "2");
            c.addProperty("reason", credited ? "" : reason);
            c.addProperty("reviewDate", now());
            if (credited) {
                JsonObject u = s.find("accounts", "uid", str(c, "uid"));
                u.addProperty("money", money(balance(u).add(new BigDecimal(str(c, "money")))));
            }
        }
    }

    // ---------------------------------------------------------------- funds detail

    /** What moved the balance: credited recharges, withdrawals (and refunds of rejected ones), orders paid from it. */
    static JsonArray trades(StubServer s, String uid) {
        JsonArray all = new JsonArray();
        for (JsonElement e : table(s, "recharges")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(str(c, "uid")) && "1".equals(str(c, "status"))) {
                all.add(trade("充值", str(c, "reviewDate").isEmpty() ? str(c, "date") : str(c, "reviewDate"), "+" + str(c, "money")));
            }
        }
        for (JsonElement e : table(s, "withdrawals")) {
            JsonObject w = e.getAsJsonObject();
            if (!uid.equals(str(w, "uid"))) continue;
            all.add(trade("2".equals(str(w, "way")) ? "提现到银行卡" : "提现到微信", str(w, "time"), "-" + str(w, "money")));
            if ("2".equals(str(w, "status"))) all.add(trade("提现驳回退回", str(w, "reviewTime"), "+" + str(w, "money")));
        }
        for (JsonElement e : table(s, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(str(o, "uid")) && "10".equals(str(o, "payType"))) {
                all.add(trade("订单支付 " + str(o, "orderNum"), str(o, "createDate"), "-" + str(o, "payPrice")));
            }
        }
        return newestFirst(all, "date");
    }

    private static JsonObject trade(String title, String date, String money) {
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("date", date);
        t.addProperty("money", money);
        return t;
    }

    // ---------------------------------------------------------------- helpers

    static BigDecimal balance(JsonObject u) {
        return decimal(str(u, "money"));
    }

    private static JsonArray newestFirst(JsonArray rows, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : rows) l.add(0, e.getAsJsonObject()); // ties: the later added first
        l.sort((a, b) -> str(b, key).compareTo(str(a, key)));
        JsonArray out = new JsonArray();
        for (JsonObject o : l) out.add(o);
        return out;
    }

    static Map<String, Object> msg(Map<String, Object> answer, String msg) {
        answer.put("msg", msg);
        return answer;
    }
}
