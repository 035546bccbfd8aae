package com.ellaza.bz.app.widget.mixroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情顶部的图片/视频轮播（手动翻页），底部圆点指示当前页。
 * 数据由 updateData 给出，每次更新重建 MixRollAdapter（它在构造时为每一项建好页面）。
 */
public class MixRollView extends RelativeLayout {

	/** checkStatus：0 页面回到前台，1 页面进入后台 */
	public static final int STATUS_RESUME = 0;
	public static final int STATUS_PAUSE = 1;

	public interface OnItemClickLisener {
		void onItemClick(int position);

		void onItemClick(SuperVideoPlayer view);

		void onPlayFinish();
	}

	private ViewPager mViewPager;
	private LinearLayout mDotLayout;
	private MixRollAdapter mAdapter;
	private final List<MixBean> mData = new ArrayList<MixBean>();
	private OnItemClickLisener mOnItemClickLisener;

	public MixRollView(Context context) {
		super(context);
		init(context);
	}

	public MixRollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mViewPager = new ViewPager(context);
		mViewPager.setId(View.generateViewId());
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mDotLayout = new LinearLayout(context);
		mDotLayout.setOrientation(LinearLayout.HORIZONTAL);
		mDotLayout.setGravity(Gravity.CENTER);
		LayoutParams dotLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dotLp.addRule(ALIGN_PARENT_BOTTOM);
		dotLp.bottomMargin = dp(8);
		addView(mDotLayout, dotLp);

		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (mAdapter != null) {
					mAdapter.setCurrentIdex(position);
				}
				updateDots(position);
			}
		});
	}

	/**
	 * 更新数据，回到第一页
	 */
	public void updateData(List<MixBean> data) {
		mData.clear();
		if (data != null) {
			mData.addAll(data);
		}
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
		if (status == STATUS_PAUSE) {
			mAdapter.checkForPause();
		} else {
			mAdapter.checkForPlay();
		}
	}

	public void setOnItemClickLisener(OnItemClickLisener listener) {
		this.mOnItemClickLisener = listener;
	}

	public OnItemClickLisener getOnItemClickLisener() {
		return mOnItemClickLisener;
	}

	private void buildDots() {
		mDotLayout.removeAllViews();
		if (mData.size() <= 1) {
			return;
		}
		int size = dp(6);
		for (int i = 0; i < mData.size(); i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.leftMargin = lp.rightMargin = dp(3);
			mDotLayout.addView(dot, lp);
		}
		updateDots(mViewPager.getCurrentItem());
	}

	private void updateDots(int position) {
		for (int i = 0; i < mDotLayout.getChildCount(); i++) {
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			d.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
			mDotLayout.getChildAt(i).setBackground(d);
		}
	}

	private int dp(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}
}
