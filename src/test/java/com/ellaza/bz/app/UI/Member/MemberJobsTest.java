/*
 * Drives the member-centre screens end to end under Robolectric: each test logs in as one of the
 * seeded accounts on the server inherited from ServerTest, builds real activities, taps their
 * views and then checks both what the screens show and what the server's JSON database recorded.
 * Every test keeps the same order: log in first, build the screen, wait with waitFor for the
 * asynchronous answer, then act on it. Several tests edit server.db() before a screen loads, or
 * call MemberApi.markVipPaid between screens, so that later assertions in the same test see the
 * changed data. next(...) reads the intent a screen started, and tap, text, rows and onScreen let
 * the tests reach views the way a user would.
 */
package com.ellaza.bz.app.UI.Member;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Launcher.Fragment.MemberAddressListBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.MemberAdressActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.MianduimianActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.ShouyiyulanActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.YaoqinghaoyouActivity;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.UI.Member.Adapter.UnderlingListAdapter;
import com.ellaza.bz.app.UI.Member.Fragment.LingQuGiftFragment;
import com.ellaza.bz.app.UI.Member.Fragment.OrderDetialListFragment;
import com.ellaza.bz.app.UI.Member.Fragment.UnderlingListFragment;
import com.ellaza.bz.app.UI.Mine.Bean.BenifitBean;
import com.ellaza.bz.app.UI.Mine.MyBenifitListActivity;
import com.ellaza.bz.app.UI.User.LoginActivity;
import com.ellaza.bz.server.MemberApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.ellaza.bz.app.UI.Member.MemberTestSupport.*;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.bottom;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.drag;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.onScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.pullDown;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapOnScreen;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapWord;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.text;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member-centre ("团长中心") jobs, one test each, through the real screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest extends ServerTest {

    /**
     * Builds the main screen through its full lifecycle and then switches to the member tab; it
     * returns before any server answer arrives, so callers must wait for the page they expect.
     */
    private MainActivity memberTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.Btn_member));
        return main;
    }

    /** A tap, after the main looper has run what earlier taps posted (ButterKnife's debounce). */
    static void tap(View v) {
        // Without this idle, a click posted by an earlier tap could still hold the debounce, and
        // this click would be dropped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
        // Runs what the click posted, such as starting an activity or showing a dialog, so
        // assertions right after the tap can see it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Checks only the view's own visibility, not its parents', unlike isShown; an id missing from
     * the current layout gives false rather than a failure.
     */
    private static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void memberTabShowsInviterAndGiftsToANonMemberAndEarningsToAMember() {
        logIn(server, NON_MEMBER);
        MainActivity main = memberTab();
        // Waits for the invite text as well as the fragment, because the fragment can be visible
        // before the account data fills it.
        waitFor("the non-member page", () -> shown(main, R.id.fragment_member1) && text(main, R.id.member1_tv_InviteID).length() > 0);
        assertEquals("邀请码：100002", text(main, R.id.member1_tv_InviteID));
        assertEquals("李团长", text(main, R.id.member1_tv_name));
        RecyclerView gifts = main.findViewById(R.id.member1_rv_list);
        waitFor("the gift packs", () -> gifts.getAdapter().getItemCount() >= 3);
        // on the screen: the inviter's name beside (not over) the invite code, and the gifts one after another
        android.graphics.Rect name = new android.graphics.Rect(), code = new android.graphics.Rect();
        // onScreen fills each Rect with the view's bounds; the two rectangles must not intersect,
        // so the name and the code sit side by side.
        assertTrue(onScreen(main.findViewById(R.id.member1_tv_name), name) && onScreen(main.findViewById(R.id.member1_tv_InviteID), code)
                && !android.graphics.Rect.intersects(name, code));
        // The second row's top must be at or below the first row's bottom, so the rows stack and
        // do not overlap.
        assertTrue(onScreen(gifts.getChildAt(0)) && onScreen(gifts.getChildAt(1)) && top(gifts.getChildAt(1)) >= bottom(gifts.getChildAt(0)));
        tapOnScreen(gifts.getChildAt(0));                                  // a gift row, where it shows, opens its gift
        Intent gift = next(main);
        assertEquals(GifltDetail2_Activity.class.getName(), gift.getComponent().getClassName());
        // The gift row passes the pid of the first seeded gift and the page's invite code on to
        // the detail screen.
        assertEquals("201", gift.getStringExtra("pid"));
        assertEquals("100002", gift.getStringExtra("inviCode"));
        // isShown also checks every ancestor, so this proves the join button is really reachable,
        // not just marked visible.
        assertTrue(main.findViewById(R.id.member1_tv_joinVip).isShown());
        assertFalse(main.findViewById(R.id.member2_ll_yyzz).isShown());   // 营业资质: a member's entry
        tap(main.findViewById(R.id.member1_tv_joinVip));
        Intent join = next(main);
        assertEquals(JoinVipActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("100002", join.getStringExtra("inviCode"));

        // A fresh MainActivity is built after the login switch, so the member tab loads the
        // leader's account from the start.
        logIn(server, LEADER);
        MainActivity main2 = memberTab();
        waitFor("the member page", () -> shown(main2, R.id.fragment_member2) && text(main2, R.id.member2_tv_username).length() > 0);
        assertEquals("李团长", text(main2, R.id.member2_tv_username));
        assertEquals("邀请码:100002", text(main2, R.id.member2_tv_invitationcode));
        // The total equals the two parts shown below it: 162.00 received plus 38.00 still to come
        // gives 200.00.
        assertEquals("200.00", text(main2, R.id.member2_tv_total));
        assertEquals("162.00", text(main2, R.id.member2_tv_money));
        assertEquals("38.00", text(main2, R.id.member2_tv_willmoney));
        assertEquals("12", text(main2, R.id.member2_tv_ordernum));
        assertTrue(main2.findViewById(R.id.member2_ll_yyzz).isShown());
        assertFalse(main2.findViewById(R.id.member1_tv_joinVip).isShown());
        // Copying places only the bare code on the clipboard, without the label shown on the page.
        tap(main2.findViewById(R.id.ll_copy));
        ClipboardManager cm = (ClipboardManager) main2.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100002", cm.getText().toString());
        tap(main2.findViewById(R.id.member2_ll_tjr));
        // The referrer tap opens a PopupWindow rather than an activity, so it is read from the
        // application's shadow.
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        assertEquals("王店主", text(pop.getContentView(), R.id.tv_tjr));

        logOut();
        MainActivity main3 = memberTab();
        // With nobody logged in, the tab falls back to the non-member layout.
        waitFor("the guest page", () -> shown(main3, R.id.fragment_member1));
        tap(main3.findViewById(R.id.member1_tv_nowBuy));
        // A guest's buy button sends the user to the login screen instead of the join flow.
        assertEquals(LoginActivity.class.getName(), next(main3).getComponent().getClassName());
    }

    @Test
    public void theNonMembersGiftListLoadsItsNextPageWhenScrolledDown() {
        // Appends ten copies of the first gift with pids 300 to 309, so the list has more rows
        // than the ten-row first page and a second page exists.
        com.google.gson.JsonArray all = server.db().getAsJsonArray("gifts");
        for (int i = 0; i < 10; i++) {
            JsonObject g = all.get(0).getAsJsonObject().deepCopy();
            g.addProperty("pid", String.valueOf(300 + i));
            all.add(g);
        }
        logIn(server, NON_MEMBER);
        MainActivity main = memberTab();
        BaseQuickAdapter<?, ?> gifts = (BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.member1_rv_list)).getAdapter();
        // Exactly ten rows are expected before any scrolling, which is the size of one page.
        waitFor("the first page", () -> gifts.getData().size() == 10);
        View page = main.findViewById(R.id.none_memer_scrollview), refresh = main.findViewById(R.id.smartrefreshlayout);
        drag(refresh, 100, 300, -3700);                                    // a finger drags the page up
        waitFor("the second page", () -> gifts.getData().size() > 10);
        // Records the scroll position at the bottom so the reverse drag can be measured against
        // it.
        int bottom = page.getScrollY();
        drag(refresh, 100, 50, 300);                                       // and back down: the page scrolls up, no refresh
        assertTrue(page.getScrollY() < bottom);
        // The count staying above ten shows the downward drag scrolled the page instead of
        // refreshing the list back to its first page.
        assertTrue(gifts.getData().size() > 10);
    }

    /** The invitee joins with the leader's code and pays; returns the screen the app goes back to. */
    private Intent joinAndPay(String code) {
        // Builds the join screen from the app's own intent plus the invite code, the way the
        // member page opens it.
        JoinVipActivity join = Robolectric.buildActivity(JoinVipActivity.class,
                AppIntent.getJoinVipActivity(RuntimeEnvironment.getApplication()).putExtra("inviCode", code)).setup().get();
        waitFor("the price", () -> text(join, R.id.tv_price).equals("399.00"));
        assertEquals(code, text(join, R.id.et_inputInvitationCode));
        tap(join.findViewById(R.id.tv_nowpay));
        // A one-element array lets the waitFor lambda store the intent it finds, because a lambda
        // cannot assign a local variable.
        Intent[] back = new Intent[1];
        waitFor("the return to the member tab", () -> (back[0] = next(join)) != null);
        // After payment the join screen must finish itself, not stay under the screen it returned
        // to.
        assertTrue(join.isFinishing());
        return back[0];
    }

    @Test
    public void joiningAsMemberPaysWithWeChatAndTheTabThenShowsTheMemberPage() {
        logIn(server, NON_MEMBER);
        Intent back = joinAndPay("100002");
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The screen that is returned to carries action code 2 in the main activity's KEY_ACTION
        // extra.
        assertEquals(2, back.getIntExtra(MainActivity.KEY_ACTION, -1));
        // the pay stand-in answered unpaid: still not a member
        assertEquals("0", server.db().getAsJsonArray("accounts").get(0).getAsJsonObject().get("isVip").getAsString());
        // Marks account 10001 as paid on the server, because the payment answer during the join
        // left it unpaid.
        MemberApi.markVipPaid(server, "10001");
        // The static flag is set before the new main screen is built, so the member tab sees it
        // when it first loads.
        com.ellaza.bz.app.UI.Launcher.Fragment.MemberFragment.refreshDataFlag = true;
        // Built from the returned intent, so the main screen receives the same extras the app
        // would give it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        tap(main.findViewById(R.id.Btn_member));
        waitFor("the member page", () -> shown(main, R.id.fragment_member2) && text(main, R.id.member2_tv_username).length() > 0);
        assertEquals("测试用户", text(main, R.id.member2_tv_username));
        // The newly joined member has an invite code of its own, 100005, not the leader's 100002
        // used to join.
        assertEquals("邀请码:100005", text(main, R.id.member2_tv_invitationcode));
    }

    @Test
    public void aMemberClaimsAGiftPackToAnotherAddressForSelfPickup() {
        logIn(server, LEADER);
        // Seeds two addresses for account 10002: aid 7 as the default and aid 8 as the other one,
        // which the claim will switch to.
        savedAddress(server, "10002", 7, "李团长", "广州市天河区体育西路1号", true);
        savedAddress(server, "10002", 8, "李团长", "广州市越秀区北京路8号", false);
        LingQuGiftActivity list = Robolectric.buildActivity(LingQuGiftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LingQuGiftActivity.class).putExtra("type", "0")).setup().get();
        List<LingQuGiftFragment> pages = new ArrayList<>();
        // The pages list is rebuilt on every poll because the tab fragments attach asynchronously
        // after setup.
        waitFor("the gift tabs", () -> {
            pages.clear();
            for (Fragment f : list.getSupportFragmentManager().getFragments()) if (f instanceof LingQuGiftFragment) pages.add((LingQuGiftFragment) f);
            // the list's footer counts as an item before the answer; wait for the gifts themselves
            return !pages.isEmpty() && ((BaseQuickAdapter<?, ?>) ((RecyclerView) pages.get(0).getView().findViewById(R.id.rv_list)).getAdapter()).getData().size() > 0;
        });
        BaseQuickAdapter<?, ?> gifts = (BaseQuickAdapter<?, ?>) ((RecyclerView) pages.get(0).getView().findViewById(R.id.rv_list)).getAdapter();
        // The first tab lists exactly the two gift packs this account may claim.
        assertEquals(2, gifts.getData().size());

        GifltDetail2_Activity detail = Robolectric.buildActivity(GifltDetail2_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), GifltDetail2_Activity.class).putExtra("pid", "201").putExtra("title", "团长礼包")).setup().get();
        // The button text is set only after the gift detail loads, so waiting on it also waits for
        // the data.
        waitFor("the claim button", () -> text(detail, R.id.tv_giflt_buy).equals("立即领取"));
        assertEquals("新团长见面礼", text(detail, R.id.tv_title));
        tap(detail.findViewById(R.id.tv_giflt_buy));
        Intent confirm = next(detail);
        assertEquals(MemberAdressActivity.class.getName(), confirm.getComponent().getClassName());

        MemberAdressActivity order = Robolectric.buildActivity(MemberAdressActivity.class, confirm).setup().get();
        // The order screen first shows the default address, aid 7.
        waitFor("the default address", () -> text(order, R.id.tv_Aid).equals("7"));
        tap(order.findViewById(R.id.ll_address_yes));
        Intent pick = next(order);
        // The address picker is told which aid is currently chosen.
        assertEquals("7", pick.getStringExtra("THIS_SELECT_AID"));
        // Builds the address bean the picker would return, for aid 8, so the result can be fed
        // back without opening the picker screen.
        MemberAddressListBean.DataBean.ItemsBean other = new Gson().fromJson(
                "{\"aid\":8,\"userName\":\"李团长\",\"cellPhone\":\"13900000001\",\"address\":\"广州市越秀区北京路8号\",\"isDef\":\"0\"}",
                MemberAddressListBean.DataBean.ItemsBean.class);
        // Delivers result code 1 with the bean under "ADD", the result the order screen turns into
        // its shown address.
        shadowOf(order).receiveResult(pick, 1, new Intent().putExtra("ADD", other));
        assertEquals("广州市越秀区北京路8号", text(order, R.id.tv_address));
        tap(order.findViewById(R.id.ll_ddzq));
        tap(order.findViewById(R.id.tv_submit));
        Intent[] done = new Intent[1];
        waitFor("the claimed screen", () -> (done[0] = next(order)) != null);
        assertEquals(GiftReceiveActivity.class.getName(), done[0].getComponent().getClassName());
        JsonObject rec = server.db().getAsJsonArray("giftReceives").get(0).getAsJsonObject();
        // The server stored aid 8, proving the claim used the picked address and not the default
        // aid 7.
        assertEquals("8", rec.get("aid").getAsString());
        // disMode 2 is the delivery mode recorded after the ll_ddzq choice was tapped.
        assertEquals("2", rec.get("disMode").getAsString());

        GifltDetail2_Activity again = Robolectric.buildActivity(GifltDetail2_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), GifltDetail2_Activity.class).putExtra("pid", "201")).setup().get();
        // Once the gift has been claimed, the same detail screen offers sharing instead of
        // claiming.
        waitFor("the share button", () -> text(again, R.id.tv_giflt_buy).equals("分享"));
    }

    @Test
    public void faceToFaceInviteShowsTheCodeAndThePreviewCountsTheNewRecommendation() {
        logIn(server, LEADER);
        MianduimianActivity face = Robolectric.buildActivity(MianduimianActivity.class).setup().get();
        waitFor("the invite card", () -> text(face, R.id.tv_code).length() > 0);
        assertEquals("李团长", text(face, R.id.tv_name));
        assertEquals("复制邀请码:100002", text(face, R.id.tv_code));

        logIn(server, NON_MEMBER);
        // The non-member joins with the leader's code, which makes the new member the leader's
        // recommendation.
        joinAndPay("100002");
        MemberApi.markVipPaid(server, "10001");

        logIn(server, LEADER);
        ShouyiyulanActivity preview = Robolectric.buildActivity(ShouyiyulanActivity.class).setup().get();
        waitFor("the preview", () -> text(preview, R.id.tv_ordernum).length() > 0);
        // The leader's totals move on from the member page's 200.00 and 12 orders to 300.00 and
        // 13: the one new recommendation adds 100.00.
        assertEquals("¥300.00", text(preview, R.id.tv_total));
        assertEquals("13", text(preview, R.id.tv_ordernum));
        assertEquals("100.00", text(preview, R.id.tv_todaywillmoney));
        // The new 100.00 counts as today's expected income, while today's settled income stays
        // 0.00.
        assertEquals("0.00", text(preview, R.id.tv_todaymoney));
        assertEquals("100.00", text(preview, R.id.tv_monthwillmoney));
    }

    /**
     * Returns the activity's fragments of the given class in the fragment manager's order, which
     * the tests use as the tab order.
     */
    private static <T extends Fragment> List<T> fragments(android.support.v4.app.FragmentActivity a, Class<T> type) {
        List<T> l = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) l.add(type.cast(f));
        return l;
    }

    @Test
    public void myCommunityListsPotentialAndCurrentLeaders() {
        logIn(server, LEADER);
        ActivityController<MyVipGroupActivity> screen = Robolectric.buildActivity(MyVipGroupActivity.class).setup();
        MyVipGroupActivity group = screen.get();
        // Both totals read 1, matching the one row each list is expected to show below.
        waitFor("the totals", () -> text(group, R.id.tv_potentialVip).equals("潜在团长1") && text(group, R.id.tv_nowVip).equals("宝真团长1"));
        List<UnderlingListFragment> tabs = fragments(group, UnderlingListFragment.class);
        // Tab 0 holds potential leaders and tab 1 current leaders; rows returns the adapter behind
        // each ListView.
        UnderlingListAdapter potential = (UnderlingListAdapter) rows((ListView) tabs.get(0).getView().findViewById(R.id.xlistview));
        assertEquals(1, potential.getCount());
        assertEquals("测试用户", potential.getItem(0).getUserName());
        UnderlingListAdapter now = (UnderlingListAdapter) rows((ListView) tabs.get(1).getView().findViewById(R.id.xlistview));
        assertEquals("赵团长", now.getItem(0).getUserName());
        assertEquals("团长", now.getItem(0).getLevel());

        // recreate destroys and rebuilds the activity, so the fragment references from before are
        // stale and must be fetched again.
        screen.recreate();                                    // the phone turned: the lists come back
        UnderlingListFragment restored = fragments(screen.get(), UnderlingListFragment.class).get(0);
        // The restored fragment has to load its data again, hence the wait rather than an
        // immediate count.
        waitFor("the list again", () -> rows((ListView) restored.getView().findViewById(R.id.xlistview)).getCount() == 1);
    }

    @Test
    public void memberOrderDetailsSplitEarningsBySettlement() {
        logIn(server, LEADER);
        MemberOrderDetialActivity a = Robolectric.buildActivity(MemberOrderDetialActivity.class).setup().get();
        // The tab fragments exist as soon as setup returns, so no wait is needed before reading
        // them.
        List<OrderDetialListFragment> tabs = fragments(a, OrderDetialListFragment.class);
        assertTrue(tabs.size() >= 2);
        ListView all = tabs.get(0).getView().findViewById(R.id.xlistview);
        // Twelve records in the first tab match the order count of 12 on the member page.
        waitFor("the records", () -> rows(all).getCount() == 12);
        ListView unsettled = tabs.get(1).getView().findViewById(R.id.xlistview);
        waitFor("the unsettled records", () -> rows(unsettled).getCount() == 3);
        // Asking the adapter for a view with no recycled view inflates a fresh row whose fields
        // can be read directly.
        View first = rows(unsettled).getView(0, null, unsettled);
        assertEquals("预估收入", text(first, R.id.tv_status));
        assertEquals("¥13.00", text(first, R.id.tv_price));
        assertEquals("商品收益", text(first, R.id.tv_source));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)                                // draws the photo as a phone does
    public void businessLicenceIsPhotographedLocatedUploadedAndKept() throws Exception {
        logIn(server, LEADER);
        // Storage permissions are granted up front so the photo picker can go ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpdataBusinessLicenseActivity a = Robolectric.buildActivity(UpdataBusinessLicenseActivity.class).setup().get();
        // The submit label reads "立即开通" only while no application exists for this account.
        waitFor("no application yet", () -> text(a, R.id.tv_submit).equals("立即开通"));

        // the photo, chosen from the album
        tapOnScreen(a.findViewById(R.id.rl_photo_box));
        Dialog choose = ShadowDialog.getLatestDialog();
        AdapterView<?> items = firstAdapterView(choose.getWindow().getDecorView());
        // Item position 1 of the chooser dialog is the album entry, as the GET_CONTENT intent
        // checked next shows.
        items.performItemClick(null, 1, 1);
        Intent album = next(a);
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // A real 40 by 30 JPEG is written into the cache directory, so the upload sends actual
        // bytes, which the last assertion checks.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg");
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the file's Uri as the album result, the way a gallery app answers GET_CONTENT.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // the address, tapped on the map
        shadowOf(android.os.Looper.getMainLooper()).idle();                // the screen lays out with the photo
        assertTrue(onScreen(a.findViewById(R.id.iv_photo_box)));
        tapWord(a, "请选择营业地址");
        Intent pick = next(a);
        SelectLocationAddressActivity map = Robolectric.buildActivity(SelectLocationAddressActivity.class, pick).setup().get();
        // Calls the map's click listener directly with a point of interest at latitude 23.132 and
        // longitude 113.322, since no real map is drawn.
        map.mapClickListener.onMapPoiClick(new MapPoi("天河城", new LatLng(23.132, 113.322)));
        RecyclerView pois = map.findViewById(R.id.rv_poilist), found = map.findViewById(R.id.rv_search_poilist);
        // Waits until a row has actually been laid out with its ll_item, not only counted by the
        // adapter, because that view is tapped later.
        waitFor("the place", () -> pois.getAdapter().getItemCount() > 0 && pois.getChildCount() > 0 && pois.getChildAt(0).findViewById(R.id.ll_item) != null);
        assertTrue(onScreen(pois) && !found.isShown());                    // the map panel, not the search panel
        View search = map.findViewById(R.id.et_search);
        tapOnScreen(search);                                               // the field takes the focus,
        tapOnScreen(search);                                               // then opens the search panel
        // In search mode the search results replace both the nearby list and the map view.
        assertTrue(found.isShown() && !pois.isShown() && !map.findViewById(R.id.rl_mapview).isShown());
        tapWord(map, "取消");
        assertTrue(onScreen(pois) && !found.isShown());
        tapOnScreen(pois.getChildAt(0).findViewById(R.id.ll_item));
        assertTrue(map.isFinishing());
        // The map screen finishes with result code 112, which is passed back to the licence screen
        // unchanged.
        assertEquals(112, shadowOf(map).getResultCode());
        shadowOf(a).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("天河城", text(a, R.id.tv_address));

        ((EditText) a.findViewById(R.id.et_name)).setText("李团长");
        ((EditText) a.findViewById(R.id.et_shop_name)).setText("李记果蔬");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13900000001");
        ((EditText) a.findViewById(R.id.et_floor_address)).setText("1楼102");
        ((EditText) a.findViewById(R.id.et_bank_name)).setText("工商银行");
        ((EditText) a.findViewById(R.id.et_bank_id)).setText("6222020000123456");
        // Submitting uploads the photo and sends the form with the chosen place.
        tapOnScreen(a.findViewById(R.id.tv_submit));
        waitFor("the review state", () -> text(a, R.id.tv_submit).equals("审核中"));
        // This submission is read at index 1 of the applications array.
        JsonObject app = server.db().getAsJsonArray("sellerApplications").get(1).getAsJsonObject();
        assertEquals("李记果蔬", app.get("name").getAsString());
        // Coordinates are stored longitude first: LatLng(23.132, 113.322) becomes
        // "113.322,23.132".
        assertEquals("113.322,23.132", app.get("longAlt").getAsString());
        // The image field holds a file_view URL on this server, so the photo was uploaded first
        // and then referenced.
        assertTrue(app.get("img").getAsString().startsWith(server.url() + "/api/file_view"));
        assertTrue(server.db().getAsJsonArray("uploads").get(0).getAsJsonObject().get("size").getAsInt() > 0);
    }

    @Test
    public void aMemberAppliesToBeAServiceProvider() {
        logIn(server, LEADER);
        JoinServerProviderActivity a = Robolectric.buildActivity(JoinServerProviderActivity.class).setup().get();
        waitFor("may apply", () -> text(a, R.id.tv_submit).equals("立即开通"));
        ((EditText) a.findViewById(R.id.et_name)).setText("李团长");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13900000001");
        tap(a.findViewById(R.id.tv_submit));
        // A successful submission closes the screen, and the toast confirms it.
        waitFor("submitted", a::isFinishing);
        assertEquals("已提交审核", ShadowToast.getTextOfLatestToast());
        JoinServerProviderActivity again = Robolectric.buildActivity(JoinServerProviderActivity.class).setup().get();
        waitFor("under review", () -> text(again, R.id.tv_submit).equals("审核中"));
        // Reopening the screen shows the submitted name back, read from the stored application.
        assertEquals("李团长", text(again, R.id.et_name));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theInviteListPullsDownToReload() {
        logIn(server, LEADER);
        YaoqinghaoyouActivity a = Robolectric.buildActivity(YaoqinghaoyouActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YaoqinghaoyouActivity.class).putExtra("inviCode", "100002")).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> gifts = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Rows must be laid out as well as loaded, because the pull-down gesture needs a visible
        // list to drag.
        waitFor("the gifts", () -> gifts.getData().size() == 3 && list.getChildCount() > 0);
        // Adds a fourth gift, pid 299, after the first load, so only a reload can show it.
        JsonObject g = server.db().getAsJsonArray("gifts").get(0).getAsJsonObject().deepCopy();
        g.addProperty("pid", "299");
        server.db().getAsJsonArray("gifts").add(g);
        pullDown(a.findViewById(android.R.id.content), list);
        // The count going from 3 to 4 proves the pull-down fetched the list again.
        waitFor("the new gift", () -> gifts.getData().size() == 4);
    }

    @Test
    public void commissionListPagesThroughAllEarnings() throws Exception {
        logIn(server, LEADER);
        MyBenifitListActivity a = Robolectric.buildActivity(MyBenifitListActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.xlistview);
        // The first page holds ten of the leader's twelve earnings records.
        waitFor("the first page", () -> rows(lv).getCount() == 10);
        assertEquals("+13.00", ((BenifitBean) rows(lv).getItem(0)).getMoney());
        assertEquals("待到账", ((BenifitBean) rows(lv).getItem(0)).getStatus());
        // the footer's "查看更多" (load more), as the user taps it
        java.lang.reflect.Field footer = lv.getClass().getDeclaredField("mFooterContent");
        footer.setAccessible(true);
        tap((View) footer.get(lv));
        // The second page adds the remaining two records, giving 12, so index 11 is the last one.
        waitFor("the second page", () -> rows(lv).getCount() == 12);
        assertEquals("推荐赵团长开通团长", ((BenifitBean) rows(lv).getItem(11)).getTitle());
    }
}
