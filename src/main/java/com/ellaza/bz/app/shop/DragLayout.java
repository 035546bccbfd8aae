/*
 * Moves the front child with a ViewDragHelper while three fields hold the state: mOffset along the
 * drag axis, mRange taken from the back child's measured size, and mOpened. onLayout places the
 * front from mOffset on every pass, and the drag callback rewrites mOffset as the view moves. An
 * idle helper at either end makes dispatchEnd report open or close. open and close animate through
 * smoothTo, which depends on computeScroll to keep settling.
 */
package com.ellaza.bz.app.shop;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 两层拖拽布局：第一个子 View 是底层（如店铺头部），第二个子 View 是上层面板（如商品目录）。
 * 关闭时上层面板排在底层之下（偏移 = 底层的高度，横向时为宽度）；把它向上（横向时向左）拖到顶即为打开，盖住底层。
 * 松手后按速度或过半与否滑到打开或关闭；拖动过程通过 DragListener.onDrag(percent) 报告进度（0 关闭，1 打开）。
 * 面板打开且其中的列表还能向回滚动时，向回的手势交给列表。
 */
public class DragLayout extends FrameLayout {

	public enum Orientation {
		Horizontal, Vertical
	}

	public interface DragListener {
		void onOpen();

		void onClose();

		void onDrag(float percent);
	}

	private ViewDragHelper mDragHelper;
	private Orientation mOrientation = Orientation.Vertical;
	private DragListener mDragListener;
	/** 上层面板的当前偏移（0 为打开，mRange 为关闭） */
	private int mOffset = -1;
	/**
	 * 0 when there is no back child, which tryCaptureView treats as no room to drag.
	 */
	private int mRange;
	/**
	 * Set only in dispatchEnd, so it names the last end reached, not a mid-drag position.
	 */
	private boolean mOpened = false;
	/**
	 * Saved on touch-down in onInterceptTouchEvent so tryCaptureView can test the list under the
	 * finger.
	 */
	private float mDownX, mDownY;

	public DragLayout(Context context) {
		super(context);
		init();
	}

