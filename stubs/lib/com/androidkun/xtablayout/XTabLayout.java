/*
 * Stand-in for XTabLayout (com.androidkun.xtablayout), written for this app: the library is not
 * served by any registry here. Holds only what the app calls. Like the library, each Tab keeps
 * its view in a private field named mView (the app reads it by reflection).
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of text tabs; the selected one is drawn in the accent colour with a
 * bar under it. Tapping a tab selects it (unless the app replaced the tab view's click listener).
 * Like the library, a layout may give the colours (app:xTabTextColor, app:xTabSelectedTextColor).
 */
public class XTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFFE00032;
    private static final int NORMAL_COLOR = 0xFF333333;

    private final int mNormalColor;
    private final int mSelectedColor;
    private final LinearLayout mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private Tab mSelectedTab;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalColor = color(attrs, "xTabTextColor", NORMAL_COLOR);
        mSelectedColor = color(attrs, "xTabSelectedTextColor", SELECTED_COLOR);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(mTabStrip, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int color(AttributeSet attrs, String name, int fallback) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return getResources().getColor(attrs.getAttributeResourceValue(i, 0));
            }
        }
        return fallback;
    }

    public Tab newTab() {
        Tab tab = new Tab(this);
        tab.mView = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.size());
    }

    public void addTab(Tab tab, int position) {
        // Unlike the library, which passes the position straight to its list, this stub moves a
        // position outside 0..getTabCount() to the end instead of throwing
        // IndexOutOfBoundsException.
        if (position < 0 || position > mTabs.size()) {
            position = mTabs.size();
        }
        mTabs.add(position, tab);
        mTabStrip.addView(tab.mView, position, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mSelectedTab == null) {
            selectTab(tab);
        }
    }

    public void removeTab(Tab tab) {
        int index = mTabs.indexOf(tab);
        // Unlike the library, which throws IllegalArgumentException for a tab that does not belong
        // to this layout, this stub ignores such a tab and returns.
        if (index < 0) {
            return;
        }
        mTabs.remove(index);
        mTabStrip.removeView(tab.mView);
        if (tab == mSelectedTab) {
            mSelectedTab = null;
            if (!mTabs.isEmpty()) {
                selectTab(mTabs.get(Math.max(0, index - 1)));
            }
        }
    }

    public void removeAllTabs() {
        mTabs.clear();
        mTabStrip.removeAllViews();
        mSelectedTab = null;
    }

    public Tab getTabAt(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return null;
        }
        return mTabs.get(index);
    }

    public int getTabCount() {
        return mTabs.size();
    }

    void selectTab(Tab tab) {
        mSelectedTab = tab;
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
        }
        final View view = tab.mView;
        post(new Runnable() {
            @Override
            public void run() {
                int target = view.getLeft() - (getWidth() - view.getWidth()) / 2;
                smoothScrollTo(Math.max(0, target), 0);
            }
        });
    }

    /** One tab: its text and its view. */
    public static final class Tab {
        private final XTabLayout mParent;
        private TabView mView;

        Tab(XTabLayout parent) {
            mParent = parent;
        }

        public Tab setText(CharSequence text) {
            mView.setText(text);
            return this;
        }

        public void select() {
            mParent.selectTab(this);
        }
    }

    private static final class TabView extends TextView {
        private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mIndicatorHeight;
        private final Tab mTab;

        TabView(Context context, final Tab tab) {
            super(context);
            mTab = tab;
            float density = context.getResources().getDisplayMetrics().density;
            mIndicatorHeight = (int) (2 * density + 0.5f);
            int pad = (int) (12 * density + 0.5f);
            setPadding(pad, 0, pad, 0);
            setGravity(Gravity.CENTER);
            setSingleLine(true);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            setTextColor(tab.mParent.mNormalColor);
            mIndicatorPaint.setColor(tab.mParent.mSelectedColor);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tab.select();
                }
            });
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            setTextColor(selected ? mTab.mParent.mSelectedColor : mTab.mParent.mNormalColor);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (isSelected()) {
                canvas.drawRect(getPaddingLeft(), getHeight() - mIndicatorHeight,
                        getWidth() - getPaddingRight(), getHeight(), mIndicatorPaint);
            }
        }
    }
}
