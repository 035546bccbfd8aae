/*
 * Plain stand-in for Baidu Cloud Push's PushManager (vendor jar, served by no registry), written for
 * this app. There is no push service here: startWork binds on the spot, as the service does once it
 * has registered the device: it makes this device's channel id (once a process) and hands it to the
 * app's receiver with the bind broadcast (ACTION_RECEIVE, method "bind"; see PushMessageReceiver).
 * Messages can be delivered to the app's receiver as broadcasts the same way.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static String channelId;

    public static void startWork(Context context, int loginType, String apiKey) {
        if (channelId == null) {
            channelId = Long.toString((new java.util.Random().nextLong() & Long.MAX_VALUE) % 10000000000000000L);
        }
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("method", "bind").putExtra("error_code", 0).putExtra("app_id", String.valueOf(apiKey))
                .putExtra("user_id", channelId).putExtra("channel_id", channelId).putExtra("request_id", ""));
    }
}
