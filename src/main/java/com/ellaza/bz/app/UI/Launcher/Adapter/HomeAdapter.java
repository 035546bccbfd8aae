/*
 * Shows the recommended products under a product detail exactly as the home product list does,
 * because it only passes its arguments to HomeListAdapter.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.content.Context;

import com.ellaza.bz.app.UI.Launcher.Bean.HomeShopListBean;

import java.util.List;

/**
 * 商品详情页下方"猜你喜欢"的商品列表，与首页商品列表（HomeListAdapter）同样显示。
 */
public class HomeAdapter extends HomeListAdapter {

    public HomeAdapter(Context context, List<HomeShopListBean.DataBean.ItemsBean> data) {
        super(context, data);
    }
}
