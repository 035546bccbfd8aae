/*
 * Shows ActBean items in a single-column NoScrollGridView backed by SkillAdapter, and passes the
 * adapter's onInCar callback on to the home listener. The holder registers itself on the adapter
 * in getView, so callbacks reach it only after getView has run.
 */
package com.ellaza.bz.app.home.constants;

import android.view.View;

import com.ellaza.bz.app.adapter.SkillAdapter;
import com.ellaza.bz.app.bean.ActBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ActViewHolder extends HomeViewHolder implements SkillAdapter.onSkillListener {
	private NoScrollGridView noScrollGridView ;

	private SkillAdapter mAdapter;
	private List<ActBean> mData ;
	
	public ActViewHolder(View view) {
		super(view);
		noScrollGridView = (NoScrollGridView) view;
		noScrollGridView.setNumColumns(1);
		final int h = ScreenUtil.getPixel(mContext, 10);
		mData = new ArrayList<ActBean>();
		mAdapter = new SkillAdapter(mData,mContext);
		noScrollGridView.setAdapter(mAdapter);
	}

	@Override
	public View getView() {
		mAdapter.setOnSkillListener(this);
		return super.getView();
	}

	/**
	 * Clears and refills the same list object that was given to the SkillAdapter constructor, then
	 * notifies the adapter.
	 */
	public void updateData(List<ActBean> mActBean) {
		mData.clear();
		mData.addAll(mActBean);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onInCar(ActBean actBean) {
		if(this.mListener != null){
			mListener.onInCar(actBean);
		}
	}

}
