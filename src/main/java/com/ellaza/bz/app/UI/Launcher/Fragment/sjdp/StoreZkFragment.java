/*
 * Builds one store's page from the store id and a second key read from the fragment arguments. It
 * starts three independent requests at once: coupons, banner ads and store configuration. When the
 * configuration response arrives with code 200, it sets the background, gift banner and header
 * image. It also picks either a single-column linear layout or a two-column grid for every product
 * list, builds the main product adapter, and then requests the label lists and the first product
 * page. Later pages come from the scroll listener, which reaches the server only through
 * loadStoreShopList. That method shares the adapter, the pgnm page counter and the reFreshing
 * guard.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.sjdp;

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

/**
 * 店铺
 */

public class StoreZkFragment extends BaseFragment {

    public static final String ARG_PARAM = "ZK";//店铺id
    /**
     * Key for the value read into tid. tid is sent with every product-list request, and
     * loadLabelProductList sends its request only when tid is the empty string.
     */
    public static final String ARG_PARAM2 = "ZK2";
    @Bind(R.id.scroolview)
    NestedScrollView NestedScrollView;//滚动视图
    @Bind(R.id.banner)
    XBanner banner_right;//轮播
    @Bind(R.id.gv_1)
    HorizontalListView gridView;
    @Bind(R.id.tv_record1)
    TextView tv_record1;
    @Bind(R.id.tv_record2)
    TextView tv_record2;
    /**
     * Filled from ARG_PARAM in onActivityCreated before initDatas runs. Every request in this
     * class is keyed by it.
     */
    String sid;//店铺id
    /**
     * Replaced by each banner response. The banner click handler indexes this list by banner
     * position, so its order must match the order of the image list given to the banner.
     */
    List<FocusAdBean> mFocusAdData = new ArrayList<>();//广告轮播数据
    /**
     * Holds the whole configuration response. Only the code-200 branch of loadStoreConfig reads
     * its data.
     */
    StoreConfigBean mStore;//店铺配置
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
    @Bind(R.id.rv_biaoqiao)
    RecyclerView rvBiaoqiao;
    @Bind(R.id.ll_biaoqiao)
    LinearLayout ll_biaoqiao;
    /**
     * Rebuilt on every coupons response. loadGetReceive calls updata on it after a successful
     * claim, so a claim can only be made after coupons have loaded.
     */
    private CouponsAdapter mAdapter;
    /**
     * The position reported by the coupon adapter's toReceive callback indexes into this list. It
     * must stay aligned with the items that adapter shows.
     */
    private List<CouponsBean.DataBean.ItemsBean> mCouponsData = new ArrayList<>();//优惠券数据
    /**
     * Stays null until loadStoreConfig gets code 200 and builds either the single-column or the
     * grid adapter. The scroll listener checks it for null so that no page is requested before
     * then.
     */
    private BaseRvAdapter adapter;
    /**
     * Set to true when a product-list request starts. It is cleared in the finally block of
     * onSuccess and in onFail. While it is true, any further loadStoreShopList call only logs, so
     * repeated bottom-scroll events during one request send nothing.
     */
    private boolean reFreshing = false;//是否正在刷新中
    /**
     * Example: page 0 succeeds, pgnm is reset to 0 and then incremented to 1; the next bottom
     * scroll asks for page 1, and success makes pgnm 2. A failed page leaves pgnm unchanged, so
     * the same page is requested again.
     */
    private int pgnm = 0;//统一上拉加载的页码
    private LinearLayout labelView;
    /**
     * Read from the configuration response. The value "1" selects single-column layouts both for
     * the main product list and for the lists nested inside each label row. Any other value, null
     * included, selects the two-column grids. The label adapter reads this field each time it
     * binds a row.
     */
    private String isSingle;
    /**
     * Read from ARG_PARAM2. It must be non-null, because loadLabelProductList calls equals on it.
     */
    private String tid;
    /**
     * 店铺新款列表
     */
    private List<StoreShopBean.DataBean.ItemsBean> shopList;

    /**
     * Stores param1 under ARG_PARAM as the store id and param2 under ARG_PARAM2. onActivityCreated
     * reads both back from the arguments, so this fragment is meant to be created through this
     * factory.
     */
    public static StoreZkFragment newInstance(String param1, String param2) {
        StoreZkFragment fragment = new StoreZkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_store_zk, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The order matters. The arguments must be read before initDatas, whose requests send sid.
     * initViews attaches listeners to views that onCreateView has already bound.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i("状态：3");
        sid = getArguments().getString(ARG_PARAM);
        tid = getArguments().getString(ARG_PARAM2);
        LogUtil.d("ZKKK" + tid);
        initViews();
        initDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("状态：3 onResume");
    }

