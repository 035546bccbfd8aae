/*
 * Builds one tab of a launcher screen from the string given to newInstance. The value "0" fills a
 * scrolling page with ad banners, category shortcuts, card promotions, daily shop picks, timed
 * deals, a video strip and a paged two-column product grid; any other value shows a store banner
 * and a store list for that value. onActivityCreated reads the argument, then initViews wires
 * pull-to-refresh, the scroll listener and the list adapters, and only then does initDatas start
 * the requests whose callbacks fill those adapters. Two requests are chained: card categories load
 * before the union card list, and the store banner loads before the store list. Response callbacks
 * write shared fields such as the product page, the card color and the occlusion flag, which
 * scrolling and item binding then read.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.CateBean;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Store.Bean.StoreListBean;
import com.ellaza.bz.app.Util.GlideRoundTransform;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.listener.OnBannerClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.xiao.nicevideoplayer.NiceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomecenterFragment2 extends BaseFragment {
    public static final String TAG = "HomecenterFragment2";
    /**
     * Key under which newInstance stores the tab value, and which onActivityCreated reads back
     * into tid.
     */
    public static final String ARG_PARAM = "ZK";
    /**
     * Tab value from the arguments. "0" selects the home layout and its loads; any other value is
     * passed as-is to the store banner and store list requests.
     */
    private String tid;
    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    public static int REQUEST_CODE_SCAN = 111;
    @Bind(R.id.tv_record1)
    TextView tv_record1;
    @Bind(R.id.tv_record2)
    TextView tv_record2;
    @Bind(R.id.iv_lmk)
    ImageView iv_lmk;
    @Bind(R.id.iv_lmk_bg)
    ImageView iv_lmk_bg;
    @Bind(R.id.ll_toplmk)
    LinearLayout ll_toplmk;
    @Bind(R.id.ll_topsp)
    LinearLayout ll_topsp;
    @Bind(R.id.rv_topfenlei)
    RecyclerView rv_topfenlei;
    @Bind(R.id.rv_lmkfenlei)
    RecyclerView rv_lmkfenlei;
    @Bind(R.id.rl_lmk)
    RelativeLayout rl_lmk;
    @Bind(R.id.rv_lmk)
    RecyclerView rv_lmk;
    @Bind(R.id.rv_splist)
    RecyclerView rv_splist;
    @Bind(R.id.tv_splist)
    TextView tv_splist;
    /**
     * The field has the same name as its type. In expressions such as
     * NestedScrollView.setOnScrollChangeListener the name means this field, while in type
     * positions, such as the listener class and the callback's parameter declaration, it still
     * means the class.
     */
    @Bind(R.id.scroolview)
    NestedScrollView NestedScrollView;
    /**
     * The zero-based page of the bottom product list. It is sent with each request and advanced
     * after each page that the server answers with items.
     */
    private int homeBottomshoplistPage = 0;
    @Bind(R.id.iv_splist)
    ImageView iv_splist;
    /**
     * Cleared the first time setUserVisibleHint reports the fragment visible. The loader methods
     * take a parameter with the same name, which hides this field inside them and their callbacks.
     */
    private boolean flag = true;
    /**
     * Static reference to the latest instance to reach onActivityCreated; it is reassigned each
     * time that method runs.
     */
    public static HomecenterFragment2 intanse;

    @Bind(R.id.fl_topbaner)
    FrameLayout fl_topbaner;
    @Bind(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @Bind(R.id.linear_mrtd)
    LinearLayout linear_mrtd;
    @Bind(R.id.iv_mrtd)
    ImageView iv_mrtd;
    @Bind(R.id.rv_mrtd)
    RecyclerView rv_mrtd;
    @Bind(R.id.linear_xsbk)
    LinearLayout linear_xsbk;
    @Bind(R.id.iv_xsbk)
    ImageView iv_xsbk;
    @Bind(R.id.rv_xsbk)
    RecyclerView rv_xsbk;
    @Bind(R.id.rv_right)
    RecyclerView rv_right;
    /**
     * The adapters declared here are built in initAdapter, which initViews calls before initDatas
     * starts any request. The exceptions are homeFenleiAdapter and homeSyspAdapter, which each
     * successful loadCate or loadVideo response creates anew.
     */
    private BaseRvAdapter lmkFenleiAdapter;
    private BaseRvAdapter lmkAdapter;
    private BaseRvAdapter xsbkAdapter;
    /**
     * Card background color from the last union card response with code "200". lmkAdapter parses
     * it for every row, so it must be set before rows bind; loadUnionCardList assigns it before
     * any call to lmkAdapter.setNewData.
     */
    private String bgColor;
    private BaseRvAdapter homeFenleiAdapter;
    private BaseRvAdapter homeBottomshoplistAdapter;
    /**
     * Set true only on the union card branches where a head image and at least one card are both
     * present. lmkAdapter reads it when binding the first row, so loadUnionCardList assigns it
     * before handing new items to that adapter.
     */
    private boolean view_top_occlusion_show_flag = false;
    private BaseRvAdapter rightShoppuAdapter;
    private BaseRvAdapter homeSyspAdapter;
    @Bind(R.id.rv_sysp)
    RecyclerView rv_sysp;
    /**
     * Category list from the latest loadCate response. The same list object is given to
     * homeFenleiAdapter, so the click handler can index it by adapter position.
     */
    private List<CateBean> mCateData;

    /**
     * The only shown way to supply the argument that onActivityCreated reads. A fragment created
     * without it makes getArguments return null there.
     */
    public static HomecenterFragment2 newInstance(String zk) {
        HomecenterFragment2 mFragment = new HomecenterFragment2();
        Bundle mBundle = new Bundle();
        mBundle.putString(ARG_PARAM, zk);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Clears flag the first time the fragment becomes visible to the user; later visibility
     * changes leave it false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (flag) {
                flag = false;
            }
        }
    }

    /**
     * Views are bound before initBgColor runs because that method reads the bound arview. mContext
     * is taken from the activity here and is used by every request and adapter afterwards.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_home_center2, null);
        ButterKnife.bind(this, view);
        initBgColor(AppConfig.topColor);
        LogUtil.i("标记：3");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        intanse = this;
        LogUtil.i("标记：1");
        // tid decides both the visible header block and which loads initDatas starts. Both
        // branches hide the record texts; they differ only in showing ll_left (home) or ll_right
        // (other tabs).
        tid = getArguments().getString(ARG_PARAM);
        if (tid.equals("0"))//首页
        {
            tv_record1.setVisibility(View.GONE);
            tv_record2.setVisibility(View.GONE);
            ll_left.setVisibility(View.VISIBLE);
            ll_right.setVisibility(View.GONE);
        } else {
            tv_record1.setVisibility(View.GONE);
            tv_record2.setVisibility(View.GONE);
            ll_left.setVisibility(View.GONE);
            ll_right.setVisibility(View.VISIBLE);
        }

        // The order matters. initViews creates the adapters, and the responses started by
        // initDatas write into them, so reversing these calls would leave callbacks with null
        // adapters.
        initViews();
        initDatas();
    }

    /**
     * Recolors arview with the given color, or with AppConfig.topColor when the argument is null
     * or empty. Color.parseColor throws IllegalArgumentException for text it cannot parse, so a
     * caller's color must be in a form it accepts, such as "#RRGGBB".
     */
    public void initBgColor(String color) {
        if (color != null && !color.isEmpty()) {
        } else {
            color = AppConfig.topColor;
        }
        LogUtil.i("设置Banner背景颜色：" + color);
        if (arview != null) {
            LogUtil.i("色块 转换颜色：" + Color.parseColor(color));
            arview.setAppBackColor(Color.parseColor(color));
            // Hiding the view and showing it again makes it be laid out and drawn again with the
            // new background color.
            arview.setVisibility(View.GONE);
            arview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reruns every load for this tab. The pull-to-refresh handler uses it for tabs other than
     * home.
     */
    public void firstLoad() {
        initDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("标记：4");
        // Coming back to the fragment resets paging. The next bottom-of-scroll load then asks for
        // page 0, and that response replaces the grid through setNewData instead of appending.
        homeBottomshoplistPage = 0;
    }

    /**
     * Both banner helpers check for a bound banner and for its current play state, so calls made
     * before binding, or in the state already wanted, do nothing.
     */
    public void startBannerPlay() {
        if (banner != null && !banner.isStart()) {
            banner.startAutoPlay();
        }
    }

    public void stopBannerPlay() {
        if (banner != null && banner.isStart()) {
            banner.stopAutoPlay();
        }
    }

    @Override
    protected void initViews() {
        // Refresh waits 1000 ms before reloading. On the home tab the parent HomeFragment reloads,
        // which requires this fragment to sit inside a HomeFragment; other tabs reload themselves.
        // The refresh indicator is closed right after the reload calls start, not when their
        // responses arrive.
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tid.equals("0")) {
                            HomeFragment fragment = ((HomeFragment) getParentFragment());
                            fragment.firstLoad();
                        } else {
                            firstLoad();
                        }
                        smartrefreshlayout.setDisableContentWhenRefresh(true);
                        smartrefreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        NestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.i("滑动控件，当前Y坐标" + scrollY
                        + "，子控件H：" + v.getChildAt(0).getMeasuredHeight()
                        + "，VH：" + v.getMeasuredHeight()
                        + "，计算后：" + (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()));
                // banner 可见时自动轮播，滑出后暂停
                if (scrollY <= bannerViewHeight) {
                    // bannerViewHeight stays 0 until loadListFocusAd sizes the banner, so before
                    // then autoplay is kept only at scrollY 0. With a value of 505, scrolling to
                    // 505 keeps the banner playing and 506 pauses it.
                    if (!banner.isStart()) {
                        banner.startAutoPlay();
                    }
                } else if (scrollY > bannerViewHeight) {
                    if (banner.isStart()) {
                        banner.stopAutoPlay();
                    }
                }
                // 滑动到底部加载
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // The bottom is reached when scrollY equals content height minus viewport
                    // height; for example 3000 - 1800 = 1200. Only an exact match fires, and each
                    // matching scroll event queues one more product request.
                    onLoadMore();
                }
            }

            // 加载更多方法
            private void onLoadMore() {
                LogUtil.i("调用了上拉加载");
                // The request reads homeBottomshoplistPage when it is sent; the answer to the
                // previous page has already advanced it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the same "0" first argument that initDatas passes for the first
                        // page.
                        loadHomeShopList("0", homeBottomshoplistPage);
                    }
                }, 500);
            }
        });
        // Runs after the listeners are attached and, through initViews, before initDatas sends
        // anything.
        initAdapter();//适配器
    }

    @Override
    protected void initDatas() {
        if (tid.equals("0"))//首页
        {
            // Card categories come first because their response chains into loadUnionCardList,
            // whose layout depends on how many categories arrived.
            loadCateFenlei(true);//加载广告分类
            loadMeiriTuidian(true);//加载每日推点
            loadXianshibaokuan(true);//限时爆款
            loadListFocusAd(true);
            loadCate();//5个分类
            loadVideo();
            // The page is reset before the first product request, so its response takes the
            // setNewData path and replaces any earlier grid.
            homeBottomshoplistPage = 0;
            loadHomeShopList("0", homeBottomshoplistPage);//获取商品列表
        } else {
            // Tabs other than home load only the store banner, which then chains into the store
            // list.
            loadStoreBanner(true);
        }
    }

    // 加载联盟卡列表
    private void loadUnionCardList(final boolean reload) {
        // Parses the union card response with Gson and sizes the head image at width / 3.3, then
        // chooses visibility and corner rounding for the header, the category grid and the card
        // list. Any exception, including a null data object or an unparseable color, lands in the
        // catch and leaves the views as they were at that point.
        AsyncHttpClientUtil.getInstance(mContext).loadUnionCardList(AppConfig.tid, AppConfig.cid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("---------首页联盟卡t：" + t);
                HomeLianmengkaBean mParseJsonToBean = null;
                int screenWidth;
                int width;
                double sect = 3.3;
                int radius = ImageUtil.dip2px(mContext, 4);
                try {
                    // 校验返回内容是否为 JSON
                    new JSONObject(t);
                    Gson gson = new Gson();
                    mParseJsonToBean = gson.fromJson(t, HomeLianmengkaBean.class);
                    HomeLianmengkaBean.DataBean mDataBean = mParseJsonToBean.getData();
                    // When the code is not "200", the head image is still sized and loaded from
                    // the response and the category grid takes the response color. The card list
                    // is hidden, and the method returns before bgColor or the stored color change.
                    if (!mParseJsonToBean.getCode().equals("200")) {
                        screenWidth = ScreenUtil.getScreenWidth(mContext);//屏幕宽
                        width = screenWidth - ScreenUtil.getPixel(mContext, 30);
                        // Example: a width of 1000 px gives (int)(1000 / 3.3) = 303 px of height.
                        int height = (int) (width * 1.0 / sect);
                        LogUtil.i("首页联盟卡t:吃货自由--高2：" + height + "--宽：" + width);
                        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(width, height);
                        iv_lmk.setLayoutParams(mLayoutParams);
                        ImageLoader.getInstance().displayImage(mDataBean.getHeadImg(), iv_lmk);

                        // The cast requires the category grid's background to be a
                        // GradientDrawable; any other drawable throws here and the catch absorbs
                        // it.
                        GradientDrawable installDRbg = (GradientDrawable) rv_lmkfenlei.getBackground();
                        installDRbg.setColor(Color.parseColor(mDataBean.getBgColor()));//背景
                        rv_lmk.setVisibility(View.GONE);
                        view_top_occlusion_show_flag = false;
                        if (TextUtil.isEmpty((mDataBean.getHeadImg()))) {//没有头图
                            rl_lmk.setVisibility(View.GONE);
                            if (lmkFenleiAdapter.getData().size() > 0) {//list_fenlei有数据
                                rv_lmkfenlei.setVisibility(View.VISIBLE);
                                // setCornerRadii takes x/y pairs for top-left, top-right,
                                // bottom-right and bottom-left. Eight radii round every corner,
                                // while {0,0,0,0,r,r,r,r} rounds only the bottom two, where the
                                // grid sits under the header image.
                                installDRbg.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                            } else {
                                rv_lmkfenlei.setVisibility(View.GONE);//fenlei也不显示
                            }
                        } else {//有图片
                            if (lmkFenleiAdapter.getData().size() > 0) {//有图片也有数据
                                rv_lmkfenlei.setVisibility(View.VISIBLE);
                                rl_lmk.setVisibility(View.VISIBLE);
                                installDRbg.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
                            } else {
                                rv_lmkfenlei.setVisibility(View.GONE);//fenlei也不显示
                            }
                        }
                        rv_lmkfenlei.setBackground(installDRbg);//背景色

                        return;
                    }

                    // Only a 200 response updates bgColor and stores it through Hawk under
                    // "home_lmkcolor". The "" prefix turns a null color into the text "null"
                    // instead of failing.
                    bgColor = mDataBean.getBgColor();
                    Hawk.put("home_lmkcolor", "" + bgColor);
                    screenWidth = ScreenUtil.getScreenWidth(mContext);//屏幕宽
                    width = screenWidth - ScreenUtil.getPixel(mContext, 30);
                    int height = (int) (width * 1.0 / sect);
                    LogUtil.i("首页联盟卡t:吃货自由--高" + "1：" + height + "--宽：" + width);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    iv_lmk.setLayoutParams(params);
                    ImageLoader.getInstance().displayImage(mDataBean.getHeadImg(), iv_lmk);

                    // The header backdrop and the category grid both take the card color.
                    // installDRbg2 is kept so the branches below can choose the grid's corners
                    // before it is applied once at the end.
                    GradientDrawable installDRbg = (GradientDrawable) iv_lmk_bg.getBackground();
                    installDRbg.setColor(Color.parseColor(bgColor));//背景
                    iv_lmk_bg.setBackground(installDRbg);
                    GradientDrawable installDRbg2 = (GradientDrawable) rv_lmkfenlei.getBackground();
                    installDRbg2.setColor(Color.parseColor(bgColor));//背景

                    // With no head image, the header is hidden. Categories plus cards show both
                    // lists and round only the grid's top; categories without cards round the
                    // whole grid; no categories hides the grid. With a head image, cards turn on
                    // the first-row occlusion, and the grid is square-cornered when cards follow
                    // it or rounded at the bottom when they do not.
                    if (TextUtil.isEmpty((mDataBean.getHeadImg()))) {//没有头图
                        rl_lmk.setVisibility(View.GONE);
                        if (lmkFenleiAdapter.getData().size() > 0) {//list_fenlei有数据
                            rv_lmkfenlei.setVisibility(View.VISIBLE);
                            if (mParseJsonToBean != null && mParseJsonToBean.getData() != null && mParseJsonToBean.getData().getItems() != null && mParseJsonToBean.getData().getItems().size() > 0) {
                                rv_lmk.setVisibility(View.VISIBLE);
                                installDRbg2.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
                                lmkAdapter.setNewData(mParseJsonToBean.getData().getItems());
                            } else {

                                rv_lmk.setVisibility(View.GONE);
                                view_top_occlusion_show_flag = false;
                                installDRbg2.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                            }

                        } else {
                            rv_lmkfenlei.setVisibility(View.GONE);//fenlei也不显示
                            view_top_occlusion_show_flag = false;
                        }
                    } else {//有图片
                        if (lmkFenleiAdapter.getData().size() > 0) {//有图片也有数据
                            rv_lmkfenlei.setVisibility(View.VISIBLE);
                            rl_lmk.setVisibility(View.VISIBLE);
                            if (mParseJsonToBean != null && mParseJsonToBean.getData() != null && mParseJsonToBean.getData().getItems() != null && mParseJsonToBean.getData().getItems().size() > 0) {
                                rv_lmk.setVisibility(View.VISIBLE);
                                view_top_occlusion_show_flag = true;
                                installDRbg2.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                                lmkAdapter.setNewData(mParseJsonToBean.getData().getItems());
                            } else {
                                rv_lmk.setVisibility(View.GONE);
                                view_top_occlusion_show_flag = false;
                                installDRbg2.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
                            }

                        } else {
                            rv_lmkfenlei.setVisibility(View.GONE);//fenlei也不显示
                            if (mParseJsonToBean != null && mParseJsonToBean.getData() != null && mParseJsonToBean.getData().getItems() != null && mParseJsonToBean.getData().getItems().size() > 0) {
                                rv_lmk.setVisibility(View.VISIBLE);
                                rl_lmk.setVisibility(View.VISIBLE);
                                view_top_occlusion_show_flag = true;
                                lmkAdapter.setNewData(mParseJsonToBean.getData().getItems());
                            } else {
                                rv_lmk.setVisibility(View.GONE);
                                view_top_occlusion_show_flag = false;
                            }

                        }

                    }
                    // Applied once after all branches so the chosen radii take effect. In the
                    // branch with a head image, no categories and some cards, the drawable keeps
                    // whatever radii it already had.
                    rv_lmkfenlei.setBackground(installDRbg2);//背景色

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String t) {
                super.onFail(errorCode, t);
                // Only logs; the card views keep whatever state they had before the request.
                LogUtil.i("首页联盟卡t:" + "把全部隐藏掉");
            }
        });
    }

    //限时爆款
    private void loadXianshibaokuan(final boolean flag) {
        // The cast selects the String.valueOf(Object) overload, so a missing "dt_name" entry is
        // sent as the text "null" instead of failing in the char[] overload.
        AsyncHttpClientUtil.getInstance(mContext).buyProduct_hotProduct("" + String.valueOf((Object) Hawk.get("dt_name")), "", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // A code other than 200 returns without changing the section's visibility. A
                    // body that is not JSON ends in the empty catch with the same result.
                    if (jsonObject.getInt("code") != 200) {
                        return;
                    }
                    LogUtil.i("--------- 限时爆款：" + t);
                    XianshibaokuanBean mParseJsonToBean = JsonUtil.parseJsonToBean(t, XianshibaokuanBean.class);
                    // A false flag or a null bean stops here with the section untouched, while a
                    // response without a data object hides the section.
                    if (!flag || mParseJsonToBean == null) {
                        return;
                    }
                    if (mParseJsonToBean.getData() == null) {
                        linear_xsbk.setVisibility(View.GONE);
                        return;
                    }

                    // The section needs both a non-empty head image and at least one item; missing
                    // either one hides the whole container.
                    if (mParseJsonToBean.getData().getHeadImg() == null
                            || mParseJsonToBean.getData().getHeadImg().length() == 0
                            || mParseJsonToBean.getData().getItems() == null
                            || mParseJsonToBean.getData().getItems().size() == 0) {
                        linear_xsbk.setVisibility(View.GONE);
                        return;
                    }
                    iv_xsbk.setVisibility(View.VISIBLE);
                    rv_xsbk.setVisibility(View.VISIBLE);
                    linear_xsbk.setVisibility(View.VISIBLE);
                    int sw = ScreenUtil.getScreenWidth(mContext);//屏幕宽
                    int width = sw - ScreenUtil.getPixel(mContext, 30);
                    // Example: a width of 1000 px gives (int)(1000 / 9.4) = 106 px for the banner
                    // strip above the deals.
                    int height = (int) (width * 1 / 9.4);
                    LogUtil.i("--高：" + height + "--宽：" + width);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    params.setMargins(0, 0, 0, 0);
                    iv_xsbk.setLayoutParams(params);
                    ImageLoader.getInstance().displayImage(mParseJsonToBean.getData().getHeadImg(), iv_xsbk);
                    xsbkAdapter.setNewData(mParseJsonToBean.getData().getItems());
                    LogUtil.i("限时爆款ToString：" + "size:" + mParseJsonToBean.getData().getItems().size());
                    for (int i = 0; i < mParseJsonToBean.getData().getItems().size(); i++) {
                        LogUtil.i("限时爆款ToString：1:" + mParseJsonToBean.getData().getItems().get(i).toString());
                    }

                } catch (JSONException e) {
                }
            }
        });

    }

    //每日推荐
    private void loadMeiriTuidian(final boolean flag) {
        // Requests the daily shop picks with the same stored "dt_name" text. A 200 response with a
        // head image and items sizes that image at width / 9.4 and fills mrtdAdapter. Missing
        // data, a missing head image or no items hide linear_mrtd; this method never sets it
        // visible.
        AsyncHttpClientUtil.getInstance(mContext).buyProduct_recommendStore("" + String.valueOf((Object) Hawk.get("dt_name")), "", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    if (jsonObject.getInt("code") != 200) {
                        return;
                    }
                    LogUtil.i("--------- 每日推店：" + t);
                    MeirituidianBean mParseJsonToBean = JsonUtil.parseJsonToBean(t, MeirituidianBean.class);
                    // A false flag parses the response but returns before touching any view.
                    if (!flag) {
                        return;
                    }
                    if (mParseJsonToBean.getData() == null) {
                        linear_mrtd.setVisibility(View.GONE);
                        return;
                    }

                    if (mParseJsonToBean.getData().getHeadImg() == null
                            || mParseJsonToBean.getData().getHeadImg().length() == 0
                            || mParseJsonToBean.getData().getItems() == null
                            || mParseJsonToBean.getData().getItems().size() == 0) {
                        linear_mrtd.setVisibility(View.GONE);
                        return;
                    }

                    int sw = ScreenUtil.getScreenWidth(mContext);//屏幕宽
                    int width = sw - ScreenUtil.getPixel(mContext, 30);
                    int height = (int) (width * 1 / 9.4);
                    LogUtil.i("--高：" + height + "--宽：" + width);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    params.setMargins(0, 0, 0, 0);
                    iv_mrtd.setLayoutParams(params);
                    ImageLoader.getInstance().displayImage(mParseJsonToBean.getData().getHeadImg(), iv_mrtd);
                    mrtdAdapter.setNewData(mParseJsonToBean.getData().getItems());

                } catch (JSONException e) {
                }
            }
        });
    }

    private List<CustomData> imageList = new ArrayList<>();
    /**
     * Pages currently shown by the main banner. The page listener reads each page's background
     * color from this list, and mFocusAdData holds the ads in the same order.
     */
    private List<CustomData> imageList2 = new ArrayList<>();
    @Bind(R.id.banner)
    Banner banner;
    /**
     * Ad items from the latest banner response. They are built in the same loop as imageList2, so
     * a banner position indexes both lists alike.
     */
    private List<FocusAdBean> mFocusAdData;

    // 1 初始化指示器
    private void initIndicator(List<CustomData> imageList) {
        for (int i = 0; i < imageList.size(); i++) {
            if (getActivity() == null) {
                return;
            }
            ImageView img = new ImageView(getActivity());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 8;
            layoutParams.rightMargin = 8;
            if (i == 0) {
                img.setImageResource(mIndicatorSelectedResId);
            } else {
                img.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorImages.add(img);
            indicator.addView(img, layoutParams);//底部的圆点个数，
        }
    }

    // 2. 底部的圆点
    private int mIndicatorSelectedResId = R.mipmap.home_btn_banner_sel;
    private int mIndicatorUnselectedResId = R.mipmap.home_btn_banner_nor;
    @Bind(R.id.indicator)
    LinearLayout indicator;
    /**
     * Dots in page order. They are rebuilt together with imageList2 so that a wrapped position
     * always finds its dot.
     */
    private List<ImageView> indicatorImages = new ArrayList<>();
    /**
     * Raw position from the last onPageSelected call, wrapped by the page count when used. It is
     * reset to 0 whenever the dots are rebuilt.
     */
    private int lastPosition = 0;

    // 3. 初始化轮播图,中间的轮播图
    private void loadListFocusAd(final boolean flag) {
        // Loads the main banner ads. A 200 response with a true flag replaces the pages and dots,
        // starts autoplay, and sizes the banner and arview from the screen width. The result also
        // sets bannerViewHeight for the scroll listener.
        AsyncHttpClientUtil.getInstance(mContext).loadAds(new DefaultAsyncCallback(getActivity(), mLoadingDlg) {


            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    LogUtil.i("---------轮播数据s：" + t);
                    JSONObject object = new JSONObject(t);
                    if (object.getInt("code") != 200) {
                        return;
                    }
                    Type listType = new TypeToken<List<FocusAdBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // The data field holds an object whose "items" array is parsed into
                    // FocusAdBean values; an ad's image and background color become a banner page.
                    mFocusAdData = gson.fromJson(new JSONObject(object.getString("data")).getString("items"), listType);
                    List<CustomData> imageList2_ = new ArrayList<>();
                    for (int i = 0; i < mFocusAdData.size(); i++) {
                        String backColor = mFocusAdData.get(i).getBackColor();
                        imageList2_.add(new CustomData(mFocusAdData.get(i).getImg(), "", backColor, false));
                    }
                    // The page listener is attached on every 200 response, before the flag check,
                    // so even a call with a false flag replaces it.
                    banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            LogUtil.i("Banner 改变页面：onPageSelected " + position);

                            // Positions can run past the page count, so both indexes are wrapped.
                            // With 3 pages, position 4 gives (4 + 3) % 3 = 1. The old dot is reset
                            // before the new one is marked, and the new page's color is sent to
                            // the status bar callback.
                            int old = (lastPosition + imageList2.size()) % imageList2.size();
                            if (old < indicatorImages.size()) {
                                indicatorImages.get(old).setImageResource(mIndicatorUnselectedResId);
                            }
                            int current = (position + imageList2.size()) % imageList2.size();
                            if (current < indicatorImages.size()) {
                                indicatorImages.get(current).setImageResource(mIndicatorSelectedResId);
                            }

                            lastPosition = position;
                            String abs = imageList2.get(current).getBackColor();
                            // onChangeStatusBarBg is called without a null check, so
                            // setOnChangeStatusBarBg has to be called before the banner first
                            // changes page.
                            onChangeStatusBarBg.changeStatusBarBg(abs);
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            LogUtil.i("Banner 改变页面：onPageScrollStateChanged " + state);
                        }
                    });
                    if (!flag) {
                        return;
                    }
                    // The new list replaces the old one and the dots are rebuilt from it, so the
                    // dot count matches the page count and the selection starts again at the first
                    // page.
                    if (imageList2.size() > 0) {
                        imageList2.clear();
                    }
                    imageList2 = imageList2_;
                    if (indicatorImages.size() > 0) {
                        indicator.removeAllViews();
                        lastPosition = 0;
                        indicatorImages.clear();
                    }
                    initIndicator(imageList2);

                    // Autoplay turns every 5000 ms. start() is the last call, after pages, style
                    // and animation are set.
                    banner.setAutoPlay(true) //自动轮播
                            .setPages(imageList2, new CustomViewHolder())
                            .setDelayTime(5000)
                            .setBannerStyle(0)//设置banner样式
                            .setBannerAnimation(Transformer.Default)  /**设置banner动画效果*/
                            .start(); //最后调用此方法启动轮播图

                    Context context = HomecenterFragment2.this.getContext();
                    // Sizing needs a context, so a fragment that detached while the request ran
                    // keeps the banner started but unsized.
                    if (context == null) {
                        return;
                    }
                    int sw = NiceUtil.getScreenWidth(context);//屏幕宽
                    int bw = ScreenUtil.dip2px(context, 30);
                    int width = sw - bw;
                    // Example: a 1080 px screen where 30 dp is 90 px gives width 990 and height
                    // (int)(9900 / 23) = 430. The banner spans the full 1080 px, and arview gets
                    // 430 + 90 = 520 px so it reaches below the banner.
                    int height = (int) (width * 10.0 / 23);
                    int hh = height + ScreenUtil.dip2px(context, 30);
                    LogUtil.i("banner--高：" + height + "--宽：" + width);
                    LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
                    bannerLayoutParams.height = height;
                    bannerLayoutParams.width = sw;
                    banner.setLayoutParams(bannerLayoutParams);
                    LogUtil.i("滑动控件，banner--高：" + height + "--宽：" + width);
                    // The banner plus 25 dp for the dots, e.g. 430 + 75 = 505 px. The scroll
                    // listener compares scrollY with this value to pause or resume autoplay.
                    bannerViewHeight = height + ImageUtil.dip2px(context, 25);
                    LogUtil.i("滑动控件，banner + 圆点--高：" + bannerViewHeight + "--宽：" + width);
                    FrameLayout.LayoutParams arviewLayoutParams = (FrameLayout.LayoutParams) arview.getLayoutParams();
                    arviewLayoutParams.height = hh;
                    arviewLayoutParams.width = sw;
                    arview.setLayoutParams(arviewLayoutParams);
                    LogUtil.i("滑动控件，arview--高：" + hh + "--宽：" + width);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String t) {
                super.onFail(errorCode, t);
            }
        });
    }

    /**
     * Height in pixels above which scrolling pauses the main banner; 0 until loadListFocusAd has
     * sized it.
     */
    private double bannerViewHeight = 0;//banner 的高
    @Bind(R.id.arview)
    ArcView arview;
    @Bind(R.id.banner_right)
    XBanner banner_right;

    //广告分类
    private void loadCateFenlei(final boolean flag) {
        // Loads the categories for the union card section and then always loads the union cards,
        // whether the request succeeds, fails or throws while parsing.
        AsyncHttpClientUtil.getInstance(mContext).loadClassify(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // A missing or non-numeric code throws JSONException here, which skips the
                    // parse but still reaches the finally block.
                    jsonObject.getInt("code");
                    LogUtil.i("---------联盟卡广告分类：" + t);
                    LmkFenleiBean mLmkFenleiBean = JsonUtil.parseJsonToBean(t, LmkFenleiBean.class);
                    // Only a "200" response with at least one item replaces the categories; any
                    // other result keeps the ones already shown.
                    if (mLmkFenleiBean.getCode().equals("200")) {
                        List<LmkFenleiBean.DataBean.ItemsBean> items = mLmkFenleiBean.getData().getItems();
                        if (items != null && items.size() > 0) {
                            lmkFenleiAdapter.setNewData(items);
                        }
                    }

                } catch (JSONException e) {
                    LogUtil.i("加载联盟卡广告出错：" + e.getMessage());
                } finally {
                    // The finally block guarantees the chain, because loadUnionCardList decides
                    // visibility and corner rounding from lmkFenleiAdapter's item count.
                    loadUnionCardList(true);//先加载类别数据，再加载列表
                }

            }

            @Override
            public void onFail(int errorCode, String t) {
                super.onFail(errorCode, t);
                // A failed request still loads the cards, which then see an empty category list or
                // the one kept from an earlier load.
                loadUnionCardList(true);//先加载类别数据，再加载列表
            }
        });
    }

    //获取首页商品列表"0"
    private void loadHomeShopList(String url, final int page) {
        // The request sends homeBottomshoplistPage as read when this line runs, with "10" items
        // per page; the page argument is not part of the request.
        AsyncHttpClientUtil.getInstance(mContext).buyproduct_Productlist(AppConfig.cid, String.valueOf(url), "" + String.valueOf((Object) Hawk.get("dt_name")), "" + homeBottomshoplistPage, "10", new DefaultAsyncCallback(mContext, mLoadingDlg) {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("---------商品列表：" + t);
                HomeBottomShoplistBean mParseJsonToBean = null;
                try {
                    mParseJsonToBean = JsonUtil.parseJsonToBean(t, HomeBottomShoplistBean.class);
                    // A code that is not a number throws NumberFormatException, and the catch
                    // below reports a failed load.
                    int code = Integer.parseInt(mParseJsonToBean.getCode());
                    switch (code) {
                        // On 200 the grid shows and the empty text hides. On 404 the footer is
                        // marked as finished and the views are left alone. Any other code marks
                        // the load as failed and swaps the grid for the empty text.
                        case 200:
                            rv_splist.setVisibility(View.VISIBLE);
                            tv_splist.setVisibility(View.GONE);
                            break;
                        case 404:
                            homeBottomshoplistAdapter.loadMoreEnd();
                            return;
                        default:
                            homeBottomshoplistAdapter.loadMoreFail();
                            rv_splist.setVisibility(View.GONE);
                            tv_splist.setVisibility(View.VISIBLE);
                            LogUtil.i("失败");
                            return;
                    }
                    List<HomeBottomShoplistBean.DataBean.ItemsBean> shopList = mParseJsonToBean.getData().getItems();

                    // When present, the head image spans the screen minus 30 dp at width / 5.8;
                    // e.g. 1000 px gives (int)(1000 / 5.8) = 172 px.
                    if (mParseJsonToBean.getData().getHeadImg() != null) {
                        int sw = NiceUtil.getScreenWidth(mContext);//屏幕宽
                        int bw = NiceUtil.dp2px(mContext, 30);
                        int width = sw - bw;
                        int height = (int) (width * 1 / 5.8);
                        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) iv_splist.getLayoutParams();
                        bannerLayoutParams.height = height;
                        bannerLayoutParams.width = width;
                        iv_splist.setLayoutParams(bannerLayoutParams);
                        ImageLoader.getInstance().displayImage(mParseJsonToBean.getData().getHeadImg(), iv_splist);
                    }
                    for (int i = 0; i < shopList.size(); i++) {
                        LogUtil.i("序号：" + i + ",标题：" + shopList.get(i).getTitle());
                    }
                    // Page 0 replaces the grid; any later page appends. This is why onResume and
                    // initDatas reset the page before their first request.
                    if (homeBottomshoplistPage == 0) {
                        homeBottomshoplistAdapter.setNewData(shopList);
                        LogUtil.i("第一页");
                    } else {
                        homeBottomshoplistAdapter.addData(shopList);
                        LogUtil.i("非第一页");
                    }
                    // A full page of 10 means more may follow. Fewer than 10 marks the end, and the
                    // page still advances so that the next load asks past it instead of appending
                    // it again. More than 10 changes neither the page nor the load-more state.
                    if (shopList.size() == 10) {
                        homeBottomshoplistPage++;
                        homeBottomshoplistAdapter.loadMoreComplete();
                        LogUtil.i("下一页");
                    } else {
                        if (shopList.size() < 10) {
                            homeBottomshoplistPage++;
                            homeBottomshoplistAdapter.loadMoreEnd();
                            LogUtil.i("最后一页");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    homeBottomshoplistAdapter.loadMoreFail();
                    LogUtil.i("错误" + e.getMessage());
                }
            }
        });
    }

    //每日推点的适配器
    private BaseRvAdapter mrtdAdapter;

    //5个分类
    private void loadCate() {
        // Each 200 response builds a new five-column adapter over the parsed categories and
        // attaches click handling, so a reload replaces the adapter instead of updating it.
        AsyncHttpClientUtil.getInstance(mContext).loadCates("666", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    if (jsonObject.getInt("code") != 200) {
                        return;
                    }
                    LogUtil.i("---------5分类数据t：" + t);
                    Type listType = new TypeToken<List<CateBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    mCateData = gson.fromJson(new JSONObject(jsonObject.getString("data")).getString("items"), listType);
                    homeFenleiAdapter = new BaseRvAdapter<CateBean>(R.layout.adapter_home_fenlei, mCateData) {
                        @Override
                        protected void convertZk(BaseViewHolder holder, CateBean t, int position) {
                            holder.setText(R.id.tv_title, t.getTitle() + "");
                            ImageView img = holder.getView(R.id.iv_img);
                            ImageLoader.getInstance().displayImage(t.getImg(), img);
                            //绑定控件的id
                            holder.addOnClickListener(R.id.onclick_item);
                        }
                    };
                    rv_topfenlei.setLayoutManager(new GridLayoutManager(mContext, 5));
                    rv_topfenlei.setAdapter(homeFenleiAdapter);
                    // 绑定控件的点击事件
                    homeFenleiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Type 0 opens the category screen. Type 1 opens the store list with
                            // the item's tid as TID_2 and its title as TITLE. Other numbers do
                            // nothing, and text that is not a number throws NumberFormatException
                            // in the click.
                            switch (Integer.parseInt(mCateData.get(position).getType())) {
                                case 0://分类
                                    startActivity(AppIntent.getShopClassfiyActivity(mContext));
                                    break;
                                case 1://商家
                                    startActivity(AppIntent.getStoreListActivity(mContext).putExtra("TID_2", mCateData.get(position).getTid() + "").putExtra("TITLE", mCateData.get(position).getTitle()));
                                    break;
                            }

                        }
                    });

                } catch (JSONException e) {
                }
            }
        });
    }

    //首页右边-banner
    List<CustomViewsInfo> storeBannerList;

    private void loadStoreBanner(final boolean flag) {
        // Loads the store banner for tid. Whatever the result, it then requests page 0 of the
        // store list, so the list's empty check sees this response's banner pages.
        AsyncHttpClientUtil.getInstance(mContext).loadStoreBanner(tid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("--------首页子类banner t：" + t);
                BannerRightBean mParseJsonToBean = JsonUtil.parseJsonToBean(t, BannerRightBean.class);
                // A non-200 code hides the banner and leaves storeBannerList as it was, which is
                // null before any success.
                if (!mParseJsonToBean.getCode().equals("200")) {
                    banner_right.setVisibility(View.GONE);
                } else {
                    final List<BannerRightBean.DataBean.ItemsBean> items = mParseJsonToBean.getData().getItems();
                    storeBannerList = new ArrayList<>();
                    if (items == null || items.size() == 0) {
                        banner_right.setVisibility(View.GONE);
                    } else {
                        for (int i = 0; i < items.size(); i++) {
                            String id = items.get(i).getSid();
                            String msg = items.get(i).getImg();
                            storeBannerList.add(new CustomViewsInfo(msg));
                        }
                        // Only the image addresses reach the pages. The click handler reads type,
                        // sid and pid from the captured items list, so a click always refers to
                        // the response that built the banner.
                        banner_right.setBannerData(R.layout.banner_item, storeBannerList);
                        banner_right.loadImage(new XBanner.XBannerAdapter() {
                            @Override
                            public void loadBanner(XBanner banner, Object model, View view, int position) {//此处view已经是布局文件了
                                RoundImageBGView img = (RoundImageBGView) view.findViewById(R.id.img);
                                CustomViewsInfo customViewsInfo = (CustomViewsInfo) model;
                                LogUtil.i("CustomImageURL1:" + customViewsInfo.getXBannerUrl());
                                // Pages with a null or empty image address keep whatever the
                                // layout shows.
                                if (customViewsInfo.getXBannerUrl() != null && customViewsInfo.getXBannerUrl().length() > 0) {
                                    ImageLoader.getInstance().displayImage(customViewsInfo.getXBannerUrl(), img);
                                }
                            }
                        });
                        banner_right.setOnItemClickListener(new XBanner.OnItemClickListener() {
                            @Override
                            public void onItemClick(XBanner banner, Object model, View view, int position) {
                                // Type 1 opens the store by sid with the name "商家", type 3 opens
                                // the product by pid, and other types do nothing.
                                switch (Integer.parseInt(items.get(position).getType())) {
                                    case 1://商家
                                        startActivity(AppIntent.getStoreActivityDemo(getActivity()).putExtra("STORE_SID", "" + items.get(position).getSid()).putExtra("STORE_NAME", "商家"));
                                        break;
                                    case 3:
                                        startActivity(AppIntent.getShopDetails2_Activity(getActivity()).putExtra("SHOP_PID", "" + items.get(position).getPid()));
                                        break;

                                }

                            }
                        });
                    }
                }

                //获取商家列表
                loadStoreList(0, true);
            }

            @Override
            public void onFail(int errorCode, String t) {
                super.onFail(errorCode, t);

                //获取商家列表
                loadStoreList(0, true);
            }
        });

    }

    //首页右边-商家列表
    List<StoreListBean.DataBean.ItemsBean> shopStoreList;

    private void loadStoreList(int pagei, final boolean flag) {
        // Requests one page of stores for tid. A 200 response with a true flag replaces the list
        // and its footer, while 404, a parse error and a failed request all show the empty view
        // only when the tab has neither banner pages nor stores.
        AsyncHttpClientUtil.getInstance(mContext).loadStoreList(tid, "" + String.valueOf((Object) Hawk.get("dt_name")), pagei, new DefaultAsyncCallback(mContext, mLoadingDlg) {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("--------商家列表t：" + t);
                try {
                    StoreListBean mParseJsonToBean = JsonUtil.parseJsonToBean(t, StoreListBean.class);
                    int code = Integer.parseInt(mParseJsonToBean.getCode());
                    switch (code) {
                        case 200:
                            shopStoreList = mParseJsonToBean.getData().getItems();
                            if (flag) {
                                rightShoppuAdapter.setNewData(shopStoreList);
                                View viewLayout = View.inflate(mContext, R.layout.view_footer_bzzhichi, null);
                                rightShoppuAdapter.removeAllFooterView();
                                // All footers are removed before adding one, so repeated loads
                                // keep a single footer.
                                rightShoppuAdapter.addFooterView(viewLayout, 1);
                            }
                            break;
                        case 404:
                            // Example: a 404 after a banner with two pages shows nothing extra;
                            // only when the banner is also empty or never loaded does the empty
                            // layout appear.
                            if ((storeBannerList == null || storeBannerList.size() == 0) && (shopStoreList == null || shopStoreList.size() == 0)) {
                                LogUtil.i("商家列表，没有数据，展示空布局");
                                rightShoppuAdapter.setEmptyView(R.layout.incoude_view_noshop, rv_right);
                            }
                            break;
                        default:
                    }
                } catch (Exception e) {
                    // A non-numeric code or a missing data object lands here and is handled like a
                    // 404.
                    e.printStackTrace();
                    if ((storeBannerList == null || storeBannerList.size() == 0) && (shopStoreList == null || shopStoreList.size() == 0)) {
                        LogUtil.i("商家列表，没有数据，展示空布局");
                        rightShoppuAdapter.setEmptyView(R.layout.incoude_view_noshop, rv_right);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String t) {
                super.onFail(errorCode, t);
                if ((storeBannerList == null || storeBannerList.size() == 0) && (shopStoreList == null || shopStoreList.size() == 0)) {
                    LogUtil.i("商家列表，没有数据，展示空布局");
                    rightShoppuAdapter.setEmptyView(R.layout.incoude_view_noshop, rv_right);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.i("状态：9");
        if (banner != null && banner.isStart()) {
            if (banner.isPrepare()) {
                banner.stopAutoPlay();
            }
        }
        if (banner_right != null) {
            banner_right.stopAutoPlay();
        }
    }

    private void initAdapter() {
        // The banner click handler indexes mFocusAdData by page position. Type 1 opens a store,
        // type 2 opens the ad's link in the in-app web screen under KEY_URL, type 3 opens a
        // product, and other types do nothing.
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                switch (Integer.parseInt(mFocusAdData.get(position).getType())) {
                    case 1://商家
                        startActivity(AppIntent.getStoreActivityDemo(getActivity()).putExtra("STORE_SID", "" + mFocusAdData.get(position).getSid()).putExtra("STORE_NAME", "商家"));
                        break;
                    case 2://网页
                        startActivity(AppIntent.getInnerWebActivity(getActivity()).putExtra("KEY_URL", mFocusAdData.get(position).getLink()));
                        break;
                    case 3:
                        startActivity(AppIntent.getShopDetails2_Activity(getActivity()).putExtra("SHOP_PID", "" + mFocusAdData.get(position).getPid()));
                        break;
                }

            }
        });


        //每日推店
        mrtdAdapter = new BaseRvAdapter<MeirituidianBean.DataBean.ItemsBean>(R.layout.adapter_home_mrtd) {
            // Binds a daily shop pick. The image spans the screen minus 30 dp at width / 2.15,
            // e.g. 1000 px gives 465 px, and is loaded with rounded corners. The pay label shows
            // only when isShow is 1, and both the card and the label report clicks.
            @Override
            protected void convertZk(BaseViewHolder holder, MeirituidianBean.DataBean.ItemsBean t, int position) {
                holder.setText(R.id.tv_title, t.getTitle() + "");
                holder.setText(R.id.tv_juli, t.getLongAlt() + "");


                ImageView img = holder.getView(R.id.iv_img);
                int sw = ScreenUtil.getScreenWidth(mContext);//屏幕宽
                int width = (sw - ScreenUtil.getPixel(mContext, 30)) * 1;
                int height = (int) (width * 1 / 2.15);
                LogUtil.i("--高：" + height + "--宽：" + height);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(0, 0, 0, 0);
                img.setLayoutParams(params);
                GlideApp.with(mContext)
                        .load(t.getImg()) //加载图片的Url
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .transform(new MultiTransformation<>
                                (new GlideRoundTransform(5, 3)))
                        .into(img); //需要载入图片的ImageView
                if (t.getIsShow() == 1) {//是否买单
                    holder.getView(R.id.tv_maidan).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_maidan).setVisibility(View.GONE);
                }
                //绑定控件的id
                holder.addOnClickListener(R.id.onclick_item);
                holder.addOnClickListener(R.id.tv_maidan);
            }
        };
        rv_mrtd.addItemDecoration(new DividerItemDecoration(mContext, 0, 15, getResources().getColor(R.color.transparent)));
        rv_mrtd.setLayoutManager(new LinearLayoutManager(mContext));
        rv_mrtd.setAdapter(mrtdAdapter);
        mrtdAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A card click opens the store by sid. The pay label first asks for login when
                // AppConfig.u is null or empty, and otherwise opens BuyDanActivity with the sid as
                // SHOP_SID.
                MeirituidianBean.DataBean.ItemsBean data = (MeirituidianBean.DataBean.ItemsBean) adapter.getData().get(position);
                int sid = data.getSid();
                switch (view.getId()) {
                    case R.id.onclick_item://商家详情
                        startActivity(AppIntent.getStoreActivityDemo(mContext).putExtra("STORE_SID", "" + sid).putExtra("STORE_NAME", "商家"));
                        break;
                    case R.id.tv_maidan://买单
                        if (AppConfig.u == null || AppConfig.u.equals("")) {
                            startActivity(AppIntent.getLoginActivity(mContext));
                            return;
                        }
                        startActivity(new Intent(getActivity(), BuyDanActivity.class).putExtra("SHOP_SID", sid + ""));
                        break;

                }

            }
        });


        //限时爆款
        xsbkAdapter = new BaseRvAdapter<XianshibaokuanBean.DataBean.ItemsBean>(R.layout.adapter_home_xsbk) {

            @Override
            protected void convertZk(BaseViewHolder holder, XianshibaokuanBean.DataBean.ItemsBean t, int position) {
                LogUtil.i("限时爆款ToString：" + t.toString());

                int isMember = t.getIsMember();
                TextView tv_shareprice = holder.getView(R.id.tv_shareprice);
                if (isMember == 1) {
                    tv_shareprice.setVisibility(View.VISIBLE);
                    if (!t.getSharePrice().equals("")) {
                        holder.setText(R.id.tv_shareprice, t.getSharePrice() + "");
                    }
                } else {
                    tv_shareprice.setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_title, t.getTitle() + "");
                holder.setText(R.id.tv_juli, t.getLongAlt() + "");
                holder.setText(R.id.tv_moeny, "￥" + t.getPrice() + "");
                holder.setText(R.id.tv_fukuan, t.getSale() + "");


                RoundedImageView img = holder.getView(R.id.iv_img);
                int sw = ScreenUtil.getScreenWidth(mContext);//屏幕宽
                int width = (sw - ScreenUtil.getPixel(mContext, 30)) * 1;
                int height = (int) (width * 1 / 2.15);
                LogUtil.i("限时爆款--高：" + height + "--宽：" + width);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(0, 0, 0, 0);
                img.setLayoutParams(params);
                ImageLoader.getInstance().displayImage(t.getImg(), img);

                if (t.getIsShow() == 1) {//是否买单
                    holder.getView(R.id.tv_maidan).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_maidan).setVisibility(View.GONE);
                }

                //绑定控件的id
                holder.addOnClickListener(R.id.onclick_item);
                holder.addOnClickListener(R.id.tv_maidan);
            }
        };
        rv_xsbk.addItemDecoration(new DividerItemDecoration(mContext, 0, 15, getResources().getColor(R.color.transparent)));
        rv_xsbk.setLayoutManager(new LinearLayoutManager(mContext));
        rv_xsbk.setAdapter(xsbkAdapter);
        xsbkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A card click opens the product by pid, while the pay label goes through the same
                // login check before BuyDanActivity opens with the store sid.
                List<XianshibaokuanBean.DataBean.ItemsBean> data = adapter.getData();
                int pid = data.get(position).getPid();
                int sid = data.get(position).getSid();
                switch (view.getId()) {
                    case R.id.onclick_item:
                        startActivity(AppIntent.getShopDetails2_Activity(getActivity()).putExtra("SHOP_PID", "" + pid));
                        break;
                    case R.id.tv_maidan://买单
                        if (AppConfig.u == null || AppConfig.u.equals("")) {
                            startActivity(AppIntent.getLoginActivity(mContext));
                            return;
                        }
                        startActivity(new Intent(getActivity(), BuyDanActivity.class).putExtra("SHOP_SID", "" + sid));
                        break;

                }

            }
        });


        //联盟卡标题
        lmkAdapter = new BaseRvAdapter<HomeLianmengkaBean.DataBean.ItemsBean>(R.layout.adapter_home_lmk) {

            @Override
            protected void convertZk(BaseViewHolder holder, final HomeLianmengkaBean.DataBean.ItemsBean homeShoplistBean, int position) {

                int padding = ImageUtil.dip2px(mContext, 6);
                TextView tv_bgcolotnumer = holder.getView(R.id.tv_bgcolotnumer);
                GradientDrawable installDRbg = (GradientDrawable) tv_bgcolotnumer.getBackground();
                installDRbg.setColor(Color.parseColor("" + bgColor));//背景
                tv_bgcolotnumer.setBackground(installDRbg);
                View view_top_occlusion = holder.getView(R.id.view_top_occlusion);
                RelativeLayout relativeLayout = holder.getView(R.id.onclick_item);
                RelativeLayout relativeLayout2 = holder.getView(R.id.re_onclick_item);

                GradientDrawable installreBG = (GradientDrawable) relativeLayout.getBackground();
                installreBG.setColor(Color.parseColor(bgColor));//背景
                relativeLayout.setBackground(installreBG);
                LogUtil.i("联盟卡分类数据顶部：" + lmkFenleiAdapter.getData().size());
                // Only the first row can show the occlusion strip. It is painted bgColor and given
                // 6 dp of side and bottom padding when view_top_occlusion_show_flag is true, so
                // the card list joins the header above it.
                if (position == 0) {
                    if (view_top_occlusion_show_flag) {//显示
                        LogUtil.i("联盟卡分类数据顶部，顶部变0");
                        view_top_occlusion.setBackgroundColor(Color.parseColor(bgColor));
                        view_top_occlusion.setVisibility(View.VISIBLE);
                        relativeLayout2.setPadding(padding, 0, padding, padding);
                    } else {
                        view_top_occlusion.setVisibility(View.GONE);
                        LogUtil.i("联盟卡分类数据顶部，顶部变4");
                    }

                } else {
                    view_top_occlusion.setVisibility(View.GONE);
                    LogUtil.i("联盟卡分类数据顶部，顶部变4");
                }


                String video = homeShoplistBean.getVideo();
                ImageView iv_lmkvideo = holder.getView(R.id.iv_lmkvideo);
                tv_bgcolotnumer.setText("No." + (position + 1));

                RoundedImageView img = holder.getView(R.id.iv_img);
                int sw = ScreenUtil.getScreenWidth(mContext);//屏幕宽
                int width = sw - ScreenUtil.getPixel(mContext, 30);
                // Cards are square: width and height are both the screen width minus 30 dp.
                int height = (int) (width * 1 / 1.0);
                LogUtil.i("联盟卡--高：" + height + "--宽：" + width);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.setMargins(0, 0, 0, 0);
                img.setLayoutParams(params);
                // Cards without a video show the ad image and hide the play icon; cards with a
                // video show the video thumbnail and the icon.
                if (TextUtils.isEmpty(video)) {
                    ImageLoader.getInstance().displayImage(homeShoplistBean.getAdImg(), img);
                    iv_lmkvideo.setVisibility(View.INVISIBLE);
                } else {
                    ImageLoader.getInstance().displayImage(homeShoplistBean.getVideoImg(), img);
                    iv_lmkvideo.setVisibility(View.VISIBLE);
                }
                //绑定控件的id
                holder.addOnClickListener(R.id.onclick_item);
            }
        };
        rv_lmk.addItemDecoration(new DividerItemDecoration(mContext, 0, 15, getResources().getColor(R.color.list_divider_color)));
        rv_lmk.setLayoutManager(new LinearLayoutManager(mContext));
        rv_lmk.setAdapter(lmkAdapter);
        lmkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeLianmengkaBean.DataBean.ItemsBean> data = adapter.getData();
                // A template of "2" opens the union card detail screen, and any other value opens
                // the single card screen. Both receive the card's smid as KEY_ID and the template
                // itself.
                String template = data.get(position).getTemplate();
                if (template.equals("2")) {
                    Intent intent = AppIntent.getUnionCardDetailActivity(mContext).putExtra("KEY_ID", "" + data.get(position).getSmid());
                    startActivity(intent.putExtra("template", template));
                } else {
                    Intent intent = AppIntent.getSingleCardDetail2_Activity(mContext).putExtra("KEY_ID", "" + data.get(position).getSmid());
                    startActivity(intent.putExtra("template", template));
                }
            }
        });

        homeBottomshoplistAdapter = new BaseRvAdapter<HomeBottomShoplistBean.DataBean.ItemsBean>(R.layout.adapter_home_bottomshoplist) {

            @Override
            protected void convertZk(BaseViewHolder holder, HomeBottomShoplistBean.DataBean.ItemsBean homeShoplistBean, final int position) {
                int isMember = homeShoplistBean.getIsMember();
                TextView tv_shareprice = holder.getView(R.id.tv_shareprice);
                if (isMember == 1) {
                    holder.getView(R.id.tv_toBuy).setVisibility(View.GONE);
                    tv_shareprice.setVisibility(View.VISIBLE);
                    if (!homeShoplistBean.getSharePrice().equals("")) {
                        holder.setText(R.id.tv_shareprice, homeShoplistBean.getSharePrice() + "");
                    }
                } else {
                    holder.getView(R.id.tv_toBuy).setVisibility(View.VISIBLE);
                    tv_shareprice.setVisibility(View.GONE);
                }
                holder.setText(R.id.home_shop_title, homeShoplistBean.getTitle() + "");//标题
                holder.setText(R.id.tv_fukuan, homeShoplistBean.getSale() + "");
                holder.setText(R.id.tv_newsprice, "￥" + homeShoplistBean.getPrice() + "");

                RoundedImageView img = holder.getView(R.id.iv_img);

                int screenWidth = ScreenUtil.getScreenWidth(mContext);
                int pixel = ScreenUtil.getPixel(mContext, 40);
                int w = (screenWidth - pixel) / 2;
                LogUtil.i("商品列表--高：" + w + "--宽：" + w);
                int height = (int) (w * 1 / 1.0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, height);
                params.setMargins(0, 0, 0, 0);
                img.setLayoutParams(params);
                GlideApp.with(mContext)
                        .load(homeShoplistBean.getImg()) //加载图片的Url
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .error(R.mipmap.image_loading)
                        .placeholder(R.mipmap.image_loading)
                        .transform(new MultiTransformation<>
                                (new GlideRoundTransform(6, 3, "#ffffff", w, height)))
                        .into(img); //需要载入图片的ImageView

                //绑定控件的id
                holder.addOnClickListener(R.id.onclick_item);
                holder.addOnClickListener(R.id.tv_toBuy);
            }
        };
        rv_splist.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_splist.addItemDecoration(new DividerItemDecoration(mContext, 2, 8, getResources().getColor(R.color.transparent)));
        homeBottomshoplistAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The listener does nothing. Pages are requested by the scroll listener when the scroll
        // view reaches its bottom, and loadHomeShopList sets the adapter's load-more state from
        // each response.
        homeBottomshoplistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, rv_splist);
        rv_splist.setAdapter(homeBottomshoplistAdapter);
        // 点击事件
        homeBottomshoplistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the cell and its buy button open the product details by pid.
                List<HomeBottomShoplistBean.DataBean.ItemsBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.onclick_item:
                    case R.id.tv_toBuy:
                        startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", "" + data.get(position).getPid()));
                        break;

                }

            }
        });

        //首页联盟卡分类
        lmkFenleiAdapter = new BaseRvAdapter<LmkFenleiBean.DataBean.ItemsBean>(R.layout.adapter_home_lmkfenlei) {

            @Override
            protected void convertZk(BaseViewHolder holder, LmkFenleiBean.DataBean.ItemsBean homeShoplistBean, final int position) {
                RoundedImageView img = holder.getView(R.id.iv_img);
                double screenWidth = ScreenUtil.getScreenWidth(mContext);//屏幕宽
                double v1 = screenWidth * 1.0 / 2.0;
                int pixel = ScreenUtil.getPixel(mContext, 23);
                double v = v1 - pixel - 3;
                int width = (int) v;
                int height = (int) (width * 1 / 2.23);
                LogUtil.i("首页广告--高：" + height + "--宽：" + width + "地址：" + homeShoplistBean.getImg());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                img.setLayoutParams(params);
                ImageLoader.getInstance().displayImage(homeShoplistBean.getImg(), img);

                //绑定控件的id
                holder.addOnClickListener(R.id.onclick_item);
            }
        };
        rv_lmkfenlei.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_lmkfenlei.addItemDecoration(new DividerItemDecoration(mContext, 2, 6, getResources().getColor(R.color.transparent)));
        rv_lmkfenlei.setAdapter(lmkFenleiAdapter);
        // 点击事件
        lmkFenleiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<LmkFenleiBean.DataBean.ItemsBean> data = adapter.getData();
                // Type 1 opens a store and type 3 a product. Type 7 opens a card screen chosen by
                // template as in lmkAdapter, and other types do nothing.
                switch (Integer.parseInt(data.get(position).getType())) {
                    case 1://商家
                        startActivity(AppIntent.getStoreActivityDemo(getActivity()).putExtra("STORE_SID", "" + data.get(position).getSid()).putExtra("STORE_NAME", "商家"));
                        break;
                    case 3:
                        startActivity(AppIntent.getShopDetails2_Activity(getActivity()).putExtra("SHOP_PID", "" + data.get(position).getPid()));
                        break;
                    case 7:
                        String template = data.get(position).getTemplate();
                        if (template.equals("2")) {
                            Intent intent = AppIntent.getUnionCardDetailActivity(mContext).putExtra("KEY_ID", "" + data.get(position).getSmid());
                            startActivity(intent.putExtra("template", template));
                        } else {
                            Intent intent = AppIntent.getSingleCardDetail2_Activity(mContext).putExtra("KEY_ID", "" + data.get(position).getSmid());
                            startActivity(intent.putExtra("template", template));
                        }
                        break;


                }

            }
        });


        //首页右边-商家列表
        rightShoppuAdapter = new BaseRvAdapter<StoreListBean.DataBean.ItemsBean>(R.layout.adapter_store_list_itemszk) {
            @Override
            protected void convertZk(BaseViewHolder holder, StoreListBean.DataBean.ItemsBean t, int position) {
                if (t.getIsShow() == 1) {//是否买单
                    holder.getView(R.id.tv_maidan).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_maidan).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_title, t.getTitle() + "");
                holder.setText(R.id.tv_juli, t.getLongAlt() + "");

                int sw = ScreenUtil.getScreenWidth(mContext);//屏幕宽
                int width = sw - ScreenUtil.getPixel(mContext, 30);
                int height = (int) (width * 1 / 2.15);
                LogUtil.i("--高：" + height + "--宽：" + width);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(0, 0, 0, 0);
                ImageView img = holder.getView(R.id.iv_img);
                img.setLayoutParams(params);
                GlideApp.with(mContext)
                        .load(t.getImg()) //加载图片的Url
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .transform(new MultiTransformation<>
                                (new GlideRoundTransform(5, 3)))
                        .into(img); //需要载入图片的ImageView
                //绑定控件的id
                holder.addOnClickListener(R.id.onclick_item);
                holder.addOnClickListener(R.id.tv_maidan);
            }
        };
        rv_right.setLayoutManager(new LinearLayoutManager(mContext));
        rv_right.addItemDecoration(new DividerItemDecoration(mContext, 0, 15, getResources().getColor(R.color.list_divider_color)));
        rv_right.setAdapter(rightShoppuAdapter);
        rightShoppuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A row click opens the store by sid. The pay label asks for login when
                // AppConfig.u is null or empty, and otherwise opens BuyDanActivity for that store.
                StoreListBean.DataBean.ItemsBean data = (StoreListBean.DataBean.ItemsBean) adapter.getData().get(position);
                int sid = data.getSid();
                switch (view.getId()) {
                    case R.id.onclick_item:
                        startActivity(AppIntent.getStoreActivityDemo(mContext).putExtra("STORE_NAME", "商家").putExtra("STORE_SID", "" + sid));
                        break;
                    case R.id.tv_maidan:
                        if (AppConfig.u == null || AppConfig.u.equals("")) {
                            startActivity(AppIntent.getLoginActivity(mContext));
                            return;
                        }
                        startActivity(new Intent(getActivity(), BuyDanActivity.class).putExtra("SHOP_SID", "" + sid));
                        break;

                }

            }
        });

    }


    @OnClick({R.id.iv_scaLeft, R.id.iv_scanRight})
    public void onViewClicked(View view) {
        view.getId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i("状态：" + 7);
    }

    private void loadVideo() {
        // Loads the video strip. The items are read before the code is checked, so a missing data
        // object throws into the catch. A 200 response builds a new horizontal adapter over the
        // items, while any other code leaves the strip as it was.
        AsyncHttpClientUtil.getInstance(mContext).loadVideo(AppConfig.cid, "-1", "5", new DefaultAsyncCallback(mContext, mLoadingDlg) {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    HomeViedeBean mParseJsonToBean = JsonUtil.parseJsonToBean(t, HomeViedeBean.class);
                    List<HomeViedeBean.DataBean.ItemsBean> items = mParseJsonToBean.getData().getItems();
                    int code = Integer.parseInt(mParseJsonToBean.getCode());
                    if (code == 200) {//成功
                        LogUtil.i("---------首页视频列表：" + t);
                        //适配器
                        homeSyspAdapter = new BaseRvAdapter<HomeViedeBean.DataBean.ItemsBean>(R.layout.adapter_home_video, items) {
                            @Override
                            protected void convertZk(BaseViewHolder holder, HomeViedeBean.DataBean.ItemsBean mBannerItemBeans, final int position) {
                                holder.setText(R.id.tv_title, mBannerItemBeans.getVideoTitle() + "");//标题
                                GlideApp.with(mContext)
                                        .load(mBannerItemBeans.getVideoImg()) //加载图片的Url
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .error(R.mipmap.image_loading)
                                        .placeholder(R.mipmap.image_loading)
                                        .into((ImageView) holder.getView(R.id.iv_img)); //需要载入图片的ImageView
                                holder.addOnClickListener(R.id.onclick_item);
                            }
                        };
                        //设置布局管理器
                        rv_sysp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        rv_sysp.setAdapter(homeSyspAdapter);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.i("状态：8");
        if (banner_right != null) {
            banner_right.startAutoPlay();
        }
    }

    /**
     * Receives the background color of each newly selected main banner page; set through the
     * package-private setter below.
     */
    private OnChangeStatusBarBg onChangeStatusBarBg;

    void setOnChangeStatusBarBg(OnChangeStatusBarBg onChangeStatusBarBg) {
        this.onChangeStatusBarBg = onChangeStatusBarBg;
    }

    /**
     * Callback that receives the color text of the selected banner page, as the ad response gave
     * it.
     */
    interface OnChangeStatusBarBg {
        void changeStatusBarBg(String statusBarColor);
    }
}
