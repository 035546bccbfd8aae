/*
 * Plain stand-in for SuperVideoPlayer's MediaController (wkvideoplayer, a source module served by no
 * registry), written for this app: only its page-type enum is used.
 */
package com.android.tedcoder.wkvideoplayer.view;

public class MediaController {
    public enum PageType {
        EXPAND, SHRINK
    }
}
