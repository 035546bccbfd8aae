/*
 * Plain stand-in for SuperVideoPlayer's Video (wkvideoplayer, a source module served by no registry),
 * written for this app: a video and its addresses.
 */
package com.android.tedcoder.wkvideoplayer.model;

import java.util.ArrayList;

public class Video {
    private ArrayList<VideoUrl> videoUrl;

    public ArrayList<VideoUrl> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(ArrayList<VideoUrl> videoUrl) {
        this.videoUrl = videoUrl;
    }
}
