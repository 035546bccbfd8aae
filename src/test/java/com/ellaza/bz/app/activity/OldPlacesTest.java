/*
 * Robolectric tests drive the older place screens against the ServerTest server and check each
 * pick through the stored city, the CID_KEY value and HomeFragment's static fields. Before each
 * test, fresh() calls OldCheckoutTest's freshClient helper and empties the search history. Most
 * tests reach LocationActivity through placeScreenFromTheHome, which opens the home, waits for its
 * service check and follows the header's place button. MyApp.uid is a static that the tests set or
 * clear to choose between logged-in and logged-out screens. The city-list test builds
 * LocationListActivity directly and then feeds the served cities into the wheel dialog.
 */
package com.ellaza.bz.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.activity.location.LocationActivity;
import com.ellaza.bz.app.activity.location.LocationListActivity;
import com.ellaza.bz.app.bean.CityBean;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.dialog.ChooseCityDialog;
import com.ellaza.bz.app.fragment.HomeFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.wheelview.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.ellaza.bz.app.activity.OldSearchTest.app;
import static com.ellaza.bz.app.activity.OldSearchTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older delivery place: saved addresses and search history (LocationActivity), the city list, the city wheel. */
@RunWith(RobolectricTestRunner.class)
public class OldPlacesTest extends ServerTest {

    @Before
    public void fresh() throws Exception {
        OldCheckoutTest.freshClient();
        // The history is emptied so that placeRules can count exactly the one history row it adds,
        // whatever earlier tests picked.
        DBManager.getInstance(app()).getLSearchHandler().DelAll();
    }

    /** The home tab, then its header's place button: the place screen as the home opens it. */
    static LocationActivity placeScreenFromTheHome() {
        OldSearchTest.placedInGuangzhou();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
        // The place button is clicked only after HomeFragment.isOpenService has become 1, so the
        // home is fully set up when the place screen starts.
        waitFor("the home's service check", () -> HomeFragment.isOpenService == 1);
        main.findViewById(R.id.ll_choose_address).performClick();
        // Robolectric records the started intent but does not launch it, so the screen is built by
        // hand from that same intent to keep its extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LocationActivity.class, next).setup().get();
    }

    @Test
    public void aSavedAddressBecomesTheDeliveryPlace() {
        // Logged in, the place screen shows the account's saved addresses, which are expected to
        // be two rows.
        OldCartTest.loggedIn(server);
        LocationActivity place = placeScreenFromTheHome();
        ListView addresses = place.findViewById(R.id.AdressListView);
        waitFor("the saved addresses", () -> addresses.getAdapter().getCount() == 2);
        assertTrue(texts(addresses.getAdapter().getView(1, null, addresses)).contains("广州市越秀区北京路20号"));
        // Position and id 1 pick the second row, the one whose text holds the Beijing Road address
        // checked just above.
        addresses.performItemClick(addresses.getAdapter().getView(1, null, addresses), 1, 1);

        // The pick is written straight to the stored city: building and longitude come from the
        // chosen address, with longitude compared within 0.001.
        CityBean.CityLocationBean city = SharedPreferencesUtil.getCity(app());
        assertEquals("北京路20号", city.getBuilding());
        assertEquals(113.270, city.getLongitude(), 0.001);
        Intent home = shadowOf(place).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The return to the home must carry FLAG_ACTIVITY_CLEAR_TOP, so the place screen is not
        // left on top of it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The home reruns its service check for the new place, which gives cid 1 both in
        // HomeFragment and under CID_KEY.
        waitFor("the service check of the place", () -> HomeFragment.cityLocationBean.getCid() == 1);
        assertEquals(1, SharedPreferencesUtil.readInt(app(), "CID_KEY", 0));
    }

