/*
 * Shopping-cart list widget that adds no behavior of its own: each of its three constructors
 * passes its arguments unchanged to the matching XListView constructor, so it works wherever an
 * XListView does.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Context;
import android.util.AttributeSet;

import com.ellaza.bz.app.Widget.xlistview.XListView;

/**
 * 购物车列表用的 XListView：行为与 XListView 相同（下拉刷新、上拉加载更多）。
 */
public class XListViewCartDz extends XListView {

    public XListViewCartDz(Context context) {
        super(context);
    }

    public XListViewCartDz(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListViewCartDz(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
