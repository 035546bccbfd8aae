/*
 * Drives `BuyDanActivity` against the test server after logging a user in. `open` waits until the
 * store's name reaches the title. The tests then check the discounted price and what the server
 * records for a bill. They also check that `MaidanJiluActivity` lists the bill only after the
 * server marks it paid.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.server.StoreApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.logIn;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.pullDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Paying a bill at a store (BuyDanActivity, "买单") and the bill records (MaidanJiluActivity). */
@RunWith(RobolectricTestRunner.class)
public class BillPayTest extends ServerTest {

    private BuyDanActivity open(String sid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BuyDanActivity.class).putExtra(BuyDanActivity.SHOP_SID, sid);
        BuyDanActivity a = Robolectric.buildActivity(BuyDanActivity.class, i).setup().get();
        TextView title = a.findViewById(R.id.tv_title);
        // The title gains 【 only once the store's answer has been shown, so this waits for the
        // network round trip.
        waitFor("the store", () -> title.getText().toString().contains("【"));
        return a;
    }

    private static String shown(BuyDanActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void payABillAtTheStoresDiscountThenItShowsInTheRecordsOncePaid() {
        logIn(server, "13800000000");
        BuyDanActivity a = open("1");
        assertEquals("正在向【好味餐厅】付款", shown(a, R.id.tv_title));
        // At 8.5折 an amount of 100 is shown as 100 × 0.85 = 85.00, with two decimals.
        assertEquals("8.5折", shown(a, R.id.tv_discountNum));
        ((EditText) a.findViewById(R.id.et_money)).setText("100");
        assertEquals("85.00", shown(a, R.id.tv_paymoney));
        a.findViewById(R.id.bt_buy).performClick();
        // The first bill on a fresh server is looked up by the number MD100001, and its payPrice
        // must be the discounted 85.00.
        waitFor("the bill", () -> StoreApi.bill(server, "MD100001") != null);
        assertEquals("85.00", StoreApi.bill(server, "MD100001").get("payPrice").getAsString());
        // The payment does not go through, so the latest toast is 支付失败 and the server keeps the
        // bill at status 0.
        waitFor("the pay result", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", StoreApi.bill(server, "MD100001").get("status").getAsString());

        // The records screen is built from the intent the click started, since Robolectric does
        // not launch it itself.
        a.findViewById(R.id.Nav_right_1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MaidanJiluActivity.class.getName(), next.getComponent().getClassName());
        MaidanJiluActivity records = Robolectric.buildActivity(MaidanJiluActivity.class, next).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_list);
        // An unpaid bill does not appear, so the list first settles on its empty view.
        waitFor("no records yet", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyView() != null);
        // Once the server marks the bill paid, a pull-down reload must bring it in, priced ¥85.00
        // and titled with the store's name.
        StoreApi.billPaid(server, "MD100001");
        pullDown(records.findViewById(android.R.id.content), list);          // the records are pulled down again
        // The rows are bound after layout, so the wait checks that a row and its price view exist
        // before reading the text.
        waitFor("the records", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_payPrice) != null
                && "¥85.00".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_payPrice)).getText().toString()));
        assertEquals("好味餐厅", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anAmountTypedBeforeTheStoreAnswersIsPricedAtItsDiscount() {
        // The amount is typed after `create` but before start and resume, so before the store and
        // its discount arrive. The price must still come out as 100 × 0.85 = 85.00 once the
        // discount is known.
        logIn(server, "13800000000");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BuyDanActivity.class).putExtra(BuyDanActivity.SHOP_SID, "1");
        ActivityController<BuyDanActivity> c = Robolectric.buildActivity(BuyDanActivity.class, i).create();
        ((EditText) c.get().findViewById(R.id.et_money)).setText("100");
        BuyDanActivity a = c.start().resume().visible().get();
        waitFor("the store", () -> shown(a, R.id.tv_title).contains("【"));
        assertEquals("85.00", shown(a, R.id.tv_paymoney));
    }
}
