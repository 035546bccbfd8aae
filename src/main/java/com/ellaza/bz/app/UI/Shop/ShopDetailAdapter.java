/*
 * Drives the top of a goods detail screen, which shows either a video player or a rolling image
 * banner. Each constructor binds the views, sizes them to w-by-w squares, and sets up the player
 * controller and banner. Three of them also attach the item view to a LinearLayout, a ListView or
 * an XGridView. updateData then chooses video or banner, resizes the video to the screen width and
 * the given ratio, and may start playback on Wi-Fi. Banner clicks and player callbacks are
 * forwarded to a single optional OnShopTopListener.
 */
package com.ellaza.bz.app.UI.Shop;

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
import com.ellaza.bz.app.UI.Launcher.Fragment.MarqueeText;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.NetUtil;
import com.ellaza.bz.app.Widget.imgrollview.ImgRollView;
import com.ellaza.bz.app.Widget.xlistview.XGridView;
import com.xiao.nicevideoplayer.IMyVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.List;

/**
 * 商品详情顶部广告滚动或视频
 */
public class ShopDetailAdapter extends HomeViewHolder implements ImgRollView.OnItemClickLisener, IMyVideoPlayer {

    @Bind( R.id.ll_roll )
    LinearLayout llRoll;
    @Bind( R.id.rl_bg )
    RelativeLayout rlBg;
    @Bind( R.id.sctv_txt )
    MarqueeText sctvTxt;
    @Bind( R.id.ll_hidescty )
    LinearLayout ll_hidescty;
    @Bind( R.id.nice_video_player )
    NiceVideoPlayer mNiceVideoPlayer;
    @Bind( R.id.ll_video )
    RelativeLayout llVideo;
    /**
     * Set once the scrolling text is first filled, so later updateData calls keep the first info
     * text.
     */
    private boolean isInit = false;
    /**
     * Banner created in init with argument 1 and placed inside llRoll.
     */
    public ImgRollView imgRV;


    public ShopDetailAdapter(View itemView) {
        super(itemView);
        init(itemView);
    }


    /**
     * Besides binding, this appends the item view to the given layout; the next two constructors
     * add it as a list or grid header instead.
     */
    public ShopDetailAdapter(View itemView, LinearLayout linearLayout) {
        super(itemView);
        init(itemView);
        linearLayout.addView(itemView);
    }


    public ShopDetailAdapter(View itemView, ListView listView) {
        super(itemView);
        init(itemView);
        listView.addHeaderView(itemView);
    }

    public ShopDetailAdapter(View itemView, XGridView gridView) {
        super(itemView);
        init(itemView);
        gridView.addHeaderView(itemView);
    }


    @SuppressLint( "ResourceAsColor" )
    private void init(View itemView) {
        ButterKnife.bind(this, itemView);
        // w and mContext are inherited from HomeViewHolder.
        ViewGroup.LayoutParams pParams = mNiceVideoPlayer.getLayoutParams();
        pParams.width = w;
        pParams.height = w;
        mNiceVideoPlayer.setLayoutParams(pParams);

        initVideo();
        //直接按正方形来算
        RelativeLayout.LayoutParams pParams1 = (RelativeLayout.LayoutParams) llRoll
                .getLayoutParams();
        pParams1.width = w;
        pParams1.height = w;
        llRoll.setLayoutParams(pParams1);

        // This cast needs rlBg's parent to be a LinearLayout, as the llRoll cast needs a
        // RelativeLayout; any other parent throws ClassCastException.
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rlBg
                .getLayoutParams();
        params2.width = w;
        params2.height = w;
        rlBg.setLayoutParams(params2);

        //初始化广告栏
        imgRV = new ImgRollView(mContext, 1);
        // The banner lives inside llRoll, so hiding llRoll in the video branch hides it too.
        llRoll.addView(imgRV);
        imgRV.setOnItemClickLisener(this);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    public void updateData(Context context, List<FocusAdBean> mDatas, String info, String video_url, String image_url, double video_whrat) {
        // A null or empty video_url selects the banner branch.
        if (video_url != null && video_url.length() > 0) {
            llVideo.setVisibility(View.VISIBLE);
            llRoll.setVisibility(View.GONE);
            mNiceVideoPlayer.setUp(video_url, null);

            ViewGroup.LayoutParams pParams = mNiceVideoPlayer.getLayoutParams();
            // This local w, the screen width in pixels, shadows the inherited w; a 1080-pixel
            // screen with video_whrat 1.5 gives a 1080 by 720 player and background.
            int w = mContext.getResources().getDisplayMetrics().widthPixels;

            int h = (int) (w / video_whrat);
            pParams.width = w;
            pParams.height = h;
            mNiceVideoPlayer.setLayoutParams(pParams);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rlBg
                    .getLayoutParams();
            params2.width = w;
            params2.height = h;
            rlBg.setLayoutParams(params2);

            LogUtil.i("加载视频，计算后 封面：宽" + w + ",高" + h);
            // Loads image_url as a bitmap into the player's controller image, showing
            // image_loading while it loads or when it fails.
            GlideApp.with(mContext)
                    .asBitmap().load(image_url)
                    .error(R.mipmap.image_loading)
                    .placeholder(R.mipmap.image_loading)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mNiceVideoPlayer.setControllerImage(resource);

                        }
                    });

