/*
 * GridView with pull-to-refresh and load-more. Dragging down while the grid is at its top grows
 * the refresh bar inside mHeadView. Releasing past mRefreshHeight snaps the bar to that height and
 * fires onRefresh; releasing short of it collapses the bar. Load-more starts when scrolling stops
 * with the last item visible. Its text, or the end-of-list hint, is drawn in dispatchDraw inside
 * extra bottom padding that updateBottom reserves. mPullRefreshing and mPullLoading stay true
 * until the caller clears them, and a load never starts while either is set.
 */
package com.ellaza.bz.app.Widget.xlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载更多的 GridView。
 * GridView 没有 header，所以头部是一个单独的竖直 LinearLayout（getHeadView），由调用方放到表格上方；
 * 它最上面是下拉刷新的提示，addHeaderView 加入的 view 依次排在下面。
 * 表格行的 position 就是数据下标。加载更多和"到底了"的提示画在最后一行下方。
 */
public class XGridView extends GridView implements AbsListView.OnScrollListener {

	/** 下拉刷新、加载更多的回调 */
	public interface XGridViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Drag distance is divided by this, so a 90px finger move grows the bar by 50px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	private XGridViewListener mListener;
	/**
	 * The caller's scroll listener. The grid registers itself with super so it can watch
	 * scrolling, then forwards both callbacks here.
	 */
	private OnScrollListener mScrollListener;

	private LinearLayout mHeadView;
	private XRefreshHeader mRefreshBar;
	/**
	 * Bar height past which a release triggers a refresh, and the height the bar holds while
	 * refreshing.
	 */
	private int mRefreshHeight;

	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = false;
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;
	private boolean mBottomVisible = false;
	/**
	 * Stays -1 until setXGridViewItemNum is called; only 0 suppresses the end hint.
	 */
	private int mItemNum = -1;
	private String mBottomHint = "哎呀，到底了~";

	/**
	 * -1 means no tracked move; it is reset when a gesture ends so the next move starts a fresh
	 * delta.
	 */
	private float mLastY = -1;
	private Paint mHintPaint;
	private int mHintHeight;
	/**
	 * The caller's bottom padding, captured once in init after the super constructor. updateBottom
	 * adds mHintHeight on top of it.
	 */
	private int mBasePaddingBottom;

	public XGridView(Context context) {
		super(context);
		init(context);
	}

