/*
 * Shows the stored search history as a list of plain TextViews and reports a tapped entry through
 * SearchHistoryListener. The data starts empty. Each notifyDataSetChanged call reloads it from the
 * SSearchHandler and clears the per-position view cache that getView fills.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.database.SSearchHandler;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHistoryAdapter extends BaseAdapter {
	private List<String> mData;
	private Context mContext;
	private int Padding;
	/**
	 * Caches one view per position. getView ignores convertView and reuses these instead, so each
	 * entry keeps its own TextView until the next reload.
	 */
	private Map<Integer, View> map = new HashMap<Integer, View>();
	private SSearchHandler mHandler;
	private SearchHistoryListener onSearchHistoryListener;
	public SearchHistoryAdapter(SSearchHandler handler, Context context){
		this.mHandler = handler;
		this.mContext = context;
		this.mData = new ArrayList<String>();
		this.Padding = ScreenUtil.getPixel(context, 10);
	}
	
	@Override
	public void notifyDataSetChanged() {
		// History is fetched before the cache and list are cleared, and both are then refilled
		// together. The base call afterwards tells observers to redraw.
		List<String> temp = mHandler.getSearchHistory();
		map.clear();
		mData.clear();
		mData.addAll(temp);
		super.notifyDataSetChanged();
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
		final String info = mData.get(position);
		if(map.containsKey(position)){
			convertView = map.get(position);
		}else{
			TextView tv = new TextView(mContext);
			// The right padding is zero, and the other three sides use 10 converted by getPixel.
			tv.setPadding(Padding, Padding, 0, Padding);
			
			tv.setText(info);
			convertView = tv;
			map.put(position, convertView);
		}
		// The listener is set again on every call and captures this position's text, so a click
		// reports the current entry. If no listener has been set, clicks do nothing.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onSearchHistoryListener != null){
					onSearchHistoryListener.onClick(info);
				}
			}
		});
		return convertView;
	}
	
	public interface SearchHistoryListener{
		void onClick(String keyword);
	}
	
	public void setOnSearchHistoryListener(SearchHistoryListener onSearchHistoryListener){
		this.onSearchHistoryListener = onSearchHistoryListener;
	}

}
