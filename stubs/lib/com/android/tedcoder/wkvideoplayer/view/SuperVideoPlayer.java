/*
 * Plain stand-in for SuperVideoPlayer (wkvideoplayer, a source module served by no registry), written
 * for this app. A real player is a device we don't have here: this is a plain black RelativeLayout
 * holding a SuperVideoView. It takes what the app sets - the video list, the page type, the
 * controller setting, the callback - and plays nothing, so it never reports the end of a video.
 */
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.android.tedcoder.wkvideoplayer.model.Video;

import java.util.ArrayList;

public class SuperVideoPlayer extends RelativeLayout {

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }

    private final SuperVideoView videoView;

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        videoView = new SuperVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SuperVideoView getSuperVideoView() {
        return videoView;
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
    }

    public void setAutoHideController(boolean autoHide) {
    }

    /** Shrunk mode: the player sits in its list row, not full screen. */
    public void initTrimmedMode() {
    }

    public void setPageType(MediaController.PageType pageType) {
    }

    /** Takes the list and which video/address/position to start from. */
    public void loadMultipleVideo(ArrayList<Video> videoList, int selectVideo, int selectFormat, int seekTime) {
    }

    public void resumePlay() {
    }
}
