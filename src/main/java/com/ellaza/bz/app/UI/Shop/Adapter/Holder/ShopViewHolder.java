/*
 * Base holder that keeps the item view, its Context, the screen width and height, and an optional
 * position for subclasses. Both constructors store the view and take the context from it before
 * setConstants fills w and sh.
 */
package com.ellaza.bz.app.UI.Shop.Adapter.Holder;

import android.content.Context;
import android.view.View;

import com.ellaza.bz.app.Util.ScreenUtil;

/**
 * viewholder基类
 */
public class ShopViewHolder {
    private View view;
    protected Context mContext;
    protected int w;
    protected int sh;
    /**
     * Set only by the two-argument constructor; it stays 0 otherwise.
     */
    protected int position;


    public ShopViewHolder(View view) {
        this.view = view;
        this.mContext = view.getContext();
        setConstants();
    }
    public ShopViewHolder(View view,int position) {
        this.view = view;
        this.position=position;
        this.mContext = view.getContext();
        setConstants();
    }

    /**
     * 获取缓存的view对象
     */
    public View getView() {
        return view;
    }

    /**
     * 初始化公共常量
     */
    private void setConstants() {
        // Read once at construction; nothing here updates w or sh if the screen size later
        // changes.
        w = ScreenUtil.getScreenWidth(mContext);
        sh = ScreenUtil.getScreenHeight(mContext);
    }
}
