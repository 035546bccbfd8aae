package com.ellaza.bz.app.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** What the older screens' tests share: a session as the older login leaves it, and reading what a screen shows. */
final class OldUserTestSupport {
    private OldUserTestSupport() {
    }

    /** The known account logged in the way RegActivity/login leave it: the user stored, MyApp's session set. */
    static UserBean logIn(JsonObject account) {
        UserBean user = new Gson().fromJson(account, UserBean.class);
        SharedPreferencesUtil.writeUser(RuntimeEnvironment.getApplication(), user);
        MyApp.user = user;
        MyApp.u = user.getU();
        MyApp.uid = user.getUid();
        return user;
    }

    static void logOut() {
        MyApp.user = null;
        MyApp.u = null;
        MyApp.uid = null;
    }

    /** The data rows of a list (an XListView's header and footer left out). */
    static int rows(ListView list) {
        ListAdapter a = list.getAdapter();
        if (a == null) return 0;
        return a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** All texts of a row view, joined. */
    static String rowText(ListView list, int row) {
        View v = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    static void collect(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), b);
        }
    }

    static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
