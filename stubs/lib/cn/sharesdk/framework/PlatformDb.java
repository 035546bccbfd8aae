/*
 * Plain stand-in for ShareSDK's PlatformDb (vendor jar, served by no registry), written for this app:
 * the account data a platform keeps after authorising. Nothing is ever authorised here, so it stays
 * empty.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> data = new HashMap<>();

    public String get(String key) {
        return data.get(key);
    }

    public void put(String key, String value) {
        data.put(key, value);
    }

    public String getUserId() {
        return data.get("userID");
    }

    public String getUserName() {
        return data.get("nickname");
    }

    public String getUserIcon() {
        return data.get("icon");
    }

    void removeAccount() {
        data.clear();
    }
}
