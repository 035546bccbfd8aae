package com.ellaza.bz.app.widget.imgrollview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ellaza.bz.app.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页焦点图：图片和视频混排（type 5 为视频），自动轮播，底部圆点指示当前页。
 * 视频播放时 SuperPlayer 通过 setAutoRoll(false) 停止轮播，结束或暂停后恢复。
 */
public class ImgRollMixHomeView extends RelativeLayout {

	private static final long ROLL_DELAY = 4000;

	public interface OnItemClickLisener {
		void onItemClick(int i);
	}

	private ViewPager mViewPager;
	private LinearLayout mDotLayout;
	private ImgRollMixHomeAdapter mAdapter;
	private final List<AdBean> mData = new ArrayList<AdBean>();
	private OnItemClickLisener mOnItemClickLisener;
	private boolean isAutoRoll = true;
	private boolean isTouching = false;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mRollTask = new Runnable() {
		@Override
		public void run() {
			if (isAutoRoll && !isTouching && mData.size() > 1) {
				int next = (mViewPager.getCurrentItem() + 1) % mData.size();
				mViewPager.setCurrentItem(next, next != 0);
			}
			scheduleRoll();
		}
	};

	public ImgRollMixHomeView(Context context) {
		super(context);
		init(context);
	}

	public ImgRollMixHomeView(Context context, AttributeSet attrs) {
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

		mAdapter = new ImgRollMixHomeAdapter(this, context, mData);
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mAdapter.setCurrentIdex(position);
				updateDots(position);
			}
		});
		mViewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
					isTouching = true;
				} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					isTouching = false;
				}
				return false;
			}
		});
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
		mViewPager.setCurrentItem(0, false);
		if (!mData.isEmpty()) {
			mAdapter.setCurrentIdex(0);
		}
		buildDots();
		scheduleRoll();
	}

	public void setAutoRoll(boolean autoRoll) {
		this.isAutoRoll = autoRoll;
		scheduleRoll();
	}

	/**
	 * 关闭当前页正在播放的视频并恢复轮播
	 */
	public void closeVideo() {
		int current = mViewPager.getCurrentItem();
		if (current < mData.size() && mData.get(current).getType() == 5) {
			mAdapter.closeVideoPlay();
		} else {
			setAutoRoll(true);
		}
	}

	public void setOnItemClickLisener(OnItemClickLisener listener) {
		this.mOnItemClickLisener = listener;
	}

	public OnItemClickLisener getOnItemClickLisener() {
		return mOnItemClickLisener;
	}

	private void scheduleRoll() {
		mHandler.removeCallbacks(mRollTask);
		if (isAutoRoll && mData.size() > 1 && getWindowToken() != null) {
			mHandler.postDelayed(mRollTask, ROLL_DELAY);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		scheduleRoll();
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeCallbacks(mRollTask);
		super.onDetachedFromWindow();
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
