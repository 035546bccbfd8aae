/*
 * Callback invoked to fill a given SwipeMenu with its items.
 */
package com.ellaza.bz.app.swipemenu.mlistview;

/**
 * <br/>
 * 功能：创建左滑菜单<br/>
 * 详细描述：<br/>
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
