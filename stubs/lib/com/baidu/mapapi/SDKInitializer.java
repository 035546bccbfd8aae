/*
 * Plain stand-in for Baidu Map SDK's SDKInitializer (vendor jar, served by no registry), written for
 * this app. There is no map engine to start here, so initialising does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
