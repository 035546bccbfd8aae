/*
 * Builds a shop page's top block: an image carousel (ImgRollView) placed inside llRoll, a video
 * player in the llVideo container, and a scrolling text line. init binds the views, sizes the
 * player and the item view, then creates the carousel and listens to it. Carousel taps and the
 * image and video buttons are passed on to an optional OnShopTopListener, and the holder also
 * shows or hides llVideo and starts, pauses or releases the player. As an IMyVideoPlayer it
 * receives pause and close events from the player side. updateData sets up the video or hides its
 * button, refreshes the ads, and sets the text only once.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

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
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Widget.horizonScrollTextView.HorizonScrollTextView;
import com.ellaza.bz.app.Widget.imgrollview.ImgRollView;
import com.ellaza.bz.app.Widget.xlistview.XGridView;
import com.xiao.nicevideoplayer.IMyVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.List;

public class ShopTopViewHolderZk extends HomeViewHolder implements ImgRollView.OnItemClickLisener, IMyVideoPlayer {


    @Bind(R.id.ll_roll)
    LinearLayout llRoll;
    @Bind(R.id.rl_bg)
    RelativeLayout rlBg;

    @Bind(R.id.sctv_txt)
    HorizonScrollTextView sctvTxt;

    /**
     * Set by the first updateData, so later calls keep the first text and ignore their context and
     * txt.
     */
    private boolean isInit = false;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;

    public ImgRollView imgRV;

    @Bind(R.id.ll_video)
    RelativeLayout llVideo;

    private OnShopTopListener mListener;

    public ShopTopViewHolderZk(View itemView) {
        super(itemView);

        init(itemView);

    }

    public ShopTopViewHolderZk(View itemView, ListView listView) {
        super(itemView);
        init(itemView);
        listView.addHeaderView(itemView);
    }

    public ShopTopViewHolderZk(View itemView, XGridView gridView) {
        super(itemView);

        init(itemView);
        gridView.addHeaderView(itemView);

    }

    @SuppressLint("ResourceAsColor")
    private void init(View itemView) {
        // Binding must come before initVideo, which dereferences mNiceVideoPlayer.
        ButterKnife.bind(this, itemView);

        initVideo();

        // The item view spans the full width and uses w as its height.
        itemView.setLayoutParams(new AbsListView.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, w));

        imgRV = new ImgRollView(mContext, 1);
        llRoll.addView(imgRV);
        // With this registered, onItemClick passes the tapped position on as onAd.
        imgRV.setOnItemClickLisener(this);


    }

    @Override
    public View getView() {
        return super.getView();
    }


    /**
     * A null or empty vdioUrl hides the carousel's video view instead of setting up the player.
     * The ad list is pushed to the carousel on every call.
     */
    public void updateData(Context context, List<FocusAdBean> focusAdBeens, String txt, String vdioUrl) {

        if (vdioUrl != null && vdioUrl.length() > 0) {
            mNiceVideoPlayer.setUp(vdioUrl
                    , null);
        } else {
            imgRV.hideViewVideo();
        }

        imgRV.updateData(focusAdBeens);

        if (!isInit) {
            sctvTxt.setText(context, txt);
            isInit = true;
        }

    }


    public interface OnShopTopListener {
        void onAd(int positon);

        void onImgBtn();

        void onVideoBtn();

        void onStartVideo();

        void onCloseVideo();
    }

    public void setOnShopTopListener(OnShopTopListener listener) {
        mListener = listener;
    }

    /**
     * Passes the carousel position on unchanged. Without a listener the tap is dropped.
     */
    @Override
    public void onItemClick(int positon) {
        if (mListener != null)
            mListener.onAd(positon);
    }

    @Override
    public void onVideoBtn() {
        if (mListener != null)
            mListener.onVideoBtn();
    }

    /**
     * The container is hidden and playback paused even when no listener is set.
     */
    @Override
    public void onImgBtn() {
        if (mListener != null)
            mListener.onImgBtn();
        llVideo.setVisibility(View.GONE);
        mNiceVideoPlayer.pause();

    }

    /**
     * Shows the video container. A paused player resumes through restart, and any other state
     * calls start.
     */
    @Override
    public void onStartVideo() {
        if (mListener != null)
            mListener.onStartVideo();
        llVideo.setVisibility(View.VISIBLE);
        if (mNiceVideoPlayer.isPaused()) {
            mNiceVideoPlayer.restart();
        } else {
            mNiceVideoPlayer.start();
        }

    }

    /**
     * The player's height equals the screen width, making it square. For example, a screen 1080 px
     * wide gives a 1080×1080 player.
     */
    private void initVideo() {

        final int height = ScreenUtil.getScreenWidth(mContext);  //设置高度

        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                height);
        mNiceVideoPlayer.setLayoutParams(linearParams);

        mNiceVideoPlayer.setPlayerType(222);
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        // The controller gets an empty title and a length of 0.
        controller.setTitle("");   //暂无标题
        controller.setLenght(0);  //  暂无视屏播放时长

        mNiceVideoPlayer.setController(controller);

    }


    @Override
    public void mypause(int pause) {

        if (pause == 1) {
            LogUtil.i("暂停了哈哈哈哈");
            llVideo.setVisibility(View.GONE);
        } else {
            LogUtil.i("叕开始了哈哈哈哈");
            llVideo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void myClose() {
        if (mListener != null)
            mListener.onCloseVideo();
        llVideo.setVisibility(View.GONE);
        mNiceVideoPlayer.releasePlayer();
    }
}
