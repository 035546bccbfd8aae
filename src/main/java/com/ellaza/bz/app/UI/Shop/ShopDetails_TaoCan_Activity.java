/*
 * Shows the detail page of a package-type product. onCreate binds the views and reads the product
 * id from the intent; initViews sets up scroll handling, the image/video header and the
 * detail-image list; then initDatas requests the product. On success the response fills in price,
 * title and address, builds the header's image list, sizes the page from the video aspect ratio,
 * and gives the detail image URLs to the list. Scroll position is compared against two thresholds
 * from initViewNumber, which switch the top bar between transparent and white and show or hide the
 * bottom bar. initFailFlag, set by the request callbacks, gates the address and call clicks.
 */
package com.ellaza.bz.app.UI.Shop;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.HomeAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Launcher.Bean.HomeShopListBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.BaseRvAdapter;
import com.ellaza.bz.app.UI.Shop.Bean.ShopDetalisBean;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情界面  ，商品属于套餐类型
 * 顶部图片列表，可切换视频 （传入，图片数组，视频地址）
 * 商品价格，名称，地址，电话
 * 图片列表详情，放大，缩小，拖动
 * -------- ---
 * 接口： 商品信息
 */
public class ShopDetails_TaoCan_Activity extends BaseActivity {


    /**
     * Intent extra key for the product id that onCreate reads into pid.
     */
    public static final String SHOP_PID = "SHOP_PID";

    private int cartNum;

    @Bind(R.id.view_statusBar)
    View view_statusBar;
    @Bind(R.id.ll_topBar)
    LinearLayout ll_topBar;
    @Bind(R.id.ll_price)
    LinearLayout ll_price;

    @Bind(R.id.ll_topimgarray)
    LinearLayout ll_topimgarray;        //头部的图片/视频列表

    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @Bind(R.id.ll_bottom_submit)
    LinearLayout ll_bottom_submit;
    @Bind(R.id.rcv_shop_info)
    RecyclerView rcv_shop_info;         //商品信息图 的列表
    @Bind(R.id.view_bottom_gray)
    View view_bottom_gray;              //为了填充页面下半部分的间隙，加上一个灰色图层

    @Bind(R.id.ll_shop_line1)
    LinearLayout ll_shop_line1;
    @Bind(R.id.ll_shop_line2)
    LinearLayout ll_shop_line2;
    @Bind(R.id.tv_price)
    TextView tv_price;                  //价格
    @Bind(R.id.tv_oldPrice)
    TextView tv_oldPrice;               //旧价格  有删除线
    @Bind(R.id.tv_shop_title)
    TextView tv_shop_title;             //商品标题
    @Bind(R.id.tv_address)
    TextView tv_address;                //店铺地址


    private int state = 0;

    /**
     * Header holder created in initViews, filled by loadShopInfo, and its video player released in
     * onStop.
     */
    ShopDetailAdapter topholder;                               //头部的广告 以及 视频列表View

    /**
     * Stays -1 if initViews cannot find the platform status_bar_height dimension.
     */
    private int statusBarHeight = -1;   //系统标题栏尺寸
    private int navBarHeight = -1;      //自己标题栏尺寸
    /**
     * Status bar height plus the 48dp nav bar; initViewNumber subtracts it from the header height.
     */
    private int barHeight = 0;

    /**
     * Scroll offset at which the top bar turns opaque. It starts as the screen width and is
     * recomputed by initViewNumber once the product loads.
     */
    private int statusBarHideHight = 0;     //状态栏隐藏的高度
    /**
     * Scroll offset past which the bottom bar is shown; it can be negative after initViewNumber.
     */
    private int submitHideHight = 0;        //下单窗口栏隐藏的高度


    /**
     * Records the current bar style, so the scroll listener restyles only when a threshold is
     * crossed and not on every scroll event.
     */
    private boolean topStatusBarTransparent = true;     //标题栏是否透明  用于设置scroll滑动事件

