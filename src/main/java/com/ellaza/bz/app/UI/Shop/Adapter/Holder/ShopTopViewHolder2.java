/*
 * Drives a list or grid header that shows either a video player or an image carousel, plus a
 * scrolling notice. init binds the views, makes the player and the carousel container w by w
 * squares, configures the player and adds the carousel. updateData picks video or carousel
 * depending on whether a URL is given, sizes the player from the screen width and a
 * width-to-height scale, loads a cover image, and may start playback. Carousel clicks and player
 * events go to an optional OnShopTopListener.
 */
package com.ellaza.bz.app.UI.Shop.Adapter.Holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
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

public class ShopTopViewHolder2 extends HomeViewHolder implements ImgRollView.OnItemClickLisener, IMyVideoPlayer {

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
     * Created in init, not bound; public so callers can drive the carousel directly.
     */
    public ImgRollView imgRV;
    /**
     * Optional; each forwarding method checks it for null before calling.
     */
    private OnShopTopListener mListener;

    public interface OnShopTopListener {
        public void onAd(int postion);

        public void onVideoBtn();

        public void onImgBtn();

        public void onStartVideo();

        public void onCloseVideo();
    }

    public ShopTopViewHolder2(View view) {
        super(view);
        init(view);
    }

    public ShopTopViewHolder2(View view, ListView listView) {
        super(view);
        init(view);
        // Added as a header only after init, so the view is already bound and sized.
        listView.addHeaderView(view);
    }

    public ShopTopViewHolder2(View view, XGridView gridView) {
        super(view);
        init(view);
        gridView.addHeaderView(view);
    }

    public NiceVideoPlayer getmNiceVideoPlayer() {
        return mNiceVideoPlayer;
    }

    @SuppressLint("ResourceAsColor")
    private void init(View view) {
        ButterKnife.bind(this, view);
        //初始化视频高度为正方形
        ViewGroup.LayoutParams l = mNiceVideoPlayer.getLayoutParams();
        l.width=w;
        l.height=w;
        mNiceVideoPlayer.setLayoutParams(l);
        //初始化视频控制器
        initVideo();
        // The cast requires llRoll's parent to be a RelativeLayout; any other parent makes this
        // throw ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)llRoll.getLayoutParams();
        lp.width=w;
        lp.height=w;
        llRoll.setLayoutParams(lp);
        imgRV = new ImgRollView(mContext, 1);
        llRoll.addView(imgRV);
        imgRV.setOnItemClickLisener(this);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * url decides the mode: non-empty shows llVideo and hides llRoll, otherwise the reverse. In
     * both modes the carousel receives focusAdListstr, and notice is applied only on the first
     * call.
     */
    public void updateData(Context mcontext, List<FocusAdBean> focusAdListstr, String notice, String url,String img,double scale) {

        if (url != null && url.length() > 0) {
            llVideo.setVisibility(View.VISIBLE);
            llRoll.setVisibility(View.GONE);
            //计算后的封面
            ViewGroup.LayoutParams lp = mNiceVideoPlayer.getLayoutParams();
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int widthPixels=dm.widthPixels;
            // scale is width over height: a 1080 px display with scale 1.5 gives 1080 / 1.5 = 720
            // px. Fractions are truncated, and a scale of 0 yields Integer.MAX_VALUE.
            int heightPixels=(int)(widthPixels/scale);
            lp.width=widthPixels;
            lp.height=heightPixels;
            mNiceVideoPlayer.setLayoutParams(lp);
            LogUtil.i("加载视频，计算后 封面：宽"+widthPixels+",高"+(heightPixels));
            mNiceVideoPlayer.setUp(url, null);
            // Loads the cover asynchronously. onResourceReady receives only a successfully loaded
            // bitmap, so the controller image is set only on success, possibly after playback has
            // begun.
            GlideApp.with(mContext).asBitmap().load(img).error(R.mipmap.image_loading).placeholder(R.mipmap.image_loading).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    mNiceVideoPlayer.setControllerImage(bitmap);
                }
            });
            // Starts on its own only when NetUtil reports a connection and both type checks return
            // 1, the case the log calls Wi‑Fi.
            if (NetUtil.isNetworkConnected(mContext) && NetUtil.getConnectedType(mContext) == 1
                    && NetUtil.getAPNType(mContext) == 1) {
                //刷新后自动播放视频
                LogUtil.i("当前网络状态：联网且属于WIFI模式，开始自动播放视频");
                onStartVideo();
            }

        } else {
            llVideo.setVisibility(View.GONE);
            llRoll.setVisibility(View.VISIBLE);
            // The carousel is told to hide its video entry whenever no video URL is given.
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
     * Set once by the first updateData and never reset here.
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
     * Hides the video container and only pauses, so onStartVideo later resumes through restart.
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
     * A paused player is resumed with restart; any other state calls start. The container is made
     * visible either way.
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

        // Unlike ShopTopViewHolder, the player keeps the square size from init, and the controller
        // gets manualSetTopBottomVisible(-1) instead of a title and length.
        mNiceVideoPlayer.setPlayerType(111);
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        controller.manualSetTopBottomVisible(-1);
        mNiceVideoPlayer.setController(controller);

    }

    /**
     * Only logs; unlike ShopTopViewHolder, pause and resume leave container visibility unchanged.
     */
    @Override
    public void mypause(int state) {
        if (state == 1) {
            LogUtil.i("暂停了哈哈哈哈");
        } else {
            LogUtil.i("叕开始了哈哈哈哈");
        }

    }

    public boolean isPlaying(){
        return mNiceVideoPlayer.isPlaying();
    }

    /**
     * Notifies the listener and releases the player but leaves llVideo visible, unlike
     * ShopTopViewHolder.myClose.
     */
    @Override
    public void myClose() {
        if (null != mListener) {
            mListener.onCloseVideo();
        }
        mNiceVideoPlayer.releasePlayer();
    }

    /**
     * Releases without notifying the listener, unlike myClose.
     */
    public void closeVieo() {

        mNiceVideoPlayer.releasePlayer();
    }

    /**
     * Pauses only; container visibility is left as is.
     */
    public void pauseVieo() {

        mNiceVideoPlayer.pause();
    }

    public void hideLaba(String d) {

        if (d.equals("隐藏")) {
        }
    }
}
