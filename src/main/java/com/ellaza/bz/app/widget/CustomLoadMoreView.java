/*
 * Supplies the layout and the three child view ids that the list library's LoadMoreView shows for
 * its loading, failed and end states.
 */
package com.ellaza.bz.app.Widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ellaza.bz.app.R;

/**
 * 首页商品列表底部的"加载更多"行：加载中、加载失败（点击重试）、"我是有底线的"三种状态。
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.views_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.views_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.views_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.views_load_more_end;
    }
}