    @Test
    public void placeRules() {
        // logged out: no saved addresses; touching the search box shows the history of places picked before
        PoiInfo before = new PoiInfo();
        before.name = "天安门";
        before.address = "北京市东城区东长安街";
        before.city = "北京市";
        before.location = new LatLng(39.908, 116.397);
        DBManager.getInstance(app()).getLSearchHandler().AddSearchHistory(before);
        // A null uid means logged out, which is why the saved-address view is expected to be GONE.
        com.ellaza.bz.app.MyApp.uid = null;
        LocationActivity place = placeScreenFromTheHome();
        assertEquals(View.GONE, place.findViewById(R.id.AdView).getVisibility());
        View box = place.findViewById(R.id.EditTxt);
        // A single ACTION_DOWN on the search box is enough to reveal the history panel.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, place.findViewById(R.id.HisView).getVisibility());
        ListView history = place.findViewById(R.id.HisListView);
        assertEquals(1, history.getAdapter().getCount());
        assertTrue(texts(history.getAdapter().getView(0, null, history)).contains("天安门"));
        // a place outside every served city: stored, and the service check answers "no service" (cid -1)
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        assertEquals("天安门", SharedPreferencesUtil.getCity(app()).getBuilding());
        // Reading with default 0 tells "not written yet" apart from -1, so the wait ends only once
        // the unserved answer is stored.
        waitFor("the service check", () -> SharedPreferencesUtil.readInt(app(), "CID_KEY", 0) == -1);
        assertEquals(-1, HomeFragment.cityLocationBean.getCid());
    }

