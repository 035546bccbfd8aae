/*
 * Stand-in for the "banner" library (com.ms.banner), written for this app: the library is not
 * served by any registry here. Holds only what the app calls.
 */
package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging banner: a ViewPager with one page per data item, each made and filled by the
 * BannerViewHolder given to setPages. After start(), auto-play (when on) turns the pages every
 * delay time, wrapping from the last page to the first. Page positions handed to the listeners are
 * 0..size-1. Only the style without an indicator is drawn (the app draws its own dots).
 */
public class Banner extends FrameLayout {
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mDatas = new ArrayList<>();
    private BannerViewHolder mHolder;
    private OnBannerClickListener mClickListener;
    private ViewPager.OnPageChangeListener mPageListener;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private boolean mStart;
    private boolean mPrepare;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            if (count > 1 && mAutoPlay) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mPageListener != null) {
                    mPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mPageListener != null) {
                    mPageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPageListener != null) {
                    mPageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setPages(List<?> datas, BannerViewHolder creator) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mHolder = creator;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /** Only the style without an indicator is drawn, whatever the value. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            // no animation then
        }
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mPageListener = onPageChangeListener;
    }

    /** Shows the pages set so far from the first one and starts auto-play when it is on. */
    public Banner start() {
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(0, false);
        mPrepare = mDatas.size() > 0;
        if (mAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public boolean isStart() {
        return mStart;
    }

    public boolean isPrepare() {
        return mPrepare;
    }

    public void startAutoPlay() {
        if (!mAutoPlay) {
            return;
        }
        mHandler.removeCallbacks(mTask);
        mHandler.postDelayed(mTask, mDelayTime);
        mStart = true;
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mTask);
        mStart = false;
    }

    public void releaseBanner() {
        mHandler.removeCallbacksAndMessages(null);
        mStart = false;
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = mHolder.createView(getContext());
            mHolder.onBind(getContext(), position, mDatas.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onBannerClick(mDatas, position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
