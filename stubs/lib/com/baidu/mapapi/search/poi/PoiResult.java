/*
 * Plain stand-in for Baidu Map SDK's PoiResult (vendor jar, served by no registry), written for this
 * app: the answer to a place search.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private List<PoiInfo> allPoi;

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public void setAllPoi(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }
}
