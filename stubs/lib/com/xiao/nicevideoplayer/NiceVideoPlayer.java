/*
 * Plain stand-in for NiceVideoPlayer (a source module, served by no registry), written for this app.
 * A real player is a device we don't have here: this is a plain FrameLayout that shows its controller
 * (cover picture) and keeps the url the app sets and idle / playing / paused as start(), pause(),
 * restart() and releasePlayer() move it. It plays nothing and never reaches the end of a video.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_IJK = 111;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private String url;
    private int state = STATE_IDLE;
    private TxVideoPlayerController controller;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    public void setPlayerType(int playerType) {
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows the bitmap as the controller's cover picture. */
    public void setControllerImage(Bitmap bitmap) {
        if (controller != null) {
            controller.imageView().setImageBitmap(bitmap);
        }
    }

    /** Starts from idle (with a url set); the manager releases any other player started before. */
    public void start() {
        if (state == STATE_IDLE && url != null && !url.isEmpty()) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
            state = STATE_PLAYING;
        }
    }

    public void restart() {
        if (state == STATE_PAUSED) {
            state = STATE_PLAYING;
        } else if (state == STATE_IDLE) {
            start();
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public void releasePlayer() {
        state = STATE_IDLE;
    }
}
