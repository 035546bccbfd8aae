package com.ellaza.bz.app.UI.User;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Screen-reading helpers for the account and "Mine" tests, and WeChat's answer as the host delivers it. */
public final class AccountTestSupport {
    /** The known account of the seed; its password is 123456, its balance 100.00, no WeChat bound. */
    public static final String KNOWN = "13800000000";

    private AccountTestSupport() {
    }

    public static void logIn(StubServer server, String phone) {
        UserBean u = new Gson().fromJson(server.login(phone), UserBean.class);
        SharedPreferencesUtil.writeUser(RuntimeEnvironment.getApplication(), u);
        SharedPreferencesUtil.readUser(RuntimeEnvironment.getApplication());
    }

    public static void logOut() {
        SharedPreferencesUtil.writeUser(RuntimeEnvironment.getApplication(), new UserBean());
        SharedPreferencesUtil.readUser(RuntimeEnvironment.getApplication());
    }

    public static JsonObject account(StubServer server, String phone) {
        return server.find("accounts", "cellPhone", phone);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A user's tap: the main looper idles first (ButterKnife's click debounce is lifted by a posted runnable). */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /**
     * A finger's tap where the view shows on the screen: the centre of its visible part, touched through the
     * window, so the tap reaches whatever the screen holds there. Fails when the view shows nothing there.
     */
    public static void tapOnScreen(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        if (!onScreen(v, r)) throw new AssertionError(v + " is not on the screen");
        shadowOf(Looper.getMainLooper()).idle();
        long t = android.os.SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the window shows some of the view (r: the part it shows, in window coordinates). */
    public static boolean onScreen(View v, android.graphics.Rect r) {
        return v != null && v.isShown() && v.getGlobalVisibleRect(r) && !r.isEmpty();
    }

    public static boolean onScreen(View v) {
        return onScreen(v, new android.graphics.Rect());
    }

    /** The view's top and bottom edges in the window. */
    public static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    public static int bottom(View v) {
        return top(v) + v.getHeight();
    }

    /** A finger's tap on the word the screen shows (the first view with exactly this text that the window shows). */
    public static void tapWord(Activity a, String word) {
        View v = withText(a.getWindow().getDecorView(), word, true);
        if (v == null) throw new AssertionError("\"" + word + "\" is not on the screen");
        tapOnScreen(v);
    }

    /** A finger's drag over the view from (x, y) to (x, y2), in steps; then the main looper runs what it delayed (up to 1.1 s). */
    public static void drag(View v, float x, float y, float y2) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + (y2 - y) * i / 20, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 210, android.view.MotionEvent.ACTION_UP, x, y2, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    /** A finger pulls the target down (400 px from just inside its top), the touch going through root as on the screen. */
    public static void pullDown(View root, View target) {
        int[] r = new int[2], t = new int[2];
        root.getLocationInWindow(r);
        target.getLocationInWindow(t);
        drag(root, t[0] - r[0] + 10, t[1] - r[1] + 10, t[1] - r[1] + 410);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view under root showing exactly this text, or null. */
    public static View withText(View root, String text) {
        return withText(root, text, false);
    }

    /** The same, among the views the window shows when onScreen. */
    private static View withText(View root, String text, boolean onScreen) {
        if (onScreen && !onScreen(root)) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text, onScreen);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the button with this text on the dialog now showing. */
    public static void tapOnDialog(String button) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog showing");
        View b = withText(d.getWindow().getDecorView(), button);
        if (b == null) throw new AssertionError("no \"" + button + "\" on the dialog");
        tap(b);
    }

    /**
     * The host handing an intent for the main screen to the app while one runs, stopped, under other screens: with
     * the launch mode the manifest declares for it, singleTask (or singleInstance) brings the running one back to the
     * front through onNewIntent; with any other (standard, or singleTop under another screen) a new one starts.
     */
    public static MainActivity toMainScreen(ActivityController<MainActivity> running, Intent intent) throws Exception {
        int mode = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), 0).launchMode;
        if (mode != ActivityInfo.LAUNCH_SINGLE_TASK && mode != ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        }
        running.restart().newIntent(intent).resume();
        return running.get();
    }

    /** Taps each tab of the main screen, 团长中心 first, and checks that each shows its page. */
    public static void tapEachTab(MainActivity main) {
        int[] buttons = {R.id.Btn_member, R.id.Btn_tab_home, R.id.Btn_tab_shop, R.id.Btn_tab_list, R.id.Btn_tab_my};
        int[] pages = {2, 0, 1, 3, 4};
        for (int i = 0; i < buttons.length; i++) {
            tap(main.findViewById(buttons[i]));
            shadowOf(Looper.getMainLooper()).idle();
            if (!main.mFragments[pages[i]].isVisible()) throw new AssertionError("tab " + pages[i] + " not shown");
        }
    }

    /**
     * WeChat's answer to an authorisation request (SendAuth), as WeChat hands it to the app's
     * wxapi.WXEntryActivity.
     */
    public static Intent wechatAuthAnswer(String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = state;
        return wechatAnswer(resp, "wx0000000000000000", com.ellaza.bz.app.wxapi.WXEntryActivity.class, ConstantsAPI.COMMAND_SENDAUTH);
    }

    /**
     * WeChat's answer as WeChat hands it to one of the app's wxapi entry activities: the opensdk's message
     * extras for this app id with their checksum, the command type, and the response.
     */
    public static Intent wechatAnswer(BaseResp resp, String appId, Class<?> entry, int command) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=" + appId;
        int sdk = 0x28000000;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), entry);
        i.putExtras(b);
        i.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        i.putExtra("_mmessage_content", content);
        i.putExtra("_mmessage_sdkVersion", sdk);
        i.putExtra("_mmessage_appPackage", "com.tencent.mm");
        i.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        i.putExtra("_wxapi_command_type", command);
        return i;
    }
}
