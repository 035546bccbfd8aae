/*
 * Drives the Mine-related screens end to end under Robolectric against the `server` fixture
 * inherited from ServerTest, logging in through the AccountTestSupport helpers and asserting on
 * both the views and the server-side account. Each test builds the next activity from the intent
 * the previous screen started, so the assertions follow the user's path from screen to screen.
 * Server answers arrive asynchronously, so checks go through `waitFor` polls rather than direct
 * asserts. The static helpers `layout`, `row` and `shown` exist because list rows only exist once
 * the main looper has run and the list has been laid out.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.Dialog.MyDialog;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.UI.Mine.OrderListNewActivity;
import com.ellaza.bz.app.UI.Mine.RechargeActivity;
import com.ellaza.bz.app.UI.Mine.ZiJinMingXiActivity;
import com.ellaza.bz.app.UI.User.LoginActivity;
import com.ellaza.bz.app.wxapi.WXEntryActivity;
import com.ellaza.bz.server.AccountApi;
import com.ellaza.bz.server.MineApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Mine" jobs: the Mine tab, addresses, withdrawals, recharge and the funds detail. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends ServerTest {

    /**
     * Opens the main screen with the Mine tab selected. The protocol agreement is written before
     * the activity is built, since MainActivity reads it during setup.
     */
    private static MainActivity mineTab() {
        com.ellaza.bz.app.util.SharedPreferencesUtil.writeAgreeProtocol(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.Btn_tab_my));
        // Runs the tasks queued on the main thread by the tab tap, so callers can read the tab's
        // views at once.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Measures and lays out the whole window at 1080 by 7680 px (1920 * 4), exactly. The tall
     * height lets a ListView lay out many rows at once. `getChildAt(i)` only returns rows that
     * have been laid out, so callers run this before reading rows by index.
     */
    static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920 * 4);
    }

    /** The row views of a RecyclerView, laid out. */
    static View row(Activity a, RecyclerView rv, int i) {
        // Idles first so adapter updates posted by server callbacks reach the RecyclerView before
        // it is measured.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920 * 4);
        // `findViewByPosition` returns null for a position that is not laid out, so callers wrap
        // this in `waitFor` until it is non-null.
        return rv.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void mineTabShowsTheProfileOpensOrdersAndLogsOut() {
        // The profile name is changed on the server after login, so the expected name can only
        // come from a fresh server fetch, not from the stored login.
        logIn(server, KNOWN);
        account(server, KNOWN).addProperty("userName", "测试用户改名"); // changed on another device
        MainActivity main = mineTab();
        waitFor("the profile from the server", () -> text(main, R.id.tv_name).equals("测试用户改名"));
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0000", text(main, R.id.tv_phone));

        tap(main.findViewById(R.id.ll_wddd_dsh));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderListNewActivity.class.getName(), orders.getComponent().getClassName());
        // The pending-orders entry tells OrderListNewActivity which list to open through the "跳转"
        // extra, here "3".
        assertEquals("3", orders.getStringExtra("跳转"));

        tap(main.findViewById(R.id.ll_my_logut));
        tapOnDialog("确认");
        assertEquals("登录/注册", text(main, R.id.tv_name));
        // Confirming logout clears the user held in AppConfig.u and raises the refresh flags of
        // the home and cart fragments so they reload.
        assertNull(AppConfig.u);
        assertTrue(HomeFragment.refreshDataFlag && CartFragment.refreshDataFlag);
        // With nobody logged in, the address entry leads to LoginActivity instead of the address
        // list.
        tap(main.findViewById(R.id.ll_address));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreShowsTheVersionOpensTheProtocolAndChecksForUpdates() {
        // Sets the installed versionName through Robolectric's mutable PackageInfo before the
        // screens are built, so MyMoreActivity reads "2.1.0" and shows it with a "v" prefix.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.1.0";
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.ll_my_more));
        com.ellaza.bz.app.UI.Mine.MyMoreActivity more = Robolectric.buildActivity(com.ellaza.bz.app.UI.Mine.MyMoreActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("v2.1.0", text(more, R.id.tv_my_version));
        tap(more.findViewById(R.id.line_protocol));
        Intent protocol = shadowOf(more).getNextStartedActivity();
        assertEquals("2", protocol.getStringExtra("PROTOCOL_ID"));
        tap(more.findViewById(R.id.line_version));
        // The update check answers asynchronously, so the test polls until the newest dialog is
        // the no-upgrade dialog.
        waitFor("the up-to-date answer", () -> ShadowDialog.getLatestDialog() instanceof com.ellaza.bz.app.Dialog.VersionNoUpgradeDialog);
    }

    @Test
    public void aTokenEndedElsewhereGetsTheReLoginDialogAndTheReopenedAppsTabsOpen() {
        logIn(server, KNOWN);
        server.login(KNOWN); // logged in on another phone: this token ends
        MainActivity main = mineTab();
        // The dialog must be both a MyDialog and showing, because an earlier dialog may already be
        // the latest one.
        waitFor("the re-login dialog", () -> ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您的登录已失效，请重新登录", text(d.getWindow().getDecorView(), R.id.tv_my_dialog_msg));
        tap(d.findViewById(R.id.tv_my_dialog_ok));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Reading the "U" preference returns null, so the stored user was removed along with the
        // ended session.
        assertEquals(null, com.ellaza.bz.app.util.SharedPreferencesUtil.read(main, "U"));
        assertTrue(main.isFinishing());

        // logged in again, the user reopens the app: a new main screen, whose tabs all open
        logIn(server, KNOWN);
        // A fresh MainActivity built after logging in again must open every tab without failing.
        tapEachTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** The row the list shows at this position, as the screen has it. */
    static View shown(RecyclerView rv, int i) {
        // Unlike `row`, this only idles and never measures or lays out. It reads positions as the
        // activity's own layout placed them, which matters for the on-screen taps in the
        // fixed-size test below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /**
     * The qualifiers fix the device at 360 by 740 dp and native graphics is used, so rows have
     * real on-screen positions for `tapOnScreen`.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addressesAreAddedEditedMadeDefaultDeletedAndPickedForAnOrder() {
        logIn(server, KNOWN);
        MainActivity main = mineTab();
        tapWord(main, "收货地址");
        // The controller is kept so the test can later call `pause().resume()`, which the test
        // relies on to make the list refetch after a form closes.
        ActivityController<MemberAddress_MineActivity> c = Robolectric.buildActivity(MemberAddress_MineActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MemberAddress_MineActivity list = c.get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Waits for both the count of two and row 1 laid out, because the adapter can hold the
        // data before the rows exist.
        waitFor("the addresses", () -> rv.getAdapter().getItemCount() == 2 && shown(rv, 1) != null);
        assertEquals("测试用户", text(shown(rv, 0), R.id.tv_name));

        tapWord(list, "新增收货地址");
        AddAdressActivity add = Robolectric.buildActivity(AddAdressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        type(add, R.id.et_address_user_name, "王小二");
        type(add, R.id.et_address_cell_phone, "13600000001");
        type(add, R.id.et_address_detail, "深圳市南山区科技园4号");
        tap(add.findViewById(R.id.tv_address_save));
        waitFor("the new address saved", add::isFinishing);
        // Pausing and resuming the list refetches it, so the saved address appears as a third row,
        // at position 2.
        c.pause().resume();
        waitFor("three addresses", () -> rv.getAdapter().getItemCount() == 3 && shown(rv, 2) != null);

        tapOnScreen(withText(shown(rv, 2), "设为默认"));
        // After making the new address the default, it moves to position 0.
        waitFor("the new default first", () -> shown(rv, 0) != null && text(shown(rv, 0), R.id.tv_name).equals("王小二"));

        tapOnScreen(withText(shown(rv, 0), "编辑"));
        EditAdressActivity edit = Robolectric.buildActivity(EditAdressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The edit form is filled from the server asynchronously, so the test waits for the old
        // detail text before typing over it.
        waitFor("the address in the form", () -> text(edit, R.id.et_address_detail).equals("深圳市南山区科技园4号"));
        type(edit, R.id.et_address_detail, "深圳市南山区科技园5号");
        tap(edit.findViewById(R.id.tv_address_save));
        waitFor("the edit saved", edit::isFinishing);

        c.pause().resume();
        waitFor("the edited address", () -> shown(rv, 0) != null && text(shown(rv, 0), R.id.tv_address).equals("深圳市南山区科技园5号"));
        // Deletes row 1, confirms in the dialog and expects the count to drop from three to two.
        tapOnScreen(withText(shown(rv, 1), "删除"));
        tapOnDialog("确定");
        waitFor("two addresses left", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", toast());

        // an order picks one
        MemberAddressActivity pick = Robolectric.buildActivity(MemberAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MemberAddressActivity.class).putExtra(MemberAddressActivity.THIS_SELECT_AID, "")).setup().get();
        RecyclerView prv = pick.findViewById(R.id.rv_list);
        waitFor("the addresses to pick from", () -> prv.getAdapter().getItemCount() == 2 && shown(prv, 1) != null);
        tapOnScreen(shown(prv, 1).findViewById(R.id.tv_address));
        // Picking a row finishes with result code 1 and the chosen item serialized under "ADD".
        // Here row 1 of the two remaining addresses is "测试家人".
        assertEquals(1, shadowOf(pick).getResultCode());
        MemberAddressListBean.DataBean.ItemsBean picked = (MemberAddressListBean.DataBean.ItemsBean) shadowOf(pick).getResultIntent().getSerializableExtra("ADD");
        assertEquals("测试家人", picked.getUserName());
    }

    @Test
    public void myTwoAddressesAreFilledAndOneIsPickedForAnOrder() {
        logIn(server, KNOWN);
        // ADDRESS_TYPE "2" opens the two-slot address screen. The server fills slot 1, and slot 2
        // starts with its empty placeholder visible.
        ActivityController<com.ellaza.bz.app.UI.Mine.MyAddressActivity> c = Robolectric.buildActivity(com.ellaza.bz.app.UI.Mine.MyAddressActivity.class,
                com.ellaza.bz.app.App.AppIntent.getMyAddressActivity(RuntimeEnvironment.getApplication()).putExtra("ADDRESS_TYPE", "2")).setup();
        com.ellaza.bz.app.UI.Mine.MyAddressActivity mine = c.get();
        waitFor("the large-item address", () -> text(mine, R.id.tv_user_name_1).equals("姓名：测试用户"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_address_empty_2).getVisibility());

        tap(mine.findViewById(R.id.ll_address_empty_2));
        Intent form = shadowOf(mine).getNextStartedActivity();
        // Tapping the empty slot passes its type, "2", on to the edit form, so the saved address
        // lands in slot 2.
        assertEquals("2", form.getStringExtra("ADDRESS_TYPE"));
        com.ellaza.bz.app.UI.Mine.EditAddressActivity edit = Robolectric.buildActivity(com.ellaza.bz.app.UI.Mine.EditAddressActivity.class, form).setup().get();
        type(edit, R.id.et_address_user_name, "测试家人");
        type(edit, R.id.et_address_cell_phone, "13800000009");
        type(edit, R.id.et_address_detail, "广州市越秀区北京路20号");
        tap(edit.findViewById(R.id.tv_address_save));
        waitFor("the small-item address saved", edit::isFinishing);

        c.pause().resume();
        // After the resume refetch, slot 2 shows the saved address with the "地址：" prefix the
        // screen adds.
        waitFor("the small-item address", () -> text(mine, R.id.tv_user_address_2).equals("地址：广州市越秀区北京路20号"));
        tap(mine.findViewById(R.id.ll_address_info_2));
        // Tapping a filled slot returns RESULT_OK with that slot's type, so the caller knows which
        // address was chosen.
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
        assertEquals("2", shadowOf(mine).getResultIntent().getStringExtra("ADDRESS_TYPE"));
    }

    /**
     * Balance arithmetic traced: 100.00, minus 30 to WeChat gives 70.00, minus 50 to the bank card
     * gives 20.00 on the server. The records then hold the two new requests plus one earlier
     * credited WeChat withdrawal, newest first.
     */
    @Test
    public void withdrawAfterBindingWeChatThenToABankCardAndSeeBothInTheRecords() {
        logIn(server, KNOWN);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.ll_my_withdraw));
        // Without a bound WeChat account the withdraw entry shows a prompt; the test waits until
        // the showing dialog offers "去绑定".
        waitFor("the binding prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去绑定") != null);
        tapOnDialog("去绑定");
        // WeChat answers the SendAuth (state "1") with a code
        String code = AccountApi.wechatCode("oWX10001", "测试用户的微信");
        // WXEntryActivity receives the auth answer carrying the code with state "1" and binds the
        // account, finishing when done.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatAuthAnswer(code, "1")).setup().get();
        waitFor("the binding", entry::isFinishing);
        assertEquals("微信绑定成功", toast());

        tap(main.findViewById(R.id.ll_my_withdraw));
        // The withdraw screen is not started at once after the tap, so the test peeks without
        // consuming the intent and takes it on the next line.
        waitFor("the withdraw screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        MyTixianActivity cash = Robolectric.buildActivity(MyTixianActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor("the balance", () -> text(cash, R.id.tv_yue).equals("100.00"));
        type(cash, R.id.et_money, "30");
        tap(cash.findViewById(R.id.bt_sqtx));
        waitFor("the balance after", () -> text(cash, R.id.tv_yue).equals("70.00"));

        tap(cash.findViewById(R.id.bt_yhktx));
        TixianYhkActivity bank = Robolectric.buildActivity(TixianYhkActivity.class, shadowOf(cash).getNextStartedActivity()).setup().get();
        type(bank, R.id.et_xm, "测试用户");
        type(bank, R.id.et_yh, "招商银行");
        type(bank, R.id.et_zh, "测试用户");
        type(bank, R.id.et_kh, "6225880012345678");
        type(bank, R.id.et_je, "50");
        tap(bank.findViewById(R.id.bt_shenqing));
        waitFor("the bank withdrawal", bank::isFinishing);
        assertEquals("提现成功", toast());
        // The bank request deducts right away on the server, so the balance is 100 - 30 - 50 =
        // 20.00.
        assertEquals("20.00", account(server, KNOWN).get("money").getAsString());

        TixianJiluActivity records = Robolectric.buildActivity(TixianJiluActivity.class).setup().get();
        RecyclerView rv = records.findViewById(R.id.rcv_tixianList);
        // `row` lays the list out on each poll so row 0 exists once the three records are loaded.
        waitFor("the records", () -> rv.getAdapter().getItemCount() == 3 && row(records, rv, 0) != null);
        assertEquals("审核中（银行卡）", text(row(records, rv, 0), R.id.tv_status));
        assertEquals("50.00", text(row(records, rv, 0), R.id.tv_amount));
        assertEquals("审核中（微信）", text(row(records, rv, 1), R.id.tv_status));
        assertEquals("已到账（微信）", text(row(records, rv, 2), R.id.tv_status));
    }

    @Test
    public void rechargeWithAnUploadedVoucherIsCreditedAndShowsInTheFundsDetail() throws Exception {
        logIn(server, KNOWN);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.ll_my_recharge));
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits until the transfer account from the server is shown before checking the earlier
        // records.
        waitFor("the account to transfer to", () -> text(recharge, R.id.tv_recharge_account).contains("6214830200001234"));
        ListView records = recharge.findViewById(R.id.lv_recharge_list);
        waitFor("the earlier recharge", () -> records.getAdapter().getCount() == 1);

        // the user picks the voucher photo from the album (the host answers with a content uri)
        Uri photo = Uri.parse("content://media/external/images/media/77");
        // A 20 by 20 PNG is registered as the content stream for the photo uri on the shadow
        // ContentResolver, so when the app opens the picked uri it reads real image bytes.
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new java.io.ByteArrayInputStream(png.toByteArray()));
        tap(recharge.findViewById(R.id.iv_recharge_img));
        // The voucher tap starts an ACTION_GET_CONTENT picker for a result; `receiveResult` then
        // hands the uri back as if the user chose it.
        Intent pickIntent = shadowOf(recharge).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
        shadowOf(recharge).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor("the voucher uploaded", () -> text(recharge, R.id.tv_recharge_img_tip).equals("凭证已上传"));
        type(recharge, R.id.et_recharge_money, "88");
        tap(recharge.findViewById(R.id.tv_recharge_submit));
        // Submitting adds a second record to the list, next to the one loaded earlier.
        waitFor("the new record", () -> records.getAdapter().getCount() == 2);
        assertEquals("提交成功，请等待审核", toast());

        // The recharge with id 2 is approved through the server helper, which credits the account:
        // 100.00 + 88 = 188.00.
        MineApi.reviewRecharge(server, 2, true, "");
        ZiJinMingXiActivity funds = Robolectric.buildActivity(ZiJinMingXiActivity.class).setup().get();
        ListView lv = funds.findViewById(R.id.lv_zjmx);
        // The funds detail is opened only after approval, so it lists three entries with the new
        // credit among them.
        waitFor("the funds detail", () -> lv.getAdapter().getCount() == 3);
        // Laid out so `getChildAt(0)` returns the first row, which shows the credit as "+88.00".
        layout(funds);
        assertEquals("+88.00", text(lv.getChildAt(0), R.id.tv_zjmx_money));
        assertEquals("188.00", account(server, KNOWN).get("money").getAsString());
    }
}
