/*
 * Plain stand-in for SuperVideoPlayer's VideoUrl (wkvideoplayer, a source module served by no
 * registry), written for this app: one playable address of a video.
 */
package com.android.tedcoder.wkvideoplayer.model;

public class VideoUrl {
    private String formatUrl;

    public String getFormatUrl() {
        return formatUrl;
    }

    public void setFormatUrl(String formatUrl) {
        this.formatUrl = formatUrl;
    }
}
