/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each page object is the view itself, and
 * the views are added to or removed from the container as the pager asks.
 */
package com.ellaza.bz.app.UI.Launcher.Adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 *  ViewPager 适配器
 */
public class SildAdapter extends PagerAdapter{
	private List<View> mData;
	public SildAdapter(List<View> mData){
		this.mData = mData;
	}
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because `instantiateItem` returns the page view itself.
		return view == object;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mData.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inserts at index 0 of the container and returns the same view as the page key.
		container.addView(mData.get(position), 0);
		return mData.get(position);
	}

}
