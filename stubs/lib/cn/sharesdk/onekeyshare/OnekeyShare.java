/*
 * Plain stand-in for ShareSDK's OnekeyShare share panel (vendor source module, served by no registry),
 * written for this app. Of what the app sets it needs only the platform and the callback: show() opens
 * no panel, as there is no platform to share to here, and reports "cancelled" to the callback on the
 * main thread.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String platform;
    private PlatformActionListener callback;

    public OnekeyShare() {
    }

    public OnekeyShare(Context context) {
    }

    public void disableSSOWhenAuthorize() { }
    public void setTitle(String title) { }
    public void setTitleUrl(String titleUrl) { }
    public void setText(String text) { }
    public void setUrl(String url) { }
    public void setImageUrl(String imageUrl) { }
    public void setSite(String site) { }
    public void setSiteUrl(String siteUrl) { }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setCallback(PlatformActionListener callback) { this.callback = callback; }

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
