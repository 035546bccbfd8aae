/*
 * Drives the home tab: a tab strip paired with a pager of HomecenterFragment2 pages, a location
 * label, and placeholder layouts for no location, no network and an unserved city. A city lookup
 * sends the stored "dt_name" to the server and writes cid, tid and city into AppConfig. It then
 * calls initTablyout to load categories for that tid and rebuild tabs and pages, and
 * initHomeDialog to load app config that may open a promotional dialog. The static intanse, set in
 * onActivityCreated, exposes the live instance. Header and status bar color follow bgColor, which
 * any page can change through its callback.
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

public class HomeFragmentCopy extends BaseFragment {

    @Bind(R.id.xblyout)
    XTabLayout xblyout;
    @Bind(R.id.vp)
    NoScrollViewPager vp;
    @Bind(R.id.tv_sddw)
    TextView tv_sddw;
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
    /**
     * Created only by initTablyout(true). The false path calls notifyDataSetChanged on it, so that
     * path requires an earlier true call.
     */
    private MyAdapter adapter;
    private String searchKey = "";
    private HomeDialog homeDialog;
    /**
     * Static reference to the latest instance, assigned in onActivityCreated. Page color callbacks
     * write bgColor through it, and reslCity3 calls hideNoNetworkLayout through it.
     */
    public static HomeFragmentCopy intanse;
    /**
     * Read in onResume: true shows view_noLocation and hides ll_zong_bg, false does the reverse.
     */
    public static boolean noLocationFlag = false;
    /**
     * Empty until a page reports a color; initStatusBar2_Home falls back to AppConfig.topColor
     * while it is null or empty.
     */
    private String bgColor = "";
    /**
     * Consumed in onHiddenChanged: when the fragment is shown with this set, the tabs are rebuilt
     * and the flag is reset.
     */
    public static boolean refreshDataFlag = false; //刷新首页标识
    public boolean loadFlag = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext is assigned first because initTablyout, initConfig and the click handlers all
        // pass it to requests and intents.
        mContext = getActivity();
        View root = inflater.inflate(R.layout.fragment_home, null);
        // Fills the @Bind fields. onActivityCreated runs later and relies on them, for example
        // initBgColor on xblyout.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // intanse is set before the views are initialised. initBgColor throws if
        // AppConfig.topColor is not a color string that Color.parseColor accepts.
        intanse = this;
        initBgColor();
        initViews();
        initDatas();
    }

    /**
     * nameString and fragments are the lists handed to MyAdapter. The banner and color helpers
     * cast fragments.get(0) to HomecenterFragment2, which holds because initTablyout only adds
     * that type.
     */
    private List<String> nameString = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("Fragment    Home状态：onResume");
        // The status bar is recolored only when MainActivity.getmPrevious() returns 0; the
        // location placeholder is updated on every resume.
        if (MainActivity.getmPrevious() == 0) {
            initStatusBar2_Home();
        }
        if (noLocationFlag) {
            showNoLocationLayout();
        } else {
            hideNoLocationLayout();
        }
    }

    /**
     * Applies bgColor to the navhead background, the status bar, the tab strip and page 0. It
     * returns early when there is no instance or the fragment is hidden, so a background tab never
     * recolors the shared status bar. bgColor must be a color string such as "#FF0000", since
     * Color.parseColor throws on anything else.
     */
    public void initStatusBar2_Home() {
        if (intanse == null) {
            return;
        }
        if (isHidden()) {
            return;
        }
        if (bgColor == null || bgColor.isEmpty()) {
            bgColor = AppConfig.topColor;
        }
        LogUtil.i("首页设置颜色：" + bgColor);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.navhead);
        if (linearLayout != null) {
            if (bgColor != null) {
                linearLayout.setBackgroundColor(Color.parseColor(bgColor));
            }
            // From API 19 the header's margins are reset to zero.
            if (Build.VERSION.SDK_INT >= 19) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                linearLayout.setLayoutParams(layoutParams);
            }
        }

        LogUtil.i("设置颜色：" + bgColor);
        NewStatusBarUtil.setStatusBarMode(getActivity(), false, bgColor);
        xblyout.setBackgroundColor(Color.parseColor(bgColor));

        // Only page 0 receives the color, and nothing happens before initTablyout has filled
        // fragments.
        if (fragments != null && fragments.size() > 0) {
            HomecenterFragment2 homecenterFragment = (HomecenterFragment2) fragments.get(0);
            if (homecenterFragment != null) {
                homecenterFragment.initBgColor(bgColor);
            }
        }
    }

    /**
     * Banner control is forwarded to page 0 and does nothing while no pages are loaded;
     * stopBannerPlay below works the same way.
     */
    public void startBannerPlay() {
        if (fragments != null && fragments.size() > 0) {
            HomecenterFragment2 homecenterFragment = (HomecenterFragment2) fragments.get(0);
            if (homecenterFragment != null) {
                homecenterFragment.startBannerPlay();
            }
        }
    }

    public void stopBannerPlay() {
        if (fragments != null && fragments.size() > 0) {
            HomecenterFragment2 homecenterFragment = (HomecenterFragment2) fragments.get(0);
            if (homecenterFragment != null) {
                homecenterFragment.stopBannerPlay();
            }
        }
    }

    /**
     * Data loading happens through the city lookups and firstLoad rather than here.
     */
    @Override
    protected void initDatas() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.i("Fragment    Home状态：" + hidden);
        // On becoming visible, the color is reapplied and a pending refresh rebuilds the pager.
        // The flag is cleared right after the request starts, not when it succeeds, so a failed
        // request is not repeated on the next show.
        if (!hidden) {
            initStatusBar2_Home();
            if (refreshDataFlag) {
                initTablyout(true);
                refreshDataFlag = false;
            }
        }
    }


    /**
     * Uses AppConfig.topColor directly and ignores bgColor; initStatusBar2_Home later applies the
     * page-specific color.
     */
    public void initBgColor() {
        xblyout.setBackgroundColor(Color.parseColor(AppConfig.topColor));
    }

    @Override
    protected void initViews() {
        initEdittext();
    }

    CommonTabPagerAdapter tablyoutAdapter;

    /**
     * Requests the category list for AppConfig.tid, so a city lookup must set tid first. On code
     * 200 it removes every tab and, for each item, adds a title, a HomecenterFragment2 built from
     * the item's tid, and a tab. With true it swaps the new lists into nameString and fragments,
     * sets a new MyAdapter, hooks the tab clicks and shows page 0; with false it only notifies the
     * current adapter. Other codes leave the tabs untouched, and any exception is caught and
     * printed.
     */
    private void initTablyout(final boolean isPagerAdatper) {
        AsyncHttpClientUtil.getInstance(mContext).buyProduct_productTypeList(AppConfig.tid, -1, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("--------Tablyout：" + content);
                try {
                    JSONObject json = new JSONObject(content);
                    if (json.getInt("code") == 200) {
                        xblyout.removeAllTabs();
                        TablyoutBean tablyoutBean = JsonUtil.parseJsonToBean(content, TablyoutBean.class);
                        List<TablyoutBean.DataBean.ItemsBean> items = tablyoutBean.getData().getItems();
                        List<String> localNS = new ArrayList<>();
                        List<Fragment> localFS = new ArrayList<>();

                        for (int i = 0; i < items.size(); i++) {
                            String title = items.get(i).getTitle();
                            String tid = items.get(i).getTid();
                            LogUtil.i("Tablyout:标题：" + title + ",TID:" + tid);
                            localNS.add(title);

                            HomecenterFragment2 fragment = HomecenterFragment2.newInstance(tid);
                            // Each page reports its color here; the value is written to the static
                            // instance and initStatusBar2_Home then reapplies it.
                            fragment.setOnChangeStatusBarBg(new HomecenterFragment2.OnChangeStatusBarBg() {
                                @Override
                                public void changeStatusBarBg(String bg) {
                                    if (HomeFragmentCopy.intanse != null) {
                                        HomeFragmentCopy.intanse.bgColor = bg;
                                    }
                                    initStatusBar2_Home();
                                }
                            });
                            localFS.add(fragment);
                            LogUtil.d("CAONIMA_" + tid);
                            xblyout.addTab(xblyout.newTab().setText(title));
                        }
                        // The lists are cleared and refilled in place rather than replaced, so the
                        // fields keep pointing at the same list objects.
                        if (isPagerAdatper) {
                            nameString.clear();
                            fragments.clear();
                            nameString.addAll(localNS);
                            fragments.addAll(localFS);
                            adapter = new MyAdapter(getChildFragmentManager(), nameString, fragments);
                            vp.setAdapter(adapter);
                            // Hook each tab's internal view so a click switches the pager without animation
                            for (int i = 0; i < xblyout.getTabCount(); i++) {
                                XTabLayout.Tab tab = xblyout.getTabAt(i);
                                if (tab != null) {
                                    Field field = null;
                                    Class c = tab.getClass();
                                    try {
                                        // Reads the tab's private "mView" field by reflection. If
                                        // the tab class has no such field, the exception is logged
                                        // and that tab keeps its default click handling. The tag i
                                        // is the index that mTabOnClickListener reads back.
                                        field = c.getDeclaredField("mView");
                                        if (field != null) {
                                            field.setAccessible(true);
                                            View view = (View) field.get(tab);
                                            if (view != null) {
                                                view.setTag(i);
                                                view.setOnClickListener(mTabOnClickListener);
                                            }
                                        }
                                    } catch (final NoSuchFieldException e) {
                                        com.xiao.nicevideoplayer.LogUtil.i("NoSuchFieldException, message=" + e.getMessage());
                                    } catch (final IllegalAccessException e) {
                                        com.xiao.nicevideoplayer.LogUtil.i("IllegalAccessException, message=" + e.getMessage());
                                    } catch (final Exception e) {
                                        com.xiao.nicevideoplayer.LogUtil.i("Exception, message=" + e.getMessage());
                                    }
                                }
                            }
                            vp.setCurrentItem(0);
                        } else {
                            // Requires adapter from an earlier true call; the localNS and localFS
                            // built above are not used on this path.
                            adapter.notifyDataSetChanged();
                        }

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

    LazyViewPager.OnPageChangeListener mViewPagerChangeListener = new LazyViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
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
     * Handles clicks on the tab views hooked in initTablyout, where the Integer tag is the tab
     * index. Clicking the third tab selects tab 2 and calls vp.setCurrentItem(2, false), jumping
     * without the swipe animation. The cast needs that tag, which is why the listener is attached
     * only right after setTag.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            final int index = (Integer) view.getTag();
            XTabLayout.Tab tab = xblyout.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
            vp.setCurrentItem(index, false);
        }
    };

    public void hideLayout() {
        view_noNetwork.setVisibility(View.VISIBLE);
        ll_zong_bg.setVisibility(View.GONE);
    }


    /**
     * The no-network placeholder and the main content ll_zong_bg are kept mutually exclusive;
     * hideNoNetworkLayout reverses this.
     */
    public void showNoNetworkLayout() {
        view_noNetwork.setVisibility(View.VISIBLE);
        ll_zong_bg.setVisibility(View.GONE);
    }

    public void hideNoNetworkLayout() {
        view_noNetwork.setVisibility(View.GONE);
        ll_zong_bg.setVisibility(View.VISIBLE);
    }

    /**
     * Same exclusivity with ll_zong_bg for the no-location placeholder; onResume picks one of
     * these two from noLocationFlag.
     */
    private void showNoLocationLayout() {
        LogUtil.i("程序初始化，显示无定位页");
        view_noLocation.setVisibility(View.VISIBLE);
        ll_zong_bg.setVisibility(View.GONE);
    }

    private void hideNoLocationLayout() {
        LogUtil.i("程序初始化，隐藏无定位页");
        view_noLocation.setVisibility(View.GONE);
        ll_zong_bg.setVisibility(View.VISIBLE);
    }

    /**
     * Loads app config and copies the promotion into AppConfig. Red_type is always overwritten,
     * while the other Red_* fields change only when the server sends a non-null value, so older
     * values survive otherwise. A missing obj clears Red_bg both in memory and in Hawk, and a
     * present setting fills MY_BG, PHONE and ISLINGQUAN. A non-empty Red_bg then opens the
     * promotional dialog; any exception while parsing is printed and skips it.
     */
    public void initConfig() {
        AsyncHttpClientUtil.getInstance(mContext).loadConfig(new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                try {
                    LogUtil.i("---------启动t：" + content);
                    AppConfigBean appConfigBean = JsonUtil.parseJsonToBean(content, AppConfigBean.class);
                    appConfigBean.getCode();
                    if (appConfigBean.getData() != null) {
                        if (appConfigBean.getData().getObj() != null) {
                            if (appConfigBean.getData().getObj().getImg() != null) {
                                AppConfig.Red_bg = appConfigBean.getData().getObj().getImg();
                                Hawk.put("Red_bg", appConfigBean.getData().getObj().getImg());
                            }
                            AppConfig.Red_type = appConfigBean.getData().getObj().getType();
                            if (appConfigBean.getData().getObj().getPid() != null) {
                                AppConfig.Red_pid = appConfigBean.getData().getObj().getPid();
                            }
                            if (appConfigBean.getData().getObj().getSid() != null) {
                                AppConfig.Red_sid = appConfigBean.getData().getObj().getSid();
                            }
                            if (appConfigBean.getData().getObj().getSmid() != null) {
                                AppConfig.Red_smid = appConfigBean.getData().getObj().getSmid();
                            }
                            if (appConfigBean.getData().getObj().getTemplate() != null) {
                                AppConfig.Red_template = appConfigBean.getData().getObj().getTemplate();
                            }
                            if (appConfigBean.getData().getObj().getPtid() != null) {
                                AppConfig.Red_ptid = appConfigBean.getData().getObj().getPtid();
                            }

                            if (appConfigBean.getData().getObj().getTypeid() != null) {
                                AppConfig.Red_typeid = appConfigBean.getData().getObj().getTypeid();
                            }
                            if (appConfigBean.getData().getObj().getT2name() != null) {
                                AppConfig.Red_t2name = appConfigBean.getData().getObj().getT2name();
                            }
                        } else {
                            AppConfig.Red_bg = "";
                            Hawk.put("Red_bg", null);
                        }
                        if (appConfigBean.getData().getSetting() != null) {
                            AppConfig.MY_BG = appConfigBean.getData().getSetting().getMybg();
                            AppConfig.PHONE = appConfigBean.getData().getSetting().getTelePhone();
                            AppConfig.ISLINGQUAN = appConfigBean.getData().getSetting().getIsLingQuan();
                        }
                    }
                    if (AppConfig.Red_bg != null && AppConfig.Red_bg.length() > 0) {
                        // Builds the dialog in a message posted 1 ms later. An already open dialog
                        // is dismissed first, so a repeated config load does not stack dialogs.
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
                                    public void onClick(View view) {
                                        // Red_type picks the destination: "1" opens the store page
                                        // with Red_sid, and "3" opens product detail with Red_pid.
                                        // "7" opens a card detail, where Red_template "2" selects
                                        // the union card screen. "9" opens the category list with
                                        // Red_t2name and Red_typeid, and any other type just
                                        // closes the dialog.
                                        if ("1".equals(AppConfig.Red_type)) {//店铺
                                            startActivity(AppIntent.getStoreActivityDemo(mContext).putExtra("STORE_SID", "" + AppConfig.Red_sid).putExtra("STORE_NAME", "商家"));
                                        } else if ("3".equals(AppConfig.Red_type)) {
                                            startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", AppConfig.Red_pid));
                                        } else if ("7".equals(AppConfig.Red_type)) {//次卡
                                            if (AppConfig.Red_template.equals("2")) {
                                                startActivity(AppIntent.getUnionCardDetailActivity(mContext).putExtra("KEY_ID", AppConfig.Red_smid));
                                            } else {
                                                startActivity(AppIntent.getSingleCardDetail2_Activity(mContext).putExtra("KEY_ID", AppConfig.Red_smid));
                                            }
                                        } else if ("9".equals(AppConfig.Red_type)) {//二级分类
                                            startActivity(AppIntent.getStoreListActivity(mContext).putExtra("TITLE", AppConfig.Red_t2name).putExtra("TID_2", String.valueOf(AppConfig.Red_typeid)));
                                        }
                                        homeDialog.dismiss();
                                        homeDialog = null;
                                    }
                                });
                                homeDialog.setOnCancelClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        homeDialog.dismiss();
                                        homeDialog = null;
                                    }
                                });
                                if (AppConfig.Red_bg != null) {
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
     * Only forwards to initConfig; each successful city lookup calls it after rebuilding the tabs.
     */
    public void initHomeDialog() {
        //此处需要请求网络让他显示首页广告！
        initConfig();
    }

    /**
     * The field is made non-focusable so it behaves like a button: a tap reaches onViewClicked,
     * which opens the search screen without a key.
     */
    private void initEdittext() {
        etSearchKey1.setCursorVisible(false);
        etSearchKey1.setFocusable(false);
        etSearchKey1.setFocusableInTouchMode(false);
        //设置键盘上的搜索键的点击的监听
        etSearchKey1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard search action the trimmed text is used: empty text shows a
                // toast, otherwise the search screen opens with SEARCH_KEY. Returning false leaves
                // the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = etSearchKey1.getText().toString().trim();
                    SystemUtils.hideInput(getActivity());
                    if (searchKey == null || searchKey.length() <= 0) {
                        ToastUtil.showToast("输入你要搜搜的内容");
                    } else {
                        startActivity(AppIntent.getShopSearchActivity(mContext).putExtra("SEARCH_KEY", searchKey));
                    }
                }
                return false;
            }
        });
        etSearchKey1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.e("1获得焦点");
                // Runs on both gaining and losing focus, so hasFocusKey_1 becomes true on any
                // focus change.
                hasFocusKey_1 = true;
                hasFocusKey_2 = false;
            }
        });
        etSearchKey1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtil.e("1变化");
                editable.toString();
                if (hasFocusKey_1) {
                    LogUtil.e("2赋值");
                }
            }

        });
    }

    private boolean hasFocusKey_1 = false;
    private boolean hasFocusKey_2 = false;


    /**
     * Resolves cid, tid and the city name from the stored "dt_name". The (Object) cast makes Java
     * pick String.valueOf(Object), so a missing key is sent as the text "null". This variant
     * rebuilds the pager (initTablyout(true)) and does not touch the other tabs.
     */
    public void reslCity2() {
        ////////////根据地图id获取cid
        AsyncHttpClientUtil.getInstance(mContext).basedata_location(String.valueOf((Object) Hawk.get("dt_name")), new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------地图定位2：" + content);
                LogUtil.i("---------地图定位2：" + String.valueOf((Object) Hawk.get("dt_name")));
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    LogUtil.i("---------重置地图CID：" + content);
                    // Code 200 means the city is served: the pager is shown and cid and tid are
                    // stored, with tid also saved in Hawk under "tid" before initTablyout reads
                    // it. Any other code shows the unserved label and ll_home_city_empty and hides
                    // the pager. A missing "data" object or field throws JSONException, which is
                    // printed and leaves the screen unchanged.
                    if (jsonObject.getInt("code") == 200) {
                        vp.setVisibility(View.VISIBLE);
                        ll_home_city_empty.setVisibility(View.GONE);
                        AppConfig.cid = String.valueOf(jsonObject.getJSONObject("data").getString("cid"));
                        AppConfig.tid = String.valueOf(jsonObject.getJSONObject("data").getString("tid"));
                        Hawk.put("tid", AppConfig.tid);

                        LogUtil.d("AppConfig _cid:" + AppConfig.cid
                                + "AppConfig tid:" + AppConfig.tid
                                + "AppConfig city:" + jsonObject.getJSONObject("data").getString("cityPoiName"));

                        String cityPoiName = jsonObject.getJSONObject("data").getString("cityPoiName");
                        if (cityPoiName != null) {
                            LogUtil.i("---------定位城市：" + cityPoiName);
                            // Names longer than five characters are shortened to the first two
                            // characters, an ellipsis and the last two, so a 7-character name
                            // "ABCDEFG" becomes "AB…FG". Names of five or fewer are shown whole.
                            if (cityPoiName.length() > 5) {
                                locationTxt.setText(cityPoiName.substring(0, 2) + "…" + cityPoiName.substring(cityPoiName.length() - 2));
                            } else {
                                locationTxt.setText(cityPoiName);
                            }
                        }
                        // AppConfig.city keeps the full, unshortened name; firstLoad reuses it
                        // later.
                        AppConfig.city = cityPoiName;
                        initTablyout(true);
                        initHomeDialog();
                    } else {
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
     * Set when reslCity or reslCity3 starts its request, not when it succeeds. firstLoad uses it
     * to skip a new lookup and reuse AppConfig.city.
     */
    public boolean reslCityFlag = false;

    /**
     * Like reslCity2, but also marks the Product, Member and Cart tabs to
     * refresh when next shown.
     */
    public void reslCity() {
        reslCityFlag = true;
        ////////////根据地图id获取cid
        AsyncHttpClientUtil.getInstance(mContext).basedata_location(String.valueOf((Object) Hawk.get("dt_name")), new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------地图定位1：" + content);
                LogUtil.i("---------地图定位1：" + String.valueOf((Object) Hawk.get("dt_name")));
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    LogUtil.i("---------重置地图CID：" + content);
                    // Same handling as in reslCity2, including the name shortening.
                    if (jsonObject.getInt("code") == 200) {
                        vp.setVisibility(View.VISIBLE);
                        ll_home_city_empty.setVisibility(View.GONE);
                        AppConfig.cid = String.valueOf(jsonObject.getJSONObject("data").getString("cid"));
                        AppConfig.tid = String.valueOf(jsonObject.getJSONObject("data").getString("tid"));
                        Hawk.put("tid", AppConfig.tid);

                        LogUtil.d("AppConfig _cid:" + AppConfig.cid
                                + "AppConfig tid:" + AppConfig.tid
                                + "AppConfig city:" + jsonObject.getJSONObject("data").getString("cityPoiName"));

                        String cityPoiName = jsonObject.getJSONObject("data").getString("cityPoiName");
                        if (cityPoiName != null) {
                            LogUtil.i("---------定位城市：" + cityPoiName);
                            if (cityPoiName.length() > 5) {
                                locationTxt.setText(cityPoiName.substring(0, 2) + "…" + cityPoiName.substring(cityPoiName.length() - 2));
                            } else {
                                locationTxt.setText(cityPoiName);
                            }
                        }
                        AppConfig.city = cityPoiName;
                        initTablyout(true);
                        initHomeDialog();
                        ProductFragment.refreshDataFlag = true;
                        MemberFragment.refreshDataFlag = true;
                        CartFragment.refreshDataFlag = true;

                    } else {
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
     * Like reslCity, but it also hides the no-network layout and refreshes the Product, Member and
     * Cart tabs at once.
     */
    public void reslCity3() {
        reslCityFlag = true;
        ////////////根据地图id获取cid
        AsyncHttpClientUtil.getInstance(mContext).basedata_location(String.valueOf((Object) Hawk.get("dt_name")), new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------地图定位3：" + content);
                LogUtil.i("---------地图定位3：" + String.valueOf((Object) Hawk.get("dt_name")));
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    LogUtil.i("---------重置地图CID：" + content);
                    if (jsonObject.getInt("code") == 200) {
                        vp.setVisibility(View.VISIBLE);
                        ll_home_city_empty.setVisibility(View.GONE);
                        AppConfig.cid = String.valueOf(jsonObject.getJSONObject("data").getString("cid"));
                        AppConfig.tid = String.valueOf(jsonObject.getJSONObject("data").getString("tid"));
                        Hawk.put("tid", AppConfig.tid);

                        LogUtil.d("AppConfig _cid:" + AppConfig.cid
                                + "AppConfig tid:" + AppConfig.tid
                                + "AppConfig city:" + jsonObject.getJSONObject("data").getString("cityPoiName"));

                        String cityPoiName = jsonObject.getJSONObject("data").getString("cityPoiName");
                        if (cityPoiName != null) {
                            LogUtil.i("---------定位城市：" + cityPoiName);
                            if (cityPoiName.length() > 5) {
                                locationTxt.setText(cityPoiName.substring(0, 2) + "…" + cityPoiName.substring(cityPoiName.length() - 2));
                            } else {
                                locationTxt.setText(cityPoiName);
                            }
                        }
                        AppConfig.city = cityPoiName;
                        initTablyout(true);
                        initHomeDialog();

                        try {
                            HomeFragmentCopy.intanse.hideNoNetworkLayout();
                            // For each of those tabs, a null static instance triggers newInstance
                            // on its MAIN_TAB_FRAGMENTS entry (1, 2 or 3), and the result is
                            // discarded. The refresh call runs only if the instance is non-null
                            // afterwards. A reflection failure is printed and skips the remaining
                            // refreshes and the three flags.
                            if (ProductFragment.intanse == null) {
                                AppConfig.MAIN_TAB_FRAGMENTS[1].newInstance();
                            }
                            if (ProductFragment.intanse != null) {
                                ProductFragment.intanse.initDatas();
                            }
                            if (MemberFragment.intanse == null) {
                                AppConfig.MAIN_TAB_FRAGMENTS[2].newInstance();
                            }
                            if (MemberFragment.intanse != null) {
                                MemberFragment.intanse.initViews();
                            }

                            if (CartFragment.intanse == null) {
                                AppConfig.MAIN_TAB_FRAGMENTS[3].newInstance();
                            }
                            if (CartFragment.intanse != null) {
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


                    } else {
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
     * If a lookup was already started, it reuses AppConfig.city and reloads tabs and config
     * directly, showing the pager; otherwise it runs reslCity. In the reuse path the city label is
     * set without shortening. Both paths hide the no-network layout immediately, before any reply.
     */
    public void firstLoad() {
        if (reslCityFlag) {
            locationTxt.setText(AppConfig.city);
            initTablyout(true);
            initHomeDialog();
            vp.setVisibility(View.VISIBLE);
            ll_home_city_empty.setVisibility(View.GONE);
        } else {
            reslCity();
        }
        hideNoNetworkLayout();
    }

    /**
     * tv_gotoLocationList and rl_scan_1 both open the location list. The message button requires a
     * non-empty AppConfig.name and sends the user to login otherwise.
     */
    @OnClick({R.id.tv_gotoLocationList, R.id.rl_scan_1, R.id.rl_search_right_1, R.id.et_search_key_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gotoLocationList:
            case R.id.rl_scan_1:
                startActivity(AppIntent.getLocationListActivity(mContext));
                break;
            case R.id.rl_search_right_1://消息
                if (AppConfig.name == null || AppConfig.name.equals("")) {
                    startActivity(AppIntent.getLoginActivity(mContext));
                } else {
                    startActivity(new Intent(mContext, MessageActivity.class));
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


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Opens location permission settings through MainActivity's static instance; nothing happens
     * while that instance is null.
     */
    @OnClick(R.id.tv_sddw)
    public void onViewClicked() {
        if (MainActivity.intancse != null) {
            MainActivity.intancse.startLocationPermissionSettingActivity();
        }
    }
}
