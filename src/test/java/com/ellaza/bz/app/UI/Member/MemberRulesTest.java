/*
 * Robolectric tests of the member-centre rules. Each test logs in one of the seeded accounts,
 * builds a screen with Robolectric and waits for the server's answer to show. It then taps and
 * checks toasts, labels, visibility and the server's JSON database. Calling logIn again mid-test
 * switches the account only for screens built afterwards, so the order of logIn and buildActivity
 * calls decides which account a screen sees.
 */
package com.ellaza.bz.app.UI.Member;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Launcher.Fragment.MemberAdressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.ellaza.bz.app.UI.Member.MemberJobsTest.tap;
import static com.ellaza.bz.app.UI.Member.MemberTestSupport.*;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the member-centre jobs rest on: invitation codes, who may claim which gift, the application checks. */
@RunWith(RobolectricTestRunner.class)
public class MemberRulesTest extends ServerTest {

    @Test
    public void joiningNeedsAnExistingMembersInvitationCode() {
        logIn(server, NON_MEMBER);
        JoinVipActivity a = Robolectric.buildActivity(JoinVipActivity.class, AppIntent.getJoinVipActivity(RuntimeEnvironment.getApplication())).setup().get();
        // The pay button is tapped only once the price reads 399.00, so the screen's load has
        // answered before the first tap.
        waitFor("the price", () -> text(a, R.id.tv_price).equals("399.00"));
        tap(a.findViewById(R.id.tv_nowpay));
        // An empty code is refused by the screen itself, so the toast can be read right after the
        // tap without waiting.
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_inputInvitationCode)).setText("999999");
        tap(a.findViewById(R.id.tv_nowpay));
        // A well-formed but unknown code goes to the server, so unlike the empty-code case this
        // refusal needs a wait.
        waitFor("the refusal", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // Passes when vipOrders is absent or empty; the && keeps getAsJsonArray from running on a
        // missing key.
        assertFalse(server.db().has("vipOrders") && server.db().getAsJsonArray("vipOrders").size() > 0);
    }

    /**
     * Builds the gift detail screen for product pid; inviCode becomes an extra only when non-null,
     * so passing null opens the gift with no inviter.
     */
    private GifltDetail2_Activity gift(String pid, String inviCode) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GifltDetail2_Activity.class).putExtra("pid", pid);
        if (inviCode != null) i.putExtra("inviCode", inviCode);
        return Robolectric.buildActivity(GifltDetail2_Activity.class, i).setup().get();
    }

    @Test
    public void giftsAreClaimedByMembersOnceAndSomeNeedMoreInvitees() {
        logIn(server, NON_MEMBER);
        GifltDetail2_Activity guest = gift("201", "100002");
        waitFor("the join button", () -> text(guest, R.id.tv_giflt_buy).equals("去开通宝真团长，可免费领取"));
        // getGlobalVisibleRect returns false when no part of the view is visible, so this checks
        // the join button is actually on screen.
        assertTrue(guest.findViewById(R.id.tv_giflt_buy).getGlobalVisibleRect(new android.graphics.Rect()));   // on the screen
        tap(guest.findViewById(R.id.tv_giflt_buy));
        Intent join = next(guest);
        assertEquals(JoinVipActivity.class.getName(), join.getComponent().getClassName());
        // The inviter code 100002 from the gift intent is carried into the join screen's intent.
        assertEquals("100002", join.getStringExtra("inviCode"));

        // As the leader, gift 203 cannot be claimed: the buy label changes and the submit-info
        // panel appears with its number field reading 2.
        logIn(server, LEADER);
        GifltDetail2_Activity locked = gift("203", null);
        waitFor("not claimable", () -> text(locked, R.id.tv_giflt_buy).equals("不可领取"));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.ll_submitInfo).getVisibility());
        assertEquals("2", text(locked, R.id.tv_submitInfo_num));

        // a claim sent twice (two confirmation screens): the second is refused and the screen closes
        savedAddress(server, "10002", 7, "李团长", "广州市天河区体育西路1号", true);
        // Both confirmation screens are built from this one intent for gift 202, after address 7
        // has been seeded for the account.
        Intent confirm = AppIntent.getMemberAdressActivity(RuntimeEnvironment.getApplication()).putExtra("pid", "202");
        MemberAdressActivity first = Robolectric.buildActivity(MemberAdressActivity.class, confirm).setup().get();
        MemberAdressActivity second = Robolectric.buildActivity(MemberAdressActivity.class, confirm).setup().get();
        // Waiting until both previews show address 7 means both screens hold a loaded claim before
        // the first is sent, which makes the second a true duplicate.
        waitFor("the previews", () -> text(first, R.id.tv_Aid).equals("7") && text(second, R.id.tv_Aid).equals("7"));
        tap(first.findViewById(R.id.tv_submit));
        waitFor("the first claim", first::isFinishing);
        tap(second.findViewById(R.id.tv_submit));
        // The second screen also closes, but with the refusal toast; the single giftReceives row
        // shows no second claim was stored.
        waitFor("the refusal", second::isFinishing);
        assertEquals("您已领取过该礼包", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.db().getAsJsonArray("giftReceives").size());
    }

    @Test
    public void onlyMembersMayApplyAsServiceProviderWithAValidPhone() {
        logIn(server, NON_MEMBER);
        // Built with no intent extras, so the screen's state depends only on the logged-in
        // account.
        JoinServerProviderActivity guest = Robolectric.buildActivity(JoinServerProviderActivity.class).setup().get();
        waitFor("cannot apply", () -> text(guest, R.id.tv_submit).equals("无法开通"));
        assertEquals(View.VISIBLE, guest.findViewById(R.id.ll_submitInfo).getVisibility());

        logIn(server, LEADER);
        JoinServerProviderActivity a = Robolectric.buildActivity(JoinServerProviderActivity.class).setup().get();
        waitFor("may apply", () -> text(a, R.id.tv_submit).equals("立即开通"));
        ((EditText) a.findViewById(R.id.et_name)).setText("李团长");
        ((EditText) a.findViewById(R.id.et_phone)).setText("1390000");
        // The seven-digit phone is refused on the screen with a toast before any request, so no
        // wait is needed and the screen stays open.
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请正确输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        logIn(server, SHOP_OWNER);
        JoinServerProviderActivity approved = Robolectric.buildActivity(JoinServerProviderActivity.class).setup().get();
        // The shop owner's account leads the screen to its approved state, with the approved label
        // and message instead of the open-now label.
        waitFor("approved", () -> text(approved, R.id.tv_submit).equals("审核成功"));
        assertEquals("审核通过，欢迎加入保障服务商", text(approved, R.id.tv_errorInfo));
    }

    @Test
    public void aRejectedLicenceShowsTheReasonAndNeedsAPhotoToResubmit() {
        logIn(server, SHOP_OWNER);
        UpdataBusinessLicenseActivity a = Robolectric.buildActivity(UpdataBusinessLicenseActivity.class).setup().get();
        // Both the flag and the rejection title must be set before the form is checked; the shop
        // name then comes back prefilled.
        waitFor("the rejection", () -> a.allowUpdataFlag && text(a, R.id.tv_title).equals("营业执照照片不清晰，请重新上传"));
        assertEquals("立即开通", text(a, R.id.tv_submit));
        assertEquals("王记生鲜", text(a, R.id.et_shop_name));
        // Submitting without a photo is refused locally, so the toast is read right after the tap.
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请拍摄营业执照", ShadowToast.getTextOfLatestToast());
    }
}
