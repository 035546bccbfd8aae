/*
 * Plain stand-in for Baidu Map SDK's GeoCodeResult (vendor jar, served by no registry), written for
 * this app. The app never starts a forward geocode; it only receives this type in a callback.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
