/*
 * Holds a header block that shows either a video player or an image carousel, plus an optional
 * announcement row. Every constructor runs init, which binds the views, sizes the player and
 * carousel containers to the square w by w, configures the player controller and places an
 * ImgRollView inside llRoll; three constructors also attach the item view to a parent. Each
 * updateData call then picks video or carousel and may autoplay on Wi-Fi. Carousel clicks and
 * player callbacks are forwarded to the OnShopTopListener given to setOnShopTopListener, skipping
 * the call while it is null.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.Holder.HomeViewHolder;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.NetUtil;
import com.ellaza.bz.app.Widget.imgrollview.ImgRollView;
import com.ellaza.bz.app.Widget.xlistview.XGridView;
import com.xiao.nicevideoplayer.IMyVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.List;

public class GiftDetailAdapter extends HomeViewHolder implements ImgRollView.OnItemClickLisener,IMyVideoPlayer {

    private OnShopTopListener mListener;

    @Bind(R.id.ll_roll)
    LinearLayout llRoll;
    @Bind(R.id.rl_bg)
    RelativeLayout rlBg;
    @Bind(R.id.sctv_txt)
    MarqueeText sctvTxt;
    @Bind(R.id.ll_hidescty)
    LinearLayout ll_hidescty;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @Bind(R.id.ll_video)
    RelativeLayout llVideo;


    private boolean isInit =false;//控制是否只初始化一次公告
    public ImgRollView imgRV;

    public GiftDetailAdapter(View itemView) {
        super(itemView);
        init(itemView);
    }


    /**
     * init runs before the view is attached, so the fields are bound and sized before the parent
     * lays it out.
     */
    public GiftDetailAdapter(View itemView, LinearLayout layout) {
        super(itemView);
        init(itemView);
        layout.addView(itemView);
    }

    /**
     * The ListView and XGridView variants register the item view as a header instead of adding it
     * as a child.
     */
    public GiftDetailAdapter(View itemView, ListView view) {
        super(itemView);
        init(itemView);
        view.addHeaderView(itemView);
    }

    public GiftDetailAdapter(View itemView, XGridView view) {
        super(itemView);
        init(itemView);
        view.addHeaderView(itemView);
    }
    @Override
    public View getView() {
        return super.getView();
    }

    @SuppressLint("ResourceAsColor")
    private void init(View itemView) {
        // Binding must come first, because every following line dereferences the bound fields.
        ButterKnife.bind(this, itemView);

//------------初始化控件------Video----
        ViewGroup.LayoutParams params = mNiceVideoPlayer.getLayoutParams();
        params.width = w;
        params.height = w;
        mNiceVideoPlayer.setLayoutParams(params);
        initVideo();
//------------初始化控件------- 广告----
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) llRoll.getLayoutParams();
        param.width = w;
        param.height = w;
        llRoll.setLayoutParams(param);
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) rlBg.getLayoutParams();
        param1.width = w;
        param1.height = w;
        rlBg.setLayoutParams(param1);
