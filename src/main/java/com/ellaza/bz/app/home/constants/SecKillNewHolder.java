/*
 * Shows SecKillNewBean items in a single-column NoScrollGridView and forwards a tapped item to the
 * holder's listener through onSecKill. The adapter is given mData at construction. updateData
 * changes mData in place and then notifies the adapter.
 */
package com.ellaza.bz.app.home.constants;

import android.view.View;

import com.ellaza.bz.app.adapter.SecKillNewAdapter;
import com.ellaza.bz.app.bean.SecKillNewBean;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SecKillNewHolder extends HomeViewHolder implements SecKillNewAdapter.onSecSkillListener{
	private NoScrollGridView noScrollGridView = null;

	private SecKillNewAdapter mAdapter;

	/**
	 * Holds at most one entry, because updateData adds the whole item list as a single element.
	 */
	private List<List<SecKillNewBean>> mData;

	public SecKillNewHolder(View view) {
		super(view);
		noScrollGridView = (NoScrollGridView)view;
		noScrollGridView.setNumColumns(1);
		mData = new ArrayList<List<SecKillNewBean>>();
		mAdapter = new SecKillNewAdapter(mContext, mData);
		noScrollGridView.setAdapter(mAdapter);
	}

	@Override
	public View getView() {
		mAdapter.setonSecSkillListener(this);
		return super.getView();
	}

	public void updateData(List<SecKillNewBean> mActBean){
		mData.clear();
		// An empty input leaves mData empty, so the adapter sees zero entries rather than one
		// empty group; a null input throws at size().
		if(mActBean.size()>0)	mData.add(mActBean);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSecKill(SecKillNewBean bean) {
		if(mListener!=null) mListener.onSecKill(bean);
	}
}
