/*
 * Plain stand-in for Baidu Map SDK's SDKInitializer (vendor jar, served by no registry), written for
 * this app. There is no map engine to start here; it only records that the app initialised it.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
