/*
 * Shows ClassifyBean images side by side, each half the screen width, in a horizontal LinearLayout
 * sized from the screen width. updateData replaces the stored beans and rebuilds the image views,
 * wiring the first image to onShake and the second to onClif with its bean.
 */
package com.ellaza.bz.app.home.constants;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellaza.bz.app.bean.ClassifyBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ClassifyViewHolder extends HomeViewHolder {
	public LinearLayout layout;
	public List<ClassifyBean> mClassifyData = new ArrayList<ClassifyBean>();
	
	@SuppressLint("RtlHardcoded")
	public ClassifyViewHolder(View view) {
		super(view);
		layout = (LinearLayout) view;
		layout.setOrientation(LinearLayout.HORIZONTAL);
		final int padding = ScreenUtil.getPixel(mContext, 4);
		// Height is width × 100 / 460; on a 1080-pixel-wide screen that is 234 pixels.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, w * 100 / 460);
		layout.setLayoutParams(lp);
		layout.setPadding(0, padding, 0, 0);
		layout.setGravity(Gravity.LEFT);
	}
	
	public void updateData(List<ClassifyBean> mData){
		this.mClassifyData.clear();
		this.mClassifyData.addAll(mData); 
		layout.removeAllViews();
		final int horizontalSpacing = ScreenUtil.getPixel(mContext, 1);
		// Each image takes half the width left after the gap: with w = 1080 and a 3-pixel gap,
		// (1080 − 3) / 2 = 538 pixels.
		final int with = (w - horizontalSpacing) / 2;
		for (int i = 0; i < mClassifyData.size(); i++) {
			final ClassifyBean bean = mClassifyData.get(i);
			ImageView imageView = new ImageView(mContext);
			imageView.setId(i);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(with, AbsListView.LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(params);
			// Only the second image gets left padding, which forms the gap between the two.
			if(imageView.getId() == 1){
				imageView.setPadding(horizontalSpacing,0,0,0);
			}
			layout.addView(imageView);
			ImageLoader.getInstance().displayImage(bean.getImg(), imageView,options);
			// Set again on every pass, this always targets the first child, whichever image was
			// just added.
			if(layout.getChildAt(0) != null){
				layout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(mListener != null){
							mListener.onShake();
						}
					}
				});
			}
			
			// Only index 1 gets the category callback; images from index 2 on get no click
			// handler.
			if(i == 1 && layout.getChildAt(1) != null){
				layout.getChildAt(1).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(mListener != null){
							mListener.onClif(bean);
						}
					}
				});
			}
		}
	}

	public void setClassifyData(List<ClassifyBean> mClassifyData) {
		this.mClassifyData = mClassifyData;
	}
}
