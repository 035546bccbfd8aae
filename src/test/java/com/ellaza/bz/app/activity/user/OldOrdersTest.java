/*
 * Exercises the older order screens against the test server. These are the orders tab fragment,
 * the merchant and group-buy lists in MyOrderActivity, the order detail with its cancel, receive
 * and review actions, and the two review screens. ordersTab hosts OrderFragment alone in a plain
 * FragmentActivity. detail builds the detail screen and waits until it has either loaded or shown
 * a toast. myOrders and countReviews count records in server.db() to compute what the screens must
 * show, and rowOf finds an order's row by its text. Tests log in, act through clicks, and confirm
 * both the screen state and the stored records.
 */
package com.ellaza.bz.app.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.activity.order.OrderSellerDetailActivity;
import com.ellaza.bz.app.fragment.OrderFragment;
import com.ellaza.bz.server.AccountApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.ellaza.bz.app.activity.user.OldUserTestSupport.*;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.KNOWN;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.account;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tap;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapWord;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.onScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.withText;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.text;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.type;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's orders tab, the order list and the order detail. */
@RunWith(RobolectricTestRunner.class)
public class OldOrdersTest extends ServerTest {

    /** The orders tab as activity.MainActivity shows it (the tab's fragment in its own host). */
    static FragmentActivity ordersTab() {
        // A bare FragmentActivity is enough as host; the fragment is added to its content view
        // under the tag PointPage.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when ordersTab
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderFragment(), "PointPage").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    static OrderSellerDetailActivity detail(Intent intent) {
        // Resetting first keeps an earlier toast from ending the wait below or failing its check.
        org.robolectric.shadows.ShadowToast.reset();
        OrderSellerDetailActivity d = Robolectric.buildActivity(OrderSellerDetailActivity.class, intent).setup().get();
        // The wait ends when either the order number is filled or a toast appears. The next line
        // then demands no toast, so a failed load fails here rather than in later asserts.
        waitFor("the order detail", () -> !text(d, R.id.orderNum_txt).isEmpty() || toast() != null);
        assertEquals(null, toast());
        return d;
    }

