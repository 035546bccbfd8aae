/*
 * Every caller shares one static timestamp, so a tap allowed on any screen blocks all callers for
 * a second.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

/**
 * 防止连续点击：距上一次被放行的点击不到 1 秒的点击视为重复点击。
 */
public class OnClickFlagUtil {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = 0;

    /**
     * @return true 表示是重复的快速点击（应忽略）；false 表示正常点击，并记下这次的时间
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: after a tap allowed at 5000, a tap at 5600 is blocked and a tap at 6000 passes;
        // a clock set backwards also passes.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME && now >= lastClickTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
