/*
 * Plain stand-in for SuperVideoPlayer (wkvideoplayer, a source module served by no registry), written
 * for this app. A real player is a device we don't have here: this is a plain RelativeLayout that
 * keeps what the app sets - the video list and which one is current, the page type, the controller
 * setting, the callback - and whether the app asked it to play. It plays nothing, so it never
 * reports the end of a video.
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
    private ArrayList<Video> videos = new ArrayList<>();
    private int videoIndex;
    private int urlIndex;
    private int seekTime;
    private MediaController.PageType pageType = MediaController.PageType.SHRINK;
    private boolean autoHideController = true;
    private boolean trimmedMode;
    private boolean playRequested;
    private VideoPlayCallbackImpl callback;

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
        this.callback = callback;
    }

    public void setAutoHideController(boolean autoHide) {
        this.autoHideController = autoHide;
    }

    /** Shrunk mode: the player sits in its list row, not full screen. */
    public void initTrimmedMode() {
        this.trimmedMode = true;
        this.pageType = MediaController.PageType.SHRINK;
    }

    public void setPageType(MediaController.PageType pageType) {
        this.pageType = pageType;
    }

    public MediaController.PageType getPageType() {
        return pageType;
    }

    /** Takes the list and which video/address/position to start from, and is asked to play. */
    public void loadMultipleVideo(ArrayList<Video> videoList, int selectVideo, int selectFormat, int seekTime) {
        this.videos = videoList != null ? videoList : new ArrayList<Video>();
        this.videoIndex = selectVideo;
        this.urlIndex = selectFormat;
        this.seekTime = seekTime;
        this.playRequested = !this.videos.isEmpty();
    }

    public void resumePlay() {
        if (!videos.isEmpty()) {
            playRequested = true;
        }
    }

    public void pausePlay(boolean isShowController) {
        playRequested = false;
    }

    public boolean isPlayRequested() {
        return playRequested;
    }

    /** The address of the current video, or null with none loaded. */
    public String getCurrentUrl() {
        if (videoIndex < 0 || videoIndex >= videos.size() || videos.get(videoIndex).getVideoUrl() == null
                || urlIndex < 0 || urlIndex >= videos.get(videoIndex).getVideoUrl().size()) {
            return null;
        }
        return videos.get(videoIndex).getVideoUrl().get(urlIndex).getFormatUrl();
    }
}
