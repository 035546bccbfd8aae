/*
 * Reads the active network from ConnectivityManager and reports it three ways: connected or not,
 * the raw platform type, or a coarse class from the NETWORK_ constants. A null context or a
 * missing service counts as no network.
 */
package com.ellaza.bz.app.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络状态
 */
public class NetUtil {

    /**
     * 没有网络
     */
    public static final int NETWORK_NONE = 0;
    /**
     * WIFI
     */
    public static final int NETWORK_WIFI = 1;
    /**
     * 3G及以上移动网络
     */
    public static final int NETWORK_3G = 2;
    /**
     * 2G网络
     */
    public static final int NETWORK_2G = 3;

    private static NetworkInfo getActiveInfo(Context context) {
        if (context == null) {
            return null;
        }
        // The application context keeps the service lookup from being tied to an Activity.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前连接的类型（ConnectivityManager.TYPE_XXX），没有连接返回-1
     */
    public static int getConnectedType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // Uses isAvailable, not isConnected, so a network that is available but still connecting
        // reports its type here while isNetworkConnected says false.
        if (info != null && info.isAvailable()) {
            return info.getType();
        }
        return -1;
    }

    /**
     * 网络类型：0 没有网络，1 WIFI，2 3G及以上，3 2G
     */
    public static int getAPNType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (type == ConnectivityManager.TYPE_MOBILE) {
            // Only the listed older mobile subtypes count as 2G; every other subtype, including
            // unknown ones, is treated as 3G or better.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NETWORK_2G;
                default:
                    return NETWORK_3G;
            }
        }
        // Any other connected type, such as Ethernet or Bluetooth, also reports NETWORK_3G.
        return NETWORK_3G;
    }
}
