/*
 * Sends info, debug and error lines to android.util.Log under one tag, all gated by the mutable
 * isDebug flag.
 */
package com.ellaza.bz.app.Util;

import android.util.Log;

/**
 * 日志工具：统一的TAG，可整体关闭
 */
public class LogUtil {

    private static final String TAG = "BZ_LOG";

    /**
     * 是否输出日志
     */
    public static boolean isDebug = true;

    public static void i(String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into the text "null".
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
