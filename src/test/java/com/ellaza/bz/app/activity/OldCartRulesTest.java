/*
 * Checks the older product page's guards: an out-of-stock product never reaches the local cart, a
 * cart holding more than the stock is refused by the server at checkout, and buying with no
 * session opens the login screen. Each test opens the page through open, which waits for the
 * product's title to appear in the list. Two tests fill the cart directly through DBManager with
 * item rather than through the page's cart button.
 */
package com.ellaza.bz.app.activity;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.ellaza.bz.app.bean.CartItemBean;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.ecommerce.activity.EcomProDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the older product page and cart rest on: stock (client and server side) and the login for buying. */
@RunWith(RobolectricTestRunner.class)
public class OldCartRulesTest extends ServerTest {

    /** The local cart's database outlives one test (DBManager keeps it open): each test starts with it empty. */
    @org.junit.Before
    public void emptyCart() {
        DBManager.getInstance(RuntimeEnvironment.getApplication()).getCartHandler().clearCart();
    }

    /**
     * Starts the page with the product id in PID_KEY and waits for the title in row 1; the null
     * and count checks keep the wait false until the adapter has at least two rows.
     */
    private EcomProDetailActivity open(int pid, String title) {
        EcomProDetailActivity page = Robolectric.buildActivity(EcomProDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EcomProDetailActivity.class).putExtra("PID_KEY", pid)).setup().get();
        XListView list = page.findViewById(R.id.xlistview);
        waitFor("the product", () -> {
            ListAdapter a = list.getAdapter();
            if (a == null || a.getCount() < 2) return false;
            TextView t = a.getView(1, null, list).findViewById(R.id.titleTxt);
            return t != null && title.contentEquals(t.getText());
        });
        return page;
    }

    /**
     * A cart line for seller 1 with a fixed title and price; only the product id and the quantity
     * vary between tests.
     */
    private static CartItemBean item(int pid, int num) {
        CartItemBean b = new CartItemBean();
        b.setId(pid);
        b.setNum(num);
        b.setSellerId(1);
        b.setPrice("88.00");
        b.setTitle("招牌烧鹅");
        return b;
    }

    @Test
    public void aProductOutOfStockIsNotAddedToTheCart() {
        EcomProDetailActivity page = open(4, "烧鹅饭");
        XListView list = page.findViewById(R.id.xlistview);
        // The cart button is taken from a fresh row 1 view; for product 4, out of stock, the cart
        // must stay empty and the understock toast show.
        list.getAdapter().getView(1, null, list).findViewById(R.id.cartBtn).performClick();
        assertEquals(0, DBManager.getInstance(page).getCartHandler().getCart().size());
        assertEquals(page.getString(R.string.understock), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingMoreThanTheStockIsRefusedByTheServer() {
        OldCartTest.loggedIn(server);
        // Sixty of product 1 go straight into the cart, past the page's own button, so only the
        // server's stock answer can stop the purchase; waitFor covers that answer arriving later.
        DBManager.getInstance(RuntimeEnvironment.getApplication()).getCartHandler().addCartItem(item(1, 60));
        EcomProDetailActivity page = open(1, "招牌烧鹅");
        page.findViewById(R.id.Btn_submit).performClick();
        waitFor("the refusal", () -> "招牌烧鹅库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused checkout must start no screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void buyingWithoutLoginOpensTheLoginScreen() {
        // Clearing both session fields makes the user logged out; the login screen is started at
        // once, so no wait comes before reading the started intent.
        MyApp.uid = null;
        MyApp.u = null;
        DBManager.getInstance(RuntimeEnvironment.getApplication()).getCartHandler().addCartItem(item(1, 1));
        EcomProDetailActivity page = open(1, "招牌烧鹅");
        page.findViewById(R.id.Btn_submit).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(com.ellaza.bz.app.UI.User.LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
