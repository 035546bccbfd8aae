/*
 * Exercises the older product page against the stub server. The product is loaded into the page's
 * list, added twice to the local cart and bought, which must start the confirm-order page with a
 * cart bean built from the cart and the user's address. A second test adds a video to the server's
 * product record and checks that the picture pager puts the video page first, with its cover
 * showing. loggedIn also sets up the session for the other older-screen tests.
 */
package com.ellaza.bz.app.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.ellaza.bz.app.bean.CartItemBean;
import com.ellaza.bz.app.bean.EcomCartBean;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.ecommerce.activity.EcomPayActivity;
import com.ellaza.bz.app.ecommerce.activity.EcomProDetailActivity;
import com.ellaza.bz.app.player.SuperPlayer;
import com.ellaza.bz.app.widget.mixroll.MixRollView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.bottom;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The older product page: the product from the server, added to the local cart, bought → the confirm-order page. */
@RunWith(RobolectricTestRunner.class)
public class OldCartTest extends ServerTest {

    /** The local cart's database outlives one test (DBManager keeps it open): each test starts with it empty. */
    @org.junit.Before
    public void emptyCart() {
        DBManager.getInstance(RuntimeEnvironment.getApplication()).getCartHandler().clearCart();
    }

    /** Logs the known account in as a login does: the user saved, which is the session the older screens read (MyApp.uid / MyApp.u). */
    public static void loggedIn(com.ellaza.bz.server.StubServer server) {
        // The login answer is mapped to UserBean by Gson and saved through SharedPreferencesUtil;
        // the phone number must be an account the server knows.
        com.ellaza.bz.app.util.SharedPreferencesUtil.writeUser(RuntimeEnvironment.getApplication(),
                new com.google.gson.Gson().fromJson(server.login("13800000000"), com.ellaza.bz.app.bean.UserBean.class));
    }

    @Test
    public void productAddedToTheLocalCartIsBoughtFromThePage() {
        loggedIn(server);
        EcomProDetailActivity page = Robolectric.buildActivity(EcomProDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EcomProDetailActivity.class).putExtra("PID_KEY", 1)).setup().get();
        XListView list = page.findViewById(R.id.xlistview);
        // The product arrives after a server answer, so the wait holds until row 1 exists and
        // shows the title; the null and size checks keep the lambda from failing before then.
        waitFor("the product", () -> {
            ListAdapter a = list.getAdapter();
            if (a == null || a.getCount() < 2) return false;
            TextView t = a.getView(1, null, list).findViewById(R.id.titleTxt);
            return t != null && "招牌烧鹅".contentEquals(t.getText());
        });
        // One fresh row is kept and tapped twice; both taps must merge into a single cart line of
        // quantity 2 rather than two lines.
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.cartBtn).performClick();
        row.findViewById(R.id.cartBtn).performClick();
        List<CartItemBean> cart = DBManager.getInstance(page).getCartHandler().getCart();
        assertEquals(1, cart.size());
        assertEquals(2, cart.get(0).getNum());
        assertEquals(1, cart.get(0).getSellerId());

        View submit = page.findViewById(R.id.Btn_submit);
        // The submit button must sit on the bottom edge of the content view, so tapOnScreen below
        // hits it where a user would.
        assertEquals("the cart bar is not at the bottom", bottom(page.findViewById(android.R.id.content)), bottom(submit));
        tapOnScreen(submit);
        // The confirm-order screen is not started at once, hence the wait on peek before
        // getNextStartedActivity takes the intent.
        waitFor("the confirm-order page", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EcomPayActivity.class.getName(), next.getComponent().getClassName());
        EcomCartBean bean = (EcomCartBean) next.getSerializableExtra("CART_DATA_KEY");
        assertNotNull(bean);
        assertEquals("好味餐厅", bean.getObj().getSname());
        // The total is 2 × 88.00 = 176, compared within 0.001 for float rounding.
        assertEquals(176f, bean.getObj().getTotalPrice(), 0.001);
        assertEquals(2, bean.getPlist().get(0).getNum());
        assertEquals("广州市天河区体育西路100号", bean.getObj().getAddress());
    }

    @Test
    public void aProductsVideoIsTheFirstPageOfItsPicturesWithItsCover() {
        // The video fields are added to the server's product record before the page is built, so
        // the page loads them with the product.
        JsonObject p = server.find("products", "pid", "1");
        p.addProperty("video", "https://cdn.example/v/1.mp4");
        p.addProperty("videoImg", "https://cdn.example/v/1.png");
        EcomProDetailActivity page = Robolectric.buildActivity(EcomProDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EcomProDetailActivity.class).putExtra("PID_KEY", 1)).setup().get();
        // The pager is child 0 of the mixroll view and gets its adapter only once the product is
        // in, hence both checks in the wait.
        waitFor("the pictures", () -> page.findViewById(R.id.mixroll) != null
                && ((ViewPager) ((MixRollView) page.findViewById(R.id.mixroll)).getChildAt(0)).getAdapter() != null);
        ViewPager pager = (ViewPager) ((MixRollView) page.findViewById(R.id.mixroll)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());             // the video, then the picture
        SuperPlayer player = pager.findViewById(R.id.videoplayer);
        assertEquals("https://cdn.example/v/1.mp4", player.getCurrentUrl());
        // The player shows its cover through thumbImageView.
        assertEquals(View.VISIBLE, player.thumbImageView.getVisibility());
        assertEquals(View.INVISIBLE, player.topContainer.getVisibility()); // no title bar over the cover
    }
}
