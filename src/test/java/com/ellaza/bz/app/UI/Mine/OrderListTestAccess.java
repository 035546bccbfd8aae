package com.ellaza.bz.app.UI.Mine;

import android.widget.ListView;

import com.ellaza.bz.app.R;

/** Opens my orders for the tests of other packages. */
public class OrderListTestAccess {
    public static OrderListNewActivity open() {
        return OrderListTest.openOrders(null);
    }

    public static ListView all(OrderListNewActivity a) {
        return OrderListTest.page(a, R.id.vp_viewpager, 0);
    }
}
