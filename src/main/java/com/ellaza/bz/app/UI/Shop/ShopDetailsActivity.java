/*
 * Shows one product's detail page and lets the user buy it, add it to the cart, share it or open
 * its store. The product id arrives in the SHOP_PID intent extra. loadShopInfo fetches the product
 * and parses it into mShop, then picks the bottom buy bar by status, fills the two header holders
 * and refills the image list behind the adapter. initFailFlag, set by that load, gates the actions
 * that read mShop. Sharing fetches share data and sends it with the bitmap already shown in the
 * hidden goneImg. Buy-now pre-submits a one-item order before it opens the order screen.
 */
package com.ellaza.bz.app.UI.Shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.SimpleImageAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.CartShopBean;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.RushBuyCountDownTimerView;
import com.ellaza.bz.app.UI.Launcher.Fragment.WxShareBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.YHPingjiaActivity;
import com.ellaza.bz.app.UI.Order.Bean.OrderShopBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderSubmitNewBean;
import com.ellaza.bz.app.UI.Shop.Adapter.Holder.ShopInfoViewHolder;
import com.ellaza.bz.app.UI.Shop.Adapter.Holder.ShopTopViewHolder2;
import com.ellaza.bz.app.UI.Shop.Bean.ShopDetalisBean;
import com.ellaza.bz.app.Util.DBCart;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Util.WXShareManager;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 商品详情
 */
public class ShopDetailsActivity extends BaseActivity {

