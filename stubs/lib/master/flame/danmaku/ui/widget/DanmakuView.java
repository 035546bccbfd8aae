/*
 * Plain stand-in for DanmakuFlameMaster's DanmakuView (served by no registry), written for this app.
 * Its renderer draws on a worker thread, a device we don't have here: this is a plain View that keeps
 * the state the app sets (prepared, started, paused, released) and the items added, with a clock that
 * runs while started and not paused. prepare() reports prepared() on the main thread, as the library
 * does once its parser has run. It draws nothing.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Danmakus danmakus = new Danmakus();
    private DrawHandler.Callback callback;
    private DanmakuContext context;
    private boolean preparing;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    // play clock: time accumulated before the last (re)start, and when that run began
    private long playedMillis;
    private long runStartedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.context = config;
        preparing = true;
        if (parser != null) {
            IDanmakus initial = parser.getDanmakus();
            if (initial instanceof Danmakus) {
                for (BaseDanmaku d : ((Danmakus) initial).getItems()) {
                    danmakus.addItem(d);
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start() {
        started = true;
        paused = false;
        playedMillis = 0;
        runStartedAt = SystemClock.uptimeMillis();
    }

    public void pause() {
        if (started && !paused) {
            playedMillis += SystemClock.uptimeMillis() - runStartedAt;
            paused = true;
        }
    }

    public void resume() {
        if (prepared && paused) {
            paused = false;
            runStartedAt = SystemClock.uptimeMillis();
        }
    }

    public boolean isPaused() {
        return !started || paused;
    }

    /** Play time in milliseconds: it runs while started and not paused. */
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? playedMillis : playedMillis + SystemClock.uptimeMillis() - runStartedAt;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (item != null && preparing) {
            danmakus.addItem(item);
            invalidate();
        }
    }

    public void clearDanmakusOnScreen() {
        releaseAll();
        invalidate();
    }

    public void release() {
        releaseAll();
        started = false;
        paused = false;
        prepared = false;
        preparing = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void releaseAll() {
        BaseCacheStuffer stuffer = context != null ? context.getCacheStuffer() : null;
        BaseCacheStuffer.Proxy proxy = stuffer != null ? stuffer.getProxy() : null;
        List<BaseDanmaku> items = danmakus.getItems();
        danmakus.clear();
        if (proxy != null) {
            for (BaseDanmaku d : items) {
                proxy.releaseResource(d);
            }
        }
    }
}