	public DragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
	}

	public void setOrientation(Orientation orientation) {
		mOrientation = orientation;
		mOffset = -1;
		requestLayout();
	}

	public void setDragListener(DragListener listener) {
		mDragListener = listener;
	}

	public boolean isOpen() {
		return mOpened;
	}

	public void open() {
		smoothTo(0);
	}

	public void close() {
		smoothTo(mRange);
	}

	private boolean isVertical() {
		return mOrientation == Orientation.Vertical;
	}

	private View getFrontView() {
		// The last child is the front since FrameLayout draws later children on top; with one
		// child there is no back.
		return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
	}

	private View getBackView() {
		return getChildCount() > 1 ? getChildAt(0) : null;
	}

	private void smoothTo(int offset) {
		View front = getFrontView();
		if (front == null) {
			return;
		}
		// smoothSlideViewTo returns false when the view already sits at the target, so the end is
		// applied now instead of waiting for the idle state.
		boolean moving = isVertical()
				? mDragHelper.smoothSlideViewTo(front, front.getLeft(), getPaddingTop() + offset)
				: mDragHelper.smoothSlideViewTo(front, getPaddingLeft() + offset, front.getTop());
		if (moving) {
			ViewCompat.postInvalidateOnAnimation(this);
		} else {
			mOffset = offset;
			dispatchEnd();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View front = getFrontView();
		if (front == null) {
			return;
		}
		View back = getBackView();
		if (back == null) {
			mRange = 0;
		} else {
			mRange = isVertical() ? back.getMeasuredHeight() : back.getMeasuredWidth();
		}
		// Below 0 means no position yet (first layout or after setOrientation), so the panel goes
		// to the end that mOpened names.
		if (mOffset < 0) {
			mOffset = mOpened ? 0 : mRange;
		} else if (!mOpened && mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
			// 关闭状态下底层高度变化时，面板跟着底层走
			mOffset = mRange;
		}
		// Clamps when the back child shrinks while open or mid-drag, e.g. offset 300 with a new
		// range of 200 becomes 200.
		if (mOffset > mRange) {
			mOffset = mRange;
		}
		if (isVertical()) {
			// Offsets are deltas, so the current top is subtracted; e.g. top 50 with offset 200
			// and no padding moves the front by 150.
			front.offsetTopAndBottom(mOffset - front.getTop() + getPaddingTop());
		} else {
			front.offsetLeftAndRight(mOffset - front.getLeft() + getPaddingLeft());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownY = ev.getY();
		}
		// An IllegalArgumentException from the helper drops that event instead of crashing touch
		// dispatch.
		try {
			return mDragHelper.shouldInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			mDragHelper.processTouchEvent(event);
		} catch (IllegalArgumentException e) {
			return false;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		// Advances a settle started by smoothTo or onViewReleased by one frame; once it ends the
		// helper goes idle and dispatchEnd runs.
		if (mDragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	private float getPercent() {
		// Without a back child the panel counts as fully open; otherwise, e.g., offset 50 of range
		// 200 gives 0.75.
		if (mRange <= 0) {
			return 1f;
		}
		return 1f - (float) mOffset / mRange;
	}

	private void dispatchEnd() {
		// Listeners fire only when mOpened actually changes, so settling back to the end it
		// started from reports nothing.
		if (mOffset <= 0) {
			if (!mOpened) {
				mOpened = true;
				if (mDragListener != null) {
					mDragListener.onOpen();
				}
			}
		} else if (mOffset >= mRange) {
			if (mOpened) {
				mOpened = false;
				if (mDragListener != null) {
					mDragListener.onClose();
				}
			}
		}
	}

	/**
	 * 触点下的子 View 是否还能向回（竖向为向上，横向为向左）滚动
	 */
	private boolean canScrollBack(View view, float x, float y) {
		if (view.getVisibility() != VISIBLE) {
			return false;
		}
		if (isVertical() ? view.canScrollVertically(-1) : view.canScrollHorizontally(-1)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				// Maps the point into the child's coordinates, including the parent's scroll;
				// children are checked from last to first, topmost first.
				float cx = x + view.getScrollX() - child.getLeft();
				float cy = y + view.getScrollY() - child.getTop();
				if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
						&& canScrollBack(child, cx, cy)) {
					return true;
				}
			}
		}
		return false;
	}

	private class DragCallback extends ViewDragHelper.Callback {

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			if (child != getFrontView() || mRange <= 0) {
				return false;
			}
			if (mOffset <= 0) {
				// 已打开：面板里的列表能往回滚时先让列表滚
				return !canScrollBack(child, mDownX - child.getLeft(), mDownY - child.getTop());
			}
			return true;
		}

		@Override
		public int getViewVerticalDragRange(View child) {
			return isVertical() ? mRange : 0;
		}

		@Override
		public int getViewHorizontalDragRange(View child) {
			return isVertical() ? 0 : mRange;
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			if (!isVertical()) {
				return child.getTop();
			}
			return Math.max(getPaddingTop(), Math.min(top, getPaddingTop() + mRange));
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			if (isVertical()) {
				return child.getLeft();
			}
			return Math.max(getPaddingLeft(), Math.min(left, getPaddingLeft() + mRange));
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			mOffset = isVertical() ? top - getPaddingTop() : left - getPaddingLeft();
			if (mDragListener != null) {
				mDragListener.onDrag(getPercent());
			}
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			float vel = isVertical() ? yvel : xvel;
			boolean open;
			// A fling's direction decides; without velocity the panel opens past halfway, e.g.
			// offset 80 of 200 is percent 0.6 and opens.
			if (vel < 0) {
				open = true;
			} else if (vel > 0) {
				open = false;
			} else {
				open = getPercent() > 0.5f;
			}
			int target = open ? 0 : mRange;
			if (isVertical()) {
				mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), getPaddingTop() + target);
			} else {
				mDragHelper.settleCapturedViewAt(getPaddingLeft() + target, releasedChild.getTop());
			}
			ViewCompat.postInvalidateOnAnimation(DragLayout.this);
		}

		@Override
		public void onViewDragStateChanged(int state) {
			if (state == ViewDragHelper.STATE_IDLE) {
				dispatchEnd();
			}
		}
	}
}