    /**
     * Intent extra key for the product id. onShopList reuses it when it opens another product's
     * details.
     */
    public static final String SHOP_PID = "SHOP_PID";
    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.Nav_left)
    LinearLayout NavLeft;
    @Bind(R.id.Nav_title)
    TextView NavTitle;
    @Bind(R.id.iv_right_1)
    ImageView ivRight1;
    @Bind(R.id.Nav_right_1)
    LinearLayout NavRight1;
    @Bind(R.id.iv_right_2)
    ImageView ivRight2;
    @Bind(R.id.Nav_right_2)
    LinearLayout NavRight2;
    @Bind(R.id.Btn_tab_store)
    LinearLayout BtnTabStore;
    @Bind(R.id.main_list_num)
    TextView mainListNum;
    @Bind(R.id.rl_main_list_num)
    RelativeLayout rl_main_list_num;
    @Bind(R.id.Btn_tab_cart)
    LinearLayout BtnTabCart;
    @Bind(R.id.Btn_tab_my)
    LinearLayout BtnTabMy;
    @Bind(R.id.tv_addCart)
    TextView tvAddCart;
    @Bind(R.id.tv_goBuy)
    TextView tvGoBuy;
    @Bind(R.id.ll_buy_0)
    LinearLayout llBuy0;
    @Bind(R.id.ll_buy_1)
    LinearLayout llBuy1;
    @Bind(R.id.ll_buy_2)
    LinearLayout llBuy2;
    @Bind(R.id.layout_gridhead)
    LinearLayout layoutGridhead;
    @Bind(R.id.ll_buy_4)
    LinearLayout llBuy4;
    @Bind(R.id.ll_buy_5)
    LinearLayout llBuy5;
    @Bind(R.id.ll_buy_6)
    LinearLayout llBuy6;
    @Bind(R.id.timeCount)
    RushBuyCountDownTimerView timeCount;
    @Bind(R.id.goneImg)
    ImageView goneImg;

    /**
     * Read from the intent on each create or new intent. It feeds the detail request, the share
     * request and the evaluation screen. It is null when the extra is missing and is passed on as
     * is.
     */
    private String pid;
    /**
     * Refresh mode handed to onComplete. It is 0 until the user pulls the list, 1 after a
     * pull-to-refresh and 2 after a load-more.
     */
    private int state = 0;
    private int cartNum;
    /**
     * Records whether the video was playing when onPause ran. onResume restarts the video only
     * when this is true.
     */
    private boolean isPlayling = false;

    /**
     * Image adapter built over mList. Because the adapter holds that same list, mList must be
     * changed in place and then followed by notifyDataSetChanged.
     */
    private SimpleImageAdapter sDapter;
    private List<String> mList;

    /**
     * Replaced by each parsed detail response. initViews starts it as an empty bean.
     */
    private ShopDetalisBean mShop;//商品数据
    /**
     * Carousel entries for the top header. They are rebuilt on every successful load.
     */
    private List<FocusAdBean> mFocusAdData;
    private ShopTopViewHolder2 Topholder;
    private ShopInfoViewHolder ShopInfoholder;

    /**
     * Taken from the last applied response. When it is null, onCallPhone shows a toast instead of
     * calling.
     */
    private String phone;    //电话号码

    /**
     * Both are set to empty strings on every applied load and copied unchanged into cart and order
     * entries. No other code here assigns them.
     */
    private String skuId;    //选择的skuId
    private String skuTitle; //规格组合名字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before processExtraData, because its ButterKnife.bind looks the
        // views up in this layout.
        setContentView(R.layout.activity_shop_details);
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in processExtraData return this new intent, so the new pid is
        // loaded. Topholder already exists at this point, so only initDatas runs.
        setIntent(intent);
        processExtraData();
    }

    /**
     * 处理Intent携带的数据
     */
    private void processExtraData() {
        // Runs on create and on every new intent. It binds the views, builds the list and headers
        // once, and loads the current pid.
        ButterKnife.bind(this);
        Intent it = getIntent();
        pid = it.getStringExtra(SHOP_PID);

        initNav(true, "商品详情", "分享");
        initStatusBar();
        // initViews creates Topholder, so a non-null Topholder marks that the list, headers and
        // adapter already exist.
        if (Topholder == null) {
            initViews();
        }
        initDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge, which another screen may have changed while this one was
        // paused.
        upCart();

        if (isPlayling) {
            Topholder.mypause(2);
            Topholder.onStartVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // isPlaying must be read before the pause calls below. Read afterwards, it would always
        // record a stopped video.
        isPlayling = Topholder.isPlaying();
        Topholder.mypause(1);
        Topholder.pauseVieo();
    }

    @Override
    protected void onDestroy() {

        // Releases the player held by the top header before super.onDestroy runs.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer(Topholder.getmNiceVideoPlayer());

        sDapter.clearHashMap();

        super.onDestroy();
    }

    @Override
	protected void initViews() {
        // This loading dialog is the one passed to every DefaultAsyncCallback in this class.
        mLoadingDlg.show();
        mShop = new ShopDetalisBean();
        mFocusAdData = new ArrayList<>();
        /**
         * 创建完成所有控件
         */
        xlistview.setBottomHintText("");
        // Pull-to-refresh is on and load-more is off. Both callbacks reload the same product and
        // differ only in the state they set.
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(false);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = 1;
                initDatas();
                xlistview.setEnabled(true);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                initDatas();
            }
        });
        initAddHeadView();
        // Starts the list's first refresh only after the headers and the adapter are in place.
        firstLoad();
    }

    @Override
    protected void initDatas() {
        loadShopInfo();
        // loadShopInfo only starts the request. onComplete therefore ends the list's refresh state
        // with the current mode before the response arrives, and the data is applied later in the
        // callback.
        xlistview.BottomVisible(true);
        onComplete(xlistview, state);
        xlistview.setEnabled(true);
    }

    /**
     * 加载商品分享信息
     */
    private void loadShopShareInfo() {
        // The server returns share data, but the share is sent only if goneImg already holds a
        // bitmap, which loadShopInfo loads from the product image. Otherwise nothing is sent and
        // nothing is shown.
        AsyncHttpClientUtil.getInstance(mContext).setMeal_buyProduct_shareProductByApp(pid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.d("商品分享信息" + t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    WxShareBean bean = JsonUtil.parseJsonToBean(t, WxShareBean.class);
                    // The code is read from a raw JSONObject, while the share payload comes from
                    // the separately parsed WxShareBean.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {

                        WxShareBean.DataBean.ObjBean data = bean.getData().getObj();

                        if (goneImg.getDrawable() != null && ((BitmapDrawable) goneImg.getDrawable()).getBitmap() != null) {
                            Bitmap bitmap = ((BitmapDrawable) goneImg.getDrawable()).getBitmap();///拿到缓存图
                            WXShareManager.get().shareMiniProgram(data, bitmap, new WXShareManager.ShareResultListener() {
                                @Override
                                public void onShareResult(boolean isSuccess) {
                                    LogUtil.i("微信，返回码：" + isSuccess);
                                }
                            });
                        }

                    } else {
                        LogUtil.i("-------- 分享到微信,请求失败，返回码" + code);
                    }
                } catch (JSONException e) {
                    LogUtil.i("-------- 分享到微信,错误：" + e.getMessage());
                }
            }

            @Override
            public void onFail(int http_code, String r) {
                super.onFail(http_code, r);
                LogUtil.d("商品分享信息有错误:" + r);
            }
        });
    }

    /**
     * 初始化头部数据
     */
    private void initAddHeadView() {
        // Builds three headers in order: the media carousel, the product info block and a view for
        // HTML text. The image adapter is set last, after addHeaderView, as older ListView
        // versions require.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_shop_details_top2, null);
        Topholder = new ShopTopViewHolder2(view, xlistview);
        // Every top-header callback here only logs.
        Topholder.setOnShopTopListener(new ShopTopViewHolder2.OnShopTopListener() {
            @Override
            public void onVideoBtn() {
                LogUtil.i("视频模式");
            }

            @Override
            public void onImgBtn() {
                LogUtil.i("图片模式");
            }

            @Override
            public void onStartVideo() {
                LogUtil.i("开始播放哈");
            }

            @Override
            public void onCloseVideo() {
                LogUtil.i("关闭哈");
            }

            @Override
            public void onAd(int position) {
            }
        });

        View view1 = LayoutInflater.from(mContext).inflate(R.layout.view_shop_details_info, null);
        ShopInfoholder = new ShopInfoViewHolder(view1, xlistview);
        ShopInfoholder.setOnShopInfoListener(new ShopInfoViewHolder.OnShopInfoListener() {

            @Override
            public void onMap() {
                // Each info callback that reads mShop returns early while initFailFlag is set, so
                // tapping these does nothing after a failed load.
                if (initFailFlag) {
                    return;
                }
                if (mShop.getData().getObj().getLongAltTX() != null && mShop.getData().getObj().getLongAltTX().length() > 0) {
                    // LongAltTX is read as "longitude,latitude". For "116.40,39.90", startLng is
                    // 116.40 and startLat is 39.90.
                    String[] tudeStr = mShop.getData().getObj().getLongAltTX().split(",");
                    double startLat = Double.parseDouble(tudeStr[1]);
                    double startLng = Double.parseDouble(tudeStr[0]);
                    startActivity(AppIntent.getStoreAddressActivity(mContext)
                            .putExtra("TITLE", mShop.getData().getObj().getSname()).putExtra("LOC_LAT", startLat).putExtra("LOC_LNG", startLng));
                }
            }

            @Override
            public void onCallPhone() {
                if (initFailFlag) {
                    return;
                }
                if (phone != null) {
                    // callPhoneNum, isCall, initCallDialog and initPermission are inherited. The
                    // number is stored first. The call dialog then opens directly when isCall is
                    // set, and initPermission runs otherwise.
                    callPhoneNum = phone;
                    if (isCall) {
                        initCallDialog(callPhoneNum);
                    } else {
                        initPermission();
                    }
                } else {
                    ToastUtil.showToast("无法拨打手机号码");
                }
            }

            @Override
            public void onStroe() {
                if (initFailFlag) {
                    return;
                }
                // The three store callbacks open the same store screen, with the sid as a string
                // and the store name.
                startActivity(AppIntent.getStoreActivityDemo(mContext).putExtra("STORE_SID", "" + mShop.getData().getObj().getSid()).putExtra("STORE_NAME", mShop.getData().getObj().getSname()));
            }

            @Override
            public void onStroeAll() {
                if (initFailFlag) {
                    return;
                }
                startActivity(AppIntent.getStoreActivityDemo(mContext).putExtra("STORE_SID", "" + mShop.getData().getObj().getSid()).putExtra("STORE_NAME", mShop.getData().getObj().getSname()));
            }

            @Override
            public void onStroeJoin() {
                if (initFailFlag) {
                    return;
                }
                startActivity(AppIntent.getStoreActivityDemo(mContext).putExtra("STORE_SID", "" + mShop.getData().getObj().getSid()).putExtra("STORE_NAME", mShop.getData().getObj().getSname()));
            }

            @Override
            public void onShopNew() {
                if (initFailFlag) {
                    return;
                }
                startActivity(AppIntent.getStoreShopListActivity(mContext).putExtra("TITLE", "新品").putExtra("STORE_SID", "" + mShop.getData().getObj().getSid()));
            }

            @Override
            public void onShopPromotion() {
                if (initFailFlag) {
                    return;
                }

            }

            @Override
            public void onUserEvaluate() {
                if (initFailFlag) {
                    return;
                }
                startActivity(new Intent(mContext, YHPingjiaActivity.class).putExtra("pid", pid));
            }

            @Override
            public void onShopList(int position) {
                if (initFailFlag) {
                    return;
                }
                // position indexes mShop's items list. The chosen product opens in another details
                // screen under the same SHOP_PID key.
                startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra(SHOP_PID, "" + mShop.getData().getItems().get(position).getPid()));
            }

            @Override
            public void onChoiceSku(int position) {
                if (initFailFlag) {
                    return;
                }
                LogUtil.i("--------选择顺序:" + position);
                LogUtil.i("--------选择ulevel:" + AppConfig.ulevel);

            }

            @Override
            public void onShareFriend() {
                // Friend and group sharing check login before initFailFlag, and both run the same
                // share request.
                if (AppConfig.u == null || AppConfig.u.equals("")) {
                    startActivity(AppIntent.getLoginActivity(mContext));
                } else {
                    if (initFailFlag) {
                        return;
                    }
                    loadShopShareInfo();
                }
            }

            @Override
            public void onShareGroup() {

                if (AppConfig.u == null || AppConfig.u.equals("")) {
                    startActivity(AppIntent.getLoginActivity(mContext));
                } else {
                    if (initFailFlag) {
                        return;
                    }
                    loadShopShareInfo();
                }

            }
		});

        View view2 = LayoutInflater.from(mContext).inflate(R.layout.view_textview_html, null);
        xlistview.addHeaderView(view2);

        mList = new ArrayList<>();
        // mList is the adapter's backing list, and loadShopInfo refills it in place.
        sDapter = new SimpleImageAdapter(mContext, mList);
        xlistview.setAdapter(sDapter);
    }

    /**
     * 第一次加载
     */
    private void firstLoad() {
        xlistview.fisrtRefresh();
    }

    /**
     * Set true by an HTTP failure, by a response whose code is not "200", or by any exception while
     * applying a response. Cleared after a "200" response that applies without throwing.
     */
    boolean initFailFlag = false;

    /**
     * 获取商品详情
     */
    private void loadShopInfo() {
        // On success the parsed response replaces mShop even when its code is not "200". Only a
        // "200" code updates the views.
        AsyncHttpClientUtil.getInstance(mContext).loadShopInfo(pid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    LogUtil.i("---------商品详情：" + s);
                    mShop = JsonUtil.parseJsonToBean(s, ShopDetalisBean.class);
                    // radio is the video's width divided by its height, and it stays 1 when either
                    // size is missing or zero. For a width of "720" and a height of "1280" it is
                    // 0.5625.
                    double radio = 1;
                    if (mShop.getCode().equals("200")) {

                        // This local status string shadows the state field. It picks which bottom
                        // buy bar is shown.
                        String state = mShop.getData().getObj().getStatus();
                        // Statuses "0", "1", "2", "4" and "5" each show exactly one of llBuy0,
                        // llBuy1, llBuy2, llBuy4 and llBuy6 and hide the rest. Any other status
                        // leaves the bars as the last response set them.
                        if ("0".equals(state)) {
                            llBuy0.setVisibility(View.VISIBLE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.GONE);
                            llBuy4.setVisibility(View.GONE);
                            llBuy5.setVisibility(View.GONE);
                            llBuy6.setVisibility(View.GONE);

                        } else if ("1".equals(state)) {
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.VISIBLE);
                            llBuy2.setVisibility(View.GONE);
                            llBuy4.setVisibility(View.GONE);
                            llBuy5.setVisibility(View.GONE);
                            llBuy6.setVisibility(View.GONE);
                        } else if ("2".equals(state)) {
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.VISIBLE);
                            llBuy4.setVisibility(View.GONE);
                            llBuy5.setVisibility(View.GONE);
                            llBuy6.setVisibility(View.GONE);
                        } else if ("3".equals(state)) {
                            // Status "3" shows llBuy5 and starts the countdown only when sec is
                            // positive. Otherwise all six bars end up hidden.
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.GONE);
                            llBuy4.setVisibility(View.GONE);
                            llBuy6.setVisibility(View.GONE);

                            long sec = mShop.getData().getObj().getSec();
                            if (sec > 0) {
                                llBuy5.setVisibility(View.VISIBLE);
                                timeCount.addTime(sec);
                                timeCount.start();
                            } else {
                                llBuy5.setVisibility(View.GONE);
                            }
                        } else if ("4".equals(state)) {
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.GONE);
                            llBuy4.setVisibility(View.VISIBLE);
                            llBuy5.setVisibility(View.GONE);
                            llBuy6.setVisibility(View.GONE);
                        } else if ("5".equals(state)) {
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.GONE);
                            llBuy4.setVisibility(View.GONE);
                            llBuy5.setVisibility(View.GONE);
                            llBuy6.setVisibility(View.VISIBLE);
                        }

                        phone = mShop.getData().getObj().getTelePhone();
                        // goneImg holds the product image that loadShopShareInfo later reads as
                        // the share thumbnail.
                        ImageLoader.getInstance().displayImage(mShop.getData().getObj().getImg(), goneImg);///微信小程序

                        ShopInfoholder.updateData(mShop);

                        skuId = "";
                        skuTitle = "";
                        // Carousel entries start with the video cover, added only when both the
                        // video and its cover are non-empty, followed by each main image, all
                        // typed "1". A product with a video and three images yields four entries.
                        mFocusAdData.clear();

                        if (mShop.getData().getObj().getVideo() != null && mShop.getData().getObj().getVideo().length() > 0
                                && mShop.getData().getObj().getVideoImg() != null && mShop.getData().getObj().getVideoImg().length() > 0) {
                            FocusAdBean data = new FocusAdBean();
                            data.setImg(mShop.getData().getObj().getVideoImg());
                            data.setType("1");
                            mFocusAdData.add(data);
                        }
                        for (int i = 0; i < mShop.getData().getObj().getMainImgArray().size(); i++) {
                            FocusAdBean data = new FocusAdBean();
                            data.setImg(mShop.getData().getObj().getMainImgArray().get(i));
                            data.setType("1");
                            mFocusAdData.add(data);
                        }

                        String videoWidth = mShop.getData().getObj().getVideoWidth();
                        String videoHeight = mShop.getData().getObj().getVideoHeight();
                        if (videoWidth != null && !videoWidth.isEmpty() && videoHeight != null && !videoHeight.isEmpty()) {
                            // Integer.valueOf throws on a non-numeric size. The catch below then
                            // sets initFailFlag and skips the header and image-list updates.
                            int width = Integer.valueOf(videoWidth);
                            int height = Integer.valueOf(videoHeight);
                            if (height != 0 && width != 0) {
                                radio = width * 1.0 / height;
                            }
                        }

                        LogUtil.i("---------商品信息视频图比例：" + radio);
                        LogUtil.i("---------商品信息轮播图：" + mFocusAdData.size());

                        Topholder.updateData(mContext, mFocusAdData, mShop.getData().getObj().getContent(), mShop.getData().getObj().getVideo(), mShop.getData().getObj().getVideoImg(), radio);

                        // The list is cleared and refilled in place because the adapter holds this
                        // same list. The adapter's map is cleared before the redraw.
                        mList.clear();
                        mList.addAll(mShop.getData().getImgArray());
                        sDapter.clearHashMap();
                        sDapter.notifyDataSetChanged();
                    }
                    // A null code throws at the equals check above and lands in the catch, which
                    // also sets the flag.
                    initFailFlag = !mShop.getCode().equals("200");
                } catch (Exception e) {
                    initFailFlag = true;
                    e.printStackTrace();
                    LogUtil.i("商品信息初始化失败1：" + e.getMessage());
                }
            }

            @Override
            public void onFail(int http_code, String r) {
                super.onFail(http_code, r);
                initFailFlag = true;
                LogUtil.i("商品信息初始化失败2：" + r);
            }
        });
    }

    @OnClick({R.id.tv_addCart, R.id.tv_goBuy, R.id.Btn_tab_store, R.id.Btn_tab_cart, R.id.Btn_tab_my, R.id.tv_goBuy4})
    public void onViewClicked(View view) {
        // All six bound ids arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.Btn_tab_store://门店
                if (initFailFlag) {
                    return;
                }
                startActivity(AppIntent.getStoreActivityDemo(mContext)
                        .putExtra("STORE_SID", "" + mShop.getData().getObj().getSid())
                        .putExtra("STORE_NAME", mShop.getData().getObj().getSname()));
                break;
            // The Cart and My tabs use inherited navigation and read no product data, so
            // initFailFlag does not gate them.
            case R.id.Btn_tab_cart:
                NavCart();
                break;
            case R.id.Btn_tab_my:
                NavMine();
                break;
            case R.id.tv_addCart://加入购物车
                // Adding to the cart checks login first and initFailFlag second.
                if (AppConfig.u == null || AppConfig.u.equals("")) {
                    startActivity(AppIntent.getLoginActivity(mContext));
                } else {
                    if (initFailFlag) {
                        return;
                    }
                    CartShopBean cartShopBean = new CartShopBean();
                    cartShopBean.setSkuId(skuId);
                    cartShopBean.setSkuTitle(skuTitle);
                    // Adds one unit with the current skuId and skuTitle. A result of 1 refreshes
                    // the badge, marks this pid selected in the cart and toasts success. A result
                    // of 2 shows the per-order limit and 3 shows a stock message. Any other value
                    // shows nothing.
                    int addStatus = DBCart.Add_Out(mContext, mShop, 1, cartShopBean);
                    if (addStatus == 1) {
                        upCart();
                        DBCart.updataCartSelect(mContext, "" + mShop.getData().getObj().getPid(), true);
                        ToastUtil.showToast("添加成功");
                    } else if (addStatus == 2) {
                        ToastUtil.showToast("每单限购" + mShop.getData().getObj().getBuyNumOrder() + "个");
                    } else if (addStatus == 3) {
                        ToastUtil.showToast("库存不足");
                    }
                }
                break;
            case R.id.tv_goBuy://立即抢购
            case R.id.tv_goBuy4:
                // Both buy buttons share this path. Here initFailFlag is checked before login, so
                // after a failed load the button does nothing, not even the login redirect.
                if (initFailFlag) {
                    return;
                }
                // A single-entry order: this product, quantity "1", its per-order limit and the
                // current skuId.
                List<OrderShopBean> orderShopList = new ArrayList<>();
                OrderShopBean oa = new OrderShopBean();
                oa.setPid("" + mShop.getData().getObj().getPid());
                oa.setNum("1");
                oa.setXiangouNum("" + mShop.getData().getObj().getBuyNumOrder());
                oa.setSkuId(skuId);
                orderShopList.add(oa);
                LogUtil.i("立即抢购：" + JsonUtil.beanToJson(orderShopList));

                if (AppConfig.u == null || AppConfig.u.equals("")) {
                    startActivity(AppIntent.getLoginActivity(mContext));
                } else {
                    orderPretreatment(orderShopList, mShop.getData().getObj().getSid() + "");//订单预提交
                }
                break;
        }
    }

    /**
     * 预提交订单
     */
    private void orderPretreatment(final List<OrderShopBean> list, final String sid) {

        // The list is sent as JSON for pre-submission. The same list object travels on to the
        // order screen.
        String orderShopJson = JsonUtil.beanToJson(list);

        AsyncHttpClientUtil.getInstance(mContext).loadOrderSubimt2(orderShopJson,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        try {
                            LogUtil.i("预提交订单t：" + t);
                            OrderSubmitNewBean bean = JsonUtil.parseJsonToBean(t, OrderSubmitNewBean.class);
                            String code = bean.getCode();
                            // A missing or empty code only logs. "200" opens the order screen with
                            // the raw response and the list, "201" shows the server message, and
                            // any other code does nothing.
                            if (code == null || code.isEmpty()) {
                                LogUtil.i("预提交订单失败：");
                                return;
                            }
                            if (code.equals("200")) {
                                Intent intent = AppIntent.getOrderReserveActivity(mContext);
                                intent.putExtra("ORDER_SUBMIT_NEW_JSON", t);
                                // The list built in onViewClicked is an ArrayList, which is
                                // Serializable, so this cast holds for it.
                                intent.putExtra("ORDER_SHOP_LIST", (Serializable) (list));
                                intent.putExtra("ORDER_TYPE", "1");
                                intent.putExtra("STORE_ID", sid);
                                startActivity(intent);

                            } else if (code.equals("201")) {
                                ToastUtil.showToast(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.i("预提交订单失败1：" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int http_error, String r) {
                        super.onFail(http_error, r);
                        LogUtil.i("预提交订单失败2：" + r);
                        ToastUtil.showToast("网络异常，请重新提交订单");
                    }
                });
    }

    private void upCart() {
        // The badge container and the number are hidden together when the count is zero or less,
        // and both are shown otherwise.
        cartNum = DBCart.queryCartNum(mContext);
        mainListNum.setText(cartNum + "");
        if (cartNum > 0) {
            rl_main_list_num.setVisibility(View.VISIBLE);
            mainListNum.setVisibility(View.VISIBLE);
        } else {
            rl_main_list_num.setVisibility(View.GONE);
            mainListNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void rightNavBtn_1() {
        // The right nav button runs the same login check, load check and share request as the
        // share callbacks.
        if (AppConfig.u == null || AppConfig.u.equals("")) {
            startActivity(AppIntent.getLoginActivity(mContext));
        } else {
            if (initFailFlag) {
                return;
            }
            loadShopShareInfo();
        }
    }

}
