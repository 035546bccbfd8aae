/*
 * Drives the older app's dialogs in Robolectric: the home screen's start-up ad and coupon dialogs,
 * ToastDialog, and three countdown views. The home test sets a session by hand, places an ad for
 * Guangzhou in the server's data and starts MainActivity twice; the ad appears only on the second
 * start, after locating has finished. Dialogs are looked up by class among those ShadowDialog has
 * seen shown. The countdown part advances the main looper's clock to make the timers tick.
 */
package com.ellaza.bz.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.activity.MainActivity;
import com.ellaza.bz.app.activity.OldShellTest;
import com.ellaza.bz.app.activity.user.MyCouponActivity;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.Widget.TimerTextView;
import com.ellaza.bz.app.widget.TimerTextView2;
import com.ellaza.bz.app.widget.TimerTextView3;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's dialogs: the home's start-up ad and daily coupons, the message dialog, the countdowns. */
@RunWith(RobolectricTestRunner.class)
public class OldDialogsTest extends ServerTest {

    /**
     * Walks the shown dialogs from newest to oldest and returns the latest one of the class, or
     * null, which lets it serve as a waitFor condition.
     */
    static <T extends Dialog> T shown(Class<T> c) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (c.isInstance(all.get(i))) return c.cast(all.get(i));
        }
        return null;
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    static String text(android.view.View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void theHomeShowsTheCitysStartAdThenTodaysCoupons() {
        // OldUserTestSupport isn't visible from this package, so the stored user and MyApp's u and
        // uid are set here directly.
        OldShellTest.locatedInGuangzhou();
        UserBean user = new Gson().fromJson(server.login("13800000000"), UserBean.class);
        SharedPreferencesUtil.writeUser(RuntimeEnvironment.getApplication(), user);
        MyApp.u = user.getU();
        MyApp.uid = user.getUid();
        // the operator's start-up ad for Guangzhou (cid 1): a web page
        JsonObject ad = new JsonObject();
        ad.addProperty("cid", "1");
        ad.addProperty("type", "4");
        ad.addProperty("columnType", "");
        ad.addProperty("link", "https://app.shop.example/act/2");
        ad.addProperty("img", "https://cdn.example/ad/start-gz.png");
        com.google.gson.JsonArray ads = new com.google.gson.JsonArray();
        ads.add(ad);
        // The ad list is stored in the server's data under "startAds".
        server.db().add("startAds", ads);

        // the first start asks for the location permission and locates; the ad shows from the next start on
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // The first start only asks for the permission and locates; the wait polls HomeFragment's
        // static locType until it reads 0.
        waitFor("located", () -> com.ellaza.bz.app.fragment.HomeFragment.locType == 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // The ad and coupon dialogs are each waited for and fetched by class, since both can be
        // open at once.
        waitFor("the start-up ad", () -> shown(HomeAdDialog.class) != null);
        HomeAdDialog adDialog = shown(HomeAdDialog.class);
        waitFor("today's coupons", () -> shown(CouponDialog.class) != null);
        CouponDialog coupons = shown(CouponDialog.class);
        ListView list = coupons.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount()); // 501 and 502; 503 was received already

        // One tap on the ad image both closes the dialog and starts a screen with the ad's link in
        // KEY_URL.
        adDialog.findViewById(R.id.image_home_ad).performClick();
        assertFalse(adDialog.isShowing());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("https://app.shop.example/act/2", web.getStringExtra("KEY_URL"));

        coupons.findViewById(R.id.wholeView).performClick();
        assertFalse(coupons.isShowing());
        assertEquals(MyCouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMessageDialogClosesOnOkAndTheCountdownsTick() {
        // A plain Activity serves as the host for the dialog and the timers.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ToastDialog t = new ToastDialog(a);
        t.setMsg("领取成功");
        t.show();
        assertEquals("领取成功", text(t.findViewById(R.id.msgTxt)));
        t.findViewById(R.id.subBtn).performClick();
        assertFalse(t.isShowing());

        TimerTextView2 t2 = new TimerTextView2(a, Robolectric.buildAttributeSet().build());
        TimerTextView3 t3 = new TimerTextView3(a, Robolectric.buildAttributeSet().build());
        TimerTextView t1 = new TimerTextView(a, Robolectric.buildAttributeSet().build());
        android.widget.LinearLayout box = new android.widget.LinearLayout(a);
        box.addView(t2);
        box.addView(t3);
        box.addView(t1);
        a.setContentView(box);
        // 3600 s shows as 01:00:00; 86400 s on the day timer shows as 01 days and 00:00:00.
        t2.setSecond(3600); // 1 h
        t3.setSecond(3600);
        t1.setSecond(86400); // 1 day
        t2.start();
        t3.start();
        t1.start();
        // Read right after start, before any tick, so the full starting time is shown.
        assertEquals("01:00:00", text(t2.findViewById(R.id.tv_hours)) + ":" + text(t2.findViewById(R.id.tv_minutes)) + ":" + text(t2.findViewById(R.id.tv_seconds)));
        assertEquals("01 00:00:00", text(t1.findViewById(R.id.tv_days)) + " " + text(t1.findViewById(R.id.tv_hours)) + ":" + text(t1.findViewById(R.id.tv_minutes)) + ":" + text(t1.findViewById(R.id.tv_seconds)));
        assertEquals("01:00:00", text(t3.findViewById(R.id.tv_hours)) + ":" + text(t3.findViewById(R.id.tv_minutes)) + ":" + text(t3.findViewById(R.id.tv_seconds)));
        // Advances the main looper's clock by 2 s and runs the posts due in that time: 3600 − 2 =
        // 3598 s, which shows as 00:59:58.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("58", text(t2.findViewById(R.id.tv_seconds)));
        assertEquals("00:59:58", text(t3.findViewById(R.id.tv_hours)) + ":" + text(t3.findViewById(R.id.tv_minutes)) + ":" + text(t3.findViewById(R.id.tv_seconds)));
        assertTrue(t2.isRunning());
        // stop is checked only on t2; t1 and t3 are left running.
        t2.stop();
        assertFalse(t2.isRunning());
    }
}
