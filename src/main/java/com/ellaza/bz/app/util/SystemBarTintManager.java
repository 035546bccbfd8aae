/*
 * Tints the status bar by adding a plain View of status-bar height to the top of the window's
 * decor view. The constructor builds the view hidden (GONE), so nothing shows until
 * setStatusBarTintEnabled(true); color, resource and alpha can be set before or after. Below
 * KITKAT no view is made and every setter does nothing.
 */
package com.ellaza.bz.app.Util;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 状态栏着色：在透明状态栏下面垫一个与状态栏同高的着色View
 */
public class SystemBarTintManager {

    /**
     * 默认着色（半透明黑）
     */
    public static final int DEFAULT_TINT_COLOR = 0x99000000;

    /**
     * True only on KITKAT or newer; every setter checks it before touching the tint view.
     */
    private boolean mStatusBarAvailable;
    /**
     * Kept even when no tint view exists, so isStatusBarTintEnabled can report true below KITKAT
     * while nothing is drawn.
     */
    private boolean mStatusBarTintEnabled;
    private View mStatusBarTintView;
    /**
     * Read once at construction; the tint view keeps this height afterwards.
     */
    private int mStatusBarHeight;

    public SystemBarTintManager(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        // KITKAT及以上才能把内容画到状态栏下面，从而着色
        mStatusBarAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        mStatusBarHeight = ScreenUtil.getStatusBarHeight(activity);

        if (mStatusBarAvailable) {
            setupStatusBarView(activity, decorViewGroup);
        }
    }

    private void setupStatusBarView(Activity activity, ViewGroup decorViewGroup) {
        mStatusBarTintView = new View(activity);
        // FrameLayout params with TOP gravity pin the view to the top edge of the decor view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mStatusBarHeight);
        params.gravity = Gravity.TOP;
        mStatusBarTintView.setLayoutParams(params);
        mStatusBarTintView.setBackgroundColor(DEFAULT_TINT_COLOR);
        mStatusBarTintView.setVisibility(View.GONE);
        // Added last, so it is drawn above the content already in the decor view.
        decorViewGroup.addView(mStatusBarTintView);
    }

    /**
     * 是否显示状态栏着色
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintEnabled = enabled;
        if (mStatusBarAvailable && mStatusBarTintView != null) {
            mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isStatusBarTintEnabled() {
        return mStatusBarTintEnabled;
    }

    /**
     * 着色颜色
     */
    public void setStatusBarTintColor(int color) {
        if (mStatusBarAvailable && mStatusBarTintView != null) {
            mStatusBarTintView.setBackgroundColor(color);
        }
    }

    /**
     * 着色资源（颜色或图片）
     */
    public void setStatusBarTintResource(int res) {
        if (mStatusBarAvailable && mStatusBarTintView != null) {
            mStatusBarTintView.setBackgroundResource(res);
        }
    }

    /**
     * 着色透明度 0~1
     */
    public void setStatusBarAlpha(float alpha) {
        if (mStatusBarAvailable && mStatusBarTintView != null) {
            mStatusBarTintView.setAlpha(alpha);
        }
    }
}
