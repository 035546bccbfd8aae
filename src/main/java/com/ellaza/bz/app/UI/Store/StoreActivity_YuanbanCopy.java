/*
 * Shows one store's page: a pull-to-refresh list whose headers hold an ad banner, a coupons strip
 * and label product blocks, above the store's products, with a horizontal tab row that filters by
 * label. onCreate reads the store id from the intent, initViews builds adapters and headers, and
 * initDatas fires four independent requests for config, tabs, ads and coupons. The config reply
 * chooses a single-column or two-column layout through isSingle, and only then requests the
 * product list and label blocks, so those render with the chosen adapter. The fields pgnm and
 * state are shared by the refresh, load-more and tab callbacks to decide whether a reply replaces
 * or extends mData.
 */
package com.ellaza.bz.app.UI.Store;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreActivity_YuanbanCopy extends BaseActivity {

    /**
     * Intent extra key whose string value becomes sid, the store id sent with every request on
     * this screen.
     */
    public final static String STORE_SID = "STORE_SID";
    public final static String STORE_NAME = "STORE_NAME";

    String title = "";
    String sid = "";
    /**
     * Label id of the selected tab, sent with the product-list and label-block requests; an empty
     * value is the only case in which a tab click reloads the label blocks.
     */
    String lid = ""; //标签id

    /**
     * Last product page merged into mData. It resets to 0 on refresh or tab change and rises by
     * one only when a load-more reply succeeds, so a failed load-more asks for the same page
     * again.
     */
    private int pgnm = 0;

    /**
     * Kind of load in flight: 0 for the first load or a tab change, 1 for pull-to-refresh, 2 for
     * load-more. Only 2 makes the product reply append instead of replace; the value is also
     * passed to onComplete.
     */
    private int state = 0;

    private StoreConfigBean mStore;
    private StoreHomeAdapter mAdapter;
    private StoreAdapter2 mAdapter2;
    /**
     * Both product adapters are built over this same list object, so it is cleared and refilled in
     * place and never reassigned.
     */
    private List<StoreShopBean.DataBean.ItemsBean> mData;
    private List<CouponsBean.DataBean.ItemsBean> mCouponsData;
    private List<FocusAdBean> mFocusAdData;
    /**
     * Replaced wholesale by loadTab, so the tab click listener always reads the latest list
     * through this field.
     */
    private List<StoreTabBean.DataBean.ItemsBean> tabData;
    private ShopDetalisBean mShop;

    private List<LabelProductListBean> lData;

    private StoreTabAdapter tAdapter;

    private StoreFocusadViewHolder ADholder;
    private StoreCouponsViewHolder couponsHolder;
    /**
     * Copied from the store config: "1" selects the single-column StoreAdapter2, and any other
     * value, including null before the config arrives, selects the two-column StoreHomeAdapter.
     */
    private String isSingle;
    private DisplayImageOptions options;

    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.layout_gridhead)
    LinearLayout layoutGridhead;
    @Bind(R.id.hListview)
    HorizontalListView hListview;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.ll_tab_top)
    LinearLayout llTabTop;
    @Bind(R.id.ll_navhomne)
    LinearLayout ll_navhomne;

    private LinearLayout labelView;
    /**
     * Index of the last tab the user picked, -1 until then, so a tab reload keeps the same
     * selection.
     */
    private int prePos = -1;  //上一点击

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        // Binding must follow setContentView because it looks the annotated views up in the
        // inflated layout, and it must precede initViews, which uses them.
        ButterKnife.bind(this);
        sid = getIntent().getStringExtra(STORE_SID);
        initNav(" ");
        initStatusBar();

        initViews();
        initDatas();

    }

    @Override
    protected void initViews() {
        options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.image_loading2)
            .showImageOnLoading(R.mipmap.image_loading2)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).showImageOnFail(R.mipmap.image_loading2)
            .cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(100, false, false, false)).build();

        xlistview.setCacheColorHint(0);
        xlistview.setAlwaysDrawnWithCacheEnabled(true);
        // The data lists are created before the adapters below, so each adapter holds the same
        // list instance that the callbacks later fill.
        tabData = new ArrayList();
        mShop = new ShopDetalisBean();

        mStore = new StoreConfigBean();
        mFocusAdData = new ArrayList();
        mData = new ArrayList();
        lData = new ArrayList();

        tAdapter = new StoreTabAdapter(mContext, tabData);
        hListview.setAdapter(tAdapter);
        hListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clears every selection flag, then marks the tapped tab, so exactly one tab is
                // highlighted.
                for (int j = 0; j < tabData.size(); j++) {
                    tabData.get(j).setSelected(false);
                }
                tabData.get(i).setSelected(true);
                prePos = i;

                tAdapter.updata(tabData);

                lid = tabData.get(i).getLid();
                // A tab change starts again from page 0 with state 0, so the reply replaces mData
                // rather than appending to it.
                pgnm = 0;
                state = 0;
                // An empty label id reloads the label header blocks; a specific label empties that
                // header so the list shows just that label's products.
                if (TextUtil.isEmpty(lid)) {
                    loadLabelProductList();
                } else {
                    labelView.removeAllViews();
                }

                loadStoreShopList(pgnm);
            }
        });

        xlistview.setPullRefreshEnable(true);
        // Load-more stays off until a product reply reports a total larger than the number of
        // items loaded.
        xlistview.setPullLoadEnable(false);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row id, not the position, indexes mData; a negative id is ignored, which
                // keeps header taps from indexing the product list.
                int index = (int) l;
                if (index < 0) {
                    return;
                }
                startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra(
                    "SHOP_PID",
                    "" + mData.get(index).getPid()));
            }
        });

        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 0 and reruns all four header requests, and the config
                // reply then reloads the products. The list stays disabled until a callback
                // re-enables it.
                state = 1;
                pgnm = 0;
                initDatas();
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                // Requests the next page without changing pgnm; the counter advances only when the
                // reply succeeds, e.g. pgnm 2 asks for page 3 and becomes 3 on success.
                state = 2;
                loadStoreShopList(pgnm + 1);
            }
        });

        // 初始化列表头部
        initAddHeadView();

        // Both adapters are built once over mData; loadStoreConfig later attaches the one matching
        // isSingle.
        if (mAdapter == null) {
            mAdapter = new StoreHomeAdapter(mContext, mData);
            // Two products per row. In this mode taps arrive through the grid callback, because
            // the list's own item listener is removed once the config selects this adapter.
            mAdapter.setNumColumns(2);
            mAdapter.setOnGridClickListener(new StoreHomeAdapter.GridItemClickListener() {
                @Override
                public void onGridItemClicked(View view, int position, long l) {
                    startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra(
                        "SHOP_PID",
                        "" + mData.get(position).getPid()));
                }
            });
        }

        if (mAdapter2 == null) {
            mAdapter2 = new StoreAdapter2(mContext, mData);

            mAdapter2.setOnShopListListener(new StoreAdapter2.OnShopListListener() {
                @Override
                public void toBuy(int pos) {
                    startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra(
                        "SHOP_PID",
                        "" + mData.get(pos).getPid()));
                }
            });
        }

        firstLoad();
    }

    @Override
    protected void initDatas() {
        // The four requests run independently and may return in any order; only the config reply
        // chains further loads.
        loadStoreConfig();
        loadTab();
        loadListFocusAd();
        loadCoupons();
    }

    private void initAddHeadView() {

        // 轮播广告
        ADholder = new StoreFocusadViewHolder(new ImgRollView(mContext), xlistview);
        ADholder.setOnADListener(new StoreFocusadViewHolder.OnADListener() {
            @Override
            public void onAd(int mPosition) {
                // The banner position can exceed the ad count, so it wraps with a modulo: position
                // 7 with 3 ads selects ad 1. The type is parsed as an integer: 1 opens that
                // product's details, 2 opens its link in the inner web page, and any other number
                // does nothing.
                int post = mPosition % mFocusAdData.size();
                switch (Integer.parseInt(mFocusAdData.get(post).getType())) {
                    case 1:
                        startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra(
                            "SHOP_PID",
                            "" + mFocusAdData.get(post).getPid()));
                        break;
                    case 2:
                        startActivity(AppIntent.getInnerWebActivity(mContext).putExtra(
                            "KEY_URL", mFocusAdData.get(post).getLink()));
                        break;
                    default:
                        break;
                }
            }
        });

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_store_info, null);
        // The coupons header is inflated from a layout and handed to its holder; taps on a coupon
        // report that coupon's index in mCouponsData.
        couponsHolder = new StoreCouponsViewHolder(view, xlistview);
        couponsHolder.setOnStoreCouponsListener(
            new StoreCouponsViewHolder.OnStoreCouponsListener() {
                @Override
                public void toReceive(int position) {
                    // Claiming requires a non-empty AppConfig.u; without it the user is sent to
                    // login and no request is made.
                    if (AppConfig.u != null && !AppConfig.u.equals("")) {
                        loadGetReceive(position, "" + mCouponsData.get(position).getCouponsId());
                    }
                    else {
                        startActivity(AppIntent.getLoginActivity(mContext));
                    }
                }
            });

        // Starts empty; loadLabelProductList fills it with one block per label.
        labelView = createLabelCon(); //标签
        xlistview.addHeaderView(labelView);
    }

    private LinearLayout createLabelCon() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private View createLineView() {
        // Blank full-width spacer whose height comes from ScreenUtil.getPixel(mContext, 8); it is
        // placed after the last label block.
        View view = new View(mContext);
        AbsListView.LayoutParams params =
            new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                ScreenUtil.getPixel(mContext, 8));
        view.setLayoutParams(params);
        return view;
    }

    private View initLabelItemList(int position) {
        // Builds one label block: the label's image, skipped when the URL is empty, above a list
        // of that label's products whose layout follows isSingle just as the main list does. The
        // click handlers capture position to find the product in that label's array.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_label_product, null);
        ImageView labelImg = (ImageView) mView.findViewById(R.id.labelImg);
        if (!TextUtil.isEmpty(lData.get(position).getImg())) {
            ImageLoader.getInstance().displayImage(lData.get(position).getImg(), labelImg);
        }
        AutoListView labelList = (AutoListView) mView.findViewById(R.id.labelList);
        if ("1".equals(isSingle)) {
            LogUtil.i("目前没看到用途");
            StoreAdapter2 adapter2 = new StoreAdapter2(mContext, lData.get(position).getProductArr());
            labelList.setAdapter(adapter2);
            labelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int posi, long id) {
                    startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra(
                        "SHOP_PID",
                        "" + lData.get(position).getProductArr().get(posi).getPid()));
                }
            });
        } else {
            LogUtil.i("紧跟着横幅的List");
            StoreHomeAdapter adapter =
                new StoreHomeAdapter(mContext, lData.get(position).getProductArr());
            adapter.setNumColumns(2);
            labelList.setAdapter(adapter);
            // Here position2 indexes the product within this label, while the captured position
            // selects the label itself.
            adapter.setOnGridClickListener(new StoreHomeAdapter.GridItemClickListener() {
                @Override
                public void onGridItemClicked(View view, int position2, long l) {
                    startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra(
                        "SHOP_PID",
                        "" + lData.get(position).getProductArr().get(position2).getPid()));
                }
            });
        }
        return mView;
    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
    }

    private void loadStoreConfig() {
        AsyncHttpClientUtil.getInstance(mContext).loadStoreConfig(sid,
            new DefaultAsyncCallback(mContext, mLoadingDlg) {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        LogUtil.i("---------商家配置参数s：" + s);
                        mStore = JsonUtil.parseJsonToBean(s, StoreConfigBean.class);
                        // On code 200 the header background uses the image when one is given,
                        // otherwise the colour; a colour string that Color.parseColor rejects
                        // throws and lands in the catch, which ends the refresh.
                        if (mStore.getCode() == 200) {
                            String bgImage = mStore.getData().getHeadBg();
                            String bgColour = mStore.getData().getBgColour();
                            if (!TextUtils.isEmpty(bgImage)) {
                                GlideImageLoaderUtil.LoaderImg(mContext,
                                    mStore.getData().getHeadBg()).into(ivBg);
                            } else if (!TextUtils.isEmpty(bgColour)) {
                                ivBg.setBackgroundColor(
                                    Color.parseColor(mStore.getData().getBgColour()));
                            }
                            // 优惠券界面修改参数
                            couponsHolder.updateData(mStore.getData().getLineImg1(),
                                mStore.getData().getBgColour());
                            initNav(mStore.getData().getTitle());
                            isSingle = mStore.getData().getIsSingle();
                            // The adapter is chosen only here, once isSingle is known. Single mode
                            // keeps the row-id item listener and spaces the rows apart, while grid
                            // mode drops that listener and uses no divider because grid taps come
                            // through the adapter.
                            if ("1".equals(isSingle)) {
                                xlistview.setDividerHeight(ScreenUtil.getPixel(mContext, 8));
                                xlistview.setAdapter(mAdapter2);
                            } else {
                                xlistview.setOnItemClickListener(null);
                                xlistview.setDividerHeight(ScreenUtil.getPixel(mContext, 0));
                                xlistview.setAdapter(mAdapter);
                            }
                            // Products and label blocks are requested only now, so they render
                            // with the adapter just chosen; pgnm is 0 here on both the first load
                            // and a refresh.
                            loadStoreShopList(pgnm);
                            loadLabelProductList();
                        } else {
                            // A non-200 reply loads no products, so the refresh is finished here
                            // instead of in the product callback.
                            onComplete(xlistview, state);
                            xlistview.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete(xlistview, state);
                        xlistview.setEnabled(true);
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    super.onFail(errorCode, errorMsg);
                    // A failed config request hides the whole list and ends the pending refresh.
                    xlistview.setVisibility(View.GONE);
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }
            });
    }

    private void loadTab() {
        AsyncHttpClientUtil.getInstance(mContext).loadStoreTab(sid,
            new DefaultAsyncCallback(mContext, mLoadingDlg) {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        LogUtil.i("---------商家顶部s：" + s);
                        StoreTabBean bean = JsonUtil.parseJsonToBean(s, StoreTabBean.class);
                        if (bean.getCode() == 200) {
                            // The parsed list replaces tabData. The previous selection index is
                            // reapplied, or the first tab is selected when there is none, and the
                            // tab row is shown only when at least one tab exists.
                            tabData = bean.getData().getItems();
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
                public void onFail(int errorCode, String errorMsg) {
                    super.onFail(errorCode, errorMsg);
                    xlistview.setVisibility(View.GONE);
                }
            });
    }

    private void loadListFocusAd() {
        AsyncHttpClientUtil.getInstance(mContext).loadStoreAds(sid,
            new DefaultAsyncCallback(mContext, mLoadingDlg) {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        LogUtil.i("---------轮播数据s：" + s);
                        xlistview.setVisibility(View.VISIBLE);
                        JSONObject object = new JSONObject(s);
                        int cod = object.getInt("code");
                        if (cod == 200) {
                            // The ads are parsed by hand: the data object is read from its string
                            // form, its items array is extracted, and Gson maps it through a
                            // TypeToken, which carries the generic List type.
                            Type type = new TypeToken<List<FocusAdBean>>() {
                            }.getType();
                            JSONObject object1 = new JSONObject(object.getString("data"));
                            String json = object1.getString("items");
                            Gson g = new Gson();
                            mFocusAdData = g.fromJson(json, type);
                            ADholder.updateData(mFocusAdData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    super.onFail(errorCode, errorMsg);
                    xlistview.setVisibility(View.GONE);
                }
            });
    }

    private void loadCoupons() {
        AsyncHttpClientUtil.getInstance(mContext).loadStoreCouponsList(sid,
            new DefaultAsyncCallback(mContext, mLoadingDlg) {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        LogUtil.i("---------优惠券数据s：" + s);
                        xlistview.setVisibility(View.VISIBLE);
                        CouponsBean bean = JsonUtil.parseJsonToBean(s, CouponsBean.class);
                        if (bean.getCode() == 200) {
                            // Kept so that a coupon claim can update its entry by index and redraw
                            // the strip.
                            mCouponsData = bean.getData().getItems();
                            couponsHolder.updateData(mCouponsData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    super.onFail(errorCode, errorMsg);
                    xlistview.setVisibility(View.GONE);
                }
            });
    }

    private void loadStoreShopList(int page) {
        AsyncHttpClientUtil instance = AsyncHttpClientUtil.getInstance(mContext);
        // The store id, label filter and page go with every request; the reply is merged according
        // to state.
        instance.loadStoreShopList(sid, lid, page,
            new DefaultAsyncCallback(mContext, mLoadingDlg) {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    LogUtil.i("--------商家商品列表No.2t：" + s);
                    try {
                        StoreShopBean bean = JsonUtil.parseJsonToBean(s, StoreShopBean.class);
                        if (Integer.parseInt(bean.getCode()) == 200) {
                            List<StoreShopBean.DataBean.ItemsBean> list = bean.getData().getItems();
                            // Load-more appends and advances pgnm; any other state replaces the
                            // list.
                            if (state != 2) {
                                mData.clear();
                            } else {
                                pgnm++;
                            }
                            mData.addAll(list);
                            if ("1".equals(isSingle)) {
                                mAdapter2.notifyDataSetChanged();
                                xlistview.setxListViewItemNum(mData.size());
                            } else {
                                mAdapter.notifyDataSetChanged();
                                // Grid mode tells the list its row count: 5 products in two
                                // columns give ceil(5 / 2) = 3 rows.
                                xlistview.setxListViewItemNum(
                                    (int) Math.ceil(mData.size() * 1.0f / 2));
                            }
                            // A total of 0 leaves load-more as it was. Otherwise load-more is
                            // enabled while fewer than total items are loaded, e.g. 20 of 45, and
                            // switched off with the bottom view shown at 45 of 45.
                            if (bean.getData().getTotal() != 0) {
                                int total = bean.getData().getTotal();
                                if (mData.size() < total) {
                                    xlistview.setPullLoadEnable(true);
                                    xlistview.BottomVisible22(false);
                                } else {
                                    xlistview.BottomVisible(true);
                                    xlistview.setPullLoadEnable(false);
                                }
                            }
                        } else {
                            // On a non-200 reply the bottom view is shown only if some products
                            // are already listed.
                            if (mData.size() > 0) {
                                xlistview.BottomVisible(true);
                            } else {
                                xlistview.BottomVisible(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whatever happened while parsing, so the refresh or load-more
                        // indicator always ends and the list is re-enabled.
                        onComplete(xlistview, state);
                        xlistview.setEnabled(true);
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    super.onFail(errorCode, errorMsg);
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }
            });
    }

    private void loadLabelProductList() {
        AsyncHttpClientUtil instance2 = AsyncHttpClientUtil.getInstance(mContext);
        instance2.LabelProductList(sid, lid,
            new DefaultAsyncCallback(mContext, mLoadingDlg) {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    LogUtil.i("--------标签商品列表t：" + s);
                    try {
                        JSONObject object = new JSONObject(s);
                        // The label blocks are rebuilt from scratch: old views are removed, one
                        // block is added per label in reply order, then the spacer. A non-200
                        // reply just empties the header.
                        if (object.getInt("code") == 200) {
                            JSONObject object2 = object.getJSONObject("data");
                            String json = object2.getString("items");
                            Type type = new TypeToken<List<LabelProductListBean>>() {}.getType();
                            Gson g = new Gson();
                            List<LabelProductListBean> list = g.fromJson(json, type);
                            lData.clear();
                            lData.addAll(list);
                            labelView.removeAllViews();
                            for (int i = 0; i < lData.size(); i++) {
                                labelView.addView(initLabelItemList(i));
                            }
                            labelView.addView(createLineView());
                        } else {
                            labelView.removeAllViews();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    super.onFail(errorCode, errorMsg);
                }
            });
    }

    private void loadGetReceive(int position, String pid) {
        // The coupon id goes to the request, and position is captured so that a successful claim
        // marks that entry as received and redraws the strip. The server message is toasted both
        // on success and on refusal.
        AsyncHttpClientUtil.getInstance(mContext).loadGetReceive(pid,
            new DefaultAsyncCallback(mContext, mLoadingDlg) {

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        LogUtil.i("---------领取优惠券s：" + s);
                        JSONObject object = new JSONObject(s);
                        int cod = object.getInt("code");
                        if (cod == 200) {
                            // 更新数据
                            mCouponsData.get(position).setIsReceive("1");
                            couponsHolder.updateData(mCouponsData);
                            ToastUtil.showToast(object.getString("msg"));
                        } else {
                            ToastUtil.showToast(object.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
    }

    @OnClick(R.id.ll_navhomne)
    public void onViewClicked() {
        NavHome();
    }
}
