/*
 * Tests reviewing a received order, either all its items from the order list or one item from the
 * older order detail, and checks that the review appears among the product's reviews. Helpers tap
 * the rating bar by touch, open the review screen from order row 2, and read a product's review
 * list as flat text. The review screen reports back to the order list through an activity result
 * that the test feeds in by hand. The list's updated row and the product review list then confirm
 * the server stored the review.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.OrderListNewActivity;
import com.ellaza.bz.app.UI.Mine.OrderTestBase;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviewing a received order (PingjiaNewActivity, GoPingjiaActivity) and a product's reviews (YHPingjiaActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest extends OrderTestBase {

    /** Taps a star bar where the n-th of its five stars is. */
    static void tapStars(ScaleRatingBar bar, int n) {
        // Taps the middle of star n, taking the five stars as equal fifths of the bar's width. For
        // a 500 px bar and n = 4: 500 * 3.5 / 5 = 350.
        float x = bar.getWidth() * (n - 0.5f) / 5f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP are sent at the same spot and time, which the bar takes as a single tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /**
     * Opens the review list for product `pid` and returns the texts of its list. Each review
     * contributes three texts, name, date and content, so index 2 is the first review's content.
     */
    static List<String> reviewsOf(String pid) {
        YHPingjiaActivity y = Robolectric.buildActivity(YHPingjiaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YHPingjiaActivity.class).putExtra("pid", pid)).setup().get();
        // Waits for the header showing the review count, which appears once the server answer is
        // shown.
        waitFor("the reviews", () -> screen(y).contains("用户评价 | "));
        layout(y);
        return texts(y.findViewById(R.id.rv_list));
    }

    /** From my orders, the received order's 评价 opens the review of all its items. */
    PingjiaNewActivity openReview(OrderListNewActivity list, ListView all) {
        // Row 2 of the all-orders list is the received order; its review button starts the review
        // screen for a result.
        tap(row(all, 2).findViewById(R.id.tv_item_pj));
        ShadowActivity.IntentForResult r = shadowOf(list).getNextStartedActivityForResult();
        return Robolectric.buildActivity(PingjiaNewActivity.class, r.intent).setup().get();
    }

    @Test
    public void reviewingEveryItemFinishesTheOrderAndTheProductShowsTheReview() {
        login();
        OrderListNewActivity list = com.ellaza.bz.app.UI.Mine.OrderListTestAccess.open();
        ListView all = com.ellaza.bz.app.UI.Mine.OrderListTestAccess.all(list);
        waitFor("the order list", () -> rows(all).size() == 5);
        PingjiaNewActivity p = openReview(list, all);
        ListView items = (ListView) p.findViewById(R.id.xlistview);
        assertEquals(2, rows(items).size());

        // Submitting with nothing written reaches the server, whose refusal keeps the screen open.
        tap(p.findViewById(R.id.bt_pingjia));   // nothing written yet
        waitFor("the server's answer", () -> "请填写评价内容".equals(toast()));
        assertFalse(p.isFinishing());

        View first = row(items, 0), second = row(items, 1);
        ((EditText) first.findViewById(R.id.et_pingjia)).setText("烧鹅很香，皮很脆");
        // Only the first item gets a rating tap (four stars); both items get text.
        tapStars((ScaleRatingBar) first.findViewById(R.id.simpleRatingBar), 4);
        ((EditText) second.findViewById(R.id.et_pingjia)).setText("橙汁新鲜");
        tap(p.findViewById(R.id.bt_pingjia));
        waitFor("the review", p::isFinishing);
        assertEquals("评价成功", toast());
        // The review screen finishes with result code 4, which the order list takes as "reviewed".
        assertEquals(4, shadowOf(p).getResultCode());
        // Robolectric does not deliver results between separately built activities, so the test
        // hands the result to the list itself.
        shadowOf(list).receiveResult(new Intent(list, PingjiaNewActivity.class), 4, shadowOf(p).getResultIntent());
        // The reviewed order is now marked complete and its review button is gone.
        waitFor("the order's new state", () -> rows(all).get(2).startsWith("已完成"));
        assertFalse(rows(all).get(2).contains("评价"));

        List<String> reviews = reviewsOf("1");
        System.out.println("Reviews: " + reviews);
        assertEquals("测试用户", reviews.get(0));
        assertTrue(reviews.contains("烧鹅很香，皮很脆"));
        // Three reviews of three texts each: 3 * 3 = 9.
        assertEquals(3 * 3, reviews.size()); // the new one and the two before it: name, date, text each
        assertTrue(reviewsOf("2").contains("橙汁新鲜"));
    }

    @Test
    public void oneItemIsReviewedFromTheOlderOrderDetail() {
        login();
        // The detail is opened for order 1003 with the ORDER_OID and ORDER_STATUS extras the
        // activity reads.
        OrderDetailActivityZ d = Robolectric.buildActivity(OrderDetailActivityZ.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivityZ.class)
                        .putExtra(OrderDetailActivityZ.ORDER_OID, "1003").putExtra(OrderDetailActivityZ.ORDER_STATUS, "")).setup().get();
        waitFor("the detail", () -> screen(d).contains("20240503100003"));
        String screen = screen(d);
        System.out.println("Older detail: " + screen);
        assertTrue(screen, screen.contains("测试用户") && screen.contains("招牌烧鹅") && screen.contains("好味餐厅") && screen.contains("广州市天河区体育西路1号"));
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) d.findViewById(R.id.rv_list);
        // Child 0 is the first item's row; its review button starts GoPingjiaActivity for product
        // "1".
        tap(rv.getChildAt(0).findViewById(R.id.tv_gopingjia));
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals("1", i.getStringExtra("pid"));
        GoPingjiaActivity g = Robolectric.buildActivity(GoPingjiaActivity.class, i).setup().get();
        // Laid out so the rating bar has a width for `tapStars`.
        layout(g);

        // The single-item form checks the rating before the text, so each tap shows the next
        // missing piece.
        tap(g.findViewById(R.id.bt_pingjia));
        assertEquals("您还没有评分", toast());
        tapStars((ScaleRatingBar) g.findViewById(R.id.simpleRatingBar), 5);
        tap(g.findViewById(R.id.bt_pingjia));
        assertEquals("您还没有输入宝贵意见", toast());
        ((EditText) g.findViewById(R.id.et_pingjia)).setText("好吃");
        tap(g.findViewById(R.id.bt_pingjia));
        waitFor("the review", g::isFinishing);
        assertEquals("评价成功", toast());

        // Calling onResume directly makes the detail refetch, after which only the reviewed first
        // item hides its review area.
        d.onResume();
        waitFor("the detail again", () -> rv.getChildAt(0) != null && rv.getChildAt(0).findViewById(R.id.ll_pingjia).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.ll_pingjia).getVisibility());
        // The new review comes first in the product's list, so index 2 is its content.
        assertEquals("好吃", reviewsOf("1").get(2));
    }
}
