/*
 * Shows a row of advertisement images in an ImgRollView added to the holder's LinearLayout, and
 * maps a tapped image back to its AdBean. updateData builds a list of image strings in the same
 * order as the beans, so index i in the roll view matches index i in mPosterAdData. onItemClick
 * relies on that match. The holder becomes the roll view's click listener only once getView has
 * run.
 */
package com.ellaza.bz.app.home.constants;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.ellaza.bz.app.bean.AdBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.imgrollview.ImgRollView;

import java.util.ArrayList;
import java.util.List;

public class PosterViewHolder extends HomeViewHolder implements ImgRollView.OnItemClickLisener{

	private List<AdBean> mPosterAdData = new ArrayList<AdBean>();

	private List<String> mTemp = new ArrayList<String>();

	public ImgRollView rollView = null;

	@SuppressWarnings("deprecation")
	public PosterViewHolder(View view) {
		super(view);
		rollView = new ImgRollView(mContext);
		// Multiplying before dividing keeps precision in integer math, so for w = 960, h is
		// 960*150/480 = 300.
		int h = w*150/480; //图片的比例
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, h);
		// 留出间距
		int margin = ScreenUtil.getPixel(mContext, 5);
		lp.setMargins(0, margin, 0, 0);
		// The row gets AbsListView params because it sits in a list; the roll view gets
		// LinearLayout params because its parent is this view, and the cast below fails unless
		// view is a LinearLayout.
		view.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		rollView.setLayoutParams(lp);
		((LinearLayout)view).addView(rollView);
	}

	@Override
	public View getView() {
		rollView.setOnItemClickLisener(this);
		return super.getView();
	}

	public void updateData(List<AdBean> mData){
		// Clearing both lists makes each call a replacement, which keeps the two lists aligned by
		// index.
		mTemp.clear();
		mPosterAdData.clear();
		mPosterAdData.addAll(mData);
		for(AdBean bean : mPosterAdData){
			mTemp.add(bean.getImg());
		}
		rollView.updateData(mTemp);
	}

	@Override
	public void onItemClick(int i) {
		if(mListener!=null)	mListener.onFocusAd(mPosterAdData.get(i));
	}
}