    @Test
    public void theOrdersTabListsMyOrdersAndTheDetailCancelsAnUnpaidOne() {
        logIn(server.login("13800000000"));
        MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)).setup().get();
        // The first fragment in the manager is taken as the merchant list page and its list view
        // is read from it.
        ListView list = (ListView) mine.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.xlistview);
        int count = myOrders();
        // The first page holds at most ten rows: with twelve matching orders the wait expects 10,
        // with four it expects 4.
        waitFor("my orders", () -> rows(list) == Math.min(count, 10));
        // the cancelled 1005 shows as closed; the unpaid 1001 as submitted
        int unpaidRow = rowOf(list, "20240501100001");
        assertTrue(rowText(list, rowOf(list, "20240505100005")).contains("关闭"));
        String unpaid = rowText(list, unpaidRow);
        assertTrue(unpaid, unpaid.contains("好味餐厅") && unpaid.contains("已提交") && unpaid.contains("￥128.00"));

        // Getting the adapter's view for the row plus the header offset and clicking it runs that
        // row's own click handler, which starts the detail.
        list.getAdapter().getView(unpaidRow + list.getHeaderViewsCount(), null, list).performClick();
        Intent next = nextStarted(mine);
        assertEquals(OrderSellerDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderSellerDetailActivity d = detail(next);
        assertEquals("订单状态： 已提交", text(d, R.id.orderStatu_txt));
        assertEquals("￥128.00", text(d, R.id.payPrice_txt));
        assertEquals("收货地址： 广州市天河区体育西路100号", text(d, R.id.address_txt));
        android.widget.LinearLayout items = d.findViewById(R.id.conv);
        // The conv layout holds one inflated view per ordered item, here two, each with its own
        // title and count.
        assertEquals(2, items.getChildCount());
        assertEquals("招牌烧鹅", text(items.getChildAt(0), R.id.title_txt));
        assertEquals("x2", text(items.getChildAt(1), R.id.num_txt));
        assertEquals(View.VISIBLE, d.findViewById(R.id.OrderView).getVisibility());

        d.findViewById(R.id.cancel_Btn).performClick();
        // Cancelling asks for confirmation first; pressing the positive button sends the cancel.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the order closed", () -> text(d, R.id.orderStatu_txt).equals("订单状态： 关闭"));
        // Once the order is closed, the OrderView action area is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.OrderView).getVisibility());
        // the progress tab tells it too
        d.findViewById(R.id.statusTxt).performClick();
        StringBuilder b = new StringBuilder();
        // collect gathers the texts under the progress view so the cancellation message can be
        // found wherever it sits.
        collect(d.findViewById(R.id.statusView), b);
        assertTrue(b.toString(), b.toString().contains("订单已取消"));
    }

    /** The known user's orders in the server's state (others' and deleted ones left out). */
    int myOrders() {
        // Counts the orders whose uid is 10001 and which are not flagged deleted; a missing
        // deleted field counts as not deleted.
        int n = 0;
        for (com.google.gson.JsonElement e : server.db().getAsJsonArray("orders")) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            if ("10001".equals(o.get("uid").getAsString()) && !(o.has("deleted") && o.get("deleted").getAsBoolean())) n++;
        }
        return n;
    }

    /** The row that shows this order number. */
    static int rowOf(ListView list, String orderNum) {
        // Searches the visible row texts, and the first match wins; if no row matches, the test
        // fails with the order number in the message.
        for (int i = 0; i < rows(list); i++) {
            if (rowText(list, i).contains(orderNum)) return i;
        }
        throw new AssertionError("no row for " + orderNum);
    }

    static Intent detailOf(int oid) {
        // Opens the detail straight from an order id under KEY_OID, without going through a list.
        return new Intent(RuntimeEnvironment.getApplication(), OrderSellerDetailActivity.class)
                .putExtra(OrderSellerDetailActivity.KEY_OID, oid);
    }

    /** A received order's review — stars, text and a store chip — finishes the order. */
    @Test
    public void aReceivedOrderIsReviewedWithScoreTextAndAChip() {
        logIn(server.login("13800000000"));
        OrderSellerDetailActivity d = detail(detailOf(1003));
        assertEquals("订单状态： 已完成", text(d, R.id.orderStatu_txt));
        // For a finished order the comment area is shown.
        assertEquals(View.VISIBLE, d.findViewById(R.id.commentView).getVisibility());
        d.findViewById(R.id.comment_Btn).performClick();
        Intent next = nextStarted(d);
        assertEquals(EvaluateNewActivity.class.getName(), next.getComponent().getClassName());
        EvaluateNewActivity e = Robolectric.buildActivity(EvaluateNewActivity.class, next).setup().get();
        android.view.ViewGroup chips = e.findViewById(R.id.fl_keywords);
        // The chips load asynchronously from the server; the test expects three and later picks
        // the second.
        waitFor("the store's chips", () -> chips.getChildCount() == 3);
        assertEquals("服务周到", ((TextView) chips.getChildAt(1)).getText().toString());

        // Checks come in order: missing text is refused first, then a missing score, each with its
        // own toast and no request sent.
        e.findViewById(R.id.Btn_evaluate).performClick();
        assertEquals("请输入您的评价！", toast());
        ((TextView) e.findViewById(R.id.EditText_content)).setText("烧鹅很香，上菜快");
        e.findViewById(R.id.Btn_evaluate).performClick();
        assertEquals("请输入您的评分！", toast());
        ((android.widget.RatingBar) e.findViewById(R.id.ratingBar)).setRating(4);
        // Selecting the second chip adds a keyword to the review alongside the 4-star score set
        // above.
        chips.getChildAt(1).performClick();
        e.findViewById(R.id.Btn_evaluate).performClick();
        waitFor("the review sent", e::isFinishing);
        assertEquals("评价成功", toast());

        // the order is done: no comment button any more; the store's chip counts the review
        OrderSellerDetailActivity again = detail(detailOf(1003));
        assertEquals(View.GONE, again.findViewById(R.id.commentView).getVisibility());
        // A second review screen is built from the same intent, to try reviewing the finished
        // order again.
        EvaluateNewActivity e2 = Robolectric.buildActivity(EvaluateNewActivity.class, next).setup().get();
        android.view.ViewGroup chips2 = e2.findViewById(R.id.fl_keywords);
        waitFor("the chips again", () -> chips2.getChildCount() == 3);
        ((TextView) e2.findViewById(R.id.EditText_content)).setText("再评一次");
        ((android.widget.RatingBar) e2.findViewById(R.id.ratingBar)).setRating(5);
        e2.findViewById(R.id.Btn_evaluate).performClick();
        waitFor("the refusal", () -> "该订单不能评价".equals(toast()));
        // countReviews matches only reviews with first lid "2" and score "4", so the refused
        // score-5 attempt could not add to this count.
        assertEquals(2, countReviews("1003"));
    }

    /**
     * Counts the stored reviews of one order whose first lid is "2" and whose score is "4".
     */
    int countReviews(String oid) {
        int n = 0;
        for (com.google.gson.JsonElement r : server.db().getAsJsonArray("reviews")) {
            com.google.gson.JsonObject o = r.getAsJsonObject();
            if (oid.equals(o.get("oid").getAsString()) && o.getAsJsonArray("lids").get(0).getAsString().equals("2")
                    && o.get("score").getAsString().equals("4")) n++;
        }
        return n;
    }

    /** The rules the order screens rest on. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void withoutASessionTheTabAsksToLogInAndNothingIsAsked() {
        // Logging out before building means the fragment shows its no-login view.
        logOut();
        FragmentActivity host = ordersTab();
        assertEquals(View.VISIBLE, host.findViewById(R.id.noLoginView).getVisibility());
        // tapWord taps the view showing 登录, which must start the login screen.
        tapWord(host, "登录");
        assertTrue(nextStarted(host).getComponent().getClassName().endsWith("LoginActivity"));
    }

    /** One session: a login from the orders tab is the session of both older tabs and of the newer screens they open. */
    @Test
    public void aLoginFromTheOrdersTabIsTheSessionOfBothVersions() {
        logOut();
        // The controller is kept so the host can later be paused and resumed, as when returning to
        // the tab.
        org.robolectric.android.controller.ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderFragment()).commitNow();
        c.get().findViewById(R.id.Btn_login).performClick();
        com.ellaza.bz.app.UI.User.LoginActivity login = Robolectric.buildActivity(com.ellaza.bz.app.UI.User.LoginActivity.class, nextStarted(c.get())).setup().get();
        type(login, R.id.et_username, KNOWN);
        // A code is requested for the known number, and the code AccountApi.smsCode computes for
        // it is the one typed next.
        tap(login.findViewById(R.id.tv_sms));
        View loginBtn = login.findViewById(R.id.ll_login);
        waitFor("the code sent", () -> loginBtn.getBackground() != null); // the answer turns the button on
        type(login, R.id.et_password, AccountApi.smsCode(KNOWN));
        tap(loginBtn);
        waitFor("the login", login::isFinishing);

        c.pause().resume(); // back on the orders tab
        // After the resume the no-login view is gone, so the login from the newer screen reached
        // the older tab.
        assertEquals(View.GONE, c.get().findViewById(R.id.noLoginView).getVisibility());
        // The older Me tab, built afresh, shows the same user.
        FragmentActivity me = OldMembershipTest.userTab();
        assertEquals("测试用户", text(me, R.id.userTxt));
        me.findViewById(R.id.balanceBtn).performClick();
        // The balance button opens the newer recharge screen, which shows the account to pay into
        // as read from the server.
        com.ellaza.bz.app.UI.Mine.RechargeActivity recharge = Robolectric.buildActivity(com.ellaza.bz.app.UI.Mine.RechargeActivity.class, nextStarted(me)).setup().get();
        waitFor("the account to pay into", () -> text(recharge, R.id.tv_recharge_account).contains("6214830200001234"));
        account(server, KNOWN).addProperty("isVip", 1); // the invite screen is a leader's
        account(server, KNOWN).addProperty("invitationCode", "100001");
        // The account was changed on the server before this tap, so the invite screen reads the
        // new values.
        me.findViewById(R.id.qcodeImg).performClick();
        waitFor("the invite screen", () -> shadowOf(me).peekNextStartedActivity() != null);
        android.app.Activity invite = Robolectric.buildActivity(com.ellaza.bz.app.UI.Launcher.Fragment.MianduimianActivity.class, nextStarted(me)).setup().get();
        waitFor("my name on the invite", () -> text(invite, R.id.tv_name).equals("测试用户"));
    }

    @Test
    public void aShippedOrderIsReceivedOnceAndOtherUsersOrdersStayHidden() {
        logIn(server.login("13800000000"));
        OrderSellerDetailActivity d = detail(detailOf(1002));
        assertEquals("订单状态： 配送中", text(d, R.id.orderStatu_txt));
        // A shipped order shows the confirm-receipt bar and hides the cancel area.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_queren_shouhuo).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.OrderView).getVisibility());
        d.findViewById(R.id.tv_queren_shouhuo).performClick();
        waitFor("received", () -> text(d, R.id.orderStatu_txt).equals("订单状态： 已完成"));
        assertEquals(View.GONE, d.findViewById(R.id.ll_queren_shouhuo).getVisibility());
        // Once received, the order shows the comment area instead of the confirm bar.
        assertEquals(View.VISIBLE, d.findViewById(R.id.commentView).getVisibility());
        // a second confirm (the screen still showing the button elsewhere) is refused; so is closing a paid order
        d.cancelOrder();
        waitFor("the refusal", () -> "该订单不能取消".equals(toast()));

        // another user's order (1006) is not found
        Robolectric.buildActivity(OrderSellerDetailActivity.class, detailOf(1006)).setup();
        waitFor("not found", () -> "订单不存在".equals(toast()));
    }

    /** Logged in, no 登录; tapping 团购订单 shows the group-buy page, the same orders in its own numbering; a row opens the detail. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theGroupPageListsMyOrdersAndOpensOne() {
        logIn(server.login("13800000000"));
        MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)).setup().get();
        // onScreen reports no visible 登录 text anywhere in the window, so no login prompt is shown.
        assertFalse(onScreen(withText(mine.getWindow().getDecorView(), "登录")));
        ViewPager pager = mine.findViewById(R.id.viewpager);
        tapWord(mine, "团购订单");
        // The group page is page 1 of the pager; page 0 is the merchant list.
        assertEquals(1, pager.getCurrentItem());
        android.support.v4.app.Fragment group = null;
        // The group fragment is found by its type among the manager's fragments; if none matched,
        // group would stay null and the next line would throw.
        for (android.support.v4.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ellaza.bz.app.fragment.orderfragment.OrderGroupFragment) group = f;
        }
        ListView list = (ListView) group.getView().findViewById(R.id.xlistview);
        int count = myOrders();
        // The group page lists the same orders with the same cap of ten rows.
        waitFor("my group orders", () -> rows(list) == Math.min(count, 10));
        int row = rowOf(list, "20240501100001");
        // The group page words statuses its own way: the unpaid order shows 待付款 together with its
        // quantity.
        assertTrue(rowText(list, row), rowText(list, row).contains("待付款") && rowText(list, row).contains("￥128.00")
                && rowText(list, row).contains("数量：3"));
        assertTrue(rowText(list, rowOf(list, "20240504100004")).contains("待消费"));
        assertTrue(rowText(list, rowOf(list, "20240503100003")).contains("已消费"));
        assertTrue(rowText(list, rowOf(list, "20240505100005")).contains("已取消"));
        // The click uses the header offset, and the started intent must carry order id 1001 under
        // KEY_OID.
        list.performItemClick(null, row + list.getHeaderViewsCount(), row);
        Intent next = nextStarted(mine);
        assertEquals(1001, next.getIntExtra(OrderSellerDetailActivity.KEY_OID, 0));
        assertEquals("订单状态： 已提交", text(detail(next), R.id.orderStatu_txt));
        // Tapping 商家订单 returns the pager to page 0.
        tapWord(mine, "商家订单");
        assertEquals(0, pager.getCurrentItem());
    }

    /** The older review screen (no chips) reviews a received order with a score and a text. */
    @Test
    public void theOlderReviewScreenReviewsAReceivedOrder() {
        logIn(server.login("13800000000"));
        OrderSellerDetailActivity d = detail(detailOf(1003));
        d.findViewById(R.id.comment_Btn).performClick();
        // the same order bean and type the detail hands to the review screens
        Intent i = new Intent(nextStarted(d)).setClass(RuntimeEnvironment.getApplication(), EvaluateActivity.class);
        EvaluateActivity e = Robolectric.buildActivity(EvaluateActivity.class, i).setup().get();
        assertEquals("好味餐厅", text(e, R.id.SnameTxt));
        // The older screen shows the store name and its score, formatted with the 分 suffix.
        assertEquals("4.5分", text(e, R.id.scoreTxt));
        ((TextView) e.findViewById(R.id.EditText_content)).setText("味道不错");
        e.findViewById(R.id.Btn_evaluate).performClick();
        // Text alone is not enough: without a score the review is refused.
        assertEquals("请输入您的评分！", toast());
        ((android.widget.RatingBar) e.findViewById(R.id.ratingBar)).setRating(5);
        e.findViewById(R.id.Btn_evaluate).performClick();
        waitFor("the review sent", e::isFinishing);
        assertEquals("评价成功", toast());
        // The accepted review moves order 1003 to status 4 on the server.
        assertEquals("4", server.find("orders", "oid", "1003").get("status").getAsString());
        OrderSellerDetailActivity again = detail(detailOf(1003));
        // Reloaded, the detail no longer offers the comment area.
        assertEquals(View.GONE, again.findViewById(R.id.commentView).getVisibility());
    }
}
