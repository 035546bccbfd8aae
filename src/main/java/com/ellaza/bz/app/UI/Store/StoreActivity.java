/*
 * Shows one store's home page: a pull-to-refresh list with a horizontal tab strip above it and
 * list headers for a rotating ad banner, a coupon area and product blocks for each label. onCreate
 * reads the store id, initViews builds the adapters and headers, and initDatas sends four separate
 * requests for config, tabs, ads and coupons. The config response picks single-column or
 * two-column mode, attaches the matching adapter, and then asks for the product page and the label
 * blocks. Both product adapters share mData, and pgnm, state and lid decide how refresh, load-more
 * and tab changes fill it.
 */
package com.ellaza.bz.app.UI.Store;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Shop.Bean.ShopDetalisBean;
import com.ellaza.bz.app.UI.Store.Adapter.Holder.StoreCouponsViewHolder;
import com.ellaza.bz.app.UI.Store.Adapter.Holder.StoreFocusadViewHolder;
import com.ellaza.bz.app.UI.Store.Adapter.StoreAdapter2;
import com.ellaza.bz.app.UI.Store.Adapter.StoreHomeAdapter;
import com.ellaza.bz.app.UI.Store.Adapter.StoreTabAdapter;
import com.ellaza.bz.app.UI.Store.Bean.CouponsBean;
import com.ellaza.bz.app.UI.Store.Bean.LabelProductListBean;
import com.ellaza.bz.app.UI.Store.Bean.StoreConfigBean;
import com.ellaza.bz.app.UI.Store.Bean.StoreShopBean;
import com.ellaza.bz.app.UI.Store.Bean.StoreTabBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;
import com.ellaza.bz.app.Widget.horizontalListView.HorizontalListView;
import com.ellaza.bz.app.Widget.imgrollview.ImgRollView;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.xiao.nicevideoplayer.NiceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家首页
 */
public class StoreActivity extends BaseActivity {

    String title = "";
    /**
     * Store id taken from the STORE_SID intent extra; every store request sends it.
     */
    String sid = "";
    /**
     * Label id of the selected tab. It stays empty until a tab is clicked and is sent with the
     * product and label-list requests.
     */
    String lid = "";
    public static final String STORE_SID = "STORE_SID";
    public static final String STORE_NAME = "STORE_NAME";
    private DisplayImageOptions options;

    /**
     * Both mAdapter and mAdapter2 hold this same list, so it is only cleared and refilled in place
     * and never reassigned. Reassigning it would leave the adapters showing the old rows.
     */
    private List<StoreShopBean.DataBean.ItemsBean> mData;
    /**
     * Banner ads from the last ad response; onAd indexes this list by the banner position modulo
     * its size.
     */
    private List<FocusAdBean> mFocusAdData;
    /**
     * Each tab response replaces this list. The tab click handler reads the field, so it always
     * works on the current list.
     */
    private List<StoreTabBean.DataBean.ItemsBean> tabData;
    /**
     * Label blocks, each with its own product array. loadLabelProductList refills this list in
     * place, and the click handlers of initLabelItemList read it by index.
     */
    private List<LabelProductListBean> lData;
    /**
     * Coupons from the last coupon response. The coupon position from the header indexes into this
     * list, and a successful claim changes one entry's receive flag.
     */
    private List<CouponsBean.DataBean.ItemsBean> mCouponsData;

    private StoreFocusadViewHolder ADholder;
    private StoreCouponsViewHolder couponsHolder;
    private LinearLayout labelView;

    private StoreTabAdapter tAdapter;
    private StoreHomeAdapter mAdapter;//首页商品列表数据适配器
    private StoreAdapter2 mAdapter2;//首页商品列表数据适配器

    /**
     * Zero-based index of the last page merged into mData. Only a successful load-more (state 2)
     * raises it; refresh and tab changes reset it to 0.
     */
    private int pgnm = 0;// 当前页
    /**
     * This is read when a product page arrives: 2 appends to mData, and any other value replaces
     * it.
     */
    private int state = 0;// 下拉刷新，加载更多标识  1:刷新   2:加载  0:初始化
    /**
     * The tab selection is restored from this when tabs reload on refresh; -1 means the first tab
     * is selected.
     */
    private int prePos = -1;//记录上次选中

