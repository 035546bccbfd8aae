/*
 * Robolectric tests that drive three shop screens against the test server that `ServerTest`
 * provides as `server`, polling with its `waitFor` until the UI reaches each expected state. The
 * screens are the paged product list of a category, the older checkout screen (`OrderActivity`)
 * paying by WeChat or by balance and taking a coupon, and `OrderAgainActivity` paying an unpaid
 * order. The static helpers walk only visible views: `titles` and `collect` read product titles in
 * order, and `shownText` finds a shown text. `olderCheckout` builds a loaded one-item checkout
 * that three tests share, and `weChatAsked` drains the application's started intents looking for a
 * WeChat launch. The `@Before` method resets pay state so each test starts without an earlier
 * test's pay helper or WeChat answer screen.
 */
package com.ellaza.bz.app.UI.Shop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Order.Bean.OrderAgginInfoBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderShopBean;
import com.ellaza.bz.app.UI.Order.OrderActivity;
import com.ellaza.bz.app.UI.Order.OrderAgainActivity;
import com.ellaza.bz.app.UI.Order.SelectCouponActivity;
import com.ellaza.bz.app.pay.util.PayUtils2;
import com.ellaza.bz.app.wxapi.WXPayEntryActivity;
import com.ellaza.bz.server.OrderApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.ellaza.bz.app.UI.Shop.CartCheckoutTest.newestOrder;
import static com.ellaza.bz.app.UI.Shop.CartCheckoutTest.weChatInstalled;
import static com.ellaza.bz.app.UI.Shop.CartCheckoutTest.weChatPayAnswer;
import static com.ellaza.bz.app.UI.Shop.ShopJobsTest.layOut;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.logIn;
import static com.ellaza.bz.app.UI.Shop.ShopJobsTest.open;
import static com.ellaza.bz.app.UI.Shop.ShopJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shopping jobs: a category's products page by page; the older checkout screen and paying an order again. */
@RunWith(RobolectricTestRunner.class)
public class ShopMoreJobsTest extends ServerTest {

    @Before
    public void freshPayState() throws Exception {
        // as a new process has it: no pay helper bound to an earlier application, no earlier WeChat answer
        java.lang.reflect.Field f = PayUtils2.class.getDeclaredField("instance");
        // `getDeclaredField` finds the field whatever its access, and `setAccessible` lets the
        // reflective write pass Java's access check on a non-public field.
        f.setAccessible(true);
        // The first null is the target object, which a static field ignores, and the second null
        // clears the stored helper.
        f.set(null, null);
        ActivityManager.getInstance().deleteActivity(WXPayEntryActivity.class);
    }

    /** The product titles the list shows, in order. */
    static List<String> titles(ViewGroup list) {
        // The list is laid out from its root first, so its rows exist as child views before the
        // walk reads them.
        layOut(list.getRootView());
        List<String> out = new ArrayList<>();
        collect(list, R.id.homeShopTitle, out);
        return out;
    }

