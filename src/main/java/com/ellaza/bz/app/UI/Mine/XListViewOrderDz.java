/*
 * Adds a distinct XListView type whose three constructors pass straight to XListView, including
 * the AttributeSet forms used when a view is inflated from layout XML.
 */
package com.ellaza.bz.app.UI.Mine;

import android.content.Context;
import android.util.AttributeSet;

import com.ellaza.bz.app.Widget.xlistview.XListView;

/**
 * 订单列表用的 XListView（BaseFragment.onComplete 的重载参数类型）：行为与 XListView 相同（下拉刷新、上拉加载更多）。
 */
public class XListViewOrderDz extends XListView {

    public XListViewOrderDz(Context context) {
        super(context);
    }

    public XListViewOrderDz(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListViewOrderDz(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