    /**
     * Set true when the request fails, the code is not "200", or handling the response throws.
     */
    boolean initFailFlag = false;                       //商品信息是否初始化失败


    private ShopDetalisBean mShop;                          //商品详细信息
    private List<HomeShopListBean.DataBean.ItemsBean> mData;

    private HomeAdapter mAdapter;

    private BaseRvAdapter shopInfoAdapter;          //商品信息图片的列表


    private String phone;                   //联系电话

    private String pid;
    private String skuId;
    private String skuTitle;

    private List<FocusAdBean> mFocusAdData;                          //头部展示的图片 地址
    /**
     * Begins as an empty DataBean and is replaced by response data; the address click reads getObj
     * from it.
     */
    private ShopDetalisBean.DataBean shopDetalisDataBean;







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, since every bound view is
        // required.
        setContentView(R.layout.activity_shop_details_taocan);
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        ButterKnife.bind(this);
        // pid must be read before initDatas, which sends it with the request.
        pid = getIntent().getStringExtra(SHOP_PID);
        initNav(true, " ");
        initViews();
        initDatas();
    }


    @Override
    public void onStop() {
        super.onStop();

            // 退出activity时候一定要释放所有资源
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer(topholder.getmNiceVideoPlayer());

    }


    @Override
    protected void initViews() {


        // getIdentifier returns 0 when the dimension is absent, which leaves statusBarHeight at
        // -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        LogUtil.i("标题栏尺寸：" + statusBarHeight);

        // Gives the spacer view the status bar's height, so content starts below the transparent
        // status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        view_statusBar.setLayoutParams(layoutParams);

        int screenWidth = ScreenUtil.getScreenWidth(mContext);


        statusBarHideHight = screenWidth;
        submitHideHight = screenWidth;
        // Example: a 72px status bar plus 48dp at density 3 (144px) gives a barHeight of 216.
        navBarHeight = (int) ScreenUtil.dip2px(mContext, 48);

        barHeight = statusBarHeight + navBarHeight;


        /**
         * 滑动事件监听器
         */
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.i("滑动控件，当前Y坐标" + scrollY + "，隐藏系统标题栏高度：" + statusBarHideHight + "，隐藏商品标题栏高度：" + submitHideHight);

                // Example: with a threshold of 864, scrollY 500 keeps the transparent bar with
                // light icons, and scrollY 900 switches to a white bar with dark icons.
                if (scrollY < statusBarHideHight) {
                    if (!topStatusBarTransparent) {
                        topStatusBarTransparent = true;
                        setStatusBarFullTransparent();
                        ll_topBar.setBackgroundResource(R.mipmap.jianbian_topbar);
                        view_statusBar.setBackgroundColor(Color.parseColor("#00ffffff"));
                        initNavTheme("#ffffffff", "#00ffffff", R.mipmap.back_icon, 0, 0);
                        setNavBtBackground(true);
                    }
                } else {
                    if (topStatusBarTransparent) {
                        topStatusBarTransparent = false;
                        ll_topBar.setBackgroundColor(Color.parseColor("#00ffffff"));
                        setStatusBarColor("#ffffffff", true);
                        view_statusBar.setBackgroundColor(Color.parseColor("#ffffffff"));
                        initNavTheme("#ff000000", "#ffffffff", R.mipmap.icon_back, 0, 0);
                        setNavBtBackground(false);
                    }

                }


                // The bottom bar appears only after scrolling past submitHideHight; the visibility
                // checks avoid setting it again on every event.
                if (submitHideHight < scrollY) {
                    if (ll_bottom_submit.getVisibility() == View.GONE) {
                        ll_bottom_submit.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ll_bottom_submit.getVisibility() == View.VISIBLE) {
ll_bottom_submit.setVisibility(View.GONE);
}

}
}
});

mLoadingDlg.show();

shopDetalisDataBean=new ShopDetalisBean.DataBean();
mFocusAdData=new ArrayList<>();