//-------------封装自定义ImgRollView------------------
        imgRV = new ImgRollView(mContext, 1);
        llRoll.addView(imgRV);
        imgRV.setOnItemClickLisener(this);
    }

    /**
     * 更新数据
     * @param adbean 轮播图
     * @param gonggao 公告
     * @param videoUrl 视频地址
     * @param videoCoverImg 视频封面
     * @param widthPercent 视频宽高比
     */
    public void updateData(Context context, List<FocusAdBean> adbean, String gonggao, String videoUrl, String videoCoverImg,double widthPercent) {
        // A null or empty URL selects the carousel branch instead.
        if(videoUrl!=null&&videoUrl.length()>0){
            llVideo.setVisibility(View.VISIBLE);
            llRoll.setVisibility(View.GONE);
            mNiceVideoPlayer.setUp(videoUrl,null);
            ViewGroup.LayoutParams params = mNiceVideoPlayer.getLayoutParams();
            // Replaces the square size from init with full screen width and a height from the
            // ratio, e.g. 1080 px with widthPercent 1.5 gives 1080 / 1.5 = 720 px; rlBg gets the
            // same size so the background matches the video.
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            int height = (int) (width / widthPercent);
            params.width = width;
            params.height = height;
            mNiceVideoPlayer.setLayoutParams(params);

            LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) rlBg.getLayoutParams();
            param1.width = width;
            param1.height = height;
            rlBg.setLayoutParams(param1);
            LogUtil.i("加载视频，计算后 封面：宽"+width+",高"+height);
            // The cover is fetched as a Bitmap and handed to the player's controller once ready;
            // the loading mipmap shows while loading and on failure.
            GlideApp.with(mContext).asBitmap()
                 .load(videoCoverImg).error(R.mipmap.image_loading).placeholder(R.mipmap.image_loading)
                    .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(
                        @NonNull Bitmap resource,
                        @Nullable Transition<? super Bitmap> transition) {


                    mNiceVideoPlayer.setControllerImage(resource);
                }
            });

            // Autoplay needs all three checks: connected, connection type TYPE_WIFI, and
            // getAPNType returning 1; otherwise playback waits until onStartVideo is called.
            if(NetUtil.isNetworkConnected(mContext)&&
                    NetUtil.getConnectedType(mContext) ==
                            ConnectivityManager.TYPE_WIFI&&NetUtil.getAPNType(mContext)==1){
                LogUtil.i("当前网络状态：联网且属于WIFI模式，开始自动播放视频");
                 onStartVideo();
            }
        }else{
            llVideo.setVisibility(View.GONE);
            llRoll.setVisibility(View.VISIBLE);
            imgRV.hideViewVideo();
        }
//--------------轮播图---------------------
        imgRV.updateData(adbean);
//------------公告--------------------
     if (gonggao.equals("")) {
            ll_hidescty.setVisibility(View.GONE);
        } else {
            ll_hidescty.setVisibility(View.VISIBLE);
            // Visibility follows every call, but the text is written only on the first non-empty
            // call, so a different announcement passed later is not shown.
            if (!isInit) {
                sctvTxt.setText(gonggao);
                isInit = true;
            }
        }
    }

    //--------------------------------轮播图点击事件------------------------------------------
    public void setOnShopTopListener(OnShopTopListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemClick(int position) {
        if (mListener != null) {
            mListener.onAd(position);
        }
    }


    @Override
    public void onVideoBtn() {
        if(mListener!=null){
            mListener.onVideoBtn();
        }
    }

    @Override
    public void onImgBtn() {
        if(mListener!=null){
            mListener.onImgBtn();
        }
        llVideo.setVisibility(View.GONE);
        mNiceVideoPlayer.pause();

    }

    @Override
    public void onStartVideo() {
        if(mListener!=null){
          mListener.onStartVideo();
        }
        llVideo.setVisibility(View.VISIBLE);
        if(mNiceVideoPlayer.isPaused()){
            // 如果处于暂停的状态
            mNiceVideoPlayer.restart();
        }else
        mNiceVideoPlayer.start();
    }

    /**
     * Runs once per holder from init, attaching a new TxVideoPlayerController to the player.
     */
    private void initVideo() {
        mNiceVideoPlayer.setPlayerType(111);        // IJKPLAYER or MEDIAPLAYER
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        controller.manualSetTopBottomVisible(-1);
        mNiceVideoPlayer.setController(controller);
    }


    @Override
    public void mypause(int isFormUser) {
        if(isFormUser==1){
            LogUtil.i("暂停了哈哈哈哈");
        }else{
            LogUtil.i("叕开始了哈哈哈哈");
        }
    }
    public void pauseVieo(){
        mNiceVideoPlayer.pause();
    }
    public boolean isPlaying(){
        return mNiceVideoPlayer.isPlaying();
    }

    public NiceVideoPlayer getmNiceVideoPlayer(){
        return mNiceVideoPlayer;
    }

    @Override
    public void myClose() {
        if(mListener!=null){
          mListener.onCloseVideo();
        }
        llVideo.setVisibility(View.GONE);
        mNiceVideoPlayer.releasePlayer();

    }


    /**
     * Callbacks the hosting screen implements; each forwarding method in this holder checks the
     * listener for null first.
     */
    public interface OnShopTopListener {

        void onAd(int position);
        void onVideoBtn();
        void onImgBtn();
        void onStartVideo();
        void onCloseVideo();

    }
}
