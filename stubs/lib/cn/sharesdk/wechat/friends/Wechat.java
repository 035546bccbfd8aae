/*
 * Plain stand-in for ShareSDK's WeChat-friends platform (vendor jar, served by no registry), written
 * for this app. Like every stand-in Platform it shares nothing and reports "cancelled".
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
