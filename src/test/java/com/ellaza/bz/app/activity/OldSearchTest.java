/*
 * Robolectric tests that drive the older search and discovery screens against the ServerTest
 * server. Each test builds activities from intents, waits for their asynchronous loads with
 * waitFor, then checks the views and the intents they start. The static helpers app, texts,
 * collect, placedInGuangzhou, rows and clickRow are shared with the other older-client tests in
 * this package, so changing them affects those tests too. Every test starts from a fresh older
 * client. The discovery tests first store a delivery place with cid 1, and the tests that collect
 * or load user-bound pages log in on the server before opening them.
 */
package com.ellaza.bz.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.activity.barcode.BarcodContentActivity;
import com.ellaza.bz.app.activity.barcode.MipcaActivityCapture;
import com.ellaza.bz.app.bean.CateBean;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.ecommerce.activity.AllianceActivity;
import com.ellaza.bz.app.ecommerce.activity.EcomProDetailActivity;
import com.ellaza.bz.app.fragment.HomeFragment;
import com.ellaza.bz.app.integrate.activity.IProductDetailActivity;
import com.ellaza.bz.app.integrate.activity.IntegrateActivity;
import com.ellaza.bz.app.shop.MallSellerActivity;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older search (hot words, history) → results → store, and the discovery screens the home leads to. */
@RunWith(RobolectricTestRunner.class)
public class OldSearchTest extends ServerTest {


    /**
     * Each test has a new Application, while the older client is a singleton that keeps the context it was made
     * with (and reads the stored place through it): each test starts with none, as a fresh app process does.
     */
    @org.junit.Before
    public void freshClient() throws Exception {
        // Delegates to OldCheckoutTest so that every older-client test resets the singleton in the
        // same way. JUnit runs it before each test method of this class.
        OldCheckoutTest.freshClient();
    }

    static android.app.Application app() {
        // Robolectric gives each test a new Application, so callers fetch it through this method
        // instead of keeping it in a field across tests.
        return RuntimeEnvironment.getApplication();
    }

