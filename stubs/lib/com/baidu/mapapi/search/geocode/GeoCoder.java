/*
 * Plain stand-in for Baidu Map SDK's GeoCoder (vendor jar, served by no registry), written for this
 * app. Geocoding is a Baidu web service we can't have: a reverse geocode is accepted and answered on
 * the main thread from the places a setting gives (system property "poi.places", see core.Places):
 * the nearest place's address, city and district, and as poiList the places within 1000 m, nearest
 * first. With no places (or no setting) it answers "no result" (RESULT_NOT_FOUND, empty address,
 * no places), as the service answers for a point it knows nothing about.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    /** Metres around the point whose places a reverse geocode lists, as the service's default. */
    private static final int NEARBY_RADIUS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.setLocation(option.location);
        List<Places.Place> places = Places.byDistance(Places.all(), option.location);
        if (places.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            Places.Place nearest = places.get(0);
            result.setAddress(nearest.info.address);
            result.getAddressDetail().city = nearest.info.city;
            result.getAddressDetail().district = nearest.district;
            List<PoiInfo> near = new ArrayList<>();
            for (Places.Place p : places) {
                if (Places.distance(option.location, p.info.location) <= NEARBY_RADIUS) {
                    near.add(p.info);
                }
            }
            result.setPoiList(near);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Released: answers still pending reach no listener. */
    public void destroy() {
        listener = null;
    }
}
