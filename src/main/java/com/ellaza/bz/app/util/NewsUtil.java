/*
 * Cycles an AutoTextView through news titles every five seconds. The constructor starts a timer at
 * once, and its TimerAuto task only posts a message; mHandler then advances index and sets the
 * next title on the handler's thread. updateData replaces the list and restarts at the first item.
 */
package com.ellaza.bz.app.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.ellaza.bz.app.bean.NewsBean;
import com.ellaza.bz.app.manager.TimerManger;
import com.ellaza.bz.app.widget.AutoTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <br/>
 * 功能：切换新闻<br/>
 * 详细描述：<br/>
 */
public class NewsUtil {

    private AutoTextView mAutoTextView;
    private static final long Time = 5000;
    private static NewsUtil instance;
    private List<NewsBean> mNewsBean;
    private int index = 0;
    private Timer timer;
    private TimerManger timerManger;

    /**
     * Only the first call's view is kept; later arguments are ignored.
     */
    public static NewsUtil gtInstance(AutoTextView autoTextView) {
        if (instance == null) {
            instance = new NewsUtil(autoTextView);
        }
        return instance;
    }

    private NewsUtil(AutoTextView autoTextView) {
        mAutoTextView = autoTextView;
        mNewsBean = new ArrayList<NewsBean>();
        timerManger = TimerManger.getInstance();
        timer = timerManger.createTimer();
        timer.schedule(new TimerAuto(), 0, Time);
    }

    public void updateData(List<NewsBean> newsBean) {
        index = 0;
        mNewsBean.clear();
        mNewsBean.addAll(newsBean);
        // Shows the first title at once, so the list must hold at least one item.
        mAutoTextView.setText(mNewsBean.get(index).getTitle());
    }

    /**
     * 功能：当前显示的新闻地址<br/>
     * 详细描述：<br/>
     */
    public String getNewLink() {
        return mNewsBean.get(index).getLink();
    }

    public int getNewsSize() {
        return mNewsBean.size();
    }

    public class TimerAuto extends TimerTask {

        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
        }

    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            index++;
            // With 3 items, index 2 becomes 3, wraps to 0 and shows the first title; with an empty
            // list the check fails and nothing is shown.
            if (index <= mNewsBean.size()) {
                if (index == mNewsBean.size()) {
                    index = 0;
                }
                mAutoTextView.next();
                mAutoTextView.setText(mNewsBean.get(index).getTitle());
            }
        }
    };
}
