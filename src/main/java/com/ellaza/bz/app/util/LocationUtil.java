/*
 * Streams device location fixes to one listener. getInstance keeps a single instance bound to the
 * first context it was given. getLocation registers one internal listener with both the network
 * and GPS providers, and each fix is forwarded to whatever OnLocationChangeListener is set at that
 * moment. Updates continue until stopLocation removes them.
 */
package com.ellaza.bz.app.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * <br/>
 * 功能：定位. 开启后会一直调用，为了省电，请手动关闭<br/>
 * 详细描述：
 */
public class LocationUtil {

    private LocationListener locationListener;

    private OnLocationChangeListener mListener;

    public interface OnLocationChangeListener {
        void onLocation(Location location);
    }

    private LocationManager locationManager;
    private Context mContext;


    /**
     * Checks only that the GPS provider is enabled; the network provider is not considered.
     */
    public static boolean isGpsOpen(Context context) {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gps;
    }

    private static LocationUtil instance;

    public static LocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtil(context);
        }
        return instance;
    }

    private LocationUtil(Context context) {
        this.locationListener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
                if (mListener != null) {
                    mListener.onLocation(location);
                }
            }

            @Override
            public void onProviderDisabled(String arg0) {
                System.out.println(arg0);
            }

            @Override
            public void onProviderEnabled(String arg0) {
                System.out.println(arg0);

            }

            @Override
            public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

            }
        };
        mContext = context;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void getLocation() {
        // stopLocation nulls the manager, so it is fetched again here to allow restarting.
        if (locationManager == null) {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }

        // Zero minimum time and distance ask for every fix, and with both providers registered the
        // listener can get fixes from each. These calls need location permission and a Looper on
        // the calling thread.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);

        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);

    }

    public void stopLocation() {

        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
    }

    public void setOnLocationChangeListener(OnLocationChangeListener onLocationChangeListener) {
        mListener = onLocationChangeListener;
    }
}