    /**
     * Attaches the bottom-of-scroll pagination trigger to the NestedScrollView and the gift-banner
     * click handler. Both rely on bound views and on sid being set.
     */
    @Override
    protected void initViews() {
        //上拉触底监听
        NestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.i("会员上拉：" + scrollY + ",,,," + ((v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) + ",,,,");
                // Treats the view as at the bottom once scrollY reaches the child's height minus
                // the viewport height. Example: content 3000 px tall in an 1800 px viewport
                // triggers at scrollY 1200 or more. This fires on every scroll event at the
                // bottom, and the reFreshing guard in loadStoreShopList absorbs the repeats.
                if (scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    onLoadMore();
                }
            }

            private void onLoadMore() {
                LogUtil.i("调用了上拉加载");
                // Waits 500 ms before requesting page pgnm. The Handler posts to the looper of the
                // thread that runs the scroll callback. Requests are skipped until loadStoreConfig
                // has created the adapter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            loadStoreShopList(pgnm);
                        }
                    }
                }, 500);
            }
        });
        iv_shop_capsule_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the store id to ShopGiftActivity under the extra key "sid".
                startActivity(new Intent(mContext, ShopGiftActivity.class).putExtra("sid", sid));
            }
        });
    }

    /**
     * Starts three requests without waiting for any of them, so their callbacks may run in any
     * order. The product lists depend on the configuration and are started from loadStoreConfig
     * instead of from here.
     */
    @Override
    protected void initDatas() {
        loadCoupons();
        loadListFocusAd();
        loadStoreConfig();
    }


    /**
     * 获取优惠券
     */
    private void loadCoupons() {
        AsyncHttpClientUtil.getInstance(mContext).loadStoreCouponsList(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    LogUtil.i("---------优惠券数据s：" + s);
                    // Any exception during parsing, or while reading data and items, is caught
                    // below and printed. In that case the coupon section keeps whatever visibility
                    // it had.
                    CouponsBean mBean = JsonUtil.parseJsonToBean(s, CouponsBean.class);
                    List<CouponsBean.DataBean.ItemsBean> items = mBean.getData().getItems();//优惠券列表
                    // With code 200, the section is shown only when items is non-null. Any other
                    // code hides it.
                    if (mBean.getCode() == 200) {
                        if (items == null) {
                            ll_yhj.setVisibility(View.GONE);
                        } else {
                            ll_yhj.setVisibility(View.VISIBLE);
                        }
                        //优惠数据
                        mCouponsData = mBean.getData().getItems();
                        // A new adapter is created for each response and replaces the one on the
                        // horizontal list. The claim callback below looks up coupons in the
                        // mCouponsData field, not in the local items list.
                        mAdapter = new CouponsAdapter(mContext, items);
                        gridView.setAdapter(mAdapter);
                        mAdapter.setOnStoreListener(new CouponsAdapter.OnStoreListener() {

                            @Override
                            public void toReceive(int position) {
                                // A null or empty AppConfig.name counts as not logged in, and the
                                // login screen opens instead. Otherwise the coupon at that
                                // position is claimed, with its id turned into a string by
                                // concatenation.
                                if (AppConfig.name == null || AppConfig.name.equals("")) {
                                    startActivity(AppIntent.getLoginActivity(mContext));
                                } else {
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
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
            }
        });
    }

    /**
     * 领取优惠券
     *
     * @param position
     * @param couponsId
     */
    private void loadGetReceive(final int position, final String couponsId) {
        // With code 200, marks the coupon at position as received by setting "1" and hands the
        // list back to mAdapter, so the row redraws without a new coupons request. The server's
        // msg text is shown as a toast whether or not the claim succeeded. Parse errors are caught
        // and printed.
        AsyncHttpClientUtil.getInstance(mContext).loadGetReceive(couponsId, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    LogUtil.i("---------领取优惠券s：" + s);
                    JSONObject res = new JSONObject(s);
                    int code = res.getInt("code");
                    if (code == 200) {
                        mCouponsData.get(position).setIsReceive("1");
                        mAdapter.updata(mCouponsData);
                        ToastUtil.showToast(res.getString("msg"));
                    } else {
                        ToastUtil.showToast(res.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadListFocusAd() {
        // Reads data.items from the response as a JSON string and converts it with Gson into
        // FocusAdBean objects. A non-200 code or a null result hides the banner.
        AsyncHttpClientUtil.getInstance(mContext).loadStoreAds(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    LogUtil.i("---------轮播数据s：" + s);
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    if (code == 200) {
                        // The anonymous TypeToken subclass keeps the full List<FocusAdBean> type,
                        // which Gson needs because generic type arguments are erased at runtime.
                        Type type = new TypeToken<List<FocusAdBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        JSONObject obj = new JSONObject(object.getString("data"));
                        String str = obj.getString("items");
                        mFocusAdData = gson.fromJson(str, type);
                        if (mFocusAdData == null) {
                            banner_right.setVisibility(View.GONE);
                            return;
                        }
                        final List<CustomViewsInfo> imgUrls = new ArrayList<>();
                        String url = "";
                        // Builds one CustomViewsInfo per ad, in list order. Banner page i
                        // therefore corresponds to mFocusAdData.get(i) in the click handler.
                        for (int i = 0; i < mFocusAdData.size(); i++) {
                            mFocusAdData.get(i).getSid();
                            url = mFocusAdData.get(i).getImg();
                            CustomViewsInfo id1 = new CustomViewsInfo(url);
                            imgUrls.add(id1);
                        }
                        // Each banner page inflates banner_item_storezk. loadImage then puts the
                        // URL of each model into the ImageView with id img inside that page.
                        banner_right.setBannerData(R.layout.banner_item_storezk, imgUrls);
                        banner_right.loadImage(new XBanner.XBannerAdapter() {
                            @Override
                            public void loadBanner(XBanner banner, Object model, View view, int position) {
                                ImageView img = (ImageView) view.findViewById(R.id.img);
                                GlideImageLoaderUtil.LoaderImg(mContext, ((CustomViewsInfo) model).getXBannerUrl())
                                        .into(img);
                            }
                        });
                        banner_right.setOnItemClickListener(new XBanner.OnItemClickListener() {
                            @Override
                            public void onItemClick(XBanner banner, Object model, View view, int position) {
                                // Ad type 1 opens product details with the ad's pid under
                                // SHOP_PID. Type 2 opens the inner web page with the ad's link
                                // under KEY_URL. Any other number does nothing.
                                switch (Integer.parseInt(mFocusAdData.get(position).getType())) {
                                    case 1:
                                        startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", mFocusAdData.get(position).getPid() + ""));
                                        break;
                                    case 2:
                                        startActivity(AppIntent.getInnerWebActivity(mContext).putExtra("KEY_URL", mFocusAdData.get(position).getLink()));
                                        break;
                                }
                            }
                        });
                    } else {
                        banner_right.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 商家配置
     */
    private void loadStoreConfig() {
        // With code 200, the steps run in order: background, gift banner, header image, adapter
        // choice, label list, first product page. All of them share one try block, so an exception
        // in an earlier step skips every later one, including the first page request. A non-200
        // code changes nothing.
        AsyncHttpClientUtil.getInstance(mContext).loadStoreConfig(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    LogUtil.i("---------商家配置参数s：" + s);
                    mStore = JsonUtil.parseJsonToBean(s, StoreConfigBean.class);
                    if (mStore.getCode() == 200) {
                        String headBg = mStore.getData().getHeadBg();
                        String bgColour = mStore.getData().getBgColour();
                        // The head background image takes priority. bgColour is used only when
                        // headBg is empty.
                        if (!TextUtils.isEmpty(headBg)) {
                            GlideImageLoaderUtil.downloadBitmap(mContext, mStore.getData().getHeadBg(), new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
                                @Override
                                public void ondownloaded(Bitmap bitmap) {
                                    // Scales the image to ivBg's width and stacks copies down its
                                    // height. Example: a 750x300 image gives scale 2.5; with ivBg
                                    // at 1080x2000, newHeight is 432. map_num = (2000+431)/432 =
                                    // 5, so copies are drawn at y = 0, 432, 864, 1296 and 1728,
                                    // and the last one is clipped at 2000. This assumes ivBg has
                                    // already been laid out with a nonzero size when the download
                                    // finishes.
                                    double scale1 = (double) bitmap.getWidth() / (double) bitmap.getHeight();//背景图设定宽度，相应适配高度，适配完之后可能会小于原宽度
                                    int newHeight = (int) ((1.0 * ivBg.getWidth()) / scale1);//适配完的高度

                                    Bitmap bm = ImageUtil.scaleImage(bitmap, ivBg.getWidth(), newHeight);//图片按比例缩放
                                    // Adding newHeight - 1 before dividing rounds the count up, so
                                    // the last partial strip is still covered.
                                    int map_num = (ivBg.getHeight() + newHeight - 1) / newHeight;//背景图可以覆盖得次数
                                    // RGB_565 has no alpha channel and uses 2 bytes per pixel, so
                                    // any transparency in the downloaded image is lost in the
                                    // background.
                                    Bitmap bf = Bitmap.createBitmap(ivBg.getWidth(), ivBg.getHeight(), Bitmap.Config.RGB_565);
                                    Canvas canvas = new Canvas(bf);
                                    for (int i = 0; i < map_num; i++) {
                                        // Each copy is offset by the scaled bitmap's own height,
                                        // so the strips meet without gaps or overlap.
                                        canvas.drawBitmap(bm, 0, bm.getHeight() * i, null);
                                    }
                                    ivBg.setBackground(new BitmapDrawable(bf));
                                    LogUtil.i("背景图宽：" + ivBg.getWidth() + "，高：" + ivBg.getHeight());
                                }
                            });
                        } else {
                            // Color.parseColor throws IllegalArgumentException on an unrecognized
                            // colour string. The outer catch handles it, but the remaining
                            // configuration steps are then skipped.
                            if (!TextUtils.isEmpty(bgColour))
                                ivBg.setBackgroundColor(Color.parseColor(mStore.getData().getBgColour()));
                        }
                        //礼包
                        String isShowGift = mStore.getData().getIsShowGift();
                        // Only the exact string "1" shows the gift banner. null or any other value
                        // hides it.
                        if (isShowGift!=null&&isShowGift.equals("1")) {
                            iv_shop_capsule_banner.setVisibility(View.VISIBLE);
                        } else {
                            iv_shop_capsule_banner.setVisibility(View.GONE);
                        }

                        //判断是否加载首页图片
                        String lineImg1 = mStore.getData().getLineImg1();
                        LogUtil.i("图片lineImg1路径：" + lineImg1);
                        // An empty lineImg1 shows the ll_shop placeholder and hides the image
                        // view. Otherwise the image is loaded and sized.
                        if (lineImg1.equals("")) {
                            ll_shop.setVisibility(View.VISIBLE);
                            iv_shop.setVisibility(View.GONE);
                        } else {
                            ll_shop.setVisibility(View.GONE);
                            iv_shop.setVisibility(View.VISIBLE);
                            GlideApp.with((Context) mContext).asBitmap().load(lineImg1).into(iv_shop);
                            //图片动态设置
                            ViewGroup.LayoutParams lp = iv_shop.getLayoutParams();
                            // The width is the screen width minus 30 dp, and the height is 1/14 of
                            // that width, truncated. Example: a 1080 px screen at density 3 gives
                            // 1080 - 90 = 990 px wide and 70 px tall.
                            lp.width = ScreenUtil.getScreenWidth(mContext) - ImageUtil.dip2px(mContext, 30);
                            lp.height = (int) (lp.width / 14.0);
                            LogUtil.i("图片lineImg1宽" + lp.width + "高：" + lp.height);
                            iv_shop.setLayoutParams(lp);
                        }
                         //获取新款首页列表的样式 单列=1
                         isSingle = mStore.getData().getIsSingle();
                         //如果为1 使用单列的adapter
                         if("1".equals(isSingle)){
                             //使用单列的设配器再加载新款首页
                             adapter = new BaseRvAdapter<StoreShopBean.DataBean.ItemsBean>(R.layout.adapter_stoezkone_fragment) {
                                 // Binds one product row of the single-column list. The buy
                                 // button, share price, sold-out badge, image, title, sales count
                                 // and both prices are set on every bind, so recycled rows show
                                 // the new item's state.
                                 @Override
                                 protected void convertZk(BaseViewHolder helper, StoreShopBean.DataBean.ItemsBean item, int position) {
                                     //是否为可显示的分享按钮按钮
                                     TextView tv_shareprice = (TextView) helper.getView(R.id.tv_shareprice);
                                     TextView tvbuy = (TextView) helper.getView(R.id.tv_toBuy);
                                     // Members see the share price in place of the buy button.
                                     // getSharePrice must be non-null for members, and an empty
                                     // string clears the text.
                                     if (item.getIsMember() == 1) {
                                         tvbuy.setVisibility(View.GONE);
                                         tv_shareprice.setVisibility(View.VISIBLE);
                                         if (!item.getSharePrice().equals("")) {
                                             helper.setText(R.id.tv_shareprice, item.getSharePrice() + "");
                                         } else {
                                             helper.setText(R.id.tv_shareprice, "");
                                         }
                                     } else {
                                         tv_shareprice.setVisibility(View.GONE);
                                         tvbuy.setVisibility(View.VISIBLE);
                                     }
                                     //是否为售空按钮判断
                                     ImageView iv_empty = (ImageView) helper.getView(R.id.iv_shop_empty);
                                     // A status of "1" means the item can be sold, so the sold-out
                                     // badge is hidden. Any other non-null status shows it. A null
                                     // status leaves the badge as it was.
                                     if (item.getStatus() != null && helper != null && iv_empty != null) {
                                         if ("1".equals(item.getStatus())) {
                                             iv_empty.setVisibility(View.GONE);
                                         } else {
                                             iv_empty.setVisibility(View.VISIBLE);
                                         }
                                     }
                                     ImageView imageView = (ImageView) helper.getView(R.id.iv_shop);
                                     // The same image_loading drawable serves as placeholder and
                                     // as error image. The round transform is built with zeros
                                     // here.
                                     GlideApp.with(mContext).load(item.getImg())
                                             .transition(DrawableTransitionOptions.withCrossFade())
                                             .error(R.mipmap.image_loading)
                                             .placeholder(R.mipmap.image_loading)
                                             .transform(new MultiTransformation(new GlideRoundTransform(0, 0)))
                                             .into(imageView);
                                     //商品标题
                                     helper.setText(R.id.home_shop_title, item.getTitle());
                                     //已售多少件
                                     helper.setText(R.id.home_shop_salesNum, "已售：" + item.getSalesNum() + "份");
                                     //商品价格
                                     helper.setText(R.id.tv_olsprice, "￥" + item.getPrice() + "");
                                     helper.setText(R.id.tv_oldsprice, "￥" + item.getOldPrice() + "");
                                     TextView tv_old = (TextView) helper.getView(R.id.tv_oldsprice);
                                     // Strike-through is added to the old-price text's paint
                                     // flags and marks it as the previous price.
                                     tv_old.getPaint().setFlags(tv_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                     // Registers the buy button and the whole row as child-click
                                     // targets. Only views registered this way reach
                                     // onItemChildClick below.
                                     helper.addOnClickListener(R.id.tv_toBuy);
                                     //整个条目的点击事件
                                     helper.addOnClickListener(R.id.onclick_item);
                                 }

                             };
                             // Adds a transparent DividerItemDecoration to rv_shop. The
                             // configuration response builds an adapter each time it succeeds, and
                             // each time it adds another decoration to this RecyclerView.
                             rv_shop.addItemDecoration(new DividerItemDecoration(mContext, 0, 10, getResources().getColor(R.color.transparent)));
                             rv_shop.setLayoutManager(new LinearLayoutManager(mContext));
                             rv_shop.setAdapter(adapter);
                             // The callback is empty. Registering it with rv_shop gives the
                             // adapter the load-more state that loadStoreShopList drives through
                             // loadMoreComplete, loadMoreEnd and loadMoreFail, while the scroll
                             // listener in initViews does the actual page requests.
                             adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                 @Override
                                 public void onLoadMoreRequested() {
                                 }
                             }, rv_shop);
                             // The buy button opens product details only when status is "1" and
                             // otherwise shows the shop_empty toast. A tap anywhere else on the
                             // row opens details regardless of status.
                             adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                 @Override
                                 public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                     List<StoreShopBean.DataBean.ItemsBean> data = adapter.getData();//商品对象
                                     switch (view.getId()) {
                                         //去购买
                                         case R.id.tv_toBuy:
                                             if ("1".equals(data.get(position).getStatus()))  //商品是否可售 1=可售
                                                 startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", data.get(position).getPid() + ""));
                                             else {
                                                 ToastUtil.showToast(mContext.getResources().getString(R.string.shop_empty));
                                             }
                                             break;
                                         case R.id.onclick_item:
                                             startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", data.get(position).getPid() + ""));
                                             break;

                                     }
                                 }
                             });
                         }else {
                             //使用默认的adapter
                             adapter = new BaseRvAdapter<StoreShopBean.DataBean.ItemsBean>(R.layout.adapter_stoezk_fragment) {

                                 @Override
                                 protected void convertZk(BaseViewHolder helper, StoreShopBean.DataBean.ItemsBean item, final int position) {
                                     //是否为可显示的分享按钮按钮
                                     TextView tv_shareprice = (TextView) helper.getView(R.id.tv_shareprice);
                                     TextView tvbuy = (TextView) helper.getView(R.id.tv_toBuy);
                                     if (item.getIsMember() == 1) {
                                         tvbuy.setVisibility(View.GONE);
                                         tv_shareprice.setVisibility(View.VISIBLE);
                                         if (!item.getSharePrice().equals("")) {
                                             helper.setText(R.id.tv_shareprice, item.getSharePrice() + "");
                                         } else {
                                             helper.setText(R.id.tv_shareprice, "");
                                         }
                                     } else {
                                         tv_shareprice.setVisibility(View.GONE);
                                         tvbuy.setVisibility(View.VISIBLE);
                                     }
                                     //是否为售空按钮判断
                                     ImageView iv_empty = (ImageView) helper.getView(R.id.ivShopEmpty);
                                     if (item.getStatus() != null && helper != null && iv_empty != null) {
                                         if ("1".equals(item.getStatus())) {
                                             iv_empty.setVisibility(View.GONE);
                                         } else {
                                             iv_empty.setVisibility(View.VISIBLE);
                                         }
                                     }
                                     LogUtil.i("商品图链接：" + item.getImg());

                                     //重新设置店铺商品的图片宽度
                                     double screenWith = NiceUtil.getScreenWidth(mContext); //获取屏幕的宽度
                                     double dp = ImageUtil.dip2px(mContext, 15);           //适配区域外围间隙
                                     double dimensionWidth = screenWith * 1.0 / 2 - dp; //减去2头间隙的dp
                                     RoundedImageView imgShop = helper.getView(R.id.ivShop);//获取店铺图片对象
                                     RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imgShop.getLayoutParams(); //取图片控件当前的布局参数
                                     LogUtil.i("屏幕宽度：" + NiceUtil.getScreenWidth(mContext)+"dp:"+ImageUtil.dip2px(mContext,1)+",imageWidth："+dimensionWidth);

                                     linearParams.width = (int) dimensionWidth; //控件的宽设为计算出的宽度
                                     linearParams.height = (int) dimensionWidth;//控件的高与宽相同
                                     // Clears margins the layout may define, so the computed width
                                     // is the image's whole footprint in the cell.
                                     linearParams.setMargins(0, 0, 0, 0); //x左，y上，右，下
                                     imgShop.setLayoutParams(linearParams);//使设置好的布局参数应用到图片控件
                                     GlideApp.with(mContext)
                                             .load(item.getImg())
                                             .transition(DrawableTransitionOptions.withCrossFade())
                                             .error(R.mipmap.image_loading)
                                             .placeholder(R.mipmap.image_loading)
                                             .transform(new MultiTransformation( new GlideRoundTransform(6, 3, "#ffffff", (int)dimensionWidth,(int)dimensionWidth)))
                                             .into(imgShop);
                                     helper.setText(R.id.homeShopTitle, item.getTitle());
                                     helper.setText(R.id.tvPrice, "￥" + item.getPrice() + "");
                                     // The current price is coloured red on every bind. Setting it
                                     // each time keeps a recycled cell from carrying over another
                                     // colour.
                                     helper.setTextColor(R.id.tvPrice, mContext.getResources().getColor(R.color.red));
                                     helper.setText(R.id.tvOlsprice, "￥" + item.getOldPrice() + "");
                                     TextView tv_old = (TextView) helper.getView(R.id.tvOlsprice);
                                     tv_old.getPaint().setFlags(tv_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                     helper.setText(R.id.homeShopSalesNum, "已售" + item.getSalesNum() + "件");
                                     //整个条目的点击事件
                                     helper.addOnClickListener(R.id.onclick_item);
                                 }
                             };
                             // The grid uses 2 columns, and its decoration is created with 2
                             // instead of the 0 used for the linear list.
                             rv_shop.addItemDecoration(new DividerItemDecoration(mContext, 2, 10, getResources().getColor(R.color.transparent)));
                             rv_shop.setLayoutManager(new GridLayoutManager(mContext, 2));
                             rv_shop.setAdapter(adapter);
                             adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                 @Override
                                 public void onLoadMoreRequested() {
                                 }
                             }, rv_shop);
                             adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                 @Override
                                 public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                     List<StoreShopBean.DataBean.ItemsBean> data = adapter.getData();//商品对象
                                     switch (view.getId()) {
                                         case R.id.onclick_item:
                                             // Opens product details for the tapped cell with its
                                             // pid under SHOP_PID. Sold-out items open as well,
                                             // since no status check is made here.
                                             startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", data.get(position).getPid() + ""));
                                             break;
                                     }
                                 }
                             });
                         }
                        // Both calls come last, because the first page passes its items to the
                        // adapter built just above.
                        loadLabelProductList();
                        //店铺新款列表
                        loadStoreShopList(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
            }
        });
    }

    /**
     * 店铺商品新品列表
     */
    private void loadStoreShopList(final int index) {
        if (!reFreshing) {
            LogUtil.i("商家商品列表开始刷新");
            reFreshing = true;
            // Sends sid, tid and the page index. The shared loading dialog passed to the callback
            // is the same one the other requests use.
            AsyncHttpClientUtil.getInstance(mContext).loadStoreShopList(sid, tid, index, new DefaultAsyncCallback(mContext, mLoadingDlg) {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    LogUtil.i("--------商家商品列表No.3t：" + s);
                    try {
                        StoreShopBean mBean = JsonUtil.parseJsonToBean(s, StoreShopBean.class);
                        // The response code arrives as a string and is parsed to an int. A
                        // non-numeric code lands in the catch block below and marks the load as
                        // failed.
                        int code = Integer.parseInt(mBean.getCode());
                        switch (code) {
                            case 200:
                                List<StoreShopBean.DataBean.ItemsBean> items = mBean.getData().getItems();
                                // Page 0 replaces all rows and resets pgnm. Any other page is
                                // appended to the rows already shown.
                                if (index == 0) {
                                    pgnm = 0;
                                    adapter.setNewData(items);
                                    LogUtil.i("商家商品列表第一页");
                                } else {
                                    adapter.addData(items);
                                    LogUtil.i("商家商品列表非第一页");
                                }
                                // Assumes pages of 10. Exactly 10 items leaves load-more open, and
                                // fewer ends it. Example: 23 products arrive as 10, 10 and then 3,
                                // so the third page calls loadMoreEnd. A response with more than
                                // 10 items makes neither call.
                                if (items.size() == 10) {
                                    adapter.loadMoreComplete();
                                    LogUtil.i("商品列表还有下一页");
                                } else if (items.size() < 10) {
                                    adapter.loadMoreEnd();
                                    LogUtil.i("商品列表这是最后一页");
                                }
                                pgnm++;//页码加一
                                // Both record views are hidden on every successful page, even
                                // though their text is then set from the obj part of the response.
                                tv_record1.setVisibility(View.GONE);
                                tv_record2.setVisibility(View.GONE);
                                tv_record1.setText(mBean.getData().getObj().getRecord());
                                tv_record2.setText(mBean.getData().getObj().getRecord2());

                                break;
                            // A 404 code is treated as no more data rather than as a failure, so
                            // the list stops offering to load more.
                            case 404:
                                LogUtil.i("商品列表失败1");
                                adapter.loadMoreEnd();
                                break;
                            default:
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
                public void onFail(int errorNo, String strMsg) {
                    // The flag is cleared before the failure is reported, so scrolling to the
                    // bottom again retries the same pgnm.
                    reFreshing = false;
                    adapter.loadMoreFail();
                    super.onFail(errorNo, strMsg);
                }
            });
        } else {
            LogUtil.i("商家商品列表刷新中");
        }
    }

    /**
     * 标签商品列表
     */
    private void loadLabelProductList() {
        // The label request is sent only when tid is the empty string. With a non-empty tid
        // nothing is requested, and rvBiaoqiao keeps no adapter.
        if (tid.equals("")){
            AsyncHttpClientUtil.getInstance(mContext).LabelProductList(sid,tid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    LogUtil.i("--------标签商品列表t：" + s);
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = object.getInt("code");
                        // Only code 200 builds the label list. data.items is read as a string and
                        // converted with Gson into LabelProductListBean objects.
                        if (code == 200) {
                            JSONObject data = object.getJSONObject("data");
                            String items = data.getString("items");

                            Type type1 = new TypeToken<List<LabelProductListBean>>() {
                            }.getType();
                            final List<LabelProductListBean> mCate = new Gson().fromJson(items, type1);
                            // Builds one row per label. Each row shows the label image and a
                            // nested RecyclerView with id rv_shop, filled with that label's
                            // products.
                            BaseRvAdapter<LabelProductListBean> mAdapter = new BaseRvAdapter<LabelProductListBean>(R.layout.view_store_fragment, mCate) {
                                @Override
                                protected void convertZk(BaseViewHolder helper, LabelProductListBean item, int position) {
                                    String img = mCate.get(position).getImg();
                                    // The label image is loaded only when its URL is non-empty.
                                    // Otherwise iv_img is hidden.
                                    if (img != null && img.length() > 0) {
                                        LogUtil.i("显示图片标签：" + img);
                                        GlideImageLoaderUtil.LoaderImgAutoCircleRect(mContext, img, (ImageView) helper.getView(R.id.iv_img), 3.2, 3);
                                    } else {
                                        helper.getView(R.id.iv_img).setVisibility(View.GONE);
                                    }
                                    RecyclerView recyclerView_1 = helper.getView(R.id.rv_shop);
                                    final List<StoreShopBean.DataBean.ItemsBean> productArr = mCate.get(position).getProductArr();
                                    LogUtil.i("店铺商品个数：" + position +"，"+ (productArr == null ? 0 : productArr.size()));
                                    // A null product list hides the nested list, but an adapter is
                                    // still created and attached for that row.
                                    if (productArr==null){
                                        recyclerView_1.setVisibility(View.GONE);
                                    }else{
                                        recyclerView_1.setVisibility(View.VISIBLE);
                                    }
                                    //如果为1 使用单列的adapter
                                    if ("1".equals(isSingle)) {
                                        BaseRvAdapter<StoreShopBean.DataBean.ItemsBean> adapter_rec = new BaseRvAdapter<StoreShopBean.DataBean.ItemsBean>(R.layout.adapter_stoezkone_fragment2, productArr) {
                                            @Override
                                            protected void convertZk(BaseViewHolder helper, StoreShopBean.DataBean.ItemsBean item, int position ) {
                                                //是否为可显示的分享按钮按钮
                                                TextView tv_shareprice = (TextView) helper.getView(R.id.tv_shareprice);
                                                TextView tvbuy = (TextView) helper.getView(R.id.tv_toBuy);
                                                if (item.getIsMember() == 1) {
                                                    tvbuy.setVisibility(View.GONE);
                                                    tv_shareprice.setVisibility(View.VISIBLE);
                                                    if (!item.getSharePrice().equals("")) {
                                                        helper.setText(R.id.tv_shareprice, item.getSharePrice() + "");
                                                    } else {
                                                        helper.setText(R.id.tv_shareprice, "");
                                                    }
                                                } else {
                                                    tv_shareprice.setVisibility(View.GONE);
                                                    tvbuy.setVisibility(View.VISIBLE);
                                                }
                                                //是否为售空按钮判断
                                                ImageView iv_empty = (ImageView) helper.getView(R.id.iv_shop_empty);
                                                if (item.getStatus() != null && helper != null && iv_empty != null) {
                                                    if ("1".equals(item.getStatus())) {
                                                        iv_empty.setVisibility(View.GONE);
                                                    } else {
                                                        iv_empty.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                                ImageView imageView = (ImageView) helper.getView(R.id.iv_shop);
                                                GlideApp.with(mContext).load(item.getImg())
                                                        .transition(DrawableTransitionOptions.withCrossFade())
                                                        .error(R.mipmap.image_loading)
                                                        .placeholder(R.mipmap.image_loading)
                                                        .transform(new MultiTransformation(new GlideRoundTransform(0, 0)))
                                                        .into(imageView);
                                                //商品标题
                                                helper.setText(R.id.home_shop_title, item.getTitle());
                                                //已售多少件
                                                helper.setText(R.id.home_shop_salesNum, "已售" + item.getSalesNum() + "件");
                                                // A sales count of zero hides the sales text, which
                                                // is set just above. Any other count shows it again
                                                // on recycled rows.
                                                if (item.getSalesNum()==0) {//已售数量
                                                    helper.setVisible(R.id.home_shop_salesNum, false);
                                                } else {
                                                    helper.setVisible(R.id.home_shop_salesNum, true);
                                                }
                                                LogUtil.i("测试位置1" + item.getTitle() + "，测试图片：" + item.getImg() + "，视频图片：" + item.getVideoImg() + "，已售：" + item.getSalesNum());
                                                //商品价格
                                                helper.setText(R.id.tv_olsprice, "￥" + item.getPrice() + "");
                                                helper.setText(R.id.tv_oldsprice, "￥" + item.getOldPrice() + "");
                                                TextView tv_old = (TextView) helper.getView(R.id.tv_oldsprice);
                                                tv_old.getPaint().setFlags(tv_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                helper.addOnClickListener(R.id.tv_toBuy);
                                                //整个条目的点击事件
                                                helper.addOnClickListener(R.id.onclick_item);
                                            }
                                        };
                                        // Every bind gives the row's inner list a new adapter and
                                        // layout manager. The decoration is added only once.
                                        if (recyclerView_1.getTag(R.id.rv_shop) == null) {
                                            recyclerView_1.addItemDecoration(new DividerItemDecoration(mContext, 0, 10, getResources().getColor(R.color.transparent)));
                                            recyclerView_1.setTag(R.id.rv_shop, Boolean.TRUE);
                                        }
                                        recyclerView_1.setLayoutManager(new LinearLayoutManager(mContext));
                                        recyclerView_1.setAdapter(adapter_rec);
                                        // Uses the same rules as the main single-column list: the
                                        // buy button needs status "1", and a tap on the row always
                                        // opens details.
                                        adapter_rec.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                List<StoreShopBean.DataBean.ItemsBean> data = adapter.getData();//商品对象
                                                switch (view.getId()) {
                                                    //去购买
                                                    case R.id.tv_toBuy:
                                                        if ("1".equals(data.get(position).getStatus()))  //商品是否可售 1=可售
                                                            startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", data.get(position).getPid() + ""));
                                                        else {
                                                            ToastUtil.showToast(mContext.getResources().getString(R.string.shop_empty));
                                                        }
                                                        break;
                                                    case R.id.onclick_item:
                                                        startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", data.get(position).getPid() + ""));
                                                        break;
                                                }
                                            }
                                        });
                                    }else{
                                        // Uses the recommend layout with a square image computed
                                        // like the main grid cell: half the screen width minus 15
                                        // dp.
                                        BaseRvAdapter<StoreShopBean.DataBean.ItemsBean> adapter_rec = new BaseRvAdapter<StoreShopBean.DataBean.ItemsBean>(R.layout.adapter_stoezk_recommend_fragment, productArr) {
                                            @Override
                                            protected void convertZk(BaseViewHolder helper, StoreShopBean.DataBean.ItemsBean item, int position) {

                                                //是否为可显示的分享按钮按钮
                                                TextView tv_shareprice = (TextView) helper.getView(R.id.tv_shareprice);
                                                TextView tvbuy = (TextView) helper.getView(R.id.tv_toBuy);
                                                if (item.getIsMember() == 1) {
                                                    tvbuy.setVisibility(View.GONE);
                                                    tv_shareprice.setVisibility(View.VISIBLE);
                                                    if (!item.getSharePrice().equals("")){
                                                        helper.setText(R.id.tv_shareprice, item.getSharePrice() + "");
                                                    } else {
                                                        helper.setText(R.id.tv_shareprice, "");
                                                    }
                                                } else {
                                                    tv_shareprice.setVisibility(View.GONE);
                                                    tvbuy.setVisibility(View.VISIBLE);
                                                }
                                                //是否为售空按钮判断
                                                ImageView iv_empty = (ImageView) helper.getView(R.id.ivShopEmpty);
                                                if (item.getStatus() != null && helper != null && iv_empty != null) {
                                                    if ("1".equals(item.getStatus())) {
                                                        iv_empty.setVisibility(View.GONE);
                                                    } else {
                                                        iv_empty.setVisibility(View.VISIBLE);
                                                    }
                                                }

                                                //重新设置店铺商品的图片宽度
                                                double screenWith = NiceUtil.getScreenWidth(mContext); //获取屏幕的宽度
                                                double dp = ImageUtil.dip2px(mContext, 15);           //适配区域外围间隙
                                                double dimensionWidth = screenWith * 1.0 / 2 - dp; //减去2头间隙的dp
                                                RoundedImageView imgShop = helper.getView(R.id.ivShop);//获取店铺图片对象
                                                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imgShop.getLayoutParams(); //取图片控件当前的布局参数

                                                linearParams.width = (int) dimensionWidth; //控件的宽设为计算出的宽度
                                                linearParams.height = (int) dimensionWidth;//控件的高与宽相同
                                                linearParams.setMargins(0,0,0,0); //x左，y上，右，下
                                                imgShop.setLayoutParams(linearParams);//使设置好的布局参数应用到图片控件
                                                GlideApp.with(mContext)
                                                        .load(item.getImg())
                                                        .transition(DrawableTransitionOptions.withCrossFade())
                                                        .error(R.mipmap.image_loading)
                                                        .placeholder(R.mipmap.image_loading)
                                                        .transform(new MultiTransformation( new GlideRoundTransform(6, 3, "#ffffff", (int)dimensionWidth,(int)dimensionWidth)))
                                                        .into(imgShop);
                                                LogUtil.i("测试位置2" + item.getTitle() + ";;路径" + item.getImg());
                                                helper.setText(R.id.homeShopTitle, item.getTitle());
                                                helper.setText(R.id.tvPrice, "￥" + item.getPrice() + "");
                                                helper.setTextColor(R.id.tvPrice, mContext.getResources().getColor(R.color.red));
                                                helper.setText(R.id.tvOlsprice, "￥" + item.getOldPrice() + "");
                                                TextView tv_old = (TextView) helper.getView(R.id.tvOlsprice);
                                                tv_old.getPaint().setFlags(tv_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                helper.setText(R.id.homeShopSalesNum, "已售" + item.getSalesNum() + "件");
                                                helper.addOnClickListener(R.id.onclick_item);
                                            }

                                        };
                                        if (recyclerView_1.getTag(R.id.rv_shop) == null) {
                                            recyclerView_1.addItemDecoration(new DividerItemDecoration(mContext, 2, 10, getResources().getColor(R.color.transparent)));
                                            recyclerView_1.setTag(R.id.rv_shop, Boolean.TRUE);
                                        }
                                        // A new two-column grid manager is set on every bind,
                                        // along with the new adapter created above.
                                        recyclerView_1.setLayoutManager(new GridLayoutManager(mContext, 2));
                                        recyclerView_1.setAdapter(adapter_rec);
                                        adapter_rec.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                final List<StoreShopBean.DataBean.ItemsBean> data = adapter.getData();//商品对象
                                                switch (view.getId()) {
                                                    // Only taps on the whole cell are handled. They open
                                                    // details with the product's pid under SHOP_PID.
                                                    case R.id.onclick_item:
                                                        startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", data.get(position).getPid() + ""));
                                                        break;
                                                }
                                            }
                                        });
                                    }


                                }
                            };
                            // The outer label list scrolls vertically, with a transparent divider
                            // between label rows.
                            rvBiaoqiao.setLayoutManager(new LinearLayoutManager(mContext));
                            rvBiaoqiao.addItemDecoration(new DividerItemDecoration(mContext, 0, 10, getResources().getColor(R.color.transparent)));
                            rvBiaoqiao.setAdapter(mAdapter);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorNo, String strMsg) {
                    super.onFail(errorNo, strMsg);
                }
            });
        }


    }
}
