/*
 * Reuses HomeDtCateAdapter unchanged for the all-categories grid. The constructor only passes on
 * its arguments, so any change to HomeDtCateAdapter shows up here too.
 */
package com.ellaza.bz.app.UI.Shop.Adapter;

import android.content.Context;

import com.ellaza.bz.app.UI.Launcher.Adapter.HomeDtCateAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.CateBean;

import java.util.List;

/**
 * 全部分类宫格：每格一个分类图标和名称（CateBean），和首页分类宫格一样。
 */
public class ShopClassfiyAdapter extends HomeDtCateAdapter {

    public ShopClassfiyAdapter(Context context, List<CateBean> data) {
        super(context, data);
    }
}
