/*
 * Builds a two-column home-screen grid of ClassifyBean items inside a container view, optionally
 * adding the container as a ListView or XGridView header. init finds the grid by id, styles it and
 * binds a HomeDtClassifyAdapter to a list the holder owns. updateData replaces that list's
 * contents in place and notifies the adapter. Taps are forwarded to the current
 * OnClassifyListener.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter.Holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.HomeDtClassifyAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.ClassifyBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.autogridview.AutoGridView2;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home 最新推荐
 * 
 */
public class ClassifyViewHolder extends HomeViewHolder {

	/**
	 * The adapter reads this same instance, so it is cleared and refilled but never replaced.
	 */
	private List<ClassifyBean.DataBean.ItemsBean> dtCateData = new ArrayList<ClassifyBean.DataBean.ItemsBean>();
	private OnClassifyListener mListener;
	private LinearLayout ll_bangdan;

	public HomeDtClassifyAdapter dtCateAdapter;
	public AutoGridView2 gridView;

	public ClassifyViewHolder(View view) {
		super(view);
		init(view);
	}

	/**
	 * 滚动状态
	 * 
	 * @param view
	 * @param lv_list
	 */
	public ClassifyViewHolder(View view, ListView lv_list) {
		super(view);
		init(view);

		lv_list.addHeaderView(view);
	}

	public ClassifyViewHolder(View view, XGridView xv_grid) {
		super(view);
		init(view);

		xv_grid.addHeaderView(view);
	}

	@SuppressLint("ResourceAsColor")
	private void init(View view) {
		ll_bangdan = (LinearLayout) view.findViewById(R.id.ll_bangdan);
		gridView = (AutoGridView2) view.findViewById(R.id.gridview);
		gridView.setNumColumns(2);
		// Both gaps come from ScreenUtil.getPixel on 10 with this holder's context, so the spacing
		// follows that helper's conversion.
		gridView.setVerticalSpacing(ScreenUtil.getPixel(mContext, 10));
		gridView.setHorizontalSpacing(ScreenUtil.getPixel(mContext, 10));
		gridView.setCacheColorHint(mContext.getResources().getColor(
				R.color.transparent));
		gridView.setBackgroundColor(mContext.getResources().getColor(
				R.color.transparent));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (mListener != null) {
					// Always reports state 0 with the cell position; nothing fires until
					// setOnClassifyListener has been called.
					mListener.onClassitf(0, position);
				}
			}
		});

		dtCateAdapter = new HomeDtClassifyAdapter(mContext, dtCateData);
		gridView.setAdapter(dtCateAdapter);
	}

	@Override
	public View getView() {
		return super.getView();
	}

	public void updateData(List<ClassifyBean.DataBean.ItemsBean> data) {

		// A null list throws in addAll after the clear, which leaves the grid's data empty with no
		// refresh.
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
		// Overrides the two columns set in init.
		gridView.setNumColumns(num);
	}

	/**
	 * 条目监听
	 * 
	 * @param listener
	 */
	public void setOnClassifyListener(OnClassifyListener listener) {
		this.mListener = listener;
	}

	/**
	 * Classify-listener
	 * 
	 */
	public interface OnClassifyListener {
		public void onClassitf(int state, int position);
	}
}
