/*
 * Shows the detail screen for one set-meal card, identified by the KEY_ID extra. onCreate binds
 * the views, prepares the danmaku overlay and wires the listeners in initViews, then
 * loadCardDetail fetches the card and fills every section from the parsed UnionCardDetailBean. The
 * same response feeds a Timer that sends buyer avatars as scrolling danmaku through a main-looper
 * Handler, and it supplies the data for the share, poster and purchase flows started from the
 * buttons. Scroll position switches the top bar between a transparent and an opaque style and
 * shows or hides the bottom submit bar, using thresholds that initViewNumber computes once the top
 * media height is known. The lifecycle callbacks pause, resume and release the danmaku view, the
 * video held by topholder and the animated share icon.
 */
package com.ellaza.bz.app.UI.Shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.Dialog.NumChooseDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.SimpleImageAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Launcher.Bean.UnionCardDetailBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.BaseRvAdapter;
import com.ellaza.bz.app.UI.Launcher.Fragment.DanmuBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.DialogUtil;
import com.ellaza.bz.app.UI.Launcher.Fragment.RushBuyCountDownTimerView;
import com.ellaza.bz.app.UI.Launcher.Fragment.TaocanMyshareActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.TaocanRedPhbActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.TaocanSharePhbActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.WxShareBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderPayBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.GlideRoundTransform;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Util.WXShareManager;
import com.ellaza.bz.app.Widget.DanMuCacheStuffer.MyCacheStuffer;
import com.ellaza.bz.app.Widget.roundimageview.RoundImageView;
import com.ellaza.bz.app.pay.util.PayUtils2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * @desc 单店卡详情
 **/
public class SingleCardDetail2_Activity extends BaseActivity {
    /**
     * Intent extra key whose string value is read into smid in onCreate; every request made from
     * this screen sends smid as the card id.
     */
    public static final String KEY_ID = "KEY_ID";

    @Bind(R.id.ll_bottom_submit)
    LinearLayout ll_bottom_submit;


    @Bind(R.id.containingView)
    LinearLayout containingView;

    @Bind(R.id.containingView2)
    LinearLayout containingView2;

    @Bind(R.id.danmakuView)
    DanmakuView danmakuView;//弹幕
    /**
     * Created by generateDanmakus. Both are cancelled before a new pair is made and again in
     * onDestroy, so at most one emitter is scheduled at a time.
     */
    Timer danmuTimer;
    TimerTask danmuTimerTask;
    /**
     * Configured once in initDanmuKu. addImageDanMu creates its items from this context's factory,
     * so initDanmuKu must run before any danmaku message is handled.
     */
    private DanmakuContext danmakuContext;



    @Bind(R.id.ll_nowVip)
    LinearLayout ll_nowVip;
    @Bind(R.id.ll_potentialVip)
    LinearLayout ll_potentialVip;
    @Bind(R.id.view_statusBar)
    View view_statusBar;

    @Bind(R.id.ll_topBar)
    LinearLayout ll_topBar;
    @Bind(R.id.view_bottom_gray)
    View view_bottom_gray;
    @Bind(R.id.ll_topimgarray)
    LinearLayout ll_topimgarray;
    @Bind(R.id.ll_singlecard_line1)
    RelativeLayout ll_singlecard_line1;
    @Bind(R.id.ll_singlecard_line2)
    LinearLayout ll_singlecard_line2;

    /**
     * Screen width in pixels, recorded near the end of initViews.
     */
    private int wid;
    /**
     * Owns the inflated top media area: carousel, video and marquee text. It is created in
     * initViews and is dereferenced without a check in onPause, onDestroy and loadCardDetail, so
     * initViews must have run before those.
     */
    ShopDetailAdapter topholder;
    private int statusBarHeight=-1;//系统状态栏高度
    private int navBarHeight=-1;//系统导航栏高度
    private int barHeight=0;//系统状态栏+导航栏高度
    private int statusBarHideHight=0;//相对导航栏高度,多少像素处时,上方状态栏起隐藏作用
    private int submitHideHight=0;//相对导航栏高度,多少像素处时,提交订单条起隐藏动画
    /**
     * True while the top bar uses its transparent style. The scroll listener flips it only when
     * scrollY crosses statusBarHideHight, so the theme calls run once per crossing rather than on
     * every scroll event.
     */
    private boolean topStatusBarTransparent=true;

    @Bind(R.id.tips_finish)
    LinearLayout finishView;

    @Bind(R.id.tips_runing)
    LinearLayout runingView;

    @Bind(R.id.rl_goBottom)
    RelativeLayout rl_goBottom;
    @Bind(R.id.rl_goTop)
    RelativeLayout rl_goTop;
    @Bind(R.id.rl_music)
    RelativeLayout rl_music;
    @Bind(R.id.rl_share)
    RelativeLayout rl_share;

