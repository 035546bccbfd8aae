package com.ellaza.bz.app.UI.Member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.UI.Launcher.Fragment.MemberFragment;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Log-in and screen-reading helpers shared by the member-centre tests. */
final class MemberTestSupport {
    /** Known accounts of the seed: a non-member invited by LEADER, and the leader (团长) with a team and earnings. */
    static final String NON_MEMBER = "13800000000", LEADER = "13900000001", SHOP_OWNER = "13900000002";

    private MemberTestSupport() {
    }

    static void logIn(StubServer server, String phone) {
        UserBean u = new Gson().fromJson(server.login(phone), UserBean.class);
        SharedPreferencesUtil.writeUser(RuntimeEnvironment.getApplication(), u);
        SharedPreferencesUtil.readUser(RuntimeEnvironment.getApplication());
        MemberFragment.refreshDataFlag = true;
    }

    static void logOut() {
        SharedPreferencesUtil.writeUser(RuntimeEnvironment.getApplication(), new UserBean());
        SharedPreferencesUtil.readUser(RuntimeEnvironment.getApplication());
        MemberFragment.refreshDataFlag = true;
    }

    /** A saved address of the account on the stand-in (as the address screens keep them). */
    static void savedAddress(StubServer server, String uid, int aid, String name, String address, boolean def) {
        JsonObject db = server.db();
        if (!db.has("addresses")) db.add("addresses", new JsonArray());
        JsonObject a = new JsonObject();
        a.addProperty("aid", aid);
        a.addProperty("uid", uid);
        a.addProperty("userName", name);
        a.addProperty("cellPhone", "13900000001");
        a.addProperty("address", address);
        a.addProperty("isDef", def ? "1" : "0");
        db.getAsJsonArray("addresses").add(a);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list adapter behind an XListView's header and footer. */
    static ListAdapter rows(ListView lv) {
        ListAdapter ad = lv.getAdapter();
        return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
    }

    /** The first view under root showing exactly this text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static AdapterView<?> firstAdapterView(View root) {
        if (root instanceof AdapterView) return (AdapterView<?>) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                AdapterView<?> v = firstAdapterView(g.getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
