/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written for this app: the library
 * is not served by any registry here. Holds only what the app calls.
 */
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as handed to listeners. */
public interface RefreshLayout {
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);
}
