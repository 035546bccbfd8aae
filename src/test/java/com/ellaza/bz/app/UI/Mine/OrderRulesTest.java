/*
 * Robolectric tests of how the order screens react when the server's state disagrees with the app.
 * The tests expire the login token, change an order after its detail opened, or mark an order
 * fully reviewed. They make each change directly in the server's JSON through server.find or
 * OrderApi.paid, then act through the screens and check the server's toast message or the empty
 * view. detail logs in, loads the list and opens row row's detail the way openDetail does, so each
 * call gives a fresh list.
 */
package com.ellaza.bz.app.UI.Mine;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.OrderDetailNewActivity;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;
import com.ellaza.bz.server.OrderApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the order jobs rest on: the token, and actions on an order whose state changed meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest extends OrderTestBase {

    @Test
    public void withoutALoginTheOrderListStaysEmpty() {
        login();
        // Changing the server's stored u for the account makes the token the app saved at login
        // stale.
        server.find("accounts", "cellPhone", PHONE).addProperty("u", "other-device"); // the token is no longer valid
        OrderListNewActivity a = OrderListTest.openOrders(null);
        ListView all = OrderListTest.page(a, R.id.vp_viewpager, 0);
        View empty = ((View) all.getParent()).findViewById(R.id.view_empty);
        // The empty view, found from the list's parent, shows instead of rows when the list
        // request is refused.
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(all).size());
    }

    /** Opens order `row` of my orders; the list fetches its detail first. */
    OrderDetailNewActivity detail(int row) {
        // Each call logs in and opens its own list, so two calls in one test build two separate
        // lists and details.
        login();
        OrderListNewActivity list = OrderListTest.openOrders(null);
        ListView all = OrderListTest.page(list, R.id.vp_viewpager, 0);
        waitFor("the order list", () -> rows(all).size() == 5);
        tap(((AutoListView) row(all, row).findViewById(R.id.xlistview)).getChildAt(0).findViewById(R.id.ll_GoodsItems));
        ShadowActivity s = shadowOf(list);
        waitFor("the detail", () -> s.peekNextStartedActivityForResult() != null);
        return Robolectric.buildActivity(OrderDetailNewActivity.class, s.getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void actionsOnAnOrderChangedElsewhereGetTheServersMessage() {
        OrderDetailNewActivity shipped = detail(3);
        // Order 1002 is moved to status 3 after its detail loaded, so the screen still offers
        // confirm receipt.
        server.find("orders", "oid", "1002").addProperty("status", "3"); // received on another device
        tap(shipped.findViewById(R.id.tv_item_qrsh));
        confirm("是否确认收货？");
        waitFor("the answer", () -> "该订单不能确认收货".equals(toast()));
        // The refused confirm leaves the detail open.
        assertFalse(shipped.isFinishing());

        OrderDetailNewActivity unpaid = detail(4);
        // Order 1001 is marked paid on the server after its detail loaded, so the screen still
        // offers pay and cancel.
        OrderApi.paid(server, 1001); // paid meanwhile
        tap(unpaid.findViewById(R.id.tv_item_fukuan));
        waitFor("the pay answer", () -> "订单状态已改变，无需支付".equals(toast()));
        tap(unpaid.findViewById(R.id.tv_item_qxdd));
        confirm("确定要取消订单？");
        waitFor("the cancel answer", () -> "该订单不能取消".equals(toast()));
        assertFalse(unpaid.isFinishing());
        // The refused cancel leaves the stored status at 5, the value it had after paid.
        assertEquals("5", server.find("orders", "oid", "1001").get("status").getAsString());
    }

    @Test
    public void theToReviewTabLosesAnOrderOnceAllItsItemsAreReviewed() {
        login();
        // Jump 4 opens the to-review tab at page 4, where order 1003 is the only row.
        OrderListNewActivity a = OrderListTest.openOrders("4");
        ListView toReview = OrderListTest.page(a, R.id.vp_viewpager, 4);
        waitFor("the to-review tab", () -> rows(toReview).size() == 1);
        assertTrue(rows(toReview).get(0).startsWith("待评价 进店 好味餐厅"));
        // Every item of 1003 is marked commented and its status set to 4 on the server, then a new
        // list is opened to load the change.
        for (com.google.gson.JsonElement e : server.find("orders", "oid", "1003").getAsJsonArray("items")) {
            e.getAsJsonObject().addProperty("commented", true);
        }
        server.find("orders", "oid", "1003").addProperty("status", "4");
        OrderListNewActivity again = OrderListTest.openOrders("4");
        ListView fresh = OrderListTest.page(again, R.id.vp_viewpager, 4);
        View empty = ((View) fresh.getParent()).findViewById(R.id.view_empty);
        // The tab shows its empty view, whose first child reads 暂无订单.
        waitFor("the empty tab", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无订单", ((TextView) ((android.view.ViewGroup) empty).getChildAt(0)).getText().toString());
    }
}
