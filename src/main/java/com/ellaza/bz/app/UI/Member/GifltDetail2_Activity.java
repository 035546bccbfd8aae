/*
 * Shows one gift package, chosen by the pid intent extra, and lets the user join, claim or share
 * it. onCreate and onNewIntent both go through processExtraData, which binds the views and then
 * calls initViews and initDatas. initViews sizes the status bar spacer, adds a scroll listener and
 * builds the GiftDetailAdapter top media carousel. initDatas requests the gift, fills in prices,
 * images and the action button, then calls initViewNumber to set the two scroll thresholds that
 * the listener reads. topholder is shared with onPause, onResume and onDestroy, which control the
 * video. shareImg is shared with the share buttons, which call loadShopShareInfo.
 */
package com.ellaza.bz.app.UI.Member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.GiftDetailAdapter;
import com.ellaza.bz.app.UI.Launcher.Fragment.WxShareBean;
import com.ellaza.bz.app.UI.Member.Bean.GiftDetail2_Bean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.WXShareManager;
import com.ellaza.bz.app.Widget.GlideTransformation.GlideSimpleTargetDownloadImage;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼包详情
 */

public class GifltDetail2_Activity extends BaseActivity {
    /**
     * The generated ViewBinder assigns these fields directly from the same package, so they must
     * not be made private.
     */
    @Bind(R.id.ll_topBar)
    LinearLayout ll_topBar;
    /**
     * A spacer under the transparent status bar. initViews gives it the height of the system
     * status bar.
     */
    @Bind(R.id.view_statusBar)
    View view_statusBar;
    @Bind(R.id.ll_gift_line1)
    LinearLayout ll_gift_line1;
    @Bind(R.id.ll_giflt_title)
    LinearLayout ll_giflt_title;
    @Bind(R.id.ll_giflt_seles)
    LinearLayout ll_giflt_seles;
    @Bind(R.id.ll_giflt_info)
    LinearLayout ll_giflt_info;
    /**
     * Bottom buy bar. Its visibility is set first by initViewNumber and then by the scroll
     * listener comparing scrollY with submitHideHight.
     */
    @Bind(R.id.ll_bottom_submit)
    LinearLayout ll_bottom_submit;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_oldprice)
    TextView tvOldprice;
    @Bind(R.id.tv_salesNum)
    TextView tvSalesNum;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Container passed to GiftDetailAdapter, which puts the carousel and video player in it.
     */
    @Bind(R.id.ll_topimgarray)
    LinearLayout ll_topimgarray;

    @Bind(R.id.ll_giflt_buy)
    LinearLayout ll_giflt_buy;
    @Bind(R.id.tv_giflt_buy)
    TextView tv_giflt_buy;
    @Bind(R.id.ll_submitInfo)
    LinearLayout ll_submitInfo;
    @Bind(R.id.tv_submitInfo_num)
    TextView tv_submitInfo_num;
    @Bind(R.id.tv_submitInfo_share)
    TextView tv_submitInfo_share;

    @Bind(R.id.ll_customerService)
    LinearLayout ll_customerService;
    /**
     * Holds one SubsamplingScaleImageView for each detail image. It is emptied before every load
     * and again in onDestroy.
     */
    @Bind(R.id.ll_shopInfo_LineList)
    LinearLayout ll_shopInfo_LineList;



    /**
     * Gift id from the intent. It is sent with the detail request and the share request, and
     * forwarded to the address page.
     */
    private String pid;

    /**
     * Stays -1 until initViews reads the platform dimension status_bar_height.
     */
    private int statusBarHeight = -1;

    /**
     * Carousel entries, rebuilt on every response: an optional video cover first, then each main
     * image, all with type "1".
     */
    private List<FocusAdBean> mFocusAdData;
    private int navBarHeight = -1;
    /**
     * Height of the status bar plus the 48dp nav bar. For example, 72 px plus 144 px (at density
     * 3) gives 216 px.
     */
    private int barHeight = 0;// statusBarHeight+navBarHeight

    /**
     * scrollY below this value keeps the top bar transparent. initViews starts it at the screen
     * width and initViewNumber recomputes it once the data has loaded.
     */
    private int statusBarHideHight = 0;
    /**
     * While scrollY is at or below this value the bottom buy bar is hidden.
     */
    private int submitHideHight = 0;
    /**
     * Records at onPause whether the video was playing, so onResume restarts it only in that case.
     */
    private boolean isPlayling = false;

    private GiftDetailAdapter topholder;
    /**
     * Current theme of the top bar. The scroll listener restyles the bar only when this flag
     * changes, not on every scroll event.
     */
    private boolean topStatusBarTransparent = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before processExtraData, because ButterKnife.bind looks up the
        // views in it.
        setContentView(R.layout.activity_giflt_detail2);
        LogUtil.i("礼包详情：onCreate");
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that processExtraData reads the new pid and inviCode and
        // not those of the first launch.
        setIntent(intent);
        LogUtil.i("礼包详情：onNewIntent");
        processExtraData();
    }

    /**
     * Invitation code from the intent. It is forwarded to the join page only when it is non-empty.
     */
    String inviCode;
    String title;
    String shareImg;
    private void processExtraData() {

        // Order matters: the window is made full transparent and not fit to system windows before
        // binding, and views must be bound before initViews and initDatas use them.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        ButterKnife.bind(this);


        // Sets up the nav bar with a share label on the right; a tap on it arrives at
        // rightNavBtn_1.
        initNav(true, " ", "分享");

        pid = getIntent().getStringExtra("pid");
        inviCode = getIntent().getStringExtra("inviCode");

        initViews();
        initDatas();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Only resumes the video if it was playing when the activity paused: mypause(2) is called
        // first, then onStartVideo.
        if (isPlayling) {
            topholder.mypause(2);
            topholder.onStartVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The playing state is read before the pause calls, so it reflects playback at the moment
        // the user left.
        isPlayling = topholder.isPlaying();
        topholder.mypause(1);
        topholder.pauseVieo();
    }

    @Override
    protected void onDestroy() {
        // Removes the detail images and releases the video player through NiceVideoPlayerManager,
        // then closes the adapter, before the base class tears down.
        ll_shopInfo_LineList.removeAllViews();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer(topholder.getmNiceVideoPlayer());
        topholder.myClose();
        super.onDestroy();
    }

    @Override
    protected void initViews() {

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform does not define the dimension, so the height
        // is read only for a positive id.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtil.i("标题栏尺寸：" + statusBarHeight);
        // The spacer takes the height of the status bar, so the nav bar sits below it while the
        // window is drawn full screen.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        view_statusBar.setLayoutParams(linearParams);

        // Until data arrives, both thresholds equal the screen width. On a 1080 px wide screen the
        // bar turns opaque after 1080 px of scrolling.
        submitHideHight=statusBarHideHight = ScreenUtil.getScreenWidth(mContext);
        navBarHeight = ScreenUtil.dip2px(mContext, 48);
        barHeight = statusBarHeight + navBarHeight;


        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.i("滑动控件，当前Y坐标" + scrollY + "，隐藏系统标题栏高度：" + statusBarHideHight + "，隐藏商品标题栏高度：" + submitHideHight);


                // Above the header image the bar uses a gradient background with white back and
                // share icons; past the threshold it switches to a white background with black
                // icons. The flag limits each switch to the moment the threshold is crossed.
                if (statusBarHideHight > scrollY) {// 透明
                    if (topStatusBarTransparent == false) {
                        topStatusBarTransparent = true;
                        setStatusBarFullTransparent();//沉浸式透明背景
                        ll_topBar.setBackgroundResource(R.mipmap.jianbian_topbar);
                        view_statusBar.setBackgroundColor(Color.parseColor("#00ffffff"));
                        initNavTheme("#ffffffff", "#00ffffff", R.mipmap.back_icon,R.mipmap.icon_btn_share2, 0);
                        setNavBtBackground(true);
                    }

                } else {
                    if (topStatusBarTransparent == true) {
                        topStatusBarTransparent = false;
                        ll_topBar.setBackgroundColor(Color.parseColor("#00ffffff"));
                        setStatusBarColor("#ffffffff", true);
                        view_statusBar.setBackgroundColor(Color.parseColor("#ffffffff"));
                        initNavTheme("#ff000000", "#ffffffff", R.mipmap.icon_back,R.mipmap.fenxiang_black, 0);
                        setNavBtBackground(false);
                    }
                }

                // Example: with submitHideHight of -590, any scrollY of 0 or more is greater, so
                // the bottom bar stays visible.
                if (submitHideHight >= scrollY) {
                    if (ll_bottom_submit.getVisibility()==View.VISIBLE)
                        ll_bottom_submit.setVisibility(View.GONE);
                } else {
                    if (ll_bottom_submit.getVisibility()==View.GONE)
                        ll_bottom_submit.setVisibility(View.VISIBLE);
                }
            }
        });


        mFocusAdData = new ArrayList<>();

        // The inflated top view and the container go to a new adapter. An existing adapter is
        // closed first because initViews runs again on every onNewIntent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_shop_details_top2, null);
        ll_topimgarray.removeAllViews();
        if (topholder != null) topholder.myClose();
        topholder = new GiftDetailAdapter(view, ll_topimgarray);
        // The carousel callbacks only write to the log.
        topholder.setOnShopTopListener(new GiftDetailAdapter.OnShopTopListener() {
            @Override
            public void onVideoBtn() {
                LogUtil.i("视频模式");
            }

            @Override
            public void onImgBtn() {
                LogUtil.i("图片模式");
            }

            @Override
            public void onStartVideo() {
                LogUtil.i("开始播放哈");
            }

            @Override
            public void onCloseVideo() {
                LogUtil.i("关闭哈");
            }

            @Override
            public void onAd(int index) {

            }
        });
        // Sets the nav button background for the transparent state the page starts in.
        setNavBtBackground(true);
    }




    /**
     * 加载商品分享信息
     */
    private void loadShopShareInfo(final String shareImgUrl) {
        // Does nothing when no share image is known, for example before the gift details have
        // loaded.
        if (shareImgUrl == null || shareImgUrl.isEmpty())
            return;
        AsyncHttpClientUtil.getInstance(mContext).setMeal_setMeal_gift_share(pid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.d("礼包分享信息" + response);
                try {
                    // The response is parsed twice: as raw JSON to read code, and as WxShareBean
                    // for the share payload.
                    JSONObject jsstTmp = new JSONObject(response);
                    final WxShareBean bean = JsonUtil.parseJsonToBean(response,
                            WxShareBean.class);
                    int code = jsstTmp.getInt("code");
                    // Only on code 200 is the share image downloaded. The bitmap and the obj from
                    // the response then go to WXShareManager.shareMiniProgram, and the share
                    // result is only logged.
                    if (code == 200) {
                        GlideImageLoaderUtil.downloadBitmap(mContext,
                                shareImgUrl, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
                                    @Override
                                    public void ondownloaded(Bitmap bitmap) {
                                        WxShareBean.DataBean.ObjBean obj = bean.getData().getObj();
                                        WXShareManager.get().shareMiniProgram(obj, bitmap, new WXShareManager.ShareResultListener() {
                                            @Override
                                            public void onShareResult(boolean success) {
                                                LogUtil.i("微信，返回码：" + success);
                                            }
                                        });

                                    }
                                });
                    } else {
                        LogUtil.i("-------- 分享到微信,请求失败，返回码" + code);
                    }
                } catch (JSONException e) {
                    LogUtil.i("-------- 分享到微信,错误：" + e.getMessage());
                }
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                LogUtil.d("商品分享信息有错误:" + s);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Without a user token the login page opens and no request is made, so the page stays
        // empty.
        if (TextUtil.isEmpty(AppConfig.u)) {
            startActivity(AppIntent.getLoginActivity(mContext));
        }else
        {
            AsyncHttpClientUtil.getInstance(mContext).gift2_view(pid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    LogUtil.i("---------礼包详情2：" + response);
                    try {
                        GiftDetail2_Bean infoBean = JsonUtil.parseJsonToBean(response, GiftDetail2_Bean.class);
                        // The code comes as a string. A value other than 200 stops the update; a
                        // value that is not a number throws and ends up in the outer catch.
                        if (Integer.parseInt(infoBean.getCode()) != 200) {
                            // 失败
                            return;
                        }


                        // 礼包详情
                        GiftDetail2_Bean.DataBean shopBean = infoBean.getData();
                        GiftDetail2_Bean.DataBean.ObjBean shopObj = shopBean.getObj();


                        // 礼包状态处理
                        ll_submitInfo.setVisibility(View.GONE);
                        // Branches are checked in order. A non-member always gets the join button,
                        // whatever isReceive is. Members get claim (0), share (1) or a disabled
                        // button with an invite panel (2). Any other isReceive leaves the button
                        // as it was.
                        if (shopBean.getIsMember() == 0) {
                            tv_giflt_buy.setText("去开通宝真团长，可免费领取");
                            tv_giflt_buy.setBackgroundResource(R.drawable.bg_btn_circular_90_red_f23a4b);
                            tv_giflt_buy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //跳转开通团长页面
                                    if (inviCode != null && inviCode.length() > 0) {
                                        startActivity(AppIntent.getJoinVipActivity(mContext).putExtra("inviCode", inviCode));
                                    } else {
                                        startActivity(AppIntent.getJoinVipActivity(mContext));
                                    }
                                }
                            });
                        } else if (shopBean.getIsReceive() == 0) {
                            tv_giflt_buy.setText("立即领取");
                            tv_giflt_buy.setBackgroundResource(R.drawable.bg_btn_circular_90_red_f23a4b);
                            tv_giflt_buy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //跳转选择地址界面
                                    startActivity(AppIntent.getMemberAdressActivity(mContext).putExtra("pid", pid));
                                    // Finishing means Back from the address page does not return
                                    // to this gift.
                                    finish();
                                }
                            });
                        } else if (shopBean.getIsReceive() == 1) {
                            //已领取
                            tv_giflt_buy.setText("分享");
                            tv_giflt_buy.setBackgroundResource(R.drawable.bg_btn_circular_90_red_f23a4b);
                            tv_giflt_buy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadShopShareInfo(shareImg);
                                }
                            });
                        }else if (shopBean.getIsReceive() == 2) {
                            //邀请领取礼包
                            ll_submitInfo.setVisibility(View.VISIBLE);

                            tv_giflt_buy.setText("不可领取");
                            tv_giflt_buy.setBackgroundResource(R.drawable.bg_btn_circular_90_gray_e6);

                            String needNum=""+shopBean.getNeedNum();
                            tv_submitInfo_num.setText(needNum);
                            // An empty handler replaces any click action left from an earlier load
                            // of this reused button.
                            tv_giflt_buy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });

                            tv_submitInfo_share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadShopShareInfo(shareImg);
                                }
                            });
                        }



                        // 立即分享
                        shareImg=shopObj.getShareImg();

                        // 大图
                        String bigImg = shopObj.getImg();
                        GlideImageLoaderUtil.LoaderImgAuto(mContext, bigImg, ivImg, 0.912);

                        // 视频图片
                        mFocusAdData.clear();
                        // A video entry is added only when both the video URL and its cover image
                        // are non-empty.
                        if (shopObj.getVideo() != null && shopObj.getVideo().length() > 0
                                && shopObj.getVideoImg() != null && shopObj.getVideoImg().length() > 0) {
                            FocusAdBean video = new FocusAdBean();
                            video.setImg(shopObj.getVideoImg());
                            video.setType("1");
                            mFocusAdData.add(video);
                        }
                        // 商品轮播图
                        for (int i = 0; i < shopObj.getMainImgArray().size(); i++) {
                            FocusAdBean temp = new FocusAdBean();
                            temp.setImg(shopObj.getMainImgArray().get(i));
                            temp.setType("1");
                            mFocusAdData.add(temp);
                        }

                        LogUtil.i("---------礼包信息轮播图：" + mFocusAdData.size());

                        // 获取屏幕宽度
                        int with = mContext.getResources().getDisplayMetrics().widthPixels;
                        // 设置视频播放器的宽高比
                        double ratio = 1;
                        String videoWithStr = shopObj.getVideoWidth();
                        String videoheightStr = shopObj.getVideoHeight();
                        // Without video dimensions the header height is taken as the screen width.
                        // Otherwise ratio is width / height: 720 x 1280 gives 0.5625, and 1080 /
                        // 0.5625 gives 1920 px. If either dimension is 0, ratio stays 1. Text that
                        // is not a number throws into the outer catch, and the rest of the page is
                        // then not filled in.
                        if (videoWithStr == null || videoWithStr.isEmpty() || videoheightStr == null || videoheightStr.isEmpty()) {
                            initViewNumber(with);
                        } else {
                            int videoWith = Integer.valueOf(videoWithStr);
                            int videoheight = Integer.valueOf(videoheightStr);
                            if (videoheight != 0 && videoWith != 0) {
                                ratio = videoWith * 1.0 / videoheight;
                            }
                            LogUtil.i("---------商品信息视频图比例：" + ratio);
                            initViewNumber((int) (with / ratio));
                        }

                        // The same ratio is passed to the adapter, which sizes the player with it.
                        topholder.updateData(mContext, mFocusAdData, "", shopObj.getVideo(), shopObj.getVideoImg(), ratio);
                        tvPrice.setText("¥" + shopObj.getPrice());
                        String oldPriceStr = "¥" + shopObj.getOldPrice();
                        SpannableString oldSpannableStr = new SpannableString(oldPriceStr);
                        StrikethroughSpan span = new StrikethroughSpan();
                        // Strikes through the whole old price, including the currency sign.
                        oldSpannableStr.setSpan(span, 0, oldPriceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//中间删除线
                        tvOldprice.setText(oldSpannableStr);
                        // The sales count text is fixed and does not come from the response.
                        tvSalesNum.setText("1件");
                        tvTitle.setText(shopObj.getTitle());

                        List<String> bannerArray = shopBean.getImgArray();


                        // LinearLayout 设置图片
                        ll_shopInfo_LineList.removeAllViews();
                        // Each image view is added before its download starts, so the views keep
                        // the order of the list whatever order the downloads finish in. Zoom is
                        // turned off so that the images scroll with the page.
                        for (int i = 0; i < bannerArray.size(); i++) {
                            // 初始化图片控件
                            final SubsamplingScaleImageView scaleImageView = new SubsamplingScaleImageView(mContext);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            scaleImageView.setLayoutParams(layoutParams);
                            scaleImageView.setZoomEnabled(false);//禁止手势缩放效果

                            ll_shopInfo_LineList.addView(scaleImageView);

                            // 得到url
                            String url = bannerArray.get(i);
                            RequestBuilder<File> fileRequestBuilder = GlideApp.with((Context) mContext).downloadOnly();
                            fileRequestBuilder.load(url);
                            fileRequestBuilder.listener(new RequestListener<File>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                    // Returning false leaves Glide's default handling in place. A
                                    // failed download leaves that view empty.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                    try {
                                        LogUtil.i("商品详情图：地址:" + Uri.fromFile(resource));
                                        // The downloaded file is shown through a file URI, which
                                        // lets the subsampling view decode large images in tiles.
                                        scaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                                        LogUtil.i("商品详情图：地址  高" + scaleImageView.getHeight());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtil.i("加载商品详情图错误：" + e.getMessage());
                                    }
                                    return false;
                                }
                            });
                            // preload starts the download without a view target; the file arrives
                            // through the listener above.
                            fileRequestBuilder.preload();//开始下载
                        }
                    } catch (Exception e) {
                        LogUtil.i("礼包详情" + e.getMessage());
                    }

                }

                @Override
                public void onFail(int code, String s) {
                    super.onFail(code, s);
                }
            });
        }


    }


    /**
     * botHigh is the pixel height of the header media. Example: with botHigh 1920 and barHeight
     * 216, statusBarHideHight becomes 1704, so the top bar turns opaque once the media has
     * scrolled up under the nav bar.
     */
    private void initViewNumber(int botHigh) {

        int windHigh = mContext.getResources().getDisplayMetrics().heightPixels;// 屏幕高度
        LogUtil.i("---------商品信息 系统标题栏的高是：" + barHeight);
        statusBarHideHight = botHigh - barHeight;
        LogUtil.i("---------商品信息 商品标题栏的高是：" + ll_giflt_title.getMeasuredHeight());
        // Height of the buy row, plus the invite panel when it is shown, plus the first line of
        // the gift info; these heights come from the last layout pass.
        int submit1=ll_giflt_buy.getMeasuredHeight();
        if (ll_submitInfo.getVisibility()==View.VISIBLE)
        {
            submit1+=ll_submitInfo.getMeasuredHeight();
        }
        submitHideHight = botHigh-windHigh+submit1+ll_gift_line1.getMeasuredHeight();
        LogUtil.i("---------商品信息 高度1是：" + statusBarHideHight);
        LogUtil.i("---------商品信息 高度2是：" + submitHideHight);
        // The initial visibility is set here, so the bar is right before the first scroll event.
        if (submitHideHight>=0)
        {
            ll_bottom_submit.setVisibility(View.GONE);
        }else
        {
            ll_bottom_submit.setVisibility(View.VISIBLE);
        }

        int leftHigh = windHigh - (botHigh + ll_giflt_title.getMeasuredHeight() + ll_giflt_seles.getMeasuredHeight() + ll_giflt_info.getMeasuredHeight() +
                ScreenUtil.dip2px(mContext, 20) + 1);// 商品文字视图
    }

    @Override
    protected void rightNavBtn_1() {
        // Sharing needs a signed-in user; otherwise the login page opens.
        if (AppConfig.u != null && !AppConfig.u.equals("")) {
            loadShopShareInfo(shareImg);
        } else {
            startActivity(AppIntent.getLoginActivity(mContext));
        }
    }
}
