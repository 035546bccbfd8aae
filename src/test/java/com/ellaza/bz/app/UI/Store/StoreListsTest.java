/*
 * Robolectric tests of the store lists against the test server: the stores of a category, a
 * store's paged products, the coupon centre, and the all-products row of the main screen. `rows`
 * unwraps the XListView adapter so counts and positions cover data rows only. `footer` reaches the
 * "more" bar, and `storeList` and `couponCentre` build a started activity, the latter waiting
 * until its first answer arrives. `couponsOf` builds the first store group fresh and returns its
 * inner coupon list, so each call reflects the adapter's data at that moment. Login state comes
 * from `AccountTestSupport` and is switched inside tests to check guest and per-user rules.
 */
package com.ellaza.bz.app.UI.Store;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Launcher.Fragment.BuyDanActivity;
import com.ellaza.bz.app.UI.User.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.onScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapOnScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapWord;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.text;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store lists: the stores of a category, a store's products (paged), the coupon centre. */
@RunWith(RobolectricTestRunner.class)
public class StoreListsTest extends ServerTest {

    /**
     * A `ListView` with header or footer views wraps its adapter in `HeaderViewListAdapter`.
     * Unwrapping leaves only data rows, so a count of 3 means three stores, while click positions
     * still need the header offset added.
     */
    static ListAdapter rows(AbsListView l) {
        ListAdapter a = l.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The list's footer (the XListView's "more" bar). */
    static View footer(ListView l) {
        // The last position of the list's own adapter is the footer when one is added, and a null
        // convert view makes `getView` build it fresh. If the adapter is not wrapped, this is the
        // last data row instead.
        return l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l);
    }

    private StoreListActivity storeList(String title, String tid) {
        // `StoreListActivity` is given its category through the "TITLE" and "TID_2" extras.
        Intent i = AppIntent.getStoreListActivity(RuntimeEnvironment.getApplication()).putExtra("TITLE", title).putExtra("TID_2", tid);
        // `setup()` runs create, start and resume, so the first load has begun on return.
        return Robolectric.buildActivity(StoreListActivity.class, i).setup().get();
    }

    private static List<String> titles(ListView l) {
        List<String> out = new ArrayList<>();
        // Each row view is built fresh from the adapter, not taken from the screen, so unlaid rows
        // are read too.
        for (int p = 0; p < rows(l).getCount(); p++) out.add(text(rows(l).getView(p, null, l), R.id.tv_title));
        return out;
    }

    @Test
    public void storesOfACategoryOpenTheStoreOrItsBill() {
        AccountTestSupport.logIn(server, "13800000000");
        StoreListActivity a = storeList("美食", "101");
        ListView list = a.findViewById(R.id.xlistview);
        waitFor("the stores", () -> rows(list).getCount() == 3);
        assertEquals("[好味餐厅, 老街粥铺, 南山茶饮]", titles(list).toString());
        // the bill button only where the store takes bills (isShow 1)
        View first = rows(list).getView(0, null, list), second = rows(list).getView(1, null, list);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_maidan).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_maidan).getVisibility());

        // `performItemClick` takes a position in the wrapping adapter, so data row 1 sits at
        // `header + 1`.
        int header = list.getHeaderViewsCount();
        list.performItemClick(second, header + 1, rows(list).getItemId(1));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(AppIntent.getStoreActivityDemo(a).getComponent(), store.getComponent());
        assertEquals("3", store.getStringExtra("STORE_SID"));
        assertEquals("老街粥铺", store.getStringExtra("STORE_NAME"));

        // The bill button of the first row, a store with `isShow` 1, starts the bill screen for
        // store sid 1.
        first.findViewById(R.id.tv_maidan).performClick();
        Intent bill = shadowOf(a).getNextStartedActivity();
        assertEquals(BuyDanActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("1", bill.getStringExtra("SHOP_SID"));

        // another category lists its own stores
        StoreListActivity beauty = storeList("丽人", "102");
        ListView list2 = beauty.findViewById(R.id.xlistview);
        waitFor("the stores", () -> rows(list2).getCount() == 1);
        assertEquals("[丽人美发]", titles(list2).toString());
        // The screen's title bar shows the "TITLE" extra it was opened with.
        assertEquals("丽人", text(beauty.findViewById(android.R.id.content), R.id.Nav_title));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aCategoryWithoutStoresSaysSo() {
        StoreListActivity a = storeList("其他", "999");
        // Category 999 has no stores, so the empty view is shown instead of rows.
        waitFor("the answer", () -> a.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertTrue(onScreen(withText(a.findViewById(R.id.view_empty), "暂无商家")));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aRowOfAllProductsOpensItsProductWhereItShows() {
        // A static flag set before `MainActivity` is built. Being static, it stays set for later
        // tests in the same JVM unless something resets it.
        com.ellaza.bz.app.UI.Launcher.Fragment.ProductFragment.refreshDataFlag = true;
        com.ellaza.bz.app.UI.Launcher.MainActivity main = Robolectric.buildActivity(com.ellaza.bz.app.UI.Launcher.MainActivity.class).setup().get();
        tapWord(main, "全部商品");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800)); // autoRefresh's delays
        android.support.v7.widget.RecyclerView rv = main.findViewById(R.id.rv_ProductList);
        waitFor("the products", () -> rv.getChildCount() > 0);
        // Child 1 is the second row actually laid out in the `RecyclerView`, and the test taps
        // that row's title text.
        View second = rv.getChildAt(1);
        tapOnScreen(second.findViewById(R.id.home_shop_title));
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(AppIntent.getShopDetails2_Activity(main).getComponent(), product.getComponent());
        // The row's data item is looked up by its adapter position, so the expected "SHOP_PID"
        // comes from the bound data, not a fixed value.
        Object item = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(rv.getChildAdapterPosition(second));
        assertEquals(String.valueOf(((com.ellaza.bz.app.UI.Launcher.Bean.ShopListBean.DataBean.ItemsBean) item).getPid()), product.getStringExtra("SHOP_PID"));
    }

    @Test
    public void theBillButtonAsksAGuestToLogIn() {
        // With no user logged in, the bill button sends the guest to the login screen instead of
        // the bill.
        AccountTestSupport.logOut();
        StoreListActivity a = storeList("美食", "101");
        ListView list = a.findViewById(R.id.xlistview);
        waitFor("the stores", () -> rows(list).getCount() == 3);
        rows(list).getView(0, null, list).findViewById(R.id.tv_maidan).performClick();
        assertEquals(AppIntent.getLoginActivity(a).getComponent(), shadowOf(a).getNextStartedActivity().getComponent());
    }

    @Test
    public void aStoresProductsPageByPageNewestFirst() {
        Intent i = AppIntent.getStoreShopListActivity(RuntimeEnvironment.getApplication()).putExtra("TITLE", "新品").putExtra("STORE_SID", "1");
        StoreShopListActivity a = Robolectric.buildActivity(StoreShopListActivity.class, i).setup().get();
        ListView list = a.findViewById(R.id.xlistview);
        // 11 products: 10 on the first page (5 rows of two)
        waitFor("the first page", () -> rows(list).getCount() == 5);
        View row0 = rows(list).getView(0, null, list);
        assertEquals("豆浆", text(((ViewGroup) row0).getChildAt(0), R.id.home_shop_title));
        ((View) withText(footer(list), "查看更多").getParent()).performClick();
        waitFor("the second page", () -> rows(list).getCount() == 6);
        View last = ((ViewGroup) rows(list).getView(5, null, list)).getChildAt(0);
        assertEquals("招牌烧鹅", text(last, R.id.home_shop_title));
        last.performClick();
        Intent product = shadowOf(a).getNextStartedActivity();
        assertEquals(AppIntent.getShopDetails2_Activity(a).getComponent(), product.getComponent());
        assertEquals("1", product.getStringExtra("SHOP_PID"));
    }

    private StoreCouponListActivity couponCentre(String sid) {
        Intent i = AppIntent.getStoreCouponListActivity(RuntimeEnvironment.getApplication()).putExtra("STORE_SID", sid);
        StoreCouponListActivity a = Robolectric.buildActivity(StoreCouponListActivity.class, i).setup().get();
        AbsListView groups = a.findViewById(R.id.xlistview);
        // Waiting for at least one group means the centre's first answer has arrived before the
        // test inspects it.
        waitFor("the coupons", () -> rows(groups).getCount() > 0);
        return a;
    }

    /** The coupon rows of the centre's first store group. */
    private static ListView couponsOf(StoreCouponListActivity a) {
        AbsListView groups = a.findViewById(R.id.xlistview);
        // Group row 0 is built fresh, so its nested coupon list is bound to the current data.
        View group = rows(groups).getView(0, null, groups);
        return group.findViewById(R.id.alistview);
    }

    @Test
    public void theCouponCentreClaimsAStoresCoupon() {
        AccountTestSupport.logIn(server, "13800000000");
        StoreCouponListActivity a = couponCentre("1");
        AbsListView groups = a.findViewById(R.id.xlistview);
        assertEquals(1, rows(groups).getCount());
        assertEquals("好味餐厅", text(rows(groups).getView(0, null, groups), R.id.tv_title));
        ListView coupons = couponsOf(a);
        assertEquals(2, rows(coupons).getCount());
        View c0 = rows(coupons).getView(0, null, coupons);
        assertEquals("满100减20", text(c0, R.id.tv_store_name));
        assertEquals("20", text(c0, R.id.tv_money));
        assertEquals(View.VISIBLE, c0.findViewById(R.id.ll_receive_no).getVisibility());
        // Claiming a coupon changes which of `ll_receive_no` and `ll_receive_yes` is shown in that
        // row.
        c0.findViewById(R.id.ll_receive_no).performClick();
        waitFor("the claim", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is rebuilt after the claim because the view from before still shows the old
        // state.
        View again = rows(coupons).getView(0, null, coupons);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_receive_yes).getVisibility());
        assertNotNull(withText(again.findViewById(R.id.ll_receive_yes), "已领取"));
        assertEquals(View.GONE, again.findViewById(R.id.ll_receive_no).getVisibility());

        // the other store's centre lists its own coupon, and the claim is kept on the server
        StoreCouponListActivity other = couponCentre("2");
        ListView c2 = couponsOf(other);
        assertEquals(1, rows(c2).getCount());
        assertEquals("满200减30", text(rows(c2).getView(0, null, c2), R.id.tv_store_name));
        // A freshly opened centre for store 1 still shows the coupon as claimed, so the claim came
        // from the server, not the earlier screen.
        ListView kept = couponsOf(couponCentre("1"));
        assertEquals(View.VISIBLE, rows(kept).getView(0, null, kept).findViewById(R.id.ll_receive_yes).getVisibility());
    }

    // ------------------------------------------------------------ the coupon centre's rules

    @Test
    public void aGuestIsSentToLogInAndAClaimedOrGoneCouponGivesTheServersMessage() {
        AccountTestSupport.logOut();
        StoreCouponListActivity a = couponCentre("1");
        ListView coupons = couponsOf(a);
        rows(coupons).getView(0, null, coupons).findViewById(R.id.ll_receive_no).performClick();
        assertEquals(AppIntent.getLoginActivity(a).getComponent(), shadowOf(a).getNextStartedActivity().getComponent());

        AccountTestSupport.logIn(server, "13900000001");
        // Both screens load before any claim, so the second keeps offering coupon 1 after the
        // first screen claims it.
        StoreCouponListActivity first = couponCentre("1"), second = couponCentre("1");
        ListView mine = couponsOf(first), stale = couponsOf(second);
        rows(mine).getView(1, null, mine).findViewById(R.id.ll_receive_no).performClick();
        waitFor("the claim", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // the other screen still offers it; the server refuses a second claim
        rows(stale).getView(1, null, stale).findViewById(R.id.ll_receive_no).performClick();
        waitFor("the answer", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // that was the last one: nobody else gets it
        AccountTestSupport.logIn(server, "13800000000");
        // The first user's new centre still lists coupon 1 with its claim button. Only the
        // server's answer shows that none are left.
        ListView theirs = couponsOf(couponCentre("1"));
        View gone = rows(theirs).getView(1, null, theirs);
        assertNotNull(gone);
        gone.findViewById(R.id.ll_receive_no).performClick();
        waitFor("the answer", () -> "优惠券已领完".equals(ShadowToast.getTextOfLatestToast()));
    }
}
