/*
 * Plain stand-in for Baidu Map SDK's PoiIndoorResult (vendor jar, served by no registry), written for this app.
 * The app only receives this type in a callback; the stand-in PoiSearch never sends it.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
