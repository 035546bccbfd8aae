/*
 * Plain stand-in for NiceVideoPlayer's NiceVideoPlayerManager (a source module, served by no
 * registry), written for this app: remembers the player that was started last, so that starting
 * another one releases it, as the library does.
 */
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager instance;
    private NiceVideoPlayer current;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) {
            instance = new NiceVideoPlayerManager();
        }
        return instance;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != player) {
            NiceVideoPlayer previous = current;
            current = player;
            if (previous != null) {
                previous.releasePlayer();
            }
        }
    }

    public void releaseNiceVideoPlayer(NiceVideoPlayer player) {
        if (player == null) {
            return;
        }
        if (current == player) {
            current = null;
        }
        player.releasePlayer();
    }
}
