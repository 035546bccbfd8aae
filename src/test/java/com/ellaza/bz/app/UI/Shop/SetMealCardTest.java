/*
 * Exercises the set-meal cards through their screens against a test server whose JSON database the
 * tests read and edit: the single and union card lists, the detail pages with buying, the share
 * sheet, the leaderboards, my shares, the poster and the full-screen QR image. The detail helpers
 * build an activity and wait until the red-packet board has children, the last part of the page to
 * fill, so later assertions see the whole answer. Union card content sits in ListView headers, so
 * it is reached through header instead of findViewById. Purchases are made on screen, then marked
 * paid through SetMealApi, and a new detail screen is built to read the changed counts.
 */
package com.ellaza.bz.app.UI.Shop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.UI.Launcher.Fragment.ImageLookActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.TaocanMyshareActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.TaocanRedPhbActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.TaocanSharePhbActivity;
import com.ellaza.bz.app.UI.User.AccountTestSupport;
import com.ellaza.bz.server.SetMealApi;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.text;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Set-meal cards: the lists, the single and union card details (buy, share, poster), the leaderboards, my shares, the QR image. */
@RunWith(RobolectricTestRunner.class)
public class SetMealCardTest extends ServerTest {

    // ------------------------------------------------------------ helpers shared with SetMealRulesTest