View topView = LayoutInflater.from(mContext).inflate(R.layout.view_shop_details_top2, null);
// The container is emptied before the holder receives it together with the freshly inflated header
// view.
ll_topimgarray.removeAllViews();
topholder = new ShopDetailAdapter(topView,ll_topimgarray);

// Each header callback only logs; onAd does nothing.
topholder.setOnShopTopListener(new ShopDetailAdapter.OnShopTopListener() {

@Override
public void onVideoBtn() {
LogUtil.i("视频模式");
}

public void onImgBtn() {
LogUtil.i("图片模式");
}

public void onStartVideo() {
LogUtil.i("开始播放哈");
}

public void onCloseVideo() {
LogUtil.i("关闭哈");
}

        @Override
        public void onAd(int position) {

        }
    });

        // Each row is a detail image URL. The file is downloaded through Glide and handed to
        // SubsamplingScaleImageView, which takes a file URI source and supports zoom and drag.
        shopInfoAdapter = new BaseRvAdapter<String>(R.layout.activity_simple_img) {
@Override
protected void convertZk(final BaseViewHolder holder, String item, int position) {

        LogUtil.i("商品详情图：地址：" + item);

        final SubsamplingScaleImageView scaleImageView = holder.getView(R.id.img);
        scaleImageView.setDoubleTapZoomDuration(200);//双击快慢


        // downloadOnly makes the request produce a local File rather than a decoded image.
        RequestBuilder<File> builder = GlideApp.with(mContext)
        .downloadOnly();
        builder.load(item);
        builder.listener(new RequestListener<File>() {
@Override
public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {

        // Returning false lets Glide continue its default failure handling; the row's image is
        // left unset.
        return false;
        }

        @Override
        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

        try {


        // Any exception while setting the image is caught and logged, so one bad file does not
        // break the list.
        scaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));


        LogUtil.i("商品详情图：地址  高" + scaleImageView.getHeight());


        } catch (Exception e) {
        e.printStackTrace();
        LogUtil.i("加载商品详情图错误：" + e.getMessage());
        }


        return false;
        }
        });
        // preload starts the request without a view target, so the result arrives only through the
        // listener above.
        builder.preload();


        }
        };
        //纵向列表，禁止自身滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
@Override
public boolean canScrollVertically() {
        return false;
        }

@Override
public boolean canScrollHorizontally() {
        return false;
        }
        };
        rcv_shop_info.setLayoutManager(layoutManager);
        rcv_shop_info.setHasFixedSize(true);
        rcv_shop_info.setNestedScrollingEnabled(false);
        rcv_shop_info.setAdapter(shopInfoAdapter);

        setNavBtBackground(true);
 }



@Override
protected void initDatas() {

        loadShopInfo();     //加载商品信息

}


/**
 * 加载商品信息 的Async请求
 */