    @Test
    public void aSearchedPlaceAndANearbyPlace() throws Exception {
        // Each row is name|address|city|district|latitude|longitude. The file's path is passed
        // through the poi.places property, which the finally block clears so later tests do not
        // see these places.
        java.io.File file = java.io.File.createTempFile("places", ".txt");
        java.nio.file.Files.write(file.toPath(), java.util.Arrays.asList(
                "运城广场|运城市盐湖区中银大道|运城市|盐湖区|35.026|111.007",
                "盐湖广场|运城市盐湖区河东街|运城市|盐湖区|35.030|111.000",
                "运城站|运城市盐湖区站前路|运城市|盐湖区|35.040|111.010",
                "天河城广场|广州市天河区天河路208号|广州市|天河区|23.132|113.322",
                "体育西路站|广州市天河区体育西路|广州市|天河区|23.1355|113.3215",
                "广州塔|广州市海珠区阅江西路222号|广州市|海珠区|23.106|113.324"), java.nio.charset.StandardCharsets.UTF_8);
        System.setProperty("poi.places", file.getPath());
        try {
            com.ellaza.bz.app.MyApp.uid = null;
            LocationActivity place = placeScreenFromTheHome();
            // the keyword is searched in the screen's city (运城市 unless a caller asks for action 3)
            com.ellaza.bz.app.widget.ClearEditText box = place.findViewById(R.id.EditTxt);
            box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            box.setText("广场");
            // Three rows contain the keyword, but only the two in 运城市 are expected, so the search
            // is limited to the screen's city and 天河城广场 in 广州市 is left out.
            box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            ListView found = place.findViewById(R.id.PoiListView);
            waitFor("the places found", () -> found.getAdapter().getCount() == 2);
            assertEquals(View.VISIBLE, found.getVisibility());
            assertTrue(texts(found.getAdapter().getView(0, null, found)).contains("运城广场"));
            assertTrue(texts(found.getAdapter().getView(1, null, found)).contains("盐湖广场"));
            // The second result, 盐湖广场, is picked. It becomes the stored place with city 运城市, and
            // it is put first in the search history.
            found.performItemClick(found.getAdapter().getView(1, null, found), 1, 1);
            CityBean.CityLocationBean city = SharedPreferencesUtil.getCity(app());
            assertEquals("盐湖广场", city.getBuilding());
            assertEquals("运城市", city.getTitle());
            assertEquals("盐湖广场", DBManager.getInstance(app()).getLSearchHandler().getSearchHistory().get(0).name);
            assertEquals(MainActivity.class.getName(), shadowOf(place).getNextStartedActivity().getComponent().getClassName());
            // 运城市 is not served, so the service check stores -1.
            waitFor("the service check of 运城市 (not served)", () -> SharedPreferencesUtil.readInt(app(), "CID_KEY", 0) == -1);

            // the locate button: the places around the located point (23.135, 113.321), nearest first, 广州塔 too far
            place.findViewById(R.id.orientationBtn).performClick();
            // The locate button opens AddressListActivity. Around (23.135, 113.321), 体育西路站 at
            // (23.1355, 113.3215) comes first and 天河城广场 at (23.132, 113.322) second. 广州塔, about
            // 0.03 degrees further south, is not listed.
            Intent near = shadowOf(place).getNextStartedActivity();
            assertEquals(com.ellaza.bz.app.activity.location.AddressListActivity.class.getName(), near.getComponent().getClassName());
            com.ellaza.bz.app.activity.location.AddressListActivity nearby =
                    Robolectric.buildActivity(com.ellaza.bz.app.activity.location.AddressListActivity.class, near).setup().get();
            ListView list = nearby.findViewById(R.id.listview);
            waitFor("the nearby places", () -> list.getAdapter().getCount() == 2);
            assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("体育西路站"));
            assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("天河城广场"));
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
            city = SharedPreferencesUtil.getCity(app());
            assertEquals("天河城广场", city.getBuilding());
            assertEquals("广州市", city.getTitle());
            // Picking a nearby place finishes that screen. 广州市 is served, so the check stores cid
            // 1.
            assertTrue(nearby.isFinishing());
            waitFor("the service check of the place", () -> SharedPreferencesUtil.readInt(app(), "CID_KEY", 0) == 1);
        } finally {
            System.clearProperty("poi.places");
        }
    }

    @Test
    public void theCityListAndTheCityWheel() {
        // no city yet: back is refused until one is picked
        SharedPreferencesUtil.write(app(), "TITLE_KEY", "");
        LocationListActivity cities = Robolectric.buildActivity(LocationListActivity.class, new Intent(app(), LocationListActivity.class)).setup().get();
        ListView list = cities.findViewById(R.id.ListView_proList);
        // Four rows are two letter headers plus the two cities, so position 3 is 深圳市 (G header,
        // 广州市, S header, 深圳市).
        waitFor("the cities", () -> list.getAdapter().getCount() == 4); // G 广州市, S 深圳市
        // the letter bar keeps its bottom margin however often it is measured
        View letters = cities.findViewById(R.id.LetterListView);
        // Measuring twice after forceLayout must leave bottomMargin unchanged, so the margin is
        // not added again on each measure.
        letters.forceLayout();
        letters.measure(0, 0);
        int margin = ((ViewGroup.MarginLayoutParams) letters.getLayoutParams()).bottomMargin;
        letters.forceLayout();
        letters.measure(0, 0);
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) letters.getLayoutParams()).bottomMargin);
        cities.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        assertFalse(cities.isFinishing());
        // Choosing 深圳市 stores it with cid 2, sets HomeFragment.cid, returns RESULT_OK and finishes
        // the list.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        CityBean.CityLocationBean city = SharedPreferencesUtil.getCity(app());
        assertEquals("深圳市", city.getTitle());
        assertEquals(2, city.getCid());
        assertEquals(2, HomeFragment.cid);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertTrue(cities.isFinishing());

        // the wheel over the same cities (from the server): type 1 starts at the stored city; moved, it gives that one
        final List<CityBean> served = new ArrayList<>();
        // The served cities come from the server's data.items array, parsed by Gson into CityBean
        // objects. A parse failure is rethrown unchecked rather than swallowed.
        AsyncHttpClientUtil.getInstance(app()).loadCities(new DefaultAsyncCallback(app()) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    served.addAll(new Gson().<List<CityBean>>fromJson(new JSONObject(s).getJSONObject("data").getString("items"),
                            new TypeToken<List<CityBean>>() {}.getType()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        waitFor("the served cities", () -> served.size() == 2);
        final List<String> picked = new ArrayList<>();
        // With type 1 the wheel starts at the stored city, and show() already reports it to the
        // listener, which is why 深圳市 is picked before any move.
        ChooseCityDialog wheel = new ChooseCityDialog(cities, 1);
        wheel.setOnChooseCityDialogListener(item -> picked.add(item.getTitle()));
        wheel.setDates(served);
        wheel.show();
        assertEquals("[深圳市]", picked.toString());
        ((WheelView) wheel.findViewById(R.id.CityView)).setCurrentItem(0);
        wheel.findViewById(R.id.Submitbtn).performClick();
        assertEquals("[深圳市, 广州市]", picked.toString());
        assertFalse(wheel.isShowing());
    }
}
