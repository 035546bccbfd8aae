/*
 * Serves a pinned-header list where each CityBean is one section: its key becomes the header text
 * and each entry of its list becomes a row showing that entry's title. Rows and headers are plain
 * TextViews built in code, styled once when created and only re-texted when reused.
 */
package com.ellaza.bz.app.activity.location.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ellaza.bz.app.bean.CityBean;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * Shows each CityBean as a section headed by its key, with one row per entry in its list. The older
 * version's twin of UI.Location.adapter.LocationListAdapter, over the older bean.CityBean.
 */
public class LocationListAdapter extends SectionedBaseAdapter {

    /**
     * Held by reference; section index N always reads mData.get(N), so changes to this list show
     * after the next refresh.
     */
    private List<CityBean> mData;
    private Context mContext;

    public LocationListAdapter(Context context, List<CityBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public Object getItem(int section, int position) {
        return mData.get(section).getList().get(position);
    }


    @Override
    public long getItemId(int section, int position) {
        // Only the index within the section, so the first row of every section gets id 0.
        return position;
    }

    @Override
    public int getSectionCount() {
        return mData.size();
    }

    @Override
    public int getCountForSection(int section) {
        // A section whose list is null counts as 0 rows, so no row is requested for it.
        List<CityBean.CityLocationBean> list = mData.get(section).getList();
        return list == null ? 0 : list.size();
    }

    @Override
    public View getItemView(int section, int position, View convertView,
                            ViewGroup parent) {
        TextView tv;
        // Padding, background and text size are set only on a new view; a reused convertView keeps
        // them, and only its text changes below.
        if (convertView == null) {
            tv = new TextView(mContext);
            tv.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            // Rows get 10dp left padding and 6dp top and bottom, converted to pixels by
            // truncation.
            int pixeldp_10 = ScreenUtil.getPixel(mContext, 10);
            int pixeldp_6 = ScreenUtil.getPixel(mContext, 6);
            tv.setPadding(pixeldp_10, pixeldp_6, 0, pixeldp_6);
            tv.setBackgroundResource(android.R.color.white);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            tv = (TextView) convertView;
        }
        tv.setText(mData.get(section).getList().get(position).getTitle());
        return tv;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView,
                                     ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            tv = new TextView(mContext);
            tv.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            // Headers use 5dp top and bottom and twice that (10dp) on the left, so their text
            // lines up with the rows.
            final int pixelPadding = ScreenUtil.getPixel(mContext, 5);
            tv.setPadding(pixelPadding * 2, pixelPadding, 0, pixelPadding);
            tv.setBackgroundColor(Color.parseColor("#EEEEEE"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(Color.parseColor("#6A6A6A"));
        } else {
            tv = (TextView) convertView;
        }

        tv.setText(mData.get(section).getKey());
        return tv;
    }

}
