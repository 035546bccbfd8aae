/*
 * Wraps the platform LocationManager in one process-wide instance. showLocation checks permission,
 * prefers the network provider over GPS, refreshes the cached fix from the last known location
 * and, on its first successful pass, registers locationListener. Each later fix replaces the cache
 * and goes to the DtListnenrer if one is set. Because the cached location is shared by both paths,
 * showLocation can return a fix the listener stored. Set the listener before calling showLocation
 * so no update is missed.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * 系统定位（GPS / 网络）：showLocation 返回最近一次已知位置并开始监听位置变化，
 * 位置变化时回调 DtListnenrer.dtJianting。没有定位权限时返回 null，不监听。
 */
public class LocationUtils {

    public interface DtListnenrer {
        void dtJianting(Location location);
    }

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile LocationUtils instance;
    private final Context mContext;
    private final LocationManager locationManager;
    private DtListnenrer dtListnenrer;
    private Location location;
    private boolean listening = false;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location loc) {
            location = loc;
            if (dtListnenrer != null && loc != null) {
                dtListnenrer.dtJianting(loc);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationUtils(Context context) {
        // Only the application context is kept, so the singleton does not keep an Activity alive;
        // the context passed to later getInstance calls is ignored.
        mContext = context.getApplicationContext();
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils(context);
                }
            }
        }
        return instance;
    }

    public void setDtListenter(DtListnenrer listener) {
        this.dtListnenrer = listener;
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** 最近一次已知位置（网络优先，其次 GPS），没有则为 null；同时开始监听位置变化 */
    @SuppressLint("MissingPermission")
    public Location showLocation() {
        if (locationManager == null || !hasPermission()) {
            return null;
        }
        List<String> providers = locationManager.getProviders(true);
        String provider = null;
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        // With no enabled network or GPS provider, the cached fix, possibly null, is returned and
        // nothing is registered.
        if (provider == null) {
            return location;
        }
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            location = last;
        }
        if (!listening) {
            listening = true;
            // Registered once: listening is never cleared here, so updates stay on the provider
            // chosen first. They arrive on the main thread, with a minimum interval of 60000 ms
            // and a minimum distance of 100 m.
            locationManager.requestLocationUpdates(provider, 60 * 1000, 100, locationListener, Looper.getMainLooper());
        }
        return location;
    }
}
