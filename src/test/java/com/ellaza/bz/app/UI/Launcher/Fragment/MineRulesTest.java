/*
 * Checks the input rules of the login, find-password, withdrawal, address and recharge screens,
 * along with the refusals the server sends back. Local checks show their toast synchronously, so
 * those are asserted directly. Server refusals arrive asynchronously and are polled with
 * `waitFor`. Each refusal test ends by showing that nothing moved: the screen stays open, no code
 * was issued, or the balance and recharge count are unchanged.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Mine.RechargeActivity;
import com.ellaza.bz.app.UI.User.FindPasswordActivity;
import com.ellaza.bz.app.UI.User.LoginActivity;
import com.ellaza.bz.server.AccountApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The checks the account and "Mine" jobs rest on: the screens' own messages and the stand-in's refusals. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest extends ServerTest {

    @Test
    public void loginChecksThePhoneAndTheCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, "1380000");
        tap(login.findViewById(R.id.tv_sms));
        assertEquals("请正确输入手机号", toast());
        // A seven-digit phone is refused locally, so no SMS code was ever issued for it.
        assertNull(AccountApi.smsCode("1380000"));

        type(login, R.id.et_username, KNOWN);
        tap(login.findViewById(R.id.tv_sms));
        waitFor("the SMS code", () -> AccountApi.smsCode(KNOWN) != null);
        type(login, R.id.et_password, "");
        // The login tap is repeated on every poll until the empty-code message appears, rather
        // than tapped once.
        waitFor("the empty code refused", () -> {
            tap(login.findViewById(R.id.ll_login));
            return "请正确输入验证码！".equals(toast());
        });
        assertFalse(login.isFinishing());
    }

    @Test
    public void findPasswordChecksThePhoneThePasswordAndTheCode() {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        tap(find.findViewById(R.id.tv_request_veri));
        assertEquals("请输入正确的用户名！", toast());
        type(find, R.id.et_phone_number, "13711112222");
        tap(find.findViewById(R.id.tv_request_veri));
        // A well-formed but unregistered number passes the local check and is refused by the
        // server instead.
        waitFor("the unregistered phone refused", () -> "该手机号未注册".equals(toast()));

        type(find, R.id.et_phone_number, KNOWN);
        tap(find.findViewById(R.id.tv_request_veri));
        waitFor("the SMS code", () -> AccountApi.smsCode(KNOWN) != null);
        type(find, R.id.et_veri_number, AccountApi.smsCode(KNOWN));
        // A five-character password is refused locally. The nine-character one later passes, so
        // the following refusal comes from the code.
        type(find, R.id.et_new_password, "12345");
        tap(find.findViewById(R.id.tv_confirm));
        assertEquals("请输入正确的密码！", toast());

        // Picks a code that surely differs from the one issued: "111111" if the issued code is
        // "000000", otherwise "000000".
        type(find, R.id.et_veri_number, "000000".equals(AccountApi.smsCode(KNOWN)) ? "111111" : "000000");
        type(find, R.id.et_new_password, "123456789");
        tap(find.findViewById(R.id.tv_confirm));
        waitFor("the wrong code refused", () -> "验证码错误".equals(toast()));
        assertFalse(find.isFinishing());
    }

    @Test
    public void withdrawalsNeedAnAmountFromOneToTheBalanceAndEveryBankField() {
        // This account starts with WeChat bound and a balance of 50.00, so only the amount rules
        // can refuse it.
        logIn(server, "13900000001"); // WeChat bound, balance 50.00
        MyTixianActivity cash = Robolectric.buildActivity(MyTixianActivity.class).setup().get();
        waitFor("the balance", () -> text(cash, R.id.tv_yue).equals("50.00"));
        tap(cash.findViewById(R.id.bt_sqtx));
        assertEquals("提现金额不能为空", toast());
        type(cash, R.id.et_money, "0.5");
        tap(cash.findViewById(R.id.bt_sqtx));
        assertEquals("提现最低一元", toast());
        type(cash, R.id.et_money, "50.01");
        tap(cash.findViewById(R.id.bt_sqtx));
        assertEquals("余额不足", toast());
        // The three amounts are refused locally (empty, 0.5 below one, 50.01 above 50.00), so no
        // request ran and no failure dialog appeared.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        TixianYhkActivity bank = Robolectric.buildActivity(TixianYhkActivity.class).setup().get();
        type(bank, R.id.et_xm, "李团长");
        type(bank, R.id.et_yh, "招商银行");
        type(bank, R.id.et_kh, "6225880012345678");
        type(bank, R.id.et_je, "10");
        tap(bank.findViewById(R.id.bt_shenqing));
        // The account-name field (et_zh) is left empty, and that alone is refused.
        waitFor("the empty account name refused", () -> "请不要为空".equals(toast()));
        type(bank, R.id.et_zh, "李团长");
        type(bank, R.id.et_je, "80");
        tap(bank.findViewById(R.id.bt_shenqing));
        // 80 exceeds the 50.00 balance and is refused even with every field filled.
        waitFor("more than the balance refused", () -> "余额不足".equals(toast()));
        type(bank, R.id.et_je, "10");
        type(bank, R.id.et_kh, "6225-88");
        tap(bank.findViewById(R.id.bt_shenqing));
        waitFor("a bad card number refused", () -> "银行卡号格式不正确".equals(toast()));
        assertFalse(bank.isFinishing());
        // None of the refused bank requests changed the server balance.
        assertEquals("50.00", account(server, "13900000001").get("money").getAsString());
    }

    @Test
    public void anAccountWithoutWeChatCannotWithdraw() {
        // This account has no WeChat binding, so the server refuses the withdrawal with an alert
        // rather than a toast.
        logIn(server, KNOWN);
        MyTixianActivity cash = Robolectric.buildActivity(MyTixianActivity.class).setup().get();
        waitFor("the balance", () -> text(cash, R.id.tv_yue).equals("100.00"));
        type(cash, R.id.et_money, "10");
        tap(cash.findViewById(R.id.bt_sqtx));
        waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("提现失败，请检查余额", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refused request left the 100.00 balance unchanged.
        assertEquals("100.00", account(server, KNOWN).get("money").getAsString());
    }

    @Test
    public void addressFormsAndRechargeCheckTheirFields() {
        logIn(server, KNOWN);
        AddAdressActivity add = Robolectric.buildActivity(AddAdressActivity.class).setup().get();
        // The address form checks its fields in order: name, then an eleven-digit phone ("1360000"
        // is refused), then the detail.
        tap(add.findViewById(R.id.tv_address_save));
        assertEquals("请输入收货人姓名", toast());
        type(add, R.id.et_address_user_name, "王小二");
        type(add, R.id.et_address_cell_phone, "1360000");
        tap(add.findViewById(R.id.tv_address_save));
        assertEquals("请输入正确的手机号码", toast());
        type(add, R.id.et_address_cell_phone, "13600000001");
        tap(add.findViewById(R.id.tv_address_save));
        assertEquals("请输入详细地址", toast());

        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // Recharge checks the amount first and then the voucher image.
        tap(recharge.findViewById(R.id.tv_recharge_submit));
        assertEquals("请输入充值金额", toast());
        type(recharge, R.id.et_recharge_money, "50");
        tap(recharge.findViewById(R.id.tv_recharge_submit));
        assertEquals("请上传转账凭证", toast());
        // The server still holds only its single earlier recharge, so neither refused submit
        // reached it.
        assertEquals(1, server.db().getAsJsonArray("recharges").size());
    }
}
