/*
 * Drives the home tab of MainActivity under Robolectric against the test server from ServerTest,
 * with HomeScreen's static helpers starting the app, finding pages and rows and polling conditions
 * through waitFor. Setup fixes the installed version at 2.1.0 and a location the tests treat as
 * 广州, and teardown clears the location again. Most tests first wait in homeLoaded for the feed of
 * page "0", then act by clicks, scrolls, drags, broadcasts or key events, and assert on rows, view
 * positions and the intents the activity starts. Reflection reads private library fields for the
 * load-more status and the refresh spinner.
 */
package com.ellaza.bz.app.UI.Launcher;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Launcher.Fragment.home.HomeCenterFragmentDemo2;
import com.ellaza.bz.app.UI.Location.LocationListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.ellaza.bz.app.UI.Launcher.HomeScreen.*;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.bottom;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.onScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.top;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: located city, the feed and its paging, category tabs, refresh, city choice, the link banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {

    @Before
    public void guangzhou() {
        // With 2.1.0 as the installed version, the tests in this class expect no upgrade dialog to
        // interrupt the home screen.
        installedVersion("2.1.0");
        locatedAt("23.135", "113.320");
    }

    @After
    public void nowhere() {
        // The location is held outside this class, so it is reset to null after each test and does
        // not carry into other test classes.
        locatedAt(null, null);
    }

    private MainActivity homeLoaded() {
        MainActivity main = start();
        // The feed loads asynchronously, so this polls until page "0" reports rows of each of the
        // six kinds 0, 1, 4, 9, 7 and 6 that the tests below read; a test calling it can read any
        // of those kinds without waiting again.
        waitFor("the home feed", () -> count(main, "0", 0) > 0 && count(main, "0", 1) > 0 && count(main, "0", 4) > 0
                && count(main, "0", 9) > 0 && count(main, "0", 7) > 0 && count(main, "0", 6) > 0);
        return main;
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void locatedCityShowsInTheHeaderWithItsHomeFeed() {
        MainActivity main = homeLoaded();
        // Prints the screen's description to the test log only; nothing is asserted on it.
        System.out.println(describe(main));
        assertEquals("广州市", city(main));
        assertTabs(main, "首页", "美食", "丽人");
        // on the screen: the header's place, search and message, then the tabs, then the feed's rows
        View header = home(main).getView().findViewById(R.id.navhead), row = list(page(main, "0")).getChildAt(0);
        for (int id : new int[]{R.id.rl_scan_1, R.id.tv_location, R.id.et_search_key_1, R.id.rl_search_right_1}) {
            assertTrue(onScreen(header.findViewById(id)));
        }
        assertTrue(onScreen(tabs(main)) && onScreen(row));
        // Checks the vertical order through edge coordinates: the header ends at or above the
        // tabs' top, and the tabs end at or above the first feed row's top.
        assertTrue(bottom(header) <= top(tabs(main)) && bottom(tabs(main)) <= top(row));
        HomeCenterFragmentDemo2 home = page(main, "0");
        // These values come from the server's data: two banners in the first row, then the
        // category row whose first item is 美食 and whose third is 全部分类.
        assertEquals(2, rows(home, 0).get(0).getBannerList().size());
        assertEquals("美食", rows(home, 1).get(0).getClassifyData().getTitle());
        assertEquals("全部分类", rows(home, 1).get(2).getClassifyData().getTitle());
        assertEquals(2, rows(home, 4).size());                       // the city's two cards on sale
        assertEquals("鲜榨橙汁", rows(home, 6).get(0).getSingleItem1_Data().getTitle()); // best seller first
        assertEquals("好味餐厅", rows(home, 7).get(0).getSingleItem2_Data().getTitle()); // nearest store first
        assertEquals(10, rows(home, 9).size());
    }

    @Test
    public void productListPagesUntilTheServerAnswers404() {
        MainActivity main = homeLoaded();
        HomeCenterFragmentDemo2 home = page(main, "0");
        // Each poll scrolls to the end again so the adapter asks for the next page; the first page
        // holds 10 rows, so 20 means page 2 has arrived.
        waitFor("page 2", () -> {
            scrollToEnd(home);
            return rows(home, 9).size() == 20;
        });
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list(home).getAdapter();
        // After page 2 the next request gets a 404, which should move the load-more footer to
        // STATUS_END; scrolling is repeated until that status shows.
        waitFor("the end of the list", () -> {
            scrollToEnd(home);
            return loadMoreStatus(adapter) == com.chad.library.adapter.base.loadmore.LoadMoreView.STATUS_END;
        });
        // The 404 adds no rows, so the count stays at the two pages' 20.
        assertEquals(20, rows(home, 9).size());
    }

    @Test
    public void categoryTabShowsItsBannerAndStores() {
        MainActivity main = homeLoaded();
        clickTab(main, 1);
        // Tab 1 opens the category page with key "101"; its two kind-11 rows are the two stores
        // asserted below.
        waitFor("the 美食 page", () -> count(main, "101", 11) == 2);
        HomeCenterFragmentDemo2 food = page(main, "101");
        assertEquals("3", rows(food, 10).get(0).getBannerList().get(0).getType());
        assertEquals("好味餐厅", rows(food, 11).get(0).getAppendixStore_Data().getTitle());
        assertEquals("老街粥铺", rows(food, 11).get(1).getAppendixStore_Data().getTitle());
    }

    @Test
    public void pullToRefreshReloadsTheFeed() throws Exception {
        MainActivity main = homeLoaded();
        JsonObject ad = new JsonObject();
        ad.addProperty("place", "home");
        ad.addProperty("cid", 1);
        ad.addProperty("type", "3");
        ad.addProperty("pid", "2");
        ad.addProperty("img", "https://cdn.example/ad/new.png");
        // Adding a third home ad to the server's data before refreshing makes the reloaded first
        // row show 3 banners instead of the first load's 2, which proves the feed was fetched
        // again.
        server.db().getAsJsonArray("ads").add(ad);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) page(main, "0").getView().findViewById(R.id.swipeLayout);
        // The drag must start a fresh refresh, so the spinner of the initial load has to stop
        // first.
        waitFor("the first load's spinner to stop", () -> !swipe.isRefreshing());
        com.ellaza.bz.app.UI.User.AccountTestSupport.drag(swipe, 100, 10, 610);   // a finger pulls the feed down
        assertTrue(swipe.isRefreshing());
        // the spinner's animation ends in a frame Robolectric does not draw: call the view's end hook, where the layout reports the refresh
        Field spinner = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        spinner.setAccessible(true);
        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner.get(swipe));
        // The page is looked up again on every poll and checked for null, since the refresh may
        // replace it while the feed reloads.
        waitFor("the new banner", () -> page(main, "0") != null && rows(page(main, "0"), 0).size() == 1
                && rows(page(main, "0"), 0).get(0).getBannerList().size() == 3);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aPlaceOutsideTheServedCitiesShowsNotOpened() {
        // A location the test treats as outside the served cities; the header then shows 未开通
        // instead of a city name.
        locatedAt("39.904", "116.407");
        MainActivity main = start();
        waitFor("the answer", () -> "未开通".equals(city(main)));
        assertTrue(onScreen(withText(home(main).getView().findViewById(R.id.ll_home_city_empty), "该城市暂未开通")));
        // The category pager is hidden while the not-opened message shows.
        assertEquals(View.GONE, home(main).getView().findViewById(R.id.vp).getVisibility());
    }

    @Test
    public void pickingACityFromTheListReloadsHomeForIt() {
        MainActivity main = homeLoaded();
        home(main).getView().findViewById(R.id.tv_gotoLocationList).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationListActivity.class.getName(), intent.getComponent().getClassName());
        LocationListActivity list = Robolectric.buildActivity(LocationListActivity.class, intent).setup().get();
        ListView cities = (ListView) list.findViewById(R.id.ListView_proList);
        // Four entries: per the trailing note, the letter headers G and S each followed by their
        // city, so 深圳市 sits at position 3.
        waitFor("the cities", () -> cities.getAdapter().getCount() == 4);   // G 广州市, S 深圳市
        // The list is laid out before getView is asked for a row so the adapter builds it against
        // a sized parent.
        HomeScreen.layout(cities);
        assertEquals("深圳市", cityText(cities.getAdapter().getView(3, null, cities)));
        // Clicking position 3 picks 深圳市; the chooser should then finish and hand the city back to
        // the main screen.
        cities.performItemClick(cities.getAdapter().getView(3, null, cities), 3, 3);
        assertTrue(list.isFinishing());
        // 深圳's home has two tabs and a single banner, unlike 广州's three tabs and two banners, so
        // these counts show the reload happened.
        waitFor("深圳's home", () -> tabTitles(main).size() == 2 && count(main, "0", 0) == 1
                && rows(page(main, "0"), 0).get(0).getBannerList().size() == 1);
        assertEquals("深圳市", city(main));
        assertTabs(main, "首页", "美食");
    }

    @Test
    public void aLinkBannerOpensTheInAppWebPage() {
        MainActivity main = homeLoaded();
        RecyclerView rv = list(page(main, "0"));
        HomeScreen.layout(rv);
        // Position 0 of the home list is the banner row; the banner's first child is its pager,
        // whose first page is clicked as the link banner.
        ViewGroup banner = (ViewGroup) rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.banner);
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(InnerWebActivity.class.getName(), web.getComponent().getClassName());
        InnerWebActivity page = Robolectric.buildActivity(InnerWebActivity.class, web).setup().get();
        WebView view = findWebView(page.getWindow().getDecorView());
        // The in-app page loads the banner's link; the WebView is found by a depth-first search of
        // the window's views.
        assertEquals("https://app.shop.example/promo/spring.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void theMessagesPageNeedsALogin() {
        MainActivity main = homeLoaded();
        home(main).getView().findViewById(R.id.rl_search_right_1).performClick();
        assertEquals(com.ellaza.bz.app.UI.User.LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A non-empty AppConfig.name counts as logged in here; the finally block restores "" so
        // later tests start logged out.
        com.ellaza.bz.app.App.AppConfig.name = "测试用户";
        try {
            home(main).getView().findViewById(R.id.rl_search_right_1).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            com.ellaza.bz.app.UI.Launcher.Fragment.MessageActivity messages = Robolectric
                    .buildActivity(com.ellaza.bz.app.UI.Launcher.Fragment.MessageActivity.class, next).setup().get();
            assertEquals("我的消息", ((TextView) messages.findViewById(R.id.Nav_title)).getText().toString());
        } finally {
            com.ellaza.bz.app.App.AppConfig.name = "";
        }
    }

    @Test
    public void losingTheNetworkHidesTheFeedBehindTheNoNetworkPageUntilItReturnsAndBackTwiceExits() {
        MainActivity main = homeLoaded();
        View feed = list(page(main, "0")), noNetwork = home(main).getView().findViewById(R.id.view_noNetwork);
        assertTrue(onScreen(feed.findViewById(R.id.banner)) && !noNetwork.isShown());
        // The current network info is kept so the same connection can be restored after the
        // outage.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The broadcast tells the app the network changed; idling the main looper delivers it
        // before the assertions.
        main.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onScreen(withText(noNetwork, "网络异常")));
        assertTrue(!feed.isShown());

        shadowOf(cm).setActiveNetworkInfo(wifi);
        main.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // Restoring the network makes the app reload the feed, so this waits for banners to
        // reappear rather than checking at once.
        waitFor("the feed again", () -> count(main, "0", 0) > 0);
        assertTrue(onScreen(list(page(main, "0")).findViewById(R.id.banner)) && !noNetwork.isShown());

        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast and keeps the activity open.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The second back press calls System.exit(0); this manager turns that into a
        // SecurityException so the test JVM keeps running, allows every other permission check,
        // and is replaced by the previous one in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The activity must be finishing after the second press whether or not the exit call was
        // reached.
        assertTrue(main.isFinishing());
    }

    /**
     * Reads the adapter's private load-more view by reflection; a missing field or denied access
     * fails the test as an AssertionError.
     */
    private static int loadMoreStatus(BaseQuickAdapter<?, ?> adapter) {
        try {
            Field f = BaseQuickAdapter.class.getDeclaredField("mLoadMoreView");
            f.setAccessible(true);
            return ((com.chad.library.adapter.base.loadmore.LoadMoreView) f.get(adapter)).getLoadMoreStatus();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Idling the main looper lets the tab's click handler and the page switch it posts run before
     * the caller looks at the new page.
     */
    private void clickTab(MainActivity main, int i) {
        tabView(main, i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first non-empty text in a row; returns "" when the row holds no
     * text at all.
     */
    private static String cityText(View row) {
        if (row instanceof TextView) return ((TextView) row).getText().toString();
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                String t = cityText(((ViewGroup) row).getChildAt(i));
                if (!t.isEmpty()) return t;
            }
        }
        return "";
    }

    /**
     * Depth-first search of a view tree for the first WebView; returns null when there is none.
     */
    static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
