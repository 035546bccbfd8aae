/*
 * Feeds a list of search-history strings to an AdapterView, one text row per string. getView
 * inflates view_search_history_item only when no recycled view is offered and caches its TextView
 * in a Holder kept as the view's tag; updata swaps in a new list and asks the view to redraw.
 */
package com.ellaza.bz.app.UI.Shop.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;

import java.util.List;

/**
 * <pre>
 *     desc   : 历史搜索列表
 * </pre>
 */

public class SearchHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mData;

    public SearchHistoryAdapter(Context mContext, List<String> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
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

        Holder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and a
        // new holder is attached as its tag; otherwise the holder stored on the earlier inflation
        // is reused.
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.view_search_history_item, null);
            holder.mName = convertView.findViewById(R.id.search_hot_item_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.mName.setText(mData.get(position));
        return convertView;
    }

    private class Holder {
        TextView mName;
    }

    /**
     * Replaces the list reference rather than copying into it; notifyDataSetChanged makes the view
     * query getCount and getView again.
     */
    public void updata(List<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

}
