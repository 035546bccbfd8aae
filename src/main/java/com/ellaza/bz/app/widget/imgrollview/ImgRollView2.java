/*
 * Looping carousel over FocusAdBean items. updateData copies the caller's list, builds a new
 * ImgRollAdapter2 on each call, and parks the pager near the middle of the int range so it can
 * scroll either way. rollToNext always advances one page, and updateDots folds the huge page index
 * back to a real item index. mRealCount is the caller's item count; mPageCount is the list size
 * after the adapter has been built.
 */
package com.ellaza.bz.app.Widget.imgrollview;

import android.content.Context;
import android.util.AttributeSet;

import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.widget.imgrollview.BaseRollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页圆角图片轮播（ImgRollAdapter2）：可以无限左右滑动，自动翻页，底部圆点指示当前图片，
 * 点击回调 onItemClick(下标)。两张图时适配器把列表复制成四张，下标 2、3 对应 0、1。
 */
public class ImgRollView2 extends BaseRollView<ImgRollView2.OnItemClickLisener> {

	public interface OnItemClickLisener {
		void onItemClick(int position);

		default void onImgBtn() {
		}

		default void onVideoBtn() {
		}

		default void onStartVideo() {
		}
	}

	private int type = 0;
	private ImgRollAdapter2 mAdapter;
	private int mRealCount = 0;
	private int mPageCount = 0;

	public ImgRollView2(Context context) {
		this(context, 0);
	}

	public ImgRollView2(Context context, int type) {
		super(context);
		this.type = type;
	}

	public ImgRollView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 更新图片，回到第一张。传入的列表不被修改。
	 */
	public void updateData(List<FocusAdBean> data) {
		List<FocusAdBean> copy = new ArrayList<FocusAdBean>();
		if (data != null) {
			copy.addAll(data);
		}
		// Read before the adapter is built, because the adapter may grow copy.
		mRealCount = copy.size();
		// 适配器在两张图时会把列表扩成四张
		mAdapter = new ImgRollAdapter2(this, getContext(), copy, type);
		// Read after construction so it includes pages the adapter added, for example 4 for two
		// images.
		mPageCount = copy.size();
		mViewPager.setAdapter(mAdapter);
		// With zero or one item the pager stays at page 0 and does not loop.
		if (mRealCount > 1) {
			// 从中间开始，左右都能滑；起点是 mPageCount 的整数倍，对应第一张
			int start = (Integer.MAX_VALUE / 2) / mPageCount * mPageCount;
			mViewPager.setCurrentItem(start, false);
		}
		buildDots();
		scheduleRoll();
	}

	@Override
	protected int getRealCount() {
		return mRealCount;
	}

	@Override
	protected void rollToNext() {
		mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
	}

	@Override
	protected void updateDots(int position) {
		// Skips when there are no pages, such as before updateData or after empty data; this also
		// avoids a modulo by zero.
		if (mPageCount == 0) {
			return;
		}
		// Example with 4 pages for two images: position 1073741823 gives 3 % 4 = 3, then 3 % 2 =
		// 1, the second dot. Math.max keeps the second modulus non-zero.
		super.updateDots((position % mPageCount) % Math.max(mRealCount, 1));
	}
}
