/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written for this app: the library
 * is not served by any registry here. Holds only what the app calls.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
