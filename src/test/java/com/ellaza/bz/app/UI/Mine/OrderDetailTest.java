/*
 * Robolectric tests of an order's detail screen and the effect of its actions on the list it came
 * from. openList logs in and loads all five orders into the shared list and all fields. openDetail
 * taps a row's first product, takes the intent the list started for a result and builds the detail
 * from it. back replays the detail's result into the list, so list changes are checked after it.
 * Every test calls openList before openDetail or back, which read those fields.
 */
package com.ellaza.bz.app.UI.Mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.Dialog.NewOrderQrCodeDialog;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.OrderDetailNewActivity;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;
import com.ellaza.bz.server.OrderApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's detail (UI.Launcher.Fragment.OrderDetailNewActivity) and what its actions do to the list. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends OrderTestBase {
    /**
     * Set by openList and read by openDetail and back; null until openList runs.
     */
    OrderListNewActivity list;
    ListView all;

    /** My orders (all), loaded: 1005 cancelled, 1004 service codes, 1003 received, 1002 shipped, 1001 unpaid. */
    void openList() {
        login();
        list = OrderListTest.openOrders(null);
        all = OrderListTest.page(list, R.id.vp_viewpager, 0);
        // Five rows is the full list of the account, so reaching it means the first page has
        // loaded.
        waitFor("the order list", () -> rows(all).size() == 5);
    }

    /** Taps the first product of the list row, as a user opens the order; the list fetches the detail first. */
    OrderDetailNewActivity openDetail(int row) {
        // Each order row holds its own AutoListView of products; the tap goes to the item layout
        // of its first product.
        AutoListView goods = (AutoListView) row(all, row).findViewById(R.id.xlistview);
        tap(goods.getChildAt(0).findViewById(R.id.ll_GoodsItems));
        ShadowActivity s = shadowOf(list);
        // The list starts the detail only after fetching it, so the test waits with peek, which
        // leaves the intent in place, then takes it with get, which removes it.
        waitFor("the detail to open", () -> s.peekNextStartedActivityForResult() != null);
        Intent i = s.getNextStartedActivityForResult().intent;
        assertEquals(OrderDetailNewActivity.class.getName(), i.getComponent().getClassName());
        // The detail is built from the exact intent the list produced, so it carries whatever the
        // list fetched and put into it.
        return Robolectric.buildActivity(OrderDetailNewActivity.class, i).setup().get();
    }

    /** Hands the detail's result back to the list, as the system does when it closes. */
    void back(OrderDetailNewActivity d) {
        ShadowActivity sd = shadowOf(d);
        // receiveResult delivers the detail's result code and data to the list as
        // onActivityResult; the row changes checked after back depend on this call.
        shadowOf(list).receiveResult(new Intent(list, OrderDetailNewActivity.class), sd.getResultCode(), sd.getResultIntent());
    }

    static boolean shown(Activity a, int id) {
        // True only for VISIBLE; INVISIBLE and GONE both count as not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void unpaidOrderShowsItsDetailAndCancellingItTakesItOffTheList() {
        openList();
        // Rows run newest first, 1005 down to 1001, so row 4 is order 1001, the unpaid one.
        OrderDetailNewActivity d = openDetail(4);
        String screen = screen(d);
        System.out.println("Detail: " + screen);
        // Each expected text must appear somewhere in the joined screen; the assertion message
        // names the one that is missing.
        for (String s : new String[]{"待支付", "测试用户", "13800000000", "广州市天河区体育西路100号", "好味餐厅", "招牌烧鹅", "鲜榨橙汁",
                "¥128.00", "- ¥0.00", "订单编号：20240501100001", "收货方式：快递配送"}) {
            assertTrue(s, screen.contains(s));
        }
        assertTrue(shown(d, R.id.tv_item_fukuan) && shown(d, R.id.tv_item_qxdd));
        // An unpaid order offers only pay and cancel; delete, confirm receipt, logistics and
        // review stay hidden.
        assertFalse(shown(d, R.id.tv_item_scdd) || shown(d, R.id.tv_item_qrsh) || shown(d, R.id.tv_item_ckwl) || shown(d, R.id.tv_item_pj));

        tap(d.findViewById(R.id.tv_item_qxdd));
        confirm("确定要取消订单？");
        waitFor("the cancel", d::isFinishing);
        assertEquals("订单已取消", toast());
        // After the result reaches the list, the cancelled order is gone: five rows become four,
        // none of them unpaid.
        back(d);
        List<String> rows = rows(all);
        assertEquals(4, rows.size());
        assertFalse(String.join(" ", rows).contains("待支付"));
    }

    @Test
    public void shippedOrderShowsItsLogisticsAndConfirmingReceiptMakesItReviewable() {
        openList();
        // Row 3 is order 1002, the shipped one.
        OrderDetailNewActivity d = openDetail(3);
        assertTrue(screen(d).contains("派送中，派件员李师傅"));
        tap(d.findViewById(R.id.tv_item_ckwl));
        // The logistics screen is built from the intent the detail started when the logistics
        // button was tapped.
        Intent i = shadowOf(d).getNextStartedActivity();
        LogisticsActivity l = Robolectric.buildActivity(LogisticsActivity.class, i).setup().get();
        waitFor("the logistics", () -> screen(l).contains("顺丰速运"));
        String ls = screen(l);
        assertTrue(ls, ls.contains("运单号 SF1234567890") && ls.contains("官方电话 95338") && ls.contains("【收货地址】深圳市南山区科技园200号"));
        List<String> traces = rows((ListView) l.findViewById(R.id.xlistview));
        assertEquals(3, traces.size());
        assertTrue(traces.get(0), traces.get(0).contains("派送中"));

        // Confirming receipt keeps the detail open and changes its status in place; the review
        // button then shows and confirm receipt hides.
        tap(d.findViewById(R.id.tv_item_qrsh));
        confirm("是否确认收货？");
        waitFor("the new status", () -> ((TextView) d.findViewById(R.id.tv_status)).getText().toString().equals("待评价"));
        assertTrue(shown(d, R.id.tv_item_pj));
        assertFalse(shown(d, R.id.tv_item_qrsh));
        d.onBackPressed();
        // The detail is closed with back before its result is replayed, after which list row 3
        // starts with the new status.
        back(d);
        assertTrue(rows(all).get(3), rows(all).get(3).startsWith("待评价 进店 南山茶饮"));
    }

    @Test
    public void payingAgainAsksWeChatAndTheOrderStaysUnpaidUntilPaid() {
        openList();
        OrderDetailNewActivity d = openDetail(4);
        tap(d.findViewById(R.id.tv_item_fukuan));
        // The pay attempt ends with the install-WeChat toast, and the detail reloads with the
        // order still unpaid and its pay button shown.
        waitFor("the pay answer", () -> "请先安装微信".equals(toast()));
        waitFor("the reload", () -> !d.findViewById(R.id.tv_item_fukuan).isPressed() && screen(d).contains("待支付"));
        assertTrue(shown(d, R.id.tv_item_fukuan));

        OrderApi.paid(server, 1001); // WeChat's payment notice, which only a test can give here
        // A new list opened with jump 2 shows the to-ship tab at page 2, where order 1001 now
        // follows the order already awaiting shipment.
        OrderListNewActivity again = OrderListTest.openOrders("2");
        ListView toShip = OrderListTest.page(again, R.id.vp_viewpager, 2);
        waitFor("the to-ship tab", () -> rows(toShip).size() == 2);
        assertTrue(rows(toShip).toString(), rows(toShip).get(1).startsWith("待发货 进店 好味餐厅"));
    }

    @Test
    public void cancelledOrderCanBeDeleted() {
        openList();
        // Row 0 is order 1005, the cancelled one, which offers delete.
        OrderDetailNewActivity d = openDetail(0);
        assertTrue(shown(d, R.id.tv_item_scdd));
        tap(d.findViewById(R.id.tv_item_scdd));
        confirm("确定要删除订单？");
        waitFor("the delete", d::isFinishing);
        assertEquals("订单已删除", toast());
        back(d);
        // The open list drops the row at once; a newly opened list also has four rows, which shows
        // the server deleted the order.
        assertEquals(4, rows(all).size());
        OrderListNewActivity again = OrderListTest.openOrders(null);
        ListView fresh = OrderListTest.page(again, R.id.vp_viewpager, 0);
        waitFor("the reloaded list", () -> rows(fresh).size() == 4);
    }

    @Test
    public void serviceCodesUnfoldAndShowTheirQrCode() {
        openList();
        // Row 1 is order 1004, the one with service codes.
        OrderDetailNewActivity d = openDetail(1);
        assertTrue(screen(d).contains("待消费"));
        RecyclerView products = (RecyclerView) d.findViewById(R.id.rv_list);
        View item = products.getChildAt(0);
        RecyclerView codes = (RecyclerView) item.findViewById(R.id.rv_codearray);
        // The code list stays hidden until the fold toggle of its product is tapped.
        assertEquals(View.GONE, codes.getVisibility());
        tap(item.findViewById(R.id.ll_hideimg));
        assertEquals(View.VISIBLE, codes.getVisibility());
        // The window is laid out so the RecyclerView creates its code rows before they are
        // counted.
        layout(d);
        assertEquals(2, codes.getChildCount());
        assertEquals("839200110001", ((TextView) codes.getChildAt(0).findViewById(R.id.tv_discode)).getText().toString());
        tap(codes.getChildAt(0).findViewById(R.id.ll_button));
        Dialog q = ShadowDialog.getLatestDialog();
        assertTrue(q instanceof NewOrderQrCodeDialog && q.isShowing());
        assertEquals("839200110001", ((TextView) q.findViewById(R.id.tv_qrcode_discode)).getText().toString());
        assertEquals("请到店出示服务码", ((TextView) q.findViewById(R.id.tv_qrcode_status)).getText().toString());
        q.dismiss();
        tap(codes.getChildAt(1).findViewById(R.id.ll_button));
        // The second code's dialog shows the used-or-expired status instead of the show-at-store
        // prompt.
        assertEquals("服务码已使用或已失效", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_qrcode_status)).getText().toString());
    }
}
