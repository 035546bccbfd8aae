/*
 * Shows advertisement banners in an ImgRollMixHomeView whose height is half the screen width, and
 * turns its item clicks into onFocusAd calls with the matching AdBean. updateData keeps its own
 * list of the beans so a click index i maps to mFocusAdData.get(i). The click hook is attached in
 * getView.
 */
package com.ellaza.bz.app.home.constants;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.bean.AdBean;
import com.ellaza.bz.app.widget.imgrollview.ImgRollMixHomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 焦点图ViewHolder
 */
public class FocusadMixViewHolder extends HomeViewHolder implements ImgRollMixHomeView.OnItemClickLisener {
	public ImgRollMixHomeView view;
	public TextView searchBtn;
	public ImageView barcodeBtn;
	
	private List<String> temp = new ArrayList<String>();
	private List<AdBean> mFocusAdData = new ArrayList<AdBean>();


	public FocusadMixViewHolder(View view) {
		super(view);
		this.view = (ImgRollMixHomeView)view ;
		// A 1080-pixel-wide screen gives a 540-pixel-high banner.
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
		mFocusAdData.clear();
		mFocusAdData.addAll(mData);
		view.updateData(mData);
	}
	
	/**
	 * Stops video playback in the roll view through closeVideo.
	 */
	public void checkCurrentVideoStatus(){
		view.closeVideo();
	}

	@Override
	public void onItemClick(int i) {
		if(mListener != null){
			mListener.onFocusAd(mFocusAdData.get(i));
		}
	}
}
