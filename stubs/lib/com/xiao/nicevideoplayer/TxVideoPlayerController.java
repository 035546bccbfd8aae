/*
 * Plain stand-in for NiceVideoPlayer's TxVideoPlayerController (a source module, served by no
 * registry), written for this app: the cover picture and title over a player. It shows the title and
 * keeps the top/bottom-bar setting the app sets; there are no playback controls, since nothing plays.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {
    private final ImageView cover;
    private final TextView titleView;
    private int topBottomVisible;

    public TxVideoPlayerController(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setVisibility(View.GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() || topBottomVisible < 0 ? View.GONE : View.VISIBLE);
    }

    /** The video length in milliseconds (the library's spelling); nothing plays, so it is not used. */
    public void setLenght(long length) {
    }

    /** The cover picture shown before playback. */
    public ImageView imageView() {
        return cover;
    }

    /** A negative value keeps the top and bottom bars hidden. */
    public void manualSetTopBottomVisible(int visible) {
        this.topBottomVisible = visible;
        if (visible < 0) {
            titleView.setVisibility(View.GONE);
        }
    }
}
