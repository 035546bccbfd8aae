/*
 * Shows the detail page of a single card package, identified by the string extra under KEY_ID, in
 * a pull-to-refresh list whose header and footer views carry all of the content. onCreate binds
 * the views, prepares the scrolling-comment view, builds the headers and footer, and then requests
 * the detail. The response fills mBean and every header view, and for statuses 1 and 2 it restarts
 * a timer that feeds buyer names to a main-thread handler; that handler loads each avatar with
 * Glide and adds it to the DanmakuView as a scrolling item. The buy button opens a quantity
 * dialog, submits an order and hands the result to WeChat pay. The share entries either send a
 * mini-program share or download a generated poster to external storage. The lifecycle methods
 * pause and resume the comments, the marquee, the video and the GIF.
 */
package com.ellaza.bz.app.UI.Shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.App.GlideApp;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.Dialog.NumChooseDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.SimpleImageAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Launcher.Bean.UnionCardDetailBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.BaseRvAdapter;
import com.ellaza.bz.app.UI.Launcher.Fragment.DanmuBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.DialogUtil;
import com.ellaza.bz.app.UI.Launcher.Fragment.ImageLookActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.MarqueeText;
import com.ellaza.bz.app.UI.Launcher.Fragment.RushBuyCountDownTimerView;
import com.ellaza.bz.app.UI.Launcher.Fragment.TaocanMyshareActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.TaocanRedPhbActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.TaocanSharePhbActivity;
import com.ellaza.bz.app.UI.Launcher.Fragment.WxShareBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderPayBean;
import com.ellaza.bz.app.UI.Shop.Adapter.Holder.ShopTopViewHolder2;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Util.WXShareManager;
import com.ellaza.bz.app.Widget.DanMuCacheStuffer.MyCacheStuffer;
import com.ellaza.bz.app.Widget.roundimageview.RoundImageView;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.ellaza.bz.app.pay.util.PayUtils2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SingleCardDetailActivity extends BaseActivity{
    @Bind(R.id.danmakuView)
    DanmakuView danmakuView;
    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.tv_goBuy)
    TextView tvGoBuy;


    /**
     * loadCardDetail shows at most one of these four bottom panels, chosen by the card's status
     * string from "0" to "3".
     */
    @Bind(R.id.ll_buy_1)
    LinearLayout llBuy1;//立购
    @Bind(R.id.ll_buy_0)
    LinearLayout llBuy0;//即将开售
    @Bind(R.id.ll_buy_2)
    LinearLayout llBuy2;//已经售罄
    @Bind(R.id.ll_buy_3)
    LinearLayout llBuy3;//已经下架
    @Bind(R.id.rl_music)
    RelativeLayout rl_music;//音乐
    @Bind(R.id.rl_share)
    RelativeLayout rl_share;//分享
    @Bind(R.id.rl_goBottom)
    RelativeLayout rl_goBottom;//去底部
    @Bind(R.id.rl_goTop)
    RelativeLayout rl_goTop;//去顶部

    @Bind(R.id.gif_share)
    GifImageView gif_share;

    @Bind(R.id.goneImg)
    ImageView goneImg;


    /**
     * Intent extra key under which callers put the card id as a String; a missing extra leaves
     * smid null, and that null is sent with every request.
     */
    public static final String KEY_ID="KEY_ID";
    private int wid;
    /**
     * 0 for the first load and 1 for a pull refresh; loadCardDetail passes it to onComplete when a
     * response ends.
     */
    private int state;
    private int pgnm;
    private QrcodeImageAdapter adapter;
    private SimpleImageAdapter mAdapter;
    /**
     * QR code image URLs behind the list adapter; loadCardDetail clears and refills the list on
     * each successful response before notifying the adapter.
     */
    private List<String> mList;
    /**
     * Taken from gif_share in initViews and started and stopped in onStart and onStop; initViews
     * runs inside onCreate, so the field is set before the first onStart.
     */
    GifDrawable gifDrawable;


    /**
     * Card id read from the launch intent; it is sent with the detail, order, share and poster
     * requests and passed on to the ranking and my-share screens.
     */
    private String smid;
    MarqueeText sctv_txt;//跑马灯
    private ShopTopViewHolder2 Topholder;//轮播
    /**
     * Carousel entries, rebuilt from scratch on each response and handed to Topholder.updateData.
     */
    private List<FocusAdBean> mFocusAdData;
    private TextView titxt;
    private TextView newPrice;
    private TextView oldPrice;
    private TextView validTxt;
    private TextView inventoryTxt;
    private TextView salesNumTxt;
    private TextView descriptionTxt;
    private List<UnionCardDetailBean> mListimg;
    //礼包
    private LinearLayout finishView;
    private LinearLayout runingView;
    private RushBuyCountDownTimerView timeCount;
    private LinearLayout containingView;//礼包控件
    private LinearLayout ll_imgarray;//图片数组
    private LinearLayout containingView2;
    /**
     * Created on the first buy click and reused afterwards; when reused, initVaria is called on it
     * before it is shown again.
     */
    private NumChooseDialog mNumChooseDialog;

    private RecyclerView rv_list;//参与人员

    /**
     * Null until the first response with code 200 has been parsed; wx_Share checks it before
     * offering any share option.
     */
    private UnionCardDetailBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind, the danmaku setup and
        // initViews need the bound views, and initDatas comes last because loadCardDetail writes
        // into the header views that initViews creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_card);

        ButterKnife.bind(this);
        smid=getIntent().getStringExtra(KEY_ID);
        initNav("套餐详情");
        initStatusBar();
        initDanmuKu();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        // The cast assumes the layout gives gif_share a GIF drawable; another drawable type would
        // throw ClassCastException here.
        gifDrawable = (GifDrawable) gif_share.getDrawable();

        //显示右悬浮
        rl_goTop.setVisibility(View.VISIBLE);
        rl_share.setVisibility(View.VISIBLE);
        //分享
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("分享：");
                wx_Share();
            }
        });
        //去顶部
        rl_goTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("跳到顶部：");
                // Position 0 with offset 0 is the first row of the list including its header
                // views, so this returns to the very top of the page.
                xlistview.setSelectionFromTop(0, 0);
            }
        });

        LogUtil.i("套餐一");
        mFocusAdData=new ArrayList<>();

        // Screen width in pixels, kept for later layout sizing.
        wid= ScreenUtil.getScreenWidth(mContext);
        //设置上拉加载, 下拉刷新模式
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(false);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Marks the request as a refresh so the refresh header is the one completed when
                // the response arrives.
                state=1;

                loadCardDetail();
                // The list stays disabled until loadCardDetail re-enables it when the response
                // ends, which blocks a second refresh while one is running.
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Headers and the footer are added before setAdapter below; on older Android versions
        // ListView rejects addHeaderView after an adapter has been set.
        addHearderViews();


        mList=new ArrayList<>();
        adapter=new QrcodeImageAdapter(mContext,mList);
        xlistview.setAdapter(adapter);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, indexes mList, so this relies on the adapter
                // giving each QR row its index as id; a negative id opens nothing.
                int img_position=(int)id;
                if(img_position<0){
                    return;
                }
                startActivity(new Intent(mContext,ImageLookActivity.class).putExtra("img",mList.get(img_position)));
            }
        });

        xlistview.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }
        });

    }
    /*-------------------------------以下是分享功能-----------------------------------*/
    private String title;
    /**
     * title and img are copied from the last parsed response and read by showShare.
     */
    private String img;
    @OnClick({R.id.tv_goBuy,R.id.Btn_tab_store,R.id.Btn_tab_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goBuy:
                // A non-null, non-empty AppConfig.u counts as logged in; anyone else is sent to
                // the login screen and no dialog opens.
                if (AppConfig.u != null && !AppConfig.u.equals("")) {
                    if (mNumChooseDialog == null) {
                        mNumChooseDialog = new NumChooseDialog(mContext);
                    } else {
                        mNumChooseDialog.initVaria();
                    }
                    mNumChooseDialog.setNumEnabled(true);
                    // buyNumPerson is the per-person limit from the last response; it stays 0
                    // until a response with a numeric value has been parsed.
                    mNumChooseDialog.setMaxPreNum(buyNumPerson);
                    mNumChooseDialog.show();
                    // The buy listener is installed on every click, after show, so the reused
                    // dialog always calls back with the current smid.
                    mNumChooseDialog.setOnGoClickListener(new NumChooseDialog.BuyListenter() {
                        @Override
                        public void buy(int num) {
                            //创建订单

                            AsyncHttpClientUtil.getInstance(mContext).SETMEAL_SUBMIT(smid,String.valueOf(num),"5",new DefaultAsyncCallback(mContext){
                                @Override
                                public void onSuccess(String content) {
                                    super.onSuccess(content);
                                    LogUtil.d("立即购买"+content);
                                    Gson gson=new Gson();
                                    OrderPayBean orderPayBean = gson.fromJson(content, OrderPayBean.class);
                                    PayUtils2.getInstance(mContext).invokeWxPay(orderPayBean.getData().getWeChatObj(), "套餐订单");
                                }

                                @Override
                                public void onFail(int code, String msg) {
                                    super.onFail(code, msg);
                                    LogUtil.d("立即购买ss"+msg);


                                }
                            });


                        }
                    });
                } else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
                break;
            case R.id.Btn_tab_store:
                // CLEAR_TOP with SINGLE_TOP brings an existing main activity back to the front,
                // finishes the activities above it, including this one, and delivers the intent
                // with KEY_ACTION 0 to that instance instead of creating a new one.
                Intent intent = AppIntent.getMainActivity(mContext);
                intent.putExtra("KEY_ACTION", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;

            case R.id.Btn_tab_share:
                wx_Share();
                break;
        }
    }



    /**
     * Unlike the buy button, this login check tests AppConfig.name. After that, nothing is shown
     * unless a response has been parsed and its givePrice is non-null; the dialog is given
     * givePrice and calls back into one of three handlers.
     */
    private void wx_Share() {//分享功能
        if (AppConfig.name == null || AppConfig.name.equals("")) {
            startActivity(AppIntent.getLoginActivity(mContext));
            return;
        }
        //1.判断数据是否为空
        if(mBean != null && mBean.getObj() != null && mBean.getObj().getGivePrice()!= null){
            //2.弹出选择框
            DialogUtil.getIntanse().showTakePhoto(mBean.getObj().getGivePrice(), mActivity, new DialogUtil.TakePhotoListenter() {
                @Override
                public void Wxshare() {//分享到微信
                    // Requests the share parameters for smid while mLoadingDlg is shown. Only code
                    // 200 leads to a share; any other code is only logged, and a malformed body
                    // lands in the JSONException branch.
                    AsyncHttpClientUtil.getInstance(mContext).setMeal_shareSetMealByApp(smid,new DefaultAsyncCallback(mContext,mLoadingDlg){
                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            LogUtil.i("-------- 分享到微信2获得参数："+s);
                            try {
                                JSONObject object=new JSONObject(s);
                                WxShareBean wxShareBean=JsonUtil.parseJsonToBean(s,WxShareBean.class);
                                int code=object.getInt("code");
                                if(code==200){
                                    //微信分享
                                    WxShareBean.DataBean.ObjBean objbean=wxShareBean.getData().getObj();
                                    // goneImg holds the card image that loadCardDetail loads into
                                    // it; if that image has not arrived yet, or the drawable is
                                    // not a BitmapDrawable, the mini-program share gets a null
                                    // bitmap.
                                    Bitmap bitmap=goneImg.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable)goneImg.getDrawable()).getBitmap() : null;

                                    WXShareManager.get().shareMiniProgram(objbean, bitmap, new WXShareManager.ShareResultListener() {
                                        @Override
                                        public void onShareResult(boolean result) {
                                            //结果返回
                                            LogUtil.i("微信，返回码："+result);
                                        }
                                    });
                                }else{
                                    LogUtil.i("-------- 分享到微信,请求失败，返回码"+code);
                                }
                            } catch (JSONException e) {
                                LogUtil.i("-------- 分享到微信,错误："+e.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void YqrShare() {//生成邀请赠送海报
                    // Asks the server to build a poster for smid and shows it in a dialog with a
                    // save button; a code other than 200 leaves the screen unchanged, while a
                    // malformed body shows a failure toast.
                    AsyncHttpClientUtil.getInstance(mContext).setMeal_qrcode(smid,new DefaultAsyncCallback(mContext,mLoadingDlg){
                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            LogUtil.i("-------- 套餐生成海报："+s);
                            try {
                                JSONObject object=new JSONObject(s);
                                int code=object.getInt("code");
                                if(code==200){
                                    JSONObject dataobjct=object.getJSONObject("data");
                                    // This local img hides the field of the same name; the
                                    // download thread below captures this poster URL, not the
                                    // share image.
                                    String img=dataobjct.getString("img");

                                    DialogUtil.getIntanse().showExamplesSinglephoto(mContext,"保存照片", img, new DialogUtil.ToolbarListenter() {
                                        @Override
                                        public void onClickListenter() {
                                            // Write access to external storage is requested at
                                            // runtime each time the save button is pressed;
                                            // onGranted runs the download and onDenied shows a
                                            // message dialog.
                                            AndPermission.with(mContext)
                                                    .runtime()
                                                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                                    .onGranted(new Action<List<String>>() {
                                                        @Override
                                                        public void onAction(List<String> permissions) {
                                                            // The save only runs on KitKat and newer; on older
                                                            // versions granting the permission does nothing.
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                                                // The download and the file writing run on a new
                                                                // thread because network access on the main thread
                                                                // is not allowed; the toasts are posted back with
                                                                // runOnUiThread.
                                                                new Thread() {
                                                                    public void run() {
                                                                        super.run();
                                                                        // mkdir creates only this last directory level,
                                                                        // inside the external storage root. The millisecond
                                                                        // timestamp gives each save a new file name, for
                                                                        // example 1700000000000.png.
                                                                        File appDir = new File(Environment.getExternalStorageDirectory(), "baopin");
                                                                        if (!appDir.exists()) {
                                                                            appDir.mkdir();
                                                                        }
                                                                        String fileName = System.currentTimeMillis() + ".png";
                                                                        File file = new File(appDir, fileName);
                                                                        // Try-with-resources closes both the file and the
                                                                        // network stream whether the copy succeeds or
                                                                        // throws.
                                                                        try (FileOutputStream outputStream = new FileOutputStream(file);
                                                                             InputStream inputStream = new URL(img).openStream()) {
                                                                            // Copies in 10 KB chunks until read returns -1; only
                                                                            // len bytes are written, because the last chunk is
                                                                            // usually shorter than the buffer.
                                                                            byte[] bytes = new byte[1024 * 10];
                                                                            int len = 0;
                                                                            while ((len = inputStream.read(bytes)) != -1) {
                                                                                outputStream.write(bytes, 0, len);
                                                                            }

                                                                            // The media scanner broadcast makes the new PNG
                                                                            // visible to gallery apps without waiting for a
                                                                            // rescan.
                                                                            sendBroadcast(new Intent(
                                                                                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                                                                    Uri.fromFile(file)));
                                                                            runOnUiThread(new Runnable() {
                                                                                public void run() {
                                                                                    ToastUtil.showToast("图片已保存");
                                                                                }
                                                                            });
                                                                        } catch (IOException e) {
                                                                            LogUtil.d("" + e);
                                                                            runOnUiThread(new Runnable() {
                                                                                public void run() {
                                                                                    // The catch parameter is effectively final, so the
                                                                                    // Runnable may capture it; the toast appends the
                                                                                    // exception's text.
                                                                                    ToastUtil.showToast("图片保存失败" + e);
                                                                                }
                                                                            });
                                                                        }
                                                                    }
                                                                }.start();
                                                            }
                                                        }
                                                    }).onDenied(new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> permissions) {
                                                    new AlertDialog.Builder(mContext).setMessage("没有写入外部存储的权限").show();
                                                }
                                            }).start();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                LogUtil.i("-------- 套餐生成海报,错误："+e.getMessage());
                                ToastUtil.showToast("海报生成失败");
                            }
                        }
                    });
                }

                // Cancelling the dialog does nothing further.
                @Override
                public void Cance() {

                }
            });

        }
    }
    /*
    微信分享
     */
    private void showShare(String platformName) {
        LogUtil.i("微信分享功能");
        OnekeyShare oks = new OnekeyShare();
        if (platformName != null) {
            oks.setPlatform(platformName);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setText("您的好友赠送卷-"+title+"!!祝您生活愉快");
        // Concatenating with "" turns a null img into the text "null" rather than passing null.
        oks.setImageUrl(""+img);
        oks.setUrl("http://sharesdk.cn");
        ShareSDK.getPlatform(Wechat.NAME);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        oks.show(SingleCardDetailActivity.this);
    }

    /*-------------------------------以上是分享功能-----------------------------------*/
    private List<Fragment> mFragments = new ArrayList<>();

    private int buyNumPerson;
    @Override
    protected void initDatas() {
        // Resets to first-load mode; fisrtRefresh is called on the list before the request starts.
        state=0;
        pgnm=0;
        xlistview.fisrtRefresh();
        loadCardDetail();
    }
    private TextView tv_potentialVip,tv_nowVip;//潜在会员
    private View v_potentialVip,v_nowVip;
    private TextView guanzhurenshu;//关注人数
    /**
     * One request loads the whole page. With code 200 it rebuilds every section from the new bean,
     * and any other code changes nothing. Any exception while filling the views is caught and
     * printed, which skips the remaining sections, and in every case, including onFail, the
     * refresh is completed and the list is enabled again.
     */
    private void loadCardDetail(){

        AsyncHttpClientUtil.getInstance(mContext).loadSingleCardDetail(smid,new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try{
                    LogUtil.i("---------单店卡详情："+s);
                    JSONObject object=new JSONObject(s);
                    int code=object.getInt("code");
                    if(code==200) {

                        // Only the "data" member is mapped to the bean; the code and the rest of
                        // the envelope were read from the JSONObject above.
                        mBean=JsonUtil.parseJsonToBean(object.getString("data"),UnionCardDetailBean.class);

                        /*加载弹幕数据*/
                        List<UnionCardDetailBean.BrowseBean> browsebeans=mBean.getBrowseList();
                        // The lock is shared with the timer thread in generateDanmakus, so the
                        // list is never rebuilt while that thread reads from it. Resetting
                        // thisDanMuID restarts playback from the first buyer. A null browse list
                        // throws here, and the outer catch skips every later section.
                        synchronized (danmuBeanList) {
                            danmuBeanList.clear();
                            for(int i=0;i<browsebeans.size();i++){
                                danmuBeanList.add(new DanmuBean(browsebeans.get(i).getUserName()+" 下单成功",browsebeans.get(i).getLogo()));
                            }
                            thisDanMuID=0;
                        }
                        // Clears the pause flag so the timer task starts posting again right away.
                        danmvIsPause=false;//开始播放弹幕

                        title=mBean.getObj().getTitle();
                        img=mBean.getObj().getShareImg();

                        /*
                        status=0即将开售 ，status=1立即购买 ，status=2已经售罄 ，status=3已经下架
                         */
                        String state=mBean.getObj().getStatus();
                        // Only statuses "1" and "2" restart the comment timer; "0" and "3" leave
                        // any running timer untouched, and an unknown status changes none of the
                        // four panels.
                        if ("0".equals(state)){
                            llBuy0.setVisibility(View.VISIBLE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.GONE);
                            llBuy3.setVisibility(View.GONE);
                        }else if ("1".equals(state)){
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.VISIBLE);
                            llBuy2.setVisibility(View.GONE);
                            llBuy3.setVisibility(View.GONE);
                            generateDanmakus();
                        }else if ("2".equals(state)){
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.VISIBLE);
                            llBuy3.setVisibility(View.GONE);
                            generateDanmakus();
                        }else if ("3".equals(state)){
                            llBuy0.setVisibility(View.GONE);
                            llBuy1.setVisibility(View.GONE);
                            llBuy2.setVisibility(View.GONE);
                            llBuy3.setVisibility(View.VISIBLE);

                        }

                        //设置图片轮播
                        mFocusAdData.clear();
                        if(mBean.getObj().getVideo()!=null&&mBean.getObj().getVideo().length()>0&&mBean.getObj().getVideoImg()!=null&&mBean.getObj().getVideoImg().length()>0){
                            FocusAdBean adBean=new FocusAdBean();
                            adBean.setImg(mBean.getObj().getVideoImg());
                            adBean.setType("1");
                            mFocusAdData.add(adBean);
                        }
                        if(!TextUtil.isEmpty(mBean.getObj().getImg())){
                            FocusAdBean adBean=new FocusAdBean();
                            adBean.setImg(mBean.getObj().getImg());
                            adBean.setType("1");
                            mFocusAdData.add(adBean);
                        }
                        //获取宽高
                        String videoWidth = mBean.getObj().getVideoWidth();
                        String videoHeight = mBean.getObj().getVideoHeight();
                        double aspectRatio = 1.0;
                        // Width over height, for example 1280 by 720 gives about 1.78. Missing or
                        // zero sizes keep 1.0, and so does a non-numeric size.
                        if (videoWidth != null && !videoWidth.isEmpty() && videoHeight != null && !videoHeight.isEmpty()){
                            try {
                                int videoWidthNum = Integer.valueOf(videoWidth);
                                int videoHeightNum = Integer.valueOf(videoHeight);
                                if (videoHeightNum != 0 && videoWidthNum != 0){
                                    aspectRatio = (double) videoWidthNum / videoHeightNum;
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        LogUtil.i("---------商品信息轮播图："+mFocusAdData.size());
                        // The holder also receives the content text, the video URL, its thumbnail
                        // and the aspect ratio worked out above.
                        Topholder.updateData(mContext,mFocusAdData,mBean.getObj().getContent(),mBean.getObj().getVideo(),mBean.getObj().getVideoImg(), aspectRatio);//更新轮播

                        //当前卡卷的图片
                        ImageLoader.getInstance().displayImage(mBean.getObj().getImg(),goneImg);

                        //设置商品标题
                        titxt.setText(mBean.getObj().getTitle());

                        //设置倒计时
                        if(mBean.getObj().getSecEnd()>0){
                            //设置进行时间
                            timeCount.addTime(mBean.getObj().getSecEnd());
                            timeCount.OnTimerListener(new RushBuyCountDownTimerView.OnTimerListener() {
                                @Override
                                public void onRunning(long s) {
                                }
                                @Override
                                public void onFinish() {
                                    //显示结束状态
                                    finishView.setVisibility(View.VISIBLE);
                                    runingView.setVisibility(View.GONE);
                                }
                            });
                            timeCount.start();
                            finishView.setVisibility(View.GONE);
                            runingView.setVisibility(View.VISIBLE);
                        }else{
                            //显示结束状态
                            finishView.setVisibility(View.VISIBLE);
                            runingView.setVisibility(View.GONE);
                        }

                        //设置商品信息
                        newPrice.setText("￥"+mBean.getObj().getPrice());
                        oldPrice.setText("原价￥"+mBean.getObj().getOldPrice());

                        validTxt.setText(""+mBean.getObj().getActivityDate());
                        inventoryTxt.setText("库存："+mBean.getObj().getInventory());
                        salesNumTxt.setText("参与人数："+mBean.getObj().getSalesNum());

                        //关注人员
                        BaseRvAdapter adapter = new BaseRvAdapter<UnionCardDetailBean.BrowseBean>(R.layout.adapter_taocan_gzrenshu, browsebeans) {
                            @Override
                            protected void convertZk(BaseViewHolder holder, UnionCardDetailBean.BrowseBean item, int position) {
                                holder.setText(R.id.tv_title, item.getUserName());
                                LogUtil.i("关注人数：姓名："+item.getUserName());
                                RoundImageView roundImageView = holder.getView(R.id.iv_logo);

                                // Each avatar is about an eighth of the screen width minus fixed
                                // pixels; on a 1080-pixel screen (1080-3)/8 is 134 in integer
                                // division, so the side is 134 minus getPixel's result minus 8.
                                int width=(ScreenUtil.getScreenWidth(mContext)-3)/8-ScreenUtil.getPixel(mContext,0)-8;
                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width,width); //创建LinearLayout容器 需要布局的宽高
                                // The 15 is in raw pixels, not dp, so the gap looks smaller on
                                // denser screens.
                                linearParams.setMargins(0,15,0,0);//上边留出 15px 的空隙
                                roundImageView.setLayoutParams(linearParams); //使设置好的布局参数应用到头像控件
                                if(item.getLogo()!=null&&item.getLogo().length()>0){
                                    ImageLoader.getInstance().displayImage(item.getLogo(), roundImageView);
                                }
                            }

                        };
                        rv_list.setLayoutManager(new GridLayoutManager(mContext,6));
                        rv_list.setAdapter(adapter);
                        guanzhurenshu.setText(""+mBean.getObj().getBrowse());

                        // A buyNumPerson that is missing or not numeric leaves the previous value
                        // in place.
                        try {
                            buyNumPerson = Integer.valueOf(mBean.getObj().getBuyNumPerson());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // Only the amount is colored. The prefix before ￥ is 8 characters, so the
                        // span starts on ￥ and ends before the closing bracket; with a total of
                        // 199 the text is 13 characters long and indices 8 to 12, "￥199", turn
                        // red.
                        String testDescription = "包含商品（总价值￥"+mBean.getObj().getTotalPrice()+"）";
                        // 创建一个 SpannableString对象
                        SpannableString sp = new SpannableString(testDescription);
                        int orangeStart = 8;
                        int orangeFinish = testDescription.length()-1;
                        //设置前景色
                        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#CC2E31")), orangeStart, orangeFinish, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置颜色
                        descriptionTxt.setText(sp);

                        //设置tab内容
                        containingView.removeAllViews();
                        if(mBean.getItems()!=null&&mBean.getItems().size()>0){
                            for(int i=0;i<mBean.getItems().size();i++){
                                View itemView= LayoutInflater.from(mContext).inflate(R.layout.view_single_contain,null,false);
                                TextView titleTxt=itemView.findViewById(R.id.titleTxt);
                                TextView numTxt=itemView.findViewById(R.id.numTxt);
                                TextView contentTxt=itemView.findViewById(R.id.contentTxt);
                                TextView priceTxt=itemView.findViewById(R.id.privceTxt);
                                TextView priceTxt2=itemView.findViewById(R.id.privceTxt2);
                                RoundedImageView imageView=itemView.findViewById(R.id.iv_logo);
                                LinearLayout ll_btn=itemView.findViewById(R.id.ll_btn);

                                titleTxt.setText(mBean.getItems().get(i).getTitle());
                                numTxt.setText("数量："+mBean.getItems().get(i).getNum());
                                contentTxt.setText(mBean.getItems().get(i).getCtips());
                                priceTxt.setText("单价："+mBean.getItems().get(i).getPrice());
                                priceTxt2.setText( "价值："+mBean.getItems().get(i).getTotalPrice());

                                ImageLoader.getInstance().displayImage(mBean.getItems().get(i).getImg(),imageView);

                                // The click handler reads mBean when tapped and opens the product
                                // detail with that item's pid.
                                final int finalI = i;
                                ll_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //跳到单商品详情
                                        startActivity(AppIntent.getShopDetailsActivity2(mContext).putExtra("SHOP_PID", mBean.getItems().get(finalI).getPid()));
                                    }
                                });

                                View gray=itemView.findViewById(R.id.view_bottom_gray);
                                // The gray divider is hidden on the last item only, so the list
                                // does not end with a separator.
                                if(i==(mBean.getItems().size()-1)){
                                    gray.setVisibility(View.GONE);
                                }

                                containingView.addView(itemView);
                            }
                        }

                        /*
                        containingView2 显示备注内容
                         */
                        containingView2.removeAllViews();
                        if(mBean.getObj().getRemarks()!=null&&mBean.getObj().getRemarks().length()>0){
                            View bottomtextview= LayoutInflater.from(mContext).inflate(R.layout.view_textview_html_sing,null,false);
                            TextView tv=bottomtextview.findViewById(R.id.tv);
                            HtmlTextView htmlview=bottomtextview.findViewById(R.id.tvhtml);
                            WebView mWebView=bottomtextview.findViewById(R.id.webview);

                            htmlview.setHtml(mBean.getObj().getRemarks(), new HtmlHttpImageGetter(htmlview));
                            containingView2.addView(bottomtextview);
                        }


                        /*
                        ll_imgarray是显示图片数组
                         */
                        ll_imgarray.removeAllViews();
                        if (mBean.getImgArray() != null && mBean.getImgArray().size() > 0) {
                            for (int i = 0; i < mBean.getImgArray().size(); i++) {
                                View itemimgview = LayoutInflater.from(mContext).inflate(R.layout.view_imgview, null, false);
                                ImageView iv_img = itemimgview.findViewById(R.id.iv_img);
                                // Each image URL is loaded with Glide into its own inflated row,
                                // in the order the server returned them.
                                GlideImageLoaderUtil.LoaderImg(mContext, mBean.getImgArray().get(i)).into(iv_img);
                                ll_imgarray.addView(itemimgview);
                            }
                        }

                        // The share ranking shows one row per sharer, or a single tip row when the
                        // list is missing or empty.
                        redView.removeAllViews();
                        if(mBean.getShareList()!=null&&mBean.getShareList().size()>0){
                            for(int i=0;i<mBean.getShareList().size();i++){
                                View zxview = LayoutInflater.from(mContext).inflate(R.layout.view_union_redpackage,null,false);
                                TextView title=zxview.findViewById(R.id.titleTxt);
                                TextView privceTxt=zxview.findViewById(R.id.privceTxt);
                                RoundedImageView imageView=zxview.findViewById(R.id.iv_logo);

                                title.setText(mBean.getShareList().get(i).getUserName());
                                privceTxt.setText("转发量："+mBean.getShareList().get(i).getNum());

                                ImageLoader.getInstance().displayImage(mBean.getShareList().get(i).getLogo(),imageView);

                                redView.addView(zxview);
                            }
                        }else{
                            View zxview = LayoutInflater.from(mContext).inflate(R.layout.view_text_tip,null,false);
                            TextView tipstxt=zxview.findViewById(R.id.tipsTxt);
                            tipstxt.setText("还没有人分享呦");
                            redView.addView(zxview);
                        }

                        redView2.removeAllViews();
                        if(mBean.getRedList()!=null&&mBean.getRedList().size()>0){
                            for(int i=0;i<mBean.getRedList().size();i++){
                                View zxview = LayoutInflater.from(mContext).inflate(R.layout.view_union_redpackage2,null,false);
                                TextView title=zxview.findViewById(R.id.titleTxt);
                                TextView privceTxt=zxview.findViewById(R.id.privceTxt);
                                RoundedImageView imageView=zxview.findViewById(R.id.iv_logo);

                                // User names in this list are parsed as HTML, so markup in them is
                                // rendered instead of shown as text.
                                title.setText(Html.fromHtml(mBean.getRedList().get(i).getUserName()));
                                privceTxt.setText(mBean.getRedList().get(i).getPrice());

                                ImageLoader.getInstance().displayImage(mBean.getRedList().get(i).getLogo(),imageView);

                                redView2.addView(zxview);
                            }
                        }else{
                            View zxview = LayoutInflater.from(mContext).inflate(R.layout.view_text_tip,null,false);
                            TextView tipstxt=zxview.findViewById(R.id.tipsTxt);
                            tipstxt.setText("还没有人领取红包呦");
                            redView2.addView(zxview);
                        }


                        //二维码图片
                        mList.clear();
                        if (mBean.getQrcode() != null && mBean.getQrcode().size() > 0) {
                            mList.addAll(mBean.getQrcode());
                        }
                        SingleCardDetailActivity.this.adapter.notifyDataSetChanged();

                    }
                }catch(Exception e){
                    e.printStackTrace();
                }finally {
                    // Runs after success, a non-200 code or an exception alike, so the refresh
                    // indicator always ends and the list disabled by onRefresh becomes usable
                    // again.
                    SingleCardDetailActivity.this.onComplete(xlistview,state);
                    xlistview.setEnabled(true);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                SingleCardDetailActivity.this.onComplete(xlistview,state);
                xlistview.setEnabled(true);
            }
        });
    }

    /**
     * Filled by createRedPackage while the footer is built; loadCardDetail writes into them, so
     * the footer must exist before the first response.
     */
    private LinearLayout redView;//分享列表
    private LinearLayout redView2;//已领取红包
    private LinearLayout ll_nowVip,ll_potentialVip;//潜在会员
    private TextView tv_chakangengduo,tv_wodefenxiang;//查看更多
    /**
     * Inflates the footer with two tabs, the share ranking and the red-packet list. The tab clicks
     * show one list, hide the other and restyle the tab headers. "See more" opens the ranking that
     * matches the visible list, and "my shares" opens the user's own shares; both require a login
     * and otherwise open the login screen.
     */
    private View createRedPackage(){
        View resutview= LayoutInflater.from(mContext).inflate(R.layout.view_red_pachake2,null,false);

        redView=resutview.findViewById(R.id.redView);
        redView2=resutview.findViewById(R.id.redView2);
        ll_potentialVip=resutview.findViewById(R.id.ll_potentialVip);
        ll_nowVip=resutview.findViewById(R.id.ll_nowVip);
        tv_chakangengduo=resutview.findViewById(R.id.tv_chakangengduo);
        tv_wodefenxiang=resutview.findViewById(R.id.tv_wodefenxiang);

        ll_nowVip=resutview.findViewById(R.id.ll_nowVip);
        ll_potentialVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redView.setVisibility(View.VISIBLE);
                redView2.setVisibility(View.GONE);
                tabViewPage(1);
            }
        });
        ll_nowVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redView.setVisibility(View.GONE);
                redView2.setVisibility(View.VISIBLE);
                tabViewPage(2);
            }
        });
        tv_chakangengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppConfig.u!=null&&!AppConfig.u.equals("")){
                    if(redView.getVisibility()==View.VISIBLE){
                        startActivity(new Intent(mContext, TaocanSharePhbActivity.class).putExtra("smid",""+smid));
                    }else{
                        startActivity(new Intent(mContext, TaocanRedPhbActivity.class).putExtra("smid",""+smid));
                    }
                }else{
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
            }
        });
        tv_wodefenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppConfig.u!=null&&!AppConfig.u.equals("")){
                    startActivity(new Intent(mContext, TaocanMyshareActivity.class).putExtra("smid",""+smid));
                }else{
                    startActivity(AppIntent.getLoginActivity(mContext));
                }
            }
        });
        tv_potentialVip=resutview.findViewById(R.id.tv_potentialVip);
        v_potentialVip=resutview.findViewById(R.id.v_potentialVip);
        tv_nowVip=resutview.findViewById(R.id.tv_nowVip);
        v_nowVip=resutview.findViewById(R.id.v_nowVip);

        return resutview;
    }
    /**
     * 切换menu
     * @param viewtag
     */
    public void tabViewPage(int viewtag){
        if(viewtag==1){
            tv_potentialVip.setTextColor(getResources().getColorStateList(R.color.text333));
            v_potentialVip.setVisibility(View.VISIBLE);
            tv_nowVip.setTextColor(getResources().getColorStateList(R.color.text666));
            v_nowVip.setVisibility(View.INVISIBLE);
        }else{
            tv_nowVip.setTextColor(getResources().getColorStateList(R.color.text333));
            v_nowVip.setVisibility(View.VISIBLE);

            tv_potentialVip.setTextColor(getResources().getColorStateList(R.color.text666));
            v_potentialVip.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Inflates the top carousel view and gives it to ShopTopViewHolder2 together with the list;
     * the center detail view and the image-array view are then added as headers in that order,
     * which is the order their rows appear, and the red-package view becomes the footer. Every
     * view that loadCardDetail fills is looked up here.
     */
    private void addHearderViews(){
        //手动添加控件
        View pupHeaderView = LayoutInflater.from(mContext).inflate(R.layout.view_shop_details_top2,null);
        LinearLayout ll_hidescty=pupHeaderView.findViewById(R.id.ll_hidescty);
        ll_hidescty.setVisibility(View.VISIBLE);//显示跑马灯
        sctv_txt = pupHeaderView.findViewById(R.id.sctv_txt);//跑马灯
        Topholder = new ShopTopViewHolder2(pupHeaderView,xlistview);
        Topholder.setOnShopTopListener(new ShopTopViewHolder2.OnShopTopListener() {
            @Override
            public void onAd(int position) {

            }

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
        });
        //手动添加控件
        View pupmiddareaView = LayoutInflater.from(mContext).inflate(R.layout.view_single_detail_center,null);
        xlistview.addHeaderView(pupmiddareaView);

        //设置礼包集合
        titxt=pupmiddareaView.findViewById(R.id.tv_shop_title);
        finishView=pupmiddareaView.findViewById(R.id.tips_finish);
        runingView=pupmiddareaView.findViewById(R.id.tips_runing);
        timeCount=pupmiddareaView.findViewById(R.id.timeCount);//倒计时
        newPrice=pupmiddareaView.findViewById(R.id.tv_newPrice);
        oldPrice=pupmiddareaView.findViewById(R.id.tv_oldPrices);
        // Adds strike-through for the original price while keeping anti-aliasing, since setFlags
        // replaces all existing paint flags.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint. ANTI_ALIAS_FLAG);//设置划线
        validTxt=pupmiddareaView.findViewById(R.id.tv_validityDate);
        inventoryTxt=pupmiddareaView.findViewById(R.id.tv_inventory);
        salesNumTxt=pupmiddareaView.findViewById(R.id.tv_salesNum);
        descriptionTxt=pupmiddareaView.findViewById(R.id.descriptionTxt);
        containingView=pupmiddareaView.findViewById(R.id.containingView);
        containingView2=pupmiddareaView.findViewById(R.id.containingView2);
        guanzhurenshu=pupmiddareaView.findViewById(R.id.guanzhurenshu);
        rv_list=pupmiddareaView.findViewById(R.id.rv_list);


        //手动添加控件
        View imgarrayView = LayoutInflater.from(mContext).inflate(R.layout.view_linealayout,null);
        ll_imgarray=imgarrayView.findViewById(R.id.ll_imgarray);

        xlistview.addHeaderView(imgarrayView);


        xlistview.addFooterView(createRedPackage());


    }


    //为 TextView 加载网络图片
    public class URLImageParser implements Html.ImageGetter {
        TextView mTextView;

        public URLImageParser(TextView textView) {
            this.mTextView = textView;
        }

        @Override
        public Drawable getDrawable(final String source) {

            final URLDrawable mDrawable = new URLDrawable();

            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mDrawable.bitmap = loadedImage;
                    mDrawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
                    mTextView.invalidate();
                    mTextView.setText(mTextView.getText());
                }
            });
            return mDrawable;
        }
    }

    /**
     * Draws the loaded bitmap at the top-left of its bounds; until the bitmap arrives it draws
     * nothing and its bounds stay empty.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {

            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }




    /**
     * 弹幕控件
     */
    private DanmakuContext danmakuContext;

    /**
     * Allows up to eight lines of right-to-left scrolling items and turns on overlap prevention
     * for scrolling and top-fixed items. MyCacheStuffer draws the items, with
     * mBackgroundCacheStuffer as its proxy. Playback starts only from the prepared callback, after
     * prepare has run with an empty parser; nothing happens when danmakuView is null.
     */
    private void initDanmuKu() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>(16);
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8); // 滚动弹幕最大显示8行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>(16);
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new MyCacheStuffer(this), mBackgroundCacheStuffer)  // 绘制背景使用MyCacheStuffer
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);
        if (danmakuView != null) {
            BaseDanmakuParser parser = getDefaultDanmakuParser();
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }
                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }
                @Override
                public void drawingFinished() {
                }
                @Override
                public void prepared() {
                    danmakuView.start();
                }
            });

            danmakuView.prepare(parser, danmakuContext);
            danmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * releaseResource drops the tag, which holds the map with the avatar bitmap set in
     * addImageDanMu, so a finished item no longer keeps that bitmap.
     */
    private BaseCacheStuffer.Proxy mBackgroundCacheStuffer = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 清理弹幕附带的资源
            danmaku.tag = null;
        }
    };

    /**
     * Index of the next buyer to show, shared with the timer thread under the danmuBeanList lock.
     */
    int thisDanMuID=0;
    List<DanmuBean> danmuBeanList=new ArrayList<>();
    /**
     * Set in onPause and cleared in onResume and after each response; the timer task skips its
     * tick while it is true.
     */
    boolean danmvIsPause=false;
    /**
     * Called on the main thread once Glide has delivered an avatar. The text is empty and the size
     * zero, so what appears comes from the tag map drawn by MyCacheStuffer; the start time is the
     * view's current time, so the item enters immediately.
     */
    public void addImageDanMu(String str,Bitmap bitmap) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        Map<String, Object> maps = new HashMap<>(16);
        //当使用这个模式的弹幕时，需要设置content和color这两个值（关于内容和字体颜色）；使用其他模式时应去掉这两个值；
        maps.put("content", str);
        maps.put("bitmap", bitmap);
        maps.put("color", "#88888888"); // 弹幕背景色
        danmaku.tag = maps;
        danmaku.textSize = 0;
        danmaku.padding = 10;
        danmaku.text = "";
        danmaku.priority = 1;  // 每一条默认设置1，最高优先级
        danmaku.isLive = false;
        danmaku.setTime(danmakuView.getCurrentTime());
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = 0; // 重要：如果有图文混排，最好不要设置描边(设textShadowColor=0)，否则会进行两次复杂的绘制导致运行效率降低
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * The parser yields an empty collection, so the view starts with no items and every item comes
     * from addImageDanMu.
     */
    public static BaseDanmakuParser getDefaultDanmakuParser() {
        return new BaseDanmakuParser() {

            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }



    @Override
    public void onBackPressed() {
        // Releases the comment view and nulls the field; the later null checks in onPause,
        // onResume and onDestroy then skip it.
        super.onBackPressed();
        // 释放弹幕资源
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
    }

    /**
     * 产生一系列的弹幕
     */
    Timer danmuTimer;
    TimerTask danmuTimerTask;
    /**
     * Cancels any earlier timer first, so only one background thread feeds the view, and clears
     * the screen. The new task first runs after 1 second and then every 8 seconds, taking buyers
     * in turn: with three entries it posts indices 0, 1, 2, 0 and so on.
     */
    private void generateDanmakus(){
        if(danmuTimerTask!=null){
            danmuTimerTask.cancel();
        }
        if(danmuTimer!=null){
            danmuTimer.cancel();
        }
        danmuTimerTask=null;
        danmuTimer=null;

        danmakuView.clearDanmakusOnScreen();//清理屏幕
        thisDanMuID=0;

        danmuTimer=new Timer();
        danmuTimerTask=new TimerTask() {
            @Override
            public void run() {
                synchronized (danmuBeanList) {
                    // Nothing is posted while paused or with no buyers; the index is checked
                    // before use because the list may have been refilled with fewer entries since
                    // the last tick.
                    if(!danmvIsPause&&danmuBeanList.size()>0) {//不在暂停的时候进行
                        if(thisDanMuID>=danmuBeanList.size()){
                            thisDanMuID=0;
                        }
                        LogUtil.i("发送一条弹幕：" + danmuBeanList.get(thisDanMuID).getContent());
                        Message msg=new Message();
                        msg.what=1;
                        msg.obj=danmuBeanList.get(thisDanMuID);
                        danmuHandler.sendMessage(msg);
                        thisDanMuID++;
                        if(thisDanMuID>=danmuBeanList.size()){
                            thisDanMuID=0;
                        }
                    }
                }
            }
        };
        danmuTimer.schedule(danmuTimerTask,1000,8000);
    }

    /**
     * The handler runs on the main looper because the timer thread cannot touch views or start
     * Glide requests. When an avatar fails to load, no item is added for that buyer.
     */
    Handler danmuHandler=new Handler(Looper.getMainLooper()){//切换到主线程处理
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                DanmuBean tokenBean=(DanmuBean)msg.obj;
                String logourl=tokenBean.getHeadPictureUrl();
                String content=tokenBean.getContent();
                GlideApp.with((Context) mContext)
                        .asBitmap()
                        .load(logourl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                addImageDanMu(content,resource);
                            }
                        });
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        danmvIsPause=false;
        // 恢复弹幕播放
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
        if(sctv_txt!=null){
            sctv_txt.startScroll();
        }
        if(isPlayling){

            Topholder.mypause(2);
            Topholder.onStartVideo();

        }

    }

    @Override
    public void onPause() {
        // isPlayling records whether the video was playing before it is paused, so that onResume
        // knows whether to restart it.
        super.onPause();
        danmvIsPause=true;
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }

        isPlayling=Topholder.isPlaying();
        Topholder.mypause(1);
        Topholder.pauseVieo();

    }

    @Override
    public void onDestroy() {
        if(danmuTimerTask!=null){
            danmuTimerTask.cancel();
        }
        if(danmuTimer!=null){
            danmuTimer.cancel();
        }
        danmuTimerTask=null;
        danmuTimer=null;

        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }

        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer(Topholder.getmNiceVideoPlayer());//释放视频播放器
        Topholder.myClose();
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();
        gifDrawable.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        gifDrawable.stop();

        if(sctv_txt!=null){
            sctv_txt.stopScroll();
        }

    }

    /**
     * Written in onPause and read in onResume.
     */
    private boolean isPlayling=false;
}
