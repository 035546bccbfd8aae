/*
 * Shows one scrolling grid: the app home page when the argument is "0", otherwise a store page for
 * that category id. Each loader first resets its flag and data. On success it stores the parsed
 * reply, sets its flag to 1 and calls setAdapterData, which clears the adapter list and rebuilds
 * every ready section in a fixed order, so replies may arrive in any order. Later pages of the
 * home product list and the store list are instead appended straight to the adapter by the
 * load-more callback. Clicks are routed by item type, and the home banner's auto play follows the
 * lifecycle and the scroll position.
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

public class HomeCenterFragmentDemo extends BaseFragment {
    public static final String TAG = "HomecenterFragment2";
    public static int REQUEST_CODE_SCAN = 111; //扫描二维码

    public static final String ARG_PARAM = "ZK";
    /**
     * Set to the newest instance in onActivityCreated, and the only assignment in this class, so
     * it keeps pointing at the last created fragment after that fragment is gone.
     */
    public static HomeCenterFragmentDemo intanse = null;
    //底部商品列表请求分页大小
    private int BOTTOM_SHOP_PAGE_SIZE = 10;

    @Bind(R.id.rcv_homeCenter)
    RecyclerView rcv_homeCenter;

    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Ten spans per row. playBanner and the scroll listener also ask it whether position 0, the
     * home banner row, is the first visible item.
     */
    GridLayoutManager gridLayoutManager;
    /**
     * Its data list is the very list setAdapterData clears and refills in place. The paging
     * callbacks append to the same list, so the rebuild and the appends must not both assume they
     * own it.
     */
    HomeCenterItemAdapter homeCenterItemAdapter;

    private boolean flag = true;
    private String tid;//首页为0，其它是二级分类id

    //标志首页数据加载成功
    private int homeBannerFlag = 0;
    private int homeClassifyFlag = 0;
    private int homeUnionDataFlag = 0;
    private int homeUnionClassifyFlag = 0;
    private int homeSingleItem1Flag = 0;
    private int homeSingleItem2Flag = 0;
    private int homeBottomShopDataFlag = 0;

    //标志店铺首页数据加载成功
    private int storeBannerFlag = 0;
    private int storeDataFlag = 0;

    /**
     * Filled by loadHomeBanner. The back color of the first entry colours the banner row; if it is
     * empty, AppConfig.topColor is used instead.
     */
    private List<CustomData> homeBannerList = new ArrayList<>();
    private List<CateBean> homeClassifyList = new ArrayList<>();
    private HomeLianmengkaBean.DataBean homeUnionDataBean;
    /**
     * setAdapterData may append one empty placeholder to make the size even. That padding stays in
     * this list until loadUnionClassify clears it, so later rebuilds see an even size and add no
     * more.
     */
    private List<LmkFenleiBean.DataBean.ItemsBean> homeUnionClassifyBean = new ArrayList<>();
    private XianshibaokuanBean.DataBean homeSingleItem1Bean;
    private MeirituidianBean.DataBean homeSingleItem2Bean;
    /**
     * Null until the first page of the home product list succeeds. setAdapterData reads it only
     * once homeBottomShopDataFlag is 1, and page 0 sets the flag together with this field.
     */
    private HomeBottomShoplistBean.DataBean homeBottomShopBean;

    private List<CustomData> storeBannerList = new ArrayList<>();
    /**
     * Holds only the first store page. Later pages go straight to the adapter, so a rebuild, for
     * example one caused by a late banner reply, lists only the items of that first page.
     */
    private StoreListBean.DataBean shopStoreBean;

    /**
     * Next page to request for the home product list. initDatas resets it to 0, and it rises by
     * one after each reply with code 200, page 0 included.
     */
    private int bottomShopPage = 0;
    /**
     * Running index handed to every type 9 item. It goes back to 0 when page 0 arrives and on each
     * rebuild, so numbering continues across pages: page 0 gives 0 to 9, page 1 gives 10 to 19.
     */
    private int bottomShopCount = 0;
    /**
     * Count of store pages received. While it is 0 the next success is handled as the first page,
     * which replaces shopStoreBean and triggers a full rebuild.
     */
    private int bottomStorePage = 0;


    /**
     * Stores zk under ARG_PARAM. onActivityCreated reads it back as tid, so "0" selects the home
     * layout and any other value the store page for that id.
     */
    public static HomeCenterFragmentDemo newInstance(String zk) {

        HomeCenterFragmentDemo f = new HomeCenterFragmentDemo();

        Bundle b = new Bundle();
        b.putString(ARG_PARAM, zk);
        f.setArguments(b);

        return f;
    }

    public HomeCenterFragmentDemo() {

    }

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
     * Receives the colour reports the adapter makes; initViews forwards them here. It is assigned
     * only through setOnChangeStatusBarBg.
     */
    private OnChangeStatusBarBg onChangeStatusBarBg;

    /**
     * Binding has to happen here, before onActivityCreated, because initViews uses rcv_homeCenter
     * and swipeLayout right away. mContext, taken from the activity, is used by initViews and by
     * every loader.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_home_center_demo, null);
        ButterKnife.bind(this, view);
        LogUtil.i("标记：3");
        return view;
    }

    /**
     * Order matters. tid must be read before initViews, which tests it to add the scroll listener
     * and to choose the load-more and refresh actions. initViews must build the adapter before
     * initDatas starts requests whose callbacks fill it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        intanse = this;
        // The arguments must hold ARG_PARAM as newInstance stores it. Every home-or-store choice
        // in this class reads this tid.
        tid = getArguments().getString(ARG_PARAM);
        initViews();
        initDatas();
    }

    /**
     * 开启或暂停Banner自动播放
     *
     * @param play true--->播放，false--->暂停
     */
    public void playBanner(boolean play) {

        // Does nothing until setAdapterData has found the banner view and initViews has made the
        // layout manager. Playing starts only when position 0 is the first visible item, so
        // resuming while scrolled down leaves the banner stopped until the scroll listener starts
        // it. Stopping needs no position check.
        if (homeBanner != null && gridLayoutManager != null) {
            //播放
            if (play && !homeBanner.isStart()) {
                //如果第一个条目可见
                if (gridLayoutManager.findFirstVisibleItemPosition() == 0) {
                    LogUtil.i("首页banner：成功播放Banner");
                    homeBanner.startAutoPlay();
                }
            }

            //停止
            if (!play && homeBanner.isStart()) {
                LogUtil.i("首页banner：成功暂停Banner");
                homeBanner.stopAutoPlay();
            }
        } else {
            LogUtil.i("首页banner：已经是个空的了1");
        }

    }

    /**
     * 释放banner资源
     */
    public void releaseBanner() {
        // Called from onDestroy. If no banner view has been found, for instance on a store page,
        // it only logs.
        if (homeBanner != null) {
            LogUtil.i("首页banner：成功释放Banner");
            homeBanner.releaseBanner();
        } else {
            LogUtil.i("首页banner：已经是个空的了1");
        }
    }

    /**
     * Runs after onActivityCreated, so homeCenterItemAdapter already exists. The load-more footer
     * view is set again on each resume, before the banner is asked to play.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("首页生命周期：onResume");
        homeCenterItemAdapter.setLoadMoreView(new SimpleLoadMoreView());
        playBanner(true);

    }

    /**
     * The banner stops before the superclass pause runs, which pairs with the start in onResume.
     */
    @Override
    public void onPause() {
        LogUtil.i("首页生命周期：onPause");
        playBanner(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LogUtil.i("首页生命周期：onDestroy");
        releaseBanner();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // The list starts empty; setAdapterData fills the adapter's own list in place and never
        // replaces it.
        gridLayoutManager = new GridLayoutManager(mContext, 10);
        List<HomeCenterItem> list = new ArrayList<>();
        homeCenterItemAdapter = new HomeCenterItemAdapter(mContext, list);
        rcv_homeCenter.setLayoutManager(gridLayoutManager);
        // Routes child-view clicks by item type. Types with no case here, such as the banner rows
        // (0 and 10), headers (2, 5, 8) and the empty row (12), do nothing on child clicks. Banner
        // taps arrive through clickBanner instead.
        BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCenterItem itemBean = (HomeCenterItem) adapter.getItem(position);
                // A position with no data item gives null, and the click is then ignored.
                if (itemBean == null) {
                    return;
                }
                switch (itemBean.getItemType()) {
                    case 1:
                        clickClassify(itemBean);
                        break;
                    case 3:
                        //联盟卡分类
                        clickUnionClassify(itemBean);
                        break;
                    case 4:
                        //跳转联盟卡购买页面
                        clickUnionItem(itemBean);
                        break;
                    case 6:
                        //点击商品点击购买以及点击购买
                        clickSingleItem1(view, itemBean);
                        break;
                    case 7:
                        //点击店铺
                        clickStore(itemBean.getSingleItem2_Data().getSid(), view);
                        break;
                    case 9:
                        //进入商品详情
                        startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", itemBean.getBottomShop_Data().getPid() + ""));
                        break;
                    case 11:
                        //店招列表进入
                        clickStore(itemBean.getAppendixStore_Data().getSid(), view);
                        break;
                }

            }

            // Flash sale rows have two targets. tv_maidan needs a logged-in user, judged by a
            // non-empty AppConfig.u, and otherwise opens login. onclick_item opens product details
            // by pid. Any other child id does nothing.
            private void clickSingleItem1(View view, HomeCenterItem itemBean) {
                switch (view.getId()) {
                    case R.id.tv_maidan:
                        if (AppConfig.u != null && !AppConfig.u.equals("")) {
                            startActivity(new Intent(getActivity(), BuyDanActivity.class).putExtra("SHOP_SID", itemBean.getSingleItem1_Data().getSid() + ""));
                        } else {
                            startActivity(AppIntent.getLoginActivity(mContext));
                        }
                        break;
                    case R.id.onclick_item:
                        startActivity(AppIntent.getShopDetails2_Activity(getActivity()).putExtra("SHOP_PID", itemBean.getSingleItem1_Data().getPid() + ""));
                        break;
                }
            }

            // Template "2" opens the multi-card detail screen and any other template the
            // single-card screen. Both get smid as KEY_ID plus the template itself.
            private void clickUnionItem(HomeCenterItem itemBean) {
                HomeLianmengkaBean.DataBean.ItemsBean unionItem = itemBean.getUnionItem();
                //联盟卡模板:2为多卡，其它为单卡
                String template = unionItem.getTemplate();
                if (template.equals("2")) {
                    Intent intent = AppIntent.getUnionCardDetailActivity(mContext).putExtra("KEY_ID", unionItem.getSmid() + "");
                    startActivity(intent.putExtra("template", template));
                } else {
                    Intent intent = AppIntent.getSingleCardDetail2_Activity(mContext).putExtra("KEY_ID", unionItem.getSmid() + "");
                    startActivity(intent.putExtra("template", template));
                }
            }

            // Type 1 opens a store by sid, 3 a product by pid, and 7 a union card, choosing the
            // screen by template as clickUnionItem does. An empty type returns early, and other
            // numbers match no case, so nothing happens.
            private void clickUnionClassify(HomeCenterItem itemBean) {
                LmkFenleiBean.DataBean.ItemsBean unionClassifyItemBean = itemBean.getUnionClassifyItemBean();
                if (TextUtil.isEmpty(unionClassifyItemBean.getType())) {
                    return;
                }
                switch (Integer.parseInt(unionClassifyItemBean.getType())) {
                    case 1:
                        //进入店铺
                        startActivity(AppIntent.getStoreActivityDemo(getActivity()).putExtra("STORE_SID", unionClassifyItemBean.getSid() + "").putExtra("STORE_NAME", "商家"));
                        break;
                    case 3:
                        //进入商品详情
                        startActivity(AppIntent.getShopDetails2_Activity(getActivity()).putExtra("SHOP_PID", unionClassifyItemBean.getPid() + ""));
                        break;
                    case 7:
                        //进入联盟卡详情页面
                        String template = unionClassifyItemBean.getTemplate();
                        if (template.equals("2")) {
                            Intent intent = AppIntent.getUnionCardDetailActivity(mContext).putExtra("KEY_ID", unionClassifyItemBean.getSmid() + "");
                            startActivity(intent.putExtra("template", template));
                        } else {
                            Intent intent = AppIntent.getSingleCardDetail2_Activity(mContext).putExtra("KEY_ID", unionClassifyItemBean.getSmid() + "");
                            startActivity(intent.putExtra("template", template));
                        }
                        break;
                }
            }

            // Paying through tv_maidan needs a non-empty AppConfig.u, otherwise the login screen
            // opens. onclick_item opens the store page by sid with a fixed store name extra. Any
            // other child id does nothing.
            void clickStore(int sid, View view) {
                switch (view.getId()) {
                    case R.id.tv_maidan:
                        if (AppConfig.u != null && !AppConfig.u.equals("")) {
                            startActivity(new Intent(getActivity(), BuyDanActivity.class).putExtra("SHOP_SID", sid + ""));
                            return;
                        } else {
                            startActivity(AppIntent.getLoginActivity(mContext));
                        }
                        break;
                    case R.id.onclick_item:
                        startActivity(AppIntent.getStoreActivityDemo(mContext).putExtra("STORE_NAME", "商家").putExtra("STORE_SID", sid + ""));
                        break;
                }
            }

            // Category rows carry a numeric type string. 0 opens the full category screen. 1 opens
            // the store list for that second-level id, together with its title. Other values do
            // nothing.
            private void clickClassify(HomeCenterItem itemBean) {
                switch (Integer.parseInt(itemBean.getClassifyData().getType())) {
                    case 0:
                        //点击了分类图标
                        startActivity(AppIntent.getShopClassfiyActivity(mContext));
                        break;
                    case 1:
                        //点击了三级分类
                        startActivity(AppIntent.getStoreListActivity(mContext)
                                //二级分类id
                                .putExtra("TID_2", itemBean.getClassifyData().getTid() + "")
                                .putExtra("TITLE", itemBean.getClassifyData().getTitle()));

                        break;
                }
            }
        };
        homeCenterItemAdapter.setOnItemChildClickListener(onItemChildClickListener);
        //设置背景色
        homeCenterItemAdapter.setOnChangeStatusBarBg(new HomeCenterItemAdapter.OnChangeStatusBarBg() {
            // Passes each colour the adapter reports to the host's listener.
            // setOnChangeStatusBarBg must therefore have been called before the adapter reports a
            // colour.
            @Override
            public void changeStatusBarBg(String color) {
                onChangeStatusBarBg.changeStatusBarBg(color);
            }
        });
        //设置banner点击
        homeCenterItemAdapter.setOnAdapterActionListener(new HomeCenterItemAdapter.OnAdapterActionListener() {
            // Banner entries are CustomData. Type 1 opens a store by sid, 2 an in-app web page at
            // link, and 3 a product by pid. The ids are already strings, so they are passed
            // unchanged.
            @Override
            public void clickBanner(CustomData data) {
                switch (Integer.parseInt(data.getType())) {
                    case 1:
                        //进入店铺
                        startActivity(AppIntent.getStoreActivityDemo(getActivity()).putExtra("STORE_SID", data.getSid()).putExtra("STORE_NAME", "商家"));
                        break;
                    case 2:
                        //内链
                        startActivity(AppIntent.getInnerWebActivity(getActivity()).putExtra("KEY_URL", data.getLink()));
                        break;
                    case 3:
                        //进入商品详情
                        startActivity(AppIntent.getShopDetails2_Activity(getActivity()).putExtra("SHOP_PID", data.getPid()));
                        break;
                }
            }
        });
        rcv_homeCenter.setAdapter(homeCenterItemAdapter);
        //设置首页条目滑动后的滑动监听事件
        if (tid.equals("0")) {
            // Only the home page gets this listener, because only its list can start with a type 0
            // banner row. Scrolling with position 0 first visible starts auto play, and scrolling
            // it off screen stops it, so a hidden banner does not keep turning.
            rcv_homeCenter.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //获取第一个条目位置
                    int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    LogUtil.i("滑动事件监听：" + firstVisibleItemPosition);
                    //开启banner
                    if (homeBanner != null) {
                        if (firstVisibleItemPosition == 0) {
                            if (!homeBanner.isStart()) {
                                homeBanner.startAutoPlay();
                                LogUtil.i("首页banner：成功播放Banner");
                            }
                        } else {
                            if (homeBanner.isStart()) {
                                homeBanner.stopAutoPlay();
                                LogUtil.i("首页banner：成功播放Banner");
                            }
                        }
                    }
                }
            });
        }
        //设置加载更多
        BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            // Home pages ask for the next product page, store pages for the next store page. Each
            // counter rises only in its own success callback, so after a failure the same page is
            // requested again.
            @Override
            public void onLoadMoreRequested() {
                if (tid.equals("0")) {
                    loadHomeBottomShopList(tid, bottomShopPage);
                } else {
                    loadStoreList(bottomStorePage);
                }
            }
        };
        // initDatas requests no home products itself. Page 0 of the home product list is fetched
        // the first time this callback fires, once setAdapterData has enabled load more.
        homeCenterItemAdapter.setOnLoadMoreListener(requestLoadMoreListener, rcv_homeCenter);
        //设置下拉刷新
        //设置下拉刷新样式
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.redE00032));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // On the home page the spinner stops at once and the parent's firstLoad handles the
            // refresh, so the parent must be a HomeFragment. Store pages reload through initDatas,
            // which resets bottomStorePage to 0 so the reply replaces the old list.
            @Override
            public void onRefresh() {
                if (tid.equals("0")) {
                    swipeLayout.setRefreshing(false);
                    ((HomeFragment) getParentFragment()).firstLoad();
                } else {
                    initDatas();
                }
            }
        });
        // The spinner stays until the first rebuild in setAdapterData turns it off.
        swipeLayout.setRefreshing(true);
    }

    @Override
    protected void initDatas() {
        // The home page starts six section requests without waiting on each other. It resets
        // bottomShopPage so the next load-more asks for page 0. Store pages reset bottomStorePage
        // before asking for page 0, so its reply is handled as the first page.
        if (tid.equals("0")) {
            //首页
            loadHomeBanner();
            loadHomeClassify();
            loadUnionCardList();
            loadUnionClassify();
            loadXianshibaokuan();
            loadMeiriTuidian();
            bottomShopPage = 0;
        } else {
            //商家首页
            //加载banner
            loadStoreBanner();
            //加载商家列表
            bottomStorePage = 0;
            loadStoreList(bottomStorePage);
        }
    }

    /**
     * 设置数据的时候，设置适配器
     */
    private void setAdapterData() {
        // Every section's success calls this method, so the lock makes rebuilds run one at a time.
        // The lock is the class itself, so rebuilds in different instances also wait for each
        // other.
        synchronized (HomeCenterFragmentDemo.class) {
            // getData is the adapter's own list. Clearing and refilling it here, then calling
            // notifyDataSetChanged, replaces the whole display, and any section whose flag is not
            // 1 is simply left out. The sections always come in the same order: banner,
            // categories, union block, products.
            List<HomeCenterItem> itemLists = homeCenterItemAdapter.getData();
            itemLists.clear();

            if (tid.equals("0")) {
                // Example: if the first banner's back color is empty, the row uses
                // AppConfig.topColor. With a successful but empty banner list the row is still
                // added, with that default colour.
                if (homeBannerFlag == 1) {
                    //从json集合中拿背景颜色，如果能拿到，就使用这颜色，如果拿不到就用统一的颜色
                    String backColor = "";
                    if (homeBannerList.size() > 0) {
                        backColor = homeBannerList.get(0).getBackColor();
                    }
                    if (TextUtil.isEmpty(backColor)) {
                        backColor = AppConfig.topColor;
                    }
                    itemLists.add(new HomeCenterItem(0, homeBannerList, backColor));
                }
                // Each category becomes its own type 1 item. A successful empty reply sets the
                // flag to 1 but adds no rows.
                if (homeClassifyFlag == 1) {
                    for (int i = 0; i < homeClassifyList.size(); i++) {
                        itemLists.add(new HomeCenterItem(1, homeClassifyList.get(i)));
                    }
                }
                //0正在加载----1成功----(-1)失败
                //1、联盟卡个数为0的时候，那么该卡布局不显示
                //2、广告分类个数为0的时候，该卡不显示
                if (homeUnionDataFlag == 1 && homeUnionDataBean != null) {
                    //联盟卡数据以及三个按钮数据集合
                    boolean addShape = false;
                    boolean isBar = false;
                    // isBar and addShape start false. They become true only when no header (type
                    // 2) is added, that is, when the head image is empty or there are neither
                    // category rows nor card items.
                    List<HomeLianmengkaBean.DataBean.ItemsBean> unionDataBeans = homeUnionDataBean.getItems();
                    //标题和子类都存在
                    if (!TextUtil.isEmpty(homeUnionDataBean.getHeadImg()) && ((homeUnionClassifyFlag == 1 && homeUnionClassifyBean.size() > 0) || (unionDataBeans != null && unionDataBeans.size() > 0))) {
                        isBar = false;
                        addShape = false;
                        itemLists.add(new HomeCenterItem(2, homeUnionDataBean.getHeadImg(), homeUnionDataBean.getBgColor()));
                    } else {
                        //我觉得没有卡片的情况下，如果有分类，那么分类前面的左右圆角都要显示
                        isBar = true;
                        addShape = true;
                    }
                    //判断联盟卡内的子条目是否为空
                    boolean isBlankChild = false;
                    // isBlankChild is true when there are no card items. Only rows in the last
                    // category row receive it.
                    if (!(unionDataBeans != null && unionDataBeans.size() > 0)) {
                        isBlankChild = true;
                    }
                    if (homeUnionClassifyFlag == 1 && homeUnionClassifyBean.size() > 0) {
                        // Odd counts get an empty item so rows fill in pairs: 5 categories become
                        // 6. With 2 or fewer, the single row gets both addShape and isBlankChild.
                        // Otherwise indexes 0 and 1 get addShape, the last two get isBlankChild,
                        // and the middle ones get false for both; for 6 items those are indexes 2
                        // and 3.
                        if (homeUnionClassifyBean.size() % 2 == 1) {
                            //添加一个空的占位图
                            homeUnionClassifyBean.add(new LmkFenleiBean.DataBean.ItemsBean());
                        }
                        for (int i = 0; i < homeUnionClassifyBean.size(); i++) {
                            //如果只有一行
                            if (homeUnionClassifyBean.size() <= 2) {
                                itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), homeUnionDataBean.getBgColor(), addShape, isBlankChild));
                            } else {
                                if (i == 0 || i == 1) {
                                    itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), homeUnionDataBean.getBgColor(), addShape, false));
                                } else if (i == homeUnionClassifyBean.size() - 1 || i == homeUnionClassifyBean.size() - 2) {
                                    //最后一行
                                    itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), homeUnionDataBean.getBgColor(), false, isBlankChild));
                                } else {
                                    itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), homeUnionDataBean.getBgColor(), false, false));
                                }
                            }
                        }
                        //如果有一行，那么这里就显示了左上角的圆角
                        isBar = false;
                    }

                    // Worked case: empty head image, 3 categories, 2 cards. There is no header, so
                    // isBar and addShape start true. The categories pad to 4: indexes 0 and 1 get
                    // addShape true, 2 and 3 get isBlankChild false. isBar is then reset to false,
                    // so card 0 gets false and card 1 gets true.
                    if (((unionDataBeans != null && unionDataBeans.size() > 0))) {
                        for (int i = 0; i < unionDataBeans.size(); i++) {
                            if (i == 0) {
                                itemLists.add(new HomeCenterItem(4, i, unionDataBeans.get(i), isBar, homeUnionDataBean.getBgColor()));
                            }
                            //超过一行了，那么我就只把第一个显示徽章，后面都不要显示
                            else {
                                itemLists.add(new HomeCenterItem(4, i, unionDataBeans.get(i), true, homeUnionDataBean.getBgColor()));
                            }
                        }
                    }
                    // Flash sale and recommended stores sit inside the union data branch. They
                    // appear only when homeUnionDataFlag is 1 and the union data is non-null.
                    if (homeSingleItem1Flag == 1 && homeSingleItem1Bean != null) {
                        // Each section opens with a type 5 header from its head image, followed by
                        // one type 6 row per flash sale product or one type 7 row per recommended
                        // store. The header is added even when the items list is empty.
                        itemLists.add(new HomeCenterItem(5, homeSingleItem1Bean.getHeadImg()));
                        List<XianshibaokuanBean.DataBean.ItemsBean> singleItem1Bean = homeSingleItem1Bean.getItems();
                        for (int i = 0; i < singleItem1Bean.size(); i++) {
                            itemLists.add(new HomeCenterItem(6, singleItem1Bean.get(i)));
                        }
                    }
                    if (homeSingleItem2Flag == 1 && homeSingleItem2Bean != null) {
                        itemLists.add(new HomeCenterItem(5, homeSingleItem2Bean.getHeadImg()));
                        List<MeirituidianBean.DataBean.ItemsBean> singleItem2Bean = homeSingleItem2Bean.getItems();
                        for (int i = 0; i < singleItem2Bean.size(); i++) {
                            itemLists.add(new HomeCenterItem(7, singleItem2Bean.get(i)));
                        }
                    }
                } else {
                    //不显示联盟卡，但是广告分类显示。
                    if (homeUnionClassifyFlag == 1 && homeUnionClassifyBean.size() > 0) {
                        // Without union data the category rows get an empty colour and fixed edge
                        // flags, as if there were no header and no cards. The first row always
                        // gets addShape true and the last row isBlankChild true.
                        if (homeUnionClassifyBean.size() % 2 == 1) {
                            //添加一个空的占位图
                            homeUnionClassifyBean.add(new LmkFenleiBean.DataBean.ItemsBean());
                        }
                        for (int i = 0; i < homeUnionClassifyBean.size(); i++) {
                            //如果只有一行
                            if (homeUnionClassifyBean.size() <= 2) {
                                itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), "", true, true));
                            } else {
                                if (i == 0 || i == 1) {
                                    itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), "", true, false));
                                } else if (i == homeUnionClassifyBean.size() - 1 || i == homeUnionClassifyBean.size() - 2) {
                                    //最后一行
                                    itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), "", false, true));
                                } else {
                                    itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), "", false, false));
                                }
                            }
                        }
                    }
                }
                // The products come after the union block whichever union branch ran, and only the
                // first-page reply sets this flag. The type 8 header appears only when the head
                // image is non-empty.
                if (homeBottomShopDataFlag == 1) {
                    if (!TextUtil.isEmpty(homeBottomShopBean.getHeadImg())) {
                        itemLists.add(new HomeCenterItem(8, homeBottomShopBean.getHeadImg()));
                    }
                    List<HomeBottomShoplistBean.DataBean.ItemsBean> bottomShopDatas = homeBottomShopBean.getItems();
                    bottomShopCount = 0;
                    if (bottomShopDatas != null && bottomShopDatas.size() > 0) {
                        for (int i = 0; i < bottomShopDatas.size(); i++) {
                            // Indexes restart at 0 and run across every product kept in
                            // homeBottomShopBean, so a rebuild after three full pages numbers the
                            // rows 0 to 29.
                            itemLists.add(new HomeCenterItem(9, bottomShopCount, bottomShopDatas.get(i)));
                            bottomShopCount++;
                        }
                    }
                }

            } else {
                //商家首页
                int addCount = 0;
                //商家轮播图
                if (storeBannerFlag == 1 && storeBannerList.size() > 0) {
                    // The store banner appears only when it has at least one image. addCount
                    // counts the sections present.
                    itemLists.add(new HomeCenterItem(10, storeBannerList, ""));
                    addCount++;
                }
                //商家列表
                if (storeDataFlag == 1 && shopStoreBean != null) {
                    // The store list counts as present once its first page succeeds, even with no
                    // items. So the empty row appears only when neither section is ready. Example:
                    // page 0 answers 404 before the banner arrives, which gives the empty row; a
                    // later banner reply rebuilds without it.
                    addCount++;
                    List<StoreListBean.DataBean.ItemsBean> items = shopStoreBean.getItems();
                    if (items != null && items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            itemLists.add(new HomeCenterItem(11, items.get(i)));
                        }
                    }
                }
                //如果没有添加任何条目，那么显示没有数据
                if (addCount == 0) {
                    // loadMoreEnd(true) stops paging and hides the footer while only the empty row
                    // is shown.
                    itemLists.add(new HomeCenterItem(12));
                    homeCenterItemAdapter.loadMoreEnd(true);
                }
            }

            LogUtil.i("首页总数据共：" + itemLists.size() + "条");

            // Whichever request caused the rebuild, load more is switched back on and the spinner
            // stops afterwards.
            homeCenterItemAdapter.notifyDataSetChanged();
            homeCenterItemAdapter.setEnableLoadMore(true);
            swipeLayout.setRefreshing(false);
            //获取Banner对象
            if (itemLists.size() > 0) {
                if (itemLists.get(0).getItemType() == 0) {
                    // homeBanner keeps whatever the lookup at position 0 returns. playBanner and
                    // the scroll listener check it for null before using it.
                    homeBanner = (Banner) homeCenterItemAdapter.getViewByPosition(rcv_homeCenter, 0, R.id.banner);
                }
            }
        }
    }

    /**
     * 设置数据的时候，设置适配器
     * 如果添加了item，就为该item设置一个新的数据集合
     */
    private void setAdapterDataNew() {
        synchronized (HomeCenterFragmentDemo.class) {
            if (tid.equals("0")) {
                if (homeBannerFlag == 1) {
                    //从json集合中拿背景颜色，如果能拿到，就使用这颜色，如果拿不到就用统一的颜色
                    String backColor = "";
                    if (homeBannerList.size() > 0) {
                        backColor = homeBannerList.get(0).getBackColor();
                    }
                    if (TextUtil.isEmpty(backColor)) {
                        backColor = AppConfig.topColor;
                    }
                    List<HomeCenterItem> itemLists = new ArrayList<>();
                    itemLists.add(new HomeCenterItem(0, homeBannerList, backColor));
                    homeCenterItemAdapter.setHomeCenterItem(0, itemLists);
                }
                if (homeClassifyFlag == 1) {
                    List<HomeCenterItem> itemLists = new ArrayList<>();
                    for (int i = 0; i < homeClassifyList.size(); i++) {
                        itemLists.add(new HomeCenterItem(1, homeClassifyList.get(i)));
                    }
                    homeCenterItemAdapter.setHomeCenterItem(1, itemLists);
                }
                if (homeUnionDataFlag == 1 && homeUnionDataBean != null) {
                    //联盟卡数据以及三个按钮数据集合
                    boolean addShape = false;
                    boolean isBar = false;
                    List<HomeLianmengkaBean.DataBean.ItemsBean> unionDataBeans = homeUnionDataBean.getItems();
                    //标题和子类都存在
                    if (!TextUtil.isEmpty(homeUnionDataBean.getHeadImg()) && ((homeUnionClassifyFlag == 1 && homeUnionClassifyBean.size() > 0) || (unionDataBeans != null && unionDataBeans.size() > 0))) {
                        isBar = false;
                        addShape = false;
                        List<HomeCenterItem> itemLists = new ArrayList<>();
                        itemLists.add(new HomeCenterItem(2, homeUnionDataBean.getHeadImg(), homeUnionDataBean.getBgColor()));
                        homeCenterItemAdapter.setHomeCenterItem(2, itemLists);
                    } else {
                        //我觉得没有卡片的情况下，如果有分类，那么分类前面的左右圆角都要显示
                        isBar = true;
                        addShape = true;
                    }
                    //判断联盟卡内的子条目是否为空
                    boolean isBlankChild = false;
                    if (!(unionDataBeans != null && unionDataBeans.size() > 0)) {
                        isBlankChild = true;
                    }
                    if (homeUnionClassifyFlag == 1 && homeUnionClassifyBean.size() > 0) {
                        List<HomeCenterItem> itemLists = new ArrayList<>();
                        if (homeUnionClassifyBean.size() % 2 == 1) {
                            //添加一个空的占位图
                            homeUnionClassifyBean.add(new LmkFenleiBean.DataBean.ItemsBean());
                        }
                        for (int i = 0; i < homeUnionClassifyBean.size(); i++) {
                            //如果只有一行
                            if (homeUnionClassifyBean.size() <= 2) {
                                itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), homeUnionDataBean.getBgColor(), addShape, isBlankChild));
                            } else {
                                if (i == 0 || i == 1) {
                                    itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), homeUnionDataBean.getBgColor(), addShape, false));
                                } else if (i == homeUnionClassifyBean.size() - 1 || i == homeUnionClassifyBean.size() - 2) {
                                    //最后一行
                                    itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), homeUnionDataBean.getBgColor(), false, isBlankChild));
                                } else {
                                    itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), homeUnionDataBean.getBgColor(), false, false));
                                }
                            }
                        }
                        homeCenterItemAdapter.setHomeCenterItem(3, itemLists);
                        //如果有一行，那么这里就显示了左上角的圆角
                        isBar = false;
                    }

                    if (((unionDataBeans != null && unionDataBeans.size() > 0))) {
                        List<HomeCenterItem> itemLists = new ArrayList<>();
                        for (int i = 0; i < unionDataBeans.size(); i++) {
                            if (i == 0) {
                                itemLists.add(new HomeCenterItem(4, i, unionDataBeans.get(i), isBar, homeUnionDataBean.getBgColor()));
                            }
                            //超过一行了，那么我就只把第一个显示徽章，后面都不要显示
                            else {
                                itemLists.add(new HomeCenterItem(4, i, unionDataBeans.get(i), true, homeUnionDataBean.getBgColor()));
                            }
                        }

                        homeCenterItemAdapter.setHomeCenterItem(4, itemLists);
                    }
                    if (homeSingleItem1Flag == 1 && homeSingleItem1Bean != null) {
                        List<HomeCenterItem> itemLists = new ArrayList<>();
                        itemLists.add(new HomeCenterItem(5, homeSingleItem1Bean.getHeadImg()));

                        List<XianshibaokuanBean.DataBean.ItemsBean> singleItem1Bean = homeSingleItem1Bean.getItems();
                        for (int i = 0; i < singleItem1Bean.size(); i++) {
                            itemLists.add(new HomeCenterItem(6, singleItem1Bean.get(i)));
                        }

                        homeCenterItemAdapter.setHomeCenterItem(6, itemLists);
                    }
                    if (homeSingleItem2Flag == 1 && homeSingleItem2Bean != null) {
                        List<HomeCenterItem> itemLists = new ArrayList<>();
                        itemLists.add(new HomeCenterItem(5, homeSingleItem2Bean.getHeadImg()));

                        List<MeirituidianBean.DataBean.ItemsBean> singleItem2Bean = homeSingleItem2Bean.getItems();
                        for (int i = 0; i < singleItem2Bean.size(); i++) {
                            itemLists.add(new HomeCenterItem(7, singleItem2Bean.get(i)));
                        }

                        homeCenterItemAdapter.setHomeCenterItem(7, itemLists);
                    }
                    if (homeBottomShopDataFlag == 1) {
                        List<HomeCenterItem> itemLists = new ArrayList<>();
                        if (!TextUtil.isEmpty(homeBottomShopBean.getHeadImg())) {
                            itemLists.add(new HomeCenterItem(8, homeBottomShopBean.getHeadImg()));
                        }
                        List<HomeBottomShoplistBean.DataBean.ItemsBean> bottomShopDatas = homeBottomShopBean.getItems();
                        if (bottomShopDatas != null && bottomShopDatas.size() > 0) {
                            for (int i = 0; i < bottomShopDatas.size(); i++) {
                                itemLists.add(new HomeCenterItem(9, bottomShopCount, bottomShopDatas.get(i)));
                                bottomShopCount++;
                            }
                        }
                        homeCenterItemAdapter.setHomeCenterItem(9, itemLists);
                    }
                } else {
                    //不显示联盟卡，但是广告分类显示。
                    if (homeUnionClassifyFlag == 1 && homeUnionClassifyBean.size() > 0) {
                        if (homeUnionClassifyBean.size() % 2 == 1) {
                            //添加一个空的占位图
                            homeUnionClassifyBean.add(new LmkFenleiBean.DataBean.ItemsBean());
                        }
                        List<HomeCenterItem> itemLists = new ArrayList<>();
                        for (int i = 0; i < homeUnionClassifyBean.size(); i++) {
                            //如果只有一行
                            if (homeUnionClassifyBean.size() <= 2) {
                                itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), "", true, true));
                            } else {
                                if (i == 0 || i == 1) {
                                    itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), "", true, false));
                                } else if (i == homeUnionClassifyBean.size() - 1 || i == homeUnionClassifyBean.size() - 2) {
                                    //最后一行
                                    itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), "", false, true));
                                } else {
                                    itemLists.add(new HomeCenterItem(3, i, homeUnionClassifyBean.get(i), "", false, false));
                                }
                            }
                        }
                        homeCenterItemAdapter.setHomeCenterItem(3, itemLists);
                    }
                }

            } else {
                //商家首页
                int addCount = 0;
                //商家轮播图
                if (storeBannerFlag == 1 && storeBannerList.size() > 0) {
                    List<HomeCenterItem> itemLists = new ArrayList<>();
                    itemLists.add(new HomeCenterItem(10, storeBannerList, ""));
                    homeCenterItemAdapter.setHomeCenterItem(10, itemLists);
                    addCount++;
                }
                //商家列表
                if (storeDataFlag == 1 && shopStoreBean != null) {
                    addCount++;
                    List<StoreListBean.DataBean.ItemsBean> items = shopStoreBean.getItems();
                    if (items != null && items.size() > 0) {
                        List<HomeCenterItem> itemLists = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            itemLists.add(new HomeCenterItem(11, items.get(i)));
                        }
                        homeCenterItemAdapter.setHomeCenterItem(11, itemLists);
                    }
                }
                //如果没有添加任何条目，那么显示没有数据
                if (addCount == 0) {
                    List<HomeCenterItem> itemLists = new ArrayList<>();
                    itemLists.add(new HomeCenterItem(12));
                    homeCenterItemAdapter.setHomeCenterItem(12, itemLists);
                    homeCenterItemAdapter.loadMoreEnd(true);
                }
            }

            homeCenterItemAdapter.setEnableLoadMore(true);
            swipeLayout.setRefreshing(false);
            //第一条是Banner时，重新获取最新的Banner
            if (homeCenterItemAdapter.getData().size() > 0) {
                if (homeCenterItemAdapter.getData().get(0).getItemType() == 0) {
                    homeBanner = (Banner) homeCenterItemAdapter.getViewByPosition(rcv_homeCenter, 0, R.id.banner);
                }
            }
        }


    }

    /**
     * ====================================================================================================================
     * 以下是加载数据
     * =====================================================================================================================
     */
    private void loadHomeBanner() {
        // Flag and list are reset first so this reply's entries are not appended to those of the
        // previous load. While the flag is 0, rebuilds started by other sections leave the banner
        // out.
        homeBannerFlag = 0;
        homeBannerList.clear();
        AsyncHttpClientUtil.getInstance(mContext).loadAds(new DefaultAsyncCallback(getActivity(), mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    LogUtil.i("---------轮播数据s：" + t);
                    JSONObject jsonObject = new JSONObject(t);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        //请求数据的Type
                        Type type = new TypeToken<List<FocusAdBean>>() {
                        }.getType();
                        // The reply is read as code plus data.items. data is taken as text and
                        // parsed again to reach items, which Gson turns into FocusAdBean objects.
                        String result = jsonObject.getString("data");
                        result = new JSONObject(result).getString("items");
                        List<FocusAdBean> bannerList = new Gson().fromJson(result, type);
                        for (int i = 0; i < bannerList.size(); i++) {
                            FocusAdBean dataBean = bannerList.get(i);
                            String img = dataBean.getImg();
                            String backColor = dataBean.getBackColor();
                            String type1 = dataBean.getType();
                            String pid = dataBean.getPid();
                            String sid = dataBean.getSid();
                            String link = dataBean.getLink();
                            homeBannerList.add(new CustomData(img, "", backColor, false, type1, pid, sid, link));
                        }
                        homeBannerFlag = 1;
                        setAdapterData();
                    } else {
                        //不显示banner
                        homeBannerFlag = -1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failure needs no rebuild here, because a flag other than 1 already keeps
                    // the banner out of every rebuild.
                    homeBannerFlag = -1;
                }
            }

            @Override
            public void onFail(int errno, String strMsg) {
                super.onFail(errno, strMsg);
                homeBannerFlag = -1;
            }
        });
    }

    /**
     * 加载首页分类
     */
    private void loadHomeClassify() {
        homeClassifyFlag = 0;
        homeClassifyList.clear();
        // Asks for categories with the fixed argument "666" and reads the same code, data and
        // items shape as the banner. A null or empty list still counts as success.
        AsyncHttpClientUtil.getInstance(mContext).loadCates("666", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int i = jsonObject.getInt("code");
                    if (i == 200) {
                        LogUtil.i("---------5分类数据t：" + s);
                        Type type = new TypeToken<List<CateBean>>() {
                        }.getType();
                        String s1 = jsonObject.getString("data");
                        s1 = new JSONObject(s1).getString("items");
                        List<CateBean> cateBeans = new Gson().fromJson(s1, type);
                        if (cateBeans != null && cateBeans.size() > 0) {
                            homeClassifyList.addAll(cateBeans);
                        }
                        homeClassifyFlag = 1;
                        setAdapterData();
                    } else {
                        //都不显示
                        homeClassifyFlag = -1;
                    }
                } catch (JSONException e) {
                    homeClassifyFlag = -1;
                }
            }

            @Override
            public void onFail(int errno, String strMsg) {
                super.onFail(errno, strMsg);
                homeClassifyFlag = -1;
            }
        });
    }

    /**
     * 首页联盟卡数据
     */
    private void loadUnionCardList() {
        homeUnionDataFlag = 0;
        homeUnionDataBean = null;
        // Uses the app-wide tid and cid from AppConfig, not this fragment's tid. Any exception
        // while parsing, not only a JSON one, hides the whole union block. With the flag at -1,
        // setAdapterData takes its else branch, so flash sale and recommended stores are left out
        // too.
        AsyncHttpClientUtil.getInstance(mContext).loadUnionCardList(AppConfig.tid, AppConfig.cid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtil.i("---------首页联盟卡t：" + s);
                try {
                    HomeLianmengkaBean lianmengkaBean = new Gson().fromJson(s, HomeLianmengkaBean.class);
                    homeUnionDataBean = lianmengkaBean.getData();

                    //为联盟卡请求成功设置数据
                    homeUnionDataFlag = 1;

                    //请求成功，设置adapter数据
                    setAdapterData();
                } catch (Exception e) {
                    e.printStackTrace();
                    //如果出错了，我们就把整个卡片隐藏
                    homeUnionDataFlag = -1;
                }
            }

            @Override
            public void onFail(int errno, String strMsg) {
                super.onFail(errno, strMsg);

                homeUnionDataFlag = -1;
                LogUtil.i("首页联盟卡t:把全部隐藏掉");
            }
        });
    }

    /**
     * 联盟卡：广告分类
     */
    private void loadUnionClassify() {
        homeUnionClassifyFlag = 0;
        homeUnionClassifyBean.clear();
        AsyncHttpClientUtil.getInstance(mContext).loadClassify(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getInt throws JSONException if code is missing or not a number, and the
                    // catch marks the section failed. Success itself is decided by the bean's
                    // string code "200", and an empty items list counts as failure here, unlike
                    // the categories.
                    int code = jsonObject.getInt("code");
                    LogUtil.i("---------联盟卡广告分类：" + s);
                    LmkFenleiBean parseJsonToBean = JsonUtil.parseJsonToBean(s, LmkFenleiBean.class);
                    if (parseJsonToBean.getCode().equals("200")) {
                        List<LmkFenleiBean.DataBean.ItemsBean> items = parseJsonToBean.getData().getItems();
                        if (items != null && items.size() > 0) {
                            homeUnionClassifyBean.addAll(items);

                            //为rcv绑定数据
                            homeUnionClassifyFlag = 1;
                            // Only a non-empty list sets the flag and rebuilds. The padding item
                            // setAdapterData may add lands in this same list.
                            setAdapterData();
                        } else {
                            homeUnionClassifyFlag = -1;
                        }
                    } else {
                        homeUnionClassifyFlag = -1;
                    }
                } catch (JSONException e) {
                    LogUtil.i("加载联盟卡广告出错：" + e.getMessage());
                    homeUnionClassifyFlag = -1;
                }
            }

            @Override
            public void onFail(int errno, String strMsg) {
                super.onFail(errno, strMsg);
                homeUnionClassifyFlag = -1;
            }
        });
    }

    /**
     * 限时爆款
     */
    private void loadXianshibaokuan() {
        homeSingleItem1Flag = 0;
        homeSingleItem1Bean = null;
        // Sends the dt_name value stored with Hawk as text, plus an empty second argument. The
        // reply's data is stored even when its items list is empty, and setAdapterData then shows
        // just the header.
        AsyncHttpClientUtil.getInstance(mContext).buyProduct_hotProduct(Hawk.get("dt_name") + "", "", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        LogUtil.i("--------- 限时爆款：" + s);
                        XianshibaokuanBean parseJsonToBean = JsonUtil.parseJsonToBean(s, XianshibaokuanBean.class);
                        homeSingleItem1Bean = parseJsonToBean.getData();
                        homeSingleItem1Flag = 1;
                        setAdapterData();
                    } else {
                        //都不显示
                        homeSingleItem1Flag = -1;
                    }
                } catch (JSONException e) {
                    homeSingleItem1Flag = -1;
                }
            }

            @Override
            public void onFail(int errno, String strMsg) {
                super.onFail(errno, strMsg);
                homeSingleItem1Flag = -1;
            }
        });
    }

    /**
     * 加载每日推店
     */
    private void loadMeiriTuidian() {
        homeSingleItem2Flag = 0;
        homeSingleItem2Bean = null;
        // Same flow as loadXianshibaokuan, but for the recommended stores, which are shown as type
        // 7 rows.
        AsyncHttpClientUtil.getInstance(mContext).buyProduct_recommendStore(Hawk.get("dt_name") + "", "", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        LogUtil.i("--------- 每日推店：" + s);
                        MeirituidianBean parseJsonToBean = JsonUtil.parseJsonToBean(s, MeirituidianBean.class);
                        homeSingleItem2Bean = parseJsonToBean.getData();
                        homeSingleItem2Flag = 1;
                        setAdapterData();
                    } else {
                        //都不显示
                        homeSingleItem2Flag = -1;
                    }
                } catch (JSONException e) {
                    homeSingleItem2Flag = -1;
                }
            }

            @Override
            public void onFail(int errno, String strMsg) {
                super.onFail(errno, strMsg);
                homeSingleItem2Flag = -1;
            }
        });
    }

    /**
     * 加载底部商品列表
     */
    private void loadHomeBottomShopList(final String tid_2, final int page) {

        // tid_2 is this fragment's tid, which the load-more callback passes only when it is "0".
        // The page number and page size are sent as strings.
        AsyncHttpClientUtil.getInstance(mContext).buyproduct_Productlist(AppConfig.cid, tid_2, "" + Hawk.get("dt_name"), "" + page, "" + BOTTOM_SHOP_PAGE_SIZE, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtil.i("---------商品列表：" + s);
                try {
                    //为了获取状态和总条数
                    HomeBottomShoplistBean parseJsonToBean = JsonUtil.parseJsonToBean(s, HomeBottomShoplistBean.class);
                    // The code comes from the bean's string through parseInt. A missing or
                    // non-numeric code throws, and the catch below treats it as a load-more
                    // failure.
                    int code = Integer.parseInt(parseJsonToBean.getCode());
                    if (code == 200) {
                        List<HomeBottomShoplistBean.DataBean.ItemsBean> bottomShopList = parseJsonToBean.getData().getItems();
                        //如果是第一页，就把顶部条目加进去，底部条目只要够10个，就加载更多。
                        if (page == 0) {
                            //0正在加载----1成功----(-1)失败
                            bottomShopCount = 0;
                            // Page 0 appends no rows itself. It stores the data and sets the flag
                            // so setAdapterData rebuilds the list with the header and the products
                            // in place.
                            homeBottomShopDataFlag = 1;
                            homeBottomShopBean = parseJsonToBean.getData();
                            setAdapterData();
                            LogUtil.i("第一页");
                        } else {
                            //不添加头顶View
                            int size1 = homeCenterItemAdapter.getData().size();
                            // size1 is taken before anything is added, so it is where the new rows
                            // start; size2 is how many are added.
                            int size2 = bottomShopList.size();
                            for (int i = 0; i < bottomShopList.size(); i++) {
                                // Later pages are added straight to the adapter, numbered on from
                                // bottomShopCount. They are also kept in homeBottomShopBean so a
                                // rebuild restores them.
                                homeCenterItemAdapter.addData(new HomeCenterItem(9, bottomShopCount, bottomShopList.get(i)));
                                bottomShopCount++;
                            }
                            homeBottomShopBean.getItems().addAll(bottomShopList);
                            homeCenterItemAdapter.notifyItemRangeInserted(size1, size2);

                            LogUtil.i("非第一页");
                        }
                        // The counter moves on after any reply with code 200, page 0 included, so
                        // the next load-more asks for the following page.
                        bottomShopPage++;

                        // A full page of BOTTOM_SHOP_PAGE_SIZE (10) items means more may follow,
                        // and a shorter page ends paging. Example: replies of 10, 10 and 4 items
                        // load pages 0 to 2, leave bottomShopPage at 3, and make no further
                        // request.
                        if (bottomShopList.size() == BOTTOM_SHOP_PAGE_SIZE) {
                            //加载成功
                            homeCenterItemAdapter.loadMoreComplete();
                            LogUtil.i("下一页");
                        } else if (bottomShopList.size() < 10) {
                            //没有更多数据
                            homeCenterItemAdapter.loadMoreEnd();
                            LogUtil.i("最后一页");
                        }
                    } else if (code == 404) {

                        //没有更多数据
                        homeCenterItemAdapter.loadMoreEnd();
                    } else {
                        //请求失败
                        homeCenterItemAdapter.loadMoreFail();
                        LogUtil.i("失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors and unexpected codes only mark load-more as failed. The page
                    // counter stays unchanged, so the next request asks for the same page.
                    homeCenterItemAdapter.loadMoreFail();
                    LogUtil.i("错误" + e.getMessage());
                }
            }

            @Override
            public void onFail(int errno, String strMsg) {
                super.onFail(errno, strMsg);
                homeCenterItemAdapter.loadMoreFail();
            }
        });
    }


    /**
     * =================================================================================
     * 店铺轮播图以及商家列表
     * =================================================================================
     */

    private void loadStoreBanner() {
        // Asks for banner images for this fragment's tid. A non-200 code needs no rebuild, because
        // a flag other than 1 already leaves the store banner out.
        storeBannerFlag = 0;
        storeBannerList.clear();
        AsyncHttpClientUtil.getInstance(mContext).loadStoreBanner(tid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtil.i("--------首页子类banner t：" + s);
                BannerRightBean bannerRightBean = JsonUtil.parseJsonToBean(s, BannerRightBean.class);
                if (bannerRightBean.getCode().equals("200")) {
                    List<BannerRightBean.DataBean.ItemsBean> items = bannerRightBean.getData().getItems();
                    for (int i = 0; i < items.size(); i++) {
                        BannerRightBean.DataBean.ItemsBean dataBean = items.get(i);
                        String img = dataBean.getImg();
                        String type = dataBean.getType();
                        String pid = dataBean.getPid();
                        String sid = dataBean.getSid();
                        // Store banner entries are built without a back color or link, and
                        // setAdapterData gives their row an empty colour.
                        storeBannerList.add(new CustomData(img, "", false, type, pid, sid));
                    }

                    //设置数据
                    storeBannerFlag = 1;
                    setAdapterData();
                } else {
                    //隐藏：不显示
                    storeBannerFlag = -1;
                }
            }

            @Override
            public void onFail(int errno, String strMsg) {
                super.onFail(errno, strMsg);
                storeBannerFlag = -1;
            }
        });
    }

    /**
     * 加载商家列表数据
     */
    private void loadStoreList(int page) {
        // page is what the server receives, but bottomStorePage decides how the reply is handled.
        // At 0 it is the first page, which stores shopStoreBean and rebuilds. Any later page
        // appends type 11 rows straight to the adapter.
        AsyncHttpClientUtil.getInstance(mContext).loadStoreList(tid, Hawk.get("dt_name") + "", page, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtil.i("--------商家列表t：" + s);
                try {
                    StoreListBean parseJsonToBean = JsonUtil.parseJsonToBean(s, StoreListBean.class);
                    int code = Integer.parseInt(parseJsonToBean.getCode());
                    if (code == 200) {
                        // Every reply with code 200 completes load more. Paging ends only when the
                        // server answers 404, not because a page comes back short.
                        homeCenterItemAdapter.loadMoreComplete();
                        if (bottomStorePage == 0) {
                            bottomStorePage++;
                            LogUtil.i("第一页");
                            shopStoreBean = parseJsonToBean.getData();
                            storeDataFlag = 1;
                            setAdapterData();
                        } else {
                            bottomStorePage++;
                            List<StoreListBean.DataBean.ItemsBean> items = parseJsonToBean.getData().getItems();
                            LogUtil.i("非第一页");
                            //不添加头顶View
                            int size1 = homeCenterItemAdapter.getData().size();
                            int size2 = items.size();
                            for (int i = 0; i < items.size(); i++) {
                                homeCenterItemAdapter.addData(new HomeCenterItem(11, items.get(i)));
                            }
                            homeCenterItemAdapter.notifyItemRangeInserted(size1, size2);
                        }
                    } else if (code == 404) {
                        // A 404 on the first page marks the list failed and rebuilds, which can
                        // show the empty row. On later pages it only ends paging and keeps the
                        // rows already shown.
                        homeCenterItemAdapter.loadMoreEnd();
                        //隐藏：不显示
                        if (bottomStorePage == 0) {
                            storeDataFlag = -1;
                            setAdapterData();
                        }
                        LogUtil.i("商家列表，没有数据，展示空布局");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors on the first page are handled like a 404 there. On later pages they
                    // only show the load-more failure and leave bottomStorePage unchanged, so the
                    // same page is asked for again.
                    homeCenterItemAdapter.loadMoreFail();

                    //隐藏：不显示
                    if (bottomStorePage == 0) {
                        storeDataFlag = -1;
                        setAdapterData();
                    }
                }
            }

            @Override
            public void onFail(int errno, String strMsg) {
                super.onFail(errno, strMsg);
                homeCenterItemAdapter.loadMoreFail();
                //隐藏：不显示
                if (bottomStorePage == 0) {
                    storeDataFlag = -1;
                    setAdapterData();
                }
            }
        });

    }

    /**
     * The auto-play view inside the home banner row, looked up after each rebuild. It is null
     * until found and stays null on store pages, whose first row is type 10, not 0.
     */
    private Banner homeBanner;

    //设置状态栏背景的接口
    public interface OnChangeStatusBarBg {
        /**
         * Receives the colour string the adapter passes on through initViews.
         */
        void changeStatusBarBg(String color);
    }

    //用来替换首页主体背景
    public void setOnChangeStatusBarBg(OnChangeStatusBarBg onChangeStatusBarBg) {
        this.onChangeStatusBarBg = onChangeStatusBarBg;
    }
}
