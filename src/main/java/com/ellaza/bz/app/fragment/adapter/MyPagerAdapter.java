/*
 * Pages through a list of fragments that can be replaced. setPagerItems removes the current set
 * from the FragmentManager and then swaps in the new list. getItemId and getItemPosition make the
 * pager treat the new fragments as new pages. reLoad only forwards to the registered
 * OnReloadListener.
 */
package com.ellaza.bz.app.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页的 Fragment 翻页。setPagerItems 换成新的一组 Fragment（旧的从 FragmentManager 移除）。
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

	public interface OnReloadListener {
		void onReload();
	}

	private FragmentManager mFragmentManager;
	private List<Fragment> mFragments;
	private OnReloadListener mOnReloadListener;

	public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.mFragmentManager = fm;
		// A null list becomes an empty list, so getCount and getItem need no null check; a
		// non-null list is kept by reference.
		this.mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
	}

	public void setOnReloadListener(OnReloadListener listener) {
		this.mOnReloadListener = listener;
	}

	/**
	 * 让 OnReloadListener 重建全部页面
	 */
	public void reLoad() {
		if (mOnReloadListener != null) {
			mOnReloadListener.onReload();
		}
	}

	public void setPagerItems(List<Fragment> items) {
		// A null list is ignored and the current pages stay.
		if (items == null) {
			return;
		}
		if (mFragments != null && !mFragments.isEmpty()) {
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			for (Fragment f : mFragments) {
				ft.remove(f);
			}
			ft.commitAllowingStateLoss();
			// Applies the removals at once, so they are complete before notifyDataSetChanged makes
			// the pager rebuild its pages.
			mFragmentManager.executePendingTransactions();
		}
		mFragments = items;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public long getItemId(int position) {
		// 新的一组页面用新的 id，FragmentPagerAdapter 才不会复用旧的 Fragment
		return System.identityHashCode(mFragments.get(position));
	}

	@Override
	public int getItemPosition(Object object) {
		// Fragments no longer in the current list report POSITION_NONE, so the pager drops their
		// pages after notifyDataSetChanged.
		return mFragments.contains(object) ? PagerAdapter.POSITION_UNCHANGED : PagerAdapter.POSITION_NONE;
	}
}
