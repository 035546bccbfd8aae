/*
 * Shows the member center as one of two pages: a non-member page with an invite card and a paged
 * list of gift packages, or a member page with profile, badge and earnings, chosen by the isVip
 * flag in the gift_vipData response. onCreateView inflates and binds views; onActivityCreated
 * registers the WeChat API, the pull-to-refresh and scroll-to-load listeners and the list adapter.
 * onResume and onHiddenChanged start initGift_vipData while the static refreshDataFlag is set.
 * That response sets isYelloBgShow and the invite text, then calls initViews1 (sizes, banner,
 * first list page) or initViews2 (sizes, line-count listener, initPost for earnings).
 * isYelloBgShow, the invite text, page and isLoadingMore are shared between these callbacks and
 * the click handlers.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.GiftVipDataBean;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.UI.Member.GifltDetail2_Activity;
import com.ellaza.bz.app.UI.Member.JoinServerProviderActivity;
import com.ellaza.bz.app.UI.Member.LingQuGiftActivity;
import com.ellaza.bz.app.UI.Member.MemberOrderDetialActivity;
import com.ellaza.bz.app.UI.Member.MyVipGroupActivity;
import com.ellaza.bz.app.UI.Member.UpdataBusinessLicenseActivity;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Util.glide_utils.GlideUtils;
import com.ellaza.bz.app.Util.glide_utils.ResizeTransform;
import com.ellaza.bz.app.Util.glide_utils.RoundTransform;
import com.ellaza.bz.app.Widget.roundimageview.RoundImageViewGai;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiao.nicevideoplayer.NiceUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 会员中心界面
 */
