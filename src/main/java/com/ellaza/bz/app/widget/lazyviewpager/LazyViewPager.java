/*
 * ViewPager that fixes its offscreen page limit at 1 in both constructors and keeps at most one
 * page-change listener registered through setOnPageChangeListener, unregistering the previous one
 * before adding the new one.
 */
package com.ellaza.bz.app.Widget.lazyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页分类页的 ViewPager：只预先建立当前页两侧各一页（ViewPager 允许的最少），
 * 其余页在滑到附近时才由适配器建立。翻页回调用它自己的 OnPageChangeListener。
 */
public class LazyViewPager extends ViewPager {

    /** 翻页回调（与 ViewPager.OnPageChangeListener 相同的三个方法） */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    /**
     * Remembered so the next setOnPageChangeListener call can unregister it; passing null only
     * removes the current one.
     */
    private OnPageChangeListener mPageChangeListener;

    public LazyViewPager(Context context) {
        super(context);
        // Keeps one built page on each side of the current page; ViewPager raises any value below
        // 1 to 1 anyway.
        setOffscreenPageLimit(1);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(1);
    }

    /** 设置唯一的翻页回调（替换先前设置的那个） */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        if (mPageChangeListener != null) {
            removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = listener;
        if (listener != null) {
            addOnPageChangeListener(listener);
        }
    }
}
