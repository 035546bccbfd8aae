/*
 * Wraps a NoScrollGridView as a home-screen category grid, optionally added as a header of a
 * ListView or XGridView. init sets up the grid and binds a HomeDtCateAdapter to a list the holder
 * owns. updateData refills that same list in place and notifies the adapter, so the adapter is
 * never replaced. Item taps go to whichever OnCateListener was set last.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter.Holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellaza.bz.app.UI.Launcher.Adapter.HomeDtCateAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.CateBean;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home 分类
 * 
 * 
 */
public class CateViewHolder extends HomeViewHolder {

	/**
	 * Shared with dtCateAdapter by reference, so updateData must change its contents rather than
	 * assign a new list.
	 */
	private List<CateBean> dtCateData = new ArrayList<CateBean>();
	private OnCateListener mListener;
	public HomeDtCateAdapter dtCateAdapter;
	public NoScrollGridView gridView;

	public CateViewHolder(View view) {
		super(view);
		// The passed view itself must be a NoScrollGridView, or this cast throws
		// ClassCastException before init runs.
		gridView = (NoScrollGridView) view;
		init();
	}

	public CateViewHolder(View view, ListView lv_list) {
		super(view);
		gridView = (NoScrollGridView) view;
		init();

		lv_list.addHeaderView(gridView);
	}

	/**
	 * 正常状态
	 * 
	 * @param view
	 * @param xv_grid
	 */
	public CateViewHolder(View view, XGridView xv_grid) {
		super(view);
		gridView = (NoScrollGridView) view;
		init();

		xv_grid.addHeaderView(view);
	}

	@SuppressLint("ResourceAsColor")
	private void init() {

		gridView.setNumColumns(5);
		gridView.setCacheColorHint(Color.TRANSPARENT);
		gridView.setBackgroundColor(Color.parseColor("#FFFFFF"));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (mListener != null) {
					// State is always 0 here and position is the tapped cell's index; taps made
					// before setOnCateListener is called are dropped.
					mListener.onCate(0, position);
				}
			}
		});

		dtCateAdapter = new HomeDtCateAdapter(mContext, dtCateData);
		gridView.setAdapter(dtCateAdapter);
	}

	@Override
	public View getView() {
		return super.getView();
	}

	public void updateData(List<CateBean> data) {

		// Clearing comes first, so a null list empties the grid data and then throws in addAll
		// before any refresh.
		this.dtCateData.clear();
		this.dtCateData.addAll(data);

		dtCateAdapter.notifyDataSetChanged();
	}

	/***
	 * 设置几列
	 * 
	 * @param num
	 */
	public void setConlumns(int num) {
		gridView.setNumColumns(num);
	}

	/**
	 * 条目监听
	 * 
	 * @param listener
	 */
	public void setOnCateListener(OnCateListener listener) {
		this.mListener = listener;
	}

	/**
	 * Cate-listener
	 * 
	 */
	public interface OnCateListener {
		public void onCate(int state, int position);
	}
}
