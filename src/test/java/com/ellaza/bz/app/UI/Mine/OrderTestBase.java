package com.ellaza.bz.app.UI.Mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the order, review and coupon tests share: the known account logged in, and reading the screen. */
public abstract class OrderTestBase extends ServerTest {
    public static final String PHONE = "13800000000";

    /** A user's tap: the click, then the frame it belongs to. */
    protected static void tap(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            org.junit.Assert.assertEquals("the tapped view is hidden", View.VISIBLE, p.getVisibility());
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the known account in on the stand-in and stores it as the app does after a login. */
    protected void login() {
        JsonObject a = server.login(PHONE);
        UserBean u = new UserBean();
        u.setUid(a.get("uid").getAsString());
        u.setU(a.get("u").getAsString());
        u.setUserName(a.get("userName").getAsString());
        u.setLoginName(a.get("loginName").getAsString());
        u.setCellPhone(a.get("cellPhone").getAsString());
        SharedPreferencesUtil.writeUser(RuntimeEnvironment.getApplication(), u);
        SharedPreferencesUtil.readUser(RuntimeEnvironment.getApplication());
        // The app reaches these screens from its main screen, which has made the client by then (the order lists
        // ask for it before their fragments have a context).
        AsyncHttpClientUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Lays the window out (a phone-sized screen) so lists create their rows. */
    protected static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920 * 4);
    }

    /** The texts of the shown TextViews under v, in screen order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The rows a list shows (each row's shown texts, joined by spaces), built by its adapter. */
    protected static List<String> rows(ListView list) {
        ListAdapter ad = list.getAdapter();
        if (ad instanceof HeaderViewListAdapter) ad = ((HeaderViewListAdapter) ad).getWrappedAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ad.getCount(); i++) out.add(String.join(" ", texts(row(list, i))));
        return out;
    }

    /** Row i of a list as its adapter builds it (its buttons carry the row's listeners). */
    protected static View row(ListView list, int i) {
        ListAdapter ad = list.getAdapter();
        if (ad instanceof HeaderViewListAdapter) ad = ((HeaderViewListAdapter) ad).getWrappedAdapter();
        View v = ad.getView(i, null, list);
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    protected static String screen(Activity a) {
        layout(a);
        return String.join(" | ", texts(a.getWindow().getDecorView()));
    }

    /** Taps OK on the confirm dialog (Dialog.MyDialog) now showing. */
    protected static void confirm(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(d.isShowing());
        org.junit.Assert.assertEquals(message, ((TextView) d.findViewById(R.id.tv_my_dialog_msg)).getText().toString());
        tap(d.findViewById(R.id.tv_my_dialog_ok));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
