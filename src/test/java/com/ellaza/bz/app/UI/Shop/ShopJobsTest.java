/*
 * Robolectric tests of the shopping screens against the test server, together with view-reading
 * helpers that other shop tests reuse. layOut forces a tall layout so that every list row binds.
 * texts, collect and screen read the texts of visible, non-empty TextViews in tree order.
 * onScreen, readWhileScrolling and shows keep only texts that actually lie inside the window, and
 * tap clicks and then drains the main looper. The tests cover the product tab's paging and labels,
 * search with hot words and history, both versions of the product detail page, adding to the cart,
 * the categories, and the login and stock rules for adding.
 */
package com.ellaza.bz.app.UI.Shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.UI.User.AccountTestSupport;
import com.ellaza.bz.app.UI.User.LoginActivity;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.logIn;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.bottom;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.logOut;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapOnScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shopping jobs: all products, search and hot words, product detail, add to cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends ServerTest {

    /** Lays the screen out tall enough for every list row to be bound (as scrolling to the end would). */
    static void layOut(View root) {
        // EXACTLY specs force a width of 1080 and a height of 60000 pixels whatever the layout
        // params say; the height is far above any screen, so a RecyclerView creates rows for all
        // its items.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        // Layout uses the same bounds as the measure before it, which must come first, so every
        // child gets a position.
        root.layout(0, 0, 1080, 60000);
    }

    /** The texts of the shown TextViews under root, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view (INVISIBLE or GONE) is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // EditTexts are left out, so typed input never shows up among the read texts, and empty
        // texts add nothing.
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The texts a user reads on the screen (as the window lays it out) while scrolling its content up, a little at a time. */
    public static Set<String> readWhileScrolling(Activity a) {
        // LinkedHashSet keeps the order in which texts were first seen and drops a text read again
        // after a drag.
        Set<String> read = new LinkedHashSet<>();
        // The content view, not the decor, is dragged, so the drags land on the activity's own
        // layout.
        View page = a.findViewById(android.R.id.content);
        // Forty rounds of read then drag, plus one read after the last drag: 41 reads in all.
        for (int i = 0; i < 40; i++) {
            onScreen(page, read);
            AccountTestSupport.drag(page, 100, 300, 200);
        }
        onScreen(page, read);
        return read;
    }

    private static void onScreen(View v, Set<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // getGlobalVisibleRect is false when no part of the view lies inside the window, so texts
        // scrolled or clipped away are not read; unlike collect, EditTexts are included here.
        if (v instanceof TextView && ((TextView) v).length() > 0 && v.getGlobalVisibleRect(new android.graphics.Rect())) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) onScreen(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static String screen(Activity a) {
        // The decor view is laid out tall before reading, so texts of rows below the real screen
        // also appear, joined by a bar for contains checks.
        View root = a.getWindow().getDecorView();
        layOut(root);
        return String.join("|", texts(root));
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // setClass replaces any component the intent had, so an intent captured from another
        // screen can be reused to open its target; setup runs create, start and resume.
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /** The shop screens' static state as a new app process has it (tests of one class share a process). */
    static void freshProcess() {
        try {
            // The static field aid is reached by reflection and set to null; setAccessible lets
            // the test write it whatever its access level.
            java.lang.reflect.Field aid = com.ellaza.bz.app.UI.Order.OrderReserveActivity.class.getDeclaredField("aid");
            aid.setAccessible(true);
            aid.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Any failure to find or write the field fails the test instead of leaving the state
            // from earlier tests in place.
            throw new AssertionError(e);
        }
        com.ellaza.bz.app.UI.Launcher.Fragment.CartFragment.refreshDataFlag = true;
        com.ellaza.bz.app.UI.Launcher.Fragment.ProductFragment.refreshDataFlag = true;
    }

    /** Clicks as a user would: the tap, then the main looper runs what it posted. */
    static void tap(View v) {
        // performClick returns true only if the view has a click listener, so a view that ignores
        // taps fails here.
        assertTrue(v.performClick());
        // idle runs the tasks already posted to the main looper without moving the clock, so
        // delayed posts still need idleFor.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void productTabPagesTwentyAtATimeShowingMemberPriceAndSoldOut() {
        logIn(server, "13900000001"); // a member
        // Reset before MainActivity is built, so flags that earlier tests in this class changed do
        // not carry over.
        freshProcess();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.Btn_tab_shop));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800)); // autoRefresh's delays
        waitFor("tab", () -> main.findViewById(R.id.rv_ProductList) != null);
        RecyclerView rv = main.findViewById(R.id.rv_ProductList);
        // At least 20 items means the first page has arrived.
        waitFor("first page", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 20);
        layOut(rv); // scrolled to the end: the load-more row binds and asks for page 2 (after 500 ms)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        // 21 items: the first page's 20 plus one from page 2.
        waitFor("second page", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 21);
        // Laid out again, so all 21 rows are bound, including the two looked for below.
        layOut(rv);
        View soldOut = null, onSale = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView title = row.findViewById(R.id.home_shop_title);
            // Rows without this title, such as the load-more row, are skipped.
            if (title == null) continue;
            if ("烧鹅饭".equals(title.getText().toString())) soldOut = row;
            if ("招牌烧鹅".equals(title.getText().toString())) onSale = row;
        }
        assertNotNull(soldOut);
        // The sold-out mark shows on 烧鹅饭 and stays hidden on 招牌烧鹅; the member price 8.00 shows,
        // and the old price keeps its ￥ prefix.
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.iv_shop_empty).getVisibility());
        assertEquals(View.GONE, onSale.findViewById(R.id.iv_shop_empty).getVisibility());
        assertEquals("8.00", ((TextView) onSale.findViewById(R.id.tv_shareprice)).getText().toString());
        assertEquals(View.VISIBLE, onSale.findViewById(R.id.tv_shareprice).getVisibility());
        assertEquals("￥88.00", ((TextView) onSale.findViewById(R.id.tv_olsprice)).getText().toString());
        tap(onSale.findViewById(R.id.onclick_item));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetails2_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("SHOP_PID"));
    }

    @Test
    public void searchListsTheMatchingProductsAndKeepsTheHistory() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        ViewGroup hot = search.findViewById(R.id.xflowlayout);
        // The three hot words come from the server, one child view each.
        waitFor("hot words", () -> hot.getChildCount() == 3);
        assertEquals("烧鹅|橙汁|早茶", String.join("|", texts(hot)));
        EditText key = search.findViewById(R.id.et_search_key);
        assertTrue("the older search's input shows", search.findViewById(R.id.keyEdit) == null && top(key) < bottom(hot));
        key.setText("橙汁");
        // tv_cancel acts as the search button here: it starts the results screen with the key.
        tapOnScreen(search.findViewById(R.id.tv_cancel));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("橙汁", next.getStringExtra(ShopSearchActivity.SEARCH_KEY));
        // The history is stored as the key followed by a comma.
        assertEquals("橙汁,", SharedPreferencesUtil.read(search, "SEARCH_HISTORY"));

        // back on the search screen the history shows and can be cleared
        SearchActivity again = open(SearchActivity.class, new Intent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history_search).getVisibility());
        tap(again.findViewById(R.id.tv_delete_history));
        // Deleting the history first asks in a dialog; only its OK button clears the history.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_my_dialog_ok));
        assertEquals(null, SharedPreferencesUtil.read(again, "SEARCH_HISTORY"));
        assertEquals(View.GONE, again.findViewById(R.id.ll_history_search).getVisibility());

        // The intent captured from the first search opens the results screen with the same key.
        ShopSearchActivity results = open(ShopSearchActivity.class, next);
        waitFor("results", () -> screen(results).contains("冰镇橙汁"));
        String shown = screen(results);
        assertTrue(shown, shown.contains("鲜榨橙汁"));
        // Only products whose titles contain 橙汁 are listed, so 招牌烧鹅 is absent.
        assertFalse(shown, shown.contains("招牌烧鹅"));
        // a key nothing matches: the empty view
        EditText key2 = results.findViewById(R.id.et_search_key);
        key2.setText("榴莲");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        key2.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("empty view", () -> results.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void productDetailShowsPricesCountdownReviewsAndAddsToTheServerCart() {
        logIn(server, "13800000000");
        ShopDetails2_Activity d = open(ShopDetails2_Activity.class, new Intent().putExtra("SHOP_PID", "1"));
        // The review count (2) appearing marks the detail's answer as loaded.
        waitFor("detail", () -> "(2)".equals(((TextView) d.findViewById(R.id.tv_comment)).getText().toString()));
        assertTrue("好味餐厅".equals(AccountTestSupport.text(d, R.id.tv_store_name)));

        AccountTestSupport.tapWord(d, "加入购物车");
        waitFor("added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        AccountTestSupport.tapWord(d, "加入购物车");
        // After the second add, the badge counts 2.
        waitFor("badge", () -> "2".equals(((TextView) d.findViewById(R.id.main_list_num)).getText().toString()));
        JsonObject line = null;
        // The loop leaves the last cart line; its num of 2 shows that both taps counted against
        // product 1.
        for (JsonElement e : server.db().getAsJsonArray("carts")) line = e.getAsJsonObject();
        assertEquals("1", line.get("pid").getAsString());
        assertEquals(2, line.get("num").getAsInt());

        tap(d.findViewById(R.id.ll_evaluate));
        Intent rev = shadowOf(d).getNextStartedActivity();
        com.ellaza.bz.app.UI.Launcher.Fragment.YHPingjiaActivity reviews = open(com.ellaza.bz.app.UI.Launcher.Fragment.YHPingjiaActivity.class, rev);
        waitFor("reviews", () -> screen(reviews).contains("分量足，还会再来"));
        // The review 分量足 is listed above 烧鹅皮脆肉嫩.
        assertTrue(screen(reviews).indexOf("分量足") < screen(reviews).indexOf("烧鹅皮脆肉嫩"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theProductPageScrollsDownToItsStoreAndReviews() {
        ShopDetails2_Activity d = open(ShopDetails2_Activity.class, new Intent().putExtra("SHOP_PID", "1"));
        waitFor("detail", () -> "(2)".equals(((TextView) d.findViewById(R.id.tv_comment)).getText().toString()));
        assertTrue("title and price not on the first screen",
                AccountTestSupport.onScreen(d.findViewById(R.id.tv_shop_title)) && AccountTestSupport.onScreen(d.findViewById(R.id.tv_price)));
        Set<String> read = readWhileScrolling(d);
        // The detail page writes its price with ¥ (U+00A5), not the fullwidth ￥ that the list row
        // uses.
        assertTrue(read.toString(), read.containsAll(Arrays.asList("招牌烧鹅", "¥88.00", "好味餐厅", "(2)")));
    }

    @Test
    public void theOlderProductPageShowsTitlePriceStoreAndReviews() {
        ShopDetailsActivity d = open(ShopDetailsActivity.class, new Intent().putExtra(ShopDetailsActivity.SHOP_PID, "1"));
        // The ListView's adapter includes its header rows, and the product info sits in one of
        // them.
        android.widget.ListAdapter rows = ((android.widget.ListView) d.findViewById(R.id.xlistview)).getAdapter();
        waitFor("detail", () -> {                                           // the product info row (a list header) is filled
            for (int i = 0; i < rows.getCount(); i++) {
                // getView with no convertView and no parent builds each row afresh, so rows that
                // are not shown can still be checked.
                TextView title = rows.getView(i, null, null).findViewById(R.id.tv_shop_title);
                if (title != null && title.length() > 0) return true;
            }
            return false;
        });
        Set<String> read = readWhileScrolling(d);
        assertTrue(read.toString(), read.containsAll(Arrays.asList("招牌烧鹅", "¥88.00", "好味餐厅", "(2)")));
    }

    /** Whether the window shows this word (a button, a state). */
    static boolean shows(Activity a, String word) {
        // Nothing is scrolled here, so only texts visible in the window right now count.
        Set<String> read = new LinkedHashSet<>();
        onScreen(a.getWindow().getDecorView(), read);
        return read.contains(word);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aFlashSaleIsBoughtByItsButtonASoldOutProductShowsNoBuyButtonAndTheStoreIsReachable() {
        logIn(server, "13800000000");
        ShopDetails2_Activity d = open(ShopDetails2_Activity.class, new Intent().putExtra("SHOP_PID", "3"));
        waitFor("detail", () -> "白切鸡".equals(AccountTestSupport.text(d, R.id.tv_shop_title)));
        assertTrue(AccountTestSupport.onScreen(d.findViewById(R.id.timeCount)));     // the flash-sale countdown
        // A flash-sale product offers none of the usual buy words and no sold-out word.
        assertFalse(shows(d, "加入购物车") || shows(d, "立即购买") || shows(d, "已售罄"));
        // the store's place on the map
        tap(d.findViewById(R.id.tv_address));
        Intent map = shadowOf(d).getNextStartedActivity();
        assertEquals("好味餐厅", map.getStringExtra("TITLE"));
        // Doubles are compared within 1e-9; a missing extra falls back to 0 and fails.
        assertEquals(23.135, map.getDoubleExtra("LOC_LAT", 0), 1e-9);
        assertEquals(113.321, map.getDoubleExtra("LOC_LNG", 0), 1e-9);
        AccountTestSupport.tapWord(d, "立即抢购");
        // peekNextStartedActivity leaves the intent in place for the next line to take.
        waitFor("the order screen", () -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals("com.ellaza.bz.app.UI.Order.OrderReserveActivity", shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        // sold out, on both versions of the page: its word, and nothing to buy
        ShopDetails2_Activity soldOut = open(ShopDetails2_Activity.class, new Intent().putExtra("SHOP_PID", "4"));
        waitFor("sold-out detail", () -> "烧鹅饭".equals(AccountTestSupport.text(soldOut, R.id.tv_shop_title)));
        // The older page loads the same sold-out product, so both versions are checked against the
        // same rules.
        ShopDetailsActivity older = open(ShopDetailsActivity.class, new Intent().putExtra(ShopDetailsActivity.SHOP_PID, "4"));
        waitFor("older sold-out detail", () -> shows(older, "已售罄"));
        for (Activity a : new Activity[]{soldOut, older}) {
            assertTrue(shows(a, "已售罄"));
            for (String buy : new String[]{"加入购物车", "立即购买", "立即抢购"}) assertFalse(buy, shows(a, buy));
        }
    }

    @Test
    public void categoriesListTheCitysCategoriesAndACategorysSubTabs() {
        AppConfig.cid = "1"; // the city picked on the home screen (广州市)
        ShopClassfiyActivity all = open(ShopClassfiyActivity.class, new Intent());
        android.widget.AbsListView grid = all.findViewById(R.id.xlistview);
        // Three categories for city 1, the last being 全部分类.
        waitFor("categories", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        layOut(all.getWindow().getDecorView());
        assertEquals("美食|丽人|全部分类", String.join("|", texts(grid)));
        // Position 1 is 丽人, which starts the store list with its TID_2 of 102.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent stores = shadowOf(all).getNextStartedActivity();
        assertEquals("com.ellaza.bz.app.UI.Store.StoreListActivity", stores.getComponent().getClassName());
        assertEquals("丽人", stores.getStringExtra("TITLE"));
        assertEquals("102", stores.getStringExtra("TID_2"));

        ShopClassfiyListActivity food = open(ShopClassfiyListActivity.class, new Intent()
                .putExtra(ShopClassfiyListActivity.TID_1, "101").putExtra(ShopClassfiyListActivity.TITLE, "美食"));
        ViewGroup tabs = food.findViewById(R.id.hListview);
        waitFor("sub-category tabs", () -> {
            // Laid out again on each poll, because the tabs only bind once the sub-categories
            // arrive.
            layOut(food.getWindow().getDecorView());
            return String.join("|", texts(tabs)).equals("烧腊|早茶");
        });
        // each tab's width holds its padding: the next tab starts where it ends
        assertEquals(tabs.getChildAt(0).getRight(), tabs.getChildAt(1).getLeft());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void addingToTheCartNeedsALoginAndStock() {
        logOut();
        ShopDetails2_Activity d = open(ShopDetails2_Activity.class, new Intent().putExtra("SHOP_PID", "1"));
        waitFor("detail", () -> "招牌烧鹅".equals(AccountTestSupport.text(d, R.id.tv_shop_title)));
        AccountTestSupport.tapWord(d, "加入购物车");
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        logIn(server, "13800000000");
        synchronized (server) {                                  // sold out while the page was open
            // Stock drops to 0 on the server while the open page still shows the product as in
            // stock.
            server.find("products", "pid", "1").addProperty("inventory", 0);
        }
        AccountTestSupport.tapWord(d, "加入购物车");
        waitFor("sold out", () -> "商品已售罄".equals(ShadowToast.getTextOfLatestToast()));
        // The refused add leaves no cart line on the server.
        assertEquals(0, server.db().getAsJsonArray("carts").size());
    }

    @Test
    public void anEmptySearchKeyStartsNoSearch() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_search_key)).setText("   ");
        tap(search.findViewById(R.id.tv_cancel));
        // No results screen starts and no history is written.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        assertEquals(null, SharedPreferencesUtil.read(search, "SEARCH_HISTORY"));
    }
}
