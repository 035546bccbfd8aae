/*
 * Pages through home-screen category views that are already built, adding each to the pager
 * container when it is shown and removing it when it leaves. The views themselves are never
 * created or discarded here; the list passed in owns them for the adapter's lifetime.
 */
package com.ellaza.bz.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页分类的翻页：每页一个已建好的视图（分类表格）。
 */
public class CateViewPagerAdapter extends PagerAdapter {
	private Context mContext;
	/**
	 * Holds the caller's list itself, so later changes to that list change the pages, once the
	 * pager is notified.
	 */
	private List<? extends View> mViews;

	public CateViewPagerAdapter(Context context, List<? extends View> views) {
		this.mContext = context;
		this.mViews = views;
	}

	@Override
	public int getCount() {
		// A null list means zero pages rather than an exception.
		return mViews == null ? 0 : mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViews.get(position);
		// A View may have only one parent, and adding one that still has a parent throws
		// IllegalStateException, so it is detached from any old container first.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only removes the view from the container; it stays in mViews and is added again by
		// instantiateItem when the page returns.
		container.removeView((View) object);
	}
}
