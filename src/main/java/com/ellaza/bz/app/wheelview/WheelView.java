package com.ellaza.bz.app.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.ellaza.bz.app.wheelview.adapter.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical picker wheel: shows the items of a WheelViewAdapter around the current item (the one
 * between the two lines in the middle). Dragging or flinging turns the wheel; it always stops on an
 * item. A cyclic wheel wraps around at both ends. Listeners hear about the current item changing
 * (OnWheelChangedListener), scrolling starting and ending (OnWheelScrollListener) and taps on an item
 * (OnWheelClickedListener).
 */
public class WheelView extends View {

    /** Items shown at once */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /** Item height when the adapter gives no view to measure (dp) */
    private static final int DEF_ITEM_HEIGHT_DP = 40;
    /** Time to settle on an item (ms) */
    private static final int JUSTIFY_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;

    private int itemHeight = 0;
    /** Offset of the drawn items from their rest position; positive = moved down */
    private int scrollingOffset = 0;
    private boolean isScrollingPerformed;
    private boolean justifying;

    private Scroller scroller;
    private int lastScrollY;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private float downY;
    private boolean moved;
    /** A finger is on the wheel */
    private boolean touching;
    private int touchSlop;
    private int minFlingVelocity;

    private Paint linePaint;
    /** Item views by adapter index, handed back to the adapter for reuse */
    private SparseArray<View> itemViews = new SparseArray<View>();
    private View emptyItemView;

    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    private List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
    }

    // ---------------------------------------------------------------- adapter and state

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Shows the adapter's items. The current item is kept if the adapter has it, otherwise moved
     * to the nearest item.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes index the current item (wrapped round on a cyclic wheel; ignored out of range
     * otherwise), turning the wheel there when animated.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        if (animated) {
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                int other = itemsToScroll > 0 ? itemsToScroll - count : itemsToScroll + count;
                if (Math.abs(other) < Math.abs(itemsToScroll)) {
                    itemsToScroll = other;
                }
            }
            scroll(itemsToScroll, 0);
        } else {
            scrollingOffset = 0;
            changeCurrentItem(index);
            invalidate();
        }
    }

    private void changeCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        notifyChangingListeners(old, currentItem);
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel(false);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    /**
     * Redraws the wheel; clearCaches also drops the item views kept for reuse.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            itemViews.clear();
            emptyItemView = null;
            itemHeight = 0;
        }
        int count = getItemsCount();
        if (count == 0) {
            currentItem = 0;
        } else if (currentItem >= count) {
            currentItem = count - 1;
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    // ---------------------------------------------------------------- listeners

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }

    // ---------------------------------------------------------------- items, measuring, drawing

    /**
     * View of the item at index (wrapped on a cyclic wheel), the adapter's empty item outside the
     * range, or null.
     */
    private View getItemView(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return null;
        }
        if (isCyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            emptyItemView = viewAdapter.getEmptyItem(emptyItemView, null);
            return emptyItemView;
        }
        View view = viewAdapter.getItem(index, itemViews.get(index), null);
        if (view != null) {
            itemViews.put(index, view);
        }
        return view;
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        View view = getItemView(currentItem);
        if (view != null) {
            int width = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
            int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = view.getMeasuredHeight();
        }
        if (itemHeight <= 0) {
            itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEF_ITEM_HEIGHT_DP,
                    getResources().getDisplayMetrics());
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int half = visibleItems / 2 + 1;
        if (getItemsCount() > 0 && contentWidth > 0) {
            for (int i = -half; i <= half; i++) {
                View view = getItemView(currentItem + i);
                if (view == null) {
                    continue;
                }
                int top = centerY - h / 2 + i * h + scrollingOffset;
                view.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                view.layout(0, 0, contentWidth, h);
                // Rows away from the middle are drawn fainter.
                int distance = Math.abs(top + h / 2 - centerY);
                int alpha = Math.max(60, 255 - 195 * distance / Math.max(1, h * half));
                int save = canvas.saveLayerAlpha(getPaddingLeft(), top, getPaddingLeft() + contentWidth, top + h, alpha);
                canvas.translate(getPaddingLeft(), top);
                view.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        float lineTop = centerY - h / 2f;
        float lineBottom = centerY + h / 2f;
        canvas.drawLine(getPaddingLeft(), lineTop, getWidth() - getPaddingRight(), lineTop, linePaint);
        canvas.drawLine(getPaddingLeft(), lineBottom, getWidth() - getPaddingRight(), lineBottom, linePaint);
    }

    // ---------------------------------------------------------------- scrolling

    /**
     * Turns the wheel by itemsToScroll items (negative = towards the first item) over time ms (0 =
     * default time).
     */
    public void scroll(int itemsToScroll, int time) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        justifying = true;
        startScrolling();
        scroller.startScroll(0, 0, 0, -itemsToScroll * getItemHeight() - scrollingOffset,
                time > 0 ? time : JUSTIFY_DURATION);
        invalidate();
    }

    /**
     * Stops a running scroll where it is (the wheel settles on the nearest item).
     */
    public void stopScrolling() {
        scroller.forceFinished(true);
        justify();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    private void finishScrolling() {
        justifying = false;
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            notifyScrollingListenersAboutEnd();
        }
        invalidate();
    }

    /**
     * Moves the items by delta pixels, changing the current item each time a whole item has
     * passed the middle.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        scrollingOffset += delta;
        int itemsPassed = scrollingOffset / h;
        int pos = currentItem - itemsPassed;
        boolean atEnd = false;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            itemsPassed = currentItem;
            pos = 0;
            atEnd = true;
        } else if (pos >= count) {
            itemsPassed = currentItem - count + 1;
            pos = count - 1;
            atEnd = true;
        }
        int offset = scrollingOffset - itemsPassed * h;
        if (!isCyclic) {
            // At either end the wheel gives only a little and stops a fling.
            int limit = h / 3;
            if (pos == 0 && offset > limit) {
                offset = limit;
                atEnd = true;
            } else if (pos == count - 1 && offset < -limit) {
                offset = -limit;
                atEnd = true;
            }
        }
        if (pos != currentItem) {
            changeCurrentItem(pos);
        }
        scrollingOffset = offset;
        if (atEnd && !justifying && !scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Settles the wheel on the item nearest to the middle.
     */
    private void justify() {
        int h = getItemHeight();
        int count = getItemsCount();
        int offset = scrollingOffset;
        if (offset == 0 || count == 0) {
            scrollingOffset = 0;
            finishScrolling();
            return;
        }
        int distance;
        if (offset > h / 2 && (isCyclic || currentItem > 0)) {
            distance = h - offset;
        } else if (offset < -h / 2 && (isCyclic || currentItem < count - 1)) {
            distance = -h - offset;
        } else {
            distance = -offset;
        }
        justifying = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                afterScroll();
            } else {
                postInvalidateOnAnimation();
            }
        } else if (isScrollingPerformed && !touching) {
            afterScroll();
        }
    }

    private void afterScroll() {
        if (justifying) {
            scrollingOffset = 0;
            finishScrolling();
        } else {
            justify();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                touching = true;
                scroller.forceFinished(true);
                justifying = false;
                moved = false;
                downY = lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                    startScrolling();
                }
                if (moved) {
                    int delta = (int) (event.getY() - lastTouchY);
                    if (delta != 0) {
                        lastTouchY += delta;
                        doScroll(delta);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (!moved) {
                    onTap(event.getY());
                    justify();
                } else {
                    moved = false;
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        lastScrollY = 0;
                        justifying = false;
                        scroller.fling(0, 0, 0, velocity, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                        invalidate();
                    } else {
                        justify();
                    }
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                moved = false;
                justify();
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    /**
     * A tap on a row: tells the click listeners which item it was.
     */
    private void onTap(float y) {
        int h = getItemHeight();
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        float fromCurrentTop = y - (centerY - h / 2f) - scrollingOffset;
        int rows = (int) Math.floor(fromCurrentTop / h);
        int item = currentItem + rows;
        int count = getItemsCount();
        if (isCyclic) {
            item = ((item % count) + count) % count;
        } else if (item < 0 || item >= count) {
            return;
        }
        notifyClickListenersAboutClick(item);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
