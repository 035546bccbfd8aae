package com.ellaza.bz.app.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Launcher.InnerWebActivity;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.ellaza.bz.app.adapter.HomeAdapter;
import com.ellaza.bz.app.activity.MainActivity;
import com.ellaza.bz.app.activity.OldCheckoutTest;
import com.ellaza.bz.app.activity.OldShellTest;
import com.ellaza.bz.app.activity.SaleSecActivity;
import com.ellaza.bz.app.ecommerce.activity.EcomProDetailActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.shop.MallSellerActivity;
import com.ellaza.bz.app.water.WaterProDetailActivity;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The older home tab: location → service area (cid) → the city's sections and store list; a store row opens the store. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest extends ServerTest {

    static CharSequence text(View row, int id) {
        TextView t = row.findViewById(id);
        return t == null ? null : t.getText();
    }

    /** The older client keeps the context (and so the stored place) of the test that made it: each test starts with none. */
    @org.junit.Before
    public void freshClient() throws Exception {
        OldCheckoutTest.freshClient();
    }

    static MainActivity started() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    /** The home's section at HomeAdapter position i (0 banners, 1 categories, 2 brand sale, 3 new products, 4 water cards). */
    static View section(XListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** The pages (ViewPager) of the banner (0) or category (1) section. */
    static ViewPager pager(XListView list, int i) {
        View v = section(list, i);
        return i == 0 ? (ViewPager) ((ViewGroup) v).getChildAt(0) : v.findViewById(R.id.viewpager_cate);
    }

    /**
     * The located home with all its sections shown (as scrolling down to them does: HomeAdapter fills a section only
     * once it has been shown), then pulled to refresh, which loads them again.
     */
    static XListView shownAndRefreshed(MainActivity main) {
        XListView list = main.findViewById(R.id.xlistview);
        waitFor("the store list", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > HomeAdapter.DEFCOUNT);
        for (int i = 0; i < HomeAdapter.DEFCOUNT; i++) section(list, i);
        com.ellaza.bz.app.UI.User.AccountTestSupport.drag(list, 10, 10, 600);
        return list;
    }

    @Test
    public void aStoreBannerOpensTheStore() {
        OldShellTest.locatedInGuangzhou();
        // in 深圳 instead, whose home carousel holds a store banner (南山茶饮)
        System.setProperty("location.lat", "22.540");
        System.setProperty("location.lng", "113.950");
        System.setProperty("location.city", "深圳市");
        try {
            MainActivity main = started();
            XListView list = shownAndRefreshed(main);
            waitFor("the banner", () -> pager(list, 0).getChildCount() > 0);
            // pulled again with a second ad: the banner holds the new pages alone, the old ones removed
            com.google.gson.JsonObject ad = server.find("ads", "aid", "3").deepCopy();
            ad.addProperty("aid", 6);
            server.db().getAsJsonArray("ads").add(ad);
            com.ellaza.bz.app.UI.User.AccountTestSupport.drag(list, 10, 10, 600);
            waitFor("the second ad", () -> pager(list, 0).getAdapter().getCount() == 2);
            assertEquals(2, pager(list, 0).getChildCount());
            pager(list, 0).getChildAt(0).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(MallSellerActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("4", next.getStringExtra("KEY_SID"));
        } finally {
            OldShellTest.locatedInGuangzhou();
        }
    }

    @Test
    public void theBrandSaleNewProductAndWaterCardSectionsShowTheCitysItems() {
        OldShellTest.locatedInGuangzhou();
        MainActivity main = started();
        XListView list = shownAndRefreshed(main);
        GridView sale = (GridView) section(list, 2), fresh = (GridView) section(list, 3);
        ListView water = section(list, 4).findViewById(R.id.home_shop_image_list_listview);
        waitFor("the three sections", () -> sale.getAdapter().getView(0, null, sale).findViewById(R.id.ll_view1).hasOnClickListeners()
                && fresh.getAdapter().getView(0, null, fresh).findViewById(R.id.brandImgLeft).hasOnClickListeners()
                && water.getAdapter().getCount() == 1);
        // brand sale: Guangzhou's running flash sales, a tap opens the sale list
        sale.getAdapter().getView(0, null, sale).findViewById(R.id.ll_view1).performClick();
        assertEquals(SaleSecActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // new products: the newest on sale in the city's shown stores (豆浆, pid 21) first
        fresh.getAdapter().getView(0, null, fresh).findViewById(R.id.brandImgLeft).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(EcomProDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(21, product.getIntExtra("PID_KEY", -1));
        // water cards: 好味餐厅's (南山茶饮's is in Shenzhen)
        water.getAdapter().getView(0, null, water).performClick();
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(WaterProDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(901, card.getIntExtra("PID_KEY", -1));
    }

    @Test
    public void aWebPageCategoryOpensItsPage() {
        OldShellTest.locatedInGuangzhou();
        MainActivity main = started();
        XListView list = shownAndRefreshed(main);
        waitFor("the categories", () -> pager(list, 1).getAdapter() != null);
        // the first page, as the pager makes it when the row is scrolled into view
        GridView grid = (GridView) pager(list, 1).getAdapter().instantiateItem(pager(list, 1), 0);
        int i = 0;
        while (!"商家入驻".equals(String.valueOf(text(grid.getAdapter().getView(i, null, grid), R.id.TextView_item_title)))) i++;
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InnerWebActivity.class.getName(), next.getComponent().getClassName());
        InnerWebActivity web = Robolectric.buildActivity(InnerWebActivity.class, next).setup().get();
        assertEquals("https://app.shop.example/join.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void homeListsTheShownStoresOfTheLocatedCityAndATapOpensTheStore() throws Exception {
        // The older client answers one request at a time, in the order sent: the first start's place check (sent
        // before the location fix, without coordinates: 503) is answered before the one sent with the fix.
        java.lang.reflect.Field f = AsyncHttpClientUtil.class.getDeclaredField("client");
        f.setAccessible(true);
        AsyncHttpClientUtil.getInstance(RuntimeEnvironment.getApplication());
        ((AsyncHttpClient) f.get(null)).setThreadPool(new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()));
        OldShellTest.locatedInGuangzhou();
        MainActivity main = started();
        XListView list = main.findViewById(R.id.xlistview);
        // HomeAdapter's six fixed rows, then the stores (the list's own header and footer not counted)
        waitFor("the store list", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > HomeAdapter.DEFCOUNT);
        assertEquals(1, HomeFragment.cid);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_not_city_service).getVisibility());
        ListAdapter a = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            TextView t = row.findViewById(R.id.tiTxt);
            if (t != null && t.length() > 0) names.add(t.getText().toString());
        }
        // Guangzhou's shown stores (老街粥铺 is hidden, 南山茶饮 is in Shenzhen)
        assertEquals("[好味餐厅, 丽人美发]", names.toString());

        // the row scrolled into view on a 360x740dp screen, tapped where its name shows
        int first = 0;
        while (!"好味餐厅".equals(String.valueOf(text(a.getView(first, null, list), R.id.tiTxt)))) first++;
        list.setSelection(first);
        shadowOf(Looper.getMainLooper()).idle();
        View name = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View shown = list.getChildAt(i).findViewById(R.id.tiTxt);
            if (shown != null && "好味餐厅".equals(String.valueOf(((TextView) shown).getText()))) name = shown;
        }
        com.ellaza.bz.app.UI.User.AccountTestSupport.tapOnScreen(name);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MallSellerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("KEY_SID"));
    }
}
