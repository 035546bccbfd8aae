/*
 * Tests of a store's gift-pack screen against the test server. open builds ShopGiftActivity with a
 * store id and waits until the tab layout has categories. pages collects the ShopGiftFragment
 * instances, list takes each one's rv_list, titles reads the adapter's data, and giftRowShown
 * tells when a real gift row is laid out. The tests cover store 1's two categories and their
 * gifts, a reload by pulling down after the server gains a gift, and store 2's empty pages
 * together with a guest's tap.
 */
package com.ellaza.bz.app.UI.Shop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Member.GifltDetail2_Activity;
import com.ellaza.bz.app.UI.Shop.Fragment.ShopGiftFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.pullDown;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.logIn;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.logOut;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.onScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapOnScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store's gift packs (ShopGiftActivity, one ShopGiftFragment per gift category). */
@RunWith(RobolectricTestRunner.class)
public class ShopGiftTest extends ServerTest {

    private ShopGiftActivity open(String sid) {
        // as the store page's gift entry starts it
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopGiftActivity.class).putExtra("sid", sid);
        ShopGiftActivity a = Robolectric.buildActivity(ShopGiftActivity.class, i).setup().get();
        // A tab count above zero means the categories answer has arrived and been turned into
        // tabs.
        waitFor("the categories", () -> ((XTabLayout) a.findViewById(R.id.xblyout)).getTabCount() > 0);
        return a;
    }

    /**
     * Unlike ShopJobsTest.texts, every TextView is collected, whether hidden or empty, depth
     * first; it appends to out and returns it, so callers can pass a new list inline.
     */
    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static List<ShopGiftFragment> pages(ShopGiftActivity a) {
        List<ShopGiftFragment> out = new ArrayList<>();
        // The tests take index 0 as the first category's page, so they rely on the manager listing
        // the fragments in tab order.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof ShopGiftFragment) out.add((ShopGiftFragment) f);
        return out;
    }

    private static RecyclerView list(ShopGiftFragment f) {
        // getView is null until the fragment's view exists, which is why callers first wait for
        // both pages.
        return f.getView().findViewById(R.id.rv_list);
    }

    /** The list's first row is a gift (before the answer, and until the next layout, it is the footer). */
    private static boolean giftRowShown(RecyclerView rv) {
        if (rv.getChildCount() == 0) return false;
        TextView title = rv.getChildAt(0).findViewById(R.id.tv_title);
        // A row without tv_title, or with an empty one, does not count as a gift yet.
        return title != null && title.length() > 0;
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Each data item is cast to ItemsBean, so the adapter must hold only gift items or the
        // cast throws.
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) out.add(((com.ellaza.bz.app.UI.Launcher.Fragment.GiftListBean.DataBean.ItemsBean) o).getTitle());
        return out;
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aStoresGiftPacksByCategoryOpenTheGift() {
        logIn(server, "13800000000");
        ShopGiftActivity a = open("1");
        XTabLayout tabs = a.findViewById(R.id.xblyout);
        assertEquals(2, tabs.getTabCount());
        // texts gathers every TextView in the tab layout, so the string holds exactly the two
        // category titles.
        assertEquals("[团长礼包, 升级礼包]", texts(tabs, new ArrayList<>()).toString());
        waitFor("both pages", () -> pages(a).size() == 2);
        RecyclerView first = list(pages(a).get(0)), second = list(pages(a).get(1));
        // The gift lists load on their own after the tabs, so both are waited on: two gifts on the
        // first page, one on the second.
        waitFor("the gifts", () -> titles(first).size() == 2 && titles(second).size() == 1);
        assertEquals("[新团长见面礼, 家庭厨房礼包]", titles(first).toString());
        assertEquals("[店主升级礼包]", titles(second).toString());

        // The adapter's data can be set before its rows are laid out, so the first row is waited
        // on separately.
        waitFor("the rows", () -> giftRowShown(first));
        View row = first.getChildAt(0);
        assertEquals("新团长见面礼", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The price is shown with two decimals, as 199.00.
        assertEquals("199.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        tapOnScreen(row);                                                  // the row, where it shows
        Intent gift = shadowOf(a).getNextStartedActivity();
        assertEquals(GifltDetail2_Activity.class.getName(), gift.getComponent().getClassName());
        // The gift's pid goes to the detail screen, and its title extra is the category name, not
        // the gift's own title.
        assertEquals("201", gift.getStringExtra("pid"));
        assertEquals("团长礼包", gift.getStringExtra("title"));
    }

    @Test
    public void pullingAGiftPageDownReloadsIt() {
        ShopGiftActivity a = open("1");
        waitFor("both pages", () -> pages(a).size() == 2);
        View page = pages(a).get(0).getView();
        RecyclerView first = list(pages(a).get(0));
        waitFor("the gifts", () -> titles(first).size() == 2);
        // deepCopy keeps the new gift from sharing a JsonObject with the stored one; it keeps the
        // first gift's other fields, and the wait below expects it on the first page.
        com.google.gson.JsonObject g = server.db().getAsJsonArray("gifts").get(0).getAsJsonObject().deepCopy();
        // A new pid makes it a distinct gift alongside the one it was copied from.
        g.addProperty("pid", "299");
        g.addProperty("title", "新到礼包");
        server.db().getAsJsonArray("gifts").add(g);
        pullDown(page, first);
        waitFor("the new gift", () -> titles(first).contains("新到礼包"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aStoreWithoutGiftsShowsEmptyPagesAndAGuestIsSentToLogIn() {
        // With no account logged in, both the empty store and the tap below are seen as a guest.
        logOut();
        ShopGiftActivity other = open("2");
        waitFor("both pages", () -> pages(other).size() == 2);
        ShopGiftFragment page = pages(other).get(0);
        // An empty page hides its list (GONE) and shows the text 暂无礼包 instead.
        waitFor("the empty page", () -> list(page).getVisibility() == View.GONE);
        assertTrue(onScreen(withText(page.getView(), "暂无礼包")));

        ShopGiftActivity a = open("1");
        waitFor("both pages", () -> pages(a).size() == 2);
        RecyclerView first = list(pages(a).get(0));
        waitFor("the rows", () -> giftRowShown(first));
        tapOnScreen(first.getChildAt(0));
        // A guest's tap on a gift starts the login screen instead of the gift detail.
        assertEquals(AppIntent.getLoginActivity(a).getComponent(), shadowOf(a).getNextStartedActivity().getComponent());
    }
}
