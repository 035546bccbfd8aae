/*
 * Starts the app the way the launcher does, from the splash screen to MainActivity, and reads the
 * home screen for the launcher tests. Setup helpers set the installed version and the device
 * location before `start`. The readers then walk from the main screen to HomeFragment, its tab
 * strip, and the pager pages that HomeCenterFragmentDemo2 instances provide, whose adapter data is
 * sorted by item type. `describe` turns the home feed into text by those types, and `scrollToEnd`
 * together with `layout` makes the last row bind so a further page is requested.
 */
package com.ellaza.bz.app.UI.Launcher;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.home.HomeCenterFragmentDemo2;
import com.ellaza.bz.app.UI.Launcher.Fragment.home.HomeCenterItem;
import com.ellaza.bz.app.util.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app from its launcher as a user at a given place and reads the home screen. */
final class HomeScreen {
    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private HomeScreen() {
    }

    /** The app's installed version (the stand-in's newest is 2.1.0). */
    static void installedVersion(String versionName) {
        PackageInfo pi = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Changes the versionName that PackageManager reports for the app, so code reading it
        // afterwards sees this value.
        pi.versionName = versionName;
    }

    /** The device's location (the Baidu location stand-in reports it); null: no fix. */
    static void locatedAt(String lat, String lng) {
        // A null latitude clears both properties (the no-fix case); otherwise both are set, so
        // `lng` is only used when `lat` is non-null.
        if (lat == null) {
            System.clearProperty("location.lat");
            System.clearProperty("location.lng");
        } else {
            System.setProperty("location.lat", lat);
            System.setProperty("location.lng", lng);
        }
    }

    /** Launcher → main screen (privacy policy agreed before, location permission granted). */
    static MainActivity start() {
        SharedPreferencesUtil.writeAgreeProtocol(RuntimeEnvironment.getApplication());
        // Grants coarse location permission before the splash runs, so no permission request gets
        // in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 1400 ms, so the splash's delayed start of the next
        // screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opened nothing", next);
        // The main screen is built from the intent the splash started, so extras the splash passes
        // arrive too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static HomeFragment home(MainActivity main) {
        // The home tab is the first entry of the main activity's fragment array.
        return (HomeFragment) main.mFragments[0];
    }

    static String city(MainActivity main) {
        return ((TextView) home(main).getView().findViewById(R.id.tv_location)).getText().toString();
    }

    static XTabLayout tabs(MainActivity main) {
        return (XTabLayout) home(main).getView().findViewById(R.id.xblyout);
    }

    static List<String> tabTitles(MainActivity main) {
        List<String> out = new ArrayList<>();
        XTabLayout t = tabs(main);
        // Each tab's view is read as a TextView, so the titles are the texts the tabs show.
        for (int i = 0; i < t.getTabCount(); i++) out.add(String.valueOf(((TextView) tabView(main, i)).getText()));
        return out;
    }

    /** The view of tab i (XTabLayout.Tab.mView, the view the app's HomeFragment puts its click listener on). */
    static View tabView(MainActivity main, int i) {
        try {
            // The tab's view sits in the private `mView` field, so it is read by reflection. A
            // missing field surfaces as an AssertionError that fails the test.
            java.lang.reflect.Field f = XTabLayout.Tab.class.getDeclaredField("mView");
            f.setAccessible(true);
            return (View) f.get(tabs(main).getTabAt(i));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The page of the home pager for that tab id (0: the home feed), or null. */
    static HomeCenterFragmentDemo2 page(MainActivity main, String tid) {
        // Searches the home fragment's child fragments for a page whose tid matches and whose view
        // exists. Pages that are not created, or whose view is gone, are skipped, and null means
        // no such page.
        for (Fragment f : home(main).getChildFragmentManager().getFragments()) {
            if (f instanceof HomeCenterFragmentDemo2 && tid.equals(((HomeCenterFragmentDemo2) f).getTid()) && f.getView() != null) {
                return (HomeCenterFragmentDemo2) f;
            }
        }
        return null;
    }

    static RecyclerView list(HomeCenterFragmentDemo2 page) {
        return (RecyclerView) page.getView().findViewById(R.id.rcv_homeCenter);
    }

    @SuppressWarnings("unchecked")
    static List<HomeCenterItem> rows(HomeCenterFragmentDemo2 page) {
        // Returns the adapter's own data list, cast unchecked to HomeCenterItem rows.
        return ((BaseQuickAdapter<HomeCenterItem, ?>) list(page).getAdapter()).getData();
    }

    static List<HomeCenterItem> rows(HomeCenterFragmentDemo2 page, int type) {
        List<HomeCenterItem> out = new ArrayList<>();
        // Keeps only the rows whose item type equals `type`, in adapter order.
        for (HomeCenterItem i : rows(page)) if (i.getItemType() == type) out.add(i);
        return out;
    }

    static int count(MainActivity main, String tid, int type) {
        HomeCenterFragmentDemo2 p = page(main, tid);
        // A missing page counts as zero rows, so callers can poll before the page exists.
        return p == null ? 0 : rows(p, type).size();
    }

    /** Scrolls the page's list to its last row (the load-more row asks for the next page when shown). */
    static void scrollToEnd(HomeCenterFragmentDemo2 page) {
        RecyclerView rv = list(page);
        // Scrolls to the last index (item count minus one), then lays the list out so that row is
        // bound.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
    }

    static void layout(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        // Measures and lays out at 480 by 800 px. The idle before lets pending adapter updates
        // arrive, and the idle after runs work posted during binding.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the home feed shows, one line a section. */
    static String describe(MainActivity main) {
        StringBuilder b = new StringBuilder("home of ").append(city(main)).append(", tabs ").append(tabTitles(main));
        HomeCenterFragmentDemo2 p = page(main, "0");
        // Without the home-feed page (tid "0") only the city and tabs are described.
        if (p == null) return b.toString();
        List<String> banners = new ArrayList<>(), cates = new ArrayList<>(), cards = new ArrayList<>(), hot = new ArrayList<>(),
                stores = new ArrayList<>(), products = new ArrayList<>();
        for (HomeCenterItem i : rows(p)) {
            // Sorts rows into sections by item type: 0 banners, 1 categories, 4 union cards, 6
            // limited-time hot, 7 recommended stores, 9 products. Other types are left out.
            switch (i.getItemType()) {
                case 0:
                    for (com.ellaza.bz.app.UI.Launcher.Fragment.CustomData c : i.getBannerList()) banners.add(c.getType());
                    break;
                case 1: cates.add(i.getClassifyData().getTitle()); break;
                case 4: cards.add(i.getUnionItem().getTitle()); break;
                case 6: hot.add(i.getSingleItem1_Data().getTitle() + " " + i.getSingleItem1_Data().getLongAlt()); break;
                case 7: stores.add(i.getSingleItem2_Data().getTitle() + " " + i.getSingleItem2_Data().getLongAlt()); break;
                case 9: products.add(i.getBottomShop_Data().getTitle()); break;
                default: break;
            }
        }
        return b.append("\n  banners (types) ").append(banners).append("\n  categories ").append(cates)
                .append("\n  union cards ").append(cards).append("\n  limited-time hot ").append(hot)
                .append("\n  recommended stores ").append(stores).append("\n  products ").append(products).toString();
    }

    static void assertTabs(MainActivity main, String... titles) {
        List<String> want = new ArrayList<>();
        for (String t : titles) want.add(t);
        // The titles must match in number and in order.
        assertEquals(want, tabTitles(main));
    }
}
