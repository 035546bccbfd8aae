/*
 * Exercises the older membership screens against the test server. These cover the Me tab of the
 * main shell, VIP card binding, avatar upload and WeChat binding, the coupon, gift card and friend
 * lists, share, feedback and two web pages. userTab, open and of are small builders, and
 * OldOrdersTest reuses userTab. open resets the toast shadow first so toast() reports only what
 * the new screen shows. Each test logs in, drives a screen by clicks and typed text, and waits
 * with waitFor for asynchronous answers. It then checks both the views and the records in the
 * server's data.
 */
package com.ellaza.bz.app.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Shop.ShopJobsTest;
import com.ellaza.bz.app.activity.MainActivity;
import com.ellaza.bz.app.activity.OldShellTest;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static com.ellaza.bz.app.activity.user.OldUserTestSupport.*;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.drag;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.text;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.toast;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's user centre, the avatar and WeChat binding, VIP card, coupons, gift cards, friends, share, feedback, pages. */
@RunWith(RobolectricTestRunner.class)
public class OldMembershipTest extends ServerTest {

    /** The Me tab as activity.MainActivity shows it: the older shell started as the host starts it, its Me tab tapped. */
    static FragmentActivity userTab() {
        // The setup from OldShellTest runs before the shell is built, because building it runs the
        // whole lifecycle at once.
        OldShellTest.locatedInGuangzhou();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, of(MainActivity.class)).setup().get();
        main.findViewById(R.id.Btn_tab_user).performClick();
        // Idling the main looper runs the work the tab click posted, so the returned activity
        // already shows the Me tab.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // Resetting here keeps a toast left by an earlier screen from answering toast() for this
        // one.
        ShadowToast.reset();
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Intent of(Class<?> c) {
        // An explicit intent in the Robolectric application's context, used both to build screens
        // directly and as userTab's launch intent.
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    @Test
    public void theUserCentreShowsMyCountsAndBindsAVipCard() {
        logIn(server.login("13800000000"));
        FragmentActivity tab = userTab();
        // The counts arrive asynchronously; only the point count is waited for, and the other
        // counts are asserted straight after it.
        waitFor("my balance", () -> text(tab, R.id.pointTxt).equals("1200"));
        assertEquals("100.00", text(tab, R.id.balanceTxt));
        assertEquals("0", text(tab, R.id.couponTxt)); // the store coupon 503 is used
        assertEquals("0", text(tab, R.id.TextView_value)); // nobody invited yet
        assertEquals("测试用户", text(tab, R.id.userTxt));
        // the rows below the counts are scrolled to
        java.util.Set<String> read = ShopJobsTest.readWhileScrolling(tab);
        assertTrue(read.toString(), read.containsAll(java.util.Arrays.asList("测试用户", "1200", "100.00", "我的地址", "联系客服", "更多", "推荐好友下载")));
        assertFalse(tab.findViewById(R.id.Row_rechar).isShown()); // no third-party recharge set: ll_recharge hidden
        // 我的好友 opens the three levels, each row with its count
        assertFalse(tab.findViewById(R.id.TextView_row_value1).isShown());
        tab.findViewById(R.id.Row_leaguer).performClick();
        assertTrue(tab.findViewById(R.id.TextView_row_value1).isShown());

        // no card yet: the VIP row leads to binding one
        tab.findViewById(R.id.Row_vip).performClick();
        // The start comes later than the click, so the test polls peekNextStartedActivity, which
        // leaves the intent for nextStarted to take.
        waitFor("the binding screen", () -> shadowOf(tab).peekNextStartedActivity() != null);
        Intent next = nextStarted(tab);
        assertEquals(AddVipActivity.class.getName(), next.getComponent().getClassName());
        AddVipActivity add = open(AddVipActivity.class, next);
        type(add, R.id.vipCardNum_Edit, "88000001");
        // A number without a password is refused at once with a toast, so no waitFor is needed
        // here.
        add.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入密码", toast());
        type(add, R.id.vipCardPwd_Edit, "123456");
        add.findViewById(R.id.submitBtn).performClick();
        // The binding screen finishing itself is the sign the server accepted the card.
        waitFor("the card bound", add::isFinishing);

        // now the row shows the card with its balance
        tab.findViewById(R.id.Row_vip).performClick();
        waitFor("the card screen", () -> shadowOf(tab).peekNextStartedActivity() != null);
        next = nextStarted(tab);
        assertEquals(UserVipActivity.class.getName(), next.getComponent().getClassName());
        UserVipActivity vip = open(UserVipActivity.class, next);
        assertEquals("88000001", text(vip, R.id.code_txt));
        assertEquals("260.00", text(vip, R.id.balance_txt));
        // The change button on the card screen leads back to the binding screen.
        vip.findViewById(R.id.ChangeBtn).performClick();
        assertEquals(AddVipActivity.class.getName(), nextStarted(vip).getComponent().getClassName());

        // my QR code
        tab.findViewById(R.id.qcodeImg).performClick();
        waitFor("the QR screen", () -> shadowOf(tab).peekNextStartedActivity() != null);
        assertTrue(nextStarted(tab).getComponent().getClassName().endsWith("MianduimianActivity"));
    }

    @Test
    public void theAvatarIsUploadedFromTheCameraAndWeChatIsBound() {
        // deepCopy leaves the server's own login object unchanged while the copy is marked as not
        // bound to WeChat.
        com.google.gson.JsonObject me = server.login("13800000000").deepCopy();
        me.addProperty("isBindingWechat", "0"); // as the login answer tells it
        logIn(me);
        AccountActivity account = open(AccountActivity.class, of(AccountActivity.class));
        account.findViewById(R.id.ImageView_headIcon).performClick();
        // Item 0 of the avatar dialog is the camera choice, as the IMAGE_CAPTURE action checked
        // next shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(account).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The camera result carries a 40x40 bitmap under the "data" extra, the key a camera
        // capture without an output file uses for its thumbnail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        shadowOf(account).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        // The upload counts as done only once HEAD_ICON is saved and non-empty; both null and
        // empty are treated as not yet.
        waitFor("the avatar uploaded", () -> SharedPreferencesUtil.read(account, "HEAD_ICON") != null
                && !SharedPreferencesUtil.read(account, "HEAD_ICON").isEmpty());
        String logo = server.find("accounts", "cellPhone", "13800000000").get("logo").getAsString();
        assertEquals(logo, SharedPreferencesUtil.read(account, "HEAD_ICON"));
        // The saved head icon must equal the server's logo, which is a file_view URL on the test
        // server.
        assertTrue(logo, logo.startsWith(server.url() + "/api/file_view?id="));

        // WeChat: the user agrees in WeChat (played here as ShareSDK reports it back), the account is bound
        assertEquals(View.VISIBLE, account.findViewById(R.id.statArrow).getVisibility());
        account.findViewById(R.id.Btn_bind_wx).performClick();
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        // Tapping the bind button must have installed a listener on the WeChat platform. The test
        // calls its onComplete itself after putting the unionid into the platform's db.
        assertNotNull(wx.getPlatformActionListener());
        wx.getDb().put("unionid", "uWX10001");
        wx.getPlatformActionListener().onComplete(wx, Platform.ACTION_USER_INFOR, null);
        waitFor("bound", () -> account.findViewById(R.id.statTxt).getVisibility() == View.VISIBLE);
        // The unionid lands in the account's openid field on the server, and the saved user
        // switches to bound.
        assertEquals("uWX10001", server.find("accounts", "cellPhone", "13800000000").get("openid").getAsString());
        assertEquals("1", SharedPreferencesUtil.getUser(account).getIsBindingWechat());
    }

    @Test
    public void myCouponsGiftCardsAndFriendsByLevel() {
        logIn(server.login("13800000000"));
        MyCouponActivity coupons = open(MyCouponActivity.class, of(MyCouponActivity.class));
        ListView list = coupons.findViewById(R.id.xlistview);
        coupons.findViewById(R.id.tv_used).performClick();
        // The used tab must list exactly one coupon, and its row text must show the amount and the
        // spending threshold.
        waitFor("the used coupon", () -> rows(list) == 1);
        assertTrue(rowText(list, 0), rowText(list, 0).contains("30") && rowText(list, 0).contains("满200元可用"));
        assertEquals(View.GONE, coupons.findViewById(R.id.contanierEmpty).getVisibility());
        coupons.findViewById(R.id.tv_use).performClick(); // none unused (nor expired)
        waitFor("no usable coupons", () -> coupons.findViewById(R.id.contanierEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list));

        MyGiftActivity gifts = open(MyGiftActivity.class, of(MyGiftActivity.class));
        ListView giftList = gifts.findViewById(R.id.xlistview);
        waitFor("my gift cards", () -> rows(giftList) == 2);
        assertTrue(rowText(giftList, 0).contains("生日礼品卡 100元"));
        // The position is offset by the header count so that the first data row is clicked, not a
        // header.
        giftList.performItemClick(null, giftList.getHeaderViewsCount(), 0);
        Intent detail = nextStarted(gifts);
        assertEquals(GiftCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        GiftCardDetailActivity card = open(GiftCardDetailActivity.class, detail);
        waitFor("the card's detail", () -> text(card, R.id.giftCard_title).equals("生日礼品卡 100元"));
        assertEquals("￥100.00", text(card, R.id.giftCard_price));

        // twelve cards: pulling past the first page of ten brings the other two, each once
        for (int i = 0; i < 10; i++) {
            JsonObject g = server.db().getAsJsonArray("giftCardOrders").get(0).getAsJsonObject().deepCopy();
            g.addProperty("oid", "41" + i);
            g.addProperty("title", "新年礼品卡 " + i);
            server.db().getAsJsonArray("giftCardOrders").add(g);
        }
        MyGiftActivity many = open(MyGiftActivity.class, of(MyGiftActivity.class));
        ListView manyList = many.findViewById(R.id.xlistview);
        // The first load stops at the page size of ten.
        waitFor("the first page", () -> rows(manyList) == 10);
        // The drag is repeated on every poll, so a pull that happens before the list is ready is
        // tried again. The wait accepts 12 or more, and the next assert pins it to exactly 12,
        // catching a page loaded twice.
        waitFor("the second page", () -> {
            drag(manyList, 100, 400, 20);
            return rows(manyList) >= 12;
        });
        assertEquals(12, rows(manyList));
        // Row 11 is the original second card, not an appended copy, so the list places the
        // appended cards before it.
        assertTrue(rowText(manyList, 11), rowText(manyList, 11).contains("中秋礼品卡 200元"));

        // the shop owner 王店主 invited 李团长, who invited 测试用户 and 赵团长
        logIn(server.login("13900000002"));
        // KEY_TYPE selects the friend level to list; here it is level 2, with a navigation title
        // passed alongside.
        Intent level2 = of(MyLeaguerActivity.class).putExtra(MyLeaguerActivity.KEY_TYPE, 2)
                .putExtra(MyLeaguerActivity.KEY_NAV_TITLE, "二级好友名单");
        MyLeaguerActivity friends = open(MyLeaguerActivity.class, level2);
        ListView fl = friends.findViewById(R.id.xlistview);
        waitFor("second-level friends", () -> rows(fl) == 2);
        // The header shows the number of second-level friends and the sum of their points.
        assertEquals("2", text(friends, R.id.total_leaguers));
        assertEquals("1280", text(friends, R.id.totalscore_leaguers));
        assertTrue(rowText(fl, 0), rowText(fl, 0).contains("推荐人 李团长"));
        // This intent has no title extra; type 1 lists the direct invitee.
        MyLeaguerActivity level1 = open(MyLeaguerActivity.class, of(MyLeaguerActivity.class).putExtra(MyLeaguerActivity.KEY_TYPE, 1));
        ListView l1 = level1.findViewById(R.id.xlistview);
        waitFor("first-level friends", () -> rows(l1) == 1);
        assertTrue(rowText(l1, 0).contains("李团长"));
    }

    @Test
    public void shareFeedbackAndTheServersPages() {
        logIn(server.login("13800000000"));
        ShareActivity share = open(ShareActivity.class, of(ShareActivity.class));
        waitFor("the invitation text", () -> text(share, R.id.EditText_con).contains("邀请码"));
        // A single space is refused as empty content.
        type(share, R.id.EditText_con, " ");
        share.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入要分享的内容", toast());

        FeedbackActivity fb = open(FeedbackActivity.class, of(FeedbackActivity.class));
        // Submitting with nothing typed is refused at once with 意见为空.
        fb.findViewById(R.id.Btn_submit).performClick();
        assertEquals("意见为空", toast());
        type(fb, R.id.EditText_content, "希望增加夜间配送");
        fb.findViewById(R.id.Btn_submit).performClick();
        waitFor("sent", fb::isFinishing);
        assertEquals("感谢您的反馈", toast());
        // The feedback text is stored on the server as the first entry of feedbacks.
        assertEquals("希望增加夜间配送", server.db().getAsJsonArray("feedbacks").get(0).getAsJsonObject().get("content").getAsString());

        AboutUsActivity about = open(AboutUsActivity.class, of(AboutUsActivity.class));
        WebView web = about.findViewById(R.id.WebView);
        waitFor("the about page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // Each page screen loads its own server page URL into its WebView, and the URL only
        // appears after an asynchronous step, hence the wait.
        assertEquals(server.url() + "/api/baseData_aboutusPage", shadowOf(web).getLastLoadedUrl());
        UserAgreementActivity agreement = open(UserAgreementActivity.class, of(UserAgreementActivity.class));
        WebView web2 = agreement.findViewById(R.id.WebView);
        waitFor("the agreement", () -> shadowOf(web2).getLastLoadedUrl() != null);
        assertEquals(server.url() + "/api/baseData_protocolPage", shadowOf(web2).getLastLoadedUrl());
    }

    /** The rules the card binding rests on. */
    @Test
    public void aWrongPasswordAndACardBoundElsewhereAreRefused() {
        logIn(server.login("13800000000"));
        AddVipActivity add = open(AddVipActivity.class, of(AddVipActivity.class));
        type(add, R.id.vipCardNum_Edit, "88000001");
        type(add, R.id.vipCardPwd_Edit, "000000");
        add.findViewById(R.id.submitBtn).performClick();
        // A wrong password for an existing card number is refused with 卡号或密码错误.
        waitFor("wrong password", () -> "卡号或密码错误".equals(toast()));
        type(add, R.id.vipCardNum_Edit, "88000002");
        type(add, R.id.vipCardPwd_Edit, "654321");
        add.findViewById(R.id.submitBtn).performClick();
        // A card already bound to another account is refused too, and the screen stays open.
        waitFor("bound elsewhere", () -> "该会员卡已被绑定".equals(toast()));
        assertTrue(!add.isFinishing());
        // Neither refusal may write a card to this account, so its vipCardNum on the server stays
        // empty.
        assertEquals("", server.find("accounts", "cellPhone", "13800000000").get("vipCardNum").getAsString());
    }
}
