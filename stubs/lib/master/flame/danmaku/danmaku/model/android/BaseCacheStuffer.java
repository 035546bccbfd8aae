/*
 * Plain stand-in for DanmakuFlameMaster's BaseCacheStuffer (served by no registry), written for this app. The base of the app's own item renderer (Widget.DanMuCacheStuffer.MyCacheStuffer) and its Proxy.
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    public static abstract class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    protected Proxy mProxy;

    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                                     boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig);

    public abstract void clearCaches();

    public void setProxy(Proxy proxy) {
        this.mProxy = proxy;
    }

    public Proxy getProxy() {
        return mProxy;
    }
}
