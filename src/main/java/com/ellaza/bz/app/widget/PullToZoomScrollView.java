/*
 * Enlarges a header view when the user keeps dragging down while the scroll view is already at its
 * top, and restores it on release or cancel; scroll offsets are forwarded to an optional listener.
 * onTouchEvent records the header's laid-out height on the first touch after setZoomView and
 * measures the pull from the down position. It resizes the header through setZoomHeight, which
 * never lets it fall below that recorded height.
 */
package com.ellaza.bz.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 下拉放大头部的 ScrollView：在顶部继续下拉时头部视图（setZoomView）变高，松手后恢复；
 * 滚动位置通过 OnScrollListener 报告。
 */
public class PullToZoomScrollView extends ScrollView {

	public interface OnScrollListener {
		void onScroll(int l, int t, int oldl, int oldt);
	}

	/** 下拉距离与头部增高的比例 */
	private static final float ZOOM_RATIO = 0.5f;

	private View mZoomView;
	/**
	 * -1 means not yet read; setZoomView resets it so the new header's height is taken at the next
	 * touch event.
	 */
	private int mZoomViewHeight = -1;
	private OnScrollListener mOnScrollListener;
	/**
	 * Y of the gesture's down event, -1 between gestures; it is not updated on move, so dy below
	 * is the whole pull distance.
	 */
	private float mLastY = -1;
	private boolean isZooming = false;

	public PullToZoomScrollView(Context context) {
		super(context);
		init();
	}

	public PullToZoomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public void setZoomView(View zoomView) {
		this.mZoomView = zoomView;
		this.mZoomViewHeight = -1;
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.mOnScrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(l, t, oldl, oldt);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mZoomView != null) {
			if (mZoomViewHeight <= 0) {
				mZoomViewHeight = mZoomView.getHeight();
			}
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (mLastY < 0) {
					mLastY = ev.getY();
				}
				float dy = ev.getY() - mLastY;
				if (getScrollY() == 0 && dy > 0 && mZoomViewHeight > 0) {
					isZooming = true;
					// Example: a 200px pull on a 300px header sets 300 + 200 * 0.5 = 400px;
					// returning true keeps ScrollView from also treating the drag as a scroll.
					setZoomHeight(mZoomViewHeight + (int) (dy * ZOOM_RATIO));
					return true;
				} else if (isZooming) {
					setZoomHeight(mZoomViewHeight);
					isZooming = false;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mLastY = -1;
				if (isZooming) {
					setZoomHeight(mZoomViewHeight);
					isZooming = false;
					return true;
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	private void setZoomHeight(int height) {
		ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
		if (lp != null && mZoomViewHeight > 0) {
			// Math.max keeps the header at or above its original height; nothing changes until a
			// positive height has been recorded.
			lp.height = Math.max(mZoomViewHeight, height);
			mZoomView.setLayoutParams(lp);
		}
	}
}
