/*
 * Drives the store page in Robolectric against the stub server and checks its title, its tabs, the
 * item types of each tab's rows, coupon claiming and opening a product. The helpers build on one
 * another. open builds a fresh StoreActivityDemo. page picks one of its StoreFragmentRec tabs.
 * rows and types read that tab's adapter. couponRow, couponButton and visible find the claim
 * button of one coupon in the coupon row. Because each open call builds a new activity that loads
 * from the server again, a test can open the same store twice to see what the server kept.
 */
package com.ellaza.bz.app.UI.Store;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.Widget.horizontalListView.HorizontalListView;
import com.ellaza.bz.app.UI.Launcher.Fragment.sjdp.StoreFragmentRec;
import com.ellaza.bz.app.UI.Launcher.Fragment.sjdp.StoreZkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.drag;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.logIn;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.logOut;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.onScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapOnScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapWord;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store page (StoreActivityDemo with one StoreFragmentRec per store tab): settings, tabs, rows, coupons, products. */
@RunWith(RobolectricTestRunner.class)
public class StorePageTest extends ServerTest {

    /**
     * Builds and sets up a new StoreActivityDemo for the store id, with a fixed name extra, and
     * returns it only once the tab layout holds at least one tab. Fragments and rows may still be
     * loading when it returns.
     */
    private StoreActivityDemo open(String sid) {
        Intent i = AppIntent.getStoreActivityDemo(RuntimeEnvironment.getApplication()).putExtra("STORE_SID", sid).putExtra("STORE_NAME", "x");
        StoreActivityDemo a = Robolectric.buildActivity(StoreActivityDemo.class, i).setup().get();
        waitFor("the tabs", () -> ((XTabLayout) a.findViewById(R.id.xblyout)).getTabCount() > 0);
        return a;
    }

