package com.ellaza.bz.app.Widget.imgrollview;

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

import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页圆角图片轮播（ImgRollAdapter2）：可以无限左右滑动，自动翻页，底部圆点指示当前图片，
 * 点击回调 onItemClick(下标)。两张图时适配器把列表复制成四张，下标 2、3 对应 0、1。
 */
public class ImgRollView2 extends RelativeLayout {

	private static final long ROLL_DELAY = 4000;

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
	private ViewPager mViewPager;
	private LinearLayout mDotLayout;
	private ImgRollAdapter2 mAdapter;
	private int mRealCount = 0;
	private int mPageCount = 0;
	private OnItemClickLisener mOnItemClickLisener;
	private boolean isAutoRoll = true;
	private boolean isTouching = false;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mRollTask = new Runnable() {
		@Override
		public void run() {
			if (isAutoRoll && !isTouching && mRealCount > 1) {
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
			}
			scheduleRoll();
		}
	};

	public ImgRollView2(Context context) {
		this(context, 0);
	}

	public ImgRollView2(Context context, int type) {
		super(context);
		this.type = type;
		init(context);
	}

	public ImgRollView2(Context context, AttributeSet attrs) {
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
	 * 更新图片，回到第一张。传入的列表不被修改。
	 */
	public void updateData(List<FocusAdBean> data) {
		List<FocusAdBean> copy = new ArrayList<FocusAdBean>();
		if (data != null) {
			copy.addAll(data);
		}
		mRealCount = copy.size();
		// 适配器在两张图时会把列表扩成四张
		mAdapter = new ImgRollAdapter2(this, getContext(), copy, type);
		mPageCount = copy.size();
		mViewPager.setAdapter(mAdapter);
		if (mRealCount > 1) {
			// 从中间开始，左右都能滑；起点是 mPageCount 的整数倍，对应第一张
			int start = (Integer.MAX_VALUE / 2) / mPageCount * mPageCount;
			mViewPager.setCurrentItem(start, false);
		}
		buildDots();
		updateDots(mViewPager.getCurrentItem());
		scheduleRoll();
	}

	public void setOnItemClickLisener(OnItemClickLisener listener) {
		this.mOnItemClickLisener = listener;
	}

	public OnItemClickLisener getOnItemClickLisener() {
		return mOnItemClickLisener;
	}

	private void scheduleRoll() {
		mHandler.removeCallbacks(mRollTask);
		if (isAutoRoll && mRealCount > 1 && getWindowToken() != null) {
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
		if (mRealCount <= 1) {
			return;
		}
		int size = dp(6);
		for (int i = 0; i < mRealCount; i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.leftMargin = lp.rightMargin = dp(3);
			mDotLayout.addView(dot, lp);
		}
	}

	private void updateDots(int position) {
		if (mPageCount == 0) {
			return;
		}
		int current = (position % mPageCount) % Math.max(mRealCount, 1);
		for (int i = 0; i < mDotLayout.getChildCount(); i++) {
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			d.setColor(i == current ? Color.WHITE : Color.parseColor("#80FFFFFF"));
			mDotLayout.getChildAt(i).setBackground(d);
		}
	}

	private int dp(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}
}
