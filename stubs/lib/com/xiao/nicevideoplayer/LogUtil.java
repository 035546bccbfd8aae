/*
 * Plain stand-in for NiceVideoPlayer's LogUtil (a source module, served by no registry), written for
 * this app: logs under the tag "NiceVideoPlayer".
 */
package com.xiao.nicevideoplayer;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "NiceVideoPlayer";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
