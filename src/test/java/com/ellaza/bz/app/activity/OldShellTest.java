/*
 * Robolectric test of the older MainActivity shell, launched by an intent as the host app would
 * launch it. shown() finds the visible fragment in the main container. The test checks the home
 * layout, the cart badge read from the local cart database, the four other tabs, and tab choice
 * through a new intent. locatedInGuangzhou and shown are also used by the search and store tests,
 * and emptyCart clears the persistent cart before each test.
 */
package com.ellaza.bz.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.bean.CartItemBean;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.fragment.CartFragment;
import com.ellaza.bz.app.fragment.HomeFragment;
import com.ellaza.bz.app.fragment.OrderFragment;
import com.ellaza.bz.app.fragment.ShopSupermarketFragment;
import com.ellaza.bz.app.fragment.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.bottom;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.onScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapOnScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's shell, started as the host starts it: an intent to activity.MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class OldShellTest extends ServerTest {

    /** The local cart's database outlives one test (DBManager keeps it open): each test starts with it empty. */
    @org.junit.Before
    public void emptyCart() {
        // Without this, lines left by earlier tests would add to the badge count asserted below.
        DBManager.getInstance(RuntimeEnvironment.getApplication()).getCartHandler().clearCart();
    }

    /** Location granted and reported (the location stand-in reads these settings), as on a phone in Guangzhou. */
    public static void locatedInGuangzhou() {
        // The camera grant is included for the scanner screen used in OldSearchTest.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // These system properties are JVM-wide and are not cleared here, so they remain set for
        // later tests in the same run.
        System.setProperty("location.lat", "23.135");
        System.setProperty("location.lng", "113.321");
        System.setProperty("location.city", "广州市");
    }

    static Fragment shown(MainActivity main) {
        // Returns the first fragment that sits in the main container, is added and is not hidden.
        // It returns null when none qualifies, which makes the instanceof assertions fail.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.contanierMain && f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void fiveTabsSwitchAndTheCartBadgeCountsTheLocalCart() {
        locatedInGuangzhou();
        // One cart line with quantity 2. The badge below reads "2", and the store test also
        // expects it to reach 2 from two lines of quantity 1, so the badge sums quantities.
        CartItemBean item = new CartItemBean();
        item.setId(1);
        item.setTitle("招牌烧鹅");
        item.setPrice("88.00");
        item.setNum(2);
        item.setSellerId(1);
        item.setSellerName("好味餐厅");
        DBManager.getInstance(RuntimeEnvironment.getApplication()).getCartHandler().addCartItem(item);

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = c.get();
        // Idling the main looper runs the posted fragment transactions and layout before anything
        // is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
        // the home's header at the top, its list taking the screen below
        View search = main.findViewById(R.id.searchBtn), list = main.findViewById(R.id.xlistview);
        // The header's bottom must lie above the list's second child, and the list must be taller
        // than half the window.
        assertTrue(onScreen(search) && onScreen(((android.view.ViewGroup) list).getChildAt(1)) && bottom(search) < bottom(((android.view.ViewGroup) list).getChildAt(1))
                && list.getHeight() > main.getWindow().getDecorView().getHeight() / 2);
        TextView badge = main.findViewById(R.id.TextView_cart_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        // each tab shows its word and opens its page where the screen shows it
        int[] tabs = {R.id.Btn_tab_market, R.id.Btn_tab_point_mall, R.id.Btn_tab_user, R.id.Btn_tab_cart};
        // The three arrays run parallel to tabs by index: tab i must show words[i] on screen and,
        // once tapped, be selected and display a fragment of class pages[i]. The home tab is left
        // out because it is already shown.
        String[] words = {"闪送超市", "订单", "我的", "购物车"};
        Class<?>[] pages = {ShopSupermarketFragment.class, OrderFragment.class, UserFragment.class, CartFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            View tab = main.findViewById(tabs[i]);
            assertTrue(words[i], onScreen(withText(tab, words[i])));
            tapOnScreen(tab);
            assertTrue(words[i], pages[i].isInstance(shown(main)) && tab.isSelected());
        }

        // a caller (after payment, for one) asks for a tab by KEY_CHILD_ACTION
        c.newIntent(new Intent(main, MainActivity.class).putExtra(MainActivity.KEY_CHILD_ACTION, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ShopSupermarketFragment);
        assertTrue(main.findViewById(R.id.Btn_tab_market).isSelected());
    }
}
