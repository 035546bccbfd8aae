/*
 * Shared base for auto-rolling banners: a full-size ViewPager with a row of dots pinned over its
 * bottom edge. A main-thread Handler runs mRollTask every ROLL_DELAY while canRoll() holds and the
 * view is attached. The task skips advancing while a finger is on the pager but still reschedules
 * itself. Page changes reach updateDots through onPageChanged. Subclasses supply the page count
 * and call buildDots and scheduleRoll after changing data.
 */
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

import com.ellaza.bz.app.Util.ScreenUtil;

/**
 * 轮播控件的公共部分：铺满的 ViewPager（第 0 个子 view），底部圆点指示当前页，
 * 每 4 秒自动翻到下一页（手指按着时不翻，离开窗口时停止）。
 * 子类给出实际页数 getRealCount()，并在翻页时 onPageChanged 里做自己的事（默认只更新圆点）。
 * L 是子类自己的点击回调接口（OnItemClickLisener）。
 */
public abstract class BaseRollView<L> extends RelativeLayout {

	/**
	 * Delay between automatic page turns, in milliseconds.
	 */
	private static final long ROLL_DELAY = 4000;

	protected ViewPager mViewPager;
	protected LinearLayout mDotLayout;
	private L mOnItemClickLisener;
	private boolean isAutoRoll = true;
	/**
	 * Set from the pager's touch listener; a roll tick that fires while it is true only
	 * reschedules.
	 */
	private boolean isTouching = false;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Re-posting itself keeps the loop going; scheduleRoll removes any pending copy first, so only
	 * one is queued.
	 */
	private final Runnable mRollTask = new Runnable() {
		@Override
		public void run() {
			if (canRoll() && !isTouching) {
				rollToNext();
			}
			scheduleRoll();
		}
	};

	public BaseRollView(Context context) {
		super(context);
		init(context);
	}

	public BaseRollView(Context context, AttributeSet attrs) {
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
				onPageChanged(position);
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
				// Returning false only observes the touch; the pager still handles the swipe
				// itself.
				return false;
			}
		});
	}

	public void setOnItemClickLisener(L listener) {
		this.mOnItemClickLisener = listener;
	}

	public L getOnItemClickLisener() {
		return mOnItemClickLisener;
	}

	/** 实际的页数（也是圆点的个数） */
	protected abstract int getRealCount();

	/** 翻到了 position 页 */
	protected void onPageChanged(int position) {
		updateDots(position);
	}

	/** 是否自动翻页 */
	protected boolean canRoll() {
		// Zero or one page never rolls.
		return isAutoRoll && getRealCount() > 1;
	}

	/** 自动翻到下一页，最后一页之后直接回到第一页 */
	protected void rollToNext() {
		// Wraps with modulo: with 3 pages, page 2 goes to (2 + 1) % 3 = 0, and that jump back to
		// the first page is made without animation.
		int next = (mViewPager.getCurrentItem() + 1) % getRealCount();
		mViewPager.setCurrentItem(next, next != 0);
	}

	/** 打开/关闭自动翻页 */
	protected void setRolling(boolean autoRoll) {
		this.isAutoRoll = autoRoll;
		scheduleRoll();
	}

	protected void scheduleRoll() {
		mHandler.removeCallbacks(mRollTask);
		// Nothing is posted without a window token; onAttachedToWindow calls this again once
		// attached.
		if (canRoll() && getWindowToken() != null) {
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
		// Pending ticks are removed on detach, so the loop stops until the view is attached again.
		mHandler.removeCallbacks(mRollTask);
		super.onDetachedFromWindow();
	}

	/** 按实际页数重建圆点（只有一页时不显示），并标出当前页 */
	protected void buildDots() {
		mDotLayout.removeAllViews();
		int count = getRealCount();
		// The old dots are cleared first, so dropping to one page also removes any dots left from
		// before.
		if (count <= 1) {
			return;
		}
		int size = dp(6);
		for (int i = 0; i < count; i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.leftMargin = lp.rightMargin = dp(3);
			mDotLayout.addView(dot, lp);
		}
		updateDots(mViewPager.getCurrentItem());
	}

	protected void updateDots(int position) {
		for (int i = 0; i < mDotLayout.getChildCount(); i++) {
			// Each dot gets a new oval: the current page's dot is opaque white and the rest
			// half-transparent white.
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			d.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
			mDotLayout.getChildAt(i).setBackground(d);
		}
	}

	protected int dp(int dp) {
		return ScreenUtil.dip2px(getContext(), dp);
	}
}
