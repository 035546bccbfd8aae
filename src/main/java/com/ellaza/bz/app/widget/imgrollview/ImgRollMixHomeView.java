/*
 * Banner whose pages come from ImgRollMixHomeAdapter, which is handed the same AdBean list that
 * updateData refills in place. Each page change is reported to the adapter through setCurrentIdex
 * as well as to the dots. setAutoRoll and closeVideo switch the base class's roll timer.
 */
package com.ellaza.bz.app.widget.imgrollview;

import android.content.Context;
import android.util.AttributeSet;

import com.ellaza.bz.app.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页焦点图：图片和视频混排（type 5 为视频），自动轮播，底部圆点指示当前页。
 * 视频播放时 SuperPlayer 通过 setAutoRoll(false) 停止轮播，结束或暂停后恢复。
 */
public class ImgRollMixHomeView extends BaseRollView<ImgRollMixHomeView.OnItemClickLisener> {

	public interface OnItemClickLisener {
		void onItemClick(int i);
	}

	private ImgRollMixHomeAdapter mAdapter;
	/**
	 * The adapter holds this same list instance, so it is only ever cleared and refilled, never
	 * replaced.
	 */
	private final List<AdBean> mData = new ArrayList<AdBean>();

	public ImgRollMixHomeView(Context context) {
		super(context);
		init(context);
	}

	public ImgRollMixHomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mAdapter = new ImgRollMixHomeAdapter(this, context, mData);
		mViewPager.setAdapter(mAdapter);
	}

	/**
	 * 更新数据，回到第一页
	 */
	public void updateData(List<AdBean> data) {
		mData.clear();
		if (data != null) {
			mData.addAll(data);
		}
		mAdapter.notifyDataSetChanged();
		// Goes back to page 0 without animation; the adapter is told the current index only when
		// there is at least one page.
		mViewPager.setCurrentItem(0, false);
		if (!mData.isEmpty()) {
			mAdapter.setCurrentIdex(0);
		}
		buildDots();
		scheduleRoll();
	}

	public void setAutoRoll(boolean autoRoll) {
		setRolling(autoRoll);
	}

	/**
	 * 关闭当前页正在播放的视频并恢复轮播
	 */
	public void closeVideo() {
		int current = mViewPager.getCurrentItem();
		// If the current page's item has type 5, the adapter closes its video; otherwise autoroll
		// is simply turned back on.
		if (current < mData.size() && mData.get(current).getType() == 5) {
			mAdapter.closeVideoPlay();
		} else {
			setAutoRoll(true);
		}
	}

	@Override
	protected int getRealCount() {
		return mData.size();
	}

	@Override
	protected void onPageChanged(int position) {
		mAdapter.setCurrentIdex(position);
		updateDots(position);
	}
}
