/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written for this app: the library
 * is not served by any registry here. Holds only what the app calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A FrameLayout around one content view. Pulling the content down while it is scrolled to its top
 * shows a header above it; released far enough, the layout enters the refreshing state and calls
 * the OnRefreshListener. autoRefresh() does the same without a pull. finishRefresh() ends it.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;

    /**
     * The header is a plain TextView moved by translation, unlike the library, whose header is a
     * pluggable RefreshHeader view that draws itself.
     */
    private final TextView mHeader;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private OnRefreshListener mRefreshListener;
    private boolean mDisableContentWhenRefresh = false;
    private int mState = STATE_NONE;
    private float mDownY;
    private boolean mDragging;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(0xFF666666);
        mHeader.setText("下拉可以刷新");
        mHeader.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addHeader();
    }

    private void addHeader() {
        if (mHeader.getParent() == null) {
            addView(mHeader, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mHeaderHeight, Gravity.TOP));
            mHeader.setTranslationY(-mHeaderHeight);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader) {
                return child;
            }
        }
        return null;
    }

    private void moveSpinner(float offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        mHeader.setTranslationY(offset - mHeaderHeight);
    }

    // ---- API ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
        return this;
    }

    /** While refreshing, touches do not reach the content. */
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        this.mDisableContentWhenRefresh = disable;
        return this;
    }

    /** Shows the header and starts a refresh, as a pull would; false if one is already running. */
    @Override
    public boolean autoRefresh() {
        if (mState == STATE_REFRESHING) {
            return false;
        }
        addHeader();
        post(new Runnable() {
            @Override
            public void run() {
                if (mState != STATE_REFRESHING) {
                    // Jumps straight to the refreshing state on the next frame, unlike the
                    // library, which first animates the header down.
                    startRefresh();
                }
            }
        });
        return true;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        mHeader.setText("正在刷新...");
        moveSpinner(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == STATE_REFRESHING) {
            mHeader.setText(success ? "刷新完成" : "刷新失败");
        }
        mState = STATE_NONE;
        // The header goes back at once, with no animation, unlike the library, which slides it
        // back, so the finished text set just above is never seen.
        moveSpinner(0);
        return this;
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mState == STATE_REFRESHING && mDisableContentWhenRefresh) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == STATE_REFRESHING || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                View content = getContent();
                boolean atTop = content == null || !canScrollUp(content);
                if (dy > mTouchSlop && atTop) {
                    mDragging = true;
                    mState = STATE_PULLING;
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    /** Whether the view, or a shown view inside it (the content may hold a scrolling page), can scroll up. */
    private static boolean canScrollUp(View v) {
        if (v.canScrollVertically(-1)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == STATE_REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float pulled = (ev.getY() - mDownY) * 0.5f;
                if (pulled < 0) {
                    pulled = 0;
                }
                mState = STATE_PULLING;
                mHeader.setText(pulled >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新");
                moveSpinner(pulled);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == STATE_PULLING && mOffset >= mHeaderHeight
                        && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else {
                    mState = STATE_NONE;
                    moveSpinner(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