private void loadShopInfo() {
        // The dialog is dismissed by both onSuccess (in finally) and onFail.
        mLoadingDlg.show();

        AsyncHttpClientUtil.getInstance(mContext).loadShopInfo(pid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
@Override
public void onSuccess(String response) {
        super.onSuccess(response);

        try {
        LogUtil.i("---------商品信息：" + response);

        mShop = JsonUtil.parseJsonToBean(response, ShopDetalisBean.class);
        // Only code "200" updates the page; any other code leaves the views as they are and sets
        // initFailFlag below.
        if (mShop.getCode().equals("200")) {
        shopDetalisDataBean=mShop.getData();
        phone=mShop.getData().getObj().getTelePhone();    //电话号码
        setupShopInfoData(mShop);
        skuId = "";
        skuTitle = "";
        mFocusAdData.clear();                               //刷新广告数组
        // The video cover is added only when both the video URL and the cover are non-empty, and
        // it goes ahead of the main images.
        if(mShop.getData().getObj().getVideo()!=null&&mShop.getData().getObj().getVideo().length()>0
        &&mShop.getData().getObj().getVideoImg()!=null&&mShop.getData().getObj().getVideoImg().length()>0){
        FocusAdBean item=new FocusAdBean();
        item.setImg(mShop.getData().getObj().getVideoImg());
        item.setType("1");
        mFocusAdData.add(item);
        }

        for (int i = 0; i < mShop.getData().getObj().getMainImgArray().size(); i++) {
        FocusAdBean item=new FocusAdBean();
        item.setImg(mShop.getData().getObj().getMainImgArray().get(i));
        item.setType("1");
        mFocusAdData.add(item);
        }
        LogUtil.i("---------商品信息轮播图：" + mFocusAdData.size());


        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;

        double videoTopItemProportion=1;
        String srtVideoWidth=shopDetalisDataBean.getObj().getVideoWidth();
        String srtVideoHeight=shopDetalisDataBean.getObj().getVideoHeight();
        // If either size is missing, the header height is the screen width and the proportion
        // stays 1.
        if(srtVideoWidth==null||srtVideoWidth.isEmpty()||srtVideoHeight==null||srtVideoHeight.isEmpty()){
        initViewNumber(screenWidth);
        }else{
        // Non-numeric sizes throw here; the catch below sets initFailFlag.
        int videoWidth = Integer.valueOf(srtVideoWidth);
        int videoHeight = Integer.valueOf(srtVideoHeight);

        if(videoWidth!=0&&videoHeight!=0){
        // Example: 1920x1080 gives 1.777…, so a 1080px screen gets a 607px header. If either size
        // is 0, the proportion stays 1.
        videoTopItemProportion=(double)videoWidth*1.0/(double)videoHeight;
        }
        LogUtil.i("---------商品信息视频图比例：" + videoTopItemProportion);

        int topItemHeight = (int)(screenWidth / videoTopItemProportion);
        initViewNumber(topItemHeight);
        }


        // The header gets the images, text content, video URL, cover and proportion; the list gets
        // the detail image URLs.
        topholder.updateData(mContext, mFocusAdData, shopDetalisDataBean.getObj().getContent(),shopDetalisDataBean.getObj().getVideo(),shopDetalisDataBean.getObj().getVideoImg(),videoTopItemProportion);
        shopInfoAdapter.setNewData(shopDetalisDataBean.getImgArray());

        }

        initFailFlag=!mShop.getCode().equals("200");

        } catch (Exception e) {
        initFailFlag=true;

        e.printStackTrace();
        LogUtil.i("商品信息初始化失败1：" + e.getMessage());
        } finally {
        // The dialog is dismissed on both the success and the exception path.
        mLoadingDlg.dismiss();
        }
        }

        @Override
        public void onFail(int errcode, String errmsg) {
        // A network or server failure marks loading as failed, so the address and call clicks
        // return early.
        super.onFail(errcode, errmsg);
        mLoadingDlg.dismiss();
        initFailFlag=true;
        LogUtil.i("商品信息初始化失败2：" + errmsg);
        }
        });

        }

/**
 * Recomputes both scroll thresholds and the gray filler from the header height and the views' last
 * measured heights.
 */
