/*
 * Robolectric tests of the two order-list screens, plus two helpers that other tests reuse.
 * openOrders builds the new list screen, and a non-null jump puts the 跳转 extra in its intent. page
 * finds a tab's ListView through the tag that FragmentPagerAdapter gives each page. Rows are read
 * as joined texts through the base class. The tests check row order, status texts, action buttons
 * and tab filtering, and the older screen is also checked after a recreate.
 */
package com.ellaza.bz.app.UI.Mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Fragment.OrderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.bottom;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My orders, by status (UI.Mine.OrderListNewActivity; the older UI.Mine.OrderListActivity). */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends OrderTestBase {

    static ListView page(android.support.v4.app.FragmentActivity a, int pager, int i) {
        // FragmentPagerAdapter tags page i of pager id as android:switcher:<id>:<i>; if that page
        // was never created, f is null and the next line throws.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + i);
        return (ListView) f.getView().findViewById(R.id.xlistview);
    }

    static OrderListNewActivity openOrders(String jump) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderListNewActivity.class);
        // jump picks the starting tab: with "2" the list opens on to-ship (page 2), and with "4"
        // on to-review (page 4).
        if (jump != null) i.putExtra("跳转", jump);
        return Robolectric.buildActivity(OrderListNewActivity.class, i).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void allMyOrdersNewestFirstThenTheUnpaidTab() {
        login();
        OrderListNewActivity a = openOrders(null);
        ListView all = page(a, R.id.vp_viewpager, 0);
        waitFor("the order list", () -> rows(all).size() == 5);
        // the rows fill the screen below the tabs, the first at the list's top: no refresh header at rest
        assertTrue(top(all.getChildAt(all.getHeaderViewsCount())) <= top(all) + all.getDividerHeight());
        // The list ends at the content bottom, and its last child reaches that edge, so the rows
        // fill the space.
        assertTrue(bottom(all) == bottom(a.findViewById(android.R.id.content)) && bottom(all.getChildAt(all.getChildCount() - 1)) >= bottom(all));
        List<String> rows = rows(all);
        System.out.println("Orders: " + rows);
        // Rows run newest first from 1005 to 1001, and each row ends with the texts of its action
        // buttons.
        assertTrue(rows.get(0), rows.get(0).startsWith("已取消 进店 好味餐厅 招牌烧鹅"));
        assertTrue(rows.get(1), rows.get(1).contains("待消费") && rows.get(1).contains("共2件商品") && rows.get(1).contains("¥60.00"));
        assertTrue(rows.get(2), rows.get(2).contains("待评价") && rows.get(2).endsWith("查看物流 评价"));
        assertTrue(rows.get(3), rows.get(3).contains("待收货 进店 南山茶饮") && rows.get(3).endsWith("查看物流 确认收货"));
        assertTrue(rows.get(4), rows.get(4).contains("待支付") && rows.get(4).endsWith("¥128.00 去支付 取消订单"));
        // The joined rows contain no text from another user's orders.
        assertTrue(!String.join(" ", rows).contains("别的用户"));

        // The second tab header selects page 1, the unpaid tab.
        tap(a.findViewById(R.id.ll_mine_tab_2));
        ListView unpaid = page(a, R.id.vp_viewpager, 1);
        waitFor("the unpaid tab", () -> rows(unpaid).size() == 1);
        assertTrue(rows(unpaid).get(0).startsWith("待支付 进店 好味餐厅 招牌烧鹅"));
    }

    @Test
    public void theOlderOrderListShowsOneRowPerOrderUnderItsStatusAndTab() {
        login();
        // the system recreates the screen (a rotation): each restored tab still lists its own orders
        OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra(OrderListActivity.ORDER_TYPE, 1)).setup().recreate().get();
        // With ORDER_TYPE 1 the older screen's unpaid orders are on page 1 of vp_order_list.
        ListView unpaid = page(a, R.id.vp_order_list, 1);
        waitFor("the unpaid orders", () -> rows(unpaid).size() == 1);
        String row = rows(unpaid).get(0);
        assertTrue(row, row.contains("招牌烧鹅") && row.contains("订单号：20240501100001") && row.contains("¥ 128.00") && row.contains("待支付"));
        // the tabs 待收货, 待消费, 已消费: the shipped order, the paid service order, the received one
        String[][] tabs = {{"2", "奶茶礼盒", "待收货"}, {"3", "洗护套餐", "待消费"}, {"4", "20240503100003", "已消费"}};
        for (String[] t : tabs) {
            // Tab headers are children of ll_order_list_tabs in the same order as the pager pages,
            // so child i selects page i.
            tap(((android.view.ViewGroup) a.findViewById(R.id.ll_order_list_tabs)).getChildAt(Integer.parseInt(t[0])));
            ListView list = page(a, R.id.vp_order_list, Integer.parseInt(t[0]));
            waitFor("the " + t[2] + " tab", () -> rows(list).size() == 1);
            assertTrue(rows(list).get(0), rows(list).get(0).contains(t[1]) && rows(list).get(0).contains(t[2]));
        }
        // 全部 lists the cancelled order under its own status
        tap(((android.view.ViewGroup) a.findViewById(R.id.ll_order_list_tabs)).getChildAt(0));
        // Tab 0 lists all five orders, including the cancelled one under its own status.
        ListView all = page(a, R.id.vp_order_list, 0);
        waitFor("all my orders", () -> rows(all).size() == 5);
        assertTrue(rows(all).toString(), String.join(" ", rows(all)).contains("已取消"));
    }
}
