/*
 * Base holder that keeps a view, its Context, and the screen width w and height sh. The screen
 * size is read once at construction so subclasses can size views from these fields. position stays
 * 0 unless the two-argument constructor sets it.
 */
package com.ellaza.bz.app.UI.Store.Adapter.Holder;

import android.content.Context;
import android.view.View;

import com.ellaza.bz.app.Util.ScreenUtil;

public class StoreViewHolder {
    private View view;
    protected Context mContext;
    protected int w;
    protected int sh;
    protected int position;

    public StoreViewHolder(View view) {
        this.view = view;
        mContext = view.getContext();
        setConstants();
    }

    public StoreViewHolder(View view, int position) {
        this.view = view;
        this.position = position;
        mContext = view.getContext();
        setConstants();
    }

    public View getView() {
        return view;
    }

    // 获得屏幕宽高
    private void setConstants() {
        w = ScreenUtil.getScreenWidth(mContext);
        sh = ScreenUtil.getScreenHeight(mContext);
    }
}