    /**
     * Counts only StoreFragmentRec fragments, in the order getFragments returns them, so index 0
     * is the first such page. An index past the last one throws IndexOutOfBoundsException.
     */
    private static StoreFragmentRec page(StoreActivityDemo a, int index) {
        List<StoreFragmentRec> pages = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof StoreFragmentRec) pages.add((StoreFragmentRec) f);
        return pages.get(index);
    }

    /**
     * Reads the adapter of the page's store list, so the fragment's view must already exist;
     * otherwise getView() is null and this throws.
     */
    private static StoreItemAdapter rows(StoreFragmentRec f) {
        return (StoreItemAdapter) ((RecyclerView) f.getView().findViewById(R.id.recv_storeList)).getAdapter();
    }

    /**
     * Returns one item type per adapter row, in data order. The tests compare its toString with a
     * literal such as "[1, 3, 6, 6]".
     */
    private static List<Integer> types(StoreFragmentRec f) {
        List<Integer> t = new ArrayList<>();
        for (StoreItem i : rows(f).getData()) t.add(i.getItemType());
        return t;
    }

    /**
     * Walks the view tree depth-first, parents before children, and appends every TextView's text
     * to out. It returns the same list so it can be used inline. On the tab layout this yields the
     * tab labels in order.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The coupon row's list (one coupon a screen width), once laid out. */
    private static HorizontalListView couponRow(StoreFragmentRec f) {
        // Looks only at rows the RecyclerView has laid out. It maps each row back to its adapter
        // position and keeps only a row of type 4, the coupon row. The returned list must already
        // have an adapter and at least one child, so callers wait until this is non-null.
        RecyclerView rv = f.getView().findViewById(R.id.recv_storeList);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            int at = rv.getChildAdapterPosition(row);
            // getChildAdapterPosition gives -1 for a view without a position, and the bounds check
            // covers data that changed after layout. Both cases are skipped rather than indexed.
            if (at < 0 || at >= rows(f).getData().size() || rows(f).getData().get(at).getItemType() != 4) continue;
            HorizontalListView hlv = row.findViewById(R.id.hlv_store_couponlist);
            if (hlv != null && hlv.getAdapter() != null && hlv.getChildCount() > 0) return hlv;
        }
        return null;
    }

    /** The claim button of the index-th coupon: the user swipes the row to it. */
    private static TextView couponButton(StoreFragmentRec f, int index) {
        // Each call finds the row again and scrolls it, so a button taken earlier can belong to a
        // rebuilt view. The tests therefore call this again for every read.
        waitFor("the coupon row", () -> couponRow(f) != null);
        HorizontalListView hlv = couponRow(f);
        // Each coupon is one list width wide, so the index-th coupon starts at index × width. For
        // example, index 1 on a 720 px list scrolls to 720.
        hlv.scrollTo(index * hlv.getWidth());
        waitFor("the swipe", () -> {
            // Re-measures and lays out the list at its present size, so it places its children for
            // the new scroll offset. The wait succeeds once one child starts at the left edge.
            hlv.measure(View.MeasureSpec.makeMeasureSpec(hlv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(hlv.getHeight(), View.MeasureSpec.EXACTLY));
            hlv.layout(hlv.getLeft(), hlv.getTop(), hlv.getRight(), hlv.getBottom());
            return visible(hlv) != null;
        });
        return visible(hlv).findViewById(R.id.tv_couponSubmit);
    }

    /**
     * Returns the child aligned with the list's left edge after a whole-width scroll. It gives
     * null while no child sits exactly at 0.
     */
    private static View visible(HorizontalListView hlv) {
        for (int i = 0; i < hlv.getChildCount(); i++) if (hlv.getChildAt(i).getLeft() == 0) return hlv.getChildAt(i);
        return null;
    }

    /** A StoreZkFragment's own product list, in its scrolling page, not a banner page's copy of its id. */
    private static RecyclerView products(View fragment) {
        // Takes the first child of the scroolview as the page and searches only that page's direct
        // children for rv_shop. This skips a deeper view that shares the id. It returns null when
        // no direct child has the id.
        ViewGroup page = (ViewGroup) ((ViewGroup) fragment.findViewById(R.id.scroolview)).getChildAt(0);
        for (int c = 0; c < page.getChildCount(); c++) if (page.getChildAt(c).getId() == R.id.rv_shop) return (RecyclerView) page.getChildAt(c);
        return null;
    }

    @Test
    public void storePageShowsItsTitleTabsRowsAndClaimsACoupon() {
        // Stores a logged-in user for this phone, so the claim below goes to an account.
        logIn(server, "13800000000");
        StoreActivityDemo a = open("1");
        waitFor("the title", () -> "好味餐厅".equals(((TextView) a.findViewById(R.id.Nav_title)).getText().toString()));
        XTabLayout tabs = a.findViewById(R.id.xblyout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("[首页, 招牌菜, 饮品]", texts(tabs, new ArrayList<>()).toString());
        StoreFragmentRec home = page(a, 0);
        // banner, gift entry, coupon title + row, then each labelled group: its image and its products (two columns)
        waitFor("the store rows", () -> types(home).size() == 4 + 1 + 4 + 1 + 3);
        assertEquals("[1, 2, 3, 4, 5, 7, 7, 7, 7, 5, 7, 7, 7]", types(home).toString());
                // Before any claim the first coupon offers "领取 >".
                assertEquals("领取 >", couponButton(home, 0).getText().toString());
        couponButton(home, 0).performClick();
        // The success toast confirms the server accepted the claim. The button's text only changes
        // after the row is redrawn.
        waitFor("the claim", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the row redrawn", () -> "已领取 >".equals(couponButton(home, 0).getText().toString()));
        // the claim is kept: the page opened again shows it received
        StoreFragmentRec again = page(open("1"), 0);
        assertEquals("已领取 >", couponButton(again, 0).getText().toString());
        // Only the claimed coupon changes. The second coupon on the new page still offers the
        // claim.
        assertEquals("领取 >", couponButton(again, 1).getText().toString());

        // a labelled product opens the product page
        rows(home).getOnItemChildClickListener().onItemChildClick(rows(home), null, 5);
        Intent product = shadowOf(a).getNextStartedActivity();
        assertEquals(AppIntent.getShopDetails2_Activity(a).getComponent(), product.getComponent());
        // The product page gets the row's pid as a string extra.
        assertEquals(String.valueOf(rows(home).getData().get(5).getPid()), product.getStringExtra("SHOP_PID"));
    }

    @Test
    public void aTabListsThatColumnsProductsPaged() {
        // No login is done here. Loading a column's products does not need a stored user.
        StoreActivityDemo a = open("1");
        // Page 1 is the second tab, 招牌菜.
        StoreFragmentRec column = page(a, 1);
        // banner, the column's divider image, then its 8 products; the next page answers 404 and ends the paging
        waitFor("the column's products", () -> types(column).size() == 2 + 8);
        // Rows 2 to 9, the eight after the banner and divider, are all two-column products.
        assertTrue(types(column).subList(2, 10).stream().allMatch(t -> t == 7));
        assertEquals("招牌烧鹅", rows(column).getData().get(2).getTitle());
        // Row 3 is the column's second product, so this checks a row other than the first one.
        rows(column).getOnItemChildClickListener().onItemChildClick(rows(column), null, 3);
        assertEquals(String.valueOf(rows(column).getData().get(3).getPid()), shadowOf(a).getNextStartedActivity().getStringExtra("SHOP_PID"));
    }

    @Test
    public void aSingleColumnStoreShowsItsOwnSettings() {
        StoreActivityDemo a = open("2");
        waitFor("the title", () -> "丽人美发".equals(((TextView) a.findViewById(R.id.Nav_title)).getText().toString()));
        // Store 2 has two tabs, its front tab and one column.
        assertEquals(2, ((XTabLayout) a.findViewById(R.id.xblyout)).getTabCount());
        StoreFragmentRec column = page(a, 1);
        // isSingle "1": one product a row (type 6); no gift entry on this store's front tab
        waitFor("the column's products", () -> types(column).size() == 2 + 2);
        // Banner (1), divider image (3) and two one-a-row products (6).
        assertEquals("[1, 3, 6, 6]", types(column).toString());
        StoreFragmentRec home = page(a, 0);
        // Waits for the coupon row before checking, so the missing gift entry is not read off a
        // list that has not loaded yet.
        waitFor("the front rows", () -> types(home).contains(4));
        assertTrue(!types(home).contains(2));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aStoreWithoutTabsFallsBackToTheSinglePageOfAllItsProducts() {
        // Opens the store list for one category, by title and second-level id, to reach the store
        // the way a user would.
        Intent list = AppIntent.getStoreListActivity(RuntimeEnvironment.getApplication()).putExtra("TITLE", "美食").putExtra("TID_2", "101");
        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class, list).setup().get();
        waitFor("the stores", () -> withText(stores.getWindow().getDecorView(), "老街粥铺") != null);
        tapWord(stores, "老街粥铺");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // the list clicks the row once it has shown it pressed
        // Builds the store page from the intent the list started, with whatever extras the list
        // put in it.
        StoreActivityDemo a = Robolectric.buildActivity(StoreActivityDemo.class, shadowOf(stores).getNextStartedActivity()).setup().get();
        // With no tabs, the fallback container is shown and the ll_more area stays gone.
        waitFor("the fallback page", () -> a.findViewById(R.id.ll_fragment).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ll_more).getVisibility());
        waitFor("the title", () -> "老街粥铺".equals(((TextView) a.findViewById(R.id.Nav_title)).getText().toString()));
        RecyclerView products = products(a.findViewById(R.id.ll_fragment));
        waitFor("the products", () -> products.getChildCount() > 0);
        assertEquals(7, products.getAdapter().getItemCount() - 1);           // all seven, and the list's end
        // Taps the first product's clickable area where it shows on the screen. A view covering it
        // would take the tap instead.
        tapOnScreen(products.getChildAt(0).findViewById(R.id.onclick_item));
        Intent product = shadowOf(a).getNextStartedActivity();
        assertEquals(AppIntent.getShopDetails2_Activity(a).getComponent(), product.getComponent());
        // The first adapter item is the product whose pid must reach the product page.
        Object first = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) products.getAdapter()).getData().get(0);
        assertEquals(String.valueOf(((com.ellaza.bz.app.UI.Store.Bean.StoreShopBean.DataBean.ItemsBean) first).getPid()), product.getStringExtra("SHOP_PID"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aProductRowOfTheTabbedStorePageOpensItsProductWhereItShows() {
        for (String sid : new String[]{"1", "2"}) { // two products a row, then one
            Intent i = new Intent(RuntimeEnvironment.getApplication(), StoreZkActivity.class).putExtra("STORE_SID", sid);
            StoreZkActivity a = Robolectric.buildActivity(StoreZkActivity.class, i).setup().get();
            // Waits until the activity has added its front-tab fragment; get(0) below depends on
            // it.
            waitFor("the front tab", () -> !a.getSupportFragmentManager().getFragments().isEmpty());
            View page = a.getSupportFragmentManager().getFragments().get(0).getView();
            RecyclerView list = products(page);
            waitFor("the products", () -> list.getChildCount() > 0);
            View row = list.getChildAt(0).findViewById(R.id.onclick_item);
            // Each drag moves the finger up 300 px, from 400 to 100, for at most ten drags. If the
            // row still is not shown, tapOnScreen fails.
            for (int up = 0; up < 10 && !onScreen(row); up++) drag(page.findViewById(R.id.scroolview), 100, 400, 100); // below the label groups
            tapOnScreen(row);
            Intent product = shadowOf(a).getNextStartedActivity();
            assertEquals(AppIntent.getShopDetails2_Activity(a).getComponent(), product.getComponent());
            Object first = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
            assertEquals(String.valueOf(((com.ellaza.bz.app.UI.Store.Bean.StoreShopBean.DataBean.ItemsBean) first).getPid()), product.getStringExtra("SHOP_PID"));
        }
    }

    // ------------------------------------------------------------ claiming: the rules

    @Test
    public void claimingWithoutLoggingInOpensTheLoginScreen() {
        // Writes an empty user and reads it back, so the page sees nobody logged in.
        logOut();
        StoreActivityDemo a = open("1");
        StoreFragmentRec home = page(a, 0);
                couponButton(home, 0).performClick();
        // Claiming while logged out starts the login screen instead of calling the server.
        assertEquals(AppIntent.getLoginActivity(a).getComponent(), shadowOf(a).getNextStartedActivity().getComponent());
    }

    @Test
    public void claimingWhatIsAlreadyHeldOrGoneGivesTheServersMessage() {
        logIn(server, "13900000001");
        // Two independent pages of store 1 are opened before any claim, so both show the first
        // coupon as unclaimed.
        StoreFragmentRec first = page(open("1"), 0), second = page(open("1"), 0);
                couponButton(first, 0).performClick();
        waitFor("the claim", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // the other page still offers it
        couponButton(second, 0).performClick();
        waitFor("the answer", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // A refused claim leaves the button's "领取 >" unchanged.
        assertEquals("领取 >", couponButton(second, 0).getText().toString());
        // the last 502 goes to the known account ...
        logIn(server, "13800000000");
        StoreFragmentRec other = page(open("1"), 0);
                // The known account claims the second coupon from a page it opened itself.
                couponButton(other, 1).performClick();
        waitFor("the claim", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // ... so none is left for this user
        logIn(server, "13900000001");
        // The earlier page of the first user now asks for the second coupon after the known
        // account took the last one.
        couponButton(first, 1).performClick();
        waitFor("the answer", () -> "优惠券已领完".equals(ShadowToast.getTextOfLatestToast()));
    }
}
