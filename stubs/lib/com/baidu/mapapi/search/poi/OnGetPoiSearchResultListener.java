/*
 * Plain stand-in for Baidu Map SDK's OnGetPoiSearchResultListener (vendor jar, served by no
 * registry), written for this app. The two newer callbacks have empty defaults, since the older
 * screen implements only the first two.
 */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    default void onGetPoiDetailResult(PoiDetailSearchResult result) {
    }

    default void onGetPoiIndoorResult(PoiIndoorResult result) {
    }
}
