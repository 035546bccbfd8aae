/*
 * Plain stand-in for Baidu Map SDK's PoiSearch (vendor jar, served by no registry), written for this
 * app. Place search is a Baidu web service we can't have: it searches the places a setting gives
 * (system property "poi.places", see core.Places). A search with a city and keyword is accepted
 * (returns true) and answered on the main thread with the places of that city whose name contains
 * the keyword, in file order, paged by pageNum/pageCapacity; with none (or no setting) the answer
 * is "no result" (RESULT_NOT_FOUND, no places). One without city or keyword is refused (returns
 * false), as the SDK does.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || isEmpty(option.city) || isEmpty(option.keyword)) {
            return false;
        }
        String keyword = option.keyword.trim();
        List<PoiInfo> found = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            if (Places.sameCity(p.info.city, option.city) && p.info.name.contains(keyword)) {
                found.add(p.info);
            }
        }
        int capacity = option.pageCapacity > 0 ? option.pageCapacity : 10;
        int from = Math.max(0, option.pageNum) * capacity;
        final PoiResult result = new PoiResult();
        if (from < found.size()) {
            result.setAllPoi(new ArrayList<>(found.subList(from, Math.min(found.size(), from + capacity))));
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Released: answers still pending reach no listener. */
    public void destroy() {
        listener = null;
    }
}
