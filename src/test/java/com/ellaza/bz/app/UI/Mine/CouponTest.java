/*
 * Robolectric tests of the two coupon screens. Each test logs in the base's account and builds the
 * screen. It takes a tab's list from its ViewPager fragment through OrderListTest.page and reads
 * each row as its joined texts. The coupon test first claims a store coupon through the app's own
 * HTTP client, so the unused tab has a row. It then recreates the activity to check that the
 * restored tabs still load their own lists.
 */
package com.ellaza.bz.app.UI.Mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.dialog.CouponDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My coupons (DiscountCouponActivity) and my set-meal vouchers (CouponNewActivity), by state. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends OrderTestBase {

    @Test
    public void myCouponsListWhatIClaimedInStoresByState() {
        login();
        // 领取 on a store page claims coupon 501 of 好味餐厅 (the store's own call)
        String[] answer = {null};
        // answer is a one-slot array so the anonymous callback can write to it; the wait below
        // ends once onSuccess has stored the server's data.
        AsyncHttpClientUtil.getInstance(RuntimeEnvironment.getApplication()).loadGetReceive("501",
                new DefaultAsyncCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(String data) {
                        answer[0] = data;
                    }
                });
        waitFor("the claim", () -> answer[0] != null);

        // the system recreates the screen (a rotation): each restored tab still lists its own coupons
        DiscountCouponActivity a = Robolectric.buildActivity(DiscountCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiscountCouponActivity.class)).setup().recreate().get();
        // Page 0 of the pager is the unused tab; page looks its fragment up by the index of the
        // pager page.
        ListView unused = OrderListTest.page(a, R.id.vp_my_team, 0);
        waitFor("my unused coupons", () -> rows(unused).size() == 1);
        assertEquals("20 元 满100元可用 限好味餐厅使用 2030-12-31前有效", rows(unused).get(0));

        // Tapping the used tab selects page 1, whose list then loads its single used coupon.
        tap(a.findViewById(R.id.ll_mine_coupon_used));
        ListView used = OrderListTest.page(a, R.id.vp_my_team, 1);
        waitFor("my used coupons", () -> rows(used).size() == 1);
        assertEquals("30 元 满200元可用 限丽人美发使用 2030-06-30前有效", rows(used).get(0));

        tap(a.findViewById(R.id.ll_mine_coupon_out_time));
        View expired = OrderListTest.page(a, R.id.vp_my_team, 2);
        // The empty view is a sibling of the list, so it is found from the list's parent rather
        // than from the list.
        View empty = ((View) expired.getParent()).findViewById(R.id.view_empty);
        waitFor("the empty expired tab", () -> empty.getVisibility() == View.VISIBLE);
        // The expired list is cast back to ListView to confirm it has no rows while the empty view
        // shows.
        assertEquals(0, rows((ListView) expired).size());
    }

    @Test
    public void myVouchersShowTheirStoreAndWhatIsLeft() {
        login();
        CouponNewActivity a = Robolectric.buildActivity(CouponNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponNewActivity.class)).setup().get();
        ListView usable = OrderListTest.page(a, R.id.vp_my_team, 0);
        waitFor("my usable vouchers", () -> rows(usable).size() == 1);
        List<String> rows = rows(usable);
        assertTrue(rows.get(0), rows.get(0).contains("好味双人套餐") && rows.get(0).contains("好味餐厅"));
        // The dialog opens from the row's first child, not the row itself, so the tap targets that
        // child.
        tap(((ViewGroup) row(usable, 0)).getChildAt(0));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof CouponDialog && d.isShowing());
        assertEquals("好味餐厅", ((TextView) d.findViewById(R.id.tv_coupon_sname)).getText().toString());
        // The dialog shows the voucher's store, the count left (1) and its expiry.
        assertEquals("剩余：1", ((TextView) d.findViewById(R.id.tv_coupon_num)).getText().toString());
        assertEquals("有效期：2030-12-31", ((TextView) d.findViewById(R.id.tv_coupon_date)).getText().toString());
        d.dismiss();

        tap(a.findViewById(R.id.ll_mine_coupon_out_time));
        // Page 2 is the expired tab, reached after tapping its tab header.
        ListView expired = OrderListTest.page(a, R.id.vp_my_team, 2);
        waitFor("my expired vouchers", () -> rows(expired).size() == 1);
        assertTrue(rows(expired).get(0).contains("丽人护理体验卡"));
    }
}
