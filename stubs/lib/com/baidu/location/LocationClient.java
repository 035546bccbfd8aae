/*
 * Plain stand-in for Baidu's location SDK class LocationClient (vendor jar, served by no registry),
 * written for this app. There is no positioning service here: the location reported is the one a
 * setting gives, the system properties "location.lat" and "location.lng" (optional "location.city").
 * With none set (or unparsable) it reports Baidu's failure: locType 62 (TypeCriteriaException) with
 * latitude/longitude 4.9E-324 and no city, which the app's callers handle.
 * start() reports one fix on the main thread; with a scan span of 1000 ms or more it repeats at
 * that interval, as the SDK does, until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = currentLocation(option.coorType);
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            for (BDAbstractLocationListener l : new ArrayList<>(abstractListeners)) {
                l.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !abstractListeners.contains(listener)) {
            abstractListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    /** The fix the setting gives, or Baidu's "no location" answer when none is set. */
    static BDLocation currentLocation(String coorType) {
        BDLocation location = new BDLocation();
        location.setCoorType(coorType);
        String lat = System.getProperty("location.lat");
        String lng = System.getProperty("location.lng");
        if (lat != null && lng != null) {
            try {
                double la = Double.parseDouble(lat.trim());
                double ln = Double.parseDouble(lng.trim());
                location.setLatitude(la);
                location.setLongitude(ln);
                location.setLocType(BDLocation.TypeNetWorkLocation);
                String city = System.getProperty("location.city");
                if (city != null && !city.trim().isEmpty()) {
                    location.setCity(city.trim());
                    location.setAddrStr(city.trim());
                }
                return location;
            } catch (NumberFormatException e) {
                // falls through to the failure answer
            }
        }
        location.setLocType(BDLocation.TypeCriteriaException);
        return location;
    }
}
