/*
 * Robolectric tests for the older supermarket tab and for the storefront screens:
 * MallSellerActivity, its in-store search, and the coupon and comment pages, all run against the
 * ServerTest server. Before each test, fresh resets the older client and the local cart and sets
 * the stub.time property to 12:00; clock clears it afterwards, and storeRules overrides it with
 * 23:00. The helpers titles and row read product rows by title, store opens a storefront and waits
 * for it, and frames draws the window over 60 ticks of 16 ms so animations finish. Assertions
 * cover the screens, the local cart and the server database.
 */
package com.ellaza.bz.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.bean.CartItemBean;
import com.ellaza.bz.app.bean.EcomCartBean;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.ecommerce.activity.EcomPayActivity;
import com.ellaza.bz.app.fragment.ShopSupermarketFragment;
import com.ellaza.bz.app.shop.AllCommentsActivity;
import com.ellaza.bz.app.shop.DragLayout;
import com.ellaza.bz.app.shop.MallCouponActivity;
import com.ellaza.bz.app.shop.MallSellerActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static com.ellaza.bz.app.activity.OldSearchTest.app;
import static com.ellaza.bz.app.activity.OldSearchTest.rows;
import static com.ellaza.bz.app.activity.OldSearchTest.texts;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.bottom;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.drag;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.onScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapOnScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapWord;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.top;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older supermarket tab (the nearest store's catalogue, +/− into the local cart) and the storefront screens. */
@RunWith(RobolectricTestRunner.class)
public class OldStoreTest extends ServerTest {

    @Before
    public void fresh() throws Exception {
        // The client singleton and the cart database both outlive a test, so both are reset.
        // Setting noon keeps the store inside its opening hours unless a test changes it.
        OldCheckoutTest.freshClient();
        DBManager.getInstance(app()).getCartHandler().clearCart();
        System.setProperty("stub.time", "12:00");
    }

    @After
    public void clock() {
        // Cleared so that a test's clock, such as storeRules' 23:00, does not carry into the next
        // one.
        System.clearProperty("stub.time");
    }

    /** The titles of a product list's rows. */
    static List<String> titles(ListView list) {
        // Builds each row fresh from the adapter at header count + i and reads its
        // TextView_item_title. This assumes every data row has that view.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
            out.add(((TextView) row.findViewById(R.id.TextView_item_title)).getText().toString());
        }
        return out;
    }

    static View row(ListView list, String title) {
        for (int i = 0; i < rows(list); i++) {
            View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
            // contentEquals compares against the CharSequence directly, because getText may return
            // styled text rather than a String.
            if (title.contentEquals(((TextView) row.findViewById(R.id.TextView_item_title)).getText())) return row;
        }
        // A failed lookup lists the titles that were present, which makes mismatches easy to read.
        throw new AssertionError("no row " + title + " in " + titles(list));
    }

    @Test
    public void theSupermarketTabShowsTheNearestStoresCatalogueAndPlusFillsTheLocalCart() {
        OldSearchTest.placedInGuangzhou();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
        // After the tab switch, idling runs the fragment transaction so that shown() can find the
        // new tab.
        main.findViewById(R.id.Btn_tab_market).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment tab = OldShellTest.shown(main);
        assertTrue(tab instanceof ShopSupermarketFragment);
        ListView list = tab.getView().findViewById(R.id.xlistview);
        ListView cates = tab.getView().findViewById(R.id.ListView_proCate);
        // Waits until both the products and the two category labels have loaded before reading
        // either list.
        waitFor("the catalogue", () -> rows(list) > 0 && cates.getAdapter().getCount() == 2);
        // 好味餐厅 is at the place; its first label 招牌菜, on sale only (白切鸡 is off sale)
        assertTrue(texts(cates.getAdapter().getView(0, null, cates)).contains("招牌菜"));
        // The seven on-sale products of the first label, in the order the server returns them.
        assertEquals("[招牌烧鹅, 烧鹅饭, 叉烧包, 肠粉, 及第粥, 姜撞奶, 凤爪]", titles(list).toString());

        // sort: price, highest first, then lowest first
        tab.getView().findViewById(R.id.ll_header_price_sort).performClick();
        // The first tap on the price header sorts dearest first. A second tap on the same header
        // reverses the order to cheapest first.
        waitFor("highest price first", () -> titles(list).get(0).equals("招牌烧鹅") && titles(list).get(1).equals("烧鹅饭"));
        tab.getView().findViewById(R.id.ll_header_price_sort).performClick();
        waitFor("lowest price first", () -> titles(list).get(0).equals("叉烧包"));
        // the other label
        cates.performItemClick(cates.getAdapter().getView(1, null, cates), 1, 1);
        // Selecting label 1 reloads the list with that label's three drinks.
        waitFor("the drinks", () -> titles(list).toString().equals("[鲜榨橙汁, 柠檬茶, 豆浆]"));

        // Traced: 柠檬茶 +1, +1, then −1 leaves 1, and 豆浆 +1 gives 1. The result is two cart lines,
        // 柠檬茶's count reads "1", and the badge reads the total "2".
        row(list, "柠檬茶").findViewById(R.id.ImageView_item_add).performClick();
        row(list, "柠檬茶").findViewById(R.id.ImageView_item_add).performClick();
        row(list, "豆浆").findViewById(R.id.ImageView_item_add).performClick();
        row(list, "柠檬茶").findViewById(R.id.ImageView_item_minus).performClick();
        List<CartItemBean> cart = DBManager.getInstance(app()).getCartHandler().getCart();
        assertEquals(2, cart.size());
        assertEquals("1", ((TextView) row(list, "柠檬茶").findViewById(R.id.TextView_item_num)).getText().toString());
        // Every line added here comes from the store at the place, seller 1.
        assertEquals(1, cart.get(0).getSellerId());
        assertEquals("2", ((TextView) main.findViewById(R.id.TextView_cart_count)).getText().toString());
    }

    @Test
    public void supermarketRules() {
        // sold out: + tells so and adds nothing
        OldSearchTest.placedInGuangzhou();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
        main.findViewById(R.id.Btn_tab_market).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment tab = OldShellTest.shown(main);
        ListView list = tab.getView().findViewById(R.id.xlistview);
        waitFor("the catalogue", () -> rows(list) > 0);
        View soldOut = row(list, "烧鹅饭");
        // A visible alreadySec marks the product as sold out.
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.alreadySec).getVisibility());
        soldOut.findViewById(R.id.ImageView_item_add).performClick();
        // The + on a sold-out product leaves the database cart empty.
        assertEquals(0, DBManager.getInstance(app()).getCartHandler().getCart().size());

        // a place no store serves: the tab shows its no-service view (the location check answers the older 503)
        com.ellaza.bz.app.bean.CityBean.CityLocationBean city = com.ellaza.bz.app.util.SharedPreferencesUtil.getCity(app());
        // Coordinates outside any store's area are written with cid −1. Calling onResume directly
        // then makes the fragment repeat its location check without the activity being recreated.
        city.setLongitude(116.40);
        city.setLatitude(39.90);
        city.setTitle("北京市");
        city.setCid(-1);
        com.ellaza.bz.app.util.SharedPreferencesUtil.writeCity(app(), city);
        tab.onResume();
        // The no-service layout replaces the supermarket content instead of appearing over it.
        waitFor("the no-service view", () -> tab.getView().findViewById(R.id.layout_not_city_service).getVisibility() == View.VISIBLE
                && tab.getView().findViewById(R.id.ll_supermarket).getVisibility() == View.GONE);
    }

    static MallSellerActivity store(String sid) {
        // Opens the storefront for sid and waits until the seller name reads 好味餐厅 and the
        // catalogue has rows. Every caller here passes "1", the store with that name.
        MallSellerActivity page = Robolectric.buildActivity(MallSellerActivity.class, new Intent(app(), MallSellerActivity.class)
                .putExtra(MallSellerActivity.KEY_SID, sid)).setup().get();
        ListView list = page.findViewById(R.id.xlistview);
        waitFor("the store", () -> "好味餐厅".contentEquals(((TextView) page.findViewById(R.id.sellerTxt)).getText()) && rows(list) > 0);
        return page;
    }

    /** A second of the screen's frames: each draws the window, as the display does (a drawing moves a settling panel). */
    private static void frames(android.app.Activity a) {
        // The bitmap takes the decor view's current size, so this must run after layout. A zero
        // width or height makes createBitmap throw.
        View window = a.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // 60 ticks of 16 ms advance the clock by 960 ms. Drawing after each tick moves animations
        // that only advance when drawn.
        for (int i = 0; i < 60; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStorefrontGivesItsCouponsCommentsCatalogueAndChecksOut() {
        OldSearchTest.placedInGuangzhou();
        OldCartTest.loggedIn(server);
        MallSellerActivity page = store("1");
        // the catalogue shows on the first screen, below the store's header
        ListView list = page.findViewById(R.id.xlistview);
        // The first visible row's + button is on screen without scrolling, so the catalogue starts
        // within the first screen.
        assertTrue(onScreen(list.getChildAt(0).findViewById(R.id.ImageView_item_add)));
        // The search box starts at or below the seller name's bottom.
        assertTrue(top(page.findViewById(R.id.searchEt)) >= bottom(page.findViewById(R.id.sellerTxt)));
        assertEquals("商品数量：10件", ((TextView) page.findViewById(R.id.proNumTxt)).getText().toString());
        ListView coupons = page.findViewById(R.id.couponList);
        // The storefront shows two coupons and two comments inline.
        assertEquals(2, coupons.getAdapter().getCount());
        ListView comments = page.findViewById(R.id.commentList);
        assertEquals(2, comments.getAdapter().getCount());

        // receive the first coupon: its 立即领取, tapped where it shows, turns to 已领取
        TextView claim = coupons.getChildAt(0).findViewById(R.id.fetchCouponBtn);
        assertEquals("立即领取", claim.getText().toString());
        // The coupon is tapped where it is drawn. Its button label is then polled, because the
        // claim goes through the server first.
        tapOnScreen(claim);
        waitFor("the coupon received", () -> "已领取".contentEquals(((TextView) coupons.getChildAt(0).findViewById(R.id.fetchCouponBtn)).getText()));
        boolean mine = false;
        // Scans every coupon receipt for one by user 10001 for coupon 501. The |= keeps the result
        // true once any receipt matches.
        for (com.google.gson.JsonElement e : server.db().getAsJsonArray("couponReceives")) {
            JsonObject r = e.getAsJsonObject();
            mine |= "10001".equals(r.get("uid").getAsString()) && "501".equals(r.get("couponsId").getAsString());
        }
        assertTrue(mine);
        // the reviews: the header scrolls to them
        View review = withText(comments, "分量足，还会再来");
        // Drags the header's grandparent at most 10 times and stops as soon as the review is
        // visible.
        for (int up = 0; up < 10 && !onScreen(review); up++) drag((View) page.findViewById(R.id.sellerTxt).getParent().getParent(), 100, 200, 20);
        assertTrue(onScreen(review));

        // the cart bar: cheapest first, below the store's minimum (20) it says what is missing, then 选好了 → the confirm-order page
        TextView submit = page.findViewById(R.id.Btn_submit);
        // The first tap on 价格 sorts dearest first, which puts 凤爪 third. The second tap sorts
        // cheapest first, which puts 叉烧包 on top.
        tapWord(page, "价格");
        waitFor("the dearest first", () -> titles(list).get(2).equals("凤爪"));
        tapWord(page, "价格");
        waitFor("the cheapest first", () -> titles(list).get(0).equals("叉烧包"));
        // Records the decor view's child count before the taps, so a later check can confirm that
        // each fly-to-cart layer is removed.
        int layers = ((ViewGroup) page.getWindow().getDecorView()).getChildCount();
        tapOnScreen(OldCheckoutTest.shownRow(list, 0).findViewById(R.id.ImageView_item_add));
        // Traced: one 叉烧包 leaves the order 7 short of the 20 minimum, so it costs 13. A second one
        // makes 26, which clears the minimum and matches 合计￥26.0元 and the totalPrice of 26.
        assertEquals("还差 ￥7起", submit.getText().toString());
        assertFalse(submit.isEnabled());
        tapOnScreen(OldCheckoutTest.shownRow(list, 0).findViewById(R.id.ImageView_item_add));
        assertEquals("选好了", submit.getText().toString());
        // each tap's red dot flies to the cart, and the layer it flew on goes when it lands
        frames(page);
        assertEquals(layers, ((ViewGroup) page.getWindow().getDecorView()).getChildCount());
        assertTrue(onScreen(withText(page.findViewById(R.id.rl_add_cart), "合计￥26.0元")));
        tapOnScreen(submit);
        // The confirm-order page may start asynchronously, so the test peeks until an intent is
        // recorded and only then consumes it.
        waitFor("the confirm-order page", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EcomPayActivity.class.getName(), next.getComponent().getClassName());
        // The cart travels to EcomPayActivity as a serializable extra under CART_DATA_KEY.
        EcomCartBean bean = (EcomCartBean) next.getSerializableExtra("CART_DATA_KEY");
        assertEquals(26f, bean.getObj().getTotalPrice(), 0.001);

        // the catalogue dragged up covers the header, the title fades and 收起 closes it again
        DragLayout dl = page.findViewById(R.id.dl);
        // Drags the layout up by the distance from its top to the sort header's top plus 5 px.
        // frames() then lets it settle open.
        drag(dl, 300, top(page.findViewById(R.id.ll_header_three_sort)) - top(dl) + 5, 0);
        frames(page);
        assertTrue(dl.isOpen());
        // When open, transView's top is aligned with the layout's top, and the title's text colour
        // has alpha 0, so the title is fully faded.
        assertEquals(top(dl), top(page.findViewById(R.id.transView)));
        assertEquals(0, Color.alpha(((TextView) page.findViewById(R.id.Nav_Title)).getCurrentTextColor()));
        tapWord(page, "收起");
        frames(page);
        // 收起 closes the layout, and the catalogue's first + button is visible again.
        assertFalse(dl.isOpen());
        assertTrue(onScreen(list.getChildAt(0).findViewById(R.id.ImageView_item_add)));

        // collect the store
        tapOnScreen(page.findViewById(R.id.Nav_Fav));
        waitFor("collected", () -> "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The first collect in the server database is the store: type "1" with itemId "1", the
        // store id.
        JsonObject c = server.db().getAsJsonArray("collects").get(0).getAsJsonObject();
        assertEquals("1", c.get("type").getAsString());
        assertEquals("1", c.get("itemId").getAsString());
    }

    /** The storefront's search searches inside that store: a word lists only its products, + puts one in the cart. */
    @Test
    public void theStorefrontsSearchListsOnlyItsProductsForAWord() {
        OldSearchTest.placedInGuangzhou();
        MallSellerActivity page = store("1");
        // In the storefront, the search box starts SearchResultActivity2 instead of the app-wide
        // search.
        page.findViewById(R.id.searchEt).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultActivity2.class.getName(), next.getComponent().getClassName());
        SearchResultActivity2 search = Robolectric.buildActivity(SearchResultActivity2.class, next).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.keyEdit)).setText("橙汁"); // 冰镇橙汁 is another store's
        search.findViewById(R.id.submitBtn).performClick();
        ListView list = search.findViewById(R.id.xlistview);
        waitFor("the store's products", () -> rows(list) > 0);
        // Only this store's match is listed, out of the store products whose names contain 橙汁.
        assertEquals(java.util.Collections.singletonList("鲜榨橙汁"), titles(list));
        row(list, "鲜榨橙汁").findViewById(R.id.ImageView_item_add).performClick();
        // The local cart now holds one of product id 2.
        assertEquals(1, DBManager.getInstance(app()).getCartHandler().getProCount(2));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void storeRules() {
        OldSearchTest.placedInGuangzhou();
        OldCartTest.loggedIn(server);
        // out of opening hours nothing can be ordered
        System.setProperty("stub.time", "23:00");
        // The storefront is built after the clock is set to 23:00, so it reads the late time
        // during setup.
        MallSellerActivity page = store("1");
        ListView list = page.findViewById(R.id.xlistview);
        row(list, "招牌烧鹅").findViewById(R.id.ImageView_item_add).performClick();
        TextView submit = page.findViewById(R.id.Btn_submit);
        // Adding a product out of hours turns the submit button into a disabled 不在营业时间.
        assertEquals("不在营业时间", submit.getText().toString());
        assertFalse(submit.isEnabled());

        // the coupons page: the last 满50减5 is received here, none is left then
        MallCouponActivity couponsPage = Robolectric.buildActivity(MallCouponActivity.class, new Intent(app(), MallCouponActivity.class)
                .putExtra(MallCouponActivity.KEY_SID, "1")).setup().get();
        ListView coupons = couponsPage.findViewById(R.id.xlistview);
        // The coupons page lists two coupons for store 1.
        waitFor("the coupons", () -> rows(coupons) == 2);
        // Converts the second data row (header count + 1) to a child index, since getChildAt
        // counts only visible children. For example, with one header and first visible position 0,
        // this gives child 2.
        int second = coupons.getHeaderViewsCount() + 1 - coupons.getFirstVisiblePosition();
        tapOnScreen(coupons.getChildAt(second).findViewById(R.id.fetchCouponBtn));
        waitFor("received", () -> "已领取".contentEquals(((TextView) coupons.getChildAt(second).findViewById(R.id.fetchCouponBtn)).getText()));
        // Receiving the last copy brings coupon 502's remaining num on the server to 0.
        assertEquals(0, server.find("coupons", "couponsId", "502").get("num").getAsInt());

        // all comments, filtered by a label chip
        AllCommentsActivity all = Robolectric.buildActivity(AllCommentsActivity.class, new Intent(app(), AllCommentsActivity.class)
                .putExtra(MallSellerActivity.KEY_SID, "1").putExtra("KEY_SCORE", "4.5").putExtra("KEY_COMMENT", "2")).setup().get();
        // The score and comment count reach AllComments as String extras.
        ListView cl = all.findViewById(R.id.xlistview);
        waitFor("the comments", () -> rows(cl) == 2);
        ViewGroup chips = all.findViewById(R.id.fl_view);
        assertEquals(4, chips.getChildCount());
        // Four chips: 全部 plus three labels, each with its count. One comment can carry several
        // labels, since 味道好(2) and 配送快(1) add up to more than 全部(2).
        assertEquals("全部(2)|味道好(2)|服务周到(0)|配送快(1)|", texts(chips));
        // Chip 3 is 配送快, and choosing it filters the list down to its single comment.
        chips.getChildAt(3).performClick();
        waitFor("配送快 only", () -> rows(cl) == 1);
        assertTrue(texts(cl.getAdapter().getView(cl.getHeaderViewsCount(), null, cl)).contains("陈先生"));
    }
}
