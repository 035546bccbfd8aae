/*
 * Robolectric tests drive the older points mall and the points-to-balance dialog, then check the
 * account and product records on the ServerTest server. logIn must run first: it stores the user
 * from the server's login reply before any screen is built. redeemScreen taps a product in the
 * mall's grid and builds the redeem screen. dialog() returns the latest dialog as an
 * ExchangeSuccessDialog, which is used for both the confirm step and the result. The account
 * starts with 1200 points, and the tests reason from that figure.
 */
package com.ellaza.bz.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.activity.user.PointActivity;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.dialog.ExchangeSuccessDialog;
import com.ellaza.bz.app.dialog.PointDialog;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's points mall (redeem → success dialog → my redemptions → detail) and points into balance. */
@RunWith(RobolectricTestRunner.class)
public class OldPointsTest extends ServerTest {

    void logIn(String phone) {
        // The login reply is parsed into a UserBean and set both in preferences and in MyApp's
        // static fields, so every screen built afterwards finds the user.
        UserBean user = new Gson().fromJson(server.login(phone), UserBean.class);
        SharedPreferencesUtil.writeUser(RuntimeEnvironment.getApplication(), user);
        MyApp.user = user;
        MyApp.u = user.getU();
        MyApp.uid = user.getUid();
    }

    static Intent of(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** Taps the product at this place of the mall's grid and returns the redeem screen it opens. */
    static NowExchangeActivity redeemScreen(PointMallActivity mall, int place) {
        ListView list = mall.findViewById(R.id.xlistview);
        // The wait needs an adapter, a row beyond the headers, and at least three products in that
        // row's grid, since the tests tap places 0 to 2.
        waitFor("the products", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()
                && ((GridView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.gridview)).getAdapter().getCount() >= 3);
        // The grid is taken from the first row after the headers, the row that holds the products.
        GridView grid = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.gridview);
        grid.getAdapter().getView(place, null, grid).performClick();
        // The redeem screen may start only after the click's work finishes, so the test polls with
        // peek before taking the intent.
        waitFor("the redeem screen", () -> shadowOf(mall).peekNextStartedActivity() != null);
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(NowExchangeActivity.class.getName(), next.getComponent().getClassName());
        NowExchangeActivity now = Robolectric.buildActivity(NowExchangeActivity.class, next).setup().get();
        // A non-empty phone field means the default address has loaded onto the redeem screen.
        waitFor("my default address", () -> text(now, R.id.phone).length() > 0);
        return now;
    }