	public XGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		super.setOnScrollListener(this);
		mBasePaddingBottom = getPaddingBottom();
		mHintHeight = dp(40);
		mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mHintPaint.setColor(Color.parseColor("#999999"));
		mHintPaint.setTextAlign(Paint.Align.CENTER);
		mHintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
				getResources().getDisplayMetrics()));

		mHeadView = new LinearLayout(context);
		mHeadView.setOrientation(LinearLayout.VERTICAL);
		mHeadView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		mRefreshBar = new XRefreshHeader(context);
		mRefreshHeight = dp(60);
		// Starts at height 0, so the bar stays hidden until it is pulled or fisrtRefresh opens it.
		mHeadView.addView(mRefreshBar.content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
	}

	private int dp(int dp) {
		return XRefreshHeader.dp(this, dp);
	}

	/** 表格上方的头部（下拉刷新提示 + addHeaderView 加入的 view），调用方负责把它放进界面 */
	public View getHeadView() {
		return mHeadView;
	}

	/** 把 view 加到头部的末尾 */
	public void addHeaderView(View view) {
		// Detaches the view from any current parent first, since a view can have only one parent.
		// The caller's height is kept and the width becomes MATCH_PARENT.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int h = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
		mHeadView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
	}

	public void setXGridViewListener(XGridViewListener listener) {
		mListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			// Disabling only collapses the bar; mPullRefreshing is left as it is, so stopRefresh
			// can still end a refresh in progress.
			setRefreshViewHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Any running load is dropped, and enabling also clears the end hint.
		mPullLoading = false;
		if (enable) {
			mBottomVisible = false;
		}
		updateBottom();
	}

	/** 第一次进入：头部显示"正在加载"，不回调 onRefresh（调用方自己请求数据） */
	public void fisrtRefresh() {
		if (!mEnablePullRefresh) {
			return;
		}
		mPullRefreshing = true;
		showRefreshing();
		setRefreshViewHeight(mRefreshHeight);
	}

	/** 第一次加载结束，收起头部 */
	public void updateBack() {
		mPullRefreshing = false;
		resetRefreshView();
	}

	public void stopRefresh() {
		// The guard stops a call made when no refresh is active from collapsing a bar the user is
		// dragging.
		if (mPullRefreshing) {
			updateBack();
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			updateBottom();
		}
	}

	public void setRefreshTime(String time) {
		mRefreshBar.setRefreshTime(time);
	}

	/** 数据已全部加载时在最后一行下方显示"到底了"；false 时不显示 */
	public void BottomVisible(boolean visible) {
		mBottomVisible = visible;
		updateBottom();
	}

	public void BottomVisible22(boolean visible) {
		// Behaves exactly like BottomVisible in this class.
		BottomVisible(visible);
	}

	public void setBottomHintText(String text) {
		mBottomHint = text;
		invalidate();
	}

	/** 当前真实显示的条数；为 0 时不显示"到底了" */
	public void setXGridViewItemNum(int num) {
		mItemNum = num;
		updateBottom();
	}

	/**
	 * The load-more text takes priority over the end hint. Null means nothing is drawn and no
	 * extra padding is reserved.
	 */
	private String currentBottomText() {
		if (mPullLoading) {
			return "正在加载...";
		}
		if (mBottomVisible && mItemNum != 0) {
			return mBottomHint;
		}
		return null;
	}

	private void updateBottom() {
		// Example: with base padding 0 and a 40dp hint at density 3, the padding is 120px while
		// text shows and 0 otherwise. setPadding is skipped when the value is unchanged, avoiding
		// a needless layout pass.
		int bottom = mBasePaddingBottom + (currentBottomText() != null ? mHintHeight : 0);
		if (bottom != getPaddingBottom()) {
			setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
		}
		// Invalidates even when the padding is unchanged, because the text itself may have
		// changed.
		invalidate();
	}

	private void showRefreshing() {
		mRefreshBar.setState(XRefreshHeader.STATE_REFRESHING);
	}

	private void resetRefreshView() {
		mRefreshBar.setState(XRefreshHeader.STATE_NORMAL);
		setRefreshViewHeight(0);
	}

	private int getRefreshViewHeight() {
		// The bar's layout height is the distance pulled so far.
		return mRefreshBar.content.getLayoutParams().height;
	}

	private void setRefreshViewHeight(int h) {
		XRefreshHeader.setHeight(mRefreshBar.content, h);
	}

	private boolean isAtTop() {
		// At the top only when item 0 is the first visible item and its top is not scrolled above
		// the top padding.
		if (getFirstVisiblePosition() != 0) {
			return false;
		}
		View first = getChildAt(0);
		return first == null || first.getTop() >= getPaddingTop();
	}

	private boolean isAtBottom() {
		int count = getAdapter() == null ? 0 : getAdapter().getCount();
		// True when the last adapter item is visible. An empty adapter never counts as the bottom,
		// so load-more cannot start on empty data.
		return count > 0 && getLastVisiblePosition() == count - 1;
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		updateBottom();
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (mLastY == -1) {
					mLastY = ev.getRawY();
				}
				float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// Pulls only at the top and when no refresh is running. Once the bar is open,
				// upward moves (a negative delta) shrink it again.
				if (mEnablePullRefresh && !mPullRefreshing && isAtTop()
						&& (getRefreshViewHeight() > 0 || deltaY > 0)) {
					setRefreshViewHeight(getRefreshViewHeight() + (int) (deltaY / OFFSET_RADIO));
					mRefreshBar.setState(getRefreshViewHeight() > mRefreshHeight
							? XRefreshHeader.STATE_READY : XRefreshHeader.STATE_NORMAL);
					if (getRefreshViewHeight() > 0) {
						// The event is consumed while the bar is open so the grid does not scroll
						// under the finger. At height 0 it falls through to normal scrolling.
						return true;
					}
				}
				break;
			// UP, CANCEL and every other action end the drag.
			default:
				mLastY = -1;
				if (!mPullRefreshing && getRefreshViewHeight() > 0) {
					// Released past mRefreshHeight with pull refresh still on: snap to that height
					// and refresh. Otherwise the bar collapses.
					if (mEnablePullRefresh && getRefreshViewHeight() > mRefreshHeight) {
						mPullRefreshing = true;
						showRefreshing();
						setRefreshViewHeight(mRefreshHeight);
						if (mListener != null) {
							mListener.onRefresh();
						}
					} else {
						resetRefreshView();
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		String text = currentBottomText();
		// Drawn only when the last item is on screen, into the bottom padding reserved by
		// updateBottom.
		if (text != null && isAtBottom() && getChildCount() > 0) {
			View last = getChildAt(getChildCount() - 1);
			Paint.FontMetrics fm = mHintPaint.getFontMetrics();
			// Centres the text vertically in the mHintHeight strip below the last visible child.
			// Ascent is negative, so -(ascent + descent) / 2 moves the baseline down by half the
			// text height.
			float y = last.getBottom() + mHintHeight / 2f - (fm.ascent + fm.descent) / 2f;
			canvas.drawText(text, getWidth() / 2f, y, mHintPaint);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load-more starts when a scroll comes to rest with the last item visible, before the
		// caller's listener is told about the state change.
		if (scrollState == SCROLL_STATE_IDLE && isAtBottom()) {
			startLoadMore();
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
