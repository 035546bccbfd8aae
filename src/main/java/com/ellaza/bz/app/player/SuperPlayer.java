/*
 * Customises JZVideoPlayerStandard: it swaps the start-button icons, hides the top container while
 * the thumbnail is visible, and links playback state to the ImgRollMixHomeView set through
 * setTargetView and to MainActivity.changeColor. Preparing playback turns that view's auto-roll
 * off, and pausing or finishing turns it back on. Entering fullscreen calls changeColor(0), while
 * starting playback on this player or finishing calls changeColor(1). MainActivity is looked up
 * through ActivityManager on each call, so nothing happens when it is not found.
 */
package com.ellaza.bz.app.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.MainActivity;
import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.widget.imgrollview.ImgRollMixHomeView;

import java.util.LinkedHashMap;

public class SuperPlayer extends JZVideoPlayerStandard {
    private Context mContext;
    private ImgRollMixHomeView mView;

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Without a target view, the auto-roll toggling is skipped.
     */
    public void setTargetView(ImgRollMixHomeView view) {
        this.mView = view;
    }

    public SuperPlayer(Context context) {
        super(context);
    }

    public SuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateStartImage() {
        // The retry text is hidden in every state, and only the icon changes: pause while playing,
        // the error icon on error, play_icon otherwise.
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            retryTextView.setVisibility(View.INVISIBLE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setImageResource(R.drawable.jz_click_error_selector);
            retryTextView.setVisibility(View.INVISIBLE);
        } else {
            startButton.setImageResource(R.drawable.play_icon);
            retryTextView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        MainActivity mActivity = (MainActivity) ActivityManager.getInstance().getActivity(MainActivity.class);
        if (null != mActivity) {
            mActivity.changeColor(0);
        }

    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (null != mView) {
            mView.setAutoRoll(false);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (null != mView) {
            mView.setAutoRoll(true);
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (null != mView) {
            mView.setAutoRoll(true);
        }

        MainActivity mActivity = (MainActivity) ActivityManager.getInstance().getActivity(MainActivity.class);
        if (null != mActivity) {
            mActivity.changeColor(1);
        }
    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        MainActivity mActivity = (MainActivity) ActivityManager.getInstance().getActivity(MainActivity.class);
        if (null != mActivity) {
            mActivity.changeColor(1);
        }
    }

    @Override
    public void setUp(LinkedHashMap urlMap, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(urlMap, defaultUrlMapIndex, screen, objects);
        // The top container is hidden right after setup only in normal or list layout, and only
        // while the thumbnail is visible.
        if ((currentScreen == SCREEN_LAYOUT_NORMAL) || (currentScreen == SCREEN_LAYOUT_LIST)) {
            if (thumbImageView.getVisibility() == VISIBLE) {
                topContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro);
        // Runs after the superclass applies the requested visibilities, so a visible thumbnail
        // overrides topCon and hides the top container in any screen mode.
        if (thumbImageView.getVisibility() == VISIBLE) {
            topContainer.setVisibility(View.INVISIBLE);
        }
    }
}
