/*
 * Builds a scrolling feed in one of two modes, chosen by the tid argument. "0" fills a home feed
 * from six first-screen requests plus a paged product list; any other value fills a banner and a
 * paged store list. Each response becomes HomeCenterItem rows whose integer type selects a
 * section, and the rows are handed to HomeCenterItemAdapter. Per-request flags (0 pending, 1 done,
 * -1 failed) let stopRefresh end the spinner once the first-screen requests have finished.
 * Load-more callbacks fetch further pages, and lifecycle and scroll callbacks start, pause and
 * release the carousel found at row 0.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.CateBean;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.BannerRightBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.BuyDanActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.CustomData;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeBottomShoplistBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeLianmengkaBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.LmkFenleiBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.MeirituidianBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.XianshibaokuanBean;
import com.ellaza.bz.app.UI.Store.Bean.StoreListBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ms.banner.Banner;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCenterFragmentDemo2 extends BaseFragment {
    public static final String TAG = "HomecenterFragment2";
    public static final String ARG_PARAM = "ZK";
    /**
     * Set to this fragment each time onCreateView inflates a new view; nothing in this class
     * clears it.
     */
    public static HomeCenterFragmentDemo2 intanse;
    public static int REQUEST_CODE_SCAN = 111;
    /**
     * Page size sent with each bottom product request. A returned page of exactly this many items
     * keeps load-more open.
     */
    private int BOTTOM_SHOP_PAGE_SIZE = 10;

    /**
     * Cleared the first time setUserVisibleHint reports the page visible.
     */
    private boolean flag = true;

    /**
     * State of each home-mode request: 0 while pending, 1 after a usable response, -1 after a
     * failure. stopRefresh waits until the first six are non-zero; homeBottomShopDataFlag is not
     * part of that check.
     */
    private int homeBannerFlag = 0;
    private int homeClassifyFlag = 0;
    private int homeUnionDataFlag = 0;
    private int homeUnionClassifyFlag = 0;
    private int homeSingleItem1Flag = 0;
    private int homeSingleItem2Flag = 0;
    private int homeBottomShopDataFlag = 0;

    /**
     * Appendix-mode request state, using the same 0/1/-1 convention; stopRefresh does not consult
     * these.
     */
    private int storeBannerFlag = 0;
    private int storeDataFlag = 0;

    private List<CustomData> homeBannerList = new ArrayList<>();
    private List<CateBean> homeClassifyList = new ArrayList<>();
    /**
     * Latest parsed data per home section; each load method nulls or clears its own before sending
     * the request.
     */
    private HomeLianmengkaBean.DataBean homeUnionDataBean;
    /**
     * Union category tiles from the last loadUnionClassify. The list is cleared on each reload and
     * padded with an empty item when its size is odd, so the tiles pair up into rows.
     */
    private List<LmkFenleiBean.DataBean.ItemsBean> homeUnionClassifyBean = new ArrayList<>();
    private XianshibaokuanBean.DataBean homeSingleItem1Bean;
    private MeirituidianBean.DataBean homeSingleItem2Bean;
    private HomeBottomShoplistBean.DataBean homeBottomShopBean;

    /**
     * Data of the first store page in appendix mode, replaced on each page 0 success.
     */
    private StoreListBean.DataBean shopStoreBean;
    private List<CustomData> storeBannerList = new ArrayList<>();

    /**
     * Created once in initViews. Besides laying out the list, it reports which row is first
     * visible, and that decides banner playback.
     */
    GridLayoutManager gridLayoutManager;
    HomeCenterItemAdapter homeCenterItemAdapter;

    /**
     * Rounding flags for the union sections. Each starts true and is set false when a head image,
     * union cards or categories sit next to that section. Nothing in this class sets them back to
     * true, so they carry over into later refreshes.
     */
    boolean topRounded_Classify = true;
    boolean topRounded_Item = true;
    boolean bottomRounded = true;
    /**
     * Carousel view captured from row 0 once data arrives. It is null until captured and again
     * after releaseBanner.
     */
    private Banner homeBanner;

    /**
     * Mode key read from the arguments: "0" selects the home feed, any other value the appendix
     * store page. The same value is also sent with the store requests.
     */
    private String tid;

    @Bind(R.id.rcv_homeCenter)
    RecyclerView rcv_homeCenter;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Inflated view kept for the life of the fragment instance, so a re-created view reuses it
     * instead of inflating and binding again.
     */
    View view;

    /**
     * Lets the host react when the adapter asks for a status bar color; initViews forwards the
     * adapter's own callback to it.
     */
    public interface OnChangeStatusBarBg {
        public void changeStatusBarBg(String statusBarBg);
    }

    private OnChangeStatusBarBg onChangeStatusBarBg;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HomeCenterFragmentDemo2.
     */
    public static HomeCenterFragmentDemo2 newInstance(String s) {
        // Stores the mode key under ARG_PARAM for onCreateView to read back as tid. A fragment
        // created without these arguments gets null from getArguments() there.
        HomeCenterFragmentDemo2 fragment = new HomeCenterFragmentDemo2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, s);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the mode key read in onCreateView, or null before the first view is created.
     */
    public String getTid() {
        return tid;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.i("页面创建：setUserVisibleHint");

        // Only clears the one-shot flag; data loading is driven by onActivityCreated, not by
        // visibility.
        if (isVisibleToUser && flag) {
            flag = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is refreshed on every call, even when the cached view is returned.
        mContext = getActivity();
        // Only the first call inflates, binds and builds the list. Later calls return the cached
        // view, so the adapter and its listeners are not created twice.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home_center_demo, null);
            ButterKnife.bind(this, view);
            LogUtil.i("页面创建：onCreateView");
            intanse = this;
            tid = getArguments().getString(ARG_PARAM);
            initViews();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        LogUtil.i("页面创建：onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i("页面创建：onActivityCreated");
        // Runs on every activity creation. Even when onCreateView returned the cached view, all
        // sections are requested again and their flags reset.
        initDatas();
    }

    /**
     * 轮播controller
     */
    public void playBanner(boolean isPlay) {
        // Does nothing until both the banner and the layout manager exist. Starting also needs row
        // 0 to be the first visible row, so a resume while scrolled down leaves the carousel
        // paused. Each branch checks isStart, so repeated calls from onScrolled neither restart a
        // running carousel nor stop a stopped one.
        if (homeBanner == null || gridLayoutManager == null) {
            LogUtil.i("首页banner：已经是个空的了：播放：" + isPlay);
        } else {
            if (isPlay && !homeBanner.isStart()) {
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    LogUtil.i("首页banner：成功播放Banner");
                    homeBanner.startAutoPlay();
                }
            } else if (!isPlay && homeBanner.isStart()) {
                LogUtil.i("首页banner：成功暂停Banner");
                homeBanner.stopAutoPlay();
            }
        }
    }

    /**
     * 释放轮播资源
     */
    public void releaseBanner() {
        // Can be called repeatedly: after the first release the field is null and later calls only
        // log.
        if (homeBanner == null) {
            LogUtil.i("首页banner  ：已经是个空的了");
        } else {
            LogUtil.i("首页banner  ：成功释放Banner" + homeBanner);
            // Auto-play is stopped before the banner's resources are released and the reference
            // dropped.
            homeBanner.stopAutoPlay();
            homeBanner.releaseBanner();
            homeBanner = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("首页生命周期：onResume");
        // A new load-more view is installed on each resume.
        homeCenterItemAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Any captured banner is released, then the view currently at row 0 is looked up again, so
        // playback runs on the view the adapter shows now.
        releaseBanner();
        // Row 0 counts as the banner only when its item type is 0, which loadHomeBanner adds on
        // every outcome. In appendix mode the first row is type 10, so homeBanner stays null and
        // playBanner only logs.
        if (homeCenterItemAdapter.getData().size() > 0 &&
                homeCenterItemAdapter.getData().get(0).getItemType() == 0) {
            homeBanner = ((Banner) homeCenterItemAdapter.getViewByPosition(rcv_homeCenter, 0, R.id.banner));
        }
        if (homeBanner != null) {
            LogUtil.i("BannerView hashCode: " + homeBanner.hashCode());
        }
        playBanner(true);
    }

    @Override
    public void onPause() {
        LogUtil.i("首页生命周期：onPause");
        // Auto-play is paused before the superclass handles the pause.
        playBanner(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LogUtil.i("首页生命周期：onDestroy");
        // Releases the carousel before the fragment is torn down; homeBanner is null afterwards.
        releaseBanner();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        LogUtil.i("刷新数据：创建热门页");
        // The grid has 10 spans per row; this class sets no span-size lookup.
        gridLayoutManager = new GridLayoutManager(mContext, 10);
        List<HomeCenterItem> data = new ArrayList<>();
        // The adapter starts empty; each section arrives later through setHomeCenterItem keyed by
        // its item type.
        homeCenterItemAdapter = new HomeCenterItemAdapter(mContext, data);
        rcv_homeCenter.setLayoutManager(gridLayoutManager);
        // Routes child clicks by the clicked row's item type: 1 category, 3 union category, 4
        // union card, 6 and 7 featured rows, 9 bottom product, 11 store. All other types,
        // including headers and the banner, are ignored. Rows of types 6, 7 and 11 also branch on
        // which child view was tapped.
        BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCenterItem item = (HomeCenterItem) adapter.getItem(position);
                if (item != null) {
                    switch (item.getItemType()) {
                        case 1:
                            clickClassify(item);
                            break;
                        case 3:
                            clickUnionClassify(item);
                            break;
                        case 4:
                            clickUnionItem(item);
                            break;
                        case 6:
                            clickSingleItem1(view, item);
                            break;
                        case 7:
                            // Type 7 and type 11 rows share clickStore, each passing the sid from
                            // its own data object.
                            clickStore(item.getSingleItem2_Data().getSid(), view);
                            break;
                        case 9:
                            //点击商品详情
                            startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", "" + item.getBottomShop_Data().getPid()));
                            break;
                        case 11:
                            clickStore(item.getAppendixStore_Data().getSid(), view);
                            break;
                        default:
                            break;
                    }
                }
            }

            // Tapping the row body opens product details by pid. Tapping tv_maidan opens the pay
            // screen with the item's sid, or the login screen when AppConfig.u is null or empty.
            // Any other child id does nothing.
            private void clickSingleItem1(View view, HomeCenterItem item) {
                switch (view.getId()) {
                    case R.id.onclick_item:
                        //点击商品详情
                        startActivity(AppIntent.getShopDetails2_Activity(getActivity()).putExtra("SHOP_PID", "" + item.getSingleItem1_Data().getPid()));
                        break;
                    case R.id.tv_maidan:
                        if (AppConfig.u == null || AppConfig.u.equals("")) {
                            startActivity(AppIntent.getLoginActivity(mContext));
                        } else {
                            startActivity(new Intent(getActivity(), BuyDanActivity.class)
                                    .putExtra("SHOP_SID", "" + item.getSingleItem1_Data().getSid()));
                        }
                        break;
                }
            }

            // Template "2" opens the union card detail screen and any other template the single
            // card screen. Both receive the card's smid as KEY_ID plus the template. getTemplate()
            // must not return null, since equals is called on it.
            private void clickUnionItem(HomeCenterItem item) {
                HomeLianmengkaBean.DataBean.ItemsBean itemsBean = item.getUnionItem();
                String template = itemsBean.getTemplate();
                if (template.equals("2")) {//版式2
                    Intent intent = AppIntent.getUnionCardDetailActivity(mContext).putExtra("KEY_ID", "" + itemsBean.getSmid());
                    startActivity(intent.putExtra("template", template));
                } else {//版式1
                    Intent intent = AppIntent.getSingleCardDetail2_Activity(mContext).putExtra("KEY_ID", "" + itemsBean.getSmid());
                    startActivity(intent.putExtra("template", template));
                }
            }

            private void clickUnionClassify(HomeCenterItem item) {
                //商家：1 商品：3 卡：7
                LmkFenleiBean.DataBean.ItemsBean itemsBean = item.getUnionClassifyItemBean();
                // An empty type returns before parsing. Otherwise the type must be numeric,
                // because parseInt throws on anything else, and values other than 1, 3 or 7 do
                // nothing.
                if (TextUtil.isEmpty(itemsBean.getType())) return;
                switch (Integer.parseInt(itemsBean.getType())) {
                    case 1://商家跳转
                        startActivity(AppIntent.getStoreActivityDemo(getActivity())
                                .putExtra("STORE_SID", "" + itemsBean.getSid())
                                .putExtra("STORE_NAME", "商家"));
                        break;
                    case 3://商品页跳转
                        startActivity(AppIntent.getShopDetails2_Activity(getActivity()).putExtra("SHOP_PID", "" + itemsBean.getPid()));
                        break;
                    case 7://联盟卡跳转
                        String template = itemsBean.getTemplate();
                        if (template.equals("2")) {//版式2
                            Intent intent = AppIntent.getUnionCardDetailActivity(mContext).putExtra("KEY_ID", "" + itemsBean.getSmid());
                            startActivity(intent.putExtra("template", template));
                        } else {//版式1
                            Intent intent = AppIntent.getSingleCardDetail2_Activity(mContext).putExtra("KEY_ID", "" + itemsBean.getSmid());
                            startActivity(intent.putExtra("template", template));
                        }
                        break;
                }
            }

            // The row body opens the store page with the given sid. tv_maidan opens the pay screen
            // after the same login check used in clickSingleItem1.
            void clickStore(int sid, View view) {
                switch (view.getId()) {
                    case R.id.onclick_item:
                        //详情页面
                        startActivity(AppIntent.getStoreActivityDemo(mContext).putExtra("STORE_NAME", "商家").putExtra("STORE_SID", "" + sid));
                        break;
                    case R.id.tv_maidan://买单
                        if (AppConfig.u == null || AppConfig.u.equals("")) {
                            startActivity(AppIntent.getLoginActivity(mContext));
                        } else {
                            startActivity(new Intent(getActivity(), BuyDanActivity.class)
                                    .putExtra("SHOP_SID", "" + sid));
                        }
                        break;
                }

            }

            // Category type "0" opens the full category screen. "1" opens a store list filtered by
            // the category's tid, titled with its title. Other numeric types do nothing.
            private void clickClassify(HomeCenterItem item) {
                switch (Integer.parseInt(item.getClassifyData().getType())) {
                    case 0:
                        startActivity(AppIntent.getShopClassfiyActivity(mContext));
                        break;
                    case 1:
                        startActivity(AppIntent.getStoreListActivity(mContext).putExtra("TID_2", String.valueOf(item.getClassifyData().getTid())).putExtra("TITLE", item.getClassifyData().getTitle()));
                        break;
                }
            }
        };
        homeCenterItemAdapter.setOnItemChildClickListener(onItemChildClickListener);
        homeCenterItemAdapter.setOnChangeStatusBarBg(new HomeCenterItemAdapter.OnChangeStatusBarBg() {
            @Override
            public void changeStatusBarBg(String statusBarBg) {
                // The host listener is not null-checked, so setOnChangeStatusBarBg must be called
                // before the adapter raises this callback.
                onChangeStatusBarBg.changeStatusBarBg(statusBarBg);
            }
        });
        homeCenterItemAdapter.setOnAdapterActionListener(new HomeCenterItemAdapter.OnAdapterActionListener() {
            @Override
            public void clickBanner(CustomData customData) {//轮播图跳转
                // Banner type 1 opens a store by sid, 2 opens the link in an in-app web page, and
                // 3 opens product details by pid. The type must parse as an integer.
                switch (Integer.parseInt(customData.getType())) {
                    case 1:
                        startActivity(AppIntent.getStoreActivityDemo(getActivity())
                                .putExtra("STORE_SID", customData.getSid())
                                .putExtra("STORE_NAME", "商家"));
                        break;
                    case 2:
                        startActivity(AppIntent.getInnerWebActivity(getActivity()).putExtra("KEY_URL", customData.getLink()));
                        break;
                    case 3:
                        startActivity(AppIntent.getShopDetails2_Activity(getActivity()).putExtra("SHOP_PID", customData.getPid()));
                        break;
                }
            }
        });
        rcv_homeCenter.setAdapter(homeCenterItemAdapter);
        // Only the home feed has a carousel at row 0, so only it toggles playback while scrolling.
        if (tid.equals("0")) {//首页，根据滑动位置控制banner轮播
            rcv_homeCenter.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //获取第一个可见view的位置
                    int firstItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    LogUtil.i("滑动事件监听：" + firstItemPosition);
                    // Every scroll event re-evaluates playback: row 0 visible starts it and any
                    // other first row pauses it. playBanner's isStart checks keep the repeated
                    // events from toggling it again and again.
                    if (firstItemPosition == 0) {
                        playBanner(true);
                    } else {
                        playBanner(false);
                    }
                }
            });
        }
        homeCenterItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more continues from the page counter that the last successful response
                // advanced: bottomShopPage in home mode, bottomStorePage otherwise.
                if (tid.equals("0")) {
                    loadHomeBottomShopList(tid, bottomShopPage);
                } else {
                    loadStoreList(bottomStorePage);
                }
            }
        }, rcv_homeCenter);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.redE00032));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Home mode hands the refresh to the parent fragment, which must therefore be a
                // HomeFragment; appendix mode reloads itself.
                if (tid.equals("0")) {
                    LogUtil.i("数据刷新，首页下拉刷新");
                    ((HomeFragment) getParentFragment()).refreshData();
                } else {
                    LogUtil.i("数据刷新，附加页下拉刷新");
                    initDatas();
                }
            }
        });
        // The spinner shows from the start; stopRefresh turns it off once the initial responses
        // are in.
        swipeLayout.setRefreshing(true);
    }

    @Override
    protected void initDatas() {
        // Home mode starts five requests here, because the union category request follows the
        // union card response, and restarts the bottom list at page 0. Appendix mode loads the
        // store banner and restarts the store list at page 0. Each load resets its own flag first,
        // so stopRefresh waits for the new round.
        if (tid.equals("0")) {
            loadHomeBanner();
            loadHomeClassify();
            loadUnionCardList();
            loadXianshibaokuan();
            loadMeiriTuidian();
            bottomShopPage = 0;
            loadHomeBottomShopList(tid, bottomShopPage);
        } else {
            loadStoreBanner();
            bottomStorePage = 0;
            loadStoreList(bottomStorePage);
        }
    }

    private void stopRefresh() {
        // Called after each response. In home mode, load-more is enabled and the spinner stopped
        // only once all six first-screen flags are non-zero, whether 1 or -1. For example, banner
        // 1, categories -1 and union cards still 0 keeps the spinner on. The banner view is
        // captured at that same point. Appendix mode stops at the first call.
        if (tid.equals("0")) {
            if (homeBannerFlag != 0 && //所有首页请求都已结束
                    homeClassifyFlag != 0 &&
                    homeUnionDataFlag != 0 &&
                    homeUnionClassifyFlag != 0 &&
                    homeSingleItem1Flag != 0 &&
                    homeSingleItem2Flag != 0) {
                homeCenterItemAdapter.setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
                if (homeCenterItemAdapter.getData().size() > 0 &&
                        homeCenterItemAdapter.getData().get(0).getItemType() == 0) {
                    homeBanner = ((Banner) homeCenterItemAdapter.getViewByPosition(rcv_homeCenter, 0, R.id.banner));
                }
                if (homeBanner != null) {
                    LogUtil.i("BannerView hashCode: " + homeBanner.hashCode());
                }
                LogUtil.i("首页banner  ：成功捕获Banner" + homeBanner);
            }
        } else {
            homeCenterItemAdapter.setEnableLoadMore(true);
            swipeLayout.setRefreshing(false);
        }
        // Posted on every call, including calls that leave the spinner on, so each response
        // scrolls the list back to the top 100 ms later.
        rcv_homeCenter.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("刷新后，回到顶部");
                rcv_homeCenter.scrollToPosition(0);
            }
        }, 100l);

    }

    /**
     * Every outcome puts one type 0 row in the section, an empty one with a blank color on
     * failure. That keeps row 0 the banner slot that onResume and stopRefresh look for.
     */
    private void loadHomeBanner() {
        homeBannerFlag = 0;
        AsyncHttpClientUtil.getInstance(mContext).loadAds(new DefaultAsyncCallback(getActivity(), mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    LogUtil.i("---------轮播数据s：" + t);
                    JSONObject jsonObject = new JSONObject(t);
                    if (jsonObject.getInt("code") == 200) {
                        // The anonymous TypeToken subclass keeps the generic List<FocusAdBean>
                        // type, which Gson needs to build typed elements.
                        Type listType = new TypeToken<List<FocusAdBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // The items sit under data.items; data is read as text and parsed again to
                        // reach them.
                        String data = new JSONObject(jsonObject.getString("data")).getString("items");
                        List<FocusAdBean> dataList = gson.fromJson(data, listType);
                        List<CustomData> bannerData = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            FocusAdBean d = dataList.get(i);
                            String img = d.getImg();
                            String backColor = d.getBackColor();
                            String type = d.getType();
                            String pid = d.getPid();
                            String sid = d.getSid();
                            String link = d.getLink();
                            bannerData.add(new CustomData(img, "", backColor, false, type, pid, sid, link));
                        }
                        homeBannerFlag = 1;
                        // The old carousel is stopped and released before its section is replaced;
                        // stopRefresh captures the new view once all flags are set.
                        releaseBanner();
                        String backColor = "";
                        List<HomeCenterItem> datas = new ArrayList<>();
                        // The first banner's background color becomes the section color. It falls
                        // back to AppConfig.topColor when there are no banners or the color is
                        // empty.
                        if (bannerData.size() > 0) {
                            backColor = bannerData.get(0).getBackColor();
                        }
                        if (TextUtil.isEmpty(backColor)) {
                            backColor = AppConfig.topColor;
                        }
                        datas.add(new HomeCenterItem(0, bannerData, backColor));
                        homeCenterItemAdapter.setHomeCenterItem(0, datas);
                    } else {
                        homeBannerFlag = -1;
                        List<CustomData> bannerData = new ArrayList<>();
                        List<HomeCenterItem> datas = new ArrayList<>();
                        datas.add(new HomeCenterItem(0, bannerData, ""));
                        homeCenterItemAdapter.setHomeCenterItem(0, datas);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    homeBannerFlag = -1;
                    List<CustomData> bannerData = new ArrayList<>();
                    List<HomeCenterItem> datas = new ArrayList<>();
                    datas.add(new HomeCenterItem(0, bannerData, ""));
                    homeCenterItemAdapter.setHomeCenterItem(0, datas);
                }
                stopRefresh();
            }

            @Override
            public void onFail(int code, String error) {
                super.onFail(code, error);
                homeBannerFlag = -1;
                List<CustomData> bannerData = new ArrayList<>();
                List<HomeCenterItem> datas = new ArrayList<>();
                datas.add(new HomeCenterItem(0, bannerData, ""));
                homeCenterItemAdapter.setHomeCenterItem(0, datas);
                stopRefresh();
            }
        });
    }

    private void loadHomeClassify() {
        homeClassifyFlag = 0;
        // The list is cleared before the request and filled on success, so it holds only the
        // latest response. On failure the adapter is not updated and keeps the previous category
        // rows.
        homeClassifyList.clear();
        AsyncHttpClientUtil.getInstance(mContext).loadCates("666", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                try {
                    JSONObject jsonObject = new JSONObject(t);
                    if (jsonObject.getInt("code") == 200) {
                        LogUtil.i("---------5分类数据t：" + t);
                        Type listType = new TypeToken<List<CateBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<CateBean> DataList = gson.fromJson(new JSONObject(jsonObject.getString("data")).getString("items"), listType);
                        homeClassifyFlag = 1;
                        homeClassifyList.addAll(DataList);
                        List<HomeCenterItem> datas = new ArrayList<>();
                        for (int i = 0; i < homeClassifyList.size(); i++) {
                            datas.add(new HomeCenterItem(1, homeClassifyList.get(i)));
                        }
                        homeCenterItemAdapter.setHomeCenterItem(1, datas);
                    } else {
                        homeClassifyFlag = -1;
                    }
                } catch (JSONException e) {
                    homeClassifyFlag = -1;
                }
                stopRefresh();
            }

            @Override
            public void onFail(int code, String error) {
                super.onFail(code, error);
                homeClassifyFlag = -1;
                stopRefresh();
            }
        });
    }

    /**
     * The union category request starts only from this request's callbacks: the finally block on
     * success, onFail on failure. The two therefore always run in sequence, and the category
     * layout can check whether union data loaded.
     */
    private void loadUnionCardList() {
        homeUnionDataFlag = 0;
        homeUnionDataBean = null;
        AsyncHttpClientUtil.getInstance(mContext).loadUnionCardList(AppConfig.tid, AppConfig.cid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("---------首页联盟卡t：" + t);
                try {
                    HomeLianmengkaBean homeLianmengkaBean = new Gson().fromJson(t, HomeLianmengkaBean.class);
                    homeUnionDataBean = homeLianmengkaBean.getData();
                    homeUnionDataFlag = 1;
                    List<HomeLianmengkaBean.DataBean.ItemsBean> itemsBeans = homeUnionDataBean.getItems();
                    // The head image row is added when a head image exists and either the union
                    // cards or the categories are non-empty. The category check sees the state
                    // left by the previous loadUnionClassify, because this round's one starts only
                    // in the finally block below.
                    int flag = 0;//flag=1代表有头图，且分类或联盟卡有数据，需要显示头图
                    // Union cards present means the category section's last row is built without
                    // bottom rounding.
                    if (itemsBeans != null && itemsBeans.size() > 0) {
                        bottomRounded = false;
                    }
                    if (!TextUtil.isEmpty(homeUnionDataBean.getHeadImg()) &&
                            ((homeUnionClassifyFlag == 1 && homeUnionClassifyBean.size() > 0) ||
                            (itemsBeans != null && itemsBeans.size() > 0))
                            ) {
                        flag = 1;
                    }
                    if (flag == 1) {
                        List<HomeCenterItem> datas = new ArrayList<>();
                        datas.add(new HomeCenterItem(2, homeUnionDataBean.getHeadImg(), homeUnionDataBean.getBgColor()));
                        homeCenterItemAdapter.setHomeCenterItem(2, datas);
                        topRounded_Classify = false;
                        topRounded_Item = false;
                    }
                    if (itemsBeans != null && itemsBeans.size() > 0) {
                        List<HomeCenterItem> datas = new ArrayList<>();
                        for (int i = 0; i < itemsBeans.size(); i++) {
                            // Only the first card uses topRounded_Item, which is false once a head
                            // image row has been added; every later card passes true.
                            if (i == 0)
                                datas.add(new HomeCenterItem(4, i, itemsBeans.get(i), topRounded_Item, homeUnionDataBean.getBgColor()));
                            else
                                datas.add(new HomeCenterItem(4, i, itemsBeans.get(i), true, homeUnionDataBean.getBgColor()));
                        }
                        homeCenterItemAdapter.setHomeCenterItem(4, datas);
                    }
                } catch (Exception e) {
                    // Any exception, such as a null data object, marks the section failed. The
                    // finally block still starts the category request and calls stopRefresh.
                    e.printStackTrace();
                    homeUnionDataFlag = -1;
                } finally {
                    loadUnionClassify();
                    stopRefresh();
                }
            }

            @Override
            public void onFail(int code, String error) {
                super.onFail(code, error);
                homeUnionDataFlag = -1;
                LogUtil.i("首页联盟卡t:把全部隐藏掉");
                loadUnionClassify();
                stopRefresh();
            }
        });
    }

    /**
     * Loads the union category tiles and lays them out in pairs. Their color and rounding depend
     * on whether loadUnionCardList succeeded in this round.
     */
    private void loadUnionClassify() {
        homeUnionClassifyFlag = 0;
        homeUnionClassifyBean.clear();
        AsyncHttpClientUtil.getInstance(mContext).loadClassify(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // getInt throws JSONException when code is missing or not numeric, which sends
                    // the response to the failure path. The code that decides success is read
                    // again from the parsed bean.
                    jsonObject.getInt("code");
                    LogUtil.i("---------联盟卡广告分类：" + t);
                    LmkFenleiBean lmkFenleiBean = JsonUtil.parseJsonToBean(t, LmkFenleiBean.class);
                    if (lmkFenleiBean.getCode().equals("200")) {
                        List<LmkFenleiBean.DataBean.ItemsBean> itemsBeans = lmkFenleiBean.getData().getItems();
                        if (itemsBeans != null && itemsBeans.size() > 0) {
                            homeUnionClassifyBean.addAll(itemsBeans);
                            homeUnionClassifyFlag = 1;
                            // With union data loaded, the tiles take the union background color
                            // and the shared rounding flags, and the head image row is set again
                            // when one exists.
                            if (homeUnionDataFlag == 1 && homeUnionDataBean != null) {
                                if (homeUnionClassifyFlag == 1 && homeUnionClassifyBean.size() > 0) {
                                    List<HomeCenterItem> datas = new ArrayList<>();
                                    // Cleared here, after this round's union cards were already
                                    // built, so it affects the first card only from the next
                                    // refresh on.
                                    topRounded_Item = false;
                                    if (!TextUtil.isEmpty(homeUnionDataBean.getHeadImg())) {
                                        List<HomeCenterItem> headDatas = new ArrayList<>();
                                        headDatas.add(new HomeCenterItem(2, homeUnionDataBean.getHeadImg(), homeUnionDataBean.getBgColor()));
                                        homeCenterItemAdapter.setHomeCenterItem(2, headDatas);
                                        topRounded_Classify = false;
                                    }
                                    // Example: 5 categories are padded to 6 so every row has two
                                    // tiles.
                                    if (homeUnionClassifyBean.size() % 2 == 1) {//奇数个时补一个空项
                                        homeUnionClassifyBean.add(new LmkFenleiBean.DataBean.ItemsBean());
                                    }
                                    // With more than 2 tiles, indices 0 and 1 carry the top flag
                                    // and the last two the bottom flag; for 6 tiles, 2 and 3 get
                                    // neither. With 1 or 2 tiles the single row gets both flags.
                                    for (int i = 0; i < homeUnionClassifyBean.size(); i++) {
                                        if (homeUnionClassifyBean.size() <= 2) {
                                            datas.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), homeUnionDataBean.getBgColor(), topRounded_Classify, bottomRounded));
                                        } else {
                                            if (i == 0 || i == 1) {//第一行
                                                datas.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), homeUnionDataBean.getBgColor(), topRounded_Classify, false));
                                            } else if (i == homeUnionClassifyBean.size() - 1 || i == homeUnionClassifyBean.size() - 2) {//最后一行
                                                datas.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), homeUnionDataBean.getBgColor(), false, bottomRounded));
                                            } else {
                                                datas.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), homeUnionDataBean.getBgColor(), false, false));
                                            }
                                        }

                                    }
                                    homeCenterItemAdapter.setHomeCenterItem(3, datas);
                                }
                            } else {
                                // Without union data the tiles use a blank color and ignore the
                                // shared flags. The first row is always top-rounded and the last
                                // row bottom-rounded.
                                if (homeUnionClassifyFlag == 1 && homeUnionClassifyBean.size() > 0) {
                                    if (homeUnionClassifyBean.size() % 2 == 1) {//奇数个时补一个空项
                                        homeUnionClassifyBean.add(new LmkFenleiBean.DataBean.ItemsBean());
                                    }
                                    List<HomeCenterItem> datas = new ArrayList<>();
                                    for (int i = 0; i < homeUnionClassifyBean.size(); i++) {
                                        if (homeUnionClassifyBean.size() <= 2) {
                                            datas.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), "", true, true));
                                        } else {
                                            if (i == 0 || i == 1) {//第一行
                                                datas.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), "", true, false));
                                            } else if (i == homeUnionClassifyBean.size() - 1 || i == homeUnionClassifyBean.size() - 2) {//最后一行
                                                datas.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), "", false, true));
                                            } else {
                                                datas.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), "", false, false));
                                            }
                                        }

                                    }
                                    homeCenterItemAdapter.setHomeCenterItem(3, datas);
                                }
                            }
                        } else {
                            // An empty list marks failure and leaves any earlier category rows in
                            // the adapter.
                            homeUnionClassifyFlag = -1;
                        }

                    } else {
                        homeUnionClassifyFlag = -1;
                    }
                } catch (JSONException e) {
                    LogUtil.i("加载联盟卡广告出错：" + e.getMessage());
                    homeUnionClassifyFlag = -1;
                }
                stopRefresh();
            }

            @Override
            public void onFail(int code, String error) {
                super.onFail(code, error);
                homeUnionClassifyFlag = -1;
                stopRefresh();
            }
        });
    }

    private void loadXianshibaokuan() {
        homeSingleItem1Flag = 0;
        homeSingleItem1Bean = null;
        // The dt_name value stored in Hawk is sent as text; when nothing is stored, String.valueOf
        // yields "null".
        AsyncHttpClientUtil.getInstance(mContext).buyProduct_hotProduct("" + String.valueOf((Object) Hawk.get("dt_name")), "", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        LogUtil.i("--------- 限时爆款：" + t);
                        XianshibaokuanBean xianshibaokuanBean = JsonUtil.parseJsonToBean(t, XianshibaokuanBean.class);
                        homeSingleItem1Bean = xianshibaokuanBean.getData();
                        homeSingleItem1Flag = 1;
                        List<HomeCenterItem> datas = new ArrayList<>();
                        // A type 5 header row with the head image comes before one type 6 row per
                        // item, and all of them are handed over under key 6.
                        datas.add(new HomeCenterItem(5, homeSingleItem1Bean.getHeadImg()));
                        List<XianshibaokuanBean.DataBean.ItemsBean> itemsBeans = homeSingleItem1Bean.getItems();
                        for (int i = 0; i < itemsBeans.size(); i++) {
                            datas.add(new HomeCenterItem(6, itemsBeans.get(i)));
                        }
                        homeCenterItemAdapter.setHomeCenterItem(6, datas);
                    } else {
                        homeSingleItem1Flag = -1;
                    }
                } catch (JSONException e) {
                    homeSingleItem1Flag = -1;
                }
                stopRefresh();
            }

            @Override
            public void onFail(int code, String error) {
                super.onFail(code, error);
                homeSingleItem1Flag = -1;
                stopRefresh();
            }
        });
    }

    /**
     * Has the same shape as loadXianshibaokuan: a type 5 header plus type 7 store rows, handed
     * over under key 7. Taps on type 7 rows go through clickStore with the item's sid.
     */
    private void loadMeiriTuidian() {
        homeSingleItem2Flag = 0;
        homeSingleItem2Bean = null;
        AsyncHttpClientUtil.getInstance(mContext).buyProduct_recommendStore("" + String.valueOf((Object) Hawk.get("dt_name")), "", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        LogUtil.i("--------- 每日推店：" + t);
                        MeirituidianBean meirituidianBean = JsonUtil.parseJsonToBean(t, MeirituidianBean.class);
                        homeSingleItem2Bean = meirituidianBean.getData();
                        homeSingleItem2Flag = 1;
                        List<HomeCenterItem> datas = new ArrayList<>();
                        datas.add(new HomeCenterItem(5, homeSingleItem2Bean.getHeadImg()));
                        List<MeirituidianBean.DataBean.ItemsBean> itemsBeans = homeSingleItem2Bean.getItems();
                        for (int i = 0; i < itemsBeans.size(); i++) {
                            datas.add(new HomeCenterItem(7, itemsBeans.get(i)));
                        }
                        homeCenterItemAdapter.setHomeCenterItem(7, datas);
                    } else {
                        homeSingleItem2Flag = -1;
                    }
                } catch (JSONException e) {
                    homeSingleItem2Flag = -1;
                }
                stopRefresh();
            }

            @Override
            public void onFail(int code, String error) {
                super.onFail(code, error);
                homeSingleItem2Flag = -1;
                stopRefresh();
            }
        });
    }

    /**
     * The next page to request: a page 0 success sets it to 1 and each later page adds one.
     */
    private int bottomShopPage = 0;
    /**
     * Running position given to each bottom product row across pages, restarted on page 0. For
     * example, two full pages number the rows 0 through 19.
     */
    private int bottomShopCount = 0;

    /**
     * Page 0 replaces the product section, an optional type 8 head row plus type 9 rows, and calls
     * stopRefresh. Later pages append rows and report their count through addBottomDataIndex. Code
     * 404 ends load-more; other codes, thrown exceptions and request failures mark it failed.
     */
    private void loadHomeBottomShopList(final String tid, final int p) {
        LogUtil.i("数据刷新，加载底部商品" + p);
        AsyncHttpClientUtil.getInstance(mContext).buyproduct_Productlist(AppConfig.cid, String.valueOf(tid), "" + String.valueOf((Object) Hawk.get("dt_name")), "" + p, "" + BOTTOM_SHOP_PAGE_SIZE, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("---------商品列表：" + t);
                try {
                    HomeBottomShoplistBean homeBottomShoplistBean = JsonUtil.parseJsonToBean(t, HomeBottomShoplistBean.class);
                    int code = Integer.parseInt(homeBottomShoplistBean.getCode());
                    if (code == 200) {
                        List<HomeBottomShoplistBean.DataBean.ItemsBean> itemsBeans = homeBottomShoplistBean.getData().getItems();
                        // p is the page captured when the request was made, not the current
                        // counter, so a page 0 response always resets the section.
                        if (p == 0) {
                            bottomShopPage = 1;
                            bottomShopCount = 0;
                            homeBottomShopDataFlag = 1;
                            homeBottomShopBean = homeBottomShoplistBean.getData();
                            List<HomeCenterItem> datas = new ArrayList<>();
                            if (!TextUtil.isEmpty(homeBottomShopBean.getHeadImg()))
                                datas.add(new HomeCenterItem(8, homeBottomShopBean.getHeadImg()));
                            List<HomeBottomShoplistBean.DataBean.ItemsBean> shopItems = homeBottomShopBean.getItems();
                            if (shopItems != null && shopItems.size() > 0) {
                                for (int i = 0; i < shopItems.size(); i++) {
                                    datas.add(new HomeCenterItem(9, bottomShopCount, shopItems.get(i)));
                                    bottomShopCount++;
                                }
                            }
                            homeCenterItemAdapter.setHomeCenterItem(9, datas);
                            LogUtil.i("第一页");
                            stopRefresh();
                        } else {
                            // The counter advances only on a 200 response, so after a failure the
                            // same page number is requested again.
                            bottomShopPage++;
                            int allDataSize = homeCenterItemAdapter.getData().size();
                            int currentSize = itemsBeans.size();
                            for (int i = 0; i < itemsBeans.size(); i++) {
                                homeCenterItemAdapter.addData(new HomeCenterItem(9, bottomShopCount, itemsBeans.get(i)));
                                bottomShopCount++;
                            }
                            homeCenterItemAdapter.addBottomDataIndex(9, currentSize);
                            LogUtil.i("非第一页");
                        }
                        // Example: 10 items call loadMoreComplete and the next scroll asks for the
                        // following page; 7 items call loadMoreEnd. The second check uses a
                        // literal 10, the current value of BOTTOM_SHOP_PAGE_SIZE.
                        if (itemsBeans.size() == BOTTOM_SHOP_PAGE_SIZE) {
                            homeCenterItemAdapter.loadMoreComplete();
                            LogUtil.i("下一页");
                        } else if (itemsBeans.size() < 10) {
                            homeCenterItemAdapter.loadMoreEnd();
                            LogUtil.i("最后一页");
                        }
                    } else if (code == 404) {
                        homeCenterItemAdapter.loadMoreEnd();
                    } else {
                        homeCenterItemAdapter.loadMoreFail();
                        LogUtil.i("失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    homeCenterItemAdapter.loadMoreFail();
                    LogUtil.i("错误" + e.getMessage());
                }
            }

            @Override
            public void onFail(int code, String error) {
                super.onFail(code, error);
                homeCenterItemAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Rebuilds storeBannerList from the response and shows it as one type 10 row. A success also
     * increments appendix_data_empty, which keeps a later empty store list from showing the empty
     * placeholder.
     */
    private void loadStoreBanner() {
        storeBannerFlag = 0;
        AsyncHttpClientUtil.getInstance(mContext).loadStoreBanner(tid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("--------首页子类banner t：" + t);
                BannerRightBean bannerRightBean = JsonUtil.parseJsonToBean(t, BannerRightBean.class);
                if (bannerRightBean.getCode().equals("200")) {
                    List<BannerRightBean.DataBean.ItemsBean> DataList = bannerRightBean.getData().getItems();
                    storeBannerList.clear();
                    for (int i = 0; i < DataList.size(); i++) {
                        BannerRightBean.DataBean.ItemsBean d = DataList.get(i);
                        String img = d.getImg();
                        String type = d.getType();
                        String pid = d.getPid();
                        String sid = d.getSid();
                        storeBannerList.add(new CustomData(img, "", false, type, pid, sid));
                    }
                    storeBannerFlag = 1;
                    appendix_data_empty++;
                    List<HomeCenterItem> datas = new ArrayList<>();
                    datas.add(new HomeCenterItem(10, storeBannerList, ""));
                    homeCenterItemAdapter.setHomeCenterItem(10, datas);
                } else {
                    storeBannerFlag = -1;
                }
                stopRefresh();
            }

            @Override
            public void onFail(int code, String error) {
                super.onFail(code, error);
                storeBannerFlag = -1;
                stopRefresh();
            }
        });
    }

    /**
     * Counts store banner and first store page successes. It is never reset here, so after any
     * success the type 12 empty placeholder is no longer shown, even on later refreshes.
     */
    int appendix_data_empty = 0;

    /**
     * The next store page to request: set to 1 by a page 0 success and incremented for each later
     * page.
     */
    private int bottomStorePage = 0;

    /**
     * Page 0 replaces the store section with type 11 rows when items exist, then calls
     * stopRefresh. Later pages append rows and report their count through addBottomDataIndex.
     * Every 200 response calls loadMoreComplete, so only a 404 ends paging.
     */
    private void loadStoreList(final int p) {
        LogUtil.i("数据刷新，加载底部商家" + p);
        AsyncHttpClientUtil.getInstance(mContext).loadStoreList(tid, "" + String.valueOf((Object) Hawk.get("dt_name")), p, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("--------商家列表t：" + t);
                try {
                    StoreListBean storeListBean = JsonUtil.parseJsonToBean(t, StoreListBean.class);
                    int code = Integer.parseInt(storeListBean.getCode());
                    // Codes other than 200 and 404 change nothing, leaving the spinner and the
                    // load-more state as they were.
                    if (code == 200) {
                        homeCenterItemAdapter.loadMoreComplete();
                        if (p == 0) {
                            bottomStorePage = 1;
                            LogUtil.i("第一页");
                            shopStoreBean = storeListBean.getData();
                            storeDataFlag = 1;
                            appendix_data_empty++;
                            List<StoreListBean.DataBean.ItemsBean> itemsBeans = shopStoreBean.getItems();
                            if (itemsBeans != null && itemsBeans.size() > 0) {
                                List<HomeCenterItem> datas = new ArrayList<>();
                                for (int i = 0; i < itemsBeans.size(); i++) {
                                    datas.add(new HomeCenterItem(11, itemsBeans.get(i)));
                                }
                                homeCenterItemAdapter.setHomeCenterItem(11, datas);
                            }
                            stopRefresh();
                        } else {
                            bottomStorePage++;
                            List<StoreListBean.DataBean.ItemsBean> itemsBeans = storeListBean.getData().getItems();
                            LogUtil.i("非第一页");
                            int allDataSize = homeCenterItemAdapter.getData().size();
                            int currentSize = itemsBeans.size();
                            for (int i = 0; i < itemsBeans.size(); i++) {
                                homeCenterItemAdapter.addData(new HomeCenterItem(11, itemsBeans.get(i)));
                            }
                            homeCenterItemAdapter.addBottomDataIndex(11, currentSize);
                        }
                    } else if (code == 404) {//最后一页
                        // A 404 ends paging. If no page has loaded since initDatas and neither the
                        // banner nor any store page ever succeeded, a single type 12 empty row is
                        // shown and load-more is ended with true.
                        homeCenterItemAdapter.loadMoreEnd();
                        if (bottomStorePage == 0) {//无数据
                            storeDataFlag = -1;
                            if (appendix_data_empty == 0) {

                                List<HomeCenterItem> datas = new ArrayList<>();
                                datas.add(new HomeCenterItem(12));
                                homeCenterItemAdapter.setHomeCenterItem(12, datas);
                                homeCenterItemAdapter.loadMoreEnd(true);
                            }
                        }
                        LogUtil.i("商家列表，没有数据，展示空布局");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors and non-numeric codes are marked as load-more failures, then
                    // take the same empty-page path as a first-page 404.
                    homeCenterItemAdapter.loadMoreFail();
                    if (bottomStorePage == 0) {//无数据
                        storeDataFlag = -1;
                        if (appendix_data_empty == 0) {

                            List<HomeCenterItem> datas = new ArrayList<>();
                            datas.add(new HomeCenterItem(12));
                            homeCenterItemAdapter.setHomeCenterItem(12, datas);
                            homeCenterItemAdapter.loadMoreEnd(true);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String error) {
                super.onFail(code, error);
                // A failed request on page 0 falls back to the empty placeholder under the same
                // appendix_data_empty rule.
                homeCenterItemAdapter.loadMoreFail();
                if (bottomStorePage == 0) {//无数据
                    storeDataFlag = -1;
                    if (appendix_data_empty == 0) {
                        List<HomeCenterItem> datas = new ArrayList<>();
                        datas.add(new HomeCenterItem(12));
                        homeCenterItemAdapter.setHomeCenterItem(12, datas);
                        homeCenterItemAdapter.loadMoreEnd(true);
                    }
                }
            }
        });
    }

    /**
     * The host must call this before the adapter requests a status bar color change, because the
     * forwarding callback in initViews uses this listener without a null check.
     */
    public void setOnChangeStatusBarBg(OnChangeStatusBarBg onChangeStatusBarBg) {
        this.onChangeStatusBarBg = onChangeStatusBarBg;
    }
}