    /**
     * Depth-first, parent before children, so titles come out in screen order. A hidden or gone
     * view cuts off its whole subtree, so off-screen rows are not counted. A view carrying `id` is
     * cast to `TextView` and must be one.
     */
    private static void collect(View v, int id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The shown view under root whose text is `text`, or null. */
    static TextView shownText(View root, String text) {
        // Same walk as `collect`, but it stops at the first exact match in depth-first order.
        // Hidden subtrees are never searched, so null also means "present but not shown".
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = shownText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void aCategorysTabListsItsProductsPageByPage() {
        ShopClassfiyListActivity food = open(ShopClassfiyListActivity.class, new Intent()
                .putExtra(ShopClassfiyListActivity.TID_1, "101").putExtra(ShopClassfiyListActivity.TITLE, "美食"));
        ViewGroup list = food.findViewById(R.id.xlistview);
        // the whole category first: its sub-categories' products, 10 a page
        waitFor("the category's first page", () -> titles(list).size() == 10);
        assertEquals("招牌烧鹅", titles(list).get(0));

        AdapterView<?> tabs = food.findViewById(R.id.hListview);
        // The tab strip fills after its own server answer, so the test waits for both entries
        // before it clicks.
        waitFor("the tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 2);
        // Layout creates the tab views, so `getChildAt(1)` is not null when it is clicked.
        layOut(food.getWindow().getDecorView());
        tabs.performItemClick(tabs.getChildAt(1), 1, 1); // 早茶
        waitFor("早茶's first page", () -> titles(list).get(0).equals("冰镇橙汁"));
        assertEquals("[冰镇橙汁, 柠檬茶, 菠萝包, 叉烧包, 虾饺, 肠粉, 艇仔粥, 及第粥, 双皮奶, 姜撞奶]", titles(list).toString());
        // After one page of 10 the footer still offers more, so the end text must be absent.
        assertNull(shownText(list, "哎呀，到底了~"));

        // The tap goes to the parent of the "查看更多" text, the footer bar that holds it.
        tap((View) shownText(list, "查看更多").getParent());
        // 14 is the first page of 10 plus a second page of 4. With fewer than 10 rows the page is
        // the last one, and the footer then swaps "查看更多" for the end text.
        waitFor("page 2", () -> titles(list).size() == 14);
        assertEquals("[杨枝甘露, 凤爪, 蛋挞, 豆浆]", titles(list).subList(10, 14).toString());
        assertTrue(shownText(list, "哎呀，到底了~") != null && shownText(list, "查看更多") == null);

        // a sub-category with nothing in it: the server has none (404), the empty view shows
        ShopClassfiyListActivity beauty = open(ShopClassfiyListActivity.class, new Intent()
                .putExtra(ShopClassfiyListActivity.TID_1, "102").putExtra(ShopClassfiyListActivity.TITLE, "丽人"));
        ViewGroup list2 = beauty.findViewById(R.id.xlistview);
        AdapterView<?> tabs2 = beauty.findViewById(R.id.hListview);
        // Before a tab is chosen, 丽人 as a whole lists 2 products, and its tab strip has 2 entries
        // like 美食.
        waitFor("丽人's products and tabs", () -> titles(list2).size() == 2 && tabs2.getAdapter().getCount() == 2);
        layOut(beauty.getWindow().getDecorView());
        tabs2.performItemClick(tabs2.getChildAt(1), 1, 1); // 美甲
        waitFor("the empty view", () -> beauty.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        // The list itself is emptied, not just covered by the empty view.
        assertEquals(0, titles(list2).size());
    }

    /** The older checkout screen with one 招牌烧鹅 (88.00, 5 at most) of 好味餐厅, its totals loaded. */
    static OrderActivity olderCheckout() {
        // Quantity 1 with a limit of 5 lets later tests step the count up and down. Waiting for "¥
        // 88.00" proves the screen has fetched its prices before the contact fields are typed.
        OrderShopBean item = new OrderShopBean();
        item.setPid("1");
        item.setNum("1");
        item.setXiangouNum("5");
        ArrayList<OrderShopBean> items = new ArrayList<>();
        items.add(item);
        OrderActivity order = open(OrderActivity.class, new Intent().putExtra(OrderActivity.ORDER_SHOP_LIST, items)
                .putExtra(OrderActivity.ORDER_TYPE, "1").putExtra(OrderActivity.STORE_ID, "1"));
        TextView total = order.findViewById(R.id.tv_order_price);
        waitFor("the order", () -> "¥ 88.00".equals(total.getText().toString()));
        ((EditText) order.findViewById(R.id.et_name)).setText("测试用户");
        ((EditText) order.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) order.findViewById(R.id.et_address)).setText("广州市天河区体育西路100号");
        return order;
    }

    @Test
    public void theOlderCheckoutScreenOrdersAndWeChatPays() {
        logIn(server, "13800000000");
        weChatInstalled();
        // The checkout is opened after `logIn` and `weChatInstalled`, so the screen starts with a
        // user and with WeChat available.
        OrderActivity order = olderCheckout();
        TextView total = order.findViewById(R.id.tv_order_price);
        assertEquals("广州市天河区体育西路100号", ((TextView) order.findViewById(R.id.tv_user_address)).getText().toString());

        tap(order.findViewById(R.id.tv_add));
        // ¥ 176.00 = 2 × 88.00, recomputed after the add button raises the count from 1 to 2.
        waitFor("two of them", () -> "¥ 176.00".equals(total.getText().toString()));
        tap(order.findViewById(R.id.tv_submit));
        waitFor("WeChat asked to pay", () -> weChatAsked());
        JsonObject o = newestOrder(server);
        // This reads the order the submit just created.
        assertEquals("1", o.get("status").getAsString()); // unpaid until WeChat's notice
        assertEquals("176.00", o.get("payPrice").getAsString());
        assertEquals(2, o.getAsJsonArray("items").get(0).getAsJsonObject().get("num").getAsInt());

        // The server marks the order paid before WeChat's answer screen is built, as it would be
        // once the payment notice arrives.
        OrderApi.paid(server, o.get("oid").getAsInt());
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayAnswer(0)).setup();
        // Idling the main looper runs the work the answer screen posted; only then has
        // `OrderActivity` started the order list and finished.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(com.ellaza.bz.app.UI.Mine.OrderListActivity.class.getName(),
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertTrue(order.isFinishing());
        assertEquals("5", newestOrder(server).get("status").getAsString());
    }

    @Test
    public void theOlderCheckoutPaysByBalanceOrIsRefusedWhenItDoesNotCover() {
        logIn(server, "13800000000"); // 100.00 on the account
        OrderActivity order = olderCheckout();
        TextView total = order.findViewById(R.id.tv_order_price);
        // Balance is chosen before the count changes, so both submits below pay by balance.
        tap(order.findViewById(R.id.ll_residuePay));
        tap(order.findViewById(R.id.tv_add));
        waitFor("two of them", () -> "¥ 176.00".equals(total.getText().toString()));
        tap(order.findViewById(R.id.tv_submit));
        waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1006, newestOrder(server).get("oid").getAsInt());

        // One item at 88.00 fits the 100.00 balance, which leaves 100.00 − 88.00 = 12.00, as the
        // last assertion checks.
        tap(order.findViewById(R.id.tv_minus));
        waitFor("one again", () -> "¥ 88.00".equals(total.getText().toString()));
        tap(order.findViewById(R.id.tv_submit));
        waitFor("paid", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject o = newestOrder(server);
        assertEquals("5", o.get("status").getAsString());
        assertEquals("余额支付", o.get("payAlias").getAsString());
        assertEquals("12.00", server.find("accounts", "uid", "10001").get("money").getAsString());
    }

    @Test
    public void theOlderCheckoutKeepsTheChosenCouponsLabel() {
        logIn(server, "13800000000");
        CartCheckoutTest.claimCoupon("502"); // 满50减5 of 好味餐厅
        OrderActivity order = olderCheckout();
        // The coupon label turns enabled only once the screen knows of a coupon usable for this
        // store and total.
        waitFor("a usable coupon", () -> order.findViewById(R.id.tv_daijinjuantitle).isEnabled());
        tap(order.findViewById(R.id.tv_daijinjuantitle));
        // Robolectric records started activities but does not launch them, so the test opens the
        // picker from the recorded intent itself.
        Intent toCoupons = shadowOf(order).getNextStartedActivity();
        SelectCouponActivity pick = open(SelectCouponActivity.class, toCoupons);
        AdapterView<?> coupons = pick.findViewById(R.id.xlistview);
        waitFor("the coupons", () -> coupons.getAdapter().getCount() == 1);
        // A null view at position 0 picks the only coupon, and the picker sets its result and
        // finishes.
        coupons.performItemClick(null, 0, 0);
        assertTrue(pick.isFinishing());
        // The picker's result goes back under the intent `OrderActivity` started, so Robolectric
        // matches it to that request.
        shadowOf(order).receiveResult(toCoupons, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        TextView minus = order.findViewById(R.id.tv_discounts_price);
        waitFor("the new totals", () -> "- ¥ 5.00".equals(minus.getText().toString()));
        assertEquals("满50减5", ((TextView) order.findViewById(R.id.tv_daijinjuantitle)).getText().toString());
    }

    @Test
    public void payingAnUnpaidOrderAgain() {
        logIn(server, "13800000000");
        // `deepCopy` keeps these edits off the server's stored order 1001.
        JsonObject unpaid = server.find("orders", "oid", "1001").deepCopy();
        // The bean reads its discount as `minusPrice`, which the stored order keeps as
        // `couponsPrice`, and the balance as `money`.
        unpaid.addProperty("minusPrice", unpaid.get("couponsPrice").getAsString());
        unpaid.addProperty("money", "100.00");
        OrderAgginInfoBean bean = new Gson().fromJson(unpaid, OrderAgginInfoBean.class);
        ActivityController<OrderAgainActivity> c = Robolectric.buildActivity(OrderAgainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderAgainActivity.class).putExtra(OrderAgainActivity.ORDER_DADA, bean)).setup();
        OrderAgainActivity again = c.get();
        assertEquals("¥ 128.00", ((TextView) again.findViewById(R.id.tv_finish_price)).getText().toString());
        assertEquals("广州市天河区体育西路100号", ((TextView) again.findViewById(R.id.tv_user_address)).getText().toString());

        // no WeChat on the phone: nothing is paid
        tap(again.findViewById(R.id.tv_submit));
        waitFor("the answer", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.find("orders", "oid", "1001").get("status").getAsString());

        weChatInstalled();
        tap(again.findViewById(R.id.tv_submit));
        waitFor("WeChat asked to pay", () -> weChatAsked());
        OrderApi.paid(server, 1001);
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayAnswer(0)).setup();
        // Pause then resume mimics returning from WeChat; the toast and next screen asserted below
        // are reached only after this return.
        c.pause().resume(); // back from WeChat
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(com.ellaza.bz.app.UI.Store.StoreCouponListActivity.class.getName(), next.getComponent().getClassName());
        // After payment the screen moves on to the coupon centre of the order's store, sid 1, and
        // finishes.
        assertEquals("1", next.getStringExtra("STORE_SID"));
        assertTrue(again.isFinishing());
        assertEquals("5", server.find("orders", "oid", "1001").get("status").getAsString());
    }

    /**
     * Every queued started intent is consumed, so a later call sees only launches that happen
     * after this one. Intents with no component are skipped, and any one aimed at package
     * "com.tencent.mm" makes the result true.
     */
    static boolean weChatAsked() {
        boolean asked = false;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) asked = true;
        }
        return asked;
    }
}
