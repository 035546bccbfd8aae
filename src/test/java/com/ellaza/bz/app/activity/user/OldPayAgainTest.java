package com.ellaza.bz.app.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.activity.order.OrderSellerDetailActivity;
import com.ellaza.bz.app.ecommerce.activity.EcomPayAgainActivity;
import com.ellaza.bz.app.order.pay.PaySuccActivity;
import com.ellaza.bz.server.OldOrderApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ellaza.bz.app.activity.user.OldUserTestSupport.*;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.text;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** An unpaid order of the older version is paid again from its detail (order detail → pay again → result). */
@RunWith(RobolectricTestRunner.class)
public class OldPayAgainTest extends ServerTest {

    /** The detail of the unpaid order 1001, its pay button tapped: the pay-again screen. */
    static EcomPayAgainActivity payAgain() {
        OrderSellerDetailActivity d = OldOrdersTest.detail(OldOrdersTest.detailOf(1001));
        d.findViewById(R.id.pay_Btn).performClick();
        Intent next = nextStarted(d);
        assertEquals(EcomPayAgainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EcomPayAgainActivity.class, next).setup().get();
    }

    static PaySuccActivity result(Activity pay) {
        waitFor("the pay result", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent i = nextStarted(pay);
        assertEquals(PaySuccActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(PaySuccActivity.class, i).setup().get();
    }

    @Test
    public void anUnpaidOrderIsPaidAgainFromItsDetail() {
        logIn(server.login("13800000000"));
        EcomPayAgainActivity pay = payAgain();
        assertEquals("好味餐厅", text(pay, R.id.snameTxt));
        assertEquals("订单号码： 20240501100001", text(pay, R.id.orderNum_txt));
        assertEquals("应付金额： ￥128.00", text(pay, R.id.payPriceTxt));
        assertEquals(2, ((LinearLayout) pay.findViewById(R.id.plistView)).getChildCount());

        // Alipay's stand-in answers unpaid: the result page tells so and the order stays unpaid
        pay.findViewById(R.id.pay_btn_al).performClick();
        pay.findViewById(R.id.submitBtn).performClick();
        PaySuccActivity failed = result(pay);
        assertEquals("下单失败", text(failed, R.id.PayStatu_Txt));
        assertEquals("支付方式： 支付宝", text(failed, R.id.orderPaytype_txt));
        assertEquals("订单金额： ￥128.00", text(failed, R.id.orderPrice_txt));
        assertEquals("1", server.find("orders", "oid", "1001").get("status").getAsString());

        // again with UnionPay; the provider's notice (the test's own call) comes before UnionPay's answer
        EcomPayAgainActivity again = payAgain();
        again.findViewById(R.id.pay_btn_yl).performClick();
        again.findViewById(R.id.submitBtn).performClick();
        waitFor("the UnionPay screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        Intent up = nextStarted(again);
        OldOrderApi.paid(server, 1001, "银联支付");
        shadowOf(again).receiveResult(up, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        PaySuccActivity done = result(again);
        assertEquals("下单完成", text(done, R.id.PayStatu_Txt));
        assertEquals("订单金额： ￥128.00", text(done, R.id.orderPrice_txt));

        // the detail now shows it paid, with nothing left to pay
        OrderSellerDetailActivity d = OldOrdersTest.detail(OldOrdersTest.detailOf(1001));
        assertEquals("订单状态： 已付款", text(d, R.id.orderStatu_txt));
        assertEquals("支付方式： 银联支付", text(d, R.id.payAlias_txt));
        assertEquals(View.GONE, d.findViewById(R.id.OrderView).getVisibility());
    }

    /** Paying from the balance: not enough refuses, enough pays at once; a paid order is not paid twice. */
    @Test
    public void theBalancePaysAtOnceWhenItIsEnoughAndAPaidOrderIsNotPaidTwice() {
        logIn(server.login("13800000000"));
        EcomPayAgainActivity pay = payAgain();
        pay.findViewById(R.id.pay_btn_ye).performClick();
        pay.findViewById(R.id.submitBtn).performClick();
        waitFor("the refusal", () -> "余额不足".equals(toast()));
        assertFalse(pay.isFinishing());
        assertEquals("1", server.find("orders", "oid", "1001").get("status").getAsString());

        server.find("accounts", "uid", "10001").addProperty("money", "200.00"); // topped up meanwhile
        pay.findViewById(R.id.submitBtn).performClick();
        PaySuccActivity done = result(pay);
        assertEquals("下单完成", text(done, R.id.PayStatu_Txt));
        assertEquals("72.00", server.find("accounts", "uid", "10001").get("money").getAsString());
        assertEquals("5", server.find("orders", "oid", "1001").get("status").getAsString());

        // the same screen asked once more (a second tap): refused, the balance untouched
        pay.findViewById(R.id.submitBtn).performClick();
        waitFor("the second refusal", () -> "该订单不是待付款订单".equals(toast()));
        assertEquals("72.00", server.find("accounts", "uid", "10001").get("money").getAsString());
    }
}
