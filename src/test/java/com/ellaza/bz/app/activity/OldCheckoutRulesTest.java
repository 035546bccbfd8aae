/*
 * Pins the rules behind the older cart, checkout, flash sale and water card screens, using the
 * server's data and the helpers imported from OldCheckoutTest. The cart and checkout tests cover
 * the stock cap, a store's minimum order, which coupons a sum reaches, the need for an address and
 * both outcomes of a UnionPay payment. The flash sale tests cover paging, sold-out rows and the
 * one-per-user limit. The water card tests cover online payment, delivery calls, the deposit
 * refund and a balance too small for the card. Server answers are awaited with waitFor, and
 * results between screens are passed back by hand.
 */
package com.ellaza.bz.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.dialog.ConfirmDialog;
import com.ellaza.bz.app.dialog.ConfirmSingleDialog;
import com.ellaza.bz.app.ecommerce.activity.CartActivity;
import com.ellaza.bz.app.ecommerce.activity.EcomPayActivity;
import com.ellaza.bz.app.order.pay.PaySuccActivity;
import com.ellaza.bz.app.water.WaterListActivity;
import com.ellaza.bz.app.water.WaterPayActivity;
import com.ellaza.bz.server.OldOrderApi;
import com.google.gson.JsonObject;
import com.unionpay.uppay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.text;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.withText;
import static com.ellaza.bz.app.activity.OldCheckoutTest.app;
import static com.ellaza.bz.app.activity.OldCheckoutTest.cartList;
import static com.ellaza.bz.app.activity.OldCheckoutTest.checkedOut;
import static com.ellaza.bz.app.activity.OldCheckoutTest.claimed;
import static com.ellaza.bz.app.activity.OldCheckoutTest.inCart;
import static com.ellaza.bz.app.activity.OldCheckoutTest.inGuangzhou;
import static com.ellaza.bz.app.activity.OldCheckoutTest.latestDialog;
import static com.ellaza.bz.app.activity.OldCheckoutTest.newestOrder;
import static com.ellaza.bz.app.activity.OldCheckoutTest.next;
import static com.ellaza.bz.app.activity.OldCheckoutTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the older cart, checkout, flash sale and water cards rest on. */
@RunWith(RobolectricTestRunner.class)
public class OldCheckoutRulesTest extends ServerTest {

    /**
     * The same reset as in OldCheckoutTest: the local cart is emptied and the older HTTP client
     * singleton dropped before each test.
     */
    @Before
    public void emptyCart() throws Exception {
        DBManager.getInstance(app()).getCartHandler().clearCart();
        OldCheckoutTest.freshClient();
    }

    // ---------------------------------------------------------------- cart and checkout

    @Test
    public void cartKeepsToTheStockAndTheStoresMinimumOrder() {
        OldCartTest.loggedIn(server);
        // Ten of product 3 fill its stock, and one lemon tea at 11.00 stays below the store's
        // minimum of 20.00; both lines are seller 1's, so the items sit at rows 1 and 2.
        inCart(3, "白切鸡", "68.00", 10, 1, "好味餐厅", "20.00");
        inCart(9, "柠檬茶", "11.00", 1, 1, "好味餐厅", "20.00");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, new Intent(app(), CartActivity.class)).setup().get();
        ListView list = cartList(cart.getWindow().getDecorView());

        row(list, 1).findViewById(R.id.ImageView_item_add).performClick(); // all 10 in stock are in the cart
        assertEquals(cart.getString(R.string.understock), ShadowToast.getTextOfLatestToast());
        assertEquals("10", text(row(list, 1), R.id.TextView_item_num));

        // Only the 11.00 line is ticked, and 11.00 < 20.00, so checking out is refused with the
        // minimum-order toast and nothing is started.
        row(list, 2).findViewById(R.id.ImageView_item_img_select).performClick();
        row(list, 2).findViewById(R.id.submitBtn).performClick();
        assertEquals("起送价不足 20.00元", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());

