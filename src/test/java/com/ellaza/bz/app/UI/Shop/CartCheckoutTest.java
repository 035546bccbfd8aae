/*
 * Drives the shopping jobs end to end through the app's screens against a test server whose JSON
 * database each test reads and edits directly: the cart tab, checkout from the cart and from a
 * product page, WeChat payment, purchase limits, stock and the login and address checks. Static
 * helpers first put state on the server through the app's own HTTP client (addToCart,
 * claimCoupon), each blocking in waitFor until the success callback has run. cartTab then builds
 * MainActivity and waits until the cart and every recommendation page are in. Tests tap views
 * found by their row text, then check the server's rows (cartLine, newestOrder), toasts and the
 * activities Robolectric records as started.
 */
package com.ellaza.bz.app.UI.Shop;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Launcher.Fragment.MemberAddressActivity;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.UI.Order.OrderReceiveErrorActivity;
import com.ellaza.bz.app.UI.Order.OrderReceiveRightActivity;
import com.ellaza.bz.app.UI.Order.OrderReserveActivity;
import com.ellaza.bz.app.UI.User.AccountTestSupport;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.server.OrderApi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import static com.ellaza.bz.app.UI.Shop.ShopJobsTest.layOut;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.logIn;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.logOut;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.onScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapWord;
import static com.ellaza.bz.app.UI.Shop.ShopJobsTest.open;
import static com.ellaza.bz.app.UI.Shop.ShopJobsTest.screen;
import static com.ellaza.bz.app.UI.Shop.ShopJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shopping jobs: the cart tab, checkout (from the cart and "buy now") and WeChat payment. */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest extends ServerTest {
    /**
     * Runs before every test so each one starts from the process state ShopJobsTest.freshProcess
     * sets up; cartTab calls it again after choosing the city.
     */
    @org.junit.Before
    public void newProcess() {
        ShopJobsTest.freshProcess();
    }

    /** Puts one piece of a product in the server cart, as a product page's "add to cart" does. */
    static void addToCart(String pid) {
        // Set only by onSuccess; waitFor polls it, so the helper returns only after the server has
        // answered the add, and a failed request leaves it false so the wait labelled "the cart
        // add" never succeeds.
        AtomicBoolean done = new AtomicBoolean();
        // Each call adds one piece, so calling it twice for the same pid gives a cart line of two;
        // the checkout test relies on this for its 2 × 招牌烧鹅.
        AsyncHttpClientUtil.getInstance(RuntimeEnvironment.getApplication()).cart_addSub(pid, "1",
                new DefaultAsyncCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(String s) {
                        done.set(true);
                    }
                });
        // Blocks the test thread until the callback has flipped the flag; the label names this
        // step in waitFor.
        waitFor("the cart add", done::get);
    }

    /** Claims a store coupon, as a store page's 领取 does. */
    static void claimCoupon(String couponsId) {
        AtomicBoolean done = new AtomicBoolean();
        // Same pattern as addToCart: the claim goes through the app's client, and the test blocks
        // until onSuccess has marked the coupon as received.
        AsyncHttpClientUtil.getInstance(RuntimeEnvironment.getApplication()).loadGetReceive(couponsId,
                new DefaultAsyncCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(String s) {
                        done.set(true);
                    }
                });
        waitFor("the coupon claim", done::get);
    }

    /** The main screen on its cart tab, with the cart and the recommendations loaded. */
    static MainActivity cartTab() {
        // The city id is set before the activity is built, because the recommendations under the
        // cart are loaded for this city.
        AppConfig.cid = "1"; // the city picked on the home screen (广州市)
        ShopJobsTest.freshProcess();
        // setup() runs the activity through create, start, resume and visible, so the tabs exist
        // and can be tapped at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.Btn_tab_list));
        // The wait needs both the cart RecyclerView and at least one item of type 2 in its
        // adapter, so an empty cart never satisfies it; only call cartTab after something has been
        // added.
        waitFor("the cart", () -> {
            if (main.findViewById(R.id.rcv_cart) == null) return false;
            for (com.ellaza.bz.app.UI.Cart.CartItem item : ((com.ellaza.bz.app.UI.Cart.CartItemAdapter) cart(main).getAdapter()).getData()) {
                if (item.getItemType() == 2) return true; // a product row
            }
            return false;
        });
        cart(main).setItemAnimator(null); // animations off (a changed row is otherwise shown twice while it animates)
        // scrolled to the end: the recommendations below the cart page in, 6 at a time, up to the city's 20 products
        waitFor("all recommendation pages", () -> {
            // The window is laid out again on every poll so that rows added by each newly loaded
            // page are measured and shown before the text is read.
            layOut(main.getWindow().getDecorView());
            int n = 0;
            for (com.ellaza.bz.app.UI.Cart.CartItem item : ((com.ellaza.bz.app.UI.Cart.CartItemAdapter) cart(main).getAdapter()).getData()) {
                if (item.getItemType() == 6) n++;
            }
            // Both conditions are needed: with 20 products in pages of 6 the list fills as 6, 12,
            // 18, 20, and only the end text shows that no fifth request is still pending.
            return n == 20 && screen(main).contains("没有更多数据了");
        });
        return main;
    }

    /** The shown row of a RecyclerView or list whose view `id` reads `text`, or null. */
    static View row(ViewGroup list, int id, String text) {
        // Only children the list currently has attached are searched, so a row scrolled out of
        // view is reported as null, just like a row that does not exist; the text must match
        // exactly.
        layOut(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            View t = r.findViewById(id);
            if (t instanceof TextView && text.equals(((TextView) t).getText().toString())) return r;
        }
        return null;
    }

    static RecyclerView cart(MainActivity main) {
        return main.findViewById(R.id.rcv_cart);
    }

    static String badge(MainActivity main) {
        TextView b = main.findViewById(R.id.main_list_num);
        // A hidden badge reads as "", which is what the tests compare against for an empty cart.
        return b.getVisibility() == View.VISIBLE ? b.getText().toString() : "";
    }

    JsonObject cartLine(String pid) {
        // Looks straight in the server's "carts" array and returns the first line with this pid,
        // matching on pid alone; null means the line was deleted or bought.
        for (JsonElement e : server.db().getAsJsonArray("carts")) {
            if (pid.equals(e.getAsJsonObject().get("pid").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void cartTabChangesQuantitiesTicksAndDeletesWithTheBadgeFollowing() {
        // Three single pieces put the badge at "3"; it follows the number of pieces, so + on 招牌烧鹅
        // gives 2 + 1 + 1 = 4 and deleting the one 鲜榨橙汁 brings it back to 3.
        logIn(server, "13800000000");
        addToCart("1");
        addToCart("2");
        addToCart("6");
        MainActivity main = cartTab();
        waitFor("the badge", () -> "3".equals(badge(main)));
        waitFor("recommendations", () -> screen(main).contains("猜你喜欢"));
        String shown = screen(main);
        // Each store name must come before its product, so the cart shows its lines grouped under
        // their stores in this order.
        assertTrue(shown, shown.indexOf("好味餐厅") < shown.indexOf("招牌烧鹅") && shown.indexOf("招牌烧鹅") < shown.indexOf("丽人美发")
                && shown.indexOf("丽人美发") < shown.indexOf("洗护套餐"));

        // + on 招牌烧鹅
        tap(row(cart(main), R.id.tv_title, "招牌烧鹅").findViewById(R.id.tv_up));
        // The wait checks both the server's num and the badge, since the screen and the server are
        // updated by separate steps.
        waitFor("two of them", () -> cartLine("1").get("num").getAsInt() == 2 && "4".equals(badge(main)));
        assertEquals("2", ((EditText) row(cart(main), R.id.tv_title, "招牌烧鹅").findViewById(R.id.et_num)).getText().toString());

        // − on 鲜榨橙汁 (one piece) asks to delete it
        tap(row(cart(main), R.id.tv_title, "鲜榨橙汁").findViewById(R.id.tv_down));
        // Pressing − at one piece does not go to zero; it opens the confirmation overlay, and
        // tv_true confirms the delete.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_backdialog).getVisibility());
        tap(main.findViewById(R.id.tv_true));
        waitFor("deleted", () -> cartLine("2") == null && row(cart(main), R.id.tv_title, "鲜榨橙汁") == null);
        waitFor("the badge after the delete", () -> "3".equals(badge(main)));

        // untick 招牌烧鹅, then tick the whole store again
        tap(row(cart(main), R.id.tv_title, "招牌烧鹅").findViewById(R.id.ll_select));
        waitFor("unticked", () -> !row(cart(main), R.id.tv_title, "招牌烧鹅").findViewById(R.id.ll_select).isSelected());
        // The server keeps the tick as the string "0" or "1", so it is compared as a string.
        assertEquals("0", cartLine("1").get("isCheck").getAsString());
        View bottom = null;
        // The bottom bar is one of the RecyclerView's rows, so it is found by scanning the
        // attached children for ll_all_select after a fresh layout; assertNotNull fails if that
        // row is not on screen.
        layOut(main.getWindow().getDecorView());
        for (int i = 0; i < cart(main).getChildCount(); i++) {
            if (cart(main).getChildAt(i).findViewById(R.id.ll_all_select) != null) {
                bottom = cart(main).getChildAt(i);
                break;
            }
        }
        assertNotNull(bottom);
        tap(bottom.findViewById(R.id.ll_all_select));
        waitFor("ticked again", () -> "1".equals(cartLine("1").get("isCheck").getAsString())
                && row(cart(main), R.id.tv_title, "招牌烧鹅").findViewById(R.id.ll_select).isSelected());
    }

    @Test
    public void checkoutFromTheCartWithAnotherAddressAndACouponEndsUnpaidWhenWeChatDoesNotPay() {
        logIn(server, "13800000000");
        // The coupon is claimed before the cart is loaded, which is why the order screen later
        // reports "1张可用".
        claimCoupon("501"); // 满100减20 of 好味餐厅
        addToCart("1");
        // Two pieces of product 1 at ¥88.00 plus one 鲜榨橙汁 at ¥20.00 give the ¥196.00 asserted on
        // the order screen.
        addToCart("1");
        addToCart("2");
        MainActivity main = cartTab();
        View bottom = null;
        layOut(main.getWindow().getDecorView());
        for (int i = 0; i < cart(main).getChildCount(); i++) {
            if (cart(main).getChildAt(i).findViewById(R.id.tv_ok) != null) {
                bottom = cart(main).getChildAt(i);
                break;
            }
        }
        tap(bottom.findViewById(R.id.tv_ok));
        waitFor("the order screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the recorded intent, so the same intent is not found by
        // a later peek.
        Intent toReserve = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderReserveActivity.class.getName(), toReserve.getComponent().getClassName());
        // Only the items of store 1 are in the cart, and the order screen is opened for that
        // store.
        assertEquals("1", toReserve.getStringExtra("STORE_ID"));

        OrderReserveActivity reserve = open(OrderReserveActivity.class, toReserve);
        String shown = screen(reserve);
        assertTrue(shown, shown.contains("测试用户") && shown.contains("广州市天河区体育西路100号") && shown.contains("好味餐厅"));
        assertEquals("¥ 196.00", ((TextView) reserve.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("1张可用", ((TextView) reserve.findViewById(R.id.tv_redbagNum)).getText().toString());

        // another address
        tap(reserve.findViewById(R.id.ll_address_yes));
        // Taking the intent here both checks that the address picker was asked for and keeps it
        // for the receiveResult call below.
        Intent toAddresses = shadowOf(reserve).getNextStartedActivity();
        MemberAddressActivity addresses = open(MemberAddressActivity.class, toAddresses);
        RecyclerView list = addresses.findViewById(R.id.rv_list);
        waitFor("the addresses", () -> row(list, R.id.tv_address, "广州市越秀区北京路20号") != null);
        View other = row(list, R.id.tv_address, "广州市越秀区北京路20号");
        tap(other.findViewById(R.id.onclick_item));
        assertTrue(addresses.isFinishing());
        // Robolectric does not pass results between activities built separately, so the picker's
        // result code and intent are handed back to the order screen by hand.
        shadowOf(reserve).receiveResult(toAddresses, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("广州市越秀区北京路20号", ((TextView) reserve.findViewById(R.id.tv_address)).getText().toString());

        // the coupon
        tap(reserve.findViewById(R.id.ll_redbagPrice));
        Dialog packs = ShadowDialog.getLatestDialog();
        ListView usable = packs.findViewById(R.id.use_xlistview);
        layOut(packs.getWindow().getDecorView());
        View coupon = null;
        for (int i = 0; i < usable.getChildCount(); i++) {
            // The loop has no break, so the last matching row in the coupon dialog is the one that
            // gets tapped.
            if (usable.getChildAt(i).findViewById(R.id.ll_bg) != null) coupon = usable.getChildAt(i);
        }
        tap(coupon.findViewById(R.id.ll_bg));
        tap(packs.findViewById(R.id.tv_submit));
        waitFor("the new totals", () -> "- ¥ 20.00".equals(((TextView) reserve.findViewById(R.id.tv_minusPrice)).getText().toString()));
        // The amount due is split over two views: 196 − 20 = 176 gives "176" and ".00".
        assertEquals("176", ((TextView) reserve.findViewById(R.id.tv_uPrice1)).getText().toString());
        assertEquals(".00", ((TextView) reserve.findViewById(R.id.tv_uPrice2)).getText().toString());

        // picked up at the store, paid by WeChat (the default)
        tap(reserve.findViewById(R.id.ll_ddzq));
        tap(reserve.findViewById(R.id.tv_submit));
        waitFor("the pay result", () -> shadowOf(reserve).peekNextStartedActivity() != null);
        // With no WeChat package registered in this test, the app shows the install toast and
        // opens the error screen, but the order has already been created.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderReceiveErrorActivity.class.getName(), shadowOf(reserve).getNextStartedActivity().getComponent().getClassName());

        // The order stays at status "1" with the totals the screen showed, and the bought lines
        // are already removed from the cart even though nothing was paid.
        JsonObject order = newestOrder(server);
        assertEquals("1", order.get("status").getAsString());
        assertEquals("广州市越秀区北京路20号", order.get("address").getAsString());
        assertEquals("到店自取", order.get("disMode").getAsString());
        assertEquals("196.00", order.get("totalPrice").getAsString());
        assertEquals("20.00", order.get("couponsPrice").getAsString());
        assertEquals("176.00", order.get("payPrice").getAsString());
        assertNull("bought items leave the cart", cartLine("1"));
        assertNull(cartLine("2"));
        // Checks the claim row of user 10001 for coupon 501; if no such row exists the loop
        // asserts nothing.
        for (JsonElement e : server.db().getAsJsonArray("couponReceives")) {
            JsonObject c = e.getAsJsonObject();
            if ("10001".equals(c.get("uid").getAsString()) && "501".equals(c.get("couponsId").getAsString())) {
                assertEquals("used", "1", c.get("status").getAsString());
            }
        }
    }

    @Test
    public void buyNowPaysByWeChatAndThePaidOrderShowsTheSuccessPage() {
        logIn(server, "13800000000");
        // Without this the pay request could not be handed to WeChat, which is the path the
        // previous test takes.
        weChatInstalled();
        ShopDetails2_Activity d = open(ShopDetails2_Activity.class, new Intent().putExtra("SHOP_PID", "2"));
        waitFor("detail", () -> screen(d).contains("鲜榨橙汁"));
        tap(d.findViewById(R.id.tv_goBuy4));
        waitFor("the order screen", () -> shadowOf(d).peekNextStartedActivity() != null);
        OrderReserveActivity reserve = open(OrderReserveActivity.class, shadowOf(d).getNextStartedActivity());
        // Buy now on product 2 orders one piece, so the total is that product's ¥20.00.
        assertEquals("¥ 20.00", ((TextView) reserve.findViewById(R.id.tv_price)).getText().toString());
        tap(reserve.findViewById(R.id.tv_submit));
        Intent[] asked = {null};
        waitFor("WeChat asked to pay", () -> {
            // Drains every intent the application has started and keeps the last one aimed at the
            // com.tencent.mm package, because the app's own screens are started on the same queue.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if ("com.tencent.mm".equals(i.getComponent().getPackageName())) asked[0] = i; // (the app's own screens pass by)
            }
            return asked[0] != null;
        });
        JsonObject order = newestOrder(server);
        assertEquals(1007, order.get("oid").getAsInt());
        assertEquals("1", order.get("status").getAsString());
        assertEquals("20.00", order.get("payPrice").getAsString());
        // While WeChat has not answered, the order screen must not have opened any result screen.
        assertNull("no result before WeChat answers", shadowOf(reserve).getNextStartedActivity());

        // WeChat's payment notice reaches the server (the test's own call), and WeChat answers the app
        OrderApi.paid(server, order.get("oid").getAsInt());
        // errCode 0 is the success answer; building the entry activity delivers it to the app as
        // WeChat would.
        Robolectric.buildActivity(com.ellaza.bz.app.wxapi.WXPayEntryActivity.class, weChatPayAnswer(0)).setup();
        // Runs the work that the entry activity posted to the main looper, so the order screen can
        // react before the assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(OrderReceiveRightActivity.class.getName(), shadowOf(reserve).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reserve.isFinishing());
        // Payment moves the order from status "1" to "5".
        assertEquals("5", newestOrder(server).get("status").getAsString());
    }

    @Test
    public void cartKeepsToTheLimitAndTheStockAndAClearedCartLeadsHome() {
        logIn(server, "13800000000");
        // Five pieces reach the limit, so the next + is refused with the limit toast and num stays
        // at 5.
        for (int i = 0; i < 5; i++) addToCart("1"); // 招牌烧鹅: at most five an order
        addToCart("2");
        // Stock is cut after the line was added, so the cart still holds one piece but + is
        // refused with "库存不足".
        server.find("products", "pid", "2").addProperty("inventory", 1); // one 鲜榨橙汁 left meanwhile
        MainActivity main = cartTab();

        tap(row(cart(main), R.id.tv_title, "招牌烧鹅").findViewById(R.id.tv_up));
        assertEquals("每单限购5个", ShadowToast.getTextOfLatestToast());
        tap(row(cart(main), R.id.tv_title, "鲜榨橙汁").findViewById(R.id.tv_up));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(5, cartLine("1").get("num").getAsInt());
        assertEquals(1, cartLine("2").get("num").getAsInt());

        // the row's delete menu asks first; "取消" keeps it
        tap(row(cart(main), R.id.tv_title, "鲜榨橙汁").findViewById(R.id.right_menu_1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_backdialog).getVisibility());
        tap(main.findViewById(R.id.tv_no));
        assertEquals(View.GONE, main.findViewById(R.id.rl_backdialog).getVisibility());
        assertNotNull(cartLine("2"));

        // 清空 empties the cart after a confirmation; the empty cart leads back to the home tab
        View cartView = com.ellaza.bz.app.UI.Launcher.Fragment.CartFragment.intanse.getView();
        tap(cartView.findViewById(R.id.Nav_right_1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_my_dialog_ok));
        waitFor("the empty cart", () -> row(cart(main), R.id.tv_goto, "去逛逛") != null);
        assertNull(cartLine("1"));
        waitFor("no badge", () -> "".equals(badge(main)));
        // The empty cart's 去逛逛 row switches MainActivity back to the home tab, index 0.
        tap(row(cart(main), R.id.tv_goto, "去逛逛").findViewById(R.id.tv_goto));
        assertEquals(0, MainActivity.getmPrevious());
        assertTrue(main.findViewById(R.id.Btn_tab_home).isSelected());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkoutNeedsALoginAnAddressAndItemsStillOnSale() {
        // Logged out, buy now goes to LoginActivity instead of the order screen.
        logOut();
        ShopDetails2_Activity d = open(ShopDetails2_Activity.class, new Intent().putExtra("SHOP_PID", "2"));
        waitFor("detail", () -> screen(d).contains("鲜榨橙汁"));
        tap(d.findViewById(R.id.tv_goBuy4));
        assertEquals(com.ellaza.bz.app.UI.User.LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        // sold out since it went into the cart: the server's message, no order screen
        logIn(server, "13800000000");
        addToCart("2");
        // The product is sold out after it went into the cart, so checkout gets the server's
        // sold-out message, and no order screen may be started.
        server.find("products", "pid", "2").addProperty("inventory", 0);
        MainActivity main = cartTab();
        View bottom = null;
        layOut(main.getWindow().getDecorView());
        for (int i = 0; i < cart(main).getChildCount(); i++) {
            if (cart(main).getChildAt(i).findViewById(R.id.tv_ok) != null) bottom = cart(main).getChildAt(i);
        }
        tap(bottom.findViewById(R.id.tv_ok));
        waitFor("the answer", () -> "鲜榨橙汁已售罄".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(main).getNextStartedActivity();
        // A different activity may have been started, but it must not be the order screen.
        assertTrue(next == null || !OrderReserveActivity.class.getName().equals(next.getComponent().getClassName()));

        // a user without an address: the order screen asks for one and sends nothing
        server.find("products", "pid", "2").addProperty("inventory", 200);
        // This second account has no saved address, so the order screen hides the name row and
        // refuses to submit.
        logIn(server, "13900000001");
        ShopDetails2_Activity d2 = open(ShopDetails2_Activity.class, new Intent().putExtra("SHOP_PID", "2"));
        waitFor("detail", () -> screen(d2).contains("鲜榨橙汁"));
        tap(d2.findViewById(R.id.tv_goBuy4));
        waitFor("the order screen", () -> shadowOf(d2).peekNextStartedActivity() != null);
        OrderReserveActivity reserve = open(OrderReserveActivity.class, shadowOf(d2).getNextStartedActivity());
        assertFalse(onScreen(reserve.findViewById(R.id.tv_usename)));
        // Order count before submitting; it must be unchanged after 提交订单, and the screen stays
        // open.
        int orders = server.db().getAsJsonArray("orders").size();
        tapWord(reserve, "提交订单");
        waitFor("nothing sent", () -> true);
        assertEquals(orders, server.db().getAsJsonArray("orders").size());
        assertFalse(reserve.isFinishing());
        tapWord(reserve, "添加收货地址");
        // With no address chosen, the address screen is opened with THIS_SELECT_AID "-1".
        assertEquals("-1", shadowOf(reserve).getNextStartedActivityForResult().intent.getStringExtra("THIS_SELECT_AID"));
    }

    static JsonObject newestOrder(com.ellaza.bz.server.StubServer server) {
        JsonObject last = null;
        // Picks the order with the highest oid rather than the last in the array; returns null if
        // there are no orders.
        for (JsonElement e : server.db().getAsJsonArray("orders")) {
            if (last == null || e.getAsJsonObject().get("oid").getAsInt() > last.get("oid").getAsInt()) last = e.getAsJsonObject();
        }
        return last;
    }

    /** WeChat on the device (the pay request can be handed to it). */
    static void weChatInstalled() {
        // Registers with Robolectric's package manager a com.tencent.mm package whose metadata
        // names a pay entry class, so the app finds WeChat installed.
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.mm";
        p.applicationInfo = new android.content.pm.ApplicationInfo();
        p.applicationInfo.packageName = "com.tencent.mm";
        p.applicationInfo.metaData = new Bundle();
        p.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** WeChat's answer to a pay request, as WeChat hands it to the app's wxapi.WXPayEntryActivity. */
    static Intent weChatPayAnswer(int errCode) {
        // Builds a PayResp with the given errCode and packs it, together with the app id and the
        // pay command, into the intent that opens the app's WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return AccountTestSupport.wechatAnswer(resp, "wx0000000000shop", com.ellaza.bz.app.wxapi.WXPayEntryActivity.class, ConstantsAPI.COMMAND_PAY_BY_WX);
    }
}
