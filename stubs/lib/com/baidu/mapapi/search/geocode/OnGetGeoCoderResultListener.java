/*
 * Plain stand-in for Baidu Map SDK's OnGetGeoCoderResultListener (vendor jar, served by no registry),
 * written for this app.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
