/*
 * Runs the older cart tab, checkout and payment, flash sale detail and water card flows against
 * the stub server, each screen started with the intent its caller builds. It also holds the
 * helpers that OldCheckoutRulesTest and OldAddressTest import. Setup empties the local cart and
 * clears the HTTP client singleton, then inCart, inGuangzhou and claimed seed the cart, the stored
 * city and the user's coupons. checkedOut drives the standalone cart screen to the confirm-order
 * intent, while next, row and shownRow read what a screen started or shows, waiting through
 * waitFor where server answers arrive later.
 */
package com.ellaza.bz.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.bean.CartItemBean;
import com.ellaza.bz.app.bean.CityBean;
import com.ellaza.bz.app.bean.EcomCartBean;
import com.ellaza.bz.app.bean.PaySuccBean;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.ecommerce.activity.CartActivity;
import com.ellaza.bz.app.ecommerce.activity.EcomPayActivity;
import com.ellaza.bz.app.fragment.CartFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.order.pay.OrderNewCommActivity;
import com.ellaza.bz.app.order.pay.PaySuccActivity;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.water.WaterListActivity;
import com.ellaza.bz.app.water.WaterPayActivity;
import com.ellaza.bz.app.water.WaterProDetailActivity;
import com.ellaza.bz.app.wheelview.WheelView;
import com.ellaza.bz.server.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.drag;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.onScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapOnScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.text;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older cart tab, checkout and pay, flash sale and water card, each started as its callers start it. */
@RunWith(RobolectricTestRunner.class)
public class OldCheckoutTest extends ServerTest {

    @Before
    public void emptyCart() throws Exception {
        // The cart database and the client singleton both outlive a test, so both are reset here.
        DBManager.getInstance(RuntimeEnvironment.getApplication()).getCartHandler().clearCart();
        freshClient();
    }

