/*
 * Drives a list or grid header that combines an image carousel, a scrolling notice and an optional
 * video player. Each constructor runs init, which binds the views, configures the player and adds
 * the carousel into llRoll; the list and grid variants then attach the view as a header.
 * updateData feeds in the video URL, carousel items and notice, and may start playback on its own.
 * Carousel clicks and player events go to an optional OnShopTopListener, while the holder itself
 * shows or hides the llVideo container and pauses, restarts or releases the player.
 */
package com.ellaza.bz.app.UI.Shop.Adapter.Holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.Holder.HomeViewHolder;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.MarqueeText;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.NetUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.imgrollview.ImgRollView;
import com.ellaza.bz.app.Widget.xlistview.XGridView;
import com.xiao.nicevideoplayer.IMyVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.List;

public class ShopTopViewHolder extends HomeViewHolder implements ImgRollView.OnItemClickLisener, IMyVideoPlayer {

    @Bind(R.id.ll_roll)
    LinearLayout llRoll;
    @Bind(R.id.rl_bg)
    RelativeLayout rlBg;
    @Bind(R.id.sctv_txt)
    MarqueeText sctvTxt;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @Bind(R.id.ll_video)
    RelativeLayout llVideo;

    /**
     * Built in init rather than bound from the layout; public so callers can reach the carousel
     * directly.
     */
    public ImgRollView imgRV;
    /**
     * Optional: every forwarding method checks it for null, so with no listener the call is
     * dropped while the method's own view changes still happen.
     */
    private OnShopTopListener mListener;

    public interface OnShopTopListener {
        public void onAd(int postion);

        public void onVideoBtn();

        public void onImgBtn();

        public void onStartVideo();

        public void onCloseVideo();
    }

    public ShopTopViewHolder(View view) {
        super(view);
        init(view);
    }

    public ShopTopViewHolder(View view, ListView listView) {
        super(view);
        init(view);
        // init runs first, so the view is fully bound and sized before the ListView receives it as
        // a header.
        listView.addHeaderView(view);
    }

    public ShopTopViewHolder(View view, XGridView gridView) {
        super(view);
        init(view);
        gridView.addHeaderView(view);
    }

    public NiceVideoPlayer getmNiceVideoPlayer() {
        return mNiceVideoPlayer;
    }

    @SuppressLint("ResourceAsColor")
    private void init(View view) {
        // Binding must come first, because initVideo and the lines below dereference
        // mNiceVideoPlayer and llRoll, which stay null until bound.
        ButterKnife.bind(this, view);
        //初始化视频控制器
        initVideo();
        // AbsListView.LayoutParams is used because the view becomes a header row of a list or
        // grid; its height is the inherited w.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, w);
        view.setLayoutParams(lp);
        imgRV = new ImgRollView(mContext, 1);
        llRoll.addView(imgRV);
        imgRV.setOnItemClickLisener(this);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * A non-empty url prepares the player and may start it; a null or empty url instead tells the
     * carousel to hide its video entry. The carousel always receives focusAdListstr, and notice is
     * applied only on the first call.
     */
    public void updateData(Context mcontext, List<FocusAdBean> focusAdListstr, String notice, String url) {
        if (url != null && url.length() > 0) {

            mNiceVideoPlayer.setUp(url, null);
            // Playback starts here only when NetUtil reports a connection and both type checks
            // return 1, the case the log calls Wi‑Fi. Otherwise the video is set up but waits for
            // onStartVideo.
            if (NetUtil.isNetworkConnected(mContext) && NetUtil.getConnectedType(mContext) == 1
                    && NetUtil.getAPNType(mContext) == 1) {
                //刷新后自动播放视频
                LogUtil.i("当前网络状态：联网且属于WIFI模式，开始自动播放视频");
                onStartVideo();
            }

        } else {
            imgRV.hideViewVideo();
        }
        imgRV.updateData(focusAdListstr);

        //启动后第一次更新首页横幅通知显示
        if (!isInit) {
            sctvTxt.setText(notice);  //设置首页通过滚动字幕
            isInit = true;
        }
    }

    /**
     * Flips to true once in updateData and is never reset here.
     */
    private boolean isInit = false;


    public void setOnShopTopListener(OnShopTopListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onItemClick(int position) {
        if (null != mListener) {
            mListener.onAd(position);
        }
    }

    @Override
    public void onVideoBtn() {
        if (null != mListener) {
            mListener.onVideoBtn();
        }
    }

    /**
     * Going back to images hides the video container and only pauses the player, so a later
     * onStartVideo takes the restart branch.
     */
    @Override
    public void onImgBtn() {
        if (null != mListener) {
            mListener.onImgBtn();
        }
        llVideo.setVisibility(View.GONE);
        mNiceVideoPlayer.pause();
    }

    /**
     * Also called by updateData for autoplay. A paused player is resumed with restart; any other
     * state goes through start.
     */
    @Override
    public void onStartVideo() {
        if (null != mListener) {
            mListener.onStartVideo();
        }
        llVideo.setVisibility(View.VISIBLE);
        if (mNiceVideoPlayer.isPaused()) {
            LogUtil.i("当前网络状态：联网且属于WIFI模式，重新播放视频");
            mNiceVideoPlayer.restart();
        } else {
            LogUtil.i("当前网络状态：联网且属于WIFI模式，开始播放视频");
            mNiceVideoPlayer.start();
        }
    }


    private void initVideo() {

        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        // Width fills the parent and height equals the screen width, so on a full-width parent a
        // 1080 px screen gives a 1080 by 1080 player.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth);
        mNiceVideoPlayer.setLayoutParams(lp);
        mNiceVideoPlayer.setPlayerType(222);
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        controller.setTitle("");
        controller.setLenght(0);
        mNiceVideoPlayer.setController(controller);

    }

    /**
     * Player callback: tag 1 hides the video container, and any other value shows it again.
     */
    @Override
    public void mypause(int tag) {
        if (tag == 1) {
            LogUtil.i("暂停了哈哈哈哈");
            llVideo.setVisibility(View.GONE);
        } else {
            LogUtil.i("叕开始了哈哈哈哈");
            llVideo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Full close: notifies the listener, hides the container and releases the player.
     */
    @Override
    public void myClose() {
        if (null != mListener) {
            mListener.onCloseVideo();
        }
        llVideo.setVisibility(View.GONE);
        mNiceVideoPlayer.releasePlayer();

    }

    /**
     * Unlike myClose, releases the player without hiding llVideo or notifying the listener.
     */
    public void closeVieo() {

        mNiceVideoPlayer.releasePlayer();
    }

    /**
     * Pauses only; the container stays visible, and onStartVideo will resume through restart.
     */
    public void pauseVieo() {

        mNiceVideoPlayer.pause();
    }

    public void hideLaba(String d) {

        if (d.equals("隐藏")) {
        }
    }
}