    static android.widget.ListAdapter rows(ListView l) {
        // A ListView with headers or footers wraps its adapter in HeaderViewListAdapter, whose
        // count and positions include those headers; unwrapping gives a count of data rows only,
        // as the tests' `getCount() == 1` and `== 3` expect.
        android.widget.ListAdapter a = l.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static SingleCardDetail2_Activity single(String smid) {
        // KEY_ID carries the card's smid; both detail helpers use it the same way.
        Intent i = AppIntent.getSingleCardDetail2_Activity(RuntimeEnvironment.getApplication()).putExtra("KEY_ID", smid);
        SingleCardDetail2_Activity a = Robolectric.buildActivity(SingleCardDetail2_Activity.class, i).setup().get();
        // the whole answer is shown once the leaderboards are filled (the last step of the screen's fill)
        waitFor("the card", () -> ((ViewGroup) a.findViewById(R.id.redView2)).getChildCount() > 0);
        return a;
    }

    static UnionCardDetailActivity union(String smid) {
        Intent i = AppIntent.getUnionCardDetailActivity(RuntimeEnvironment.getApplication()).putExtra("KEY_ID", smid);
        // The union card's leaderboard is inside a list header, so the wait looks it up through
        // header rather than through findViewById.
        UnionCardDetailActivity a = Robolectric.buildActivity(UnionCardDetailActivity.class, i).setup().get();
        waitFor("the card", () -> ((ViewGroup) header(a, R.id.redView2)).getChildCount() > 0);
        return a;
    }

    @Test
    public void sharingAUnionCardTappedBeforeItArrivesLeavesTheScreenToLoad() {
        AccountTestSupport.logIn(server, "13800000000");
        Intent i = AppIntent.getUnionCardDetailActivity(RuntimeEnvironment.getApplication()).putExtra("KEY_ID", "302");
        // Only create has run here, so the share tap lands before the card's data has loaded; the
        // test then passes if the screen still finishes loading its leaderboard after start and
        // resume.
        ActivityController<UnionCardDetailActivity> c = Robolectric.buildActivity(UnionCardDetailActivity.class, i).create();
        c.get().findViewById(R.id.Btn_tab_share).performClick();
        UnionCardDetailActivity a = c.start().resume().visible().get();
        waitFor("the card", () -> ((ViewGroup) header(a, R.id.redView2)).getChildCount() > 0);
    }

    /** A view of the union card's list headers (image, centre block, leaderboards). */
    static View header(UnionCardDetailActivity a, int id) {
        ListView list = a.findViewById(R.id.xlistview);
        // The cast fails if the list has no headers, because only then is the adapter left
        // unwrapped.
        HeaderViewListAdapter ad = (HeaderViewListAdapter) list.getAdapter();
        for (int i = 0; i < ad.getHeadersCount(); i++) {
            // For header positions HeaderViewListAdapter returns the header's own view, so the
            // view found here is the one on screen and clicks on it reach the activity; the first
            // header containing the id wins, and null means none does.
            View v = ad.getView(i, null, list).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps buy where it shows, picks the number with the dialog's plus button and confirms. */
    static void buy(Activity a, int plus) {
        // tapOnScreen is used for the buy button because it must be visible on screen; the
        // quantity dialog is taken as the latest dialog shown.
        AccountTestSupport.tapOnScreen(a.findViewById(R.id.tv_goBuy));
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog starts at one piece, so plus taps add to that; buy(a, 0) orders one.
        for (int i = 0; i < plus; i++) d.findViewById(R.id.tv_add).performClick();
        d.findViewById(R.id.tv_confirm).performClick();
    }

    /** The newest set-meal order on the stand-in, or null. */
    static String lastOrder(com.ellaza.bz.server.StubServer server) {
        // Locks the server object while reading, so the read does not overlap code holding the
        // same lock; the result is the last entry appended, null if the array is missing or empty.
        synchronized (server) {
            if (!server.db().has("setMealOrders")) return null;
            String no = null;
            for (JsonElement e : server.db().getAsJsonArray("setMealOrders")) no = e.getAsJsonObject().get("orderNo").getAsString();
            return no;
        }
    }

    /** Taps one of the share sheet's choices. */
    static void shareSheet(String choice) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Finds the choice by its exact text in the sheet's window; an unknown choice makes
        // withText return null and the click throws.
        withText(sheet.getWindow().getDecorView(), choice).performClick();
    }

    // ------------------------------------------------------------ jobs

    @Test
    public void theCardListsOpenTheDetailOfEachTemplate() {
        SingleCardListActivity singles = Robolectric.buildActivity(SingleCardListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SingleCardListActivity.class)).setup().get();
        ListView grid = singles.findViewById(R.id.xlistview);
        // The single-card list shows two cards per row, so both cards sit in one row and each is a
        // child of it.
        waitFor("the single cards", () -> rows(grid).getCount() == 1);
        View row = rows(grid).getView(0, null, grid);
        View first = ((ViewGroup) row).getChildAt(0), second = ((ViewGroup) row).getChildAt(1);
        assertEquals("好味双人套餐", text(first, R.id.home_shop_title));
        assertEquals("￥68.00", text(first, R.id.tv_olsprice));
        assertEquals("丽人护理体验卡", text(second, R.id.home_shop_title));
        first.performClick();
        Intent next = shadowOf(singles).getNextStartedActivity();
        assertEquals(SingleCardDetail2_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("KEY_ID"));

        // the union list shows the current city's cards, of both templates
        AppConfig.cid = "1";
        UnionCardListActivity unions = Robolectric.buildActivity(UnionCardListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnionCardListActivity.class)).setup().get();
        ListView list = unions.findViewById(R.id.xlistview);
        waitFor("the city's cards", () -> rows(list).getCount() == 3);
        assertEquals("天河吃喝玩乐联盟卡", text(rows(list).getView(1, null, list), R.id.home_shop_title));
        // The click position counts the list's headers, so data index 1 is posted at
        // getHeaderViewsCount() + 1 while the id is 1.
        list.performItemClick(rows(list).getView(1, null, list), list.getHeaderViewsCount() + 1, 1);
        next = shadowOf(unions).getNextStartedActivity();
        assertEquals(UnionCardDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("302", next.getStringExtra("KEY_ID"));

        // Switching the city id before building a new list shows only that city's union cards.
        AppConfig.cid = "2";
        UnionCardListActivity other = Robolectric.buildActivity(UnionCardListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnionCardListActivity.class)).setup().get();
        ListView list2 = other.findViewById(R.id.xlistview);
        waitFor("the other city's cards", () -> rows(list2).getCount() == 1);
        assertEquals("南山联盟卡", text(rows(list2).getView(0, null, list2), R.id.home_shop_title));
    }

