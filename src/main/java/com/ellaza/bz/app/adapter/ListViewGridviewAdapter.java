/*
 * Wraps a point mall grid as the single row of an outer list. The row holds a NoScrollGridView
 * backed by one PointMallAdapter built over the same list, so the grid can sit inside a scrolling
 * ListView. Item taps in the grid are passed up through PointMallDetailListener2.
 * notifyDataSetChanged refreshes the outer list and the inner grid together.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.bean.PointMallBean;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;

import java.util.List;

/**
 * 嵌套ListView中的GridView数据适配器
 */
public class ListViewGridviewAdapter extends BaseAdapter {

    private List<PointMallBean> mData;
    
    private Context mContext;
    
    /**
     * Created once over the same list instance, so edits to mData show in the grid after
     * notifyDataSetChanged.
     */
    private PointMallAdapter mAdapter;
    
    private PointMallDetailListener2 onPointMallDetailListener2;

    public ListViewGridviewAdapter(List<PointMallBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
        mAdapter = new PointMallAdapter(mData, mContext);
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The outer count is fixed at 1, so the inner grid must be told to refresh on its own to
        // pick up changed items.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Always a single row, which holds the whole grid.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_point_mall_gridview_item, null);
            holder.gridview = (NoScrollGridView) convertView.findViewById(R.id.gridview);
            // The inner adapter is attached only when the row is first inflated; a recycled row
            // already has it.
            holder.gridview.setAdapter(mAdapter);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Reinstalled on each getView call; it forwards the grid position unchanged and checks the
        // outer listener only when a tap arrives.
        mAdapter.setOnPointMallDetailListener(new PointMallAdapter.PointMallDetailListener() {
            @Override
            public void onPointMallDetail(int position) {
                if(onPointMallDetailListener2 != null){
                    onPointMallDetailListener2.onPointMallDetail2(position);
                }
            }
        });
        return convertView;
    }
      
    private class ViewHolder {
        NoScrollGridView gridview;
    }
    
    
    public void setOnPointMallDetailListener2(PointMallDetailListener2 onPointMallDetailListener2){
        this.onPointMallDetailListener2 = onPointMallDetailListener2;
    }
 
    
    public interface PointMallDetailListener2{
        void onPointMallDetail2(int pos);
    }
}
