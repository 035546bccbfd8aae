/*
 * Guesses the phone's system from Build values.
 */
package com.ellaza.bz.app.Util;

import android.os.Build;

/**
 * 判断手机系统（状态栏文字颜色在MIUI、Flyme上要单独设置）
 */
public class OSUtil {

    /**
     * 小米MIUI
     */
    public static boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        // Only the maker is checked, ignoring case, so any Xiaomi device counts as MIUI.
        return manufacturer != null && manufacturer.equalsIgnoreCase("Xiaomi");
    }

    /**
     * 魅族Flyme
     */
    public static boolean isFlyme() {
        String display = Build.DISPLAY;
        // Matches "flyme" anywhere in the build display id, in any case.
        return display != null && display.toLowerCase().contains("flyme");
    }
}