    @Test
    public void buyASingleCardAndOncePaidItCountsTheParticipant() {
        AccountTestSupport.logIn(server, "13800000000");
        SingleCardDetail2_Activity a = single("301");
        assertEquals("好味双人套餐", text(a.getWindow().getDecorView(), R.id.tv_shop_title));
        assertEquals("¥68.00", text(a.getWindow().getDecorView(), R.id.tv_newPrice));
        assertEquals("库存：50", text(a.getWindow().getDecorView(), R.id.tv_inventory));
        assertEquals("参与人数：12", text(a.getWindow().getDecorView(), R.id.tv_salesNum));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_buy_1).getVisibility());
        // the card's items
        assertTrue(withText(a.findViewById(R.id.containingView), "招牌烧鹅") != null);

        // two, the most one person may buy: a third tap on plus is ignored
        AccountTestSupport.tapOnScreen(a.findViewById(R.id.tv_goBuy));
        Dialog d = ShadowDialog.getLatestDialog();
        // Two is the most one person may buy, so the third plus tap leaves the field at "2".
        for (int i = 0; i < 3; i++) d.findViewById(R.id.tv_add).performClick();
        assertEquals("2", ((EditText) d.findViewById(R.id.et_num)).getText().toString());
        ((EditText) d.findViewById(R.id.et_num)).setText("2.5");   // a point typed in is dropped, the most still holds
        assertEquals("2", ((EditText) d.findViewById(R.id.et_num)).getText().toString());
        d.findViewById(R.id.tv_confirm).performClick();
        // The order is created unpaid with status "0" at 2 × ¥68.00 = ¥136.00, and the detail page
        // keeps showing 12 participants until it is paid.
        waitFor("the order", () -> lastOrder(server) != null);
        String no = lastOrder(server);
        assertEquals("136.00", SetMealApi.order(server, no).get("payPrice").getAsString());
        assertEquals("0", SetMealApi.order(server, no).get("status").getAsString());
        // unpaid: nothing changes yet
        View again = single("301").getWindow().getDecorView();
        assertEquals("参与人数：12", text(again, R.id.tv_salesNum));

        // Once paid, the counts move by the quantity bought: participants 12 + 2 = 14 and stock 50
        // − 2 = 48.
        SetMealApi.orderPaid(server, no);
        View paid = single("301").getWindow().getDecorView();
        assertEquals("参与人数：14", text(paid, R.id.tv_salesNum));
        assertEquals("库存：48", text(paid, R.id.tv_inventory));
    }

    @Test
    public void buyAUnionCardFromItsSellersPageAndOncePaidItIsSoldOut() {
        AccountTestSupport.logIn(server, "13800000000");
        UnionCardDetailActivity a = union("302");
        assertEquals("天河吃喝玩乐联盟卡", text(header(a, R.id.titleTxt), R.id.titleTxt));
        assertEquals("参与人数：30", ((TextView) header(a, R.id.composeTxt2)).getText().toString());
        assertEquals("距离活动结束", ((TextView) header(a, R.id.countTxt)).getText().toString());
        // the page scrolls through its list down to the boards, the buy bar below it
        java.util.Set<String> read = ShopJobsTest.readWhileScrolling(a);
        assertTrue(read.toString(), read.containsAll(java.util.Arrays.asList("天河吃喝玩乐联盟卡", "参与人数：30", "丽人美发", "还没有人领取红包呦", "立即购买")));
        // the participating sellers open their store
        android.widget.GridView sellers = (android.widget.GridView) header(a, R.id.gridview);
        assertEquals(2, sellers.getAdapter().getCount());
        // The second seller in the grid opens its store with STORE_SID "2" and its name as extras.
        sellers.performItemClick(sellers.getAdapter().getView(1, null, sellers), 1, 1);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(AppIntent.getStoreActivityDemo(a).getComponent(), store.getComponent());
        assertEquals("2", store.getStringExtra("STORE_SID"));
        assertEquals("丽人美发", store.getStringExtra("STORE_NAME"));

        // One union card at ¥99.00; after payment participants go from 30 to 31 and the buy bar is
        // swapped for ll_buy_2.
        buy(a, 0);
        waitFor("the order", () -> lastOrder(server) != null);
        assertEquals("99.00", SetMealApi.order(server, lastOrder(server)).get("payPrice").getAsString());
        SetMealApi.orderPaid(server, lastOrder(server));
        UnionCardDetailActivity after = union("302");
        assertEquals("参与人数：31", ((TextView) header(after, R.id.composeTxt2)).getText().toString());
        // the last card went: "已抢光了" instead of the buy button
        assertEquals(View.VISIBLE, after.findViewById(R.id.ll_buy_2).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.ll_buy_1).getVisibility());
    }

    @Test
    public void shareACardThenTheBoardsAndMySharesShowIt() {
        AccountTestSupport.logIn(server, "13800000000");
        SingleCardDetail2_Activity a = single("301");
        View screen = a.getWindow().getDecorView();
        // nobody has shared yet; the red-packet board has the card's red packets
        assertNotNull(withText(a.findViewById(R.id.redView), "还没有人分享呦"));
        // The red-packet board already has an entry before anyone shares, while the share board
        // shows its empty text.
        assertEquals("张**", text(a.findViewById(R.id.redView2), R.id.titleTxt));

        a.findViewById(R.id.rl_share).performClick();
        shareSheet("分享给微信好友");
        // Waits for the server to store the share; a new detail screen is then built because the
        // open one does not reload its boards.
        waitFor("the share", () -> server.db().has("setMealShares") && server.db().getAsJsonArray("setMealShares").size() == 1);

        SingleCardDetail2_Activity b = single("301");
        assertEquals("测试用户", text(b.findViewById(R.id.redView), R.id.titleTxt));
        assertEquals("转发量：1", text(b.findViewById(R.id.redView), R.id.privceTxt));

        // the full share board
        b.findViewById(R.id.ll_potentialVip).performClick();
        b.findViewById(R.id.tv_chakangengduo).performClick();
        Intent board = shadowOf(b).getNextStartedActivity();
        assertEquals(TaocanSharePhbActivity.class.getName(), board.getComponent().getClassName());
        TaocanSharePhbActivity shares = Robolectric.buildActivity(TaocanSharePhbActivity.class, board).setup().get();
        RecyclerView sl = shares.findViewById(R.id.rv_list);
        waitFor("the share board", () -> sl.getChildCount() > 0);
        assertEquals("测试用户", text(sl.getChildAt(0), R.id.titleTxt));
        assertEquals("转发量1", text(sl.getChildAt(0), R.id.privceTxt));

        // the red-packet board
        b.findViewById(R.id.ll_nowVip).performClick();
        b.findViewById(R.id.tv_chakangengduo).performClick();
        Intent red = shadowOf(b).getNextStartedActivity();
        assertEquals(TaocanRedPhbActivity.class.getName(), red.getComponent().getClassName());
        TaocanRedPhbActivity reds = Robolectric.buildActivity(TaocanRedPhbActivity.class, red).setup().get();
        RecyclerView rl = reds.findViewById(R.id.rv_list);
        waitFor("the red-packet board", () -> rl.getChildCount() > 0);
        assertEquals("张**", text(rl.getChildAt(0), R.id.titleTxt));

        // my shares
        b.findViewById(R.id.tv_wodefenxiang).performClick();
        Intent mine = shadowOf(b).getNextStartedActivity();
        assertEquals(TaocanMyshareActivity.class.getName(), mine.getComponent().getClassName());
        // My shares is opened for the card it was tapped on, passed as the smid extra.
        assertEquals("301", mine.getStringExtra("smid"));
        TaocanMyshareActivity my = Robolectric.buildActivity(TaocanMyshareActivity.class, mine).setup().get();
        RecyclerView ml = my.findViewById(R.id.rv_list);
        waitFor("my shares", () -> ml.getChildCount() > 0);
        assertEquals("13800000000", text(ml.getChildAt(0), R.id.privceTxt));
        assertNotNull(screen);
    }

    @Test
    public void theShareBoardAndMySharesReloadWhenPulled() {
        AccountTestSupport.logIn(server, "13800000000");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TaocanSharePhbActivity.class).putExtra("smid", "301");
        TaocanSharePhbActivity board = Robolectric.buildActivity(TaocanSharePhbActivity.class, i).setup().get();
        // The same intent, with its smid extra, is reused after setClass changes its target, so
        // both screens load card 301.
        TaocanMyshareActivity mine = Robolectric.buildActivity(TaocanMyshareActivity.class, i.setClass(RuntimeEnvironment.getApplication(), TaocanMyshareActivity.class)).setup().get();
        RecyclerView bl = board.findViewById(R.id.rv_list), ml = mine.findViewById(R.id.rv_list);
        // Both lists must first show their empty view, so the later refresh is what brings the
        // share in.
        waitFor("the empty lists", () -> ((BaseQuickAdapter<?, ?>) bl.getAdapter()).getEmptyView() != null
                && ((BaseQuickAdapter<?, ?>) ml.getAdapter()).getEmptyView() != null);
        com.google.gson.JsonObject share = new com.google.gson.JsonObject();       // a share made meanwhile
        share.addProperty("smid", "301");
        share.addProperty("uid", AccountTestSupport.account(server, "13800000000").get("uid").getAsString());
        share.addProperty("createDate", "2026-01-02 10:00:00");
        // db.add replaces any existing setMealShares array, so the share added below is the only
        // one on the server.
        server.db().add("setMealShares", new com.google.gson.JsonArray());
        server.db().getAsJsonArray("setMealShares").add(share);
        // A pull-down on each list makes it request its data again; each must then hold exactly
        // that one share.
        AccountTestSupport.pullDown(board.findViewById(android.R.id.content), bl);
        AccountTestSupport.pullDown(mine.findViewById(android.R.id.content), ml);
        waitFor("the share in both lists", () -> ((BaseQuickAdapter<?, ?>) bl.getAdapter()).getData().size() == 1
                && ((BaseQuickAdapter<?, ?>) ml.getAdapter()).getData().size() == 1);
    }

    @Test
    public void aSingleCardsPageScrollsToItsPriceItemsAndBoards() {
        SingleCardDetail2_Activity a = single("301");
        // The page is scrolled from top to bottom, and every text seen on the way is collected;
        // the price, an item, the share board and the buy bar must all show up.
        java.util.Set<String> read = ShopJobsTest.readWhileScrolling(a);
        assertTrue(read.toString(), read.containsAll(java.util.Arrays.asList("好味双人套餐", "¥68.00", "招牌烧鹅", "还没有人分享呦", "立即购买")));
    }

    @Test
    public void aCardsProductPageScrollsToItsTitlePriceAndAddress() {
        // Opens product 1's card-style product page and waits for its title before scrolling.
        ShopDetails_TaoCan_Activity d = ShopJobsTest.open(ShopDetails_TaoCan_Activity.class, new Intent().putExtra(ShopDetails_TaoCan_Activity.SHOP_PID, "1"));
        waitFor("the product", () -> ((TextView) d.findViewById(R.id.tv_shop_title)).length() > 0);
        java.util.Set<String> read = ShopJobsTest.readWhileScrolling(d);
        assertTrue(read.toString(), read.containsAll(java.util.Arrays.asList("招牌烧鹅", "¥88.00", "广州市天河区体育西路1号")));
    }

    @Test
    public void thePosterOfACardIsSavedToTheAlbum() {
        AccountTestSupport.logIn(server, "13800000000");
        // The storage permission is granted first, because saving the poster writes to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SingleCardDetail2_Activity a = single("301");
        a.findViewById(R.id.rl_share).performClick();
        shareSheet("生成邀请海报（赠送5元）");
        // The poster dialog is ready only once its 保存照片 text appears, so the wait polls the latest
        // dialog for it.
        waitFor("the poster", () -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存照片") != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存照片").performClick();
        waitFor("the saved poster", () -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        // The poster lands in the baopin folder under external storage; exactly one non-empty file
        // must be there, and listFiles returns null if the folder was never created.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "baopin").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void theUnionCardsQrCodeOpensFullScreenAndIsSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UnionCardDetailActivity a = union("302");
        header(a, R.id.erweima).performClick();
        Intent look = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageLookActivity.class.getName(), look.getComponent().getClassName());
        // The QR image is passed as an address on the test server, which the full-screen viewer
        // loads.
        assertTrue(look.getStringExtra("img").startsWith(server.url()));
        ImageLookActivity image = Robolectric.buildActivity(ImageLookActivity.class, look).setup().get();
        // A long press opens the same kind of sheet, whose 保存到手机 choice saves the image to the
        // baopin folder.
        image.findViewById(R.id.iv_img).performLongClick();
        shareSheet("保存到手机");
        waitFor("the saved image", () -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "baopin").listFiles().length);
        // a tap closes it
        image.findViewById(R.id.iv_img).performClick();
        assertTrue(image.isFinishing());
    }
}