            //判断当前状态，是否启动视频自动播放
            if (NetUtil.isNetworkConnected(mContext)) {
                if (NetUtil.getConnectedType(mContext) == ConnectivityManager.TYPE_WIFI) {
                    if (NetUtil.getAPNType(mContext) == 1) {
                        LogUtil.i("当前网络状态：联网且属于WIFI模式，开始自动播放视频");
                        onStartVideo();
                    }
                }
            }

        } else {
            llVideo.setVisibility(View.GONE);
            llRoll.setVisibility(View.VISIBLE);
            imgRV.hideViewVideo();
        }


        // Runs in both branches, so the banner data is refreshed even while the video is shown.
        imgRV.updateData(mDatas);

        // info must not be null. An empty info hides the bar; a non-empty one shows it again.
        if (info.equals("")) {
            ll_hidescty.setVisibility(View.GONE);
        } else {
            ll_hidescty.setVisibility(View.VISIBLE);
            if (!isInit) {
                sctvTxt.setText(info);
                isInit = true;
            }
        }


    }

    /**
     * Only one listener is held, and each forwarding method skips it when it is null.
     */
    public interface OnShopTopListener {
        public void onAd(int position);

        public void onStartVideo();

        public void onCloseVideo();

        public void onVideoBtn();

        public void onImgBtn();
    }

    private OnShopTopListener mListener;

    public void setOnShopTopListener(OnShopTopListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Banner item click, forwarded to onAd with the same position.
     */
    @Override
    public void onItemClick(int position) {
        if (mListener != null) {
            mListener.onAd(position);
        }
    }

    @Override
    public void onVideoBtn() {
        if (mListener != null) {
            mListener.onVideoBtn();
        }

    }

    /**
     * Hides the video area and pauses the player without releasing it.
     */
    @Override
    public void onImgBtn() {
        if (mListener != null) {
            mListener.onImgBtn();
        }
        llVideo.setVisibility(View.GONE);
        mNiceVideoPlayer.pause();
    }

    /**
     * Shows the video area, then calls restart on a paused player and start otherwise.
     */
    @Override
    public void onStartVideo() {
        if (mListener != null) {
            mListener.onStartVideo();
        }
        llVideo.setVisibility(View.VISIBLE);
        if (mNiceVideoPlayer.isPaused()) {
            mNiceVideoPlayer.restart();
        } else {
            mNiceVideoPlayer.start();
        }

    }

    /**
     * Called from init, so the controller is attached before updateData calls setUp or start.
     */
    private void initVideo() {
        //设置视频的类型
        mNiceVideoPlayer.setPlayerType(111);
        TxVideoPlayerController mController = new TxVideoPlayerController(mContext);
        //对顶部底部的控制是否隐藏
        mController.manualSetTopBottomVisible(-1);
        mNiceVideoPlayer.setController(mController);

    }

    @Override
    public void mypause(int v) {
        if (v == 1) {
            LogUtil.i("暂停了哈哈哈哈");
        } else {
            LogUtil.i("叕开始了哈哈哈哈");
        }
    }

    public void pauseVieo() {
        mNiceVideoPlayer.pause();
    }

    public boolean isPlaying() {
        return mNiceVideoPlayer.isPlaying();
    }

    public NiceVideoPlayer getmNiceVideoPlayer() {
        return mNiceVideoPlayer;
    }

    @Override
    public void myClose() {
        if (mListener != null) {
            mListener.onCloseVideo();
        }
        llVideo.setVisibility(View.GONE);
        mNiceVideoPlayer.releasePlayer();
    }


}
