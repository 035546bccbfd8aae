/*
 * Plain stand-in for Baidu Cloud Push's PushManager (vendor jar, served by no registry), written for
 * this app. There is no push service to bind to here: startWork records the key it was given and
 * binds nothing, so no channel id ever arrives (the app's receiver keeps TOKEN null, as on a device
 * whose bind has not come back). Messages can still be delivered to the app's receiver as broadcasts,
 * see PushMessageReceiver.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    private static String apiKey;
    private static boolean started;

    public static void startWork(Context context, int loginType, String apiKey) {
        PushManager.apiKey = apiKey;
        started = true;
    }

    public static void stopWork(Context context) {
        started = false;
    }

    public static boolean isPushEnabled(Context context) {
        return started;
    }
}
