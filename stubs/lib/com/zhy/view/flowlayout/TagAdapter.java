/*
 * Stand-in for flowlayout-lib (com.zhy.view.flowlayout, in the variant with a line limit and long
 * clicks that the app uses), written for this app: the library is not served by any registry
 * here. Holds only what the app calls.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Gives a TagFlowLayout one view per item. */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setData(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    int getCount() {
        return mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    void setOnDataChangedListener(Runnable listener) {
        mOnDataChanged = listener;
    }

    /** Rebuilds the tags of the layout showing this adapter. */
    public void notifyDataChanged() {
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
