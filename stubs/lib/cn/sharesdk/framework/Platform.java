/*
 * Plain stand-in for ShareSDK's Platform (vendor jar, served by no registry), written for this app.
 * There is no ShareSDK service or WeChat client here: authorising (showUser) and sharing (share) do
 * nothing and report "cancelled" to the listener on the main thread, which the app's callers handle.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WXMINIPROGRAM = 11;

    /** The content of one share, kept as the SDK does: a map of named values. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) { params.put("title", title); }
        public void setUrl(String url) { params.put("url", url); }
        public void setImageUrl(String imageUrl) { params.put("imageUrl", imageUrl); }
        public void setShareType(int shareType) { params.put("shareType", shareType); }
        public void setWxMiniProgramType(int type) { params.put("wxMiniProgramType", type); }
        public void setWxPath(String path) { params.put("wxPath", path); }
        public void setWxUserName(String userName) { params.put("wxUserName", userName); }
        public void setWxWithShareTicket(boolean withTicket) { params.put("wxWithShareTicket", withTicket); }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(params);
        }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** Never authorised here. */
    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        reportCancel(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        reportCancel(ACTION_SHARE);
    }

    void reportCancel(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, action);
            }
        });
    }
}
