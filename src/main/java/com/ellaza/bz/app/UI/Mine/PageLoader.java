/*
 * Keeps at most one page request outstanding for a list whose rows the owner appends. The owner's
 * response handler raises pgnm and sets total, then must call done or fail, because load ignores
 * every call until loadingFlag is cleared. A reload that arrives while a page is pending only
 * marks reloadPending, and it runs once that page is answered.
 */
package com.ellaza.bz.app.UI.Mine;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 资金明细、充值记录共用的分页：页码从 1 开始，一次只请求一页；列表滑到底且还有未加载的记录时加载下一页。
 * 一页的回答处理完后调用 done()，请求失败时调用 fail()。
 */
abstract class PageLoader implements AbsListView.OnScrollListener {

    private final List<?> mData;
    private final BaseAdapter mAdapter;
    private final View tvEmpty;
    /** 下一次请求的页码 */
    int pgnm = 1;
    /** 记录总数；没有更多时为已加载的条数 */
    int total = 0;
    private boolean loadingFlag = false;
    /** 有一页还没回答时调用了 reload()，等那页回答后再从第 1 页加载 */
    private boolean reloadPending = false;

    PageLoader(List<?> data, BaseAdapter adapter, View emptyView) {
        this.mData = data;
        this.mAdapter = adapter;
        this.tvEmpty = emptyView;
    }

    /** 请求第 pgnm 页 */
    protected abstract void request(int pgnm);

    /** 清空列表，从第 1 页重新加载 */
    void reload() {
        pgnm = 1;
        total = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        // The pending answer would still append its rows to the cleared list, so the restart
        // waits; reload clears the list again after done or fail.
        if (loadingFlag) {
            reloadPending = true;
            return;
        }
        load();
    }

    /** 加载下一页；上一页还没回答时不动 */
    void load() {
        if (loadingFlag) {
            return;
        }
        loadingFlag = true;
        request(pgnm);
    }

    /** 一页的回答处理完了 */
    void done() {
        loadingFlag = false;
        if (reloadPending) {
            reloadPending = false;
            reload();
        }
    }

    /** 请求失败：不再加载更多 */
    void fail() {
        loadingFlag = false;
        if (reloadPending) {
            reloadPending = false;
            reload();
            return;
        }
        // Making total equal the rows held turns off onScroll's size < total test until the next
        // reload.
        total = mData.size();
        showEmpty();
    }

    /** 列表为空时显示空提示 */
    void showEmpty() {
        tvEmpty.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * For example, with 20 rows held, total 45 and rows 15 to 19 visible (15 + 5 >= 20), load is
     * called; with total 20 it is not.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滑到底且还有未加载的记录时加载下一页
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && mData.size() < total) {
            load();
        }
    }
}