        // Minus on a line of quantity 1 deletes it from the cart database, and the list drops to 2
        // rows.
        row(list, 2).findViewById(R.id.ImageView_item_minus).performClick(); // the last one leaves the cart
        assertEquals(1, DBManager.getInstance(app()).getCartHandler().getCart().size());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void onlyTheCouponsTheSumReachesAreOffered() {
        OldCartTest.loggedIn(server);
        // Both coupons are claimed through the app's client first, so the checkout finds them
        // among the user's coupons.
        claimed("501"); // 满100减20
        claimed("502"); // 满50减5
        // The sum is 3 × 20.00 = 60.00: it reaches the 50 threshold of coupon 502 but not the 100
        // of 501, so exactly one coupon is offered.
        inCart(2, "鲜榨橙汁", "20.00", 3, 1, "好味餐厅", "20.00");
        EcomPayActivity pay = Robolectric.buildActivity(EcomPayActivity.class, checkedOut()).setup().get();
        // The count text and the click listener appear only after the coupon answer, so the wait
        // checks both before tapping.
        waitFor("the usable coupons", () -> "1张可用".equals(text(pay, R.id.ucNumTxt)) && pay.findViewById(R.id.CoommView).hasOnClickListeners());
        pay.findViewById(R.id.CoommView).performClick();
        Intent pick = shadowOf(pay).getNextStartedActivity();
        // The picker receives the offered coupons as a serializable list in KEY_DATA; the test
        // reads it from the intent without starting the picker.
        java.util.List<?> offered = (java.util.List<?>) pick.getSerializableExtra("KEY_DATA");
        assertEquals(1, offered.size());
        assertEquals("满50减5（饮品专用）", ((com.ellaza.bz.app.bean.CouponBean) offered.get(0)).getRemarks());
    }

    @Test
    public void anOrderNeedsADeliveryAddress() {
        // This account is set up by hand from its login answer and has no address, so the pay page
        // has none to send.
        JsonObject a = server.login("13900000001"); // a member with no address yet
        MyApp.uid = a.get("uid").getAsString();
        MyApp.u = a.get("u").getAsString();
        inCart(5, "奶茶礼盒", "68.00", 1, 4, "南山茶饮", "30.00");
        EcomPayActivity pay = Robolectric.buildActivity(EcomPayActivity.class, checkedOut()).setup().get();
        pay.findViewById(R.id.submitBtn).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // The newest order on the server still has oid 1006, so submitting created no order.
        assertEquals(1006, newestOrder(server).get("oid").getAsInt()); // no new order
    }

