/*
 * Manual image and video carousel. updateData copies the caller's list into mData, builds a new
 * MixRollAdapter over it and returns to page 0. Page changes go to the adapter through
 * setCurrentIdex and then to the dots. checkStatus passes host pause and resume to the adapter's
 * checkForPause and checkForPlay, and does nothing until updateData has created an adapter.
 */
package com.ellaza.bz.app.widget.mixroll;

import android.content.Context;
import android.util.AttributeSet;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.ellaza.bz.app.widget.imgrollview.BaseRollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情顶部的图片/视频轮播（手动翻页），底部圆点指示当前页。
 * 数据由 updateData 给出，每次更新重建 MixRollAdapter（它在构造时为每一项建好页面）。
 */
public class MixRollView extends BaseRollView<MixRollView.OnItemClickLisener> {

	/** checkStatus：0 页面回到前台，1 页面进入后台 */
	public static final int STATUS_RESUME = 0;
	/**
	 * checkStatus treats any value other than STATUS_PAUSE as resume.
	 */
	public static final int STATUS_PAUSE = 1;

	public interface OnItemClickLisener {
		void onItemClick(int position);

		void onItemClick(SuperVideoPlayer view);

		void onPlayFinish();
	}

	private MixRollAdapter mAdapter;
	/**
	 * Holds copies of the caller's entries, so later changes to the caller's list do not reach the
	 * adapter.
	 */
	private final List<MixBean> mData = new ArrayList<MixBean>();

	public MixRollView(Context context) {
		super(context);
	}

	public MixRollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 更新数据，回到第一页
	 */
	public void updateData(List<MixBean> data) {
		mData.clear();
		if (data != null) {
			mData.addAll(data);
		}
		// Builds a new adapter on every update rather than notifying the old one, so all pages are
		// rebuilt each time.
		mAdapter = new MixRollAdapter(this, getContext(), mData);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(0, false);
		buildDots();
	}

	/**
	 * 页面生命周期：0 回到前台，1 进入后台
	 */
	public void checkStatus(int status) {
		if (mAdapter == null) {
			return;
		}
		// Any status other than 1, including unknown values, takes the play branch.
		if (status == STATUS_PAUSE) {
			mAdapter.checkForPause();
		} else {
			mAdapter.checkForPlay();
		}
	}

	@Override
	protected int getRealCount() {
		return mData.size();
	}

	/** 手动翻页，不自动轮播 */
	@Override
	protected boolean canRoll() {
		return false;
	}

	@Override
	protected void onPageChanged(int position) {
		if (mAdapter != null) {
			// The adapter is told first, then the dots update. The adapter step is skipped if no
			// data has been set yet.
			mAdapter.setCurrentIdex(position);
		}
		updateDots(position);
	}
}
