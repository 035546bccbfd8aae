/*
 * Plain stand-in for SuperVideoPlayer's SuperVideoView (wkvideoplayer, a source module served by no
 * registry), written for this app. Nothing is decoded here, so position and duration stay 0 (a
 * video that is not playing).
 */
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.view.View;

public class SuperVideoView extends View {
    public SuperVideoView(Context context) {
        super(context);
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }
}
