/*
 * Drives the home tab. A city lookup resolves the user's city into AppConfig.cid and
 * AppConfig.tid. The product-type list for that tid is then fetched, and one
 * HomeCenterFragmentDemo2 page is built per type inside a tabbed pager, followed by a config
 * request that may pop up a HomeDialog. The parallel lists nameString, tidString and fragments are
 * kept index-aligned with the tab strip. The static intanse, refreshDataFlag and noLocationFlag
 * let other screens reach this fragment and request a reload. Views are bound in onCreateView, and
 * onActivityCreated must run before anything reads intanse. Child pages report a colour through a
 * callback that updates bgColor and repaints the app bar, the status bar and the tabs.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.Dialog.HomeDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.home.HomeCenterFragmentDemo2;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.UI.User.Bean.AppConfigBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.NewStatusBarUtil;
import com.ellaza.bz.app.Util.SystemUtils;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.lazyviewpager.LazyViewPager;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
	CommonTabPagerAdapter tablyoutAdapter;
	/**
	 * Bound to tv_sddw. It does nothing unless MainActivity.intancse has been set, and otherwise
	 * forwards to that activity's location-permission settings screen.
	 */
	@OnClick(R.id.tv_sddw)
	public void onViewClicked() {
        if(MainActivity.intancse != null){
            MainActivity.intancse.startLocationPermissionSettingActivity();
        }
	}
    /**
     * These view fields are filled by HomeFragment$$ViewBinder during ButterKnife.bind and nulled
     * again by its unbind.
     */
    @Bind(R.id.xblyout)
    XTabLayout xblyout;
    @Bind(R.id.vp)
    NoScrollViewPager vp;

    @Bind(R.id.tv_location)
    TextView locationTxt;
    @Bind(R.id.et_search_key_1)
    EditText etSearchKey1;
    @Bind(R.id.view_empty)
    LinearLayout view_empty;
    @Bind(R.id.view_noLocation)
    LinearLayout view_noLocation;
    @Bind(R.id.view_noNetwork)
    LinearLayout view_noNetwork;
    @Bind(R.id.ll_home_city_empty)
    LinearLayout ll_home_city_empty;
    @Bind(R.id.ll_zong_bg)
    LinearLayout ll_zong_bg;
    @Bind(R.id.tv_sddw)
    TextView tv_sddw;
    private HomeDialog homeDialog;
    /**
     * Holds the trimmed text from the most recent IME search action.
     */
    private String searchKey = "";
    /**
     * Holds a colour string pushed by a child page. When it is null or empty, initStatusBar2_Home
     * falls back to AppConfig.topColor. The value goes through Color.parseColor, so it must be a
     * format that method accepts, such as "#RRGGBB".
     */
    private String bgColor="";
    public boolean loadFlag = true;
    private MyAdapter adapter;
    /**
     * Entry i of nameString, tidString and fragments all describe tab i. MyAdapter is built over
     * nameString and fragments, so these three lists must change together.
     */
    private List<String> nameString = new ArrayList<String>();
    private List<String> tidString = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Assigned in onActivityCreated. Because it is static, child-page callbacks and the reslCity3
     * path reach the most recently created instance through it.
     */
    public static HomeFragment intanse;
    /**
     * When another screen sets this to true, the next onHiddenChanged(false) rebuilds the tabs and
     * then resets the flag to false.
     */
    public static boolean refreshDataFlag = false;
    /**
     * Read in every onResume to choose between the no-location panel and the main content.
     */
    public static boolean noLocationFlag = false;
    /**
     * The focus listener sets this to true on every focus change, and afterTextChanged reads it.
     */
    private boolean hasFocusKey_1;
    private boolean hasFocusKey_2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext must be set here, before any request or AppIntent call, because all of them
        // take it.
        mContext = getActivity();
        // Inflated with a null parent, so the root's layout_ attributes in XML are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Binding must happen before onActivityCreated, because initBgColor and initEdittext
        // dereference the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // intanse is set before any request can fire, because the child colour callbacks only
        // write bgColor when it is non-null.
        intanse = this;
        initBgColor();
        initViews();
        initDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("Fragment    Home状态：onResume");
        // The home colours are reapplied only when MainActivity.getmPrevious() returns 0.
        if(MainActivity.getmPrevious() == 0){
            initStatusBar2_Home();
        }
        // The no-location panel and ll_zong_bg are toggled as a pair: showing the panel hides the
        // content, and hiding it shows the content.
        if(noLocationFlag){
            showNoLocationLayout();
        }else{
            hideNoLocationLayout();
        }
    }

    /**
     * Does nothing when no instance exists or this fragment is hidden. Otherwise it paints the
     * navhead bar (when findViewById finds it), the status bar and the tab strip with bgColor. For
     * example, an empty bgColor plus AppConfig.topColor "#FF0000" paints all three red.
     */
    public void initStatusBar2_Home(){
        if(intanse != null && !isHidden()){
            if(bgColor == null || bgColor.isEmpty()){
                bgColor = AppConfig.topColor;
            }
            LogUtil.i("首页设置颜色：" + bgColor);
            LinearLayout llAppBar = (LinearLayout) findViewById(R.id.navhead);
            if (llAppBar != null) {
                if(bgColor!=null)
                {
                    llAppBar.setBackgroundColor(Color.parseColor(bgColor));
                }
                // On API 19 and above, the app bar's margins are reset to zero on all four sides.
                if (Build.VERSION.SDK_INT >= 19) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llAppBar.getLayoutParams();
                    //设置4边的距离
                    lp.setMargins(0, 0, 0, 0);
                    llAppBar.setLayoutParams(lp);
                }
            }
            LogUtil.i("设置颜色："+bgColor);
            NewStatusBarUtil.setStatusBarMode(getActivity(),false,bgColor);
            xblyout.setBackgroundColor(Color.parseColor(bgColor));
        }
    }

    /**
     * Only acts when page 0 is on screen and at least one page exists. The cast holds because
     * initTablyout and refreshTablyout only ever put HomeCenterFragmentDemo2 instances into
     * fragments.
     */
    public void startBannerPlay(){
        if(vp.getCurrentItem() == 0 && fragments != null && fragments.size() > 0){
            HomeCenterFragmentDemo2 homeCenterFragment = (HomeCenterFragmentDemo2) fragments.get(0);
            if(homeCenterFragment != null){
                homeCenterFragment.playBanner(true);
            }
        }
    }

    /**
     * This is the mirror of startBannerPlay: it pauses the first page's banner under the same
     * conditions.
     */
    public void stopBannerPlay(){
        if(vp.getCurrentItem() == 0 && fragments != null && fragments.size() > 0){
            HomeCenterFragmentDemo2 homeCenterFragment = (HomeCenterFragmentDemo2) fragments.get(0);
            if(homeCenterFragment != null){
                homeCenterFragment.playBanner(false);
            }
        }
    }

    /**
     * Called when a transaction shows or hides this fragment. On show, it repaints the colours,
     * rebuilds the tabs once if requested, and resumes the banner. On hide, it pauses the banner.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.i("Fragment    Home状态："+hidden);
        if (!hidden) {//不隐藏
            initStatusBar2_Home();
            if(refreshDataFlag){
                // Passing true makes initTablyout replace the lists and the adapter, not just
                // notify the existing one.
                initTablyout(true);
                refreshDataFlag = false;
            }
            startBannerPlay();
        } else {
            stopBannerPlay();
        }
    }
    /**
     * Paints the tab strip with AppConfig.topColor as soon as the views exist, before any child
     * page has reported a colour.
     */
    public void initBgColor()
    {
        xblyout.setBackgroundColor(Color.parseColor(AppConfig.topColor));
    }

    @Override
    protected void initViews() {
        initEdittext();
    }

    @Override
    protected void initDatas() {
    }
    /**
     * Updates the tabs by position through refreshTablyout, then reloads the config, which may
     * show the popup dialog.
     */
    public void refreshData(){
        refreshTablyout();
        initHomeDialog();
    }
    /**
     * Requests the product-type list for AppConfig.tid, passing -1 as the second argument. On code
     * 200, the tab strip is rebuilt from the response. switchTablyout chooses between fully
     * replacing the lists and adapter, or only notifying the existing adapter. Responses with any
     * other code change nothing.
     */
    private void initTablyout(boolean switchTablyout) {
        AsyncHttpClientUtil.getInstance(mContext).buyProduct_productTypeList(AppConfig.tid, -1, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("--------Tablyout：" + content);
                int code;
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    code = jsonObject.getInt("code");
                    if (code == 200) {
                        //列表数据
                        xblyout.removeAllTabs();
                        TablyoutBean tablyoutBean = JsonUtil.parseJsonToBean(content, TablyoutBean.class);
                        List<TablyoutBean.DataBean.ItemsBean> items_list = tablyoutBean.getData().getItems();
                        // These locals shadow the fields of the same names. The fields are only
                        // reached through HomeFragment.this.
                        List<String> nameString = new ArrayList<String>();
                        List<String> tidString = new ArrayList<String>();
                        List<Fragment> fragments = new ArrayList<Fragment>();
                        for (int i = 0; i < items_list.size(); i++) {
                            final String title = items_list.get(i).getTitle();
                            final String tid = items_list.get(i).getTid();
                            LogUtil.i("Tablyout:标题："+title+",TID:"+tid);
                            nameString.add(title);
                            tidString.add(tid);
                            HomeCenterFragmentDemo2 homeFragment = HomeCenterFragmentDemo2.newInstance(tid);
                            // When the page reports a colour, the callback stores it on the
                            // current static instance and repaints the colours.
                            homeFragment.setOnChangeStatusBarBg(new HomeCenterFragmentDemo2.OnChangeStatusBarBg() {
                                @Override
                                public void changeStatusBarBg(String color) {
                                    if(intanse != null){
                                        intanse.bgColor = color;
                                    }
                                    initStatusBar2_Home();
                                }
                            });
                            fragments.add(homeFragment);
                            //动态布局tablyout
                            LogUtil.d("CAONIMA_" + tid);
                            xblyout.addTab(xblyout.newTab().setText(title));
                        }
                        // Only in this branch do the fields receive the new lists. When the flag
                        // is false, the lists built above are discarded, and only the existing
                        // adapter is notified while the tab strip already shows the new titles.
                        if (switchTablyout)
                        {
                            // The field lists are refilled in place, not reassigned, and the new
                            // MyAdapter receives those same field lists.
                            HomeFragment.this.nameString.clear();
                            HomeFragment.this.tidString.clear();
                            HomeFragment.this.fragments.clear();
                            HomeFragment.this.nameString.addAll(nameString);
                            HomeFragment.this.tidString.addAll(tidString);
                            HomeFragment.this.fragments.addAll(fragments);
                            adapter = new MyAdapter(getChildFragmentManager(), HomeFragment.this.nameString, HomeFragment.this.fragments);
                            vp.setAdapter(adapter);
                            //通过反射取得每个标签的视图,设置点击监听
                            for (int i=0; i<xblyout.getTabCount(); i++) {
                                XTabLayout.Tab tab = xblyout.getTabAt(i);
                                if (tab != null) {
                                    Class tabLayoutClass = tab.getClass();
                                    try {
                                        Field view = tabLayoutClass.getDeclaredField("mView");
                                        if (view != null) {
                                            view.setAccessible(true);
                                            View mView = (View) view.get(tab);
                                            if (mView != null) {
                                                mView.setTag(i);
                                                mView.setOnClickListener(mTabOnClickListener);
                                            }
                                        }
                                    } catch (NoSuchFieldException e) {
                                        com.xiao.nicevideoplayer.LogUtil.i("NoSuchFieldException, message="+e.getMessage());
                                    } catch (IllegalAccessException e) {
                                        com.xiao.nicevideoplayer.LogUtil.i("IllegalAccessException, message="+e.getMessage());
                                    } catch (Exception e) {
                                        com.xiao.nicevideoplayer.LogUtil.i("Exception, message="+e.getMessage());
                                    }
                                }
                            }
                            // After a full rebuild, the first page is always selected.
                            vp.setCurrentItem(0);
                        }else
                            adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Parse or JSON errors are only printed, so the UI keeps whatever state it
                    // reached before the exception.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                // Failures get only the DefaultAsyncCallback handling. Tabs and pages stay as they
                // were.
                super.onFail(errorNo, strMsg);
            }
        });
    }
    /**
     * Applies a new product-type list by position while keeping the existing pages whose tid still
     * matches. Example: old tids [a,b,c] and new [a,d]. Index 0 matches, so only its title is
     * updated. Index 1 differs, so tab 1 and its page are replaced by d. The loop stops at i=2.
     * Since 2 < 3, index 2 is then removed from the end, which leaves [a,d].
     */
    private void refreshTablyout() {
        AsyncHttpClientUtil.getInstance(mContext).buyProduct_productTypeList(AppConfig.tid, -1, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("--------Tablyout：" + content);
                int code;
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    code = jsonObject.getInt("code");
                    if (code == 200) {
                        //列表数据
                        TablyoutBean tablyoutBean = JsonUtil.parseJsonToBean(content, TablyoutBean.class);
                        List<TablyoutBean.DataBean.ItemsBean> items_list = tablyoutBean.getData().getItems();
                        int i=0;
                        // The loop walks the common prefix, so i ends at the smaller of the two
                        // sizes.
                        for(; i<HomeFragment.this.tidString.size() && i<items_list.size(); ++i){
                            // With the same tid, the existing page fragment is kept and only
                            // nameString is updated. The tab's own text is not rewritten here.
                            if(HomeFragment.this.tidString.get(i).equals(items_list.get(i).getTid())){
                                HomeFragment.this.nameString.set(i,items_list.get(i).getTitle());
                            }else{
                                // The old tab is removed and the new one is inserted at the same
                                // index, so the tab order stays aligned with the three lists.
                                XTabLayout.Tab tab = xblyout.getTabAt(i);
                                if(tab != null) {
                                    xblyout.removeTab(tab);
                                }
                                xblyout.addTab(xblyout.newTab().setText(items_list.get(i).getTitle()), i);
                                HomeFragment.this.tidString.set(i,items_list.get(i).getTid());
                                HomeFragment.this.nameString.set(i,items_list.get(i).getTitle());
                                HomeCenterFragmentDemo2 homeFragment = HomeCenterFragmentDemo2.newInstance(items_list.get(i).getTid());
                                homeFragment.setOnChangeStatusBarBg(new HomeCenterFragmentDemo2.OnChangeStatusBarBg() {
                                    @Override
                                    public void changeStatusBarBg(String color) {
                                        if(intanse != null){
                                            intanse.bgColor = color;
                                        }
                                        initStatusBar2_Home();
                                    }
                                });
                                HomeFragment.this.fragments.set(i,homeFragment);
                            }
                        }
                        // The old size is captured here, because the trimming loop below shrinks
                        // the lists as it goes.
                        int originTidStringCount = HomeFragment.this.tidString.size();
                        // The new list is longer, so the extra items are appended as new tabs and
                        // pages.
                        if(i<items_list.size()){
                            for(; i<items_list.size(); ++i){
                                xblyout.addTab(xblyout.newTab().setText(items_list.get(i).getTitle()));
                                HomeFragment.this.tidString.add(items_list.get(i).getTid());
                                HomeFragment.this.nameString.add(items_list.get(i).getTitle());
                                HomeCenterFragmentDemo2 homeFragment = HomeCenterFragmentDemo2.newInstance(items_list.get(i).getTid());
                                homeFragment.setOnChangeStatusBarBg(new HomeCenterFragmentDemo2.OnChangeStatusBarBg() {
                                    @Override
                                    public void changeStatusBarBg(String color) {
                                        if(intanse != null){
                                            intanse.bgColor = color;
                                        }
                                        initStatusBar2_Home();
                                    }
                                });
                                HomeFragment.this.fragments.add(homeFragment);
                            }
                        }else if(i < originTidStringCount){
                            for(;i < originTidStringCount;){
                                --originTidStringCount;
                                XTabLayout.Tab tab = xblyout.getTabAt(originTidStringCount);
                                if(tab != null) {
                                    xblyout.removeTab(tab);
                                }
                                HomeFragment.this.tidString.remove(originTidStringCount);
                                HomeFragment.this.nameString.remove(originTidStringCount);
                                HomeFragment.this.fragments.remove(originTidStringCount);
                            }
                        }
                        // A fresh adapter is set on every refresh, even when no tid changed, and
                        // the tab click hooks are then reattached to every tab.
                        adapter = new MyAdapter(getChildFragmentManager(), HomeFragment.this.nameString, HomeFragment.this.fragments);
                        vp.setAdapter(adapter);
                        //通过反射取得每个标签的视图,设置点击监听
                        for (i=0; i<xblyout.getTabCount(); i++) {
                            XTabLayout.Tab tab = xblyout.getTabAt(i);
                            if (tab != null) {
                                Class tabLayoutClass = tab.getClass();
                                try {
                                    Field view = tabLayoutClass.getDeclaredField("mView");
                                    if (view != null) {
                                        view.setAccessible(true);
                                        View mView = (View) view.get(tab);
                                        if (mView != null) {
                                            mView.setTag(i);
                                            mView.setOnClickListener(mTabOnClickListener);
                                        }
                                    }
                                } catch (NoSuchFieldException e) {
                                    com.xiao.nicevideoplayer.LogUtil.i("NoSuchFieldException, message="+e.getMessage());
                                } catch (IllegalAccessException e) {
                                    com.xiao.nicevideoplayer.LogUtil.i("IllegalAccessException, message="+e.getMessage());
                                } catch (Exception e) {
                                    com.xiao.nicevideoplayer.LogUtil.i("Exception, message="+e.getMessage());
                                }
                            }
                        }
                        // After the refresh, the pager returns to the first page.
                        vp.setCurrentItem(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
                // On failure, the pager is only reset to page 0, and only when some tabs already
                // exist.
                if(HomeFragment.this.tidString.size()>0)
                    vp.setCurrentItem(0);
            }
        });
    }
    /**
     * Reads the tab index from the Integer tag set in the reflection loops and selects that tab.
     * Tapping tab 0 refreshes the list instead of paging, and that refresh itself returns the
     * pager to page 0. Tapping any other tab just switches the page.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
    // 点击事件处理 将ViewPager和TabLayout关联
        @Override
        public void onClick(View v) {
            int position = (Integer)v.getTag();
            XTabLayout.Tab tabAt = xblyout.getTabAt(position);
            if (tabAt != null) {
                tabAt.select();
            }
            LogUtil.i("数据刷新，点击了标题栏");
            if(position == 0){
                refreshTablyout();
            }else{
                vp.setCurrentItem(position);
            }
        }
    };
    /**
     * Makes the tab selection follow the pager's position.
     */
    LazyViewPager.OnPageChangeListener mViewPagerChangeListener = new LazyViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Selects the tab on every scroll callback, not only once the page settles.
            xblyout.getTabAt(position).select();
        }

        @Override
        public void onPageSelected(int position) {
            xblyout.getTabAt(position).select();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Has the same effect as showNoNetworkLayout: it shows the no-network panel and hides the main
     * content.
     */
    public void hideLayout() {
        view_noNetwork.setVisibility(View.VISIBLE);
        ll_zong_bg.setVisibility(View.GONE);
    }

    public void showNoNetworkLayout() {
        view_noNetwork.setVisibility(View.VISIBLE);
        ll_zong_bg.setVisibility(View.GONE);
    }
    /**
     * hideNoNetworkLayout reverses showNoNetworkLayout. Both no-network and no-location panels
     * share ll_zong_bg, so hiding either one makes the content visible even if the other panel is
     * still showing.
     */
    public void hideNoNetworkLayout() {
        view_noNetwork.setVisibility(View.GONE);
        ll_zong_bg.setVisibility(View.VISIBLE);
    }
    private void showNoLocationLayout(){
        LogUtil.i("程序初始化，显示无定位页");
        view_noLocation.setVisibility(View.VISIBLE);
        ll_zong_bg.setVisibility(View.GONE);
    }
    private void hideNoLocationLayout(){
        LogUtil.i("程序初始化，隐藏无定位页");
        view_noLocation.setVisibility(View.GONE);
        ll_zong_bg.setVisibility(View.VISIBLE);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Loads the app config and copies the popup fields into the static AppConfig Red_* values,
     * persisting the image under the Hawk key "Red_bg". When there is no obj, it clears that
     * image. It then schedules the popup whenever AppConfig.Red_bg is non-empty.
     */
    public void initConfig() {
        AsyncHttpClientUtil.getInstance(mContext).loadConfig(new DefaultAsyncCallback(mContext) {

            @Override
            public void onSuccess(String content) {

                super.onSuccess(content);
                try {
                    LogUtil.i("---------启动t："+content);

                    AppConfigBean bean = JsonUtil.parseJsonToBean(content, AppConfigBean.class);
                    bean.getCode();
                    if (bean.getData() != null) {
                        if (bean.getData().getObj() != null) {
                            // Most fields are copied only when they are non-null, so older values
                            // survive a sparse response. Red_type is copied even when it is null.
                            if (bean.getData().getObj().getImg() != null) {
                                AppConfig.Red_bg = bean.getData().getObj().getImg();
                                Hawk.put("Red_bg", bean.getData().getObj().getImg());
                            }
                            AppConfig.Red_type = bean.getData().getObj().getType();

                            if (bean.getData().getObj().getPid() != null) {
                                AppConfig.Red_pid = bean.getData().getObj().getPid();
                            }
                            if (bean.getData().getObj().getSid() != null) {
                                AppConfig.Red_sid = bean.getData().getObj().getSid();
                            }
                            if (bean.getData().getObj().getSmid() != null) {
                                AppConfig.Red_smid = bean.getData().getObj().getSmid();
                            }
                            if (bean.getData().getObj().getTemplate() != null) {
                                AppConfig.Red_template = bean.getData().getObj().getTemplate();
                            }
                            if (bean.getData().getObj().getPtid() != null) {
                                AppConfig.Red_ptid = bean.getData().getObj().getPtid();
                            }
                            if (bean.getData().getObj().getTypeid() != null) {
                                AppConfig.Red_typeid = bean.getData().getObj().getTypeid();
                            }
                            if (bean.getData().getObj().getT2name() != null) {
                                AppConfig.Red_t2name = bean.getData().getObj().getT2name();
                            }
                        } else {
                            // With no obj, the image is cleared both in memory and in Hawk, so the
                            // check below skips the dialog.
                            AppConfig.Red_bg = "";
                            Hawk.put("Red_bg", null);
                        }
                        if (bean.getData().getSetting() != null) {
                            AppConfig.MY_BG = bean.getData().getSetting().getMybg();
                            AppConfig.PHONE = bean.getData().getSetting().getTelePhone();
                            AppConfig.ISLINGQUAN = bean.getData().getSetting().getIsLingQuan();
                        }
                    }
                    // Red_bg can still hold an image from an earlier response when this response's
                    // obj lacks one, so the popup can appear again.
                    if (AppConfig.Red_bg != null && AppConfig.Red_bg.length() > 0) {
                        // The dialog is built in a task posted with a 1 ms delay. Any dialog still
                        // held is dismissed first, so this fragment keeps at most one HomeDialog.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (homeDialog != null) {
                                    homeDialog.dismiss();
                                    homeDialog = null;
                                }
                                homeDialog = new HomeDialog(mContext, AppConfig.Red_bg);

                                homeDialog.setOnGoClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The tap target depends on Red_type: "1" opens a store,
                                        // "3" a product detail, "7" a card detail, and "9" a store
                                        // list. Any other type just closes the dialog.
                                        if ("1".equals(AppConfig.Red_type)) {
                                            startActivity(AppIntent.getStoreActivityDemo(mContext).putExtra("STORE_SID", "" + AppConfig.Red_sid).putExtra("STORE_NAME", "商家"));
                                        } else if ("3".equals(AppConfig.Red_type)) {
                                            startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", AppConfig.Red_pid));
                                        } else if ("7".equals(AppConfig.Red_type)) {
                                            // When Red_template is "2", the union-card screen
                                            // opens. Any other value opens the single-card screen.
                                            if (AppConfig.Red_template.equals("2"))  // 是否是多会员卡
                                            {
                                                startActivity(AppIntent.getUnionCardDetailActivity(mContext).putExtra("KEY_ID", AppConfig.Red_smid));
                                            } else {
                                                startActivity(AppIntent.getSingleCardDetail2_Activity(mContext).putExtra("KEY_ID", AppConfig.Red_smid));
                                            }

                                        } else if ("9".equals(AppConfig.Red_type)) {
                                            startActivity(AppIntent.getStoreListActivity(mContext).putExtra("TITLE", AppConfig.Red_t2name).putExtra("TID_2", String.valueOf(AppConfig.Red_typeid)));
                                        }
                                        // The dialog is closed and released after every go tap,
                                        // whether or not a screen was started.
                                        homeDialog.dismiss();
                                        homeDialog = null;
                                    }
                                });
                                homeDialog.setOnCancelClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        homeDialog.dismiss();
                                        homeDialog = null;
                                    }
                                });

                                if(AppConfig.Red_bg!= null){
                                    homeDialog.show();
                                }

                            }

                        }, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A plain alias for initConfig, used by the refresh and city-resolution paths.
     */
    public void initHomeDialog() {
        initConfig();
    }

    //软键盘确认监听
    private void initEdittext() {

        // The box can never take focus, so tapping it never opens the keyboard. The tap instead
        // reaches onViewClicked(View), which opens the search screen.
        etSearchKey1.setCursorVisible(false);// 设置输入框中的光标不可见
        etSearchKey1.setFocusable(false);// 无焦点
        etSearchKey1.setFocusableInTouchMode(false);// 触摸时也得不到焦点
        // On the IME search action, the trimmed text opens the search screen under the SEARCH_KEY
        // extra, and empty text shows a toast instead. Returning false leaves the event
        // unconsumed.
        etSearchKey1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchKey = etSearchKey1.getText().toString().trim();
                        //隐藏软盘
                        SystemUtils.hideInput(getActivity());
                        if (searchKey != null && searchKey.length() > 0) {
                            startActivity(AppIntent.getShopSearchActivity(mContext).putExtra("SEARCH_KEY", searchKey));
                        } else {
                            ToastUtil.showToast("输入你要搜搜的内容");
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // hasFocus is not checked, so losing focus sets the flags exactly as gaining it does.
        etSearchKey1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.e("1获得焦点");
                hasFocusKey_1 = true;
                hasFocusKey_2 = false;
            }
        });
        etSearchKey1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.e("1变化");
                String result = s.toString();
                if (hasFocusKey_1) {
                    LogUtil.e("2赋值");
                }
            }
        });
    }


    /**
     * reslCity and reslCity3 set this flag when the request is sent, not when it succeeds.
     * firstLoad reads it to skip a second lookup.
     */
    public boolean reslCityFlag = false;
    /**
     * Looks up the city for the Hawk key "dt_name". A missing key turns into the string "null"
     * through String.valueOf. On code 200, the pager is shown, cid and tid go into AppConfig, and
     * tid is saved to Hawk. The tabs are then updated with initTablyout(false). Unlike reslCity,
     * this method neither sets reslCityFlag nor flags the other tab fragments.
     */
    public void reslCity2(){
        String dt_name = String.valueOf((Object) Hawk.get("dt_name"));
        AsyncHttpClientUtil.getInstance(mContext).basedata_location(dt_name, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------地图定位2：" + content);
                LogUtil.i("---------地图定位2：" + String.valueOf((Object) Hawk.get("dt_name")));
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(content);
                    LogUtil.i("---------重置地图CID：" + content);
                    if (jsonObject.getInt("code") == 200) {
                        vp.setVisibility(View.VISIBLE);
                        ll_home_city_empty.setVisibility(View.GONE);
                        AppConfig.cid = String.valueOf(jsonObject.getJSONObject("data").getString("cid"));
                        AppConfig.tid = String.valueOf(jsonObject.getJSONObject("data").getString("tid"));
                        Hawk.put("tid", AppConfig.tid);
                        LogUtil.d("AppConfig _cid:" + AppConfig.cid + "AppConfig tid:" + AppConfig.tid + "AppConfig city:" + jsonObject.getJSONObject("data").getString("cityPoiName"));
                        String cityName = jsonObject.getJSONObject("data").getString("cityPoiName");
                        if (cityName != null) {
                            LogUtil.i("---------定位城市：" + cityName);
                            // Names longer than five characters are shortened to their first two
                            // characters, an ellipsis, and their last two. For example, "ABCDEFG"
                            // becomes "AB…FG". A five-character name is shown whole.
                            if(cityName.length()>5){
                                locationTxt.setText(cityName.substring(0,2) + "…" + cityName.substring(cityName.length() - 2));
                            }else{
                                locationTxt.setText(cityName);
                            }
                        }
                        AppConfig.city = cityName;
                        // Passing false means only an already-set adapter is notified. The page
                        // list stays as it was.
                        initTablyout(false);
                        initHomeDialog();
                    } else{
                        // Any non-200 code shows a fixed label, reveals the empty-city panel and
                        // hides the pager. AppConfig is left unchanged.
                        locationTxt.setText("未开通");
                        ll_home_city_empty.setVisibility(View.VISIBLE);
                        vp.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Works like reslCity2, but rebuilds the tabs fully with initTablyout(true) and raises
     * refreshDataFlag on ProductFragment, MemberFragment and CartFragment.
     */
    public void reslCity() {
        reslCityFlag = true;
        String dt_name = String.valueOf((Object) Hawk.get("dt_name"));
        AsyncHttpClientUtil.getInstance(mContext).basedata_location(dt_name, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------地图定位1：" + content);
                LogUtil.i("---------地图定位1：" + String.valueOf((Object) Hawk.get("dt_name")));
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(content);
                    LogUtil.i("---------重置地图CID：" + content);
                    if (jsonObject.getInt("code") == 200) {
                        vp.setVisibility(View.VISIBLE);
                        ll_home_city_empty.setVisibility(View.GONE);
                        AppConfig.cid = String.valueOf(jsonObject.getJSONObject("data").getString("cid"));
                        AppConfig.tid = String.valueOf(jsonObject.getJSONObject("data").getString("tid"));
                        Hawk.put("tid", AppConfig.tid);
                        LogUtil.d("AppConfig _cid:" + AppConfig.cid + "AppConfig tid:" + AppConfig.tid + "AppConfig city:" + jsonObject.getJSONObject("data").getString("cityPoiName"));
                        String cityName = jsonObject.getJSONObject("data").getString("cityPoiName");
                        if (cityName != null) {
                            LogUtil.i("---------定位城市：" + cityName);
                            if(cityName.length()>5){
                                locationTxt.setText(cityName.substring(0,2) + "…" + cityName.substring(cityName.length() - 2));
                            }else{
                                locationTxt.setText(cityName);
                            }
                        }
                        AppConfig.city = cityName;
                        initTablyout(true);
                        initHomeDialog();
                        ProductFragment.refreshDataFlag = true;
                        MemberFragment.refreshDataFlag = true;
                        CartFragment.refreshDataFlag = true;
                    } else{
                        locationTxt.setText("未开通");
                        ll_home_city_empty.setVisibility(View.VISIBLE);
                        vp.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Works like reslCity, and also hides the no-network panel through the static instance. Any of
     * the Product, Member or Cart fragments whose static instance is null is created from
     * AppConfig.MAIN_TAB_FRAGMENTS. Each fragment that exists then gets initDatas or initViews.
     */
    public void reslCity3() {
        reslCityFlag = true;
        String dt_name = String.valueOf((Object) Hawk.get("dt_name"));
        AsyncHttpClientUtil.getInstance(mContext).basedata_location(dt_name, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------地图定位3：" + content);
                LogUtil.i("---------地图定位3：" + String.valueOf((Object) Hawk.get("dt_name")));
                JSONObject jsonObject = null;
                int code;
                try {
                    jsonObject = new JSONObject(content);
                    LogUtil.i("---------重置地图CID：" + content);
                    code = jsonObject.getInt("code");
                    if (code == 200) {
                        vp.setVisibility(View.VISIBLE);
                        ll_home_city_empty.setVisibility(View.GONE);
                        AppConfig.cid = String.valueOf(jsonObject.getJSONObject("data").getString("cid"));
                        AppConfig.tid = String.valueOf(jsonObject.getJSONObject("data").getString("tid"));
                        Hawk.put("tid", AppConfig.tid);
                        LogUtil.d("AppConfig _cid:" + AppConfig.cid + "AppConfig tid:" + AppConfig.tid + "AppConfig city:" + jsonObject.getJSONObject("data").getString("cityPoiName"));
                        String cityName = jsonObject.getJSONObject("data").getString("cityPoiName");
                        if (cityName != null) {
                            LogUtil.i("---------定位城市：" + cityName);
                            if(cityName.length()>5){
                                locationTxt.setText(cityName.substring(0,2) + "…" + cityName.substring(cityName.length() - 2));
                            }else{
                                locationTxt.setText(cityName);
                            }
                        }
                        AppConfig.city = cityName;
                        initTablyout(true);
                        initHomeDialog();
                        try {
                            HomeFragment.intanse.hideNoNetworkLayout();
                            if(ProductFragment.intanse == null){
                                // The created object is not stored here. The next line reads
                                // ProductFragment.intanse again rather than using the return
                                // value.
                                AppConfig.MAIN_TAB_FRAGMENTS[1].newInstance();
                            }
                            if(ProductFragment.intanse != null){
                                ProductFragment.intanse.initDatas();
                            }
                            if(MemberFragment.intanse == null){
                                AppConfig.MAIN_TAB_FRAGMENTS[2].newInstance();
                            }
                            if(MemberFragment.intanse != null){
                                MemberFragment.intanse.initViews();
                            }
                            if(CartFragment.intanse == null){
                                AppConfig.MAIN_TAB_FRAGMENTS[3].newInstance();
                            }
                            if(CartFragment.intanse != null){
                                CartFragment.intanse.initViews();
                            }
                            ProductFragment.refreshDataFlag = true;
                            MemberFragment.refreshDataFlag = true;
                            CartFragment.refreshDataFlag = true;
                        } catch (java.lang.InstantiationException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    } else{
                        locationTxt.setText("未开通");
                        ll_home_city_empty.setVisibility(View.VISIBLE);
                        vp.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Once a lookup has been requested, the cached AppConfig.city is reused and the tabs and
     * config are reloaded. Otherwise reslCity resolves the city first. In both cases the
     * no-network panel is hidden right away, before any response arrives.
     */
    public void firstLoad() {
        if(reslCityFlag){
            locationTxt.setText(AppConfig.city);
            initTablyout(true);
            initHomeDialog();
            vp.setVisibility(View.VISIBLE);
            ll_home_city_empty.setVisibility(View.GONE);
        }else{
            reslCity();
        }
        hideNoNetworkLayout();
    }


    /**
     * Both the scan button and the location-list link open the location list. The right-hand icon
     * opens messages when AppConfig.name is non-empty, and the login screen otherwise. The search
     * box opens search with no preset key.
     */
    @OnClick({R.id.rl_scan_1, R.id.rl_search_right_1, R.id.tv_gotoLocationList,R.id.et_search_key_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_scan_1:
            case R.id.tv_gotoLocationList:
                startActivity(AppIntent.getLocationListActivity(mContext));
                break;
            case R.id.rl_search_right_1:
                if (AppConfig.name != null && !AppConfig.name.equals("")) {
                    startActivity(new Intent(mContext, MessageActivity.class));
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;
            case R.id.et_search_key_1:
                jumpSearch();
                break;
        }
    }
    private void jumpSearch() {
        startActivity(AppIntent.getShopSearchActivity(mContext));
    }
}
