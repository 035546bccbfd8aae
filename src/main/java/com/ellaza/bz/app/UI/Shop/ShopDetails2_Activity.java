/*
 * Shows one product: the product id comes from the launching intent, its details are fetched, and
 * the screen is filled with prices, the buy-state panel, store info, related items, a video/image
 * carousel header and a vertical list of detail images. A scroll listener uses thresholds derived
 * from the header height to switch the top bar between a transparent and an opaque theme, and to
 * show or hide the bottom purchase bar. onViewClicked dispatches on view id to share, store,
 * reviews, cart, map, phone and order pre-submit. initFailFlag, set by the load callbacks, keeps
 * the handlers that read product fields from running after a failed load. A new intent reruns the
 * whole setup with the new product id.
 */
package com.ellaza.bz.app.UI.Shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.BaseRvAdapter;
import com.ellaza.bz.app.UI.Launcher.Fragment.RushBuyCountDownTimerView;
import com.ellaza.bz.app.UI.Launcher.Fragment.WxShareBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.YHPingjiaActivity;
import com.ellaza.bz.app.UI.Order.Bean.OrderShopBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderSubmitNewBean;
import com.ellaza.bz.app.UI.Shop.Adapter.ShopDetListAdapter;
import com.ellaza.bz.app.UI.Shop.Bean.ShopDetalisBean;
import com.ellaza.bz.app.Util.CartDB.CartDB_HandlerInterface;
import com.ellaza.bz.app.Util.CartDB.CartDbUtils;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Util.WXShareManager;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetails2_Activity extends BaseActivity {

    /**
     * Intent extra key for the product id. It is read in processExtraData and reused when a
     * related item opens another product page.
     */
    public static final String SHOP_PID = "SHOP_PID";
    @Bind(R.id.view_statusBar)
    View view_statusBar;
    @Bind(R.id.ll_topBar)
    LinearLayout ll_topBar;
    @Bind(R.id.ll_topimgarray)
    LinearLayout ll_topimgarray;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.ll_bottom_submit)
    LinearLayout ll_bottom_submit;                      //底部菜单
    @Bind(R.id.ll_shopInfo_LineList)
    LinearLayout ll_shopInfo_LineList;
    @Bind(R.id.ll_shop_line1)
    LinearLayout ll_shop_line1;
    @Bind(R.id.ll_shop_line11)
    LinearLayout ll_shop_line11;
    @Bind(R.id.ll_shop_line2)
    LinearLayout ll_shop_line2;
    @Bind(R.id.ll_shop_line3)
    LinearLayout ll_shop_line3;
    @Bind(R.id.ll_shop_line5)
    LinearLayout ll_shop_line5;
    @Bind(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @Bind(R.id.ll_buy_0)
    LinearLayout llBuy0;
    @Bind(R.id.ll_buy_1)
    LinearLayout llBuy1;
    @Bind(R.id.ll_buy_2)
    LinearLayout llBuy2;
    @Bind(R.id.ll_buy_4)
    LinearLayout llBuy4;
    @Bind(R.id.ll_buy_5)
    LinearLayout llBuy5;
    @Bind(R.id.ll_buy_6)
    LinearLayout llBuy6;
    @Bind(R.id.timeCount)
    RushBuyCountDownTimerView timeCount;
    /**
     * Receives the product's main image in loadShopInfo. loadShopShareInfo later pulls its bitmap
     * to use as the WeChat share thumbnail.
     */
    @Bind(R.id.goneImg)
    ImageView goneImg;              //进行图片转换数据
    @Bind(R.id.Btn_tab_store)
    LinearLayout BtnTabStore;
    @Bind(R.id.rl_main_list_num)
    RelativeLayout rl_main_list_num;
    @Bind(R.id.main_list_num)
    TextView mainListNum;
    @Bind(R.id.Btn_tab_cart)
    LinearLayout BtnTabCart;
    @Bind(R.id.Btn_tab_my)
    LinearLayout BtnTabMy;
    @Bind(R.id.tv_addCart)
    TextView tvAddCart;
    @Bind(R.id.tv_goBuy)
    TextView tvGoBuy;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_oldPrice)
    TextView tv_oldPrice;
    @Bind(R.id.tv_selfPrice)
    TextView tv_selfPrice;
    @Bind(R.id.tv_sharePrice)
    TextView tv_sharePrice;
    @Bind(R.id.tv_shop_title)
    TextView tv_shop_title;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.ll_shop)
    LinearLayout llShop;
    @Bind(R.id.lv_shop)
    XListView lvShop;
    @Bind(R.id.iv_store_img)
    ImageView iv_store_img;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_comment)
    TextView tvComment;

    private BaseRvAdapter shopInfoAdapter;

    /**
     * Carousel entries passed to topholder. They are cleared and rebuilt on each successful load,
     * with an optional video cover first and then the main images.
     */
    private List<FocusAdBean> mFocusAdData;
    private String pid;
    private String phone;
    private String skuId;
    private String skuTitle;
    private ShopDetalisBean mShop;
    private ShopDetalisBean.DataBean shopDetalisDataBean;

    /**
     * Header holder for the video/image carousel. It is created in initViews and used by onPause,
     * onResume and onDestroy to pause, restart and release playback, so those callbacks expect
     * initViews to have run.
     */
    ShopDetailAdapter topholder;



    //视频的
    private boolean isPlayling = false;
    /**
     * Stays -1 if the system dimen cannot be found, and in that case it goes straight into
     * view_statusBar's layout height and into barHeight.
     */
    private int statusBarHeight = -1;                         //系统标题栏的高度
    private int navBarHeight = -1;                            //自定义标题栏的高度
    /**
     * Example: a 72 px status bar plus a 48 dp nav bar at density 3 (144 px) gives a barHeight of
     * 216.
     */
    private int barHeight = 0;                                //两个标题栏高度之和
    /**
     * Scroll Y at which the top bar switches to the opaque theme. It starts at the screen width
     * and is recomputed by initViewNumber as header height minus barHeight.
     */
    private int statusBarHideHight = 0;                      //状态栏渐变背景和商品标题栏显示的高度
    /**
     * The bottom bar stays hidden while scrollY is at or below this value. initViewNumber
     * recomputes it from measured view heights, and the result can be negative.
     */
    private int submitHideHight = 0;                      //底部菜单隐藏的高度
    /**
     * Records which top-bar theme is currently applied, so that the scroll listener re-themes only
     * when scrollY crosses the threshold instead of on every scroll event.
     */
    private boolean topStatusBarTransparent = true;          //顶部状态栏是否是渐变的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details2);
        processExtraData();
    }

    /**
     * setIntent is needed because processExtraData reads getIntent(). Without it, a relaunch with
     * a new SHOP_PID would reload the old product.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // 更新数据
        processExtraData();
    }

    /**
     * The order matters. Views are bound before initViews touches them, and pid is read before
     * initDatas sends it to the server. This method runs on both create and new intent, so binding
     * and the listeners are set up again each time.
     */
    private void processExtraData() {
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        //绑定控件
        ButterKnife.bind(this);

        Intent data = getIntent();
        pid = data.getStringExtra(SHOP_PID);
        initNav(true, " ", "分享");
        initViews();
        initDatas();
    }
    /**
     * Refreshes the cart badge on every resume. A database error passes an empty string to upCart,
     * which hides the badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        CartDbUtils.getInstance(getApplicationContext()).countCartListItem(new CartDB_HandlerInterface() {
            @Override
            public void cartdbRight(String datas, String value) {
                upCart(datas);
            }
            @Override
            public void cartdbError(String error) {
                upCart("");
            }
        });

        // Playback restarts only if the video was playing when onPause ran, as recorded in
        // isPlayling.
        if (isPlayling) {
            topholder.mypause(2);
            topholder.onStartVideo();
        }

    }

    @Override
    protected void onPause() {

        super.onPause();
        // The playing state has to be captured before the pause calls below. Reading it afterwards
        // would always report not playing, and onResume would never restart the video.
        isPlayling = topholder.isPlaying();
        topholder.mypause(1);
        topholder.pauseVieo();
    }
    /**
     * Detail image views are removed, then the shared video player is released before topholder
     * closes, and both happen before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        ll_shopInfo_LineList.removeAllViews();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer(topholder.getmNiceVideoPlayer());
        topholder.myClose();

        super.onDestroy();
    }

    /**
     * Set when the last product load failed. Click handlers that read product fields return early
     * while it is set. It starts false, and a non-200 response sets it too.
     */
    boolean initFailFlag = false;
    /**
     * Stops duplicate add-to-cart requests. It is set before the cart database call and cleared in
     * both callbacks, so taps made while a request is pending are ignored.
     */
    boolean updataing = false;


    /**
     * Measures the status bar, installs the scroll listener that drives both thresholds, shows the
     * loading dialog and builds the carousel header. It must run before loadShopInfo, which fills
     * topholder and recomputes the thresholds.
     */
    @Override
    protected void initViews() {
        //-------------------
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is not found, so only a positive id is used to
        // read the pixel size.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        LogUtil.i("标题栏尺寸：" + statusBarHeight);
        //------------------
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, statusBarHeight);
        view_statusBar.setLayoutParams(params);
        //------------------

        statusBarHideHight = ScreenUtil.getScreenWidth(mContext);
        submitHideHight = statusBarHideHight;

        navBarHeight = ScreenUtil.dip2px(mContext, 48);
        barHeight = statusBarHeight + navBarHeight;

        //----------------------------------------
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.i("滑动控件，当前Y坐标" + scrollY+"，隐藏系统标题栏高度："+statusBarHideHight+"，隐藏商品标题栏高度："+submitHideHight);

                // Past the threshold, the top bar becomes white with dark icons. Below it, the
                // transparent gradient and light icons come back. Each branch runs once per
                // crossing because of the topStatusBarTransparent check.
                if (scrollY >= statusBarHideHight) {
                    //大于需要隐藏的高度,后处理.
                    if (topStatusBarTransparent == true) {
                        topStatusBarTransparent = false;

                        ll_topBar.setBackgroundColor(Color.parseColor("#00ffffff"));
                        setStatusBarColor("#ffffffff", true);
                        view_statusBar.setBackgroundColor(Color.parseColor("#ffffffff"));

                        initNavTheme("#ff000000", "#ffffffff", R.mipmap.icon_back, R.mipmap.fenxiang_black, 0);

                        setNavBtBackground(false);
                    }
                } else {
                    //不需要隐藏的状态,回复颜色
                    if (topStatusBarTransparent == false) {
                        topStatusBarTransparent = true;

                        setStatusBarFullTransparent();
                        ll_topBar.setBackgroundResource(R.mipmap.jianbian_topbar);
                        view_statusBar.setBackgroundColor(Color.parseColor("#00ffffff"));
                        initNavTheme("#ffffffff", "#00ffffff", R.mipmap.back_icon, R.mipmap.icon_btn_share2, 0);

                        setNavBtBackground(true);

                    }
                }

                // Example with submitHideHight = 300: at scrollY 300 the bar is hidden, and at 301
                // it shows. With a negative threshold the bar is visible even at scrollY 0.
                if(submitHideHight>=scrollY){
                    if(ll_bottom_submit.getVisibility()==View.VISIBLE){
                        ll_bottom_submit.setVisibility(View.GONE);
                    }
                }else{
                    if(ll_bottom_submit.getVisibility()==View.GONE){
                        ll_bottom_submit.setVisibility(View.VISIBLE);
                    }
                }


            }
        });
        mLoadingDlg.show();

        // Empty placeholders that loadShopInfo replaces with response data on success.
        // mFocusAdData must exist before the callback calls clear on it.
        shopDetalisDataBean = new ShopDetalisBean.DataBean();
        mFocusAdData = new ArrayList<>();

        View versionDetailsView = LayoutInflater.from(mContext).inflate(R.layout.view_shop_details_top2, null);

        // Clears any header left from an earlier processExtraData run before a new holder is
        // created for this load.
        ll_topimgarray.removeAllViews();

        topholder = new ShopDetailAdapter(versionDetailsView, ll_topimgarray);

        // The carousel callbacks only log. onAd does nothing, so carousel taps have no effect on
        // this screen.
        topholder.setOnShopTopListener(new ShopDetailAdapter.OnShopTopListener() {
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
            public void onAd(int pos) {

            }
        });

        setNavBtBackground(true);

    }

    @Override
    protected void initDatas() {
        loadShopInfo();

    }


    //商品分享信息
    private void loadShopShareInfo() {

        AsyncHttpClientUtil.getInstance(mContext).setMeal_buyProduct_shareProductByApp(pid, new
                DefaultAsyncCallback(mContext, mLoadingDlg) {

                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);

                        LogUtil.d("商品分享信息" + content);

                        try {


                            //开始解析
                            JSONObject jsonObject = new JSONObject(content);
                            // The response is read twice: as a JSONObject to get the integer code
                            // and as a WxShareBean for the share payload. Only JSONException is
                            // caught here.
                            WxShareBean wxShareBean = JsonUtil.parseJsonToBean(content, WxShareBean.class);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {


                                WxShareBean.DataBean.ObjBean objBean = wxShareBean.getData().getObj();

                                //如果本地图片为空 直接不需要请求数据过来了
                                if (goneImg.getDrawable() != null) {
                                    if (((BitmapDrawable) goneImg.getDrawable()).getBitmap() != null) {
                                        Bitmap b = ((BitmapDrawable) goneImg.getDrawable()).getBitmap();
                                        WXShareManager.get().shareMiniProgram(objBean, b, new WXShareManager.ShareResultListener() {
                                            @Override
                                            public void onShareResult(boolean isOk) {
                                                LogUtil.i("微信，返回码："+isOk);
                                            }
                                        });
                                    }

                                }



                            } else {
                                LogUtil.i("-------- 分享到微信,请求失败，返回码" + code);
                            }

                        } catch (JSONException exc) {


                            LogUtil.i("-------- 分享到微信,错误：" + exc.getMessage());

                        }




                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        LogUtil.d("商品分享信息有错误:" + errMsg);

                    }


                });

    }

    /**
     * Loads the product for pid and fills the whole screen. Success clears initFailFlag. A
     * non-"200" code, a server failure, or any exception thrown while filling the screen sets it,
     * and views updated before the exception keep their new state.
     */
    private void loadShopInfo() {
        AsyncHttpClientUtil.getInstance(mContext).loadShopInfo(pid, new DefaultAsyncCallback(mContext, mLoadingDlg) {

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                int viewHeight = 0;
                try {

                    LogUtil.i("---------商品详情：" + content);

                    mShop = JsonUtil.parseJsonToBean(content, ShopDetalisBean.class);
                    // The code is compared as a string. If getCode returns null, the
                    // NullPointerException lands in the outer catch, which sets initFailFlag.
                    if (mShop.getCode().equals("200") == false) {
                        initFailFlag = true;
                        return;
                    }


                    shopDetalisDataBean = mShop.getData();

                    // Status selects one purchase panel: "0" maps to llBuy0, "1" to llBuy1, "2" to
                    // llBuy2, "3" to llBuy5 with the countdown, "4" to llBuy4 and "5" to llBuy6.
                    // Any other value leaves every panel as it was.
                    String status = shopDetalisDataBean.getObj().getStatus();
                    if ("0".equals(status)) {//抢购即将开始

                        llBuy0.setVisibility(View.VISIBLE);
                        llBuy1.setVisibility(View.GONE);
                        llBuy2.setVisibility(View.GONE);
                        llBuy4.setVisibility(View.GONE);
                        llBuy5.setVisibility(View.GONE);
                        llBuy6.setVisibility(View.GONE);


                    } else if ("1".equals(status)) {//立即购买

                        llBuy0.setVisibility(View.GONE);
                        llBuy1.setVisibility(View.VISIBLE);
                        llBuy2.setVisibility(View.GONE);
                        llBuy4.setVisibility(View.GONE);
                        llBuy5.setVisibility(View.GONE);
                        llBuy6.setVisibility(View.GONE);


                    } else if ("2".equals(status)) {//我要付款。

                        llBuy0.setVisibility(View.GONE);
                        llBuy1.setVisibility(View.GONE);
                        llBuy2.setVisibility(View.VISIBLE);
                        llBuy4.setVisibility(View.GONE);
                        llBuy5.setVisibility(View.GONE);
                        llBuy6.setVisibility(View.GONE);

                    } else if ("3".equals(status)) {//抢购中状态。

                        llBuy0.setVisibility(View.GONE);
                        llBuy1.setVisibility(View.GONE);
                        llBuy2.setVisibility(View.GONE);
                        llBuy4.setVisibility(View.GONE);
                        llBuy6.setVisibility(View.GONE);

                        // The countdown starts only when seconds remain. At 0 or below, status "3"
                        // hides every panel.
                        if (shopDetalisDataBean.getObj().getSec() > 0) {//还有时间
                            llBuy5.setVisibility(View.VISIBLE);
                            timeCount.addTime(shopDetalisDataBean.getObj().getSec());
                            timeCount.start();


                        } else {//没有时间了
                            llBuy5.setVisibility(View.GONE);
                        }


                    } else if ("4".equals(status)) {// 疯抢结束的样式

                        llBuy0.setVisibility(View.GONE);
                        llBuy1.setVisibility(View.GONE);
                        llBuy2.setVisibility(View.GONE);
                        llBuy4.setVisibility(View.VISIBLE);
                        llBuy5.setVisibility(View.GONE);
                        llBuy6.setVisibility(View.GONE);


                    } else if ("5".equals(status)) {//已售罄

                        llBuy0.setVisibility(View.GONE);
                        llBuy1.setVisibility(View.GONE);
                        llBuy2.setVisibility(View.GONE);
                        llBuy4.setVisibility(View.GONE);
                        llBuy5.setVisibility(View.GONE);
                        llBuy6.setVisibility(View.VISIBLE);


                    }

                    // Stored for the tv_call handler. A null number makes that handler show a
                    // toast instead of dialing.
                    phone = shopDetalisDataBean.getObj().getTelePhone();

                    ImageLoader.getInstance().displayImage(shopDetalisDataBean.getObj().getImg(), goneImg);


                    //信息
                    setupShopInfoData(mShop);


                    // The SKU is reset to empty on each load. That empty skuId is what tv_goBuy
                    // and tv_goBuy4 put into the order.
                    skuId = "";
                    skuTitle = "";
                    mFocusAdData.clear();


                    //视频广告
                    if (shopDetalisDataBean.getObj().getVideo() != null && shopDetalisDataBean.getObj().getVideo().length() > 0
                            && shopDetalisDataBean.getObj().getVideoImg() != null && shopDetalisDataBean.getObj().getVideoImg().length() > 0
                            ) {
                        FocusAdBean videoMode = new FocusAdBean();
                        videoMode.setImg(shopDetalisDataBean.getObj().getVideoImg());
                        videoMode.setType("1");

                        mFocusAdData.add(videoMode);
                    }
                    //图片模式
                    for (int i = 0; i < shopDetalisDataBean.getObj().getMainImgArray().size(); i++) {
                        FocusAdBean imgMode = new FocusAdBean();
                        imgMode.setImg(shopDetalisDataBean.getObj().getMainImgArray().get(i));
                        imgMode.setType("1");
                        mFocusAdData.add(imgMode);
                    }
                    LogUtil.i("---------商品信息轮播图："+mFocusAdData.size());


                    // Header height is screen width divided by the video's width/height ratio.
                    // Example: W = 1080 and a 1920×1080 video give a ratio of about 1.778 and
                    // viewHeight 607. A zero dimension keeps the ratio at 1, giving a square
                    // header. A non-numeric size throws in Integer.valueOf, which the outer catch
                    // handles.
                    int W = mContext.getResources().getDisplayMetrics().widthPixels;
                    double videoWH = 1d;        //默认正方形
                    String videoWidth = shopDetalisDataBean.getObj().getVideoWidth();
                    String videoHeight = shopDetalisDataBean.getObj().getVideoHeight();
                    if (videoWidth != null && !videoWidth.isEmpty() && videoHeight != null && !videoHeight.isEmpty()) {
                        //有宽高
                        int intVideoWidth = Integer.valueOf(videoWidth);
                        int intVideoHeight = Integer.valueOf(videoHeight);
                        if (intVideoHeight != 0 && intVideoWidth != 0) {
                            videoWH = intVideoWidth * 1.0d / intVideoHeight;
                        }
                        LogUtil.i("---------商品信息视频图比例："+videoWH);
                        viewHeight = (int) ((double) W / videoWH);
                        initViewNumber(viewHeight);

                    } else {

                        viewHeight = W;
                        initViewNumber(viewHeight);
                        //没有宽高
                    }




                    // Passes the same ratio to the header so the video area matches the height
                    // used to compute the scroll thresholds.
                    topholder.updateData(mContext, mFocusAdData, shopDetalisDataBean.getObj().getContent(),shopDetalisDataBean.getObj().getVideo(),shopDetalisDataBean.getObj().getVideoImg(),videoWH);


                    //开始解析详情
                    ll_shopInfo_LineList.removeAllViews();
                    for (int i = 0; i < shopDetalisDataBean.getImgArray().size(); i++) {

                        // Each detail image gets its own full-width, non-zoomable view, added in
                        // array order so the list order matches the server's.
                        final SubsamplingScaleImageView scaleImageView=new SubsamplingScaleImageView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        scaleImageView.setLayoutParams(params);
                        scaleImageView.setZoomEnabled(false);   //禁止缩放哟

                        ll_shopInfo_LineList.addView(scaleImageView);

                        // Glide's downloadOnly saves the image to a file, and the view is fed a
                        // file URI source once the file is ready. If the download fails, that view
                        // stays empty. Both listener methods return false, so Glide's own handling
                        // still runs.
                        RequestBuilder<File> builder = GlideApp.with(mContext).downloadOnly();
                        builder.load(shopDetalisDataBean.getImgArray().get(i));
                        builder.listener(new RequestListener<File>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                //加载失败
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {


                                try {
                                    scaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                                    LogUtil.i("商品详情图：地址  高"+scaleImageView.getHeight());


                                } catch (Exception exc) {


                                    exc.printStackTrace();
                                    LogUtil.i("加载商品详情图错误：" + exc.getMessage());


                                }


                                return false;
                            }
                        });
                        // preload starts the download without a view target. The listener above is
                        // the only place the result is used.
                        builder.preload();


                    }


                    // The flag is cleared only after every step succeeded. This way a reload after
                    // an earlier failure enables the product click handlers again.
                    initFailFlag = false;

                } catch (Exception exc) {
                    initFailFlag = true;
                    exc.printStackTrace();

                    LogUtil.i("商品信息初始化失败1：" + exc.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                initFailFlag = true;
                LogUtil.i("商品信息初始化失败2：" + errMsg);


            }


        });
    }

    /**
     * Fills text, prices and store info from the response. The old price is struck through across
     * its whole string, including the currency sign. The member self-price and share-price fields
     * show only when isMember is 1.
     */
    private void setupShopInfoData(ShopDetalisBean shop) {
        if (null == shop) return;
        tv_price.setText("¥" + shop.getData().getObj().getPrice());//商品优惠的价格
        String aa = "¥" + shop.getData().getObj().getOldPrice();
        SpannableString spa = new SpannableString(aa);
        //设置删除线
        StrikethroughSpan delete = new StrikethroughSpan();
        spa.setSpan(delete, 0, aa.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_oldPrice.setText(spa);

        if (shop.getData().getObj().getIsMember() == 1) {//可显示
            tv_selfPrice.setVisibility(View.VISIBLE);
            tv_sharePrice.setVisibility(View.VISIBLE);
        } else {
            tv_selfPrice.setVisibility(View.GONE);
            tv_sharePrice.setVisibility(View.GONE);
        }
        tv_selfPrice.setText(shop.getData().getObj().getSelfPrice());//自买价
        tv_sharePrice.setText(shop.getData().getObj().getSharePrice());//分享价
        tv_shop_title.setText(shop.getData().getObj().getTitle());//标题
        tv_address.setText(shop.getData().getObj().getAddress());
        GlideImageLoaderUtil.LoaderImg(mContext, shop.getData().getObj().getSimg()).into(iv_store_img);
        tvStoreName.setText(shop.getData().getObj().getSname());
        tvComment.setText("(" + shop.getData().getObj().getCommNum() + ")");
        // The store section is hidden when there are no related items, but the adapter is still
        // set, so the list just holds no rows.
        if (shop.getData().getItems() == null || shop.getData().getItems().size() == 0) {
            llShop.setVisibility(View.GONE);
        } else {
            llShop.setVisibility(View.VISIBLE);
        }
        ShopDetListAdapter adapter = new ShopDetListAdapter(mContext, shopDetalisDataBean.getItems());
        lvShop.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        //设置ListView高度
        adapter.setListViewHeightBasedOnChildren(lvShop);
        lvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.i("得到了子项点击事件："+position);
                if (shopDetalisDataBean != null && shopDetalisDataBean.getItems() != null && shopDetalisDataBean.getItems().size() > 0) {
                    // Position is shifted down by one before indexing items, so position 1 opens
                    // the first related item, using its pid as SHOP_PID.
                    startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra(SHOP_PID,"" +shopDetalisDataBean.getItems().get(position - 1).getPid()));

                }
            }
        });
    }
    /**
     * Despite its name, the parameter is the header height in pixels. Example: a 607 px header
     * with barHeight 216 puts the top-bar switch at scrollY 391.
     */
    private void initViewNumber(int W){
        int viewHeight=W;
        int screeHeight = mContext.getResources().getDisplayMetrics().heightPixels;

        LogUtil.i("---------商品信息 系统标题栏的高是："+barHeight);
        //隐藏系统标题栏需要滚动的高度。
        statusBarHideHight = viewHeight-barHeight;

        LogUtil.i("---------商品信息 商品标题栏的高是："+ll_shop_line1.getMeasuredHeight());
        //隐藏底部栏需要滚动高度: 图片高度 - 屏幕高度 + 15dp间隔 + ll_shop_line11高度 + 底部栏高度
        submitHideHight=viewHeight-screeHeight+ImageUtil.dip2px(mContext,15)+ll_shop_line11.getMeasuredHeight()+ll_bottom_submit.getMeasuredHeight();
        LogUtil.i("---------商品信息 高度1是："+statusBarHideHight);
        LogUtil.i("---------商品信息 高度2是："+submitHideHight);
        // The starting visibility matches what the scroll listener would pick at scrollY 0: hidden
        // when the threshold is 0 or more, visible otherwise.
        if(submitHideHight>=0){

            //设置隐藏
            ll_bottom_submit.setVisibility(View.GONE);

        }else{
            //不隐藏
            ll_bottom_submit.setVisibility(View.VISIBLE);
        }


        //详情最小高度,只用于日志输出
        int InfoLine_minHeight=0;
        // The 10 dp value serves as the separator height and is subtracted three times. After
        // that, the variable is overwritten with the remaining space plus one, and the log shows
        // at least 1.
        InfoLine_minHeight=ScreenUtil.dip2px(mContext,10);
        InfoLine_minHeight=(screeHeight - viewHeight
                //第一行
                -ll_shop_line1.getMeasuredHeight()
                //第二行
                -ll_shop_line2.getMeasuredHeight()



                //第3行
                -ll_shop_line3.getMeasuredHeight()
                //分割线
                -InfoLine_minHeight
                //商家部分
                -llShop.getMeasuredHeight()
                //分割线
                -InfoLine_minHeight
                //第5行
                -ll_shop_line5.getMeasuredHeight()


                //分割线
                -InfoLine_minHeight
                //评价部分
                -ll_evaluate.getMeasuredHeight()

        ) + 1;

        LogUtil.i("---------商品信息 高度3是："+((InfoLine_minHeight>0)?InfoLine_minHeight:1));
    }



    /**
     * Shared click handler for every bound view, switched by id. A login is needed when
     * AppConfig.u is null or empty. Product-dependent branches return early while initFailFlag is
     * set.
     */
    @OnClick({R.id.Btn_tab_store,R.id.Btn_tab_cart, R.id.Btn_tab_my, R.id.ll_evaluate,R.id.ll_share_friend, R.id.ll_share_group, R.id.ll_store, R.id.tv_allShop, R.id.tv_joinStore, R.id.tv_addCart, R.id.tv_goBuy, R.id.tv_goBuy4, R.id.tv_address, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share_group:
            case R.id.ll_share_friend: {

                // The login check comes before initFailFlag, so a logged-out user is sent to login
                // even when the product failed to load.
                if (AppConfig.u == null || (AppConfig.u != null && AppConfig.u.equals(""))) {
                    startActivity(AppIntent.getLoginActivity(mContext));
                } else {
                    if (initFailFlag) return;

                    loadShopShareInfo();
                }

                break;
            }
            case R.id.Btn_tab_store:
            case R.id.ll_store:
            case R.id.tv_joinStore:
            case R.id.tv_allShop: {

                if (initFailFlag) return;

                // Opens the store with its id (converted to a string) and its name. All four
                // store-related views lead here.
                Intent intent = AppIntent.getStoreActivityDemo(mContext).
                        putExtra("STORE_SID", "" + shopDetalisDataBean.getObj().getSid()).
                        putExtra("STORE_NAME", shopDetalisDataBean.getObj().getSname());
                startActivity(intent);
                break;

            }
            case R.id.ll_evaluate:
                if (initFailFlag) return;
                startActivity(new Intent(mContext, YHPingjiaActivity.class).putExtra("pid", pid));
                break;
            // The cart and profile tabs do not read product data, so they are not gated by
            // initFailFlag.
            case R.id.Btn_tab_cart:

                NavCart();

                break;
            case R.id.Btn_tab_my:

                NavMine();

                break;
            case R.id.tv_addCart:
                if (TextUtil.isEmpty(AppConfig.u)) {
                    startActivity(AppIntent.getLoginActivity(mContext));
                } else {
                    if (initFailFlag) return;
                    if (updataing) return;
                    updataing = true;
                    // Adds this pid to the local cart database. On success the returned count
                    // refreshes the badge. Either callback clears updataing so that later taps
                    // work.
                    CartDbUtils.getInstance(getApplicationContext()).addCartListItem(pid, new CartDB_HandlerInterface() {
                        @Override
                        public void cartdbRight(String datas, String value) {
                            ToastUtil.showToast("添加成功");
                            updataing = false;
                            upCart(datas);
                        }

                        @Override
                        public void cartdbError(String error) {
                            updataing = false;
                        }
                    });
                }
                break;

            case R.id.tv_address: {
                if (initFailFlag) return;

                // The coordinates are stored as "longitude,latitude". Example: "116.4,39.9" gives
                // LOC_LNG 116.4 and LOC_LAT 39.9. An empty or null value opens nothing.
                if (shopDetalisDataBean.getObj().getLongAltTX() != null && shopDetalisDataBean.getObj().getLongAltTX().length() > 0) {
                    double LOC_LAT = 0;
                    double LOC_LNG = 0;
                    String str = shopDetalisDataBean.getObj().getLongAltTX();
                    String[] arr = str.split(",");
                    LOC_LAT = Double.parseDouble(arr[1]);
                    LOC_LNG = Double.parseDouble(arr[0]);
                    Intent intent = AppIntent.getStoreAddressActivity(mContext).putExtra("TITLE", shopDetalisDataBean.getObj().getSname()).putExtra("LOC_LAT", LOC_LAT).putExtra("LOC_LNG", LOC_LNG);
                    startActivity(intent);
                }
                break;
            }

            case R.id.tv_call: {
                if (initFailFlag) return;

                // isCall picks between initCallDialog, called right away, and initPermission.
                // callPhoneNum is set first so either path has the number.
                if (phone != null) {
                    callPhoneNum = phone;
                    if (isCall) {
                        initCallDialog(callPhoneNum);
                    } else {
                        initPermission();
                    }
                } else {
                    ToastUtil.showToast("无法拨打手机号码");
                }
                break;
            }
            // Builds a one-item order with quantity "1", the per-order limit from buyNumOrder and
            // the current skuId. It is logged before the login check, and the store id is passed
            // as a string.
            case R.id.tv_goBuy: {
                if (initFailFlag) return;

                List<OrderShopBean> orderShopList = new ArrayList<>();
                OrderShopBean shop = new OrderShopBean();
                shop.setPid("" + shopDetalisDataBean.getObj().getPid());
                shop.setNum("1");
                shop.setXiangouNum("" + shopDetalisDataBean.getObj().getBuyNumOrder());
                shop.setSkuId(skuId);
                orderShopList.add(shop);
                LogUtil.i("立即抢购：" + JsonUtil.beanToJson(orderShopList));
                if (AppConfig.u == null || (AppConfig.u != null && AppConfig.u.equals(""))) {
                    startActivity(AppIntent.getLoginActivity(mContext));
                } else {
                    orderPretreatment(orderShopList, String.valueOf(shopDetalisDataBean.getObj().getSid()));
                }
                break;
            }
            // Same as tv_goBuy. The two buy buttons build an identical single-item order.
            case R.id.tv_goBuy4: {
                if (initFailFlag) return;

                List<OrderShopBean> orderShopList = new ArrayList<>();
                OrderShopBean shop = new OrderShopBean();
                shop.setPid("" + shopDetalisDataBean.getObj().getPid());
                shop.setNum("1");
                shop.setXiangouNum("" + shopDetalisDataBean.getObj().getBuyNumOrder());
                shop.setSkuId(skuId);
                orderShopList.add(shop);

                LogUtil.i("立即抢购：" + JsonUtil.beanToJson(orderShopList));

                if (AppConfig.u == null || (AppConfig.u != null && AppConfig.u.equals(""))) {
                    startActivity(AppIntent.getLoginActivity(mContext));
                } else {
                    orderPretreatment(orderShopList, String.valueOf(shopDetalisDataBean.getObj().getSid()));
                }
                break;
            }


        }
    }

    /**
     * Sends the item list as JSON for pre-submission. Code "200" opens the reserve screen with the
     * raw response, the item list, ORDER_TYPE "1" and the store id. Code "201" shows the server
     * message. Any other code, including an empty one, only logs.
     */
    private void orderPretreatment(final List<OrderShopBean> orderShopList, final String sid) {
        String orderShopListJson = JsonUtil.beanToJson(orderShopList);
        AsyncHttpClientUtil.getInstance(mContext).loadOrderSubimt2(orderShopListJson, new DefaultAsyncCallback(mContext, mLoadingDlg) {

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("预提交订单t：" + content);

                    OrderSubmitNewBean orderSubmitNewBean = JsonUtil.parseJsonToBean(content, OrderSubmitNewBean.class);

                    String code = orderSubmitNewBean.getCode();
                    if (code == null || code.isEmpty()) {
                        LogUtil.i("预提交订单失败：");
                    } else if (code.equals("200")) {

                        Intent intent = AppIntent.getOrderReserveActivity(mContext);
                        intent.putExtra("ORDER_SUBMIT_NEW_JSON", content);
                        intent.putExtra("ORDER_SHOP_LIST", (Serializable) orderShopList);
                        intent.putExtra("ORDER_TYPE", "1");
                        intent.putExtra("STORE_ID", sid);
                        startActivity(intent);
                    } else if (code.equals("201")) {
                        ToastUtil.showToast(orderSubmitNewBean.getMsg());
                    }

                } catch (Exception exc) {

                    exc.printStackTrace();
                    LogUtil.i("预提交订单失败1：" + exc.getMessage());

                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                LogUtil.i("预提交订单失败2：" + errMsg);
                ToastUtil.showToast("网络异常，请重新提交订单");


            }


        });
    }


    //右上角提示购物车数量
    private void upCart(String num) {
        // An empty count or "0" hides both badge views. Any other text is shown as it is.
        if (TextUtil.isEmpty(num) || num.equals("0")) {
            //隐藏
            rl_main_list_num.setVisibility(View.GONE);
            mainListNum.setVisibility(View.GONE);
        } else {
            mainListNum.setText(num);
            rl_main_list_num.setVisibility(View.VISIBLE);
            mainListNum.setVisibility(View.VISIBLE);
        }

    }


    //分享点击事件
    @Override
    protected void rightNavBtn_1() {
        if (AppConfig.u == null || (AppConfig.u != null && AppConfig.u.equals(""))) {
            startActivity(AppIntent.getLoginActivity(mContext));
        } else {
            if (initFailFlag) return;

            loadShopShareInfo();
        }
    }

}