    /**
     * Set from the store config. "1" picks the single-column StoreAdapter2; any other value,
     * including null before the config arrives, picks the two-column StoreHomeAdapter.
     */
    private String isSingle;//1为单列，0为多列
    private ShopDetalisBean mShop;
    private StoreConfigBean mStore;

    @Bind(R.id.ll_navhomne)
    LinearLayout ll_navhomne;
    @Bind(R.id.layout_gridhead)
    LinearLayout layoutGridhead;
    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.hListview)
    HorizontalListView hListview;//导航TAB
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.ll_tab_top)
    LinearLayout llTabTop;

    /**
     * 创建视图
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        // The fields must be bound before initViews uses them.
        ButterKnife.bind(this);
        // Read before initViews and initDatas, because every request they send includes sid.
        this.sid = getIntent().getStringExtra(STORE_SID);
        // Placeholder title; the config response replaces it with the store's title.
        initNav(" ");
        initStatusBar();
        initViews();
        initDatas();
    }

    /**
     * 绑定控件 赋值
     */
    @Override
    protected void initViews() {
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.image_loading2)
                .showImageOnLoading(R.mipmap.image_loading2).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(R.mipmap.image_loading2)
                .cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(100, false, false, false)).build();
        xlistview.setCacheColorHint(0);// 防止闪烁
        xlistview.setAlwaysDrawnWithCacheEnabled(true);

        //数据初始化
        tabData = new ArrayList<>();
        // Empty placeholders, so listeners and adapters have non-null objects before any response
        // arrives.
        mShop = new ShopDetalisBean();
        mStore = new StoreConfigBean();
        mFocusAdData = new ArrayList<>();
        mData = new ArrayList<>();
        lData = new ArrayList<>();
        // The adapter starts on this list; loadTab later passes the fresh list through updata.
        tAdapter = new StoreTabAdapter(mContext, tabData);
        hListview.setAdapter(tAdapter);
        hListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps a single selection: clear every flag, mark the clicked tab, and remember
                // it in prePos so a refresh keeps the choice.
                for (int i = 0; i < tabData.size(); i++) {
                    tabData.get(i).setSelected(false);
                }
                tabData.get(position).setSelected(true);
                prePos = position;
                tAdapter.updata(tabData);
                lid = tabData.get(position).getLid();
                // A tab change restarts at the first page, and the result replaces mData.
                pgnm = 0;
                state = 0;
                // An empty lid fetches the label blocks again. A non-empty lid removes them and
                // leaves only the product list requested with that lid.
                if (TextUtil.isEmpty(lid)) {
                    loadLabelProductList();
                } else {
                    labelView.removeAllViews();
                }
                // pgnm is 0 here, and state is 0, so the response replaces mData instead of
                // appending to it.
                loadStoreShopList(pgnm);
            }
        });

        // Load-more stays off until a product response reports more items than are loaded.
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(false);

        //自定义 RefreshListView 可以触发条目点击事件
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses id rather than position, because ListView counts header rows in position.
                // The header-wrapping adapter reports id -1 for header rows, which the check below
                // skips; any other id is used as the index into mData.
                int index = (int) id;
                if (index < 0) {
                    return;
                }
                startActivity(AppIntent.getShopDetails2_Activity(mContext)
                        .putExtra("SHOP_PID", mData.get(index).getPid() + ""));
            }
        });

        //自定义 RefreshListView  下来刷新，上拉加载
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh runs initDatas again, and its config response reloads page 0 and the
                // label blocks. The list stays disabled until a product response, a config failure
                // or a non-200 config enables it again.
                state = 1;
                pgnm = 0;
                initDatas();
                xlistview.setEnabled(false);//禁止刷新（防止刷新过快）
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page without changing pgnm. Only a successful response raises
                // it, so a failed load asks for the same page next time. For example, after pages
                // 0 and 1, pgnm is 1 and this asks for page 2.
                state = 2;
                loadStoreShopList(pgnm + 1);//加载更多页数
            }
        });

        // Headers are added here, before loadStoreConfig sets an adapter. Older Android versions
        // reject addHeaderView once an adapter is set.
        initAddHeadView();
        //多列显示适配器
        if (mAdapter == null) {
            mAdapter = new StoreHomeAdapter(mContext, mData);
            LogUtil.i("数据1：" + mData.toString());
            mAdapter.setNumColumns(2);
            mAdapter.setOnGridClickListener(new StoreHomeAdapter.GridItemClickListener() {
                @Override
                public void onGridItemClicked(View v, int position, long id) {
                    // The grid callback's position indexes mData directly.
                    startActivity(AppIntent.getShopDetails2_Activity(mContext)
                            .putExtra("SHOP_PID", mData.get(position).getPid() + ""));
                }
            });
        }
        if (mAdapter2 == null) {
            mAdapter2 = new StoreAdapter2(mContext, mData);
            mAdapter2.setOnShopListListener(new StoreAdapter2.OnShopListListener() {
                @Override
                public void toBuy(int position) {
                    startActivity(AppIntent.getShopDetails2_Activity(mContext)
                            .putExtra("SHOP_PID", mData.get(position).getPid() + ""));
                }
            });
        }
        firstLoad();
    }

    @Override
    protected void initDatas() {
        // The four requests run independently. Only the config response goes on to load products
        // and labels, so the first product page follows the column mode chosen there.
        loadStoreConfig();//商家配置参数
        loadTab();
        loadListFocusAd();
        loadCoupons();
    }

    private void initAddHeadView() {
        //焦点广告
        ADholder = new StoreFocusadViewHolder(new ImgRollView(mContext), xlistview);
        ADholder.setOnADListener(new StoreFocusadViewHolder.OnADListener() {
            @Override
            public void onAd(int adPosition) {
                // Wraps the banner position into the list. For example, position 7 with 3 ads
                // gives index 1.
                adPosition = adPosition % mFocusAdData.size();
                int type = Integer.parseInt(mFocusAdData.get(adPosition).getType());
                // Type 1 opens the product details for the ad's pid, and type 2 opens its link in
                // the in-app web page. Any other type does nothing.
                switch (type) {
                    case 1:
                        startActivity(AppIntent.getShopDetails2_Activity(mContext)
                                .putExtra("SHOP_PID", mFocusAdData.get(adPosition).getPid() + ""));
                        break;
                    case 2:
                        startActivity(AppIntent.getInnerWebActivity(mContext)
                                .putExtra("KEY_URL", mFocusAdData.get(adPosition).getLink()));
                        break;
                }
            }
        });

        View header = LayoutInflater.from(mContext).inflate(R.layout.view_store_info, null);
        //商家提示信息
        couponsHolder = new StoreCouponsViewHolder(header, xlistview);
        couponsHolder.setOnStoreCouponsListener(new StoreCouponsViewHolder.OnStoreCouponsListener() {
            @Override
            public void toReceive(final int position) {
                // Claims the coupon only when AppConfig.u is non-null and not empty. Otherwise it
                // starts the activity from AppIntent.getLoginActivity.
                if (AppConfig.u != null && !AppConfig.u.equals("")) {
                    // position indexes mCouponsData, the list last given to the holder.
                    loadGetReceive(position, mCouponsData.get(position).getCouponsId() + "");
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
            }
        });

        //标签列表栏
        labelView = createLabelCon();

        // Only labelView is added as a header here. It stays attached, and loadLabelProductList
        // swaps its children.
        xlistview.addHeaderView(labelView);
    }

    private LinearLayout createLabelCon() {
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        return ll;
    }

    /**
     * Spacer whose height is ScreenUtil.getPixel(mContext, 8); it is added after the last label
     * block.
     */
    private View createLineView() {
        View view = new View(mContext);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getPixel(mContext, 8)));
        return view;
    }

    /**
     * Builds one label block: an optional banner image and a product list for lData[index]. size
     * is the number of blocks, so the last block can be recognised. index is final because the
     * click handlers below read it later.
     */
    private View initLabelItemList(final int index, int size) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_label_product, null);
        LinearLayout defaultView = (LinearLayout) view.findViewById(R.id.defaultView);

        ImageView labelImg = (ImageView) view.findViewById(R.id.labelImg);
        // When the label has an image, NiceUtil sizes the view and the image is loaded.
        // defaultView is then shown only on the last block; with 3 blocks, only index 2. Other
        // blocks with an image keep defaultView's layout visibility, and blocks without an image
        // hide it.
        if (!TextUtil.isEmpty(lData.get(index).getImg())) {
            NiceUtil.setImageViewAutoHeight(this, labelImg, 6);
            ImageLoader.getInstance().displayImage(lData.get(index).getImg(), labelImg);
            if (index == size - 1) {
                defaultView.setVisibility(View.VISIBLE);
            }
        } else {
            defaultView.setVisibility(View.GONE);
        }

        AutoListView labelList = (AutoListView) view.findViewById(R.id.labelList);

        // The block follows the store's column mode, like the main list: single mode uses
        // StoreAdapter2 with row clicks, and other modes use a two-column StoreHomeAdapter with
        // grid clicks.
        if ("1".equals(isSingle)) {
            LogUtil.i("目前没看到用途");
            labelList.setAdapter(new StoreAdapter2(mContext, lData.get(index).getProductArr()));
            labelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    startActivity(AppIntent.getShopDetails2_Activity(mContext)
                            .putExtra("SHOP_PID", lData.get(index).getProductArr().get(position).getPid() + ""));
                }
            });
        } else {
            LogUtil.i("紧跟着横幅的List");
            StoreHomeAdapter adapter = new StoreHomeAdapter(mContext, lData.get(index).getProductArr());
            adapter.setNumColumns(2);
            adapter.setOnGridClickListener(new StoreHomeAdapter.GridItemClickListener() {
                @Override
                public void onGridItemClicked(View v, int position, long id) {
                    startActivity(AppIntent.getShopDetails2_Activity(mContext)
                            .putExtra("SHOP_PID", lData.get(index).getProductArr().get(position).getPid() + ""));
                }
            });
            labelList.setAdapter(adapter);
        }
        return view;
    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
    }

    /**
     * APP-商家首页-商家参数页面
     */
    private void loadStoreConfig() {
        // The store config sets the header look, the title and the column mode, and triggers the
        // product and label requests.
        AsyncHttpClientUtil.getInstance(mContext).loadStoreConfig(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("---------商家配置参数s：" + content);
                    mStore = JsonUtil.parseJsonToBean(content, StoreConfigBean.class);
                    // Only code 200 updates the page. Parse errors are swallowed by the catch
                    // below, and a colour string Color.parseColor rejects is skipped.
                    if (mStore.getCode() == 200) {

                        /** 头部信息 */
                        String bg = mStore.getData().getHeadBg();
                        String colour = mStore.getData().getBgColour();
                        // A header image comes first; the background colour is used only when no
                        // image is given.
                        if (!TextUtils.isEmpty(bg)) {
                            GlideImageLoaderUtil.LoaderImg(mContext, mStore.getData().getHeadBg()).into(ivBg);
                        } else if (!TextUtils.isEmpty(colour)) {
                            try {
                                ivBg.setBackgroundColor(Color.parseColor(mStore.getData().getBgColour()));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }

                        // Gives the line image and the colour to the coupon header.
                        couponsHolder.updateData(mStore.getData().getLineImg1(),mStore.getData().getBgColour());

                        initNav(mStore.getData().getTitle());//顶部标题

                        isSingle = mStore.getData().getIsSingle(); //1为单列，0为多列
                        // Single mode keeps the row click listener from initViews and puts 8dp
                        // gaps between rows. Two-column mode removes that listener, uses no
                        // divider, and leaves clicks to StoreHomeAdapter's grid callback.
                        if ("1".equals(isSingle)) {
                            xlistview.setDividerHeight(ScreenUtil.getPixel(mContext, 8));
                            xlistview.setAdapter(mAdapter2);
                        } else {
                            xlistview.setOnItemClickListener(null);
                            xlistview.setDividerHeight(ScreenUtil.getPixel(mContext, 0));
                            xlistview.setAdapter(mAdapter);
                        }
                        //商家商品列表
                        loadStoreShopList(pgnm);

                        //更新标签
                        loadLabelProductList();
                    } else {
                        // A non-200 config ends the refresh here, because no product request will
                        // follow to end it.
                        onComplete(xlistview, state);
                        xlistview.setEnabled(true); //允许刷新
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorType, String error_msg) {
                super.onFail(errorType, error_msg);
                // A failed config hides the whole list, headers included.
                xlistview.setVisibility(View.GONE);
                onComplete(xlistview, state);
                xlistview.setEnabled(true); //允许刷新
            }
        });
    }

    /**
     * 顶部分类
     **/
    private void loadTab() {
        AsyncHttpClientUtil.getInstance(mContext).loadStoreTab(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("---------商家顶部s：" + content);

                    StoreTabBean stb = JsonUtil.parseJsonToBean(content, StoreTabBean.class);
                    // The response list replaces tabData. prePos marks the tab chosen before, or
                    // the first tab when none was chosen. The tab row is shown only when at least
                    // one tab exists.
                    if (stb.getCode() == 200) {
                        tabData = stb.getData().getItems();
                        //设置默认选中项
                        if (tabData.size() > 0) {
                            if (prePos != -1) {
                                tabData.get(prePos).setSelected(true);
                            } else {
                                tabData.get(0).setSelected(true);
                            }
                            llTabTop.setVisibility(View.VISIBLE);
                        }
                        tAdapter.updata(tabData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorType, String error_msg) {
                super.onFail(errorType, error_msg);
                // A failed tab, ad or coupon request hides the list; a later ad or coupon success
                // shows it again.
                xlistview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * APP-商家首页-商家焦点广告位-列表
     */
    private void loadListFocusAd() {
        AsyncHttpClientUtil.getInstance(mContext).loadStoreAds(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("---------轮播数据s：" + content);
                    // The list is shown before parsing, so even a non-200 ad response makes it
                    // visible again.
                    xlistview.setVisibility(View.VISIBLE);
                    JSONObject jsonObj = new JSONObject(content);
                    int code = jsonObj.getInt("code");
                    if (code == 200) {
                        // data is read as text and parsed again. items is then decoded with a Gson
                        // TypeToken, because the target is a generic list.
                        JSONObject obj = new JSONObject(jsonObj.getString("data"));
                        Type listType = new TypeToken<List<FocusAdBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // mFocusAdData is reassigned right before the holder gets it, so onAd
                        // always indexes the list the banner shows.
                        mFocusAdData = gson.fromJson(obj.getString("items"), listType);
                        ADholder.updateData(mFocusAdData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorType, String error_msg) {
                super.onFail(errorType, error_msg);
                xlistview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * APP-商家专营-优惠券列表
     */
    private void loadCoupons() {
        AsyncHttpClientUtil.getInstance(mContext).loadStoreCouponsList(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("---------优惠券数据s：" + content);
                    xlistview.setVisibility(View.VISIBLE);
                    CouponsBean cb = JsonUtil.parseJsonToBean(content, CouponsBean.class);
                    if (cb.getCode() == 200) {
                        // Replaces the coupon list that toReceive and loadGetReceive index into.
                        mCouponsData = cb.getData().getItems();
                        couponsHolder.updateData(mCouponsData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorType, String error_msg) {
                super.onFail(errorType, error_msg);
                xlistview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 商家首页商品列表
     */
    private void loadStoreShopList(final int p) {
        // Asks for page p with the current sid and lid. The handling below uses state as it is
        // when the response arrives, not as it was when the request was sent.
        AsyncHttpClientUtil.getInstance(mContext).loadStoreShopList(sid, lid, p, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("--------商家商品列表No.1：t：" + content);
                try {
                    StoreShopBean cb = JsonUtil.parseJsonToBean(content, StoreShopBean.class);
                    // code is parsed from text. A non-numeric value throws and is caught below,
                    // and the finally block still ends the refresh.
                    if (Integer.parseInt(cb.getCode()) == 200) {
                        List<StoreShopBean.DataBean.ItemsBean> items = cb.getData().getItems();

                        //根据不同状态加载数据
                        if (state == 2) {
                            // Load-more appends and moves pgnm to the page just received. Refresh,
                            // tab change and the first load clear mData first, so the page
                            // replaces the rows.
                            pgnm++;
                        } else {
                            mData.clear();
                        }
                        mData.addAll(items);

                        if ("1".equals(isSingle)) {
                            // In single mode the update is posted to a Handler on the current
                            // thread's Looper, so it runs after this callback returns. The item
                            // count is one per product.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter2.notifyDataSetChanged();
                                    xlistview.setxListViewItemNum(mData.size());
                                }
                            });

                        } else {
                            // Two-column rows are counted by rounding up: 5 products give ceil(5 /
                            // 2) = 3 list rows for setxListViewItemNum.
                            mAdapter.notifyDataSetChanged();
                            //设置要显示的真实条数（两列显示，行数向上取整）
                            xlistview.setxListViewItemNum((int) Math.ceil(mData.size() * 1.0F / 2.0F));
                        }

                        //数据已经全部加载完成，不再显示加载更多
                        if (cb.getData().getTotal() != 0) {
                            // A total of 0 leaves load-more as it is. Otherwise, with total 25 and
                            // 20 loaded, load-more is turned on; with 25 of 25 it is turned off
                            // and BottomVisible(true) is called.
                            int total = cb.getData().getTotal();
                            if (mData.size() < total) {
                                xlistview.setPullLoadEnable(true);
                                xlistview.BottomVisible22(false);
                            } else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        }
                    } else {
                        // On a non-200 response, the footer call depends on whether any rows are
                        // already shown.
                        if (mData.size() > 0){
                            xlistview.BottomVisible(true);
                        } else {
                            xlistview.BottomVisible(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success, on non-200 and on parse errors alike, and enables the list
                    // that onRefresh disabled.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true); //允许刷新
                }
            }

            @Override
            public void onFail(int errorType, String error_msg) {
                super.onFail(errorType, error_msg);
                onComplete(xlistview, state);
                xlistview.setEnabled(true); //允许刷新
            }
        });
    }

    /**
     * 标签商品列表
     */
    private void loadLabelProductList() {
        // Fetches the label blocks for sid and lid and rebuilds the children of labelView from
        // them.
        AsyncHttpClientUtil.getInstance(mContext).LabelProductList(sid, lid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("--------标签商品列表t：" + content);
                try {
                    JSONObject jsonObj = new JSONObject(content);
                    int code = jsonObj.getInt("code");
                    if (code == 200) {
                        JSONObject obj = jsonObj.getJSONObject("data");
                        Type listType = new TypeToken<List<LabelProductListBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<LabelProductListBean> temp = gson.fromJson(obj.getString("items"), listType);
                        // lData is refilled in place, because the handlers made by
                        // initLabelItemList read it by index.
                        lData.clear();
                        lData.addAll(temp);

                        // Old blocks are removed, then one view per label is added plus a spacer;
                        // 3 labels give 4 children.
                        labelView.removeAllViews();
                        for (int i = 0; i < lData.size(); i++) {
                            labelView.addView(initLabelItemList(i, lData.size()));
                        }
                        labelView.addView(createLineView());//分割线
                    } else {
                        // A non-200 response empties the label area; a failed request leaves it as
                        // it is.
                        labelView.removeAllViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorType, String error_msg) {
                super.onFail(errorType, error_msg);
            }
        });
    }

    /**
     * 领取优惠券
     */
    private void loadGetReceive(final int position, String cpid) {
        // Claims coupon cpid; position is the same coupon's index in mCouponsData.
        AsyncHttpClientUtil.getInstance(mContext).loadGetReceive(cpid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("---------领取优惠券s：" + content);
                    JSONObject jsonObj = new JSONObject(content);
                    int code = jsonObj.getInt("code");
                    if (code == 200) {
                        // Marks only that entry as received ("1") and redraws the coupon header.
                        // The server's msg is shown as a toast whether or not the claim succeeded.
                        mCouponsData.get(position).setIsReceive("1");
                        couponsHolder.updateData(mCouponsData);
                        ToastUtil.showToast(jsonObj.getString("msg"));
                    } else {
                        ToastUtil.showToast(jsonObj.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hands the click to the inherited NavHome.
     */
    @OnClick(R.id.ll_navhomne)
    public void onViewClicked() {
        NavHome();
    }

}
