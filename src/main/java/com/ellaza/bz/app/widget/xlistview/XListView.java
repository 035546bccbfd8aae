/*
 * ListView with pull-to-refresh and load-more driven by onTouchEvent. Dragging down at the top
 * grows the header content's height, and dragging up at the bottom grows the footer content's
 * bottom padding. On release, each part either starts onRefresh or onLoadMore past its threshold,
 * or animates back with mScroller; computeScroll writes the animated values into whichever part
 * mScrollBack names. Load-more also starts from a footer tap or when scrolling settles on the last
 * row. mPullRefreshing and mPullLoading block repeated starts until the caller ends them.
 */
package com.ellaza.bz.app.Widget.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 头部（下拉刷新）在构造时作为第一个 header 加入，所以列表行的 position 比数据下标大 1；
 * 底部（加载更多 + "到底了"提示）在第一次 setAdapter 时作为最后一个 footer 加入。
 * 刷新、加载的结束由调用方通过 stopRefresh / stopLoadMore / updateBack 告知。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 下拉刷新、加载更多的回调 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** 滚动回调；列表头部或底部被拉动时另外回调 onXScrolling */
	public interface OnXScrollListener extends AbsListView.OnScrollListener {
		void onXScrolling(View view);
	}

	// 头部状态
	private static final int HEADER_NORMAL = XRefreshHeader.STATE_NORMAL;
	private static final int HEADER_READY = XRefreshHeader.STATE_READY;
	private static final int HEADER_REFRESHING = XRefreshHeader.STATE_REFRESHING;
	// 底部状态
	private static final int FOOTER_NORMAL = 0;
	private static final int FOOTER_READY = 1;
	private static final int FOOTER_LOADING = 2;

	/**
	 * Tells computeScroll which part the running mScroller animation belongs to.
	 */
	private static final int SCROLLBACK_HEADER = 0;
	private static final int SCROLLBACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	/**
	 * Footer pull, beyond its base padding, needed for a release to load more; it is converted
	 * with dp() where used, giving 150px at density 3.
	 */
	private static final int PULL_LOAD_MORE_DELTA = 50; // dp
	/**
	 * Example: a 90px finger move changes the header or footer by 50px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no tracked gesture; onTouchEvent seeds it from the first event it sees.
	 */
	private float mLastY = -1;
	private Scroller mScroller;
	private OnScrollListener mScrollListener;
	private IXListViewListener mListViewListener;

	// 头部
	private LinearLayout mHeaderView;
	private XRefreshHeader mHeaderBar;
	private int mHeaderViewHeight;
	/**
	 * Cached so setHeaderState only calls into the bar when the state actually changes.
	 */
	private int mHeaderState = HEADER_NORMAL;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	// 底部
	private LinearLayout mFooterView;
	private LinearLayout mFooterContent;
	private TextView mFooterHintView;
	private ProgressBar mFooterProgress;
	private TextView mBottomHintView;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	/**
	 * Set by the first setAdapter so the footer is added only once.
	 */
	private boolean mIsFooterReady = false;
	private boolean mBottomVisible = false;

	/**
	 * Total rows including header and footer, as reported by onScroll, compared with
	 * getLastVisiblePosition to detect the bottom.
	 */
	private int mTotalItemCount;
	private int mScrollBack;
	/**
	 * Stays -1 until setxListViewItemNum is called; only 0 hides the end hint.
	 */
	private int mItemNum = -1;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		super.setOnScrollListener(this);

		// 头部
		mHeaderView = new LinearLayout(context);
		mHeaderView.setOrientation(LinearLayout.VERTICAL);
		mHeaderView.setGravity(Gravity.BOTTOM);
		mHeaderBar = new XRefreshHeader(context);
		int pad = dp(10);
		mHeaderBar.content.setPadding(pad, pad, pad, pad);
		mHeaderBar.progress.setVisibility(View.INVISIBLE);
		mHeaderBar.hint.setGravity(Gravity.CENTER);
		mHeaderBar.time.setGravity(Gravity.CENTER);
		// 头部内容的高度即下拉露出的高度；ListView 把高度为 0 的行当作自然高度，所以改的是内容的高度
		mHeaderView.addView(mHeaderBar.content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Added as non-selectable with null data, so taps on it carry no item.
		addHeaderView(mHeaderView, null, false);
		// 头部内容的完整高度，下拉超过它才能松开刷新
		mHeaderBar.content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeaderViewHeight = mHeaderBar.content.getMeasuredHeight();
		// If measuring yields nothing, 60dp is used so the refresh threshold is never 0.
		if (mHeaderViewHeight <= 0) {
			mHeaderViewHeight = dp(60);
		}

		// 底部
		mFooterView = new LinearLayout(context);
		mFooterView.setOrientation(LinearLayout.VERTICAL);
		mFooterContent = new LinearLayout(context);
		mFooterContent.setOrientation(LinearLayout.HORIZONTAL);
		mFooterContent.setGravity(Gravity.CENTER);
		// This 10dp padding is the base that getFooterBottomMargin callers subtract and
		// setFooterBottomMargin adds back.
		mFooterContent.setPadding(pad, pad, pad, pad);
		mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mFooterProgress.setVisibility(View.GONE);
		mFooterContent.addView(mFooterProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
		mFooterHintView = newText(context, 14, Color.parseColor("#666666"));
		mFooterHintView.setText("查看更多");
		LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		flp.leftMargin = dp(6);
		mFooterContent.addView(mFooterHintView, flp);
		// The footer content stays hidden until setPullLoadEnable(true).
		mFooterContent.setVisibility(View.GONE);
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap goes through the same checks as a drag, so it does nothing while loading,
				// while refreshing or when load-more is disabled.
				startLoadMore();
			}
		});
		mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mBottomHintView = newText(context, 13, Color.parseColor("#999999"));
		mBottomHintView.setText("哎呀，到底了~");
		mBottomHintView.setGravity(Gravity.CENTER);
		mBottomHintView.setPadding(pad, pad, pad, pad);
		mBottomHintView.setVisibility(View.GONE);
		mFooterView.addView(mBottomHintView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private TextView newText(Context context, int sp, int color) {
		TextView tv = XRefreshHeader.newText(context, sp, color);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	private int dp(int dp) {
		return XRefreshHeader.dp(this, dp);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次，且放在所有调用方 footer 之后
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	/** 开启或关闭下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE, not GONE, so the header keeps taking whatever height it currently has.
		mHeaderBar.content.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/** 开启或关闭上拉加载更多 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Both branches drop a running load; enabling also resets the footer text and hides the
		// end hint.
		if (!enable) {
			mPullLoading = false;
			mFooterContent.setVisibility(View.GONE);
		} else {
			mPullLoading = false;
			setFooterState(FOOTER_NORMAL);
			mFooterContent.setVisibility(View.VISIBLE);
			mBottomHintView.setVisibility(View.GONE);
		}
	}

	public boolean isPullLoadEnable() {
		return mEnablePullLoad;
	}

	/** 第一次进入界面：头部直接显示为"正在加载"，不回调 onRefresh（调用方自己请求数据） */
	public void fisrtRefresh() {
		if (!mEnablePullRefresh) {
			return;
		}
		mPullRefreshing = true;
		setHeaderState(HEADER_REFRESHING);
		setHeaderVisibleHeight(mHeaderViewHeight);
		// Scrolls to the header so the loading bar is in view.
		setSelection(0);
	}

	/** 第一次加载结束：收起头部 */
	public void updateBack() {
		mPullRefreshing = false;
		setHeaderState(HEADER_NORMAL);
		// Cancels any running scroll-back so it cannot overwrite the height set next.
		mScroller.forceFinished(true);
		setHeaderVisibleHeight(0);
	}

	/** 下拉刷新结束 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			updateBack();
		}
	}

	/** 加载更多结束 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(FOOTER_NORMAL);
		}
	}

	/** 头部显示的最后刷新时间 */
	public void setRefreshTime(String time) {
		mHeaderBar.setRefreshTime(time);
	}

	/** 数据已全部加载时显示底部"到底了"提示（并收起加载更多）；false 时隐藏提示 */
	public void BottomVisible(boolean visible) {
		mBottomVisible = visible;
		if (visible) {
			// Showing the end hint also turns load-more off until setPullLoadEnable(true) is
			// called again.
			mEnablePullLoad = false;
			mFooterContent.setVisibility(View.GONE);
		}
		updateBottomHint();
	}

	/** 只切换底部"到底了"提示，不动加载更多 */
	public void BottomVisible22(boolean visible) {
		mBottomVisible = visible;
		updateBottomHint();
	}

	/** 底部"到底了"提示的文字 */
	public void setBottomHintText(String text) {
		mBottomHintView.setText(text);
	}

	/** 当前真实显示的行数；为 0 时不显示"到底了" */
	public void setxListViewItemNum(int num) {
		mItemNum = num;
		updateBottomHint();
	}

	public int getxListViewItemNum() {
		return mItemNum;
	}

	private void updateBottomHint() {
		// The hint shows only when requested and the item count is not exactly 0; the initial -1
		// allows it.
		boolean show = mBottomVisible && mItemNum != 0;
		mBottomHintView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	// ------------------------------------------------------------------ 头部、底部状态

	private void setHeaderState(int state) {
		if (state == mHeaderState) {
			return;
		}
		mHeaderBar.setState(state);
		mHeaderState = state;
	}

	private void setFooterState(int state) {
		if (state == FOOTER_LOADING) {
			mFooterProgress.setVisibility(View.VISIBLE);
			mFooterHintView.setText("正在加载...");
		} else if (state == FOOTER_READY) {
			mFooterProgress.setVisibility(View.GONE);
			mFooterHintView.setText("松开载入更多");
		} else {
			mFooterProgress.setVisibility(View.GONE);
			mFooterHintView.setText("查看更多");
		}
	}

	private int getHeaderVisibleHeight() {
		return mHeaderBar.content.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		XRefreshHeader.setHeight(mHeaderBar.content, height);
	}

	private int getFooterBottomMargin() {
		// The footer pull is stored as extra bottom padding on the footer content, so this value
		// includes the 10dp base.
		return mFooterContent.getPaddingBottom();
	}

	private void setFooterBottomMargin(int margin) {
		// Negative pulls are clamped to 0, which leaves only the base padding.
		if (margin < 0) {
			margin = 0;
		}
		int pad = dp(10);
		mFooterContent.setPadding(pad, pad, pad, pad + margin);
	}

	private void invokeOnScrolling() {
		// Only a listener that implements OnXScrollListener receives onXScrolling.
		if (mScrollListener instanceof OnXScrollListener) {
			((OnXScrollListener) mScrollListener).onXScrolling(this);
		}
	}

	private void updateHeaderHeight(float delta) {
		// Applies the delta to the header height. The ready/normal state only switches while no
		// refresh is running, so a refreshing header keeps its text when dragged.
		setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			if (getHeaderVisibleHeight() > mHeaderViewHeight) {
				setHeaderState(HEADER_READY);
			} else {
				setHeaderState(HEADER_NORMAL);
			}
		}
		// Keeps the list pinned to the header while it is stretched.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = getHeaderVisibleHeight();
		if (height == 0) {
			return;
		}
		// While refreshing, a header at or below its full height stays where it is.
		if (mPullRefreshing && height <= mHeaderViewHeight) {
			return;
		}
		int finalHeight = 0;
		// Example: refreshing at height 300 with full height 180 animates from 300 by -120 to 180;
		// when not refreshing, the header animates to 0.
		if (mPullRefreshing && height > mHeaderViewHeight) {
			finalHeight = mHeaderViewHeight;
		}
		mScrollBack = SCROLLBACK_HEADER;
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// Current pull beyond the 10dp base, plus the delta. At density 3, padding 60 gives 60 -
		// 30 = 30, and a delta of 20 makes 50.
		int height = getFooterBottomMargin() - dp(10) + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			if (height > dp(PULL_LOAD_MORE_DELTA)) {
				setFooterState(FOOTER_READY);
			} else {
				setFooterState(FOOTER_NORMAL);
			}
		}
		setFooterBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = getFooterBottomMargin() - dp(10);
		if (bottomMargin > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			// Animates the extra padding back to 0; computeScroll applies each step through
			// setFooterBottomMargin.
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		setFooterState(FOOTER_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private void startRefresh() {
		mPullRefreshing = true;
		setHeaderState(HEADER_REFRESHING);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Seeds the last Y when the first event seen is not ACTION_DOWN, so the first move does
		// not jump.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// The header takes priority when both could apply: at the top with pull refresh
				// on, and either already open or moving down.
				if (getFirstVisiblePosition() == 0 && mEnablePullRefresh
						&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
					// 在顶部继续下拉：拉出头部
					updateHeaderHeight(deltaY / OFFSET_RADIO);
					invokeOnScrolling();
				} else if (getLastVisiblePosition() == mTotalItemCount - 1 && mEnablePullLoad
						&& (getFooterBottomMargin() > dp(10) || deltaY < 0)) {
					// 在底部继续上拉：拉出底部
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				}
				break;
			default:
				mLastY = -1;
				// startRefresh runs before resetHeaderHeight, so the reset sees mPullRefreshing
				// and settles at full height instead of 0.
				if (getFirstVisiblePosition() == 0) {
					if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderViewHeight) {
						startRefresh();
					}
					resetHeaderHeight();
				}
				if (getLastVisiblePosition() == mTotalItemCount - 1) {
					// Loading starts when the pull went past 50dp; the footer then springs back
					// either way.
					if (mEnablePullLoad && getFooterBottomMargin() - dp(10) > dp(PULL_LOAD_MORE_DELTA)) {
						startLoadMore();
					}
					resetFooterHeight();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Each frame of a scroll-back writes the next value and requests another frame until the
		// Scroller finishes.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				setHeaderVisibleHeight(mScroller.getCurrY());
			} else {
				setFooterBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
			invokeOnScrolling();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动停在最后一行时自动加载更多
		if (scrollState == SCROLL_STATE_IDLE && mEnablePullLoad && !mPullLoading
				&& getAdapter() != null && getLastVisiblePosition() == mTotalItemCount - 1
				&& mTotalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
			// The count check requires at least one row beyond the header and footer, so an empty
			// list does not trigger loading.
			startLoadMore();
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Recorded before forwarding, so the bottom checks in onTouchEvent and
		// onScrollStateChanged use the latest total.
		mTotalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
