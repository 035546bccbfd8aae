/*
 * Shows a store page built from server data keyed by sid: a coupon strip, a banner carousel, a
 * configurable background and activity image, a paged product list and optional label sections.
 * onActivityCreated reads sid and tid from the arguments, wires the scroll and capsule listeners,
 * then starts three independent requests for coupons, banner ads and config. Only the config
 * response builds the product adapter, choosing a single-column or two-column layout from
 * isSingle, and then asks for the label sections and product page 0. Paging shares the adapter,
 * pgnm and reFreshing fields: scrolling to the bottom requests page pgnm, and reFreshing drops
 * requests while one is pending.
 */
package com.ellaza.bz.app.UI.Store.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.BaseRvAdapter;
import com.ellaza.bz.app.UI.Launcher.Fragment.CustomViewsInfo;
import com.ellaza.bz.app.UI.Launcher.Fragment.DividerItemDecoration;
import com.ellaza.bz.app.UI.Shop.ShopGiftActivity;
import com.ellaza.bz.app.UI.Store.Adapter.CouponsAdapter;
import com.ellaza.bz.app.UI.Store.Bean.CouponsBean;
import com.ellaza.bz.app.UI.Store.Bean.LabelProductListBean;
import com.ellaza.bz.app.UI.Store.Bean.StoreConfigBean;
import com.ellaza.bz.app.UI.Store.Bean.StoreShopBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.GlideRoundTransform;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.GlideTransformation.GlideSimpleTargetDownloadImage;
import com.ellaza.bz.app.Widget.horizontalListView.HorizontalListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;
import com.xiao.nicevideoplayer.NiceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreFragment extends BaseFragment {

    /**
     * Replaced by each successful banner response. The banner click handler indexes this list by
     * banner position, which works because the banner data is built from it in the same order.
     */
    List<FocusAdBean> mFocusAdData = new ArrayList<>();
    /**
     * Coupon adapter, rebuilt on every coupon response. loadGetReceive pushes the updated list
     * into whichever instance is current when a claim succeeds.
     */
    private CouponsAdapter mAdapter;
    /**
     * Last parsed config response. Its data drives the background, the capsule button, the
     * activity image and the product layout.
     */
    StoreConfigBean mStore;
    /**
     * First argument of newInstance, read back in onActivityCreated. Every request in this class
     * sends it, and the capsule click passes it to ShopGiftActivity.
     */
    String sid;
    /**
     * Second argument of newInstance. It is sent with product and label requests, and
     * loadLabelProductList does any work only when it equals "".
     */
    private String tid;

    @Bind(R.id.banner)
    XBanner banner_right;
    @Bind(R.id.gv_1)
    HorizontalListView gridView;
    @Bind(R.id.iv_shop_capsule_banner)
    ImageView iv_shop_capsule_banner;
    @Bind(R.id.ll_yhj)
    LinearLayout ll_yhj;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.rv_shop)
    RecyclerView rv_shop;
    @Bind(R.id.iv_shop)
    ImageView iv_shop;
    @Bind(R.id.defaultView)
    LinearLayout ll_shop;
    @Bind(R.id.tv_record1)
    TextView tv_record1;
    @Bind(R.id.tv_record2)
    TextView tv_record2;
    /**
     * The field has the same name as its type. In expression position, such as
     * NestedScrollView.setOnScrollChangeListener in initViews, Java resolves the name to this
     * field. In type positions, such as new NestedScrollView.OnScrollChangeListener, it still
     * names the class.
     */
    @Bind(R.id.scroolview)
    NestedScrollView NestedScrollView;
    @Bind(R.id.rv_biaoqiao)
    RecyclerView rvBiaoqiao;
    @Bind(R.id.ll_biaoqiao)
    LinearLayout ll_biaoqiao;
    private LinearLayout labelView;

    /**
     * Main product adapter for rv_shop, created only by the config response, with a layout chosen
     * by isSingle. While it is null, scroll-triggered page loads are skipped. loadStoreShopList
     * dereferences it, so it must be set before page 0 is requested.
     */
    private BaseRvAdapter adapter;
    /**
     * Next page to request when the user scrolls to the bottom. A page-0 response resets it to 0,
     * and every successful page then adds 1. For example, after page 0 returns it is 1, so the
     * next scroll asks for page 1.
     */
    private int pgnm = 0;
    /**
     * True while a product-list request is in flight. loadStoreShopList ignores calls while it is
     * set. It is cleared in the finally block of onSuccess and at the start of onFail, so every
     * outcome releases it.
     */
    private boolean reFreshing = false;
    /**
     * "1" selects single-column layouts, and anything else, including null, selects two columns.
     * The label adapter reads it on every bind, and it is assigned before loadLabelProductList is
     * called.
     */
    private String isSingle;
    private List<StoreShopBean.DataBean.ItemsBean> shopList;

    /**
     * Bundle keys that newInstance writes and onActivityCreated reads. Both sides must use the
     * same constants.
     */
    public static final String ARG_PARAM = "ZK";
    public static final String ARG_PARAM2 = "ZK2";
    /**
     * Replaced by each successful coupon response with the list the adapter shows. Claim clicks
     * index it by adapter position, and a successful claim marks the entry received in place.
     */
    private List<CouponsBean.DataBean.ItemsBean> mCouponsData = new ArrayList<>();


    /**
     * Store the two values in the arguments bundle rather than in fields. Android keeps arguments
     * when it recreates a fragment, so onActivityCreated can always read them back.
     */
    public static StoreFragment newInstance(String sid, String tid) {
        StoreFragment fragment = new StoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, sid);
        args.putString(ARG_PARAM2, tid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigns mContext first because every request, Glide call and intent in this class uses it.
     * The layout is bound before returning, so initViews can reach the fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated with no parent, so the layout root's layout_ attributes are not resolved
        // against the container.
        View rootView = inflater.inflate(R.layout.fragment_store_zk, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The arguments must be read before initViews and initDatas, because the listeners and
     * requests use sid and tid. The fragment must come from newInstance, since getArguments() is
     * null otherwise.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i("状态：" + 3);
        sid = getArguments().getString(ARG_PARAM);
        tid = getArguments().getString(ARG_PARAM2);
        LogUtil.d("ZKKK" + tid);
        initViews();
        initDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("状态：" + 3 + " onResume");
    }


    /**
     * Installs the scroll-to-bottom paging trigger and the click on the capsule image. This does
     * not depend on any server data, so it runs before the requests start.
     */
    @Override
    protected void initViews() {
        //滑动到底部时加载下一页
        NestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.i("会员上拉：" + scrollY + ",,,," + (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) + ",,,,");
                // The bottom has been reached when scrollY is at least the content height minus
                // the viewport height. For example, with content of 3000 px and a viewport of 1200
                // px, the threshold is 1800, so scrollY 1800 triggers a load. Content shorter than
                // the viewport gives a negative threshold, so any scroll event triggers one.
                if (scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    onLoadMore();
                }
            }

            // Each call creates its own Handler on the calling thread and posts a load 500 ms
            // later. Nothing cancels earlier posts, so several can run. loadStoreShopList's
            // reFreshing check drops those that arrive while a request is pending.
            private void onLoadMore() {
                LogUtil.i("调用了上拉加载");
                Handler mHandler = new Handler();
                Runnable mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        //加载下一页商家商品列表
                        if (adapter != null) {
                            // Uses the field pgnm, the next page, not page 0.
                            loadStoreShopList(pgnm);
                        }
                    }
                };
                mHandler.postDelayed(mRunnable, 500);//延迟加载
            }

        });
        // The capsule image is shown or hidden by the config's isShowGift value. A click opens
        // ShopGiftActivity with sid as the "sid" extra.
        iv_shop_capsule_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ShopGiftActivity.class).putExtra("sid", sid));
            }
        });

    }

    /**
     * Starts three requests that do not depend on one another, so their responses can arrive in
     * any order. Only the config response leads on to the product and label lists.
     */
    @Override
    protected void initDatas() {
        loadCoupons();
        //商户APPs轮播图
        loadListFocusAd();
        //获取存储商家配置参数
        loadStoreConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 获取商家优惠券列表
     */
    private void loadCoupons() {
        // Fetches the coupon list for sid and fills the horizontal list gridView. The ll_yhj row
        // is shown or hidden from the result.
        AsyncHttpClientUtil.getInstance(mContext).loadStoreCouponsList(sid,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);

                        try {
                            LogUtil.i("---------优惠券数据s：" + content);
                            // If the parse fails or the data object is missing, the exception
                            // lands in the catch below, and ll_yhj and the list keep their
                            // previous state.
                            CouponsBean couponsBean = JsonUtil.parseJsonToBean(content, CouponsBean.class);
                            List<CouponsBean.DataBean.ItemsBean> items = couponsBean.getData().getItems();
                            // Only code 200 fills the list. Any other code hides the coupon row.
                            if (couponsBean.getCode() == 200) {
                                // Only a null item list hides the row. An empty list keeps it
                                // visible with an empty adapter.
                                if (items == null) {
                                    ll_yhj.setVisibility(View.GONE);
                                } else {
                                    ll_yhj.setVisibility(View.VISIBLE);
                                }
                                //存入全局变量
                                mCouponsData = couponsBean.getData().getItems();

                                mAdapter = new CouponsAdapter(mContext, items);
                                gridView.setAdapter(mAdapter);
                                // Claiming a coupon needs a login. A null or empty AppConfig.name
                                // sends the user to the login screen, and anything else claims the
                                // coupon at the clicked position.
                                mAdapter.setOnStoreListener(new CouponsAdapter.OnStoreListener() {
                                    @Override
                                    public void toReceive(int position) {
                                        //点击领取
                                        if (AppConfig.name == null || AppConfig.name.equals("")) {
                                            //如果没登录，跳转登录界面
                                            startActivity(AppIntent.getLoginActivity(mContext));
                                        } else {
                                            // Appending "" turns the coupon id into the String
                                            // that loadGetReceive sends.
                                            loadGetReceive(position, mCouponsData.get(position).getCouponsId() + "");

                                        }
                                    }
                                });
                            } else {
                                ll_yhj.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String content) {
                        super.onFail(errorNo, content);
                    }
                });
    }

    /**
     * 领取优惠券
     */
    private void loadGetReceive(final int position, String couponsId) {
        // Claims one coupon by id. position is the adapter position captured at click time, and on
        // success it marks that entry of mCouponsData as received. If a newer coupon response
        // replaces mCouponsData before the reply arrives, the index applies to the new list.
        AsyncHttpClientUtil.getInstance(mContext).loadGetReceive(couponsId,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);

                        try {
                            LogUtil.i("---------领取优惠卷s：" + content);
                            JSONObject jsonObject = new JSONObject(content);
                            // A missing "code" or "msg" key throws JSONException, which the catch
                            // below logs. In that case no toast appears.
                            if (jsonObject.getInt("code") == 200) {
                                //更新是否领取信息
                                mCouponsData.get(position).setIsReceive("1");
                                // Marks the entry with "1" in place, then hands the whole list
                                // back to the adapter so the row can redraw with its received
                                // state.
                                mAdapter.updata(mCouponsData);

                                ToastUtil.showToast(jsonObject.getString("msg"));
                            } else {
                                ToastUtil.showToast(jsonObject.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * 获取指定店铺轮播图列表
     */
    private void loadListFocusAd() {
        // Loads the banner ads for sid into banner_right. Each ad's img becomes a slide, and each
        // ad's type decides what a tap opens.
        AsyncHttpClientUtil.getInstance(mContext).loadStoreAds(sid,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);

                        try {
                            LogUtil.i("---------轮播数据s：" + content);
                            JSONObject jsonObject = new JSONObject(content);
                            if (jsonObject.getInt("code") == 200) {
                                Type listType = new TypeToken<List<FocusAdBean>>() {
                                }.getType();
                                // The "data" value is read as a string and parsed again to get at
                                // "items". The items JSON is then turned into FocusAdBean objects
                                // through Gson with a TypeToken, which keeps the generic list
                                // type.
                                mFocusAdData = new Gson().fromJson(new JSONObject(jsonObject.getString("data")).getString("items"), listType);
                                // A JSON null for items gives a null list and hides the banner. An
                                // empty array gives an empty list, which leaves the banner visible
                                // with no slides.
                                if (mFocusAdData == null) {
                                    banner_right.setVisibility(View.GONE);
                                    return;
                                }
                                // Slides are built in the same order as mFocusAdData, so a banner
                                // position is also an index into that list.
                                List bannerData = new ArrayList<>();
                                for (int i = 0; i < mFocusAdData.size(); i++) {
                                    mFocusAdData.get(i).getSid();
                                    String imgUrl = mFocusAdData.get(i).getImg();
                                    bannerData.add(new CustomViewsInfo(imgUrl));
                                }

                                // Each slide inflates banner_item_storezk. loadBanner below
                                // expects that layout to contain R.id.img.
                                banner_right.setBannerData(R.layout.banner_item_storezk, bannerData);
                                banner_right.loadImage(new XBanner.XBannerAdapter() {
                                    @Override
                                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                                        ImageView img = (ImageView) view.findViewById(R.id.img);
                                        GlideImageLoaderUtil.LoaderImg(mContext, ((CustomViewsInfo) model).getXBannerUrl()).into(img);
                                    }
                                });
                                //设置XBanner的点击监听
                                banner_right.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                                        // The ad's type string is parsed as an int. For example,
                                        // "1" opens product details with the ad's pid as SHOP_PID,
                                        // "2" opens the in-app web page at the ad's link, and any
                                        // other number does nothing.
                                        switch (Integer.parseInt(mFocusAdData.get(position).getType())) {
                                            case 1:
                                                startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", mFocusAdData.get(position).getPid() + ""));
                                                break;
                                            case 2:
                                                startActivity(AppIntent.getInnerWebActivity(mContext).putExtra("KEY_URL", mFocusAdData.get(position).getLink()));
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                            } else {
                                // A non-200 code hides the banner.
                                banner_right.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

    /**
     * 获取商家配置参数
     */
    private void loadStoreConfig() {
        // Loads the config for sid and applies it in a fixed order: background, capsule button,
        // activity image, then the product list layout and first loads. Any response code other
        // than 200 applies nothing, so adapter stays null and scroll paging stays idle.
        AsyncHttpClientUtil.getInstance(mContext).loadStoreConfig(sid,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);

                        try {
                            LogUtil.i("---------商家配置参数s：" + content);
                            mStore = JsonUtil.parseJsonToBean(content, StoreConfigBean.class);
                            if (mStore.getCode() == 200) {
                                String headBg = mStore.getData().getHeadBg();
                                String bgColour = mStore.getData().getBgColour();
                                // A non-empty headBg wins, and the colour is used only when there
                                // is no image. When both are empty, ivBg keeps its layout
                                // background.
                                if (!TextUtils.isEmpty(headBg)) {
                                    //下载背景图，按控件宽度等比缩放后纵向平铺
                                    GlideImageLoaderUtil.downloadBitmap(mContext, mStore.getData().getHeadBg(), new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
                                        @Override
                                        public void ondownloaded(Bitmap resource) {
                                            Bitmap bitmap = resource;
                                            // Scales the downloaded image to ivBg's width while
                                            // keeping its aspect ratio. For example, a 750×300
                                            // image gives cropFactor 2.5, so an ivBg 1080 px wide
                                            // gives scaleHeight 432. ivBg must already be laid out
                                            // with a nonzero width and height when the bitmap
                                            // arrives.
                                            final double cropFactor = bitmap.getWidth() * 1.0 / bitmap.getHeight();
                                            int scaleHeight = (int) (ivBg.getWidth() * 1.0 / cropFactor);
                                            bitmap = ImageUtil.scaleImage(bitmap, ivBg.getWidth(), scaleHeight);
                                            // Ceiling division gives the number of tiles needed to
                                            // cover the height. For example, with a height of 2000
                                            // and a tile height of 432: (2000 + 431) / 432 = 5,
                                            // and 5 × 432 = 2160 covers it while 4 tiles (1728)
                                            // would not. Any part of the last tile below the
                                            // bitmap's bottom edge is clipped.
                                            int tiles = (ivBg.getHeight() + scaleHeight - 1) / scaleHeight;
                                            // RGB_565 has no alpha channel, so the tiled result is
                                            // opaque.
                                            Bitmap result = Bitmap.createBitmap(ivBg.getWidth(), ivBg.getHeight(), Bitmap.Config.RGB_565);
                                            Canvas canvas = new Canvas(result);

                                            for (int i = 0; i < tiles; i++) {
                                                // Tiles are stacked from y = 0 downward at multiples
                                                // of the scaled height, each starting at x = 0.
                                                canvas.drawBitmap(bitmap, 0, i * bitmap.getHeight(), null);
                                            }
                                            // Set as the background, so any image source set on
                                            // ivBg is still drawn over it.
                                            ivBg.setBackground(new BitmapDrawable(result));
                                            LogUtil.i("背景图宽：" + ivBg.getWidth() + "，高：" + ivBg.getHeight());
                                        }
                                    });
                                } else if (!TextUtils.isEmpty(bgColour)) {
                                    //无背景图时使用背景色
                                    ivBg.setBackgroundColor(Color.parseColor(mStore.getData().getBgColour()));
                                }
                                //判断是否显示店铺胶囊按钮
                                String isShowGift = mStore.getData().getIsShowGift();
                                // Only the exact string "1" shows the capsule. A null value or any
                                // other value hides it.
                                if (isShowGift != null && isShowGift.equals("1")) {
                                    iv_shop_capsule_banner.setVisibility(View.VISIBLE);
                                } else {
                                    iv_shop_capsule_banner.setVisibility(View.GONE);
                                }
                                //判断是否有活动图
                                try {
                                    //lineImg1活动图
                                    String img = mStore.getData().getLineImg1();
                                    // A null lineImg1 throws at the equals call below. The catch
                                    // then returns early, so the product adapter is not built for
                                    // that response.
                                    LogUtil.i("图片lineImg1路径：" + img);
                                    // A non-empty image hides the defaultView panel (ll_shop) and
                                    // shows iv_shop. An empty string does the reverse.
                                    if (!img.equals("")) {
                                        ll_shop.setVisibility(View.GONE);
                                        iv_shop.setVisibility(View.VISIBLE);


                                        GlideApp.with((Context) mContext)
                                                .asBitmap()
                                                .load(img)
                                                .into(iv_shop);

                                        // The width is the screen width minus 30 dp, and the
                                        // height is 1/14 of that width, truncated. For example, a
                                        // 1080 px screen at 3 px per dp gives 1080 − 90 = 990 px
                                        // wide and (int) 70.7 = 70 px high.
                                        ViewGroup.LayoutParams shopLayoutParams = iv_shop.getLayoutParams();
                                        //宽为屏幕宽度减去30dp，高为宽的1/14
                                        shopLayoutParams.width = ScreenUtil.getScreenWidth(mContext) - ImageUtil.dip2px(mContext, 30);
                                        int viewHeight = (int) (shopLayoutParams.width / 14.0);
                                        shopLayoutParams.height = viewHeight;
                                        LogUtil.i("图片lineImg1宽" + shopLayoutParams.width + "高：" + shopLayoutParams.height);
                                        iv_shop.setLayoutParams(shopLayoutParams);

                                    } else {
                                        ll_shop.setVisibility(View.VISIBLE);
                                        iv_shop.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Returning here also skips the layout choice, the label list
                                    // and the first product page.
                                    return;
                                }
                                //首页店铺布局配置项是否单列排序
                                try {
                                    // The layout choice must come before loadLabelProductList and
                                    // loadStoreShopList(0): the label rows read isSingle, and the
                                    // product loader calls methods on adapter. Both calls run only
                                    // after the adapter exists.
                                    isSingle = mStore.getData().getIsSingle();

                                    //是否单列排序   1展示单列，非1展示双列
                                    if ("1".equals(isSingle)) {
                                        //单列架构---------------------------
                                        adapter = new BaseRvAdapter<StoreShopBean.DataBean.ItemsBean>(R.layout.adapter_stoezkone_fragment) {
                                            // Binds one product row in the single-column main
                                            // list: share price or buy button, the unavailable
                                            // overlay, image, title, sold count, current price and
                                            // struck-out old price.
                                            @Override
                                            protected void convertZk(BaseViewHolder helper, StoreShopBean.DataBean.ItemsBean item, int position) {
                                                TextView tv_shareprice = (TextView) helper.getView(R.id.tv_shareprice);
                                                // A member (getIsMember() == 1) sees the share price
                                                // and a non-member sees the buy button. Both views
                                                // are set on every bind because RecyclerView reuses
                                                // holders from earlier rows.
                                                TextView tv_toBuy = (TextView) helper.getView(R.id.tv_toBuy);
                                                //是否是会员
                                                if (item.getIsMember() == 1) {
                                                    //是会员，显示分享价
                                                    tv_toBuy.setVisibility(View.GONE);
                                                    tv_shareprice.setVisibility(View.VISIBLE);
                                                    // An empty share price clears the text rather than
                                                    // leaving a recycled row's old value.
                                                    if (!item.getSharePrice().equals("")) {
                                                        helper.setText(R.id.tv_shareprice, item.getSharePrice() + "");
                                                    } else {
                                                        helper.setText(R.id.tv_shareprice, "");
                                                    }
                                                } else {
                                                    //不是会员，显示去购买
                                                    tv_shareprice.setVisibility(View.GONE);
                                                    tv_toBuy.setVisibility(View.VISIBLE);
                                                }
                                                // The unavailable overlay is hidden only for status
                                                // "1" and shown for any other status. A null status
                                                // leaves it as the last bind set it.
                                                ImageView shop_empty = (ImageView) helper.getView(R.id.iv_shop_empty);
                                                if (item.getStatus() != null && helper != null && shop_empty != null) {
                                                    //提示图片的显示状态（商品状态（上架或下架，1（已上架）或其他数字（已下架）））
                                                    if ("1".equals(item.getStatus())) {
                                                        shop_empty.setVisibility(View.GONE);
                                                    } else {
                                                        shop_empty.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                                //商品图链接
                                                ImageView shop_img = helper.getView(R.id.iv_shop);
                                                GlideApp.with(mContext)
                                                        .load(item.getImg())
                                                        .transition(DrawableTransitionOptions.withCrossFade())
                                                        .error(R.mipmap.image_loading)
                                                        .placeholder(R.mipmap.image_loading)
                                                        .transform(new MultiTransformation(new GlideRoundTransform(0, 0))) //设置填充方式
                                                        .into(shop_img);
                                                //商品标题
                                                helper.setText(R.id.home_shop_title, item.getTitle());
                                                //已售数量
                                                helper.setText(R.id.home_shop_salesNum, "已售：" + item.getSalesNum() + "份");
                                                //现价
                                                helper.setText(R.id.tv_olsprice, "￥" + item.getPrice());
                                                //原价
                                                helper.setText(R.id.tv_oldsprice, "￥" + item.getOldPrice());
                                                TextView tv_oldprice = (TextView) helper.getView(R.id.tv_oldsprice);
                                                // Strike-through is added to the paint's flags, so the
                                                // old price is drawn struck out.
                                                tv_oldprice.getPaint().setFlags(tv_oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                // Both the buy button and the whole-row area report
                                                // through the OnItemChildClickListener set below,
                                                // which tells them apart by view id.
                                                helper.addOnClickListener(R.id.tv_toBuy, R.id.onclick_item);

                                            }
                                        };

                                        // The main list gets a linear layout and the divider
                                        // decoration. This runs once per config response.
                                        rv_shop.addItemDecoration(new DividerItemDecoration(
                                                mContext, 0, 10, getResources().getColor(R.color.transparent)));
                                        rv_shop.setLayoutManager(new LinearLayoutManager(mContext));
                                        rv_shop.setAdapter(adapter);

                                        // Registers an empty listener, so the adapter's own
                                        // load-more trigger requests nothing. The next page is
                                        // requested by the NestedScrollView listener in initViews.
                                        // loadStoreShopList reports the outcome back through
                                        // loadMoreComplete, loadMoreEnd and loadMoreFail.
                                        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                            @Override
                                            public void onLoadMoreRequested() {
                                            }
                                        }, rv_shop);

                                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                // The adapter parameter shadows the field, and
                                                // getData() is the list currently displayed, so
                                                // position indexes the clicked item.
                                                final List adpList = adapter.getData();
                                                switch (view.getId()) {
                                                    // A tap on the row opens product details with the
                                                    // item's pid as SHOP_PID. The buy button opens the
                                                    // same screen only for status "1"; any other status
                                                    // shows the shop_empty message.
                                                    case R.id.onclick_item:
                                                        startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", ((StoreShopBean.DataBean.ItemsBean) adpList.get(position)).getPid() + ""));
                                                        break;
                                                    case R.id.tv_toBuy:
                                                        if ("1".equals(((StoreShopBean.DataBean.ItemsBean) adpList.get(position)).getStatus())) {
                                                            startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", ((StoreShopBean.DataBean.ItemsBean) adpList.get(position)).getPid() + ""));
                                                        } else {
                                                            ToastUtil.showToast(mContext.getResources().getString(R.string.shop_empty));
                                                        }
                                                        break;
                                                }
                                            }
                                        });
                                        //--------------------单列架构end


                                    } else {
                                        //双列架构----------------------------------
                                        adapter = new BaseRvAdapter<StoreShopBean.DataBean.ItemsBean>(R.layout.adapter_stoezk_fragment) {
                                            // Binds one cell of the two-column main list. The
                                            // share-price and overlay rules match the
                                            // single-column row. The image is sized to a square
                                            // that fills half the screen width minus a margin.
                                            @Override
                                            protected void convertZk(BaseViewHolder helper, StoreShopBean.DataBean.ItemsBean item, int position) {
                                                TextView tv_shareprice = (TextView) helper.getView(R.id.tv_shareprice);
                                                TextView tv_toBuy = (TextView) helper.getView(R.id.tv_toBuy);
                                                //是否是会员
                                                if (item.getIsMember() == 1) {
                                                    //是会员，显示分享价
                                                    tv_toBuy.setVisibility(View.GONE);
                                                    tv_shareprice.setVisibility(View.VISIBLE);
                                                    if (!item.getSharePrice().equals("")) {
                                                        helper.setText(R.id.tv_shareprice, item.getSharePrice() + "");
                                                    } else {
                                                        helper.setText(R.id.tv_shareprice, "");
                                                    }
                                                } else {
                                                    //不是会员，显示去购买
                                                    tv_shareprice.setVisibility(View.GONE);
                                                    tv_toBuy.setVisibility(View.VISIBLE);
                                                }
                                                ImageView shop_empty = helper.getView(R.id.ivShopEmpty);
                                                if (item.getStatus() != null && helper != null && shop_empty != null) {
                                                    //提示图片的显示状态（商品状态（上架或下架，1（已上架）或其他数字（已下架）））
                                                    if ("1".equals(item.getStatus())) {
                                                        shop_empty.setVisibility(View.GONE);
                                                    } else {
                                                        shop_empty.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                                LogUtil.i("商品图链接：" + item.getImg());
                                                // The square side is half the screen width minus 15
                                                // dp. For example, a 1080 px screen at 3 px per dp
                                                // gives 540 − 45 = 495 px, used for both width and
                                                // height with the margins cleared, so the image fits
                                                // its column.
                                                double shopWidth = NiceUtil.getScreenWidth(mContext);
                                                //商品图宽度=屏幕宽度 / 2 - 15dp
                                                double imageWdd = (shopWidth * 1.0 / 2) - ImageUtil.dip2px(mContext, 10 + 5);
                                                //商品图
                                                RoundedImageView shop_img = helper.getView(R.id.ivShop);
                                                RelativeLayout.LayoutParams shopParaLys = (RelativeLayout.LayoutParams) shop_img.getLayoutParams();
                                                LogUtil.i("屏幕宽度：" + NiceUtil.getScreenWidth(mContext) + "dp:" + ImageUtil.dip2px(mContext, 1) + ",imageWidth：" + imageWdd);
                                                //控件宽高相等，去掉边距
                                                shopParaLys.width = (int) imageWdd;
                                                shopParaLys.height = (int) imageWdd;
                                                shopParaLys.setMargins(0, 0, 0, 0);
                                                shop_img.setLayoutParams(shopParaLys);
                                                GlideApp.with(mContext)
                                                        .load(item.getImg())
                                                        .transition(DrawableTransitionOptions.withCrossFade())
                                                        .error(R.mipmap.image_loading)
                                                        .placeholder(R.mipmap.image_loading)
                                                        .transform(new MultiTransformation(new GlideRoundTransform(6, 3, "#ffffff", (int) imageWdd, (int) imageWdd))) //设置填充方式
                                                        .into(shop_img);
                                                //商品标题
                                                helper.setText(R.id.homeShopTitle, item.getTitle());
                                                //现价
                                                helper.setText(R.id.tvPrice, "￥" + item.getPrice());
                                                // The price colour is reapplied on every bind, so a
                                                // recycled cell always shows it red.
                                                helper.setTextColor(R.id.tvPrice, mContext.getResources().getColor(R.color.red));
                                                //原价
                                                helper.setText(R.id.tvOlsprice, "￥" + item.getOldPrice());
                                                TextView tv_oldprice = (TextView) helper.getView(R.id.tvOlsprice);
                                                tv_oldprice.getPaint().setFlags(tv_oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                //销量
                                                helper.setText(R.id.homeShopSalesNum, "已售" + item.getSalesNum() + "件");
                                                //进入商品详情
                                                helper.addOnClickListener(R.id.onclick_item);
                                            }
                                        };

                                        // A two-span grid places the cells side by side, two per
                                        // row.
                                        rv_shop.addItemDecoration(new DividerItemDecoration(
                                                mContext, 2, 10, getResources().getColor(R.color.transparent)));
                                        rv_shop.setLayoutManager(new GridLayoutManager(mContext, 2));
                                        rv_shop.setAdapter(adapter);

                                        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                            @Override
                                            public void onLoadMoreRequested() {
                                            }
                                        }, rv_shop);

                                        // Only the whole-cell area is registered in this layout,
                                        // so the handler reacts only to onclick_item and opens
                                        // that product's details.
                                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                List adpList = adapter.getData();
                                                switch (view.getId()) {
                                                    case R.id.onclick_item:
                                                        startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", ((StoreShopBean.DataBean.ItemsBean) adpList.get(position)).getPid() + ""));
                                                        break;
                                                }
                                            }
                                        });
                                        //---------------------双列架构end
                                    }

                                    //标签分类list
                                    loadLabelProductList();
                                    //商家商品列表
                                    loadStoreShopList(0);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String content) {
                        super.onFail(errorNo, content);
                    }
                });
    }

    /**
     * 商家商品列表，主体展示列表
     */
    private void loadStoreShopList(final int pgnm) {
        // The parameter pgnm is the page being requested and shadows the field of the same name.
        // Page 0 replaces the adapter's data, and any other page appends to it. While reFreshing
        // is true the call is only logged, not queued.
        if (!reFreshing) {
            LogUtil.i("商家商品列表开始刷新");
            // The flag is set before the request goes out, so a second call during the request is
            // dropped.
            reFreshing = true;
            //Sid	店铺id
            //Pgnm	请求页面(必须)
            AsyncHttpClientUtil.getInstance(mContext)
                    .loadStoreShopList(sid, tid, pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg) {

                        @Override
                        public void onSuccess(String content) {
                            super.onSuccess(content);

                            LogUtil.i("--------商家商品列表No.3t：" + content);
                            try {
                                StoreShopBean storeShopBean = JsonUtil.parseJsonToBean(content, StoreShopBean.class);
                                // The code arrives as a string. A non-numeric value throws, and
                                // the catch treats that as a failed load.
                                int code = Integer.parseInt(storeShopBean.getCode());
                                if (code == 200) {
                                    List<StoreShopBean.DataBean.ItemsBean> shopList = storeShopBean.getData().getItems();
                                    // A page-0 response resets the counter, so the increment below
                                    // leaves it at 1 whatever value it had before.
                                    if (pgnm == 0) {
                                        StoreFragment.this.pgnm = 0;
                                        //第一页
                                        adapter.setNewData(shopList);
                                        LogUtil.i("商家商品列表第一页");
                                    } else {
                                        //非第一页
                                        adapter.addData(shopList);
                                        LogUtil.i("商家商品列表非第一页");
                                    }
                                    //是否还有下一页
                                    if (shopList.size() == 10) {
                                        adapter.loadMoreComplete();
                                        LogUtil.i("商品列表还有下一页");
                                    } else if (shopList.size() < 10) {
                                        adapter.loadMoreEnd();
                                        LogUtil.i("商品列表这是最后一页");
                                    }
                                    //商品列表页码加1
                                    StoreFragment.this.pgnm += 1;
                                    tv_record1.setVisibility(View.GONE);
                                    tv_record2.setVisibility(View.GONE);
                                    tv_record1.setText(storeShopBean.getData().getObj().getRecord());
                                    tv_record2.setText(storeShopBean.getData().getObj().getRecord2());
                                } else if (code == 404) {
                                    LogUtil.i("商品列表失败1");
                                    adapter.loadMoreEnd();
                                } else {
                                    // Any other code marks the load as failed without changing the
                                    // list or pgnm.
                                    adapter.loadMoreFail();
                                    LogUtil.i("商品列表失败2");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                adapter.loadMoreFail();
                            } finally {
                                reFreshing = false;
                            }
                        }

                        @Override
                        public void onFail(int errorNo, String content) {
                            // A transport failure also releases the guard and marks the load as
                            // failed before the base callback runs.
                            StoreFragment.this.reFreshing = false;
                            adapter.loadMoreFail();
                            super.onFail(errorNo, content);
                        }
                    });
        } else {
            LogUtil.i("商家商品列表刷新中");
        }
    }

    /**
     * 标签+商品列表
     */
    private void loadLabelProductList() {
        // Label sections are requested only when tid equals "". For any other tid the method does
        // nothing, and tid must not be null here.
        if (tid.equals("")) {
            AsyncHttpClientUtil.getInstance(mContext)
                    .LabelProductList(sid, tid, new DefaultAsyncCallback(mContext, mLoadingDlg) {

                        @Override
                        public void onSuccess(String content) {
                            super.onSuccess(content);
                            LogUtil.i("--------标签商品列表t：" + content);
                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    // Takes data.items as a JSON string and turns it into
                                    // LabelProductListBean objects. Each one carries an optional
                                    // image and its own product list.
                                    String json = jsonObject.getJSONObject("data").getString("items");
                                    Type listType = new TypeToken<List<LabelProductListBean>>() {
                                    }.getType();
                                    final List<LabelProductListBean> mCate = new Gson().fromJson(json, listType);
                                    // Each label row inflates view_store_fragment, which holds an
                                    // image and a nested RecyclerView of that label's products.
                                    final BaseRvAdapter labelAdapter = new BaseRvAdapter<LabelProductListBean>(R.layout.view_store_fragment, mCate) {
                                        @Override
                                        protected void convertZk(BaseViewHolder helper, LabelProductListBean item, int position) {
                                            //标签图片链接
                                            String img = mCate.get(position).getImg();
                                            // Rows with a non-empty image load it through
                                            // LoaderImgAutoCircleRect; rows without one hide
                                            // iv_img.
                                            if (img != null && img.length() > 0) {
                                                LogUtil.i("显示图片标签：" + img);
                                                GlideImageLoaderUtil.LoaderImgAutoCircleRect(mContext, img, (ImageView) helper.getView(R.id.iv_img), 3.2, 3);
                                            } else {
                                                helper.getView(R.id.iv_img).setVisibility(View.GONE);
                                            }
                                            // This local rv_shop is the nested list inside the
                                            // label row, not the fragment's main rv_shop field.
                                            RecyclerView rv_shop = helper.getView(R.id.rv_shop);
                                            List<StoreShopBean.DataBean.ItemsBean> productArr = mCate.get(position).getProductArr();
                                            LogUtil.i("店铺商品个数：" + position + "，" + (productArr == null ? 0 : productArr.size()));
                                            // A null product list hides the nested list. An empty
                                            // list keeps it visible with no rows.
                                            if (productArr != null) {
                                                rv_shop.setVisibility(View.VISIBLE);
                                            } else {
                                                rv_shop.setVisibility(View.GONE);
                                            }
                                            // Uses the same isSingle choice as the main list. A
                                            // new nested adapter is built with this label's
                                            // productArr every time the row is bound.
                                            if ("1".equals(isSingle)) {
                                                //单列架构展开----------------------------------
                                                final BaseRvAdapter<StoreShopBean.DataBean.ItemsBean> adapter = new BaseRvAdapter<StoreShopBean.DataBean.ItemsBean>(R.layout.adapter_stoezkone_fragment2, productArr) {
                                                    @Override
                                                    protected void convertZk(BaseViewHolder helper, StoreShopBean.DataBean.ItemsBean item, int position) {
                                                        TextView tv_shareprice = (TextView) helper.getView(R.id.tv_shareprice);
                                                        TextView tv_toBuy = (TextView) helper.getView(R.id.tv_toBuy);
                                                        //是否是会员
                                                        if (item.getIsMember() == 1) {
                                                            //是会员，显示分享价
                                                            tv_toBuy.setVisibility(View.GONE);
                                                            tv_shareprice.setVisibility(View.VISIBLE);
                                                            if (!item.getSharePrice().equals("")) {
                                                                helper.setText(R.id.tv_shareprice, item.getSharePrice() + "");
                                                            } else {
                                                                helper.setText(R.id.tv_shareprice, "");
                                                            }
                                                        } else {
                                                            //不是会员，显示去购买
                                                            tv_shareprice.setVisibility(View.GONE);
                                                            tv_toBuy.setVisibility(View.VISIBLE);
                                                        }
                                                        ImageView shop_empty = helper.getView(R.id.iv_shop_empty);
                                                        if (item.getStatus() != null && shop_empty != null) {
                                                            //提示图片的显示状态（商品状态（上架或下架，1（已上架）或其他数字（已下架）））
                                                            if ("1".equals(item.getStatus())) {
                                                                shop_empty.setVisibility(View.GONE);
                                                            } else {
                                                                shop_empty.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                        //商品图链接
                                                        ImageView shop_img = helper.getView(R.id.iv_shop);
                                                        GlideApp.with(mContext)
                                                                .load(item.getImg())
                                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                                .error(R.mipmap.image_loading)
                                                                .placeholder(R.mipmap.image_loading)
                                                                .transform(new MultiTransformation(new GlideRoundTransform(0, 0))) //设置填充方式
                                                                .into(shop_img);
                                                        //商品标题
                                                        helper.setText(R.id.home_shop_title, item.getTitle());
                                                        //已售数量
                                                        helper.setText(R.id.home_shop_salesNum, "已售" + item.getSalesNum() + "件");
                                                        // A sold count of exactly 0 hides the sold-count
                                                        // text for this row.
                                                        if (item.getSalesNum() == 0) {
                                                            helper.setVisible(R.id.home_shop_salesNum, false);
                                                        }
                                                        LogUtil.i("测试位置1" + item.getTitle() + "，测试图片：" + item.getImg() + "，视频图片：" + item.getVideoImg() + "，已售：" + item.getSalesNum());
                                                        //现价
                                                        helper.setText(R.id.tv_olsprice, "￥" + item.getPrice());
                                                        //原价
                                                        helper.setText(R.id.tv_oldsprice, "￥" + item.getOldPrice());
                                                        TextView tv_oldprice = helper.getView(R.id.tv_oldsprice);
                                                        tv_oldprice.getPaint().setFlags(tv_oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                        helper.addOnClickListener(R.id.tv_toBuy, R.id.onclick_item);

                                                    }
                                                };

                                                rv_shop.addItemDecoration(new DividerItemDecoration(
                                                        mContext, 0, 10, getResources().getColor(R.color.transparent)));
                                                rv_shop.setLayoutManager(new LinearLayoutManager(mContext));
                                                rv_shop.setAdapter(adapter);

                                                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                                    @Override
                                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                        final List adpList = adapter.getData();
                                                        switch (view.getId()) {
                                                            case R.id.onclick_item:
                                                                startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", ((StoreShopBean.DataBean.ItemsBean) adpList.get(position)).getPid() + ""));
                                                                break;
                                                            case R.id.tv_toBuy:
                                                                if ("1".equals(((StoreShopBean.DataBean.ItemsBean) adpList.get(position)).getStatus())) {
                                                                    startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", ((StoreShopBean.DataBean.ItemsBean) adpList.get(position)).getPid() + ""));
                                                                } else {
                                                                    ToastUtil.showToast(mContext.getResources().getString(R.string.shop_empty));
                                                                }
                                                                break;
                                                        }
                                                    }
                                                });
                                                //-------------------------单列架构end


                                            } else {
                                                //双列架构展开----------------------------------
                                                final BaseRvAdapter<StoreShopBean.DataBean.ItemsBean> adapter = new BaseRvAdapter<StoreShopBean.DataBean.ItemsBean>(R.layout.adapter_stoezk_recommend_fragment, productArr) {
                                                    @Override
                                                    protected void convertZk(BaseViewHolder helper, StoreShopBean.DataBean.ItemsBean item, int position) {
                                                        TextView tv_shareprice = (TextView) helper.getView(R.id.tv_shareprice);
                                                        TextView tv_toBuy = (TextView) helper.getView(R.id.tv_toBuy);
                                                        //是否是会员
                                                        if (item.getIsMember() == 1) {
                                                            //是会员，显示分享价
                                                            tv_toBuy.setVisibility(View.GONE);
                                                            tv_shareprice.setVisibility(View.VISIBLE);
                                                            if (!item.getSharePrice().equals("")) {
                                                                helper.setText(R.id.tv_shareprice, item.getSharePrice() + "");
                                                            } else {
                                                                helper.setText(R.id.tv_shareprice, "");
                                                            }
                                                        } else {
                                                            //不是会员，显示去购买
                                                            tv_shareprice.setVisibility(View.GONE);
                                                            tv_toBuy.setVisibility(View.VISIBLE);
                                                        }
                                                        ImageView shop_empty = helper.getView(R.id.ivShopEmpty);
                                                        if (item.getStatus() != null && shop_empty != null) {
                                                            //提示图片的显示状态（商品状态（上架或下架，1（已上架）或其他数字（已下架）））
                                                            if ("1".equals(item.getStatus())) {
                                                                shop_empty.setVisibility(View.GONE);
                                                            } else {
                                                                shop_empty.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                        // The nested two-column square side is half the
                                                        // screen width minus 15 dp, the same size as the
                                                        // main grid. For example, 1080 px at 3 px per dp
                                                        // gives 540 − 45 = 495 px.
                                                        double shopWidth = NiceUtil.getScreenWidth(mContext);
                                                        //商品图宽度=屏幕宽度 / 2 - 15dp
                                                        double imageWdd = (shopWidth * 1.0 / 2) - ImageUtil.dip2px(mContext, 15);
                                                        //商品图
                                                        RoundedImageView shop_img = helper.getView(R.id.ivShop);
                                                        RelativeLayout.LayoutParams shopParaLys = (RelativeLayout.LayoutParams) shop_img.getLayoutParams();
                                                        //控件宽高相等，去掉边距
                                                        shopParaLys.width = (int) imageWdd;
                                                        shopParaLys.height = (int) imageWdd;
                                                        shopParaLys.setMargins(0, 0, 0, 0);
                                                        shop_img.setLayoutParams(shopParaLys);
                                                        GlideApp.with(mContext)
                                                                .load(item.getImg())
                                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                                .error(R.mipmap.image_loading)
                                                                .placeholder(R.mipmap.image_loading)
                                                                .transform(new MultiTransformation(new GlideRoundTransform(6, 3, "#ffffff", (int) imageWdd, (int) imageWdd))) //设置填充方式
                                                                .into(shop_img);
                                                        LogUtil.i("测试位置2" + item.getTitle() + ";;路径" + item.getImg());
                                                        //商品标题
                                                        helper.setText(R.id.homeShopTitle, item.getTitle());
                                                        //现价
                                                        helper.setText(R.id.tvPrice, "￥" + item.getPrice());
                                                        helper.setTextColor(R.id.tvPrice, mContext.getResources().getColor(R.color.red));
                                                        //原价
                                                        helper.setText(R.id.tvOlsprice, "￥" + item.getOldPrice());
                                                        TextView tv_oldprice = helper.getView(R.id.tvOlsprice);
                                                        tv_oldprice.getPaint().setFlags(tv_oldprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                        //销量
                                                        helper.setText(R.id.homeShopSalesNum, "已售" + item.getSalesNum() + "件");
                                                        //进入商品详情
                                                        helper.addOnClickListener(R.id.onclick_item);
                                                    }
                                                };

                                                rv_shop.addItemDecoration(new DividerItemDecoration(
                                                        mContext, 2, 10, getResources().getColor(R.color.transparent)));
                                                rv_shop.setLayoutManager(new GridLayoutManager(mContext, 2));
                                                rv_shop.setAdapter(adapter);

                                                // As in the main two-column grid, only the
                                                // whole-cell area is clickable, and it opens that
                                                // product's details.
                                                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                                    @Override
                                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                        List adpList = adapter.getData();
                                                        switch (view.getId()) {
                                                            case R.id.onclick_item:
                                                                startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", ((StoreShopBean.DataBean.ItemsBean) adpList.get(position)).getPid() + ""));
                                                                break;
                                                        }
                                                    }
                                                });
                                                //---------------------双列架构end
                                            }
                                        }
                                    };
                                    // Label rows are stacked vertically with the same divider
                                    // decoration as the single-column list.
                                    rvBiaoqiao.setLayoutManager(new LinearLayoutManager(mContext));
                                    rvBiaoqiao.addItemDecoration(new DividerItemDecoration(
                                            mContext, 0, 10, getResources().getColor(R.color.transparent)));
                                    rvBiaoqiao.setAdapter(labelAdapter);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFail(int errorNo, String content) {
                            super.onFail(errorNo, content);
                        }
                    });
        }

    }

}
