/*
 * Adds no logic: the answer comes entirely from NetUtil.isNetworkConnected for the given context.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Context;

import com.ellaza.bz.app.Util.NetUtil;

/**
 * 网络状态。
 */
public class NetworkUtils {

    /** 当前是否有可用（已连接）的网络 */
    public static boolean isAvailable(Context context) {
        return NetUtil.isNetworkConnected(context);
    }
}
