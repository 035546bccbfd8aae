/*
 * Plain stand-in for ShareSDK's OnekeyShare share panel (vendor source module, served by no registry),
 * written for this app. It keeps what the app sets; show() opens no panel, as there is no platform to
 * share to here, and reports "cancelled" to the callback on the main thread.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<>();
    private String platform;
    private PlatformActionListener callback;
    private boolean ssoDisabled;

    public OnekeyShare() {
    }

    public OnekeyShare(Context context) {
    }

    public void disableSSOWhenAuthorize() { ssoDisabled = true; }
    public void setTitle(String title) { params.put("title", title); }
    public void setTitleUrl(String titleUrl) { params.put("titleUrl", titleUrl); }
    public void setText(String text) { params.put("text", text); }
    public void setUrl(String url) { params.put("url", url); }
    public void setImageUrl(String imageUrl) { params.put("imageUrl", imageUrl); }
    public void setSite(String site) { params.put("site", site); }
    public void setSiteUrl(String siteUrl) { params.put("siteUrl", siteUrl); }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setCallback(PlatformActionListener callback) { this.callback = callback; }

    public HashMap<String, Object> getParams() {
        return new HashMap<>(params);
    }

    public void show(Context context) {
        final PlatformActionListener l = callback;
        if (l == null) {
            return;
        }
        final Platform p = platform != null ? ShareSDK.getPlatform(platform) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(p, Platform.ACTION_SHARE);
            }
        });
    }
}
