/*
 * An ordered container of menu item views plus the Context that built them; getMenuItems hands
 * back the backing list itself, so edits to it change the menu.
 */
package com.ellaza.bz.app.swipemenu.mlistview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * <br/>
 * 功能：左滑菜单，SwipeMenuCreator.create 往里添加菜单项<br/>
 * 详细描述：菜单项按添加顺序从左到右排列<br/>
 */
public class SwipeMenu {

    private Context mContext;
    private List<View> mItems = new ArrayList<View>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(View item) {
        mItems.add(item);
    }

    public List<View> getMenuItems() {
        return mItems;
    }
}