    @Test
    public void unionPayStandInLeavesTheOrderUnpaidAndAPaymentTheProviderConfirmsShowsSuccess() {
        OldCartTest.loggedIn(server);
        // Two stores' items are in the cart; checkedOut takes the first section, which the
        // assertions below show is seller 4's, leaving seller 2's item for the second round.
        inCart(5, "奶茶礼盒", "68.00", 1, 4, "南山茶饮", "30.00");
        inCart(6, "洗护套餐", "30.00", 1, 2, "丽人美发", "0.00");
        EcomPayActivity pay = Robolectric.buildActivity(EcomPayActivity.class, checkedOut()).setup().get();
        pay.findViewById(R.id.pay_btn_yl).performClick();
        pay.findViewById(R.id.submitBtn).performClick();
        Intent up = next(pay, "the UnionPay screen");
        assertEquals(PayActivity.class.getName(), up.getComponent().getClassName());
        // The UnionPay activity is built from the intent the page started, and its own result code
        // and intent are handed back to the pay page by hand.
        PayActivity standIn = Robolectric.buildActivity(PayActivity.class, up).setup().get();
        shadowOf(pay).receiveResult(up, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());
        PaySuccActivity failed = Robolectric.buildActivity(PaySuccActivity.class, next(pay, "the pay result")).setup().get();
        assertEquals("下单失败", text(failed, R.id.PayStatu_Txt));
        assertEquals("支付方式： 银联", text(failed, R.id.orderPaytype_txt));
        JsonObject o = newestOrder(server);
        // With no payment confirmed the order is stored with status "1" and the result page reads
        // as failed.
        assertEquals("1", o.get("status").getAsString());
        assertEquals("南山茶饮", o.get("sname").getAsString());

        // the other store's items are bought next; this time UnionPay takes the money and tells the server
        EcomPayActivity again = Robolectric.buildActivity(EcomPayActivity.class, checkedOut()).setup().get();
        again.findViewById(R.id.pay_btn_yl).performClick();
        again.findViewById(R.id.submitBtn).performClick();
        Intent up2 = next(again, "the UnionPay screen");
        JsonObject second = newestOrder(server);
        // The order is marked paid on the server before the page gets the success result; second,
        // read before this call, shows status "5" afterwards, so paid updates that same record.
        OldOrderApi.paid(server, second.get("oid").getAsInt(), "银联支付");
        shadowOf(again).receiveResult(up2, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        PaySuccActivity done = Robolectric.buildActivity(PaySuccActivity.class, next(again, "the pay result")).setup().get();
        assertEquals("下单完成", text(done, R.id.PayStatu_Txt));
        // The amount is seller 2's single item: 30.00.
        assertEquals("订单金额： ￥30.00", text(done, R.id.orderPrice_txt));
        assertEquals("5", second.get("status").getAsString());
        // Each checkout removed its store's lines, so the cart ends empty.
        assertEquals(0, DBManager.getInstance(app()).getCartHandler().getCart().size());
    }

    /** The privilege and delivery-time pickers (no screen of the code starts them): the tapped row goes back. */
    @Test
    public void privilegeAndTimePickersHandBackTheTappedRow() {
        // Gson reads this lenient JSON with single quotes and unquoted names; the TypeToken keeps
        // PrivilegeBean as the list's element type.
        java.util.ArrayList<com.ellaza.bz.app.bean.PrivilegeBean> privileges = new com.google.gson.Gson().fromJson(
                "[{id:'11',title:'会员95折',money:'4.40',remarks:'会员专享'},{id:'12',title:'满减',money:'5',remarks:'满50减5'}]",
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.ellaza.bz.app.bean.PrivilegeBean>>() {}.getType());
        com.ellaza.bz.app.order.pay.OrderCommActivity p = Robolectric.buildActivity(com.ellaza.bz.app.order.pay.OrderCommActivity.class,
                new Intent(app(), com.ellaza.bz.app.order.pay.OrderCommActivity.class).putExtra("KEY_DATA", privileges)).setup().get();
        ListView pl = p.findViewById(R.id.listview);
        assertEquals(2, pl.getAdapter().getCount());
        // performItemClick with the fresh row, its position and id runs the list's item listener;
        // the picker must then finish with the tapped PrivilegeBean under REQ_RESULT.
        pl.performItemClick(row(pl, 1), 1, pl.getAdapter().getItemId(1));
        assertTrue(p.isFinishing());
        assertEquals("12", ((com.ellaza.bz.app.bean.PrivilegeBean) shadowOf(p).getResultIntent().getSerializableExtra("REQ_RESULT")).getId());

        java.util.ArrayList<String> times = new java.util.ArrayList<>(java.util.Arrays.asList("09:00-11:00", "14:00-16:00"));
        com.ellaza.bz.app.order.pay.OrderTimeActivity t = Robolectric.buildActivity(com.ellaza.bz.app.order.pay.OrderTimeActivity.class,
                new Intent(app(), com.ellaza.bz.app.order.pay.OrderTimeActivity.class).putExtra("KEY_TIMES", times)).setup().get();
        ListView tl = t.findViewById(R.id.listview);
        assertEquals("14:00-16:00", text(row(tl, 1), R.id.TextView_item_name));
        // The time picker answers RESULT_OK with the tapped slot's text under REQ_TIME.
        tl.performItemClick(row(tl, 1), 1, tl.getAdapter().getItemId(1));
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        assertEquals("14:00-16:00", shadowOf(t).getResultIntent().getStringExtra("REQ_TIME"));
    }

    // ---------------------------------------------------------------- flash sale

    @Test
    public void flashSaleListPagesAndASoldOutItemCannotBeBought() {
        inGuangzhou();
        SaleSecActivity sale = Robolectric.buildActivity(SaleSecActivity.class, new Intent(app(), SaleSecActivity.class)).setup().get();
        com.ellaza.bz.app.Widget.xlistview.XListView list = sale.findViewById(R.id.xlistview);
        // Header rows come before the items, so item positions are offset by getHeaderViewsCount.
        int first = list.getHeaderViewsCount();
        waitFor("the first page", () -> items(list) == 5);
        // The second item is sold out: its buy button reads so and is disabled.
        View soldOut = row(list, first + 1);
        assertEquals("柠檬茶", text(soldOut, R.id.TitleTxt));
        assertEquals("抢光了", text(soldOut, R.id.submitBtn));
        assertFalse(soldOut.findViewById(R.id.submitBtn).isEnabled());

        // Loading more must be enabled after the first page; the footer's text is tapped through
        // clickText, which clicks the view around it.
        assertTrue(list.isPullLoadEnable());
        clickText(row(list, list.getAdapter().getCount() - 1), "查看更多");
        waitFor("the second page", () -> items(list) == 6);
        assertEquals("姜撞奶", text(row(list, first + 5), R.id.TitleTxt));
        // Six items in all for the stored city, so after the second page there is no more to load.
        assertFalse(list.isPullLoadEnable()); // all 6 of Guangzhou shown (Shenzhen's sale is not)
    }

    @Test
    public void aFlashSaleIsBoughtOncePerUserAndOnlinePayLeavesItUnpaid() {
        OldCartTest.loggedIn(server);
        inGuangzhou();
        SaleSecActivity sale = Robolectric.buildActivity(SaleSecActivity.class, new Intent(app(), SaleSecActivity.class)).setup().get();
        ListView list = sale.findViewById(R.id.xlistview);
        int first = list.getHeaderViewsCount();
        waitFor("the flash sale", () -> items(list) == 5);
        // Taps the third item's buy button in the list, which opens the sale's confirm-order page
        // without the detail page.
        row(list, first + 2).findViewById(R.id.submitBtn).performClick(); // 叉烧包
        SalePayActivity pay = Robolectric.buildActivity(SalePayActivity.class, next(sale, "the sale's confirm-order page")).setup().get();
        pay.findViewById(R.id.submitBtn).performClick(); // online, Alipay: its stand-in answers unpaid
        Intent home = next(pay, "the orders tab");
        // After submitting, the page starts the main screen with KEY_ACTION 2 here, as it does
        // after the balance payment in OldCheckoutTest; the unpaid order is stored at "1" with its
        // price 6.50.
        assertEquals(2, home.getIntExtra("KEY_ACTION", -1));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        JsonObject o = newestOrder(server);
        assertEquals("1", o.get("status").getAsString());
        assertEquals("6.50", o.get("payPrice").getAsString());

        // A second tap on the same item is refused by the server with the one-per-user toast,
        // although the first order was left unpaid, and no screen starts.
        row(list, first + 2).findViewById(R.id.submitBtn).performClick();
        waitFor("the refusal", () -> "秒杀商品每人限抢一件".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(sale).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- water cards

    @Test
    public void waterCardPaidOnlineIsListedOnceTheProviderConfirmsAndItsDepositReturnsWhenUsedUp() {
        OldCartTest.loggedIn(server);
        // Card 901 of store "1" bills 50.00 in total.
        WaterPayActivity pay = Robolectric.buildActivity(WaterPayActivity.class, new Intent(app(), WaterPayActivity.class)
                .putExtra(WaterPayActivity.PID_KEY, 901).putExtra(WaterPayActivity.SID_KEY, "1")).setup().get();
        waitFor("the card's bill", () -> "￥50.00".equals(text(pay, R.id.totalPayTxt)));
        // Online, then Alipay, is chosen before submitting; the answer is a single-button dialog
        // reading payment failed, and the balance stays at 100.00.
        pay.findViewById(R.id.onlineView).performClick();
        pay.findViewById(R.id.aliView).performClick();
        pay.findViewById(R.id.Btn_submit).performClick();
        waitFor("the pay answer", () -> latestDialog() instanceof ConfirmSingleDialog && latestDialog().isShowing());
        assertEquals("支付失败", ((TextView) latestDialog().findViewById(R.id.dialog_phone)).getText().toString());
        assertEquals("100.00", server.find("accounts", "uid", "10001").get("money").getAsString());

        WaterListActivity cards = Robolectric.buildActivity(WaterListActivity.class, new Intent(app(), WaterListActivity.class)).setup().get();
        ListView list = cards.findViewById(R.id.xlistview);
        // Until the payment is confirmed no card is listed: the empty view shows and items counts
        // 0.
        waitFor("the empty list", () -> cards.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, items(list));

        OldOrderApi.cardPaid(server, 7001, "支付宝支付"); // Alipay's notice, which only a test can give here
        // A new list activity is built so the cards are loaded again after the confirmation.
        WaterListActivity paid = Robolectric.buildActivity(WaterListActivity.class, new Intent(app(), WaterListActivity.class)).setup().get();
        ListView pl = paid.findViewById(R.id.xlistview);
        waitFor("the paid card", () -> items(pl) == 1);
        int first = pl.getHeaderViewsCount();
        assertFalse(row(pl, first).findViewById(R.id.refundTxt).isEnabled()); // buckets left: no refund yet
        // The card carries 2 deliveries, so two calls use it up; each call is confirmed through
        // the dialog's dialog_phone_cancel button, and the success dialog is dismissed so the next
        // latestDialog is the new one.
        for (int i = 0; i < 2; i++) {
            row(pl, first).findViewById(R.id.callWaterTxt).performClick();
            ConfirmDialog ask = (ConfirmDialog) latestDialog();
            ask.findViewById(R.id.dialog_phone_cancel).performClick();
            waitFor("the delivery", () -> latestDialog() instanceof ConfirmSingleDialog && latestDialog().isShowing()
                    && "叫水成功".equals(((TextView) latestDialog().findViewById(R.id.dialog_phone)).getText().toString()));
            latestDialog().dismiss();
        }
        // A third list is built so the card's count is read again after both calls.
        WaterListActivity used = Robolectric.buildActivity(WaterListActivity.class, new Intent(app(), WaterListActivity.class)).setup().get();
        ListView ul = used.findViewById(R.id.xlistview);
        waitFor("the used-up card", () -> items(ul) == 1);
        View card = row(ul, ul.getHeaderViewsCount());
        assertEquals("0", text(card, R.id.numTxt));
        assertFalse(card.findViewById(R.id.callWaterTxt).isEnabled());
        // Used up, the card shows 0 and calling is disabled; the refund asks for confirmation
        // first.
        card.findViewById(R.id.refundTxt).performClick();
        assertEquals("确定退押金？", ((TextView) latestDialog().findViewById(R.id.dialog_phone)).getText().toString());
        latestDialog().findViewById(R.id.dialog_phone_cancel).performClick();
        waitFor("the refund", () -> latestDialog() instanceof ConfirmSingleDialog && latestDialog().isShowing()
                && "退押金成功".equals(((TextView) latestDialog().findViewById(R.id.dialog_phone)).getText().toString()));
        // The 20.00 deposit returns to the balance: 100.00 + 20.00 = 120.00.
        assertEquals("120.00", server.find("accounts", "uid", "10001").get("money").getAsString());
    }

    @Test
    public void aBalanceThatDoesNotCoverTheCardIsNotCharged() {
        OldCartTest.loggedIn(server);
        WaterPayActivity pay = Robolectric.buildActivity(WaterPayActivity.class, new Intent(app(), WaterPayActivity.class)
                .putExtra(WaterPayActivity.PID_KEY, 902).putExtra(WaterPayActivity.SID_KEY, "4")).setup().get();
        // Card 902 of store "4" bills 150.00, more than the 100.00 balance, so the warning view
        // shows.
        waitFor("the card's bill", () -> "￥150.00".equals(text(pay, R.id.totalPayTxt)));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.warningView).getVisibility());
        pay.findViewById(R.id.Btn_submit).performClick();
        // Idling the main looper runs the work the tap posted, so the checks below see its full
        // effect: no screen started and no water order stored.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(pay).getNextStartedActivity());
        // has() covers the database having no waterOrders array at all.
        assertFalse(server.db().has("waterOrders") && server.db().getAsJsonArray("waterOrders").size() > 0);
    }

    // ---------------------------------------------------------------- helpers

    private static int items(ListView list) {
        // Counts only item rows: an adapter with 7 rows, one header and one footer gives 7 − 1 − 1
        // = 5.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Clicks the view around the text (the list footer's "more"). */
    private static void clickText(View root, String text) {
        // withText finds the text view; the click goes to its parent, the view around it.
        View v = withText(root, text);
        ((View) v.getParent()).performClick();
    }
}
