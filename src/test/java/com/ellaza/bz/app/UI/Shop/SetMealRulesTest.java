/*
 * Robolectric tests, run against the test server that ServerTest provides as server, that check
 * the set-meal card screens against the server's rules. Each test first logs an account in or out,
 * opens a card screen through the single and union helpers, and acts on it with buy or a click. It
 * then waits with waitFor until a toast, a started intent or the server's last order shows the
 * outcome. Two tests edit the server's stored cards first, or have another account pay, so that
 * the screen and the server disagree.
 */
package com.ellaza.bz.app.UI.Shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Launcher.Fragment.TaocanMyshareActivity;
import com.ellaza.bz.app.UI.User.AccountTestSupport;
import com.ellaza.bz.server.SetMealApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.ellaza.bz.app.UI.Shop.SetMealCardTest.buy;
import static com.ellaza.bz.app.UI.Shop.SetMealCardTest.header;
import static com.ellaza.bz.app.UI.Shop.SetMealCardTest.lastOrder;
import static com.ellaza.bz.app.UI.Shop.SetMealCardTest.single;
import static com.ellaza.bz.app.UI.Shop.SetMealCardTest.union;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the set-meal jobs rest on: logging in, the card's end, its stock, the per-person limit, no shares yet. */
@RunWith(RobolectricTestRunner.class)
public class SetMealRulesTest extends ServerTest {

    @Test
    public void aGuestIsSentToLogInToBuyShareOrSeeTheBoards() {
        // Logged out before the card opens, so the screen is built for a guest.
        AccountTestSupport.logOut();
        SingleCardDetail2_Activity a = single("301");
        // Only the component of this intent is compared below, so any extras the login screen gets
        // do not matter.
        Intent login = AppIntent.getLoginActivity(a);
        for (int id : new int[]{R.id.tv_goBuy, R.id.rl_share, R.id.tv_chakangengduo, R.id.tv_wodefenxiang}) {
            // getNextStartedActivity consumes the started intent, so each click is checked against
            // what that click alone started; a click that starts nothing leaves null and fails on
            // getComponent.
            a.findViewById(id).performClick();
            assertEquals(login.getComponent(), shadowOf(a).getNextStartedActivity().getComponent());
        }
        // None of the four taps may have created an order on the server.
        assertNull(lastOrder(server));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void anEndedCardIsShownEndedAndTheServerRefusesToSellIt() {
        // a card the server marks ended: no buy button, the ended bar and the ended countdown block
        SingleCardDetail2_Activity ended = single("303");
        // shows reads only texts that have a visible rectangle in the window, so a buy button
        // scrolled off or hidden counts as absent.
        assertFalse(ShopJobsTest.shows(ended, "立即购买"));
        assertTrue(AccountTestSupport.onScreen(ended.findViewById(R.id.ll_buy_3)));
        assertEquals(View.VISIBLE, ended.findViewById(R.id.tips_finish).getVisibility());

        // a running card whose time is up: "活动已结束", and buying it is refused
        synchronized (server) {
            // An end time in the past makes card 302 ended for the server, while its stored state
            // still says it is running.
            server.find("setMeals", "smid", "302").addProperty("endTime", "2020-01-01 00:00:00");
        }
        // Logged in before the screen opens, so the buy reaches the server instead of the login
        // screen.
        AccountTestSupport.logIn(server, "13800000000");
        UnionCardDetailActivity a = union("302");
        assertEquals("活动已结束", ((TextView) header(a, R.id.countTxt)).getText().toString());
        buy(a, 0);
        // The refusal arrives as a toast; waitFor polls until its text appears.
        waitFor("the answer", () -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(lastOrder(server));
    }

    @Test
    public void theLastCardGoesToWhoeverPaysFirst() {
        AccountTestSupport.logIn(server, "13900000001");
        // This screen is opened by the second account while stock remains, so it keeps offering
        // the card after the stock is gone.
        UnionCardDetailActivity late = union("302");
        AccountTestSupport.logIn(server, "13800000000");
        buy(union("302"), 0);
        waitFor("the order", () -> lastOrder(server) != null);
        // Marking the first account's order paid uses up the card's stock on the server.
        SetMealApi.orderPaid(server, lastOrder(server));

        // the other user's screen still offers it; the server says it is gone
        AccountTestSupport.logIn(server, "13900000001");
        // The stale screen buys while the second account is the one logged in.
        buy(late, 0);
        waitFor("the answer", () -> "已抢光了".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly opened screen shows ll_buy_2 once the card is sold out.
        assertEquals(View.VISIBLE, union("302").findViewById(R.id.ll_buy_2).getVisibility());
    }

    @Test
    public void onePersonBuysNoMoreThanTheCardsLimit() {
        AccountTestSupport.logIn(server, "13800000000");
        SingleCardDetail2_Activity a = single("301");
        buy(a, 1);
        waitFor("the order", () -> lastOrder(server) != null);
        // The first order holds two units, which already reaches the limit of 2 that the later
        // toast names.
        assertEquals(2, SetMealApi.order(server, lastOrder(server)).get("num").getAsInt());
        SetMealApi.orderPaid(server, lastOrder(server));
        buy(single("301"), 0);
        waitFor("the answer", () -> "每人限购2份".equals(ShadowToast.getTextOfLatestToast()));
        // The refused buy created no order, so the last order is still the first one.
        assertEquals("TC100001", lastOrder(server));
    }

    @Test
    public void withoutSharesMySharesSaysHowToGetThem() {
        AccountTestSupport.logIn(server, "13800000000");
        SingleCardDetail2_Activity a = single("301");
        a.findViewById(R.id.tv_wodefenxiang).performClick();
        // Robolectric does not start activities, so the captured intent is used to build the
        // shares screen by hand.
        TaocanMyshareActivity my = Robolectric.buildActivity(TaocanMyshareActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // getTextOfLatestToast is null until a toast is shown, hence the null check; only the
        // start of the text is compared.
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("您还没购买套餐哦"));
        RecyclerView list = my.findViewById(R.id.rv_list);
        // The adapter is cast to BaseQuickAdapter to read its data list, which must be empty.
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
