/*
 * Test screen for a video player. onCreate sets the layout, binds the player field and sets the
 * nav title, then runs initViews and the empty initDatas. initViews points the player at a fixed
 * video and tries to start it when three NetUtil checks pass. It then attaches a
 * TxVideoPlayerController whose cover image loads through Universal Image Loader.
 */
package com.ellaza.bz.app.UI.Test;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.NetUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

/**
 * 用来测试视频播放器
 */
public class NicePlayerTestActivity extends BaseActivity {
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niceplayer_test);
        // Binding must follow setContentView, because the player view exists only once the layout
        // is inflated. It must also come before initViews, which uses mNiceVideoPlayer.
        ButterKnife.bind(this);

        initNav("调试");
        initViews();
        initDatas();
    }


    @Override
    protected void initViews() {
        mNiceVideoPlayer.setPlayerType(222);
        mNiceVideoPlayer.setUp("http://media.example/wps/wp-content/uploads/2017/05/2017-05-03_13-02-41.mp4", null);

        // 仅在联网且为WiFi时自动播放视频
        if (NetUtil.isNetworkConnected(mContext)) {
            // 判断当前联网状态为Wifi
            if (NetUtil.getConnectedType(mContext) == 1) {
                // 判断APN网络状态
                if (NetUtil.getAPNType(mContext) == 1) {
                    LogUtil.i("当前网络状态：联网且属于WIFI模式，开始自动播放视频");
                    // 检查完符合联网条件再进行相应操作
                    if (mNiceVideoPlayer.isPaused()) {
                        mNiceVideoPlayer.restart();
                    } else {
                        mNiceVideoPlayer.start();
                    }
                }
            }
        }

        // The controller is built and attached only after the start attempt above.
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle("");
        controller.setLenght(0);

        ImageLoader.getInstance().displayImage("http://media.example/wps/wp-content/uploads/2017/05/2017-05-17_17-30-43.jpg", controller.imageView());
        mNiceVideoPlayer.setController(controller);
    }

    @Override
    protected void initDatas() {

    }

}