    static ExchangeSuccessDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The failure message carries the actual dialog's string, so a wrong dialog type is shown
        // by name.
        assertTrue(String.valueOf(d), d instanceof ExchangeSuccessDialog);
        return (ExchangeSuccessDialog) d;
    }

    @Test
    public void aProductIsRedeemedForPointsAndShowsInMyRedemptions() {
        logIn("13800000000");
        PointMallActivity mall = Robolectric.buildActivity(PointMallActivity.class, of(PointMallActivity.class)).setup().get();
        NowExchangeActivity now = redeemScreen(mall, 0);
        assertEquals("保温杯", text(now, R.id.tv_shop_title));
        assertEquals("800", text(now, R.id.tv_point));
        assertEquals("送至：测试用户", text(now, R.id.userNameTxt));

        now.findViewById(R.id.tv_now_exchange).performClick();
        ExchangeSuccessDialog ask = dialog();
        assertEquals("您确定要兑换吗？", text(ask.getWindow().getDecorView(), R.id.tv_msg));
        ask.findViewById(R.id.tv_true).performClick();
        // The result dialog is a new one, so the wait ends once the latest dialog is no longer the
        // confirm dialog and is showing.
        waitFor("redeemed", () -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        ExchangeSuccessDialog done = dialog();
        assertEquals("兑换成功，我们将尽快为您发货", text(done.getWindow().getDecorView(), R.id.tv_msg));
        done.findViewById(R.id.tv_ok).performClick();
        Intent list = shadowOf(now).getNextStartedActivity();
        assertEquals(ExchangeListActivity.class.getName(), list.getComponent().getClassName());
        // Redeeming the 800-point product leaves the server account at 1200 − 800 = 400 points.
        assertEquals(400, server.find("accounts", "cellPhone", "13800000000").get("points").getAsInt());

        ExchangeListActivity mine = Robolectric.buildActivity(ExchangeListActivity.class, list).setup().get();
        ListView rows = mine.findViewById(R.id.xlistview);
        // Only data rows are counted, so headers and footers are subtracted before expecting one
        // redemption.
        waitFor("my redemption", () -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        // A null view works here: the click is made on the first data position, just after the
        // headers.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        ExchangeDetailActivity d = Robolectric.buildActivity(ExchangeDetailActivity.class, detail).setup().get();
        waitFor("the redemption's detail", () -> text(d, R.id.shop_title).equals("保温杯"));
        assertEquals("待发货", text(d, R.id.shop_status));
        assertEquals("积分：800", text(d, R.id.shop_points));
        assertEquals("收货地址：广州市天河区体育西路100号", text(d, R.id.shop_getter_address));
    }

    @Test
    public void pointsTurnIntoBalanceThroughThePointDialog() {
        logIn("13800000000");
        PointActivity p = Robolectric.buildActivity(PointActivity.class, of(PointActivity.class).putExtra("POINT_KEY", "1200")).setup().get();
        ListView list = p.findViewById(R.id.xlistview);
        waitFor("my point records", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        p.findViewById(R.id.Btn_point_exchange).performClick();
        PointDialog dialog = (PointDialog) ShadowDialog.getLatestDialog();
        // Converting with an empty field is refused with a toast and does not reach the server.
        dialog.findViewById(R.id.convertBtn).performClick();
        assertEquals("请输入兑换积分的金额", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.EditTxt)).setText("150");
        dialog.findViewById(R.id.convertBtn).performClick();
        // With 150, which is not a multiple of 100, the dialog closes first and the refusal toast
        // arrives later, hence the wait.
        assertFalse(dialog.isShowing());
        waitFor("refused", () -> "兑换积分须为100的整数倍".equals(ShadowToast.getTextOfLatestToast()));

        p.findViewById(R.id.Btn_point_exchange).performClick();
        PointDialog again = (PointDialog) ShadowDialog.getLatestDialog();
        ((TextView) again.findViewById(R.id.EditTxt)).setText("500");
        again.findViewById(R.id.convertBtn).performClick();
        // Converting 500 of the 1200 points leaves 700 on screen. The server account's money then
        // reads 105.00.
        waitFor("the new total", () -> text(p, R.id.tv_point_total).equals("700"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("105.00", server.find("accounts", "cellPhone", "13800000000").get("money").getAsString());
        // The conversion adds a third point record to the list.
        waitFor("the record", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
    }

    /** The rules redeeming rests on: stock and points. */
    @Test
    public void aSoldOutProductCantBeRedeemedAndTooFewPointsAreRefused() {
        logIn("13800000000");
        PointMallActivity mall = Robolectric.buildActivity(PointMallActivity.class, of(PointMallActivity.class)).setup().get();
        NowExchangeActivity bag = redeemScreen(mall, 1);
        // The product at place 1 is sold out, so its redeem button is not clickable.
        assertFalse(bag.findViewById(R.id.tv_now_exchange).isClickable());

        NowExchangeActivity cooker = redeemScreen(mall, 2);
        cooker.findViewById(R.id.tv_now_exchange).performClick();
        ExchangeSuccessDialog ask = dialog();
        ask.findViewById(R.id.tv_true).performClick();
        waitFor("refused", () -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        // The product at place 2 costs more than the account's points. The server refuses with a
        // message in the result dialog.
        assertEquals("积分不足", text(dialog().getWindow().getDecorView(), R.id.tv_msg));
        dialog().findViewById(R.id.tv_ok).performClick();
        // After a refusal, OK starts no screen, and both the account's 1200 points and the
        // product's stock of 2 stay unchanged on the server.
        assertEquals(null, shadowOf(cooker).getNextStartedActivity());
        assertEquals(1200, server.find("accounts", "cellPhone", "13800000000").get("points").getAsInt());
        assertEquals("2", server.find("pointProducts", "pid", "603").get("inventory").getAsString());
    }
}
