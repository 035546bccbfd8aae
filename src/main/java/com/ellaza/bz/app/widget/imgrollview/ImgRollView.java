package com.ellaza.bz.app.Widget.imgrollview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.widget.imgrollview.ImgRollAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager 自动翻页，底部圆点指示当前页，点击图片回调 onItemClick(下标)。
 * type 0 为广告轮播；type 1 为商品详情顶部，右下角显示"当前/总数"，并有"视频""图片"两个切换按钮
 * （没有视频时调用 hideViewVideo 隐藏按钮）。
 * updateData 接受图片地址列表（List&lt;String&gt;）或 FocusAdBean 列表（取 getImg()）。
 */
public class ImgRollView extends RelativeLayout {

	private static final long ROLL_DELAY = 4000;

	public interface OnItemClickLisener {
		void onItemClick(int position);

		/** 点了"图片"按钮 */
		default void onImgBtn() {
		}

		/** 点了"视频"按钮 */
		default void onVideoBtn() {
		}

		/** 要开始播放视频 */
		default void onStartVideo() {
		}
	}

	private int type = 0;
	private ViewPager mViewPager;
	private LinearLayout mDotLayout;
	private TextView mPageNumTxt;
	private LinearLayout mBtnLayout;
	private TextView mVideoBtn;
	private TextView mImgBtn;
	private ImgRollAdapter mAdapter;
	private final List<String> mUrls = new ArrayList<String>();
	private OnItemClickLisener mOnItemClickLisener;
	private boolean isAutoRoll = true;
	private boolean isTouching = false;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final Runnable mRollTask = new Runnable() {
		@Override
		public void run() {
			if (isAutoRoll && !isTouching && mUrls.size() > 1) {
				int next = (mViewPager.getCurrentItem() + 1) % mUrls.size();
				mViewPager.setCurrentItem(next, next != 0);
			}
			scheduleRoll();
		}
	};

	public ImgRollView(Context context) {
		this(context, 0);
	}

	public ImgRollView(Context context, int type) {
		super(context);
		this.type = type;
		init(context);
	}

	public ImgRollView(Context context, AttributeSet attrs) {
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

		mAdapter = new ImgRollAdapter(this, context, mUrls);
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator(position);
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

		if (type == 1) {
			// 商品详情：页码 + 视频/图片切换
			mDotLayout.setVisibility(View.GONE);
			mPageNumTxt = new TextView(context);
			mPageNumTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			mPageNumTxt.setTextColor(Color.WHITE);
			mPageNumTxt.setPadding(dp(8), dp(2), dp(8), dp(2));
			mPageNumTxt.setBackground(round(Color.parseColor("#66000000")));
			LayoutParams numLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			numLp.addRule(ALIGN_PARENT_BOTTOM);
			numLp.addRule(ALIGN_PARENT_RIGHT);
			numLp.bottomMargin = dp(10);
			numLp.rightMargin = dp(10);
			addView(mPageNumTxt, numLp);

			mBtnLayout = new LinearLayout(context);
			mBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
			mVideoBtn = newButton(context, "视频");
			mImgBtn = newButton(context, "图片");
			LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			blp.leftMargin = blp.rightMargin = dp(6);
			mBtnLayout.addView(mVideoBtn, blp);
			mBtnLayout.addView(mImgBtn, new LinearLayout.LayoutParams(blp));
			LayoutParams btnLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			btnLp.addRule(ALIGN_PARENT_BOTTOM);
			btnLp.addRule(CENTER_HORIZONTAL);
			btnLp.bottomMargin = dp(10);
			addView(mBtnLayout, btnLp);
			mVideoBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectBtn(true);
					if (mOnItemClickLisener != null) {
						mOnItemClickLisener.onVideoBtn();
						mOnItemClickLisener.onStartVideo();
					}
				}
			});
			mImgBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectBtn(false);
					if (mOnItemClickLisener != null) {
						mOnItemClickLisener.onImgBtn();
					}
				}
			});
			selectBtn(false);
		}
	}

	private TextView newButton(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tv.setPadding(dp(12), dp(3), dp(12), dp(3));
		return tv;
	}

	private void selectBtn(boolean video) {
		mVideoBtn.setTextColor(video ? Color.WHITE : Color.parseColor("#333333"));
		mVideoBtn.setBackground(round(video ? Color.parseColor("#FF5000") : Color.parseColor("#CCFFFFFF")));
		mImgBtn.setTextColor(!video ? Color.WHITE : Color.parseColor("#333333"));
		mImgBtn.setBackground(round(!video ? Color.parseColor("#FF5000") : Color.parseColor("#CCFFFFFF")));
	}

	private GradientDrawable round(int color) {
		GradientDrawable d = new GradientDrawable();
		d.setCornerRadius(dp(12));
		d.setColor(color);
		return d;
	}

	/**
	 * 更新图片并回到第一页。data 为图片地址（String）或 FocusAdBean。
	 */
	public void updateData(List<?> data) {
		mUrls.clear();
		if (data != null) {
			for (Object o : data) {
				if (o instanceof FocusAdBean) {
					mUrls.add(((FocusAdBean) o).getImg());
				} else if (o != null) {
					mUrls.add(o.toString());
				}
			}
		}
		mAdapter.notifyDataSetChanged();
		mViewPager.setCurrentItem(0, false);
		buildDots();
		updateIndicator(0);
		scheduleRoll();
	}

	/** 没有视频：隐藏视频/图片切换按钮 */
	public void hideViewVideo() {
		if (mBtnLayout != null) {
			mBtnLayout.setVisibility(View.GONE);
		}
	}

	/** 轮播被隐藏：停止自动翻页 */
	public void viewIsInvisible() {
		isAutoRoll = false;
		mHandler.removeCallbacks(mRollTask);
	}

	public int getCurrentItem() {
		return mViewPager.getCurrentItem();
	}

	public void setOnItemClickLisener(OnItemClickLisener listener) {
		this.mOnItemClickLisener = listener;
	}

	public OnItemClickLisener getOnItemClickLisener() {
		return mOnItemClickLisener;
	}

	private void scheduleRoll() {
		mHandler.removeCallbacks(mRollTask);
		// 商品详情（type 1）不自动翻页
		if (type == 0 && isAutoRoll && mUrls.size() > 1 && getWindowToken() != null) {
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
		if (mUrls.size() <= 1) {
			return;
		}
		int size = dp(6);
		for (int i = 0; i < mUrls.size(); i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.leftMargin = lp.rightMargin = dp(3);
			mDotLayout.addView(dot, lp);
		}
	}

	private void updateIndicator(int position) {
		for (int i = 0; i < mDotLayout.getChildCount(); i++) {
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			d.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
			mDotLayout.getChildAt(i).setBackground(d);
		}
		if (mPageNumTxt != null) {
			mPageNumTxt.setVisibility(mUrls.isEmpty() ? View.GONE : View.VISIBLE);
			mPageNumTxt.setText((position + 1) + "/" + mUrls.size());
		}
	}

	private int dp(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}
}
