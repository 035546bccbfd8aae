package com.ellaza.bz.app.UI.Member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ellaza.bz.app.UI.Launcher.Fragment.MemberFragment;
import com.ellaza.bz.app.UI.User.AccountTestSupport;
import com.ellaza.bz.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static org.robolectric.Shadows.shadowOf;

/** Log-in and screen-reading helpers shared by the member-centre tests. */
final class MemberTestSupport {
    /** Known accounts of the seed: a non-member invited by LEADER, and the leader (团长) with a team and earnings. */
    static final String NON_MEMBER = "13800000000", LEADER = "13900000001", SHOP_OWNER = "13900000002";

    private MemberTestSupport() {
    }

    static void logIn(StubServer server, String phone) {
        AccountTestSupport.logIn(server, phone);
        MemberFragment.refreshDataFlag = true;
    }

    static void logOut() {
        AccountTestSupport.logOut();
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

    /** The list adapter behind an XListView's header and footer. */
    static ListAdapter rows(ListView lv) {
        ListAdapter ad = lv.getAdapter();
        return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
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
