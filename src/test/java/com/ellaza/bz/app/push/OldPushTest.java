/*
 * Sends notification broadcasts to the app's own package, runs the main looper so the receiver
 * acts, and then reads what it did: the activities started on the application, the latest dialog,
 * and the session held in MyApp and SharedPreferencesUtil. logIn puts a server-issued user in both
 * places, because a tapped order notice behaves differently with and without a session. Each test
 * pops started intents one at a time through nextStarted, and a null from it is how a test proves
 * that nothing further was opened.
 */
package com.ellaza.bz.app.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.activity.MainActivity;
import com.ellaza.bz.app.activity.order.OrderSellerDetailActivity;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.dialog.ExitDialog;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's push.BZPush, fed by the Baidu push stand-in's broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class OldPushTest extends ServerTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Sets the session in both places the tests read later: the stored user, and MyApp's u and
     * uid, all taken from the server's login answer for one fixed phone number.
     */
    void logIn() {
        UserBean user = new Gson().fromJson(server.login("13800000000"), UserBean.class);
        SharedPreferencesUtil.writeUser(app(), user);
        MyApp.u = user.getU();
        MyApp.uid = user.getUid();
    }

    /**
     * Each extra is named as the receiver reads it, and setPackage limits delivery to this app.
     * Idling the main looper afterwards runs the receiver, and anything it posts, before the
     * caller asserts.
     */
    static void push(String action, String description, String custom) {
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName())
                .putExtra("title", "通知").putExtra("description", description).putExtra("custom_content", custom));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the most recently started activity from the application's shadow, or gives null once
     * every started intent has been taken.
     */
    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void theBindGivesTheTokenAndATappedOrderNoticeOpensTheOrderOverTheMainScreen() {
        // Runs the work queued during app startup so the bind has finished before TOKEN is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(BZPush.TOKEN); // the stand-in bound when the app started

        logIn();
        // A type-5 notice carrying order id 1002; with a session it opens the order screen and the
        // main screen, which are read back newest first.
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICK, "您的订单已发货", "{\"type\":5,\"id\":1002,\"module\":1}");
        // (Robolectric hands the started intents back last first: the order, then the main screen under it)
        Intent order = nextStarted();
        assertEquals(OrderSellerDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1002, order.getIntExtra("KEY_OID", 0));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Type 2 carries a URL, which reaches the started intent's KEY_URL extra; the main screen
        // is again started beneath it.
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICK, "新活动", "{\"type\":2,\"url\":\"https://app.shop.example/act/1\"}");
        assertEquals("https://app.shop.example/act/1", nextStarted().getStringExtra("KEY_URL"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aTappedNoticeOfAnyOtherTypeOpensTheMainScreenOnce() {
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICK, "新消息", "{\"type\":1}");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    /** The rules: an order notice without a session asks to log in; a type-9 notice forces a log-out. */
    @Test
    public void anOrderNoticeWithoutASessionLeadsToLoginAndATypeNineNoticeLogsOut() {
        // Only the in-memory session is cleared. The tapped order notice then opens the login
        // screen and nothing else.
        MyApp.u = null;
        MyApp.uid = null;
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICK, "您的订单已发货", "{\"type\":5,\"id\":1002,\"module\":1}");
        assertTrue(nextStarted().getComponent().getClassName().endsWith("LoginActivity"));
        assertNull(nextStarted());

        logIn();
        // Type 9 acts when the notice arrives, with no tap: the ExitDialog shows the notice's
        // description as its message.
        push(PushMessageReceiver.ACTION_NOTIFICATION_ARRIVED, "您的账号已在其他设备登录", "{\"type\":9}");
        ExitDialog exit = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("您的账号已在其他设备登录", ((TextView) exit.findViewById(R.id.MessageTxt)).getText().toString());
        // Confirming clears both the in-memory and the stored session and returns to the main
        // screen.
        exit.findViewById(R.id.ExitBtn).performClick();
        assertNull(MyApp.u);
        assertNull(SharedPreferencesUtil.getUser(app()).getU());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // tapping that notice afterwards does nothing more
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICK, "您的账号已在其他设备登录", "{\"type\":9}");
        assertNull(nextStarted());
    }
}
