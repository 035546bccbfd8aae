/*
 * Renders a package detail screen for the id passed under KEY_ID, in a pull-to-refresh XListView
 * whose three header views (head image, info block, share and red-packet rankings) hold almost all
 * the content while the list's own rows are cleared on each load. loadCardDetail is the hub: its
 * callback parses the response into mBean and fills every header view, the bottom buy bars,
 * background music, the optional video and the danmaku source list. wx_Share and the buy button
 * read the loaded mBean, smid and buyNumPerson, so they only do useful work after a successful
 * load. Danmaku entries flow from a Timer thread through danmuHandler on the main thread, through
 * a Glide avatar load, into addImageDanMu. danmuBeanList is the state those two threads share,
 * guarded by synchronized blocks. The lifecycle callbacks pause and resume the danmaku feed, video
 * and GIF, and onDestroy releases them.
 */
package com.ellaza.bz.app.UI.Shop;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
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
import com.ellaza.bz.app.UI.Launcher.Bean.UnionCardDetailBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.BaseRvAdapter;
import com.ellaza.bz.app.UI.Launcher.Fragment.DanmuBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.DialogUtil;
import com.ellaza.bz.app.UI.Launcher.Fragment.ImageLookActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.RushBuyCountDownTimerView;
import com.ellaza.bz.app.UI.Launcher.Fragment.TaocanMyshareActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.TaocanRedPhbActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.TaocanSharePhbActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.URLImageParser;
import com.ellaza.bz.app.UI.Launcher.Fragment.WxShareBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderPayBean;
import com.ellaza.bz.app.UI.Shop.Adapter.UnionSellerAdapter;
import com.ellaza.bz.app.UI.Shop.Bean.SellerBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.GlideRoundTransform;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.NetUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Util.WXShareManager;
import com.ellaza.bz.app.Widget.DanMuCacheStuffer.MyCacheStuffer;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.bz.app.Widget.roundimageview.RoundImageView;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.ellaza.bz.app.pay.util.PayUtils2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.xiao.nicevideoplayer.IMyVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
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
import org.sufficientlysecure.htmltextview.HtmlTextView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class UnionCardDetailActivity extends BaseActivity implements IMyVideoPlayer {
    /**
     * Intent extra key whose value onCreate reads into smid; that id goes to every request here
     * and to the ranking and share activities.
     */
    public static final String KEY_ID = "KEY_ID";

    /**
     * All detail content is added to this list as header views in initViews, so its adapter rows
     * (mList) stay empty after each load.
     */
    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.xlistview2)
    LinearLayout xlistview2;
    @Bind(R.id.tv_goBuy)
    TextView tvGoBuy;
    /**
     * loadCardDetail makes exactly one of llBuy0 to llBuy3 visible for the status values "0" to
     * "3"; any other status leaves all four as they were.
     */
    @Bind(R.id.ll_buy_0)
    LinearLayout llBuy0;
    @Bind(R.id.ll_buy_1)
    LinearLayout llBuy1;
    @Bind(R.id.ll_buy_2)
    LinearLayout llBuy2;
    @Bind(R.id.ll_buy_3)
    LinearLayout llBuy3;
    /**
     * Bottom-bar price; it is set together with the header's priceTxt, and both show "￥" plus the
     * same price.
     */
    @Bind(R.id.priceTxt)
    TextView priceText;
    @Bind(R.id.rl_music)
    RelativeLayout rl_music;
    @Bind(R.id.rl_share)
    RelativeLayout rl_share;
    @Bind(R.id.rl_goBottom)
    RelativeLayout rl_goBottom;
    @Bind(R.id.rl_goTop)
    RelativeLayout rl_goTop;
    @Bind(R.id.view_price)
    LinearLayout priceView;
    /**
     * initViews casts this view's drawable to GifDrawable, and onStart and onStop drive it, so the
     * layout must give it a GIF source.
     */
    @Bind(R.id.gif_share)
    GifImageView gif_share;
    /**
     * onDestroy releases this view and sets it to null; addImageDanMu checks for null so late
     * image callbacks add nothing.
     */
    @Bind(R.id.danmakuView)
    DanmakuView danmakuView;


    /**
     * Built once in initDanmuKu; addImageDanMu creates every danmaku through its factory, so it
     * must exist before any danmaku message is handled.
     */
    private DanmakuContext danmakuContext;// 弹幕配置
    private NumChooseDialog mNumChooseDialog;//选择购买数量

    /**
     * Per-person purchase cap parsed from the response and passed to the quantity dialog as its
     * maximum; it stays 0 until a load succeeds.
     */
    private int     buyNumPerson;//限制购买数量
    private String  smid;//套餐Id
    /**
     * The last response parsed with code 200; it stays null until then and is not cleared when a
     * later load fails, so click handlers may see older data.
     */
    private UnionCardDetailBean mBean;
    /**
     * Backing rows for mAdapter; each successful load clears it, so the list shows only its header
     * views.
     */
    private List<String> mList;
    private SimpleImageAdapter mAdapter;
    private ImageView  topImg;//头图
    private TextView   titleTxt;//标题
    private TextView   priceTxt;//价格
    private TextView   oldPriceTxt;//原价
    private TextView   composeTxt;//库存
    private TextView   composeTxt2;//有多少人购买
    private TextView   benifitTxt;//收益说明
    private TextView   ruleTxt;//规则
    private HtmlTextView   ruleTxt2;//规则
    private LinearLayout ruleView;//规则
    private ImageView  erweima;//二维码
    private TextView   dtTxt;//活动时间
    /**
     * Gets the package image on each load, and Wxshare takes its bitmap as the mini-program
     * thumbnail.
     */
    private ImageView  goneImg;//分享用图
    private NoScrollGridView    gridView;//商家
    private UnionSellerAdapter sAdapter;
    /**
     * Shared with sAdapter and refilled in place, so grid clicks index it by the same position the
     * adapter shows.
     */
    private List<SellerBean> sellerData;//商家列表
    private LinearLayout freeView;//免费赠送商品列表
    private LinearLayout sellerView;//商家列表
    private LinearLayout ll_bg;

    private TextView   countTxt;//倒计时提示
    private RushBuyCountDownTimerView  timeCount;//结束时间
    private LinearLayout   countView;//(活动已开始、距离结束)
    private NiceVideoPlayer mNiceVideoPlayer;
    private LinearLayout wholeVideo;
    private RelativeLayout llVideo;

    private LinearLayout redView;//有赠送红包显示此View
    private LinearLayout redView2;//有获得红包显示
    private TextView     tv_chakangengduo;
    private TextView     tv_wodefenxiang;
    private LinearLayout ll_nowVip;//已参与会员
    private LinearLayout ll_potentialVip;//已赠送显示
    private LinearLayout ll_phb_bottom;//红包榜单底部

    private TextView     tv_potentialVip;
    private View         v_potentialVip;
    private TextView     tv_nowVip;
    private View         v_nowVip;


    //观众人数
    LinearLayout ll_lmsj;
    TextView  tv_gzrenshu;
    RecyclerView rv_gzrenshu;

    private int pgnm = 0;

    /**
     * Passed to onComplete to finish the XListView's refresh; it is 0 for the first load from
     * initDatas and 1 for a pull-to-refresh.
     */
    private int state;//加载状态，1为下拉刷新

    /**
     * Screen width in pixels, read once in initViews and used to scale the head image's height to
     * the list width.
     */
    private int wid;

    /**
     * One rotation animation from R.anim.dialog_rotate, shared by the music button toggle, the
     * music prepared listener and playMovieHandler, which start or clear it on rl_music.
     */
    private Animation animation;
    /**
     * Recreated on each load whose response has a music URL; it stays null when no load has set
     * music, so each use checks for null first.
     */
    private MediaPlayer mediaPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_card);
        ButterKnife.bind(this);
        smid = getIntent().getStringExtra(KEY_ID);
        initNav("套餐详情");

        initStatusBar();

        // Danmaku setup runs first so danmakuContext exists before generateDanmakus feeds it.
        // initViews must come before initDatas because the load callback writes into the header
        // views that initViews inflates.
        initDanmuKu();
        initViews();
        initDatas();
    }

    private List<Fragment> mFragments = new ArrayList<Fragment>();



    @Override
    protected void initViews() {
        // Builds the header views, wires the floating music, share, top and bottom buttons, and
        // installs the pull-to-refresh listener; initDatas then starts the first load.
        LogUtil.i("套餐二");
        //获取gif图命令对象
        gifDrawable = (GifDrawable) gif_share.getDrawable();

        // A linear interpolator gives the rotation an even speed with no easing at the start or
        // end of each turn.
        animation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);

        rl_share.setVisibility(View.VISIBLE);
        rl_goTop.setVisibility(View.VISIBLE);
        rl_goBottom.setVisibility(View.VISIBLE);


        // Until a load creates mediaPlayer this click does nothing. Otherwise it toggles playback
        // and keeps the rotation in step: pausing clears the animation, starting runs it again.
        rl_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        rl_music.clearAnimation();
                    } else {
                        mediaPlayer.start();
                        rl_music.startAnimation(animation);
                    }
                    LogUtil.i("播放音乐:" + mediaPlayer.isPlaying());
                }
            }
        });
        rl_goBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("跳到底部：");
                xlistview.setSelection(xlistview.getBottom());//底部项
            }
        });
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("分享：");
                wx_Share();
            }
        });
        rl_goTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("跳到顶部：");
                // Position 0 with offset 0 puts the first header, the head image, flush with the
                // top of the list.
                xlistview.setSelectionFromTop(0, 0);//顶部项
            }
        });


        // Used later by the head-image listener; for a 1080-pixel-wide screen every head image is
        // laid out 1080 pixels wide.
        wid = ScreenUtil.getScreenWidth(mContext);

        // Pulling down reloads the whole detail; load-more is off, which is why onLoadMore below
        // is empty.
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(false);

        //顶部头图，中部信息部分，底部红包榜单
        topImg = new ImageView(this.mContext);
        // The headers are added in display order before setAdapter, which older ListView versions
        // require for header views.
        xlistview.addHeaderView(topImg);
        xlistview.addHeaderView(createCenterUi());
        xlistview.addHeaderView(createRedPackage());


        mList = new ArrayList<>();
        mAdapter = new SimpleImageAdapter(this.mContext, mList);
        xlistview.setAdapter(mAdapter);

        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // state 1 tells onComplete this was a pull-to-refresh. Disabling the list until
                // the callback's finally block or onFail runs keeps a second pull from starting an
                // overlapping load.
                state = 1;
                loadCardDetail();
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {


            }
        });



    }

    @Override
    protected void initDatas() {
        // The first load uses state 0; fisrtRefresh shows the refresh indicator before the request
        // goes out.
        state = 0;
        pgnm = 0;
        xlistview.fisrtRefresh();//显示刷新
        loadCardDetail();
    }

    //头图下面的中部信息
    private View createCenterUi() {
        // Inflates the block under the head image and stores its views in fields that
        // loadCardDetail fills; it is inflated with a null parent because XListView sizes it as a
        // header.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.view_union_card_center, null);
        ll_bg = (LinearLayout)view.findViewById(R.id.ll_bg);
        ll_lmsj = (LinearLayout)view.findViewById(R.id.ll_lmsj);

        tv_gzrenshu = (TextView)view.findViewById(R.id.tv_gzrenshu);
        rv_gzrenshu = (RecyclerView)view.findViewById(R.id.rv_gzrenshu);

        titleTxt = (TextView)view.findViewById(R.id.titleTxt);

        titleTxt = (TextView)view.findViewById(R.id.titleTxt);

        priceTxt = (TextView)view.findViewById(R.id.priceTxt);
        oldPriceTxt = (TextView)view.findViewById(R.id.oldPriceTxt);
        // The bitwise OR sets strike-through and anti-aliasing together, so the original price
        // shows crossed out; other flags on the paint are replaced.
        oldPriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        composeTxt = (TextView)view.findViewById(R.id.composeTxt);

        composeTxt2 = (TextView)view.findViewById(R.id.composeTxt2);

        benifitTxt = (TextView)view.findViewById(R.id.benifitTxt);
        dtTxt = (TextView)view.findViewById(R.id.dtTxt);
        goneImg = (ImageView)view.findViewById(R.id.goneImg);

        wholeVideo=(LinearLayout)view.findViewById(R.id.wholeVideo);
        llVideo = (RelativeLayout)view.findViewById(R.id.ll_video);
        mNiceVideoPlayer = (NiceVideoPlayer)view.findViewById(R.id.nice_video_player);
        // The player starts as a square as wide as the screen; loadCardDetail resizes it once the
        // response gives the video's width and height.
        int scnWidth = ScreenUtil.getScreenWidth(mContext);
        ViewGroup.LayoutParams lp = mNiceVideoPlayer.getLayoutParams();
        lp.width = scnWidth;
        lp.height = scnWidth;
        mNiceVideoPlayer.setLayoutParams(lp);
        // The player is switched to its IJK engine, and the controller gets
        // manualSetTopBottomVisible(-1) before it is attached.
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK); // IjkPlayer or MediaPlayer
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        controller.manualSetTopBottomVisible(-1);
        mNiceVideoPlayer.setController(controller);


        countView = (LinearLayout)view.findViewById(R.id.countView);
        countTxt = (TextView)view.findViewById(R.id.countTxt);
        timeCount = (RushBuyCountDownTimerView)view.findViewById(R.id.timeCount);
        freeView = (LinearLayout)view.findViewById(R.id.freeView);

        sellerView = (LinearLayout)view.findViewById(R.id.sellerView);
        gridView = (NoScrollGridView)view.findViewById(R.id.gridview);
        // Sellers show five per row; the transparent cache hint and background let the block's
        // colour from bgColour show through.
        gridView.setNumColumns(5);
        gridView.setCacheColorHint(mContext.getResources().getColor(android.R.color.transparent));
        gridView.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped seller's sid (as a string) and name go to the store screen as
                // STORE_SID and STORE_NAME, read from sellerData at the clicked position.
                startActivity(AppIntent.getStoreActivityDemo(UnionCardDetailActivity.this.mContext).putExtra("STORE_SID", "" + sellerData.get(position).getSid()).putExtra("STORE_NAME", sellerData.get(position).getSname()));
            }
        });
        sellerData = new ArrayList<>();
        sAdapter = new UnionSellerAdapter(mContext, sellerData);
        gridView.setAdapter(sAdapter);

        ruleTxt = (TextView)view.findViewById(R.id.ruleTxt);
        ruleTxt2= (HtmlTextView)view.findViewById(R.id.ruleTxt2);
        ruleView = (LinearLayout)view.findViewById(R.id.ruleView);
        erweima = (ImageView)view.findViewById(R.id.erweima);
        return view;
    }

    /**
     * 底部红包榜单
     */
    private View createRedPackage() {
        // Inflates the ranking block with two tabs: ll_potentialVip shows the share list (redView)
        // and ll_nowVip shows the red-packet list (redView2). Only one of the two lists is visible
        // at a time.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.view_red_pachake2, null);
        redView = (LinearLayout)view.findViewById(R.id.redView);
        redView2 = (LinearLayout)view.findViewById(R.id.redView2);

        ll_potentialVip = (LinearLayout)view.findViewById(R.id.ll_potentialVip);
        ll_nowVip = (LinearLayout)view.findViewById(R.id.ll_nowVip);

        tv_chakangengduo=(TextView)view.findViewById(R.id.tv_chakangengduo);
        tv_wodefenxiang=(TextView)view.findViewById(R.id.tv_wodefenxiang);
        ll_nowVip = (LinearLayout)view.findViewById(R.id.ll_nowVip);
        ll_phb_bottom = (LinearLayout)view.findViewById(R.id.ll_phb_bottom);

        ll_potentialVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Showing one list and hiding the other is what tv_chakangengduo later checks to
                // decide which full ranking to open.
                redView.setVisibility(View.VISIBLE);
                redView2.setVisibility(View.GONE);
                tabViewPage(1);
            }
        });
        ll_nowVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                redView.setVisibility(View.GONE);
                redView2.setVisibility(View.VISIBLE);
                tabViewPage(2);
            }
        });
        tv_chakangengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null, non-empty AppConfig.u counts as logged in; otherwise the login
                // screen opens. Which ranking opens depends on whether redView is visible, and
                // smid goes along as the "smid" extra.
                if(AppConfig.u != null && !AppConfig.u.equals("")){
                    if(redView.getVisibility()==View.VISIBLE){
                        //有赠送，查看所有的分享
                        startActivity(new Intent(UnionCardDetailActivity.this.mContext,TaocanSharePhbActivity.class).putExtra("smid",""+smid));

                    }else {
                        //有获得，查看所有的领取
                        startActivity(new Intent(UnionCardDetailActivity.this.mContext,TaocanRedPhbActivity.class).putExtra("smid",""+smid));

                    }
                }else {
                    startActivity(AppIntent.getLoginActivity(UnionCardDetailActivity.this.mContext));
                }


            }
        });
        tv_wodefenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Same login check as above; a logged-in user opens their own share list for this
                // package.
                if(AppConfig.u != null && !AppConfig.u.equals("")){
                    startActivity(new Intent(UnionCardDetailActivity.this.mContext,TaocanMyshareActivity.class).putExtra("smid",""+smid));
                }else {
                    startActivity(AppIntent.getLoginActivity(UnionCardDetailActivity.this.mContext));
                }

            }
        });





        tv_potentialVip = (TextView)view.findViewById(R.id.tv_potentialVip);
        v_potentialVip = (View)view.findViewById(R.id.v_potentialVip);

        tv_nowVip = (TextView)view.findViewById(R.id.tv_nowVip);
        v_nowVip = (View)view.findViewById(R.id.v_nowVip);
        return view;
    }

    /**
     * Restyles the two tab headers only. Page 1 gives the first tab R.color.text333 and shows its
     * underline, and any other value does the same for the second tab. The other tab gets text666,
     * and its underline is made INVISIBLE, which keeps its space in the layout.
     */
    public void tabViewPage(int page){
        if(page == 1){
            tv_potentialVip.setTextColor(getResources().getColorStateList(R.color.text333));
            v_potentialVip.setVisibility(View.VISIBLE);

            tv_nowVip.setTextColor(getResources().getColorStateList(R.color.text666));
            v_nowVip.setVisibility(View.INVISIBLE);

        }else{
            tv_nowVip.setTextColor(getResources().getColorStateList(R.color.text333));
            v_nowVip.setVisibility(View.VISIBLE);

            tv_potentialVip.setTextColor(getResources().getColorStateList(R.color.text666));
            v_potentialVip.setVisibility(View.INVISIBLE);
        }
    }


    private void loadCardDetail() {
        // Requests the detail for smid. On code 200 it parses "data" into mBean and fills every
        // part of the screen in turn. Any exception stops the filling where it occurred and is
        // only printed. The finally block always ends the refresh, re-enables the list and decides
        // on video playback, while onFail only ends the refresh and leaves the old content in
        // place.
        AsyncHttpClientUtil.getInstance(mContext).loadUnionCardDetail(smid,new DefaultAsyncCallback(this.mContext) {

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                try {
                    LogUtil.i("---------联盟卡详情：" + content);
                    JSONObject json = new JSONObject(content);
                    if (json.getInt("code") == 200) {
                        mBean = JsonUtil.parseJsonToBean(json.getString("data"), UnionCardDetailBean.class);

                        //背景色
                        String bg=  mBean.getObj().getBgColour();
                        // Color.parseColor throws IllegalArgumentException on an unknown format;
                        // the outer catch takes it, and the rest of the screen is then left
                        // unfilled for this load.
                        if(!TextUtil.isEmpty(bg)){
                            ll_bg.setBackgroundColor(Color.parseColor(bg));
                        }




                        //弹幕数据
                        List<UnionCardDetailBean.PiaoBean> piaoBeen = mBean.getPiaoList();
                        // The Timer thread reads this list, so it is rebuilt in place under the
                        // same lock. A running timer picks up the new entries, and resetting
                        // danmvIsPause lets it send again.
                        synchronized (danmuBeanList) {
                            danmuBeanList.clear();
                            for (int i = 0; i < piaoBeen.size(); i++) {
                                danmuBeanList.add(new DanmuBean(piaoBeen.get(i).getTel(),piaoBeen.get(i).getLogo()));
                            }
                        }
                        danmvIsPause = false;

                        //设置观众头像
                         List<UnionCardDetailBean.BrowseBean> Browse = mBean.getBrowseList();
                        // The audience grid and count are rebuilt only when the list is non-empty;
                        // an empty or missing list leaves whatever an earlier load showed.
                        if( Browse != null && Browse.size() != 0){
                            //头像列表
                            BaseRvAdapter<UnionCardDetailBean.BrowseBean> mBrowseBeanBaseRvAdapter = new BaseRvAdapter<UnionCardDetailBean.BrowseBean>(R.layout.adapter_taocan_gzrenshu,Browse) {
                                @Override
                                protected void convertZk(BaseViewHolder helper, UnionCardDetailBean.BrowseBean item,int i) {


                                    helper.setText(R.id.tv_title,item.getUserName());

                                    RoundImageView iv_logo=  ((RoundImageView) helper.getView(R.id.iv_logo));
                                    // Avatar side length from the screen width: for 1080 pixels,
                                    // (1080 - 3) / 8 is 134 by integer division, then
                                    // ScreenUtil.getPixel(mContext, 0) and 8 more are subtracted.
                                    // Each avatar also gets a 15-pixel top margin.
                                    int wh = (ScreenUtil.getScreenWidth(mContext)-3)/8- ScreenUtil.getPixel(mContext,0)-8;
                                    LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(wh, wh);
                                    LayoutParams.setMargins(0, 15, 0, 0);
                                    iv_logo.setLayoutParams(LayoutParams);

                                    if (item.getLogo() != null && item.getLogo().length() > 0) {
                                        ImageLoader.getInstance().displayImage(item.getLogo(), iv_logo);
                                    }

                                }


                            };
                            // The grid has six columns; auto-measure and disabled nested scrolling
                            // let it size to its full content inside the list header.
                            GridLayoutManager manager  = new GridLayoutManager(UnionCardDetailActivity.this.mContext,6);
                            manager.setAutoMeasureEnabled(true);
                            rv_gzrenshu.setHasFixedSize(true);
                            rv_gzrenshu.setNestedScrollingEnabled(false);
                            rv_gzrenshu.setLayoutManager(manager);
                            rv_gzrenshu.setAdapter(mBrowseBeanBaseRvAdapter);
                            //观众数量
                            tv_gzrenshu.setText(mBean.getObj().getBrowse()+"");
                        }

                        //活动状态
                        String status = mBean.getObj().getStatus();
                        // Statuses "0", "1" and "2" show "time until end" while secEnd is positive
                        // and "ended" text otherwise; "1" and "2" also start the danmaku feed.
                        // Status "3" counts secEnd down to the start instead. Each branch shows
                        // its own buy bar.
                        if ("0".equals(status)) {
                            llBuy0.setVisibility(View.VISIBLE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.GONE);
                            llBuy3.setVisibility(View.GONE);
                            if (mBean.getObj().getSecEnd() > 0) {
                                countTxt.setText( "距离活动结束");
                                timeCount.addTime(mBean.getObj().getSecEnd());
                                timeCount.start();
                                timeCount.setVisibility(View.VISIBLE);
                            } else {
                                countTxt.setText("活动已结束");
                            }
                            countView.setVisibility(View.VISIBLE);

                        } else if ("1".equals(status)) {

                            //弹幕
                            generateDanmakus();

                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.VISIBLE);
                            llBuy2.setVisibility(View.GONE);
                            llBuy3.setVisibility(View.GONE);
                            if (mBean.getObj().getSecEnd() > 0) {
                                countTxt.setText("距离活动结束");
                                timeCount.addTime(mBean.getObj().getSecEnd());
                                timeCount.start();
                                timeCount.setVisibility(View.VISIBLE);
                            } else {
                                countTxt.setText("活动已结束");
                            }
                            countView.setVisibility(View.VISIBLE);

                        } else if ("2".equals(status)) {

                            //弹幕
                            generateDanmakus();

                            if (mBean.getObj().getSecEnd() > 0) {
                                countTxt.setText("距离活动结束");
                                timeCount.addTime(mBean.getObj().getSecEnd());
                                timeCount.start();
                                timeCount.setVisibility(View.VISIBLE);
                            } else {
                                countTxt.setText("活动已结束");
                            }
                            countView.setVisibility(View.VISIBLE);
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.VISIBLE);
                            llBuy3.setVisibility(View.GONE);
                        } else if ("3".equals(status)) {
                            if (mBean.getObj().getSecEnd() > 0) {
                                countTxt.setText( "距离活动开始");
                                timeCount.addTime(mBean.getObj().getSecEnd());
                                timeCount.start();
                                timeCount.setVisibility(View.VISIBLE);
                            } else {
                                countTxt.setText("活动未开始");
                            }
                            countView.setVisibility(View.VISIBLE);
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.GONE);
                            llBuy3.setVisibility(View.VISIBLE);
                        }

                        if (!TextUtil.isEmpty(mBean.getObj().getHeadimg())) {

                            // The head image is shown only when a URL is given; on load its header
                            // is resized to keep the image's aspect ratio at the full list width.
                            ImageLoader.getInstance().displayImage(mBean.getObj().getHeadimg(), topImg, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view, loadedImage);
                                    int width = loadedImage.getWidth();
                                    int height = loadedImage.getHeight();
                                    LogUtil.i("--高：" + height + "--宽：" + width);
                                    // Height scaled to width wid, multiplying before dividing to
                                    // keep integer precision: with wid 1080 and a 750x1000 image,
                                    // 1080 * 1000 / 750 = 1440. AbsListView.LayoutParams is needed
                                    // because topImg is a list header.
                                    int localHeight = wid * height / width;
                                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, localHeight);
                                    view.setLayoutParams(params);
                                }
                            });
                        }


                        //购买信息
                        buyNumPerson = Integer.valueOf(mBean.getObj().getBuyNumPerson());
                        priceText.setText("￥"+mBean.getObj().getPrice());

                        //赋值
                        if (mBean.getObj().getIsShowLianmeng().equals("0")) {
                            ll_lmsj.setVisibility(View.GONE);
                        } else {
                            ll_lmsj.setVisibility(View.VISIBLE);
                        }
                        titleTxt.setText(mBean.getObj().getTitle());
                        priceTxt.setText("￥"+mBean.getObj().getPrice());
                        oldPriceTxt.setText("原价￥"+mBean.getObj().getOldPrice());
                        composeTxt.setText(" 库存 "+mBean.getObj().getInventory());
                        composeTxt2.setText("参与人数："+mBean.getObj().getSalesNum());


                        //音乐
                        String musicUrl = mBean.getObj().getBgMusic();
                        LogUtil.i("音乐路径：" + musicUrl);
                        if (musicUrl != null && musicUrl.length() > 0) {
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }

                            mediaPlayer = new MediaPlayer();

                            try {
                                rl_music.setVisibility(View.VISIBLE);
                                mediaPlayer.setDataSource(musicUrl);
                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        // Music starts on its own only when there is no video or
                                        // the three NetUtil checks do not all return 1. When they
                                        // all do, playMovieHandler plays the video and pauses
                                        // music, so the two do not start together.
                                        if (mBean.getObj().getVideo()== null || mBean.getObj().getVideo().isEmpty() || !(NetUtil.isNetworkConnected(UnionCardDetailActivity.this.mContext) && NetUtil.getConnectedType(UnionCardDetailActivity.this.mContext) == 1 && NetUtil.getAPNType(UnionCardDetailActivity.this.mContext) == 1)) {
                                            LogUtil.i("当前网络状态：联网且不属于WIFI模式，自动关闭音乐，播放视频");
                                            LogUtil.i("播放音乐：" + true);
                                            mediaPlayer.start();
                                            rl_music.startAnimation(animation);
                                        }
                                    }
                                });
                                mediaPlayer.setLooping(true);
                                mediaPlayer.prepareAsync();
                            } catch (IOException ioe) {

                                // setDataSource failed: stop any animation, release the
                                // half-set-up player, set the field back to null and hide the
                                // music button.
                                LogUtil.e("播放音乐出现问题：" + ioe.getMessage());

                                if (mediaPlayer != null) {
                                    rl_music.clearAnimation();
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                }
                                rl_music.setVisibility(View.GONE);
                            }
                        } else {
                            rl_music.setVisibility(View.GONE);
                        }







                        // Shows the deal as "(price元得到total元)": a price of 99 and a total of 300
                        // give "(99元得到300元)".
                        benifitTxt.setText("("+mBean.getObj().getPrice()+"元得到"+mBean.getObj().getTotalPrice()+"元)");
                        dtTxt.setText(mBean.getObj().getActivityDate());


                        //背景视频
                        if(!TextUtil.isEmpty(mBean.getObj().getVideo())){
                            //显示视频
                            //高和宽改变视频大小
                            double videoProportion = 1;
                            String video_width = mBean.getObj().getVideoWidth();
                            String video_height = mBean.getObj().getVideoHeight();
                            if (video_width != null && !video_width.isEmpty() && video_height != null && !video_height.isEmpty()) {
                                int width;
                                int height;
                                width = Integer.valueOf(video_width);
                                height = Integer.valueOf(video_height);
                                // The zero check keeps the ratio from dividing by zero or becoming
                                // 0, which would make the height division below infinite.
                                if (height != 0 && width != 0) {
                                    videoProportion = (double) (width * 1.0) / (double) height;
                                }
                            }
                            LogUtil.i("---------商品信息视频图比例：" + videoProportion);
                            ViewGroup.LayoutParams lp = mNiceVideoPlayer.getLayoutParams();
                            int wid = mContext.getResources().getDisplayMetrics().widthPixels - ImageUtil.dip2px(mContext, 40);
                            double scal = (double) wid / videoProportion;
                            int hig = (int) scal;
                            lp.width = wid;
                            lp.height = hig;
                            mNiceVideoPlayer.setLayoutParams(lp);
                            LogUtil.i("加载视频，计算后 封面：宽" + wid + ",高" + hig);
                            // Gives the player its URL, then loads the cover bitmap with Glide
                            // into the controller. The loading image is used as placeholder and on
                            // error, so the cover is never blank.
                            mNiceVideoPlayer.setUp(mBean.getObj().getVideo(), null);
                            GlideApp.with((Context) mContext)
                                    .asBitmap()
                                    .load(mBean.getObj().getVideoImg())
                                    .error(R.mipmap.image_loading)
                                    .placeholder(R.mipmap.image_loading)
                                    .into(new SimpleTarget<Bitmap>()
                                    {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            mNiceVideoPlayer.setControllerImage(resource);
                                        }
                                    });
                            wholeVideo.setVisibility(View.VISIBLE);
                        }

                        //加载图片
                        ImageLoader.getInstance().displayImage(mBean.getObj().getImg(), goneImg);

                        //免费赠送列表
                        freeView.removeAllViews();
                        if (mBean.getItems() != null && mBean.getItems().size() > 0) {
                            //遍历显示
                            for (int i = 0; i < mBean.getItems().size(); i++) {
                                View v = LayoutInflater.from(mContext).inflate(R.layout.view_union_free, null);
                                TextView itemTitleTxt = (TextView) v.findViewById(R.id.titleTxt);
                                TextView itemNumTxt = (TextView) v.findViewById(R.id.numTxt);
                                TextView itemContentTxt = (TextView) v.findViewById(R.id.contentTxt);
                                TextView itemPriceTxt = (TextView) v.findViewById(R.id.privceTxt);
                                TextView itemTotalPriceTxt = (TextView) v.findViewById(R.id.privceTxt2);
                                RoundedImageView itemIv = (RoundedImageView) v.findViewById(R.id.iv_logo);
                               itemTitleTxt.setText(mBean.getItems().get(i).getTitle());
                               itemNumTxt.setText("数量：X"+mBean.getItems().get(i).getNum());
                               itemContentTxt.setText(mBean.getItems().get(i).getCtips());
                               itemPriceTxt.setText("单价："+mBean.getItems().get(i).getPrice());
                               itemTotalPriceTxt.setText("价值："+mBean.getItems().get(i).getTotalPrice());
                                GlideApp.with((Context) mContext).load(mBean.getItems().get(i).getImg()).transition(DrawableTransitionOptions.withCrossFade()).error(R.mipmap.image_loading).placeholder(R.mipmap.image_loading).transform(new MultiTransformation<>(new GlideRoundTransform(5, 15))).into(itemIv);

                                final  int finalI = i;
                                v.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(AppIntent.getShopDetails_TaoCan_Activity(UnionCardDetailActivity.this.mContext).putExtra("SHOP_PID", ""+mBean.getItems().get(finalI).getPid()));
                                    }
                                });
                                freeView.addView(v);
                            }
                        }


                        //参与单位
                        sellerData.clear();
                        if (mBean.getSellerList() != null && mBean.getSellerList().size() > 0) {
                            sellerData.addAll(mBean.getSellerList());
                            sellerView.setVisibility(View.VISIBLE);
                        } else {
                            sellerView.setVisibility(View.GONE);
                        }
                        sAdapter.notifyDataSetChanged();


                        //套餐规则
                        if (!TextUtil.isEmpty(mBean.getObj().getRemarks())) {

                            //套餐规则 UI展示
                            if (mBean.getObj().getRemarks()!= null&&mBean.getObj().getRemarks().length() > 0) {
                                URLImageParser imageGetter = new URLImageParser(ruleTxt,mContext);
                                LogUtil.i("套餐活动规则："+mBean.getObj().getRemarks());
                                if (Build.VERSION.SDK_INT >= 24) {
                                    ruleTxt.setText(Html.fromHtml(mBean.getObj().getRemarks(), Html.FROM_HTML_MODE_LEGACY,imageGetter,null));
                                } else {
                                    ruleTxt.setText( Html.fromHtml(mBean.getObj().getRemarks(),imageGetter, null));
                                }
                            }

                            if (mBean.getQrcode().size() > 0) {
                                erweima.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //点击查看
                                        Intent intent = new Intent(mContext,ImageLookActivity.class);
                                        // Opens the first QR image full screen, passing its URL as
                                        // the "img" extra.
                                        intent.putExtra("img",(String)mBean.getQrcode().get(0));
                                        startActivity(intent);
                                    }
                                });
                                GlideImageLoaderUtil.LoaderImg(mContext, (String) mBean.getQrcode().get(0)).into(erweima);
                            }
                            ruleView.setVisibility(View.VISIBLE);
                        }

                        // Share ranking rows: each shows user name, "转发量：" count and avatar; an
                        // empty or missing list shows a single "no one has shared yet" tip
                        // instead.
                        redView.removeAllViews();
                        if(mBean.getShareList() != null && mBean.getShareList().size() > 0){
                            //遍历显示
                            for (int i = 0; i < mBean.getShareList().size(); i++) {
                                View v = LayoutInflater.from(mContext).inflate(R.layout.view_union_redpackage, null);
                                TextView titleTxt = (TextView) v.findViewById(R.id.titleTxt);
                                TextView privceTxt = (TextView) v.findViewById(R.id.privceTxt);
                                RoundedImageView iv_logo = (RoundedImageView) v.findViewById(R.id.iv_logo);
                                titleTxt.setText(mBean.getShareList().get(i).getUserName());
                                privceTxt.setText("转发量："+mBean.getShareList().get(i).getNum());

                                ImageLoader.getInstance().displayImage(mBean.getShareList().get(i).getLogo(), iv_logo);

                                redView.addView(v);
                            }
                        }else{
                            View tip = LayoutInflater.from(mContext).inflate(R.layout.view_text_tip, null);
                            TextView tipsTxt = (TextView) tip.findViewById(R.id.tipsTxt);
                            tipsTxt.setText("还没有人分享呦");
                            redView.addView(tip);
                        }

                        // Red-packet rows work the same way, but names are rendered as HTML and
                        // the amount follows "金额："; an empty list shows a "no one has claimed a
                        // red packet yet" tip.
                        redView2.removeAllViews();
                        if(mBean.getRedList() != null && mBean.getRedList().size() > 0){
                            //遍历显示
                            for (int i = 0; i < mBean.getRedList().size(); i++) {
                                View v = LayoutInflater.from(mContext).inflate(R.layout.view_union_redpackage2, null);
                                TextView titleTxt = (TextView) v.findViewById(R.id.titleTxt);
                                TextView privceTxt = (TextView) v.findViewById(R.id.privceTxt);

                                RoundedImageView iv_logo = (RoundedImageView) v.findViewById(R.id.iv_logo);
                                titleTxt.setText(Html.fromHtml(mBean.getRedList().get(i).getUserName()));
                                privceTxt.setText("金额："+mBean.getRedList().get(i).getPrice());
                                ImageLoader.getInstance().displayImage(mBean.getRedList().get(i).getLogo(), iv_logo);
                                redView2.addView(v);
                            }
                        }else{
                            View tip = LayoutInflater.from(mContext).inflate(R.layout.view_text_tip, null);
                            TextView tipsTxt = (TextView) tip.findViewById(R.id.tipsTxt);
                            tipsTxt.setText("还没有人领取红包呦");
                            redView2.addView(tip);
                        }
                        // The ranking footer (with the view-more and my-shares links) is shown
                        // when either list has entries and hidden when both are empty.
                        if((mBean.getRedList() != null && mBean.getRedList().size() > 0)||(mBean.getShareList() != null && mBean.getShareList().size() > 0)){
                            ll_phb_bottom.setVisibility(View.VISIBLE);
                        }else {
                            ll_phb_bottom.setVisibility(View.GONE);
                        }

                        mList.clear();
                        mAdapter.notifyDataSetChanged();


                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }finally{
                    // Runs after success, non-200 codes and parse failures alike, so the refresh
                    // indicator always stops and the list is re-enabled.
                    onComplete(xlistview,state);
                    xlistview.setEnabled(true);
                    // Uses whatever mBean holds at this point, which may be an earlier load's
                    // data. When it has a video, message 200 asks playMovieHandler to decide on
                    // autoplay.
                    if(mBean != null && !TextUtil.isEmpty(mBean.getObj().getVideo())) {
                    //添加播放相关代码
                        llVideo.setVisibility(View.VISIBLE);
                        android.os.Message normal = new android.os.Message();
                        normal.what = 200;
                        playMovieHandler.sendMessage(normal);
                    }else {
                        llVideo.setVisibility(View.GONE);
                    }
                }

            }





            @Override
            public void onFail(int statusCode, String content) {
                // On a failed request only the refresh state is cleared; every view keeps its
                // earlier content.
                super.onFail(statusCode, content);
                onComplete(xlistview,state);
                xlistview.setEnabled(true);
            }
        });
    }

    public void shareWXxiaochengxu(String title1,String targetUrl,String imageUrl,String wxPath,String wxUserName) {
        // Builds ShareSDK parameters for a WeChat mini-program share: title, link, image, page
        // path, user name and share-ticket flag. The listener only logs the outcome of
        // wechat.share.
        cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
        sp.setTitle(title1);//分享标题
        sp.setUrl(targetUrl);//分享链接
        sp.setImageUrl(imageUrl);
        sp.setWxMiniProgramType(0);// 正式版:0，测试版:1，体验版:2

        //---------------------------------------------------------
        //微信小程序：设置要跳转的小程序页面地址
        sp.setWxPath(wxPath);
        //微信小程序：设置原始的id值
        sp.setWxUserName(wxUserName);
        //微信小程序：跳转的页面是否使用分享票据
        sp.setWxWithShareTicket(true);
        //---------------------------------------------------------

        sp.setShareType(Platform.SHARE_WXMINIPROGRAM);

        Log.d("ShareSDK", sp.toMap().toString());
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                String name = platform.getName();
                Log.d("ShareSDK", "onComplete ---->  分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareSDK", "onError ---->  分享失败"+throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ---->  分享失败"+throwable.getMessage());
                String message = throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ---->  分享取消");
            }
        });
        // 执行分享
        wechat.share(sp);
    }



    /**
     * ButterKnife routes the three bound buttons here: home, share and buy.
     */
    @OnClick({R.id.Btn_tab_store, R.id.Btn_tab_share, R.id.tv_goBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Btn_tab_store:
                //跳主页
                Intent it = AppIntent.getMainActivity(mContext);
                // KEY_ACTION 0 goes to the main screen. CLEAR_TOP with SINGLE_TOP finishes
                // activities above an existing instance and delivers the intent to its onNewIntent
                // instead of recreating it.
                it.putExtra("KEY_ACTION", 0);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(it);
                break;
            case R.id.Btn_tab_share:
                //调用微信分享，生成二维码分享
                wx_Share();
                break;
            case R.id.tv_goBuy:
                // Buying requires a non-empty AppConfig.u; otherwise the login screen opens.
                if(AppConfig.u != null && !AppConfig.u.equals("")){
                    //弹出一个选择数量的对话框，点击立即购买接口
                    //加载通用购买数量选择器

                    if (mNumChooseDialog == null) {
                        // The dialog is created once and reused, and later opens call initVaria on
                        // it. Its maximum is set to buyNumPerson, which is 0 until a detail load
                        // succeeds, and its buy listener is set again each time.
                        mNumChooseDialog = new NumChooseDialog(mContext);
                    } else {
                        mNumChooseDialog.initVaria();
                    }
                    mNumChooseDialog.setNumEnabled(true);
                    mNumChooseDialog.setMaxPreNum(buyNumPerson);
                    mNumChooseDialog.show();
                    mNumChooseDialog.setOnGoClickListener(new NumChooseDialog.BuyListenter() {
                        @Override
                        public void buy(int num) {
                            //num 是购买的数量，
                            AsyncHttpClientUtil.getInstance(mContext).SETMEAL_SUBMIT(smid, String.valueOf(num),"5",new DefaultAsyncCallback(mContext) {
                                @Override
                                public void onSuccess(String content) {
                                    super.onSuccess(content);
                                    //立即购买接口调用成功后，调起微信支付
                                    LogUtil.d("立即购买" + content);
                                    OrderPayBean bean = new Gson().fromJson(content,OrderPayBean.class);
                                    if (bean.getCode().equals("200")) {
                                        PayUtils2.getInstance(mContext).invokeWxPay(bean.getData().getWeChatObj() ,  "套餐订单");
                                    }else{
                                        ToastUtil.showToast(bean.getMsg());
                                    }
                                }

                                @Override
                                public void onFail(int statusCode, String content) {
                                    super.onFail(statusCode, content);
                                    LogUtil.d("立即购买ss" + content);
                                }
                            });
                        }
                    });


                }else{
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;
        }
    }




    /**
     * 微信分享
     */
    private void wx_Share() {
        // Share needs a non-empty AppConfig.name, else login opens, and a loaded mBean with its
        // obj, else nothing happens. The dialog shows givePrice and offers two paths: YqrShare
        // makes a poster, Wxshare shares a mini-program card.
        if (AppConfig.name == null || AppConfig.name.equals("")) {
            startActivity(AppIntent.getLoginActivity(mContext));
            return;
        }
        if (mBean == null || mBean.getObj() == null) {
            return;
        }
        DialogUtil.getIntanse().showTakePhoto(mBean.getObj().getGivePrice(),mActivity, new DialogUtil.TakePhotoListenter() {

            @Override
            public void YqrShare() {

                //套餐生成海报
                AsyncHttpClientUtil.getInstance(mContext).setMeal_qrcode(smid,new DefaultAsyncCallback(UnionCardDetailActivity.this.mContext, UnionCardDetailActivity.this.mLoadingDlg) {

                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        LogUtil.i("-------- 套餐生成海报："+content);
                        try {
                            final JSONObject json = new JSONObject(content);
                            if (json.getInt("code") == 200) {
                                final String img = json.getJSONObject("data").getString("img");
                                DialogUtil.getIntanse().showExamplesSinglephoto(mContext,"保存照片", img, new DialogUtil.ToolbarListenter() {
                                    @SuppressLint("StaticFieldLeak")
                                    @Override
                                    public void onClickListenter() {

                                        // Saving asks for WRITE_EXTERNAL_STORAGE at runtime;
                                        // granting starts the download, and refusing shows an
                                        // alert saying the permission is missing.
                                        AndPermission.with(mContext)
                                                .runtime()
                                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                                .onGranted(new Action<List<String>>() {
                                                    @Override
                                                    public void onAction(List<String> permissions) {
                                                        // On API levels below 19 the granted action does
                                                        // nothing, so no file is written.
                                                        if (Build.VERSION.SDK_INT >= 19) {

                                                            // The download runs on its own thread because
                                                            // network I/O is not allowed on the main thread; the
                                                            // toasts are sent back through runOnUiThread.
                                                            new Thread() {
                                                                @Override
                                                                public void run() {
                                                                    super.run();
                                                                    // Posters go into a "baopin" folder under external
                                                                    // storage, created on first use, and are named by
                                                                    // the current time in milliseconds plus ".png" so
                                                                    // saves do not overwrite each other.
                                                                    File appDir = new File(Environment.getExternalStorageDirectory(), "baopin");
                                                                    if (!appDir.exists()) {
                                                                        appDir.mkdir();
                                                                    }
                                                                    String fileName = System.currentTimeMillis() + ".png";
                                                                    File file = new File(appDir, fileName);

                                                                    // Try-with-resources closes both the file and the
                                                                    // URL stream whether the copy succeeds or throws.
                                                                    try (FileOutputStream fos = new FileOutputStream(file);
                                                                         InputStream is = new URL(img).openStream()){ //写入到文件
                                                                        // Copies in 10 KB chunks, writing only the len bytes
                                                                        // each read returns, until read returns -1 at end of
                                                                        // stream.
                                                                        byte[] buffer = new byte[1024 * 10];
                                                                        int len;
                                                                        while ((len = is.read(buffer)) != -1) {
                                                                            fos.write(buffer, 0, len);
                                                                        } //发送广播
                                                                        // The media-scanner broadcast makes the new file
                                                                        // show up in the gallery without waiting for a full
                                                                        // rescan.
                                                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)); sendBroadcast(intent);
                                                                        //保存成功
                                                                        runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                ToastUtil.showToast("图片已保存");
                                                                            }
                                                                        });


                                                                    } catch (IOException e) {
                                                                        LogUtil.d("" + e);
                                                                        runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                ToastUtil.showToast("图片保存失败" + String.valueOf(e));
                                                                            }
                                                                        });
                                                                    }


                                                                }
                                                            }.start();
                                                        }

                                                    }
                                                }).onDenied(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {

                                                new AlertDialog.Builder(mContext).setMessage("没有写入外部存储的权限").show();
                                            }
                                        }).start();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            ToastUtil.showToast("海报生成失败");
                        }

                    }
                });

            }

            @Override
            public void Wxshare() {
                LogUtil.i("分享微信-----------");
                //套餐转发记录
                AsyncHttpClientUtil.getInstance(mContext).setMeal_shareSetMealByApp(smid,new DefaultAsyncCallback(UnionCardDetailActivity.this.mContext, UnionCardDetailActivity.this.mLoadingDlg) {

                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        LogUtil.i("-------- 分享到微信1获得参数："+content);
                        try {

                            JSONObject jsonObject = new JSONObject(content);
                            WxShareBean shareBean = JsonUtil.parseJsonToBean(content, WxShareBean.class);
                            int code = jsonObject.getInt("code");
                            if (code == 200 ) {
                                WxShareBean.DataBean.ObjBean objBean = shareBean.getData().getObj();
                                // No thumbnail while goneImg has not finished loading into a BitmapDrawable.
                                Bitmap bitmap = goneImg.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) goneImg.getDrawable()).getBitmap() : null;


                                WXShareManager.get().shareMiniProgram(objBean,bitmap, new WXShareManager.ShareResultListener() {


                                    @Override
                                    public void onShareResult(boolean succeed) {
                                        LogUtil.i("微信，返回码："+ succeed);
                                    }
                                });

                            } else {
                                LogUtil.i("-------- 分享到微信,请求失败，返回码" + code);
                            }

                        } catch (JSONException e) {
                            LogUtil.i("-------- 分享到微信,错误："+e.getMessage());

                        }
                    }
                });
               }

            @Override
            public void Cance() {
            }
        });
    }

    /**
     * Sets up the danmaku view: scrolling items are limited to 8 lines, overlap prevention is on
     * for scrolling and fixed-top items, and both speed and text scale are 1.2. Items are drawn by
     * MyCacheStuffer with mBackgroundCacheStuffer as proxy. The view starts itself in its prepared
     * callback.
     */
    private void initDanmuKu() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>(16);
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8); // 滚动弹幕最大显示8行

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>(16);
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        danmakuContext = DanmakuContext.create();
        // mBackgroundCacheStuffer is a field initializer, so it is already set when onCreate calls
        // this method even though it is declared further down.
        danmakuContext.setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f)
                .setCacheStuffer(new MyCacheStuffer(this), mBackgroundCacheStuffer) // 图文混排
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);
        if (danmakuView != null) {
            //设置解析器
            BaseDanmakuParser parser = getDefaultDanmakuParser();
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    danmakuView.start();
                }
            });
            danmakuView.prepare(parser, danmakuContext);
            danmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * 设置弹幕样式
     */
    private BaseCacheStuffer.Proxy mBackgroundCacheStuffer = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {

        }

        // Clearing tag drops the map holding the avatar bitmap once an item has left the screen,
        // so those bitmaps can be freed.
        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 这里主要处理当Danmaku被移出屏幕后不再需要显示时,将一些大对象清空
            // 重要! 清空DrawItem
            danmaku.tag = null;
        }
    };

    /**
     * 增加弹幕图片
     *
     * @param content
     * @param bitmap
     */
    public void addImageDanMu(String content, Bitmap bitmap) {
        // Creates a right-to-left scrolling item. Its tag map holds "content", "bitmap" and
        // "color" for the cache stuffer to draw, and its own text is empty with size 0. Timing it
        // at the view's current time makes it enter now. It is skipped when the factory returns
        // null or the view has been released.
        BaseDanmaku danmaKu = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaKu != null && danmakuView != null) {
            Map<String, Object> map = new HashMap<>(16);
            map.put("content", content);
            map.put("bitmap", bitmap);
            map.put("color", "#88888888");
            danmaKu.tag = map;

            danmaKu.textSize = 0;   // 图片大小调整
            danmaKu.padding = 10;
            danmaKu.text = "";
            danmaKu.priority = 1;  // 1:一定会显示, 一般用于本机发送的弹幕
            danmaKu.isLive = false;
            danmaKu.setTime(danmakuView.getCurrentTime());
            danmaKu.textColor = 0xffffffff;
            danmaKu.textShadowColor = 0x00000000;
            danmakuView.addDanmaku(danmaKu);
        }
    }

    public static BaseDanmakuParser getDefaultDanmakuParser() {

        // A parser with no source data, used only so the view can be prepared.
        return new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Taken from gif_share in initViews; onStart and onStop start and stop it with the activity's
     * visibility.
     */
    GifDrawable gifDrawable;

    /**
     * 弹幕
     */
    Timer danmuTimer;
    TimerTask danmuTimerTask;

    /**
     * Round-robin index into danmuBeanList, advanced on the Timer thread and reset to 0 in
     * generateDanmakus.
     */
    int thisDanMuID = 0;
    List<DanmuBean> danmuBeanList = new ArrayList<>();
    /**
     * Set by onPause and cleared by onResume and each load; while true, timer ticks send nothing
     * and the index does not move.
     */
    boolean danmvIsPause = false;

    private void generateDanmakus() {

        // Cancels any earlier timer, so a refresh that reaches this again does not run two feeds
        // at once.
        if (danmuTimerTask != null) danmuTimerTask.cancel();
        if (danmuTimer != null) danmuTimer.cancel();
        danmuTimerTask = null;
        danmuTimer = null;

        //清空屏幕
        danmakuView.clearDanmakusOnScreen();
        thisDanMuID = 0;
        //提交定时器
        danmuTimer = new Timer();
        danmuTimerTask = new TimerTask() {
            @Override
            public void run() {
                //发送给handle
                if (!danmvIsPause) {
                    synchronized (danmuBeanList) {
                    if (danmuBeanList.size() > 0){
                        // Guards against a reload that shrank the list between ticks: index 4
                        // against a new list of 2 entries starts over at 0.
                        if (thisDanMuID >= danmuBeanList.size()) {
                            thisDanMuID = 0;
                        }
                        LogUtil.i("发送一条弹幕："+danmuBeanList.get(thisDanMuID).getContent());
                        android.os.Message normal = new android.os.Message();
                        normal.what = 1;
                        normal.obj = danmuBeanList.get(thisDanMuID);
                        // Timer threads must not touch views, so the entry goes to danmuHandler,
                        // which runs on the main looper.
                        danmuHandler.sendMessage(normal);
                        thisDanMuID++;
                        if( thisDanMuID >= danmuBeanList.size()){
                            thisDanMuID =0;
                        }
                    }
                    }
                }
            }
        };

        // First tick after 1 second, then every 8 seconds at a fixed delay. With three entries the
        // ticks send entries 0, 1, 2, 0, 1, … one per tick.
        danmuTimer.schedule(danmuTimerTask, 1000, 8000);

    }



    //弹幕
    @SuppressLint("HandlerLeak")
    Handler danmuHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                DanmuBean danmuBean = (DanmuBean) msg.obj;

                String imagePath = danmuBean.getHeadPictureUrl();
                String name = danmuBean.getContent();
                GlideApp.with((Context) mContext)
                        .asBitmap()
                        .load(imagePath)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                addImageDanMu(name, resource);
                            }
                        });
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Stops the GIF animation while the activity is hidden; onStart starts it again.
        gifDrawable.stop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        gifDrawable.start();
    }


    @Override
    public void mypause(int type) {
        if (type == 1) {
            LogUtil.i("暂停了哈哈哈哈");
        } else {
            LogUtil.i("叕开始了哈哈哈哈");
        }
    }

    @Override
    public void myClose() {

        //播满一次自动关闭
        llVideo.setVisibility(View.GONE);
        mNiceVideoPlayer.releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the timer send again, and resumes the danmaku view only if it is prepared and
        // paused. The video resumes only when isPlayling shows it was playing at onPause; restart
        // is used if it is paused and start otherwise.
        danmvIsPause = false;
        LogUtil.i("弹幕检查：onResume    danmakuView："+danmakuView+",Prepared:"+danmakuView.isPrepared()+",Paused："+danmakuView.isPaused());
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }

        if (isPlayling){
            mypause(2);
            if (mNiceVideoPlayer.isPaused()) {
                mNiceVideoPlayer.restart();
            } else {
                mNiceVideoPlayer.start();
            }
        }

    }

    @Override
    public void onPause() {
        // Stops the timer from sending and pauses the danmaku view. isPlayling is read before the
        // video is paused, so onResume can tell whether playback was running.
        danmvIsPause = true;
        if (danmakuView != null && danmakuView.isPrepared()){
            LogUtil.i("弹幕检查：onPause    danmakuView："+danmakuView+",Prepared:"+danmakuView.isPrepared()+",Paused："+danmakuView.isPaused());
            danmakuView.pause();
        }else {
            LogUtil.i("弹幕检查：onPause    danmakuView："+danmakuView);
        }
        //视频暂停
        isPlayling = mNiceVideoPlayer.isPlaying();
        mypause(1);
        mNiceVideoPlayer.pause();

        super.onPause();
    }

    /**
     * Whether the video was playing at the last onPause, read by onResume.
     */
    private boolean isPlayling = false;

    @Override
    public void onDestroy() {
        LogUtil.i("弹幕检查：onDestroy    danmakuView："+danmakuView);
        // The timer is cancelled before the danmaku view is released so no new messages arrive for
        // a released view; the view is then set to null.
        if (danmuTimerTask != null) danmuTimerTask.cancel();
        if (danmuTimer != null) danmuTimer.cancel();
        danmuTimerTask = null;
        danmuTimer = null;
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        mAdapter.clearHashMap();
        // The player is released through NiceVideoPlayerManager and then through myClose, which
        // also hides the video area.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer(mNiceVideoPlayer);
        myClose();
        super.onDestroy();
    }


    /**
     * Created with no Looper argument, so it runs on the thread that built the activity, the main
     * thread. Message 200 autoplays the video only when all three NetUtil checks return 1;
     * background music is paused first, and restart or start is chosen as in onResume.
     */
    Handler playMovieHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 200) {
                //播放视频前，判断是否联WiFi网络
                if (NetUtil.isNetworkConnected(UnionCardDetailActivity.this.mContext) && NetUtil.getConnectedType(UnionCardDetailActivity.this.mContext) == 1 && NetUtil.getAPNType(UnionCardDetailActivity.this.mContext) == 1) {
                    LogUtil.i("当前网络状态：联网且属于WIFI模式，自动关闭音乐，播放视频");
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            rl_music.clearAnimation();
                        }
                        LogUtil.i("播放音乐:" + mediaPlayer.isPlaying());
                    }

                    if (mNiceVideoPlayer.isPaused()) {
                        mNiceVideoPlayer.restart();
                    } else {
                        mNiceVideoPlayer.start();
                    }
                }
            }
        }
    };


}
