package com.ellaza.bz.app.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.ellaza.bz.app.activity.MainActivity;
import com.ellaza.bz.app.activity.OldShellTest;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.shop.MallSellerActivity;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The older home tab: location → service area (cid) → the city's sections and store list; a store row opens the store. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest extends ServerTest {

    static CharSequence text(View row, int id) {
        TextView t = row.findViewById(id);
        return t == null ? null : t.getText();
    }

    @Test
    public void homeListsTheShownStoresOfTheLocatedCityAndATapOpensTheStore() throws Exception {
        // The older client answers one request at a time, in the order sent: the first start's place check (sent
        // before the location fix, without coordinates: 503) is answered before the one sent with the fix.
        java.lang.reflect.Field f = AsyncHttpClientUtil.class.getDeclaredField("client");
        f.setAccessible(true);
        AsyncHttpClientUtil.getInstance(RuntimeEnvironment.getApplication());
        ((AsyncHttpClient) f.get(null)).setThreadPool(new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()));
        OldShellTest.locatedInGuangzhou();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        XListView list = main.findViewById(R.id.xlistview);
        // HomeAdapter's six fixed rows, then the stores (the list's own header and footer not counted)
        waitFor("the store list", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 6);
        assertEquals(1, HomeFragment.cid);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_not_city_service).getVisibility());
        ListAdapter a = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            TextView t = row.findViewById(R.id.tiTxt);
            if (t != null && t.length() > 0) names.add(t.getText().toString());
        }
        // Guangzhou's shown stores (老街粥铺 is hidden, 南山茶饮 is in Shenzhen)
        assertEquals("[好味餐厅, 丽人美发]", names.toString());

        int first = 0;
        while (!"好味餐厅".equals(String.valueOf(text(a.getView(first, null, list), R.id.tiTxt)))) first++;
        a.getView(first, null, list).findViewById(R.id.wholeView).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MallSellerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("KEY_SID"));
    }
}
