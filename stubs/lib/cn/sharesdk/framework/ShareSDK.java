/*
 * Plain stand-in for ShareSDK's ShareSDK entry class (vendor jar, served by no registry), written for
 * this app: hands out one Platform object per name (see Platform: nothing is shared or authorised).
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(String name) {
        if (name == null) {
            return null;
        }
        Platform p = platforms.get(name);
        if (p == null) {
            p = Wechat.NAME.equals(name) ? new Wechat() : new Platform(name);
            platforms.put(name, p);
        }
        return p;
    }
}
