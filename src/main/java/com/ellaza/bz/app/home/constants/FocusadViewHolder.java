/*
 * Shows advertisement banners in an ImgRollNewHomeView, half the screen width high, and reports
 * clicks back as onFocusAd with the matching AdBean. The roll view receives only the image URLs,
 * and the click hook is attached in getView.
 */
package com.ellaza.bz.app.home.constants;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.bean.AdBean;
import com.ellaza.bz.app.widget.imgrollview.ImgRollNewHomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 焦点图ViewHolder
 */
public class FocusadViewHolder extends HomeViewHolder implements ImgRollNewHomeView.OnItemClickLisener {
	public ImgRollNewHomeView view;
	public TextView searchBtn;
	public ImageView barcodeBtn;
	
	private List<String> temp = new ArrayList<String>();
	private List<AdBean> mFocusAdData = new ArrayList<AdBean>();

	public FocusadViewHolder(View view) {
		super(view);
		this.view = (ImgRollNewHomeView)view ;
		int h = w / 2;
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h);
		view.setLayoutParams(lp);
		view.setBackgroundResource(android.R.color.white);
	}
	
	@Override
	public View getView() {
		view.setOnItemClickLisener(this);
		return super.getView();
	}
	
	public void updateData(List<AdBean> mData){
		// temp holds each bean's image URL in the same order as mFocusAdData, so the index the
		// roll view reports on a click selects the bean that image came from; both lists are
		// cleared first so old entries do not linger.
		temp.clear();
		mFocusAdData.clear();
		mFocusAdData.addAll(mData);
		for(AdBean bean : mFocusAdData){
			temp.add(bean.getImg());
		}
		view.updateData(temp);
	}

	@Override
	public void onItemClick(int i) {
		if(mListener != null){
			mListener.onFocusAd(mFocusAdData.get(i));
		}
	}
}
