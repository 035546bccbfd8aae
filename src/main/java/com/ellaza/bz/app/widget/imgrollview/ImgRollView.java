/*
 * Image carousel that shows a list of image addresses as ViewPager pages through ImgRollAdapter.
 * The list lives in mUrls, which is passed to the adapter once in init; updateData refills this
 * same list and calls notifyDataSetChanged instead of building a new adapter. Page changes from
 * the base class arrive in onPageChanged, which refreshes the dots and, for type 1, the
 * "current/total" label. Type 1 also adds a video/image button pair whose clicks recolour the
 * buttons and call the listener. Only type 0 auto-rolls.
 */
package com.ellaza.bz.app.Widget.imgrollview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.widget.imgrollview.BaseRollView;
import com.ellaza.bz.app.widget.imgrollview.ImgRollAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager 自动翻页，底部圆点指示当前页，点击图片回调 onItemClick(下标)。
 * type 0 为广告轮播；type 1 为商品详情顶部，右下角显示"当前/总数"，并有"视频""图片"两个切换按钮
 * （没有视频时调用 hideViewVideo 隐藏按钮）。
 * updateData 接受图片地址列表（List&lt;String&gt;）或 FocusAdBean 列表（取 getImg()）。
 */
public class ImgRollView extends BaseRollView<ImgRollView.OnItemClickLisener> {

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

	/**
	 * 0 is the ad carousel and 1 is product detail. The AttributeSet constructor leaves it at 0,
	 * so a view inflated from XML never gets the page label or the buttons.
	 */
	private int type = 0;
	private TextView mPageNumTxt;
	private LinearLayout mBtnLayout;
	private TextView mVideoBtn;
	private TextView mImgBtn;
	private ImgRollAdapter mAdapter;
	/**
	 * Final, so the list object handed to the adapter in init stays the one that updateData clears
	 * and refills.
	 */
	private final List<String> mUrls = new ArrayList<String>();

	public ImgRollView(Context context) {
		this(context, 0);
	}

	public ImgRollView(Context context, int type) {
		super(context);
		// Assigned between super and init because init reads type to decide whether to build the
		// type-1 controls.
		this.type = type;
		init(context);
	}

	public ImgRollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mAdapter = new ImgRollAdapter(this, context, mUrls);
		mViewPager.setAdapter(mAdapter);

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
			// The second button gets its own copy of blp so the two children do not share one
			// params object.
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
					// Looked up on each click rather than captured here, so a listener set after
					// construction is still reached.
					OnItemClickLisener listener = getOnItemClickLisener();
					if (listener != null) {
						listener.onVideoBtn();
						// Every video click fires both callbacks, onVideoBtn first and then
						// onStartVideo.
						listener.onStartVideo();
					}
				}
			});
			mImgBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectBtn(false);
					OnItemClickLisener listener = getOnItemClickLisener();
					if (listener != null) {
						listener.onImgBtn();
					}
				}
			});
			// Starts with the image button highlighted.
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

	/**
	 * Highlights exactly one button: the chosen one gets white text on the accent fill and the
	 * other gets dark text on translucent white. It is only reachable in type 1, where both
	 * buttons exist.
	 */
	private void selectBtn(boolean video) {
		mVideoBtn.setTextColor(video ? Color.WHITE : Color.parseColor("#333333"));
		mVideoBtn.setBackground(round(video ? Color.parseColor("#FF5000") : Color.parseColor("#CCFFFFFF")));
		mImgBtn.setTextColor(!video ? Color.WHITE : Color.parseColor("#333333"));
		mImgBtn.setBackground(round(!video ? Color.parseColor("#FF5000") : Color.parseColor("#CCFFFFFF")));
	}

	/**
	 * Builds a new drawable on each call, so no two views share one drawable's state.
	 */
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
		// Null data clears everything. FocusAdBean items add getImg(), other non-null items add
		// toString(), and null items are skipped, so mUrls can be shorter than data.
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
		// Jumps to page 0 without animation, then rebuilds the dots and the indicator for the new
		// count before rolling is scheduled.
		mViewPager.setCurrentItem(0, false);
		buildDots();
		updateIndicator(0);
		scheduleRoll();
	}

	/** 没有视频：隐藏视频/图片切换按钮 */
	public void hideViewVideo() {
		// mBtnLayout exists only for type 1, so this does nothing for type 0.
		if (mBtnLayout != null) {
			mBtnLayout.setVisibility(View.GONE);
		}
	}

	/** 轮播被隐藏：停止自动翻页 */
	public void viewIsInvisible() {
		setRolling(false);
	}

	public int getCurrentItem() {
		return mViewPager.getCurrentItem();
	}

	@Override
	protected int getRealCount() {
		return mUrls.size();
	}

	@Override
	protected boolean canRoll() {
		// 商品详情（type 1）不自动翻页
		return type == 0 && super.canRoll();
	}

	@Override
	protected void onPageChanged(int position) {
		updateIndicator(position);
	}

	private void updateIndicator(int position) {
		updateDots(position);
		if (mPageNumTxt != null) {
			// An empty list hides the label rather than showing "1/0". For example, position 2
			// with 5 addresses shows "3/5".
			mPageNumTxt.setVisibility(mUrls.isEmpty() ? View.GONE : View.VISIBLE);
			mPageNumTxt.setText((position + 1) + "/" + mUrls.size());
		}
	}
}