public class MemberFragment extends BaseFragment {
    /**
     * Pull-to-refresh wrapper; its listener reruns initViews, which re-requests the member status
     * and rebuilds whichever page that selects.
     */
    @Bind(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    //-----------------------------------没有开通会员页面
    @Bind(R.id.none_memer_scrollview)
    NestedScrollView none_memer_scrollview;
    /**
     * Root of the non-member page; its visibility is always set opposite to fragment_member2, and
     * initGift_vipData's onFail reads it to decide which page to rebuild.
     */
    @Bind(R.id.fragment_member1)
    RelativeLayout fragment_member1;
    /**
     * Gradient background behind the invite card; declared as a plain View because only its height
     * is changed, in initViews1.
     */
    @Bind(R.id.member1_bg_yello)
    View member1_bg_yello;
    //会员权益展示卡-背景图
    @Bind(R.id.member1_iv_cardBg)
    ImageView member1_iv_cardBg;
    //会员展示
    @Bind(R.id.iv_Banner)
    ImageView iv_Banner;
    //商品信息列表
    @Bind(R.id.member1_rv_list)
    RecyclerView member1_rv_list;
    /**
     * Holds only the latest page returned by the list request, replaced on every response; the
     * accumulated list lives in the adapter.
     */
    private List<GiftListBean.DataBean.ItemsBean> giftList;
    /**
     * Created once by initAdapter and kept for the fragment's lifetime; the list callbacks call it
     * without a null check, so initAdapter must have run first.
     */
    private BaseRvAdapter<GiftListBean.DataBean.ItemsBean> giftlistAdapter;

    //会员购邀请信息
    @Bind(R.id.member1_rl_gift_vipData)
    RelativeLayout member1_rl_gift_vipData;
    /**
     * Benefits panel whose height initViews1 derives from the card width (width / 1.9).
     */
    @Bind(R.id.member1_ll_quanyi)
    LinearLayout member1_ll_quanyi;
    @Bind(R.id.member1_iv_Icon)
    ImageView member1_iv_Icon;
    @Bind(R.id.member1_tv_name)
    TextView member1_tv_name;
    /**
     * Holds the text "邀请码：" followed by the code; click handlers recover the code with
     * substring(4), which strips exactly those four characters, so the prefix and the substring
     * index must change together.
     */
    @Bind(R.id.member1_tv_InviteID)
    TextView member1_tv_InviteID;
    /**
     * This button and member1_tv_nowBuy share one case in onViewClicked and behave identically.
     */
    @Bind(R.id.member1_tv_joinVip)
    TextView member1_tv_joinVip;
    @Bind(R.id.member1_tv_nowBuy)
    TextView member1_tv_nowBuy;


    //-----------------------------------已经开通会员页面
    @Bind(R.id.fragment_member2)
    NestedScrollView fragment_member2;
    /**
     * Arc-shaped background of the member page; initViews2 sizes it from the top card and colors
     * it with AppConfig.statusBarColor.
     */
    @Bind(R.id.member2_bg_yello)
    ArcView member2_bg_yello;

    //团长推荐员展示
    @Bind(R.id.member2_ll_tjr)
    LinearLayout member2_ll_tjr;
    /**
     * Top card on the member page; its width is set in initViews2 and its measured size drives the
     * arc background and the recommender row geometry.
     */
    @Bind(R.id.member2_ll_top_card)
    LinearLayout member2_ll_top_card;
    //收益预览
    @Bind(R.id.member2_rl_syyl)
    RelativeLayout member2_rl_syyl;
    //邀请好友
    @Bind(R.id.member2_ll_yqhy)
    LinearLayout member2_ll_yqhy;
    //我的社群
    @Bind(R.id.member2_ll_wdsq)
    LinearLayout member2_ll_wdsq;
    //营业资质
    @Bind(R.id.member2_ll_yyzz)
    LinearLayout member2_ll_yyzz;
    //加入保障服务商
    @Bind(R.id.member2_ll_bzfws)
    LinearLayout member2_ll_bzfws;
    //订单明细
    @Bind(R.id.member2_ll_ddmx)
    LinearLayout member2_ll_ddmx;


    //-----------------------------------------会员中心首页读取到的其他内容
    //会员Icon
    @Bind(R.id.member2_iv_img)
    com.ellaza.bz.app.Widget.roundimageview.RoundImageView member2IvImg;
    //会员名称
    @Bind(R.id.member2_tv_username)
    TextView member2TvUsername;
    //徽章图片
    @Bind(R.id.member2_iv_huizhang)
    ImageView member2_iv_huizhang;
    //邀请码
    @Bind(R.id.member2_tv_invitationcode)
    TextView member2TvInvitationcode;
    //总收益
    @Bind(R.id.member2_tv_total)
    TextView member2TvTotal;
    //已到账金额
    @Bind(R.id.member2_tv_money)
    TextView member2TvMoney;
    //待到账金额
    @Bind(R.id.member2_tv_willmoney)
    TextView member2TvWillmoney;
    //订单数
    @Bind(R.id.member2_tv_ordernum)
    TextView member2TvOrdernum;
    //今日预估到账
    @Bind(R.id.member2_tv_todaywillmoney)
    TextView member2TvTodaywillmoney;
    //今日实际到账
    @Bind(R.id.member2_tv_todaymoney)
    TextView member2TvTodaymoney;
    //二维码----------------------------------------------------------
    @Bind(R.id.member2_iv_erweima)
    ImageView member2_iv_erweima;
    //复制邀请码
    @Bind(R.id.tv_copy)
    TextView tv_copy;
    /**
     * Click target for copying the invite code; the handler reads member2TvInvitationcode, not
     * tv_copy.
     */
    @Bind(R.id.ll_copy)
    LinearLayout ll_copy;
    //推荐人头像
    @Bind(R.id.member2_iv_tjr)
    RoundImageViewGai member2_iv_tjr;
    //推荐人名字
    @Bind(R.id.member2_tv_tjr)
    TextView member2_tv_tjr;

    //其他参数
    private int page = 0;
    /**
     * Guard so the scroll listener starts at most one page load at a time; set before the delayed
     * load and cleared in both initGiftList2 callbacks.
     */
    private boolean isLoadingMore = false;

    /**
     * Static handle to the most recent instance, assigned in onActivityCreated and replaced
     * whenever a new instance reaches that point.
     */
    public static MemberFragment intanse;
    /**
     * Starts true so the first onResume or show triggers initGift_vipData; this class only clears
     * it, so the next automatic reload on resume or show happens only after it is set true again.
     */
    public static boolean refreshDataFlag = true;
    /**
     * Created lazily on the first recommender click with the obj available then, and reused
     * afterwards without being handed a newer obj.
     */
    private ConfirmPopWindow confirmPopWindow;
    /**
     * Payload of the last successful initPost; stays null until then, which is why the recommender
     * click checks it.
     */
    private UserVipmyvipBean.DataBean.ObjBean obj;
    /**
     * Created in onCreateView and used by the list adapter to load cover images, so rows can only
     * be bound after onCreateView.
     */
    GlideUtils glideUtils;

    /**
     * WeChat API handle created and registered in onActivityCreated; myTiXian uses it to send the
     * login authorization request.
     */
    private IWXAPI api;

    /**
     * Image shown in iv_Banner each time initViews1 runs.
     */
    private static String banner_Url = "https://cdn.example/images/he/vip/v2/banner.png?v=1";
    /**
     * mContext must be set before anything else here, since the loading helpers and all later
     * requests use it; bind must run before any bound field is touched.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_member, null);
        ButterKnife.bind(this, rootView);
        glideUtils = new GlideUtils(mContext);
        LogUtil.i("生命周期测试：onCreateView：");
        return rootView;
    }

    /**
     * Left empty: all data loading goes through initGift_vipData, started from onResume,
     * onHiddenChanged, pull-to-refresh or initViews.
     */
    @Override
    protected void initDatas() {

    }

    /**
     * 重新加载数据
     */
    public void refreshData() {
        //重新加载并刷新
        initViews();
        // refreshData simply delegates to initViews, so it refetches member status regardless of
        // refreshDataFlag.
        LogUtil.e("天下无敌");
    }

    /**
     * Fragment从后台进入前台时触发
     */
    @Override
    public void onResume() {
        // The status bar is recolored here only when MainActivity.getmPrevious() returns 2;
        // onHiddenChanged recolors it on every show.
        super.onResume();
        LogUtil.i("Fragment    Member状态：onResume");
        if (MainActivity.getmPrevious() == 2) {
            initStatusBar();
        }
        // The flag is cleared before the request goes out, so a second resume or show while the
        // response is pending does not send another request.
        if (refreshDataFlag) {
            refreshDataFlag = false;
            initGift_vipData();
        }

    }

    /**
     * Fragment 只有用add和show 或者hide方法加载的Fragment才会触发，也就是调用此方法的Fragment是显示状态。
     * 另外也需要其Activity是开启状态。
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.i("Fragment    Member状态：" + hidden);
        // Runs on hide and show of this fragment; only the show side acts, with the same flag gate
        // as onResume, so whichever of the two fires first consumes the flag.
        if (!hidden) {
            initStatusBar();
            if (refreshDataFlag) {
                refreshDataFlag = false;
                initGift_vipData();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so every bound view used below is already assigned.
        super.onActivityCreated(savedInstanceState);
        LogUtil.i("生命周期测试：onActivityCreated：");
        initNav(false, "团长中心");

        // Published here rather than in onCreateView, so the static handle appears only once the
        // listeners below are being installed.
        intanse = this;

        //微信相关
        api = WXAPIFactory.createWXAPI(getActivity(), null);
        // Registers with AppConfig.appId so that api.sendReq in myTiXian can reach WeChat.
        api.registerApp(AppConfig.appId);

        //状态栏变色
        initStatusBar();
        // The refresh body is posted with a 1 ms delay; the null check inside covers the view
        // being destroyed and unbound before the post runs. finishRefresh is called right away, so
        // the spinner stops while the member status request is still in flight.
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout ref) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (smartrefreshlayout == null) return;
                        initViews();
                        smartrefreshlayout.setDisableContentWhenRefresh(true);
                        smartrefreshlayout.finishRefresh();
                    }
                }, 1);

            }
        });


        //上拉加载监听
        none_memer_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Maximum scroll offset: content height minus viewport height; for example,
                // content 3000 px and viewport 1800 px give 1200.
                int nestScrollHeight = (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight());
                // Loading starts 100 dp before the bottom; at density 3 that is 300 px, so with
                // the example above loadHeight is 900 and any scrollY from 900 upward qualifies.
                int loadHeight = nestScrollHeight - ImageUtil.dip2px(mContext, 100);//提前加载，防止触底了才调用加载
                LogUtil.i("会员上拉：" + scrollY + ",,,," + nestScrollHeight + ",,,," + loadHeight);
                // A scroll callback at or past the threshold schedules a delayed load only when
                // no load is pending, and each load advances page.
                if (scrollY >= loadHeight && !isLoadingMore) {
                    // Set before the delayed post, so further scroll callbacks during the 500 ms
                    // wait and the request itself are ignored.
                    isLoadingMore = true;
                    onLoadMore();
                }
            }

            /**
             * 数据加载监听
             */
            private void onLoadMore() {
                LogUtil.i("调用了上拉加载");
                // 延时500毫秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is advanced only when the delayed load actually runs; initViews1
                        // resets it to 0 for the first page.
                        page++;
                        initGiftList2(false, page);

                    }
                    /**
                     * 每次上拉加载的延时
                     */
                }, 500);
            }
        });
        // Installed last; initAdapter needs member1_rv_list bound and is a no-op if the adapter
        // already exists.
        initAdapter();
    }

    /**
     * 未加入会员UI
     */
    public void initViews1() {
        // Card width is screen width minus 30 dp; for a 1080 px screen at density 3 that is 1080 -
        // 90 = 990 px, reused for every size below.
        LogUtil.i("加载开通前");
        //控件大小适配
        int itemWidth1 = NiceUtil.getScreenWidth(mContext) - ImageUtil.dip2px(mContext, 30);
        //权益图片
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) member1_iv_cardBg.getLayoutParams();
        layoutParams1.width = itemWidth1;
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        member1_iv_cardBg.setAdjustViewBounds(true);
        member1_iv_cardBg.setLayoutParams(layoutParams1);
        member1_iv_cardBg.setMaxWidth(itemWidth1);
        // With adjustViewBounds the image keeps its aspect ratio but is capped at 1.2 times the
        // width, 1188 px in the example.
        member1_iv_cardBg.setMaxHeight((int) (itemWidth1 * 1.2));
        //会员权益展示
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) member1_ll_quanyi.getLayoutParams();
        layoutParams2.width = itemWidth1;
        // Benefits panel height is width / 1.9, 990 / 1.9 = 521 px in the example.
        layoutParams2.height = (int) (itemWidth1 / 1.9);
        member1_ll_quanyi.setLayoutParams(layoutParams2);

        //问题:背景图片一定会被拉升到当前的UI尺寸，所以要根据UI尺寸和图片尺寸，来设置UI尺寸
        //顶部渐变色背景图
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) member1_bg_yello.getLayoutParams();
        //显示邀请卡时高度加100dp，否则加20dp
        int areaHeight = isYelloBgShow ? ImageUtil.dip2px(mContext, 100) : ImageUtil.dip2px(mContext, 20);
        // Height = extra area + width * 226 / 628 in integer math; with the invite card shown at
        // density 3: 300 + 990 * 226 / 628 = 300 + 356 = 656 px. isYelloBgShow must already be
        // set, which initGift_vipData does before calling this method.
        layoutParams3.height = areaHeight + (itemWidth1 * 226) / 628;  //背景图宽高比 628:226
        member1_bg_yello.setLayoutParams(layoutParams3);
        LogUtil.d("控件高度:" + layoutParams3.height);
        //banner图片
        GlideImageLoaderUtil.LoaderImg(mContext, banner_Url).into(iv_Banner);
        //列表
        page = 0;
        initGiftList2(true, page);
        // Scrolls back to the top so a rebuilt page does not keep the previous position.
        none_memer_scrollview.fullScroll(NestedScrollView.FOCUS_UP);  //ScrollView滚动到顶部
    }

    /**
     * 已加入会员UI——布局已加载完成的情况下可用
     */
    public void initViews2() {
        LogUtil.i("加载开通后");

        // Same width rule as initViews1 (screen minus 30 dp); the design values below are scaled
        // against a 344-unit design width.
        int width = NiceUtil.getScreenWidth(mContext) - ImageUtil.dip2px(mContext, 30);
        //顶部卡片
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) member2_ll_top_card.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        member2_ll_top_card.setLayoutParams(layoutParams);
        //问题:背景图片一定会被拉升到当前的UI尺寸，所以要根据UI尺寸和图片尺寸，来设置UI尺寸
        //顶部渐变色背景图
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) member2_bg_yello.getLayoutParams();
        int height = ScreenUtil.getHeight(member2_ll_top_card);//获取卡片头定高度
        int width1 = ScreenUtil.getWidth(member2_ll_top_card);//获取卡片头定宽度
        // The arc background extends 31 dp past the measured card height; the card size is read
        // via ScreenUtil right after its layout params change.
        layoutParams3.height = height + ImageUtil.dip2px(mContext, 31);  //卡片高度+31dp
        member2_bg_yello.setLayoutParams(layoutParams3);
        member2_bg_yello.setAppBackColor(Color.parseColor(AppConfig.statusBarColor));
        member2_bg_yello.setVisibility(View.VISIBLE);
        LogUtil.d("控件高度:" + height + ":" + width1);
        //推荐人左间距  235是left 而不是头像的宽度
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) member2_ll_tjr.getLayoutParams();
        // Left margin scales 235 design units; with width 990: 235 * 990 / 344.0 = 676.3,
        // truncated to 676 px.
        layoutParams1.leftMargin = (int) (235 * width / 344.0);  //按344的设计宽度等比缩放
        member2_ll_tjr.setLayoutParams(layoutParams1);
        //推荐人头像高度=宽度
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) member2_iv_tjr.getLayoutParams();
        // Avatar side scales 23 design units: 23 * 990 / 344.0 = 66.2, truncated to 66 px, width
        // and height equal.
        layoutParams2.width = layoutParams2.height = (int) (23 * width / 344.0);  //按344的设计宽度等比缩放
        member2_iv_tjr.setLayoutParams(layoutParams2);

        //添加监听
        member2TvTotal.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
        member2TvMoney.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
        member2TvWillmoney.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);

        // Earnings come from a separate request issued after layout sizing; its callback fills the
        // views sized above.
        initPost();
    }

    /*
    获取会员中心收益相关数据
     */
    private void initPost() {
        // Requests the member dashboard; the callback ignores results that arrive after the view
        // is unbound.
        AsyncHttpClientUtil.getInstance(mContext).userVip_myVip(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // After onDestroyView, ButterKnife.unbind has nulled the fields, so this check
                // stops a late response from touching views.
                if (none_memer_scrollview == null) return;
                LogUtil.i("---------会员中心主页：" + content);
                try {
                    UserVipmyvipBean userVipmyvipBean = JsonUtil.parseJsonToBean(content, UserVipmyvipBean.class);
                    String code = userVipmyvipBean.getCode();
                    // Only the string "200" counts as success; anything else hides the non-member
                    // invite card, and so does any exception thrown while parsing or filling
                    // views.
                    if (code.equals("200")) {
                        UserVipmyvipBean.DataBean data = userVipmyvipBean.getData();
                        if (data != null) {
                            if (data.getObj() != null) {
                                obj = data.getObj();
                                //团长推荐员隐藏显示
                                if (obj.getTuiJian().equals("")) {
                                    member2_ll_tjr.setVisibility(View.GONE);
                                } else {
                                    member2_ll_tjr.setVisibility(View.VISIBLE);
                                    LogUtil.i("礼包页面的全屏图片：" + obj.getTuiImg());
                                    if (obj.getTuiImg() != null && obj.getTuiImg().length() > 0) {
                                        GlideImageLoaderUtil.LoaderImgFillWhite(mContext, obj.getTuiImg(), member2_iv_tjr);
                                    }
                                }

                                //头像
                                if (obj.getImg() != null && obj.getImg().length() > 0) {
                                    GlideImageLoaderUtil.LoaderImgFillWhite(mContext, obj.getImg(), member2IvImg);
                                }
                                //根据Level显示不同的徽章图标
                                switch (obj.getLevel()) {
                                    case "1":
                                        //团长
                                        member2_iv_huizhang.setImageResource(R.mipmap.hyzx_icon_tuanzhang);
                                        break;
                                    case "2":
                                        //店主
                                        member2_iv_huizhang.setImageResource(R.mipmap.hyzx_icon_dianzhu);
                                        break;
                                    case "3":
                                        //服务商
                                        member2_iv_huizhang.setImageResource(R.mipmap.hyzx_icon_fws);
                                        break;
                                }
                                //名字
                                member2TvUsername.setText(obj.getUserName());
                                //邀请码
                                member2TvInvitationcode.setText("邀请码:" + obj.getInvitationCode());
                                //总收益相关
                                member2TvTotal.setLines(1);
                                member2TvMoney.setLines(1);
                                member2TvWillmoney.setLines(1);
                                member2LineChangeFlag = false;
                                member2TvTotal.setText(obj.getTotal());
                                member2TvMoney.setText(obj.getMoney());
                                member2TvWillmoney.setText(obj.getWillMoney());

                                //订单数
                                member2TvOrdernum.setText(obj.getOrderNum() + "");
                                //预估到账
                                member2TvTodaywillmoney.setText(PriceDaxiaoUtils.changTVsize("¥" + obj.getTodayWillMoney()));
                                //实际到账
                                member2TvTodaymoney.setText(PriceDaxiaoUtils.changTVsize("¥" + obj.getTodayMoney()));
                            } else {
                                // With no obj the member page keeps its old values; only the
                                // non-member invite card is hidden and its flag cleared.
                                LogUtil.i("会员中心邀请人数据错误");
                                isYelloBgShow = false;
                                //会员购
                                member1_rl_gift_vipData.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        LogUtil.i("会员中心邀请人数据错误，错误码：" + code);
                        isYelloBgShow = false;
                        //会员购
                        member1_rl_gift_vipData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    LogUtil.i("会员中心邀请人数据错误" + e.getMessage());
                    isYelloBgShow = false;
                    member1_rl_gift_vipData.setVisibility(View.GONE);
                }

            }

            // Failure is ignored: no views change and the base callback is not invoked.
            @Override
            public void onFail(int error, String msg) {
            }
        });
    }

    @Override
    public void initViews() {
        initGift_vipData();
    }

    /**
     * 未开通会员列表数据适配器
     */
    private void initAdapter() {
        // The null check makes initAdapter safe to call more than once; listeners are attached
        // only on first creation.
        if (giftlistAdapter == null) {
            giftlistAdapter = new BaseRvAdapter<GiftListBean.DataBean.ItemsBean>(R.layout.adapter_item_memberfragment_giftlist2) {
                @Override
                protected void convertZk(BaseViewHolder helper, GiftListBean.DataBean.ItemsBean item, int position) {
                    // Called per row; sizes, text, cover and old price are set fresh each time
                    // because rows are recycled.
                    helper.getView(R.id.tv_mfl).setVisibility(View.VISIBLE);
                    RoundedImageView rIv_img = (RoundedImageView) helper.getView(R.id.iv_img);
                    helper.setText(R.id.tv_title, item.getTitle());
                    int screenWidth = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(mContext, 30);
                    int ItemWidth = screenWidth;
                    // Row image is full card width with height width / 2.15; for 990 px that is
                    // 460 px.
                    int ItemHeight = (int) (screenWidth * 1.0 / 2.15);
                    LogUtil.i("--高：" + ItemHeight + "--宽：" + ItemWidth);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ItemWidth, ItemHeight);
                    layoutParams.setMargins(0, 0, 0, 0);
                    rIv_img.setLayoutParams(layoutParams);

                    glideUtils.intoImage(item.getCoverImg(), rIv_img, new ResizeTransform(4, ""), new RoundTransform(6, 3,true));
                    //设置删除线
                    TextView price = helper.getView(R.id.tv_price);
                    String oldPrice = item.getOldPrice();
                    SpannableString spannableString = new SpannableString(oldPrice);
                    StrikethroughSpan strikethrough = new StrikethroughSpan();
                    // The strikethrough spans the whole old-price text; an empty price gives a
                    // zero-length span and no visible line.
                    spannableString.setSpan(strikethrough, 0, oldPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    price.setText(spannableString);
                    // Clicks on the row's onclick_item view go to the item-child listener below,
                    // not to an item click listener.
                    helper.addOnClickListener(R.id.onclick_item);
                }
            };
            giftlistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List<GiftListBean.DataBean.ItemsBean> data = adapter.getData();
                    // Not logged in means the login screen; otherwise the invite code is forwarded
                    // only when the card is shown and text exists, with substring(4) stripping
                    // "邀请码：", so "邀请码：AB12" yields "AB12".
                    String substring1 = member1_tv_InviteID.getText().toString().trim();
                    if (AppConfig.u == null || AppConfig.u.equals("")) {
                        startActivity(AppIntent.getLoginActivity(mContext));
                    } else {
                        if (isYelloBgShow && substring1.length() > 0) {
                            String substring = substring1.substring(4);
                            LogUtil.i("获得邀请码为:" + substring);
                            startActivity(new Intent(mContext, GifltDetail2_Activity.class)
                                    .putExtra("pid", data.get(position).getPid() + "")
                                    .putExtra("inviCode", substring));
                        } else {
                            startActivity(new Intent(mContext, GifltDetail2_Activity.class)
                                    .putExtra("pid", data.get(position).getPid() + ""));
                        }

                    }
                }
            });
            //设置上拉加载监听
            giftlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                }
            }, member1_rv_list);
            member1_rv_list.setNestedScrollingEnabled(false);
            member1_rv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            member1_rv_list.setAdapter(giftlistAdapter);
        }
    }

    /**
     * 是否显示邀请码卡片
     */
    private boolean isYelloBgShow = false;
    /**
     * Chooses the page: a successful response with isVip == 1 builds the member page, while any
     * other value, missing data, error code or exception builds the non-member page.
     */
    private void initGift_vipData() {
        AsyncHttpClientUtil.getInstance(mContext).gift_vipData(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                if (none_memer_scrollview == null) return;
                LogUtil.i("---------会员中心邀请人数据：" + content);
                try {
                    GiftVipDataBean giftListBean = JsonUtil.parseJsonToBean(content, GiftVipDataBean.class);
                    //会员购
                    int code = Integer.parseInt(giftListBean.getCode());
                    if (code == 200) {
                        GiftVipDataBean.DataBean data1 = giftListBean.getData();
                        if (data1 != null) {
                            // The invite card and its flag are settled before the page is built,
                            // because initViews1 reads isYelloBgShow for its background height.
                            if (data1.getInviCode() != null && data1.getInviCode().length() > 0) {
                                isYelloBgShow = true;
                                GlideImageLoaderUtil.LoaderImgAuto(mContext, data1.getImg(), member1_iv_Icon, 1.0);
                                member1_tv_name.setText(data1.getTitleString());
                                member1_tv_InviteID.setText("邀请码：" + data1.getInviCode());
                                member1_tv_InviteID.setVisibility(View.VISIBLE);
                                //会员购
                                member1_rl_gift_vipData.setVisibility(View.VISIBLE);
                            } else {
                                isYelloBgShow = false;
                                //会员购
                                member1_rl_gift_vipData.setVisibility(View.GONE);
                            }

                            //UI切换
                            if (data1.getIsVip() == 1) {
                                initViews2();
                                fragment_member1.setVisibility(View.GONE);
                                fragment_member2.setVisibility(View.VISIBLE);
                            } else {
                                initViews1();
                                fragment_member2.setVisibility(View.GONE);
                                fragment_member1.setVisibility(View.VISIBLE);
                            }
                        } else {
                            LogUtil.i("会员中心邀请人数据错误");
                            isYelloBgShow = false;
                            //会员购
                            member1_rl_gift_vipData.setVisibility(View.GONE);
                            //初始化未开通信息
                            initViews1();
                            fragment_member2.setVisibility(View.GONE);
                            fragment_member1.setVisibility(View.VISIBLE);
                        }
                    } else {
                        LogUtil.i("会员中心邀请人数据错误，错误码：" + code);
                        isYelloBgShow = false;
                        //会员购
                        member1_rl_gift_vipData.setVisibility(View.GONE);

                        //初始化未开通信息
                        initViews1();
                        fragment_member2.setVisibility(View.GONE);
                        fragment_member1.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    //会员购
                    isYelloBgShow = false;
                    member1_rl_gift_vipData.setVisibility(View.GONE);
                    //初始化未开通信息
                    initViews1();
                    fragment_member2.setVisibility(View.GONE);
                    fragment_member1.setVisibility(View.VISIBLE);
                    LogUtil.i("会员中心邀请人数据错误" + e.getMessage());
                }
            }

            // Keeps the page that is currently visible: a visible non-member page is rebuilt
            // without the invite card, otherwise the member page is rebuilt and initPost is sent
            // again.
            @Override
            public void onFail(int error, String msg) {
                LogUtil.i("会员中心邀请人请求数据失败" + error + " : " + msg);
                if (none_memer_scrollview == null) return;
                //UI切换
                if (fragment_member1.getVisibility() == View.VISIBLE) {
                    //会员购隐藏
                    member1_rl_gift_vipData.setVisibility(View.GONE);
                    isYelloBgShow = false;
                    initViews1();
                    fragment_member2.setVisibility(View.GONE);
                    fragment_member1.setVisibility(View.VISIBLE);
                } else {
                    initViews2();
                    fragment_member2.setVisibility(View.VISIBLE);
                    fragment_member1.setVisibility(View.GONE);
                }
            }
        });
    }

    //会员商品列表
    private void initGiftList(boolean init, int page) {
        // Fetches a page of 10 gifts through gift_list and applies the same init / load-more rules
        // as initGiftList2, but it never touches isLoadingMore.
        AsyncHttpClientUtil.getInstance(mContext).gift_list(page + "", "10", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                if (none_memer_scrollview == null) return;
                LogUtil.i("---------会员商品列表：" + content);
                try {
                    GiftListBean giftListBean = JsonUtil.parseJsonToBean(content, GiftListBean.class);
                    int code = Integer.parseInt(giftListBean.getCode());
                    if (code == 200) {
                        GiftListBean.DataBean data1 = giftListBean.getData();
                        // Null data makes this line throw, which ends in loadMoreFail through the
                        // catch block.
                        giftList = data1.getItems();
                        //初始化还是其他
                        if (init) {
                            if (giftList != null && giftList.size() > 0) {
                                //这里去除条数不够等于一页的情况下展示上拉事件问题
                                giftlistAdapter.disableLoadMoreIfNotFullPage(member1_rv_list);
                                giftlistAdapter.setNewData(giftList);
                            } else {
                                LogUtil.d("会员中心giftList items为空");
                            }
                        } else {//加载更多的情况
                            if (giftList != null && giftList.size() != 0) {
                                giftlistAdapter.addData(giftList);
                                giftlistAdapter.loadMoreComplete();
                            } else {
                                // An empty extra page ends loading, so the adapter stops offering
                                // more.
                                giftlistAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        LogUtil.i("会员商品列表请求错误，错误码：" + code);
                        giftlistAdapter.loadMoreEnd();
                    }
                } catch (Exception e) {
                    LogUtil.i("会员商品列表加载错误" + e.getMessage());
                    giftlistAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(int error, String msg) {
                super.onFail(error, msg);
                giftlistAdapter.loadMoreFail();
            }
        });
    }

    //会员商品列表
    private void initGiftList2(boolean init, int page) {
        // Same flow as initGiftList, with page size "10" and the extra arguments "1" and "" passed
        // through to gift2_list.
        AsyncHttpClientUtil.getInstance(mContext).gift2_list(page + "", "10", "1", "", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // Cleared first, before the null check and parsing, so every response re-arms the
                // scroll trigger whatever its outcome.
                isLoadingMore = false;
                if (none_memer_scrollview == null) return;
                LogUtil.i("---------会员商品列表：" + content);
                try {
                    GiftListBean giftListBean = JsonUtil.parseJsonToBean(content, GiftListBean.class);
                    int code = Integer.parseInt(giftListBean.getCode());
                    if (code == 200) {
                        GiftListBean.DataBean data1 = giftListBean.getData();
                        giftList = data1.getItems();
                        //初始化还是其他
                        if (init) {
                            // On the first page an empty list leaves the adapter's existing rows
                            // untouched.
                            if (giftList != null && giftList.size() > 0) {
                                //这里去除条数不够等于一页的情况下展示上拉事件问题
                                giftlistAdapter.disableLoadMoreIfNotFullPage(member1_rv_list);
                                giftlistAdapter.setNewData(giftList);
                            } else {
                                LogUtil.d("会员中心giftList items为空");
                            }
                        } else {//加载更多的情况
                            if (giftList != null && giftList.size() != 0) {
                                giftlistAdapter.addData(giftList);
                                giftlistAdapter.loadMoreComplete();
                            } else {
                                giftlistAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        LogUtil.i("会员商品列表请求错误，错误码：" + code);
                        // A non-200 code ends load-more rather than failing it, so the footer
                        // shows no retry.
                        giftlistAdapter.loadMoreEnd();
                    }
                } catch (Exception e) {
                    LogUtil.i("会员商品列表加载错误" + e.getMessage());
                    giftlistAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(int error, String msg) {
                super.onFail(error, msg);
                // Failure also re-arms the scroll trigger, so the next scroll past the threshold
                // retries with an advanced page.
                isLoadingMore = false;
                giftlistAdapter.loadMoreFail();
            }
        });
    }

    /**
     * TextView 切换行数的监听
     */
    boolean member2LineChangeFlag = false;
    /**
     * Returning true always lets the draw proceed; setLines inside triggers a fresh layout, where
     * the latch prevents repeated switching.
     */
    ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            //文本排版调整
            if (!member2LineChangeFlag && (member2TvTotal.getLineCount() == 2 || member2TvMoney.getLineCount() == 2 || member2TvWillmoney.getLineCount() == 2)) {
                LogUtil.i("金额设置两行");
                member2LineChangeFlag = true;
                member2TvTotal.setLines(2);
                member2TvMoney.setLines(2);
                member2TvWillmoney.setLines(2);
            }
            return true;
        }
    };

    /**
     * Single handler for every clickable id; the listed ids must match the cases below and the
     * listeners the binder installs.
     */
    @OnClick({R.id.member1_tv_joinVip, R.id.member1_tv_nowBuy, R.id.member2_rl_syyl, R.id.member2_ll_syyl, R.id.member2_ll_yqhy, R.id.member2_ll_wdsq, R.id.member2_ll_yyzz, R.id.member2_ll_ddmx, R.id.member2_ll_bzfws, R.id.member2_ll_tjr, R.id.member2_iv_erweima, R.id.member2_ll_zhye, R.id.ll_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //---------------------------没开通前加入会员
            case R.id.member1_tv_joinVip:
            // Both join buttons fall through to the same login check and invite-code forwarding as
            // the gift list rows.
            case R.id.member1_tv_nowBuy:
                if (AppConfig.u == null || AppConfig.u.equals("")) {
                    startActivity(AppIntent.getLoginActivity(mContext));
                } else {
                    String substring1 = member1_tv_InviteID.getText().toString().trim();
                    if (isYelloBgShow && substring1.length() > 0) {
                        String substring = substring1.substring(4);
                        LogUtil.i("获得邀请码为:" + substring);
                        startActivity(AppIntent.getJoinVipActivity(mContext).putExtra("inviCode", substring));
                    } else {
                        startActivity(AppIntent.getJoinVipActivity(mContext));
                    }
                }
                break;
            //---------------------------开通后显示的个人信息
            //面对面
            case R.id.member2_iv_erweima:
                startActivity(new Intent(mContext, MianduimianActivity.class));
                break;
            //复制邀请码
            case R.id.ll_copy:
                // The text set in initPost is "邀请码:" plus the code, and substring(4) strips that
                // four-character prefix before copying.
                String substring = member2TvInvitationcode.getText().toString().trim();
                String substring1 = substring.substring(4, substring.length());
                ClipboardManager c = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE) ;
                c.setText(substring1) ;
                ToastUtil.showToast("复制成功");
                break;
            //收益预览
            case R.id.member2_rl_syyl:
            // The clickable card and the separate row open the same earnings preview.
            case R.id.member2_ll_syyl:
                startActivity(new Intent(mContext, ShouyiyulanActivity.class));
                break;
            //我的提现
            case R.id.member2_ll_zhye:
                myTiXian();
                break;
            //邀请好友
            case R.id.member2_ll_yqhy:
                startActivity(new Intent(mContext, LingQuGiftActivity.class).putExtra("type","0"));
                break;
            //我的社群
            case R.id.member2_ll_wdsq:
                startActivity(new Intent(mContext, MyVipGroupActivity.class));
                break;
            //营业资质
            case R.id.member2_ll_yyzz:
                startActivity(new Intent(mContext, UpdataBusinessLicenseActivity.class));
                break;
            //推荐员
            case R.id.member2_ll_tjr:
                // No popup until initPost has succeeded; afterwards it is shown anchored at the
                // bottom of the recommender row.
                if (obj != null) {
                    if (confirmPopWindow == null) {
                        confirmPopWindow = new ConfirmPopWindow(getActivity(), obj);
                    }
                    confirmPopWindow.showAtBottom(member2_ll_tjr);
                }
                break;
            //保障服务商
            case R.id.member2_ll_bzfws:
                startActivity(new Intent(mContext, JoinServerProviderActivity.class));
                break;
            //订单明细
            case R.id.member2_ll_ddmx:
                startActivity(new Intent(mContext, MemberOrderDetialActivity.class));
                break;
        }
    }

    /**
     * 提现检测微信是否绑定操作
     */
    private void myTiXian() {
        // Unlike the join buttons, this login check uses AppConfig.name rather than AppConfig.u.
        if (AppConfig.name == null || AppConfig.name.equals("")) {
            startActivity(AppIntent.getLoginActivity(mContext));
        } else {
            // A fresh dialog per tap serves as this request's loading indicator instead of
            // mLoadingDlg.
            Dialog loading_dialog = new Dialog(mContext);
            Context context = mContext;
            DefaultAsyncCallback mLoadingAsyncCallback = new DefaultAsyncCallback(context, loading_dialog) {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    LogUtil.i("---------APP是否绑定了微信：" + content);
                    try {
                        JSONObject result = new JSONObject(content);
                        int code = result.getInt("code");
                        // Only code 200 reads data.isbind: bound opens the withdrawal screen,
                        // unbound offers a dialog that starts WeChat authorization.
                        if (code == 200) {
                            //判断是否绑定了微信
                            JSONObject data = result.getJSONObject("data");
                            boolean isbind = data.getBoolean("isbind");
                            if (isbind) {
                                startActivity(new Intent(mContext, MyTixianActivity.class));
                            } else {
                                DialogUtil.getIntanse().showReturnTips(mContext, "微信绑定", "绑定微信才能正常提现", "去绑定", "取消", new DialogUtil.DialogSureCancelListenter() {
                                    @Override
                                    public void onSureListenter() {
                                        // Requests the user-info scope with state "1"; this class
                                        // handles no authorization result, so the binding
                                        // completes outside it.
                                        final SendAuth.Req req = new SendAuth.Req();
                                        req.scope = "snsapi_userinfo";
                                        req.state = "1";
                                        api.sendReq(req);
                                    }

                                    @Override
                                    public void onCancelListenter() {
                                    }
                                }, false);
                            }
                        } else {
                            // For other codes the server's msg is shown as a toast.
                            String msg = result.getString("msg");
                            ToastUtil.showToast("" + msg);
                        }
                    } catch (Exception e) {
                    }
                }
            };
            AsyncHttpClientUtil.getInstance(mContext).user_isBinding(mLoadingAsyncCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field; the none_memer_scrollview null checks in the callbacks rely on
        // this to ignore responses that arrive after destruction.
        ButterKnife.unbind(this);
    }
}
