/*
 * Plain stand-in for JPush's JPushInterface (vendor jar, served by no registry), written for this app.
 * There is no JPush service here: the app never registers, so the registration id is "" (what the SDK
 * returns before registering), and the activity statistics calls do nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