    /** All texts of a view tree, joined. */
    static String texts(View v) {
        // Depth-first walk in child order. Each TextView's text is followed by '|', so a row
        // holding "a" then "b" gives "a|b|". Substring assertions on the result therefore also
        // check the order of the texts.
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    static void collect(View v, StringBuilder b) {
        // EditText and Button are TextView subclasses, so their text is included. A view that is
        // both a TextView and a ViewGroup would add its own text and then its children's.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** The delivery place as the older home leaves it after locating and the service-area check (cid 1). */
    static void placedInGuangzhou() {
        // The location settings are applied first. The stored city is then read back, edited and
        // written again, so the older screens see cid 1 and coordinates that format as
        // "113.321,23.135" in the web-page URL assertion.
        OldShellTest.locatedInGuangzhou();
        com.ellaza.bz.app.bean.CityBean.CityLocationBean city = SharedPreferencesUtil.getCity(app());
        city.setTitle("广州市");
        city.setBuilding("体育西路");
        city.setCid(1);
        city.setLongitude(113.321);
        city.setLatitude(23.135);
        SharedPreferencesUtil.writeCity(app(), city);
        // The static HomeFragment.cid is set to the same 1 so that it agrees with the stored
        // place.
        HomeFragment.cid = 1;
    }

    static int rows(ListView l) {
        ListAdapter a = l.getAdapter();
        // Counts data rows only. For example, with one header, one footer and an adapter count of
        // 5, the result is 3. A list with no adapter yet gives 0, which lets waitFor poll before
        // the list is bound.
        return a == null ? 0 : a.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    static void clickRow(ListView l, int row) {
        // Callers pass a data-relative index, so the header count is added to reach the adapter
        // position. The row view is built fresh from the adapter instead of being taken from the
        // on-screen children.
        int pos = row + l.getHeaderViewsCount();
        // performItemClick goes through the list's OnItemClickListener with a position that
        // includes the headers, as a real tap would report it.
        l.performItemClick(l.getAdapter().getView(pos, null, l), pos, l.getAdapter().getItemId(pos));
    }

    @Test
    public void aHotWordSearchesAndTheFirstResultOpensItsStore() {
        // Search history lives in the DBManager database, which outlives one test. It is emptied
        // here so that the later "[橙汁]" history check sees only this test's word.
        DBManager.getInstance(app()).getSSearchHandler().DelAll();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app(), SearchActivity.class)).setup().get();
        // Confirms the older layout was inflated: the newer screen's et_search_key id is absent
        // and keyEdit is visible.
        assertTrue("the newer search's input shows", search.findViewById(R.id.et_search_key) == null && onScreen(search.findViewById(R.id.keyEdit)));
        GridView hot = search.findViewById(R.id.HotSearch);
        // Hot words arrive from the server asynchronously, so the grid is read only once it holds
        // exactly three.
        waitFor("the hot words", () -> hot.getAdapter().getCount() == 3);
        // Position 1 is the second hot word. The adapter's view is itself the TextView that
        // carries the click handler.
        View word = hot.getAdapter().getView(1, null, hot);
        assertEquals("橙汁", ((TextView) word).getText().toString());
        word.performClick();

        // The tap both records the word in history and starts the results screen with the word in
        // the KEYWORDS extra.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("橙汁", next.getStringExtra("KEYWORDS"));
        assertEquals("[橙汁]", DBManager.getInstance(app()).getSSearchHandler().getSearchHistory().toString());
        assertEquals("搜索", ((TextView) search.findViewById(R.id.submitBtn)).getText().toString());

        // The recorded intent is replayed into a new activity, as the system would deliver it.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        ListView list = result.findViewById(R.id.xlistview);
        waitFor("the results", () -> rows(list) > 0);
        // 好味餐厅 sells 鲜榨橙汁; 老街粥铺's 冰镇橙汁 is not shown (the store is hidden)
        assertEquals(1, rows(list));
        // The first data row comes after the header views. Its joined texts must contain the store
        // name, the matched product and the 4.5 score.
        String row = texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
        assertTrue(row, row.contains("好味餐厅") && row.contains("鲜榨橙汁") && row.contains("4.5分"));
        // Tapping result row 0 opens that row's store. The store id travels in KEY_SID as the
        // String "1", not as an int.
        clickRow(list, 0);
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals(MallSellerActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("KEY_SID"));
    }

    @Test
    public void searchRules() {
        // Cleared for the same reason as in the first test: the history assertion below must count
        // only this test's submissions.
        DBManager.getInstance(app()).getSSearchHandler().DelAll();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app(), SearchActivity.class)).setup().get();
        EditText key = search.findViewById(R.id.keyEdit);
        ListView history = search.findViewById(R.id.HistoryList);
        // typed keywords go to history (newest first, once each); an empty box reads 取消 and closes the screen
        key.setText("烧鹅");
        search.findViewById(R.id.submitBtn).performClick();
        key.setText("理发");
        search.findViewById(R.id.submitBtn).performClick();
        key.setText("烧鹅");
        search.findViewById(R.id.submitBtn).performClick();
        // Traced: after 烧鹅 and then 理发 the history is [理发, 烧鹅]. Resubmitting 烧鹅 brings it to the
        // front without a second copy, which leaves two entries.
        assertEquals("[烧鹅, 理发]", DBManager.getInstance(app()).getSSearchHandler().getSearchHistory().toString());
        // The on-screen history list matches the database: two rows.
        assertEquals(2, history.getAdapter().getCount());
        search.findViewById(R.id.clearBtn).performClick();
        // clearBtn empties the list shown on screen.
        assertEquals(0, history.getAdapter().getCount());
        key.setText("");
        // With the box empty, the submit button's label turns to 取消. Pressing it then finishes the
        // activity instead of searching.
        assertEquals("取消", ((TextView) search.findViewById(R.id.submitBtn)).getText().toString());
        search.findViewById(R.id.submitBtn).performClick();
        assertTrue(search.isFinishing());

    }

    @Test
    public void aCategoryPageListsItsStoresAndTheBoutiqueLeadsToAProductThatCanBeCollected() {
        // The place must be stored before AllianceActivity is built, so that the category data
        // loads for cid 1.
        placedInGuangzhou();
        // the home's category grid opens AllianceActivity with the category and its template
        CateBean food = new Gson().fromJson("{\"type\":\"1\",\"isShow\":\"1\",\"template\":\"1\",\"tid\":101,\"title\":\"美食\"}", CateBean.class);
        // The category is parsed by Gson from a JSON literal. Its tid 101 and template "1" reach
        // AllianceActivity through the KEY_DATA and TEMPLATE_KEY extras.
        AllianceActivity alliance = Robolectric.buildActivity(AllianceActivity.class, new Intent(app(), AllianceActivity.class)
                .putExtra("KEY_DATA", food).putExtra("TEMPLATE_KEY", food.getTemplate())).setup().get();
        ListView list = alliance.findViewById(R.id.xlistview);
        // The second-level grid is the second adapter item after the headers. Each poll rebuilds
        // it through getView, because the data arrives asynchronously.
        int gridRow = list.getHeaderViewsCount() + 1;
        waitFor("the second level", () -> {
            View g = list.getAdapter().getView(gridRow, null, list);
            return g instanceof GridView && ((GridView) g).getAdapter().getCount() > 0;
        });
        // A fresh view from the same position, taken only after the poll has seen items.
        GridView grid = (GridView) list.getAdapter().getView(gridRow, null, list);
        assertEquals(1, grid.getAdapter().getCount()); // 好味餐厅 (老街粥铺 is hidden, 丽人美发 is 丽人)
        assertTrue(texts(grid.getAdapter().getView(0, null, grid)).contains("好味餐厅"));
        // Position 0 and id 0 reach the grid's item listener in the same way as a tap on its first
        // store.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent store = shadowOf(alliance).getNextStartedActivity();
        assertEquals(MallSellerActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("KEY_SID"));

        // the hot stores row: the category's stores with their first products; a store and a product open
        ListView hot = list.getAdapter().getView(list.getHeaderViewsCount() + 3, null, list).findViewById(R.id.home_shop_image_list_listview);
        waitFor("the hot stores", () -> hot.getAdapter().getCount() == 1);
        View row = hot.getAdapter().getView(0, null, hot);
        // its minimum order and its sales (the sum of its products' on sale)
        assertTrue(texts(row), texts(row).contains("好味餐厅|起送价￥20.00|月销1410笔|"));
        // The store area and the first product (con1) are separate click targets in the row. The
        // first starts the store with KEY_SID and the second starts the product detail.
        row.findViewById(R.id.ll_seller_next_store).performClick();
        assertEquals("1", shadowOf(alliance).getNextStartedActivity().getStringExtra("KEY_SID"));
        row.findViewById(R.id.con1).performClick();
        Intent first = shadowOf(alliance).getNextStartedActivity();
        assertEquals(EcomProDetailActivity.class.getName(), first.getComponent().getClassName());
        // The extra is read through getExtras().get and String.valueOf, so the check passes
        // whether PID_KEY was put as an int or as a String.
        assertEquals("1", String.valueOf(first.getExtras().get("PID_KEY")));

        // the same second level as a grid (IntegrateActivity)
        IntegrateActivity integrate = Robolectric.buildActivity(IntegrateActivity.class, new Intent(app(), IntegrateActivity.class)
                .putExtra(IntegrateActivity.KEY_DATA, food)).setup().get();
        // The grid variant shows the same single store after the same filtering.
        GridView g2 = integrate.findViewById(R.id.gradeView);
        waitFor("the grid", () -> g2.getAdapter().getCount() == 1);

        // boutique (the city's boutique products) → the group-buy product page → collect and uncollect
        OldCartTest.loggedIn(server);
        // The user is logged in before the boutique opens, because collecting on the product page
        // below needs a user.
        BoutiqueActivity boutique = Robolectric.buildActivity(BoutiqueActivity.class, new Intent(app(), BoutiqueActivity.class)).setup().get();
        ListView bl = boutique.findViewById(R.id.xlistview);
        // The city has two boutique products, and the first row must show 招牌烧鹅.
        waitFor("the boutique list", () -> rows(bl) == 2);
        assertTrue(texts(bl.getAdapter().getView(bl.getHeaderViewsCount(), null, bl)).contains("招牌烧鹅"));
        clickRow(bl, 0);
        Intent detail = shadowOf(boutique).getNextStartedActivity();
        assertEquals(IProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Here PID_KEY is an int extra. The default of -1 makes the assertion fail if the extra is
        // absent.
        assertEquals(1, detail.getIntExtra("PID_KEY", -1));

        IProductDetailActivity product = Robolectric.buildActivity(IProductDetailActivity.class, detail).setup().get();
        // Load completion is detected by reflection: a non-null private mData means the product
        // has arrived, and the collect tap below needs it. Any reflection error is rethrown
        // unchecked.
        waitFor("the product", () -> {
            try {
                java.lang.reflect.Field f = IProductDetailActivity.class.getDeclaredField("mData");
                f.setAccessible(true);
                return f.get(product) != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The same icon toggles. The first tap adds a collect and shows 收藏成功, the second removes
        // it and shows 已取消收藏, so the server's collects array goes from 0 to 1 and back to 0.
        product.findViewById(R.id.collectIcon).performClick();
        waitFor("the collect", () -> "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.db().getAsJsonArray("collects").size());
        // A product collected from this page is stored with type "2". The storefront test expects
        // a store collect with type "1".
        assertEquals("2", server.db().getAsJsonArray("collects").get(0).getAsJsonObject().get("type").getAsString());
        product.findViewById(R.id.collectIcon).performClick();
        waitFor("the uncollect", () -> "已取消收藏".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.db().getAsJsonArray("collects").size());
    }

    @Test
    public void theInnerWebPageFillsItsPlaceholdersAndItsBridgeOpensScreens() throws Exception {
        placedInGuangzhou();
        // Placing and logging in give the URL's u and longAlt parameters real values to fill in.
        OldCartTest.loggedIn(server);
        com.ellaza.bz.app.bean.CityBean.CityLocationBean city = SharedPreferencesUtil.getCity(app());
        InnerWebViewActivity web = Robolectric.buildActivity(InnerWebViewActivity.class, new Intent(app(), InnerWebViewActivity.class)
                .putExtra(InnerWebViewActivity.KEY_URL, "http://app.shop.example/act.html?u=&longAlt=&device=&ver=")).setup().get();
        WebView view = web.findViewById(R.id.webview);
        // The expected URL is built from u as MyApp.u, longAlt as "longitude,latitude" (for
        // example "113.321,23.135"), device fixed at 2 and ver as the app's version code.
        assertEquals("http://app.shop.example/act.html?u=" + MyApp.u + "&longAlt=" + city.getLongitude() + "," + city.getLatitude() + "&device=2&ver="
                + MyApp.instance.getVersionCode(), shadowOf(view).getLastLoadedUrl());

        // The page's JavaScript bridge is registered under the name "device". Its methods are
        // looked up by name and invoked by reflection, as page script would call them.
        Object bridge = shadowOf(view).getJavascriptInterface("device");
        Method open = bridge.getClass().getMethod("starupOpenView", String.class, String.class);
        // starupOpenView("1", "2") starts EcomProDetailActivity with PID_KEY as the int 2, so the
        // second argument carries the product id.
        open.invoke(bridge, "1", "2");
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(EcomProDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("PID_KEY", -1));
        // starupHome takes no arguments and returns to MainActivity.
        bridge.getClass().getMethod("starupHome").invoke(bridge);
        next = shadowOf(web).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // the scanner stand-in hands what it read to the scan-result screen
        System.setProperty(MipcaActivityCapture.PROPERTY_TEXT, "6901234567892");
        // The property is set before the capture activity is built, because the activity reads it
        // during setup and immediately starts the result screen. The finally block clears it even
        // if an assertion fails, since system properties last for the whole JVM.
        try {
            MipcaActivityCapture scan = Robolectric.buildActivity(MipcaActivityCapture.class, new Intent(app(), MipcaActivityCapture.class)).setup().get();
            Intent shown = shadowOf(scan).getNextStartedActivity();
            BarcodContentActivity result = Robolectric.buildActivity(BarcodContentActivity.class, shown).setup().get();
            // The scanned text reaches BarcodContentActivity unchanged and is shown in tv_barcode.
            assertEquals("6901234567892", ((TextView) result.findViewById(R.id.tv_barcode)).getText().toString());
        } finally {
            System.clearProperty(MipcaActivityCapture.PROPERTY_TEXT);
        }
    }
}