    /**
     * Each test has a new Application, while the older client is a singleton that keeps the context it was made with
     * (and reads the stored city through it): each test starts with none, as a fresh app process does.
     */
    public static void freshClient() throws Exception {
        // Passing null as the target works only because both fields are static; renaming either
        // field would make getDeclaredField throw here.
        for (String name : new String[]{"instance", "client"}) {
            java.lang.reflect.Field f = AsyncHttpClientUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    // ---------------------------------------------------------------- helpers shared with OldCheckoutRulesTest

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A product in the local cart, as the product page puts it there. */
    static void inCart(int pid, String title, String price, int num, int sid, String sname, String sendUp) {
        // The fields are those the product page stores; sendUp is the store's minimum order as
        // text, e.g. "20.00", which the cart compares against the ticked sum.
        CartItemBean b = new CartItemBean();
        b.setId(pid);
        b.setTitle(title);
        b.setPrice(price);
        b.setNum(num);
        b.setSellerId(sid);
        b.setSellerName(sname);
        b.setSendUpPrices(sendUp);
        DBManager.getInstance(app()).getCartHandler().addCartItem(b);
    }

    /** The city the older home stores once the place check passed. */
    static void inGuangzhou() {
        // CityLocationBean is an inner class, so it is created through a CityBean instance.
        CityBean.CityLocationBean c = new CityBean().new CityLocationBean();
        c.setCid(1);
        c.setTitle("广州市");
        c.setLongitude(113.321);
        c.setLatitude(23.135);
        SharedPreferencesUtil.writeCity(app(), c);
    }

    /** A coupon the user took on the store page before (coupons_receive through the app's client). */
    static void claimed(String couponsId) {
        AtomicBoolean done = new AtomicBoolean();
        // Only onSuccess sets the flag, so the wait ends only after a successful claim answer.
        AsyncHttpClientUtil.getInstance(app()).FetchCoupon(couponsId, new DefaultAsyncCallback(app()) {
            @Override
            public void onSuccess(String s) {
                done.set(true);
            }
        });
        waitFor("the coupon claim", done::get);
    }

    static View row(ListView list, int position) {
        // Builds a fresh row from the adapter with no view to reuse, reflecting the adapter's data
        // at the time of the call rather than what is laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    static Intent next(Activity a, String what) {
        // peek leaves the intent queued so the wait can poll; getNextStartedActivity then takes it
        // off, so a later call sees the following start.
        waitFor(what, () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static Dialog latestDialog() {
        // The latest dialog Robolectric recorded, which may already be dismissed; callers check
        // isShowing where that matters.
        return ShadowDialog.getLatestDialog();
    }

    /** The cart screen with its stock answer in. */
    static ListView cartList(View root) {
        ListView list = root.findViewById(R.id.ListView_proList);
        // The adapter is set and filled only after the cart and stock answer, so a count above 0
        // marks the list ready.
        waitFor("the cart and its stock", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** The standalone cart screen: the first store's items all ticked and checked out by its 结算 → the confirm-order intent. */
    static Intent checkedOut() {
        // The standalone cart's layout must have neither customNum nor navhead.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, new Intent(app(), CartActivity.class)).setup().get();
        assertTrue("the newer cart's keypad or nav bar shows", cart.findViewById(R.id.customNum) == null && cart.findViewById(R.id.navhead) == null);
        ListView list = cartList(cart.getWindow().getDecorView());
        // With one store the subtraction is 0 and last is the final row; with two stores of one
        // item each the adapter has 4 rows, the sum is 1 + 1 = 2 and last = 4 − 1 − 2 = 1, the
        // first store's only item, under which its total and checkout button stand.
        int last = list.getAdapter().getCount() - 1 - countAfterFirstSection(list); // the first store's footer
        // The select-all view is tapped before checking out; shownRow is called again for the
        // second tap since the first tap lays the list out anew.
        tapOnScreen(shownRow(list, last).findViewById(R.id.ImageView_item_img_total));
        tapOnScreen(withText(shownRow(list, last), "结算"));
        Intent pay = next(cart, "the confirm-order page");
        assertEquals(EcomPayActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    private static int countAfterFirstSection(ListView list) {
        // The cast fails on any adapter that is not a SectionedBaseAdapter.
        za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter a = (za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter) list.getAdapter();
        int n = 0;
        // Each section after the first adds its items plus one header row; section 0 is skipped.
        for (int s = 1; s < a.getSectionCount(); s++) n += a.getCountForSection(s) + 1;
        return n;
    }

    static JsonObject newestOrder(StubServer server) {
        JsonObject last = null;
        // Walks the whole array and keeps the last element; on an empty array the result is null.
        for (JsonElement e : server.db().getAsJsonArray("orders")) last = e.getAsJsonObject();
        return last;
    }

    // ---------------------------------------------------------------- jobs

    /** The row the list shows at this position (rows laid out on the screen, not fresh copies). */
    static View shownRow(ListView list, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the screen laid out anew after a tap
        // The child index is the offset from the first visible row; getChildAt gives null for a
        // row not laid out on screen.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * The fixed screen size sets how many rows fit, which the onScreen checks and the drag below
     * depend on.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void cartTabChecksStockAndChecksOutTheTickedItemsOfOneStore() {
        OldCartTest.loggedIn(server);
        // The main screen gets its located city before it opens.
        OldShellTest.locatedInGuangzhou();
        inCart(1, "招牌烧鹅", "88.00", 2, 1, "好味餐厅", "20.00");
        inCart(3, "白切鸡", "68.00", 12, 1, "好味餐厅", "20.00");
        inCart(5, "奶茶礼盒", "68.00", 1, 4, "南山茶饮", "30.00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
        tapOnScreen(main.findViewById(R.id.Btn_tab_cart));
        CartFragment tab = (CartFragment) OldShellTest.shown(main);
        ListView list = cartList(tab.getView());
        // Two store header rows plus three item rows give 5.
        assertEquals(5, list.getAdapter().getCount()); // two stores, three products

        assertEquals("好味餐厅", ((TextView) ((ViewGroup) shownRow(list, 0)).getChildAt(0)).getText().toString());
        assertFalse(onScreen(shownRow(list, 1).findViewById(R.id.alreadySec)));
        // Row 2 wants 12 with only 10 in stock, so it is flagged.
        assertTrue(onScreen(withText(shownRow(list, 2), "库存不足"))); // 12 wanted, 10 in stock
        // the total and 结算 stand under the store's last item only
        assertFalse(onScreen(shownRow(list, 1).findViewById(R.id.submitBtn)));

        // Ticks row 1; row 2 cannot be ticked while it asks for more than the stock.
        tapOnScreen(shownRow(list, 1).findViewById(R.id.ImageView_item_img_select));
        tapOnScreen(shownRow(list, 2).findViewById(R.id.ImageView_item_img_select)); // over the stock: can't be ticked
        tapOnScreen(shownRow(list, 1).findViewById(R.id.ImageView_item_add));
        assertEquals("3", text(shownRow(list, 1), R.id.TextView_item_num));
        // The badge counts every unit in the cart: 3 + 12 + 1 = 16.
        assertEquals("16", ((TextView) main.findViewById(R.id.TextView_cart_count)).getText().toString()); // the badge follows
        // Only the ticked line counts towards the store's total: 3 × 88.00 = 264.0.
        assertEquals("￥264.0", text(shownRow(list, 2), R.id.TotalPrice));

        drag(list, 100, 500, 200); // the store's footer scrolls up into view
        tapOnScreen(withText(shownRow(list, 2), "结算"));
        Intent pay = next(main, "the confirm-order page");
        assertEquals(EcomPayActivity.class.getName(), pay.getComponent().getClassName());
        EcomCartBean bean = (EcomCartBean) pay.getSerializableExtra(EcomPayActivity.CART_DATA_KEY);
        // Only the ticked line goes into the bean, with quantity 3 and total 264.
        assertEquals(1, bean.getPlist().size());
        assertEquals(3, bean.getPlist().get(0).getNum());
        assertEquals(264f, bean.getObj().getTotalPrice(), 0.001);
    }

    @Test
    public void checkoutWithDateCouponAndRemarkIsSubmittedAndTheUnpaidOrderShowsAsFailed() {
        OldCartTest.loggedIn(server);
        claimed("501"); // 满100减20 of 好味餐厅
        inCart(1, "招牌烧鹅", "88.00", 2, 1, "好味餐厅", "20.00");
        inCart(5, "奶茶礼盒", "68.00", 1, 4, "南山茶饮", "30.00");
        // checkedOut ticks all of the first store's lines, here only seller 1's product 1.
        Intent intent = checkedOut();
        EcomCartBean bean = (EcomCartBean) intent.getSerializableExtra(EcomPayActivity.CART_DATA_KEY);
        EcomPayActivity pay = Robolectric.buildActivity(EcomPayActivity.class, intent).setup().get();
        assertEquals("送至 ：测试用户", text(pay, R.id.userNameTxt));
        assertEquals("广州市天河区体育西路100号", text(pay, R.id.address));
        // 2 × 88.00 = 176.0 before any coupon.
        assertEquals("￥176.0", text(pay, R.id.order_price));
        assertEquals("￥176.0", text(pay, R.id.payPrice_total));
        waitFor("the usable coupons", () -> "1张可用".equals(text(pay, R.id.ucNumTxt)) && pay.findViewById(R.id.CoommView).hasOnClickListeners());

        // delivery: the second day, the evening slot
        pay.findViewById(R.id.TimeView).performClick();
        Dialog dates = latestDialog();
        assertTrue(dates.isShowing());
        ((WheelView) dates.findViewById(R.id.dateView)).setCurrentItem(1);
        ((WheelView) dates.findViewById(R.id.TimeView)).setCurrentItem(2);
        dates.findViewById(R.id.submitBtn).performClick();
        String when = bean.getDates().get(1).getWeek() + "  " + bean.getDates().get(1).getTimes().get(2);
        assertEquals(when, text(pay, R.id.TimeTxt));

        // coupon: chosen on its own screen, the server recalculates
        pay.findViewById(R.id.CoommView).performClick();
        Intent pick = shadowOf(pay).getNextStartedActivity();
        OrderNewCommActivity coupons = Robolectric.buildActivity(OrderNewCommActivity.class, pick).setup().get();
        ListView cl = coupons.findViewById(R.id.listview);
        assertEquals(1, cl.getAdapter().getCount());
        cl.performItemClick(row(cl, 0), 0, cl.getAdapter().getItemId(0));
        assertTrue(coupons.isFinishing());
        // The coupon picker's result is handed to the pay page by hand; the server's recalculated
        // price then reads 176.0 − 20.0 = 156.0.
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        waitFor("the price with the coupon", () -> "￥156.0".equals(text(pay, R.id.payPrice_total)));
        assertEquals("-￥20.0", text(pay, R.id.minusPrice));

        ((TextView) pay.findViewById(R.id.remarkEdit)).setText("少放辣");
        pay.findViewById(R.id.pay_btn_al).performClick();
        // The tapped pay option must become the checked button of zx_group.
        assertEquals(R.id.pay_btn_al, ((android.widget.RadioGroup) pay.findViewById(R.id.zx_group)).getCheckedRadioButtonId());
        pay.findViewById(R.id.submitBtn).performClick();

        // Alipay's stand-in answers unpaid: the result page tells so
        Intent result = next(pay, "the pay result");
        assertEquals(PaySuccActivity.class.getName(), result.getComponent().getClassName());
        PaySuccActivity done = Robolectric.buildActivity(PaySuccActivity.class, result).setup().get();
        assertEquals("下单失败", text(done, R.id.PayStatu_Txt));
        assertEquals("支付方式： 支付宝", text(done, R.id.orderPaytype_txt));
        assertEquals("订单金额： ￥156.00", text(done, R.id.orderPrice_txt));

        JsonObject o = newestOrder(server);
        assertEquals("1", o.get("status").getAsString());
        // The oid in the result page's PaySuccBean must be the newest stored order's.
        assertEquals(((PaySuccBean) result.getSerializableExtra("KEY_DATA")).getOid(), o.get("oid").getAsInt());
        assertEquals("156.00", o.get("payPrice").getAsString());
        assertEquals("20.00", o.get("couponsPrice").getAsString());
        // The delivery text shown on the page is stored unchanged in freightTime.
        assertEquals(when, o.get("freightTime").getAsString());
        assertEquals("少放辣", o.get("remarks").getAsString());
        assertEquals(2, o.getAsJsonArray("items").get(0).getAsJsonObject().get("num").getAsInt());
        // the store's items left the local cart, the other store's stay
        assertEquals(1, DBManager.getInstance(app()).getCartHandler().getCart().size());
        assertEquals(5, DBManager.getInstance(app()).getCartHandler().getCart().get(0).getId());
    }

    @Test
    public void flashSaleItemIsBoughtFromItsDetailPageWithTheBalance() {
        OldCartTest.loggedIn(server);
        inGuangzhou();
        SaleSecActivity sale = Robolectric.buildActivity(SaleSecActivity.class, new Intent(app(), SaleSecActivity.class)).setup().get();
        ListView list = sale.findViewById(R.id.xlistview);
        int first = list.getHeaderViewsCount();
        // Item rows are the adapter's count minus header and footer rows; the first page holds 5.
        waitFor("the flash sale", () -> list.getAdapter().getCount() - first - list.getFooterViewsCount() == 5);
        View r = row(list, first);
        assertEquals("鲜榨橙汁", text(r, R.id.TitleTxt));
        assertEquals("￥9.90", text(r, R.id.priceTxt));
        assertEquals("已抢购25%", text(r, R.id.statusTxt));

        // Tapping a row opens the sale's detail with that item's product id, 2, in KEY_PID.
        r.performClick();
        Intent detail = shadowOf(sale).getNextStartedActivity();
        assertEquals(2, detail.getIntExtra(SaleProductDetailActivity.KEY_PID, 0));
        SaleProductDetailActivity d = Robolectric.buildActivity(SaleProductDetailActivity.class, detail).setup().get();
        waitFor("the sale's detail", () -> "鲜榨橙汁".equals(text(d, R.id.titleTxt)));
        assertEquals("会员价￥9.90", text(d, R.id.priceTxt));
        // The countdown view must be running on the detail page.
        assertTrue(((com.ellaza.bz.app.widget.TimerTextView2) d.findViewById(R.id.downtimeTxt)).isRunning());

        d.findViewById(R.id.Btn_submit).performClick();
        Intent payIntent = next(d, "the sale's confirm-order page");
        assertEquals(SalePayActivity.class.getName(), payIntent.getComponent().getClassName());
        SalePayActivity pay = Robolectric.buildActivity(SalePayActivity.class, payIntent).setup().get();
        assertEquals("138****0000", text(pay, R.id.phone));
        assertEquals("￥9.90", text(pay, R.id.TotalPriceTxt));
        // Balance payment is chosen, and the loaded balance of 100 is awaited before submitting.
        pay.findViewById(R.id.YE_pay).performClick();
        waitFor("the balance", () -> "100".equals(text(pay, R.id.moneyTxt)));
        pay.findViewById(R.id.submitBtn).performClick();

        Intent home = next(pay, "the orders tab");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("KEY_ACTION", -1));
        JsonObject o = newestOrder(server);
        assertEquals("5", o.get("status").getAsString());
        assertEquals("9.90", o.get("payPrice").getAsString());
        // The balance drops by the sale price: 100.00 − 9.90 = 90.10.
        assertEquals("90.10", server.find("accounts", "uid", "10001").get("money").getAsString());
    }

    @Test
    public void waterCardIsBoughtWithTheBalanceAndCalledForDelivery() {
        OldCartTest.loggedIn(server);
        WaterProDetailActivity detail = Robolectric.buildActivity(WaterProDetailActivity.class,
                new Intent(app(), WaterProDetailActivity.class).putExtra(WaterProDetailActivity.PID_KEY, 901)).setup().get();
        ListView dl = detail.findViewById(R.id.xlistview);
        // The product row follows the list's header rows.
        waitFor("the card", () -> "桶装山泉水 2桶卡".equals(text(row(dl, dl.getHeaderViewsCount()), R.id.titleTxt)));
        assertEquals("好味餐厅", text(row(dl, dl.getHeaderViewsCount()), R.id.tv_sname));
        detail.findViewById(R.id.Btn_submit).performClick();
        // The detail page starts the pay page at once, so no wait is needed before reading the
        // intent.
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(WaterPayActivity.class.getName(), payIntent.getComponent().getClassName());

        WaterPayActivity pay = Robolectric.buildActivity(WaterPayActivity.class, payIntent).setup().get();
        waitFor("the card's bill", () -> "￥50.00".equals(text(pay, R.id.totalPayTxt)));
        assertEquals("￥20.00", text(pay, R.id.refundTxt));
        assertEquals("余额：100.00元", text(pay, R.id.balanceTxt));
        // With no payment option tapped the card is paid from the balance: 100.00 − 50.00 = 50.00.
        pay.findViewById(R.id.Btn_submit).performClick();
        Intent listIntent = next(pay, "my water cards");
        assertEquals(WaterListActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals("50.00", server.find("accounts", "uid", "10001").get("money").getAsString());

        WaterListActivity cards = Robolectric.buildActivity(WaterListActivity.class, listIntent).setup().get();
        ListView list = cards.findViewById(R.id.xlistview);
        int first = list.getHeaderViewsCount();
        waitFor("the card list", () -> list.getAdapter().getCount() - first - list.getFooterViewsCount() == 1);
        assertEquals("送至：测试用户", text(cards, R.id.userNameTxt));
        View card = row(list, first);
        assertEquals("桶装山泉水 2桶卡", text(card, R.id.tiTxt));
        assertEquals("2", text(card, R.id.numTxt));
        // With 2 deliveries left the refund is disabled.
        assertFalse(card.findViewById(R.id.refundTxt).isEnabled());

        card.findViewById(R.id.callWaterTxt).performClick();
        Dialog ask = latestDialog();
        assertTrue(ask instanceof com.ellaza.bz.app.dialog.ConfirmDialog);
        assertEquals("确定叫水？", ((TextView) ask.findViewById(R.id.dialog_phone)).getText().toString());
        // The dialog's confirm button is the view with id dialog_phone_cancel, labelled 确定.
        assertEquals("确定", ((TextView) ask.findViewById(R.id.dialog_phone_cancel)).getText().toString());
        ask.findViewById(R.id.dialog_phone_cancel).performClick();
        waitFor("the delivery", () -> latestDialog() instanceof com.ellaza.bz.app.dialog.ConfirmSingleDialog && latestDialog().isShowing());
        assertEquals("叫水成功", ((TextView) latestDialog().findViewById(R.id.dialog_phone)).getText().toString());
        // The first water order records 1 delivery left and the user's stored address for the
        // call.
        JsonObject o = server.db().getAsJsonArray("waterOrders").get(0).getAsJsonObject();
        assertEquals(1, o.get("left").getAsInt());
        assertEquals("广州市天河区体育西路100号", o.getAsJsonArray("calls").get(0).getAsJsonObject().get("address").getAsString());
    }
}
