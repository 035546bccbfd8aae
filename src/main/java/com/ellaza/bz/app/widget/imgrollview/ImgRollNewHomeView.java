package com.ellaza.bz.app.widget.imgrollview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ellaza.bz.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页焦点图（只有图片）：自动轮播，底部圆点指示当前页，点击报告图片序号。
 */
public class ImgRollNewHomeView extends RelativeLayout {

	private static final long ROLL_DELAY = 4000;

	public interface OnItemClickLisener {
		void onItemClick(int i);
	}

	private ViewPager mViewPager;
	private LinearLayout mDotLayout;
	private final List<String> mData = new ArrayList<String>();
	private OnItemClickLisener mOnItemClickLisener;
	private boolean isTouching = false;
	private DisplayImageOptions options;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mRollTask = new Runnable() {
		@Override
		public void run() {
			if (!isTouching && mData.size() > 1) {
				int next = (mViewPager.getCurrentItem() + 1) % mData.size();
				mViewPager.setCurrentItem(next, next != 0);
			}
			scheduleRoll();
		}
	};

	private final PagerAdapter mAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(mData.get(position), iv, options);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickLisener != null) {
						mOnItemClickLisener.onItemClick(position);
					}
				}
			});
			container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	};

	public ImgRollNewHomeView(Context context) {
		super(context);
		init(context);
	}

	public ImgRollNewHomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_loading)
				.showImageOnLoading(R.drawable.image_loading).showImageOnFail(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();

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

		mViewPager.setAdapter(mAdapter);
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
	 * 更新图片地址，回到第一页
	 */
	public void updateData(List<String> data) {
		mData.clear();
		if (data != null) {
			mData.addAll(data);
		}
		mAdapter.notifyDataSetChanged();
		mViewPager.setCurrentItem(0, false);
		buildDots();
		scheduleRoll();
	}

	public void setOnItemClickLisener(OnItemClickLisener listener) {
		this.mOnItemClickLisener = listener;
	}

	private void scheduleRoll() {
		mHandler.removeCallbacks(mRollTask);
		if (mData.size() > 1 && getWindowToken() != null) {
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
