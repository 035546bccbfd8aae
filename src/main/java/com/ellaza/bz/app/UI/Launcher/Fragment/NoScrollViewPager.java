/*
 * A LazyViewPager whose swipe paging stays off until setScroll(true) is called. While it is off,
 * pages change only through setCurrentItem, which refreshes the adapter and jumps without
 * animation.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ellaza.bz.app.Widget.lazyviewpager.LazyViewPager;

public class NoScrollViewPager extends LazyViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isScroll=false;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves touches to the child views, so controls inside a page still
        // respond while paging is disabled.
        if(isScroll){
            return  super.onInterceptTouchEvent(ev);
        }else{
            return  false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(isScroll){
            return  super.onTouchEvent(ev);
        }else{
            // Consuming the event without passing it to the pager stops a drag from turning the
            // page.
            return  true;
        }

    }
    public void setScroll(boolean  isScroll){
        this.isScroll=isScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // The adapter is notified before switching so the target page reflects current data;
        // passing false turns off the smooth scroll.
        getAdapter().notifyDataSetChanged();
        super.setCurrentItem(item, false);
    }

}