private void initViewNumber(int topImgHeight) {


        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;




        LogUtil.i("---------商品信息 系统标题栏的高是：" + barHeight);







        //头部图高度 - 标题栏高度，滑过后显示标题栏
        statusBarHideHight = topImgHeight - barHeight;
        //滑动到最低端 显示底部面板
        LogUtil.i("---------商品信息 商品标题栏的高是：" + ll_shop_line1.getMeasuredHeight());
        // Example: header 1080, screen 1920, bottom bar 150, price row 120 and 15dp = 45 give
        // -525.
        submitHideHight = topImgHeight - screenHeight + ll_bottom_submit.getMeasuredHeight()+ll_price.getMeasuredHeight()+ImageUtil.dip2px(mContext, 15);


        LogUtil.i("---------商品信息 高度1是：" + statusBarHideHight);
        LogUtil.i("---------商品信息 高度2是：" + submitHideHight);


        // A negative value means the bar is shown at once, and since any scrollY exceeds it, the
        // scroll listener keeps it visible.
        if (submitHideHight >=0) {
            ll_bottom_submit.setVisibility(View.GONE);
        } else {
            ll_bottom_submit.setVisibility(View.VISIBLE);
        }


        //底部填充灰色
        int dp10 = (int) ScreenUtil.dip2px(mContext, 10);
        // Fills the height that the header and both info rows leave unused. Example: screen 1920,
        // header 1080, line1 300, 10dp = 30, line2 200 gives 311.
        int gray_height = (screenHeight - topImgHeight - ll_shop_line1.getMeasuredHeight() - dp10 - ll_shop_line2.getMeasuredHeight()) + 1;

        // The height is kept at least 1px when the content already fills the screen.
        gray_height=gray_height>0?gray_height:1;


        ViewGroup.LayoutParams gray_layoutParams = view_bottom_gray.getLayoutParams();
        gray_layoutParams.height = gray_height;
        view_bottom_gray.setLayoutParams(gray_layoutParams);





        LogUtil.i("---------商品信息 高度3是：" + gray_height);

    }


    /**
     * 设置商品的基础信息，显示到主界面
     *
     * @param shopItem
     */
    public void setupShopInfoData(ShopDetalisBean shopItem) {
        // A null bean returns without touching any view.
        if (shopItem == null) {
            return;
        }


    // Concatenating with "" turns the price into text even when getPrice returns a number or null.
    String price = shopItem.getData().getObj().getPrice() + "";
    tv_price.setText("¥" + price);

    String oldPrice = "¥" + shopItem.getData().getObj().getOldPrice();
    SpannableString spannableString = new SpannableString(oldPrice);
    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();    //中间线
    // The strikethrough covers the whole old-price text, including the ¥ sign.
    spannableString.setSpan(strikethroughSpan, 0, oldPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    tv_oldPrice.setText(spannableString);

    tv_shop_title.setText(shopItem.getData().getObj().getTitle());

    tv_address.setText(shopItem.getData().getObj().getAddress());

}


@OnClick({R.id.ll_bottom_submit, R.id.tv_address, R.id.tv_call})
public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.ll_bottom_submit:
        // Tapping the bottom bar closes the page.
        finish();
        break;
        case R.id.tv_address:
        // Returns early after a failed load, because shopDetalisDataBean may not have been filled.
        if (initFailFlag) {
        return;
        }
        if (shopDetalisDataBean.getObj().getLongAltTX() != null && shopDetalisDataBean.getObj().getLongAltTX().length() > 0) {
        //跳转到商家位置
        String longAltTX = shopDetalisDataBean.getObj().getLongAltTX();     //字符串 经度,纬度





        // The string is "longitude,latitude": index 1 is the latitude and index 0 the longitude;
        // for example "116.40,39.90" gives lat 39.90 and lng 116.40.
        String[] split = longAltTX.split(",");
        double lat=Double.parseDouble(split[1]);
        double lng=Double.parseDouble(split[0]);

        // Opens the store address page with the store name and the coordinates.
        startActivity(AppIntent.getStoreAddressActivity(mContext)
        .putExtra("TITLE", shopDetalisDataBean.getObj().getSname())
        .putExtra("LOC_LAT", lat)
        .putExtra("LOC_LNG", lng));

        }
        break;
        case R.id.tv_call:
        if (initFailFlag) {
        return;
        }
        // If isCall is set, the call dialog opens directly; otherwise initPermission runs first.
        if (phone != null) {
        callPhoneNum = phone;

        //请求权限
        if (isCall) {
        initCallDialog(callPhoneNum);
        } else {
        initPermission();
        }
        } else {
        // Shown when the response carried no phone number.
        ToastUtil.showToast("无法拨打手机号码");
        }
        break;
        }
        }
        }