    @Bind(R.id.gif_share)
    GifImageView gif_share;
    /**
     * Animated share icon taken from gif_share in initViews; onStart starts it and onStop stops
     * it.
     */
    GifDrawable gifDrawable;
    @Bind(R.id.tv_shop_title)
    TextView titxt;
    @Bind(R.id.v_nowVip)
    View v_nowVip;
    @Bind(R.id.v_potentialVip)
    View v_potentialVip;
    @Bind(R.id.tv_nowVip)
    TextView tv_nowVip;
    @Bind(R.id.tv_potentialVip)
    TextView tv_potentialVip;
    @Bind(R.id.tv_chakangengduo)
    TextView tv_chakangengduo;
    @Bind(R.id.tv_wodefenxiang)
    TextView tv_wodefenxiang;
    @Bind(R.id.tv_salesNum)
    TextView salesNumTxt;
    @Bind(R.id.tv_validityDate)
    TextView validTxt;
    @Bind(R.id.timeCount)
    RushBuyCountDownTimerView timeCount;
    @Bind(R.id.tv_inventory)
    TextView inventoryTxt;
    @Bind(R.id.tv_oldPrices)
    TextView oldPrice; //原价
    @Bind(R.id.tv_newPrice)
    TextView newPrice; //现价
    @Bind(R.id.descriptionTxt)
    TextView descriptionTxt;
    @Bind(R.id.guanzhurenshu)
    TextView guanzhurenshu;
    @Bind(R.id.tv_goBuy)
    TextView tvGoBuy;
    @Bind(R.id.ll_imgarray)
    LinearLayout ll_imgarray;
    @Bind(R.id.ll_phb_bottom)
    LinearLayout ll_phb_bottom;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.redView)
    LinearLayout redView;
    @Bind(R.id.redView2)
    LinearLayout redView2;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Built on the first buy tap and reused on later taps, each time reset through initVaria
     * before it is shown again.
     */
    private NumChooseDialog mNumChooseDialog;
    private BaseRvAdapter shopInfoAdapter;//商品详情,所有
    @Bind(R.id.ll_buy_0)
    LinearLayout llBuy0;
    @Bind(R.id.ll_buy_1)
    LinearLayout llBuy1;
    @Bind(R.id.ll_buy_2)
    LinearLayout llBuy2;
    @Bind(R.id.ll_buy_3)
    LinearLayout llBuy3;


    @Bind(R.id.goneImg)
    ImageView goneImg;//隐藏图片,微信分享用图

    /**
     * Carousel entries, rebuilt on each detail load: an optional video cover first, then the cover
     * image.
     */
    private List<FocusAdBean> mFocusAdData;
    private String smid;
    /**
     * Last successful detail response. It stays null until loadCardDetail succeeds, and wx_Share
     * checks it before opening the share dialog.
     */
    private UnionCardDetailBean mBean;
    /**
     * Share title and image URL, copied from the response in loadCardDetail and read by showShare.
     */
    private String img;
    private String title;
    private int state;
    private int pgnm=0;
    private SimpleImageAdapter mAdapter;

    private int buyNumPerson;//最大可购买量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_card_detail2);
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        // ButterKnife.bind has to come before initDanmuKu and initViews because both use bound
        // views. smid is read before initDatas because loadCardDetail sends it.
        ButterKnife.bind(this);
        smid = getIntent().getStringExtra(KEY_ID);
        initNav("套餐详情");
        initDanmuKu();
        initViews();//控件初始化
        initDatas();
    }

    @Override
    protected void initViews() {
        //1.设置顶部标题栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtil.i("标题栏尺寸："+statusBarHeight);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        view_statusBar.setLayoutParams(params);
        // The title bar is taken as 48dp, so barHeight is the pixel height of the status bar plus
        // the title bar. For example, a 72px status bar at density 3 gives 72 + 144 = 216.
        // initViewNumber subtracts this from the top media height.
        navBarHeight=ScreenUtil.dip2px(mContext,48);
        barHeight=statusBarHeight+navBarHeight;

        //1.5设置上方导航栏透明度渐变
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.i("滑动控件，当前Y坐标"+scrollY+"，隐藏系统标题栏高度："+statusBarHideHight);
                //1.隐藏系统标题栏
                if(scrollY<statusBarHideHight){
                    //1.1.恢复顶部沉浸式状态栏状态
                    if(!topStatusBarTransparent){
                        topStatusBarTransparent=true;
                        //1.2设置沉浸式状态栏属性
                        setStatusBarFullTransparent();
                        ll_topBar.setBackgroundResource(R.mipmap.jianbian_topbar);
                        view_statusBar.setBackgroundColor(Color.parseColor("#00ffffff"));
                        initNavTheme("#ffffffff","#00ffffff",R.mipmap.back_icon,0,0);
                        setNavBtBackground(true);
                    }
                }else{
                    if(topStatusBarTransparent){
                        //1.1.取消顶部沉浸式状态栏状态
                        topStatusBarTransparent=false;
                        ll_topBar.setBackgroundColor(Color.parseColor("#00ffffff"));
                        //1.2.修改状态栏背景及字体颜色
                        setStatusBarColor("#ffffffff",true);
                        view_statusBar.setBackgroundColor(Color.parseColor("#ffffffff"));
                        initNavTheme("#ff000000","#ffffffff",R.mipmap.icon_back,0,0);
                        setNavBtBackground(false);
                    }
                }
                //2.按钮动画设置
                if(submitHideHight>=scrollY){
                    if(ll_bottom_submit.getVisibility()==View.VISIBLE)
                        ll_bottom_submit.setVisibility(View.GONE);
                }else{
                    if (ll_bottom_submit.getVisibility() == View.GONE)
                            ll_bottom_submit.setVisibility(View.VISIBLE);
                }

            }
        });

        //2.1.详情图片
        View shopTopView = LayoutInflater.from(mContext).inflate(R.layout.view_shop_details_top2, null);
        ll_topimgarray.removeAllViews();
        topholder = new ShopDetailAdapter( shopTopView, ll_topimgarray);
        topholder.setOnShopTopListener(new ShopDetailAdapter.OnShopTopListener() {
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
            public void onAd(int postion) {

            }
        });
        //2.2.初始化商品列表----简单图片
        shopInfoAdapter = new BaseRvAdapter<String>(R.layout.activity_simple_img) {
            @Override
            protected void convertZk(BaseViewHolder holder, String item, int position) {
                LogUtil.i("商品详情图：地址：" + item);
                final SubsamplingScaleImageView scaleImageView = holder.getView(R.id.img);
                scaleImageView.setDoubleTapZoomDuration(200);//防闪退,取消双击放大图片动画
                RequestBuilder<File> builder = GlideApp.with(mContext)
                        .downloadOnly();
                builder.load(item);
                builder.listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            scaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                            LogUtil.i("商品详情图：地址  高" + scaleImageView.getHeight());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.i("加载商品详情图错误：" + e.getMessage());
                        }
                        return false;
                    }
                });
                builder.preload();
            }

        };
        // Scrolling is disabled in both directions and nested scrolling is turned off, so the list
        // lays out at full height and only nestedScrollView scrolls.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // loadCardDetail later replaces this layout manager and adapter on the same rv_list with a
        // six-column grid of followers.
        rv_list.setLayoutManager(layoutManager);
        rv_list.setHasFixedSize(true);
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setAdapter(shopInfoAdapter);

        //分享按钮动图
        gifDrawable = (GifDrawable) gif_share.getDrawable();
        rl_goTop.setVisibility(View.VISIBLE);
        rl_share.setVisibility(View.VISIBLE);
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("分享：");
                wx_Share();
            }
        });
        //跳转顶部
        rl_goTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("跳到顶部：");
                // Jumps nestedScrollView to its top. The resulting scroll events bring the bar
                // back to its transparent style and hide the submit bar again.
                nestedScrollView.fullScroll(View.FOCUS_UP);
            }
        });
        LogUtil.i("套餐一");
        mFocusAdData = new ArrayList<>();
        wid = ScreenUtil.getScreenWidth(mContext);

        //================================红包榜===========================================
        ll_potentialVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redView.setVisibility(View.VISIBLE);
                redView2.setVisibility(View.GONE);
                tabViewPage(1);
            }
        });
        ll_nowVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redView.setVisibility(View.GONE);
                redView2.setVisibility(View.VISIBLE);
                tabViewPage(2);
            }
        });

        tv_chakangengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is judged by AppConfig.u being non-null and non-empty. Which ranking
                // activity opens depends on the list currently visible, and smid is passed through
                // string concatenation, so a null smid arrives as "null".
                if (AppConfig.u != null && !AppConfig.u.equals("")) {
                    if (redView.getVisibility() == View.VISIBLE) {//分享排行
                        startActivity(new Intent(mContext, TaocanSharePhbActivity.class).putExtra("smid", "" + smid));
                    } else {//红包排行
                        startActivity(new Intent(mContext, TaocanRedPhbActivity.class).putExtra("smid", "" + smid));
                    }
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
            }
        });
        tv_wodefenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.u != null && !AppConfig.u.equals("")) {
                    startActivity(new Intent(mContext, TaocanMyshareActivity.class).putExtra("smid", "" + smid));
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
            }
        });
        // adapter wraps mList; loadCardDetail refills mList in place with the card's QR code
        // entries.
        mList = new ArrayList<>();
        adapter = new QrcodeImageAdapter(mContext, mList);

        //末尾设置导航按钮背景
        setNavBtBackground(true);
    }

    /**
     * ButterKnife routes three clicks here: the share tab runs the same wx_Share flow as rl_share,
     * the store tab returns to the main activity, and tv_goBuy starts a purchase.
     */
    @OnClick({R.id.Btn_tab_share, R.id.Btn_tab_store, R.id.tv_goBuy})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.Btn_tab_share:wx_Share();break;
            case R.id.Btn_tab_store: {
                // CLEAR_TOP together with SINGLE_TOP brings an existing main activity forward and
                // finishes the activities above it instead of creating a new one. KEY_ACTION 0 is
                // passed along for that activity to read.
                Intent intent = AppIntent.getMainActivity(mContext);
                intent.putExtra("KEY_ACTION", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            }
            case R.id.tv_goBuy: {
                // A purchase requires login through AppConfig.u. The dialog's maximum is
                // buyNumPerson from the last detail load, which is 0 if no load has succeeded or
                // the server left the field empty.
                if (AppConfig.u != null && !AppConfig.u.equals("")) {
                    if (mNumChooseDialog == null) {
                        mNumChooseDialog = new NumChooseDialog(mContext);
                    } else {
                        mNumChooseDialog.initVaria();
                    }
                    mNumChooseDialog.setNumEnabled(true);
                    mNumChooseDialog .setMaxPreNum(buyNumPerson);
                    mNumChooseDialog.show();
                    // The buy listener is set again on every tap. On confirm, the chosen count is
                    // submitted as an order with smid and the fixed argument "5". A code of "200"
                    // hands the returned WeChat object to PayUtils2 to start payment; any other
                    // code toasts the server message.
                    mNumChooseDialog.setOnGoClickListener(new NumChooseDialog.BuyListenter() {
                        @Override
                        public void buy(int num) {
                            AsyncHttpClientUtil.getInstance(mContext).SETMEAL_SUBMIT(smid, String.valueOf(num), "5",
                                    new DefaultAsyncCallback(mContext) {
                                        @Override
                                        public void onSuccess(String content) {
                                            super.onSuccess(content);
                                            LogUtil.d("立即购买" + content);
                                            // This mBean is a local OrderPayBean that hides the
                                            // detail field of the same name.
                                            OrderPayBean mBean = new Gson().fromJson(content, OrderPayBean.class);
                                            //下单成功,调起微信支付
                                            if (mBean.getCode().equals("200")) {
                                                PayUtils2.getInstance(mContext).invokeWxPay(mBean.getData().getWeChatObj(),"套餐订单");
                                            } else {
                                                ToastUtil.showToast(mBean.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFail(int errno, String desc) {
                                            super.onFail(errno, desc);
                                            LogUtil.d("立即购买ss" + desc);
                                        }
                                    });
                        }
                    });
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;
            }
        }
    }


    //微信分享
    private void wx_Share(){
        // Sharing checks login through AppConfig.name, while the buy and ranking buttons check
        // AppConfig.u.
        if(AppConfig.name==null||AppConfig.name.equals("")){
            startActivity(AppIntent.getLoginActivity(mContext));
            return;//未登录,先登陆
        }

        //微信分享弹出框,参数：赠送金额
        if(mBean==null||mBean.getObj()==null||mBean.getObj().getGivePrice()==null)return;
        // The dialog shows the give price and offers three actions: Wxshare shares a mini program,
        // YqrShare builds a poster that can be saved, and Cance does nothing.
        DialogUtil.getIntanse().showTakePhoto(mBean.getObj().getGivePrice(),mActivity, new DialogUtil.TakePhotoListenter() {//微信,邀请人,取消
            @Override
            public void Wxshare() {
                //分享到微信
                AsyncHttpClientUtil.getInstance(mContext).setMeal_shareSetMealByApp(smid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        LogUtil.i("-------- 分享到微信2获得参数："+content);
                        try {
                            JSONObject jo=new JSONObject(content);
                            WxShareBean shareBean = JsonUtil.parseJsonToBean(content, WxShareBean.class);
                            int code=jo.getInt("code");
                            if(code== 200){
                                WxShareBean.DataBean.ObjBean objBean=shareBean.getData().getObj();
                                // The thumbnail is whatever bitmap goneImg currently shows, i.e.
                                // the cover loaded in loadCardDetail (none while it has not loaded).
                                Bitmap bitmap=goneImg.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable)goneImg.getDrawable()).getBitmap() : null;
                                WXShareManager.get().shareMiniProgram(objBean,bitmap, new WXShareManager.ShareResultListener() {
                                    @Override
                                    public void onShareResult(boolean succeed) {
                                        LogUtil.i("微信，返回码："+succeed);
                                    }
                                });

                            }else{
                                LogUtil.i("-------- 分享到微信,请求失败，返回码"+code);
                            }
                        } catch (JSONException e) {
                            LogUtil.i("-------- 分享到微信,错误："+e.getMessage());
                        }
                    }
                });
            }
            //生成套餐海报
            @Override
            public void YqrShare() {
                // Requests a poster for smid. On code 200, the poster URL under data.img is shown
                // in a dialog whose button saves it to storage. A JSON error shows a failure
                // toast; other codes do nothing.
                AsyncHttpClientUtil.getInstance(mContext).setMeal_qrcode(smid,new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        LogUtil.i("-------- 套餐生成海报："+content);
                        try {
                            JSONObject jo = new JSONObject(content);
                            int code = jo.getInt("code");
                            if (code == 200) {
                                JSONObject data = jo.getJSONObject("data");
                                // This img is the poster URL, a local that hides the share image
                                // field.
                                String img = data.getString("img");
                                DialogUtil.getIntanse().showExamplesSinglephoto(mContext,"保存照片",img, new DialogUtil.ToolbarListenter() {
                                    @Override
                                    public void onClickListenter() {
                                        //动态权限调试
                                        AndPermission.with(mContext)
                                                .runtime()
                                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                                .onGranted(new Action<List<String>>() {
                                                    @Override
                                                    public void onAction(List<String> permissions) {
                                                        // The save runs only on API 19 and above, on a new
                                                        // thread because it does network and file I/O; below
                                                        // API 19 the granted branch does nothing.
                                                        if (Build.VERSION.SDK_INT >= 19) {
                                                            new Thread() {
                                                                @Override
                                                                public void run() {
                                                                    super.run();
                                                                    // The file goes into a baopin folder in external
                                                                    // storage, created if absent. It is named by
                                                                    // System.currentTimeMillis(), so saves made at
                                                                    // different milliseconds get separate files.
                                                                    File file = new File(Environment.getExternalStorageDirectory(), "baopin");
                                                                    InputStream in = null;
                                                                    if (!file.exists()) {
                                                                        file.mkdir();
                                                                    }
                                                                    //以时间为文件名
                                                                    String currentTime = System.currentTimeMillis() + ".png";
                                                                    File getfile = new File(file, currentTime);
                                                                    FileOutputStream stream = null;
                                                                    IOException exception = null;
                                                                    try {
                                                                        stream = new FileOutputStream(getfile);
                                                                        try {
                                                                            in = new URL(img).openStream();
                                                                            int len = 0;
                                                                            byte[] array = new byte[1024 * 10];
                                                                            // Copies the download in 10 KB chunks until read
                                                                            // returns -1.
                                                                            while ((len = in.read(array)) != -1) {
                                                                                stream.write(array, 0, len);
                                                                            }
                                                                            // The media scanner broadcast makes the new file
                                                                            // visible to gallery apps. The toast is posted to
                                                                            // the UI thread because this code runs on the worker
                                                                            // thread.
                                                                            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(getfile)));
                                                                            runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    ToastUtil.showToast("图片已保存");
                                                                                }
                                                                            });
                                                                            // Returning here skips the failure toast below. The
                                                                            // finally block still closes both streams, and the
                                                                            // output stream sits in an inner finally so it is
                                                                            // closed even if closing the input throws.
                                                                            return;
                                                                        } catch (IOException e) {
                                                                            exception = e;
                                                                        } finally {
                                                                            try {
                                                                                if (in != null) {
                                                                                    in.close();
                                                                                }
                                                                            } finally {
                                                                                stream.close();
                                                                            }
                                                                        }
                                                                    } catch (IOException e) {
                                                                        exception = e;
                                                                    }
                                                                    LogUtil.d("" + exception);
                                                                    final IOException finalException = exception;
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            ToastUtil.showToast("图片保存失败" + finalException);
                                                                        }
                                                                    });
                                                                }
                                                            }.start();
                                                        }
                                                    }
                                                })
                                                .onDenied(new Action<List<String>>() {
                                                    @Override
                                                    public void onAction(List<String> permissions) {
                                                        //没有写入权限
                                                        new AlertDialog.Builder(mContext).setMessage("没有写入外部存储的权限").show();
                                                    }
                                                })
                                                .start();

                                    }
                                });
                            }

                        }catch (JSONException ex){
                            ToastUtil.showToast("海报生成失败");
                        }
                    }
                });
            }

            @Override
            public void Cance() {

            }
        });




    }


    private QrcodeImageAdapter adapter;
    private List<String> mList;
    /**
     * Opens the ShareSDK one-key share panel for title and img from the last detail load. A null
     * platname leaves platform choice to the panel, and the empty callbacks ignore the outcome.
     * Concatenation turns a null img into the text "null".
     */
    private void showShare(String platname) {
        LogUtil.i("微信分享功能");
        OnekeyShare onekeyShare = new OnekeyShare();

        if (platname != null) {
            //设置分享的平台
            onekeyShare.setPlatform(platname);
        }
        //关闭sso授权
        onekeyShare.disableSSOWhenAuthorize();
        //标题名称
        onekeyShare.setTitle(title);
        //分享内容描述
        onekeyShare.setText("您的好友赠送卷-"+title+"!!祝您生活愉快");
        //网络图片的url
        onekeyShare.setImageUrl("" + img);
        //链接
        onekeyShare.setUrl("http://sharesdk.cn");
        // The returned Platform is not kept; the call only requests the WeChat platform from
        // ShareSDK.
        ShareSDK.getPlatform(Wechat.NAME);
        //分享成功与失败的回调
        onekeyShare.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        //弹出分享列表
        onekeyShare.show(this);
    }

    @Override
    protected void initDatas() {
        // state and pgnm are reset before the detail request; loadCardDetail is the only load
        // started here.
        state=0;

        pgnm = 0;
        loadCardDetail();//末尾获取单套餐详情
    }

    /*
获取单套餐详情
 */
    private void loadCardDetail() {
        // Fetches the detail for smid and fills every section in order, but only when the code is
        // 200. The whole handler sits in one try block, so a missing list, a non-numeric field or
        // any other exception stops all later sections and is only printed.
        AsyncHttpClientUtil.getInstance(mContext).loadSingleCardDetail(smid,  new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("---------单店卡详情："+content);
                    JSONObject jsonObject = new JSONObject(content);
                    int code= jsonObject.getInt("code");
                    if(code== 200){
                        // The data node is parsed into mBean, replacing any earlier response.
                        mBean=JsonUtil.parseJsonToBean(jsonObject.getString("data"), UnionCardDetailBean.class);
                        //------------弹幕
                        List<UnionCardDetailBean.PiaoBean> piaoBeanList=mBean.getPiaoList();
                        // The list is rebuilt while its lock is held because the danmaku TimerTask
                        // reads it on the timer thread. Each buyer's tel and logo become one
                        // DanmuBean.
                        synchronized (danmuBeanList) {
                            danmuBeanList.clear();
                            for(int i=0;i<piaoBeanList.size();i++){
                                danmuBeanList.add(new DanmuBean(piaoBeanList.get(i).getTel(),piaoBeanList.get(i).getLogo()));
                            }
                        }
                        // Clearing the pause flag lets timer ticks emit again; onPause sets it
                        // back.
                        danmvIsPause=false;

                        //赋值分享所需参数,标题和图片
                        title=mBean.getObj().getTitle();
                        img=mBean.getObj().getShareImg();

                        String status=mBean.getObj().getStatus();
                        // Status 0 to 3 decides which one of the four buy bars is visible. Only
                        // statuses 1 and 2 start the danmaku timer, and any other value leaves the
                        // bars as they were.
                        if ("0".equals(status)) {//即将开始
                            llBuy0.setVisibility(View.VISIBLE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.GONE);
                            llBuy3.setVisibility(View.GONE);
                        } else if ("1".equals(status)) {//正在进行中
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.VISIBLE);
                            llBuy2.setVisibility(View.GONE);
                            llBuy3.setVisibility(View.GONE);
                            generateDanmakus();
                        } else if ("2".equals(status)) {//抢光了
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.VISIBLE);
                            llBuy3.setVisibility(View.GONE);
                            generateDanmakus();
                        } else if ("3".equals(status)) {//已结束
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.GONE);
                            llBuy3.setVisibility(View.VISIBLE);
                        }

                        //1.顶部轮播图
                        mFocusAdData.clear();
                        // The video cover is added only when both the video URL and its cover are
                        // non-empty, and the cover image follows when present, so the carousel
                        // gets zero, one or two entries.
                        if(mBean.getObj().getVideo()!=null&&mBean.getObj().getVideo().length()>0
                                &&mBean.getObj().getVideoImg()!=null&&mBean.getObj().getVideoImg().length()>0){
                            FocusAdBean video=new FocusAdBean();
                            video.setImg( mBean.getObj().getVideoImg());//视频封面
                            video.setType("1");
                            mFocusAdData.add(video);
                        }
                        if(!TextUtil.isEmpty(mBean.getObj().getImg())){
                            FocusAdBean img0=new FocusAdBean();
                            img0.setImg( mBean.getObj().getImg() );//封面图
                            img0.setType("1");
                            mFocusAdData.add(img0);
                        }

                        // ratio is the video's width over its height and defaults to 1, which also
                        // stays when either dimension is 0. For a 1920 by 1080 video on a
                        // 1080-pixel-wide screen, ratio is about 1.778 and the top height is
                        // (int)(1080 / 1.778) = 607. Without both dimensions the height equals the
                        // screen width. Integer.valueOf throws on non-numeric text, which ends the
                        // handler through the outer catch.
                        double ratio=1;
                        DisplayMetrics dm2 = mContext.getResources().getDisplayMetrics();
                        int screenWidth = dm2.widthPixels;   //屏幕宽度
                        //根据视频比例动态设置播放器宽高
                        String videoWidth=mBean.getObj().getVideoWidth();
                        String videoHeight=mBean.getObj().getVideoHeight();
                        if (videoWidth != null&&!videoWidth.isEmpty()&&videoHeight!=null&&!videoHeight.isEmpty()) {
                            int w=Integer.valueOf(videoWidth);
                            int h=Integer.valueOf(videoHeight);
                            if(h!=0&&w!=0){
                                ratio = (double) w*1.0/h;
                            }
                            LogUtil.i("---------商品信息视频图比例："+ratio);
                            initViewNumber((int)(screenWidth*1.0/ratio));

                        }else{
                            initViewNumber(screenWidth);

                        }
                        double finalRatio = ratio;
                        LogUtil.i("---------商品信息轮播图："+mFocusAdData.size());

                        // topholder receives the carousel entries, content text, video URL, cover
                        // and ratio, and builds the top media area from them.
                        topholder.updateData(mContext,mFocusAdData, mBean.getObj().getContent(),mBean.getObj().getVideo(),  mBean.getObj().getVideoImg(),finalRatio);
                        //2.商品描述,套餐图片
                        ImageLoader.getInstance().displayImage(mBean.getObj().getImg(),goneImg);//隐藏图片,微信分享用图

                        //3.标题和副标题txt
                        titxt.setText(mBean.getObj().getTitle());

                        //灰色部分的详情显示
                        if(mBean.getObj().getSecEnd()>0) {//时间有效
                            timeCount.addTime(mBean.getObj().getSecEnd());
                            timeCount.OnTimerListener(new RushBuyCountDownTimerView.OnTimerListener() {
                                @Override
                                public void onFinish() {
                                        finishView.setVisibility(View.VISIBLE);
                                        runingView.setVisibility(View.GONE);
                                }
                                @Override
                                public void onRunning(long lastTime) {

                                }
                            });
                            timeCount.start();
                            finishView.setVisibility(View.GONE);
                            runingView.setVisibility(View.VISIBLE);
                        }else{
                            finishView.setVisibility(View.VISIBLE);
                            runingView.setVisibility(View.GONE);
                        }

                        // The strikethrough spans the whole string, the label included.
                        String str0 ="原价\u00a5" + mBean.getObj().getOldPrice();
                        SpannableString styledText00 = new SpannableString(str0);
                        styledText00.setSpan(new StrikethroughSpan(), 0, str0.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        oldPrice.setText(styledText00);
                        newPrice.setText("\u00a5" + mBean.getObj().getPrice());

                        validTxt.setText(mBean.getObj().getActivityDate()+"");//有效时间
                        inventoryTxt.setText("库存："+mBean.getObj().getInventory());//库存数
                        salesNumTxt.setText("参与人数："+mBean.getObj().getSalesNum()+"");//参与人数

                        //灰色部分的 关注人
                        List<UnionCardDetailBean.BrowseBean> listBrowse=mBean.getBrowseList();
                        // Followers are shown in a six-column grid that replaces the detail-image
                        // adapter on rv_list.
                        BaseRvAdapter<UnionCardDetailBean.BrowseBean> rv_adapter_browse=new BaseRvAdapter<UnionCardDetailBean.BrowseBean>(R.layout.adapter_taocan_gzrenshu,listBrowse) {
                            @Override
                            protected void convertZk(BaseViewHolder holder, UnionCardDetailBean.BrowseBean item, int position) {
                                holder.setText(R.id.tv_title, item.getUserName());
                                LogUtil.i("关注人数：姓名："+item.getUserName());
                                RoundImageView riv_headPic = holder.getView(R.id.iv_logo);
                                // The avatar side is an eighth of the screen width, minus
                                // ScreenUtil.getPixel(mContext, 0) and minus 8. On a 1080-pixel
                                // screen, (1080 - 3) / 8 = 134 by integer division before those
                                // subtractions.
                                int rvWidth = ((ScreenUtil.getScreenWidth(mContext) - 3) / 8)
                                        - ScreenUtil.getPixel(mContext, 0) - 8;
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(rvWidth,rvWidth);
                                layoutParams.setMargins(0,15,0,0);//设置间距
                                riv_headPic.setLayoutParams(layoutParams);
                                if(item.getLogo()!=null&&item.getLogo().length()>0)
                                ImageLoader.getInstance().displayImage( item.getLogo(), riv_headPic);

                            }
                        };
                        rv_list.setLayoutManager(new GridLayoutManager(mContext,6));
                        rv_list.setAdapter(rv_adapter_browse);

                        guanzhurenshu.setText(""+mBean.getObj().getBrowse());

                        // An empty per-person limit becomes 0. A non-numeric one throws and ends
                        // the handler through the outer catch.
                        String buyNumPChase = mBean.getObj().getBuyNumPerson();
                        if (TextUtil.isEmpty(buyNumPChase)) {
                            buyNumPerson = 0;
                        } else {
                            buyNumPerson = Integer.valueOf(buyNumPChase);
                        }

                        //灰色部分的简介
                        String str="包含商品（总价值￥"+mBean.getObj().getTotalPrice()+"）";
                        int start=8;
                        int end=str.length()-1;
                        SpannableString styledText = new SpannableString(str);
                        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#CC2E31")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        descriptionTxt.setText(styledText);

                        //套餐内 单店商品集合
                        containingView.removeAllViews();
                        if( mBean.getItems()!=null&& mBean.getItems().size()>0) {
                            for (int i = 0; i < mBean.getItems().size(); i++) {
                                final View containingViews = LayoutInflater.from(mContext).inflate(R.layout.view_single_contain, null);
                                TextView titleTxt = containingViews.findViewById(R.id.titleTxt);
                                TextView numTxt = containingViews.findViewById(R.id.numTxt);
                                TextView contentTxt = containingViews.findViewById(R.id.contentTxt);
                                TextView privceTxt = containingViews.findViewById(R.id.privceTxt);
                                TextView privceTxt2 = containingViews.findViewById(R.id.privceTxt2);
                                RoundedImageView iv_logo=containingViews.findViewById(R.id.iv_logo);
                                LinearLayout ll_btn=containingViews.findViewById(R.id.ll_btn);
                                titleTxt.setText(mBean.getItems().get(i).getTitle());
                                numTxt.setText("数量：" + mBean.getItems().get(i).getNum());
                                contentTxt.setText(mBean.getItems().get(i).getCtips());
                                privceTxt.setText("单价：" + mBean.getItems().get(i).getPrice());
                                privceTxt2.setText("价值：" + mBean.getItems().get(i).getTotalPrice());
                                GlideApp
                                        .with((Context) mContext)
                                        .load(mBean.getItems().get(i).getImg())
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .error(R.mipmap.image_loading)
                                        .placeholder(R.mipmap.image_loading)
                                        .transform(new MultiTransformation<>(new GlideRoundTransform(5,15)))//裁剪成圆角
                                        .into(iv_logo);
                                // finalI captures the loop index for the click listener, which
                                // opens the product page with that item's pid.
                                int finalI = i;
                                ll_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //进入商品详情
                                        startActivity(AppIntent.getShopDetails_TaoCan_Activity(mContext).putExtra("SHOP_PID",mBean.getItems().get(finalI).getPid()+""));
                                    }
                                });
                                final View view_bottom_gray=containingViews.findViewById(R.id.view_bottom_gray);
                                // The divider under the last row is hidden.
                                if(i==mBean.getItems().size()-1){
                                    view_bottom_gray.setVisibility(View.GONE);
                                }
                                containingView.addView(containingViews);

                            }

                        }

                        //套餐内 统一商品详情
                        containingView2.removeAllViews();
                        // Remarks are rendered as HTML, with their remote images fetched by
                        // HtmlHttpImageGetter; the section is skipped when the remarks are null or
                        // empty.
                        if(mBean.getObj().getRemarks()!=null&& mBean.getObj().getRemarks().length()>0){
                            //显示
                            final View containingViews = LayoutInflater.from(mContext).inflate(R.layout.view_textview_html_sing, null);
                            TextView tv=containingViews.findViewById(R.id.tv);
                            HtmlTextView tvhtml=containingViews.findViewById(R.id.tvhtml);
                            WebView webView=containingViews.findViewById(R.id.webview);
                            tvhtml.setHtml( mBean.getObj().getRemarks() ,
                                    new HtmlHttpImageGetter(tvhtml));

                            containingView2.addView(containingViews);
                        }

                        //套餐内 自定义更多商品详情
                        if(mBean.getImgArray()!=null&&mBean.getImgArray().size()>0){
                            //显示
                            for(int i=0;i<mBean.getImgArray().size();i++){
                                final View containingViews=LayoutInflater.from(mContext).inflate(R.layout.view_imgview,null);
                                ImageView iv_img=containingViews.findViewById(R.id.iv_img);
                                GlideImageLoaderUtil.LoaderImg(mContext,mBean.getImgArray().get(i)).into(iv_img);
                                ll_imgarray.addView(containingViews);
                            }

                        }
                        //榜单=================







                            //榜一:分享榜=======
                            redView.removeAllViews();
                            if (mBean.getShareList() != null && mBean.getShareList().size() > 0) {
                                //榜单显示
                                for (int i = 0; i < mBean.getShareList().size(); i++) {
                                    final View containingViews = LayoutInflater.from(mContext).inflate(R.layout.view_union_redpackage, null);
                                    TextView titleTxt = containingViews.findViewById(R.id.titleTxt);
                                    TextView privceTxt = containingViews.findViewById(R.id.privceTxt);

                                    RoundedImageView iv_logo = containingViews.findViewById(R.id.iv_logo);
                                    titleTxt.setText(mBean.getShareList().get(i).getUserName());
                                    privceTxt.setText("转发量：" + mBean.getShareList().get(i).getNum());
                                    //设置头像
                                    ImageLoader.getInstance().displayImage(mBean.getShareList().get(i).getLogo(), iv_logo);
                                    redView.addView(containingViews);
                                }
                            } else {
                                //没有分享的人
                                final View containingViews = LayoutInflater.from(mContext).inflate(R.layout.view_text_tip, null);
                                TextView tipsTxt = containingViews.findViewById(R.id.tipsTxt);
                                tipsTxt.setText("还没有人分享呦");
                                redView.addView(containingViews);
                            }

                            //榜二:红包榜====================
                            redView2.removeAllViews();
                            if (mBean.getRedList() != null && mBean.getRedList().size() > 0) {
                                //榜单显示
                                for (int i = 0; i < mBean.getRedList().size(); i++) {
                                    final View containingViews = LayoutInflater.from(mContext).inflate(R.layout.view_union_redpackage2, null);
                                    TextView titleTxt = containingViews.findViewById(R.id.titleTxt);
                                    TextView privceTxt = containingViews.findViewById(R.id.privceTxt);

                                    RoundedImageView iv_logo = containingViews.findViewById(R.id.iv_logo);
                                    titleTxt.setText(Html.fromHtml(mBean.getRedList().get(i).getUserName()));
                                    privceTxt.setText(mBean.getRedList().get(i).getPrice());
                                    //设置头像
                                    ImageLoader.getInstance().displayImage(mBean.getRedList().get(i).getLogo(), iv_logo);
                                    redView2.addView(containingViews);
                                }
                            } else {
                                //没有得红包人
                                final View containingViews = LayoutInflater.from(mContext).inflate(R.layout.view_text_tip, null);
                                TextView tipsTxt = containingViews.findViewById(R.id.tipsTxt);
                                tipsTxt.setText("还没有人领取红包呦");
                                redView2.addView(containingViews);
                            }
                            //榜单集合
                            if ((mBean.getRedList() != null && mBean.getRedList().size() > 0) || (mBean.getShareList() != null && mBean.getShareList().size() > 0)) {
                                ll_phb_bottom.setVisibility(View.VISIBLE);
                            } else {
                                ll_phb_bottom.setVisibility(View.GONE);
                            }

                            //分享二维码用
                            mList.clear();
                            if (mBean.getQrcode() != null && mBean.getQrcode().size() > 0)
                                mList.addAll(mBean.getQrcode());
                            rv_adapter_browse.notifyDataSetChanged();//刷新

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errno, String errstr) {
                super.onFail(errno, errstr);
            }
        });
    }


    /**
     * Y is the top media height in pixels. statusBarHideHight = Y - barHeight is the scroll offset
     * at which the media has slid under the bars; for example, Y 607 with barHeight 216 gives 391.
     * submitHideHight is Y minus the screen height, plus the measured heights of the two divider
     * rows, the title and the submit bar, plus 18dp, so a negative result means the bar shows
     * without scrolling.
     */
    private void initViewNumber(int Y){//根据top展示高度,设置隐藏导航栏高度
        DisplayMetrics dm2 = mContext.getResources().getDisplayMetrics();
        int screenHeight = dm2.heightPixels; //屏幕高度
        LogUtil.i("---------商品信息 系统标题栏的高是："+barHeight);
        statusBarHideHight=Y-barHeight;
        submitHideHight=Y-screenHeight+ll_singlecard_line1.getMeasuredHeight()+ll_singlecard_line2.getMeasuredHeight()
                +titxt.getMeasuredHeight()+ ll_bottom_submit.getMeasuredHeight()+ImageUtil.dip2px(mContext,18);//内部分割线一,内部分割线二
        LogUtil.i("---------商品信息 高度1是："+statusBarHideHight);
        LogUtil.i("---------商品信息 高度2是："+submitHideHight);
        //view_bottom_gray的高和ll_bottom_submit一样高
        ViewGroup.LayoutParams paramsButton = view_bottom_gray.getLayoutParams();
        // The spacer takes the submit bar's height from the bar's last measure pass.
        paramsButton.height=ll_bottom_submit.getMeasuredHeight();
        view_bottom_gray.setLayoutParams(paramsButton);

        // The initial visibility follows the scroll listener's rule at scrollY 0: the bar is
        // hidden when submitHideHight is zero or more.
        if(submitHideHight>=0){
            ll_bottom_submit.setVisibility(View.GONE);
        }else{
            ll_bottom_submit.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Position 1 highlights the potentialVip tab and shows its underline; any other value
     * highlights nowVip. Underlines use INVISIBLE, so the tab row keeps its layout.
     */
    public void tabViewPage(int position) {
        if (position == 1) {
            tv_potentialVip.setTextColor(getResources().getColorStateList(R.color.text333));
            v_potentialVip.setVisibility(View.VISIBLE);
            tv_nowVip.setTextColor(getResources().getColorStateList(R.color.text666));
            v_nowVip.setVisibility(View.INVISIBLE);
        } else {
            tv_nowVip.setTextColor(getResources().getColorStateList(R.color.text333));
            v_nowVip.setVisibility(View.VISIBLE);
            tv_potentialVip.setTextColor(getResources().getColorStateList(R.color.text666));
            v_potentialVip.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Sets up right-to-left scrolling danmaku with at most 8 lines, overlap prevention for
     * scrolling and top-fixed items, no merging of duplicates, and 1.2x speed and text scale. The
     * view is prepared with an empty parser and starts itself in prepared(), with drawing cache
     * enabled.
     */
    private void initDanmuKu(){
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8); // 滚动弹幕最大显示8行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        danmakuContext = DanmakuContext.create();
        danmakuContext.setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f)
                .setCacheStuffer(new MyCacheStuffer(this), mBackgroundCacheStuffer) // 绘制背景使用BackgroundCacheStuffer
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

        if (danmakuView != null) {
            BaseDanmakuParser parser = this.getDefaultDanmakuParser();
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void prepared() {
                    danmakuView.start();
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void drawingFinished() {

                }
            });
            danmakuView.prepare(parser, danmakuContext);
            danmakuView.enableDanmakuDrawingCache(true);//绘制缓存
        }

    }

    // 自定义view添加弹幕
    public void addImageDanMu(String name,Bitmap bitmap) {
        // Builds one right-to-left item whose name, avatar bitmap and background color travel in
        // its tag map rather than its text fields, which stay empty at size 0. It is timed at the
        // view's current time so it enters right away. It returns early when the factory gives
        // nothing or the view was released in onDestroy.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("content", name);
        map.put("bitmap", bitmap);
        map.put("color", "#88888888");
        danmaku.tag = map;

        danmaku.textSize = 0;
        danmaku.padding = 10;
        danmaku.text = "";
        danmaku.priority = 1;  // 一定会显示, 一般用于本机发送的弹幕
        danmaku.isLive = false;
        danmaku.setTime(danmakuView.getCurrentTime());
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = 0;
        danmakuView.addDanmaku(danmaku);

    }


    /**
     * The parser yields an empty Danmakus, so the view starts with nothing loaded and every item
     * comes from addImageDanMu.
     */
    public static BaseDanmakuParser getDefaultDanmakuParser() {
        return new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }

    /**
     * Proxy passed alongside the cache stuffer. prepareDrawing does nothing, and releaseResource
     * nulls the tag so a released item no longer references the map holding its bitmap.
     */
    private BaseCacheStuffer.Proxy mBackgroundCacheStuffer = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 重要:清理弹幕中占用内存的资源
            danmaku.tag = null;
        }
    };

    /**
     * Index of the next DanmuBean to emit. It is read and advanced only inside the TimerTask under
     * the list lock, and reset by generateDanmakus.
     */
    int thisDanMuID=0;
    List<DanmuBean> danmuBeanList=new ArrayList<>();
    /**
     * Set in onPause and cleared in onResume and after each detail load; while it is true, timer
     * ticks emit nothing.
     */
    boolean danmvIsPause=false;


    /**
     * Runs on the main looper. Message 1 carries a DanmuBean whose avatar Glide loads as a bitmap
     * before addImageDanMu adds the item; if the load fails, no item is added.
     */
    Handler danmuHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://显示一条弹幕
                    DanmuBean danmuBean = (DanmuBean) msg.obj;
                    String url = danmuBean.getHeadPictureUrl();
                    final String str=danmuBean.getContent();
                    GlideApp.with((Context) mContext)
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>()
                            {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    addImageDanMu(str,resource);
                                }
                            });
                    break;

            }
            super.handleMessage(msg);
        }
    };
    /**
     * Cancels any existing timer, clears the items on screen and restarts from the first bean. The
     * new task fires first after 1 second and then every 8 seconds, each time sending the current
     * bean to danmuHandler and advancing the index with wraparound; for three beans the order is
     * 0, 1, 2, 0 and so on. The index is also wrapped before use in case the list shrank since the
     * last tick.
     */
    private void generateDanmakus() {
        if (this.danmuTimerTask != null) {
            this.danmuTimerTask.cancel();
        }
        if (this.danmuTimer != null) {
            this.danmuTimer.cancel();
        }
        danmuTimerTask=null;
        danmuTimer=null;
        danmakuView.clearDanmakusOnScreen();
        thisDanMuID = 0;
        danmuTimer = new Timer();
        danmuTimerTask=new TimerTask() {
            public void run() {
                synchronized (danmuBeanList) {
                if(!danmvIsPause&&danmuBeanList.size()>0){
                    if(thisDanMuID>=danmuBeanList.size()){
                        thisDanMuID=0;
                    }
                    LogUtil.i("发送一条弹幕："+danmuBeanList.get(thisDanMuID).getContent());
                    Message message = new Message();
                    message.what = 1;
                    message.obj = danmuBeanList.get(thisDanMuID);
                    danmuHandler.sendMessage(message);//返回主线程显示
                    thisDanMuID++;
                    if(thisDanMuID>=danmuBeanList.size()){
                        thisDanMuID=0;
                    }
                };
                }
            }
        };
        danmuTimer.schedule(danmuTimerTask, 1000, 8000);//每8秒发一次
    }


    @Override
    public void onResume() {
        super.onResume();
        danmvIsPause=false;
        LogUtil.i("弹幕检查：onResume    danmakuView："+ danmakuView+",Prepared:"+danmakuView.isPrepared()+",Paused："+danmakuView.isPaused());
        if (danmakuView != null&&danmakuView.isPrepared()&&danmakuView.isPaused()) {
            danmakuView.resume();
        }
        //商品详情图
        if(topholder!=null){
            //跑马灯
            if(topholder.sctvTxt!=null){
                topholder.sctvTxt.startScroll();
            }
            //恢复播放
            if(isPlayling){
                topholder.mypause(2);
                topholder.onStartVideo();
            }
        }


    }

    //本页 弹幕是否暂停
    @Override
    public void onPause() {
        // Sets the pause flag first so timer ticks stop emitting, and pauses the danmaku view only
        // if it is prepared. It then records whether the video was playing, before pausing it, for
        // onResume to use.
        danmvIsPause=true;
        if (danmakuView != null&&danmakuView.isPrepared()) {
            LogUtil.i("弹幕检查：onPause    danmakuView："+ danmakuView+",Prepared:"+danmakuView.isPrepared()+",Paused："+danmakuView.isPaused());
            danmakuView.pause();
        }else{
            LogUtil.i("弹幕检查：onPause    danmakuView："+ danmakuView);

        }

        //板快详情页图片处理
        isPlayling=topholder.isPlaying();//检查是否正在播放中
        topholder.mypause(1);//1.大暂停
        topholder.pauseVieo();//2.小暂停
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Stops the emitter before releasing the view and nulling danmakuView, so later handler
        // messages that reach addImageDanMu return early. The video player held by topholder is
        // released and topholder closed before super.onDestroy.
        LogUtil.i("弹幕检查：onDestroy    danmakuView："+ danmakuView);
        //清除弹幕
        if (this.danmuTimerTask != null) {
            this.danmuTimerTask.cancel();
        }
        if (this.danmuTimer != null) {
            this.danmuTimer.cancel();
        }
        danmuTimerTask=null;
        danmuTimer=null;
        if (danmakuView != null) {
            // dont forget release!
            danmakuView.release();
            danmakuView = null;
        }
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer(topholder.getmNiceVideoPlayer());
        //视图相关
        topholder.myClose();

        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the share GIF that onStart started, then calls startScroll on the marquee just as
        // onResume does.
        gifDrawable.stop();
        if(topholder!=null){
            //跑马灯
            if(topholder.sctvTxt!=null){
                topholder.sctvTxt.startScroll();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        gifDrawable.start();
    }

    /**
     * Whether topholder's video was playing at the last onPause; onResume reads it.
     */
    private boolean isPlayling=false;


    /**
     * Html.ImageGetter that returns an empty URLDrawable at once and fills it in when Universal
     * Image Loader delivers the bitmap.
     */
    public class URLImageParser implements Html.ImageGetter
    {
        TextView mTextView;
        public URLImageParser(TextView textView)
        {
            this.mTextView = textView;
        }

        @Override
        public Drawable getDrawable(String url)
        {
            final URLDrawable urlDrawable = new URLDrawable();

            // get the actual source
            ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener()
            {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                {

                    urlDrawable.bitmap = loadedImage;
                    // The bounds match the bitmap's pixel size, so the image is drawn unscaled.
                    urlDrawable.setBounds(0,0, loadedImage.getWidth(), loadedImage.getHeight());
                    // redraw the image by invalidating without requesting layout
                    URLImageParser.this.mTextView.invalidate();
                    // Setting the same text again makes the TextView measure its image spans anew
                    // with the updated bounds.
                    URLImageParser.this.mTextView.setText(URLImageParser.this.mTextView.getText());
                }
            });

            return urlDrawable;
        }
    }

    /**
     * Draws the loaded bitmap at the top-left corner once it is set; until then it draws nothing.
     */
    public class URLDrawable extends BitmapDrawable
    {
        protected Bitmap bitmap;
        @Override
        public void draw(Canvas canvas)
        {
            if (bitmap != null)
            {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }


}
