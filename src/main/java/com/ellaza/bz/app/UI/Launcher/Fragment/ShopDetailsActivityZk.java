/*
 * Shows one product's details in a pull-to-refresh list: a carousel header (video cover plus main
 * images), an info header with map and phone actions, an HTML header, and the detail images as
 * rows. The product id comes from the SHOP_PID intent extra. Each refresh calls initDatas, which
 * starts an asynchronous loadShopInfo request. Its success callback parses the response into mShop
 * and refills the info header, the carousel and mList. The map and phone actions then read mShop
 * and phone as that callback last left them, and onStop releases the carousel's video player.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.HomeAdapter;
import com.ellaza.bz.app.UI.Launcher.Adapter.SimpleImageAdapter;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Launcher.Bean.HomeShopListBean;
import com.ellaza.bz.app.UI.Shop.Adapter.Holder.ShopDetImgViewHolder;
import com.ellaza.bz.app.UI.Shop.Adapter.Holder.ShopTopViewHolder;
import com.ellaza.bz.app.UI.Shop.Bean.ShopDetalisBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailsActivityZk extends BaseActivity {

    /**
     * Intent extra key read in onCreate for the product id; the value must be a String, since
     * getStringExtra is used.
     */
    public static final String SHOP_PID = "SHOP_PID";

    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.tv_goBuy)
    TextView tvGoBuy;

    private ShopDetImgViewHolder ShopDetImgholder;
    private ShopInfoViewHolderZk ShopInfoholder;
    private ShopTopViewHolder Topholder;
    private SimpleImageAdapter sDapter;
    private List<String> mList;
    private List<HomeShopListBean.DataBean.ItemsBean> mData;
    private List<FocusAdBean> mFocusAdData;
    private HomeAdapter mAdapter;

    private int pgnm = 0;
    private int cartNum;
    private String pid;  //商品id
    /**
     * Passed to onComplete: a pull refresh sets 1, load more sets 2, and it stays 0 before the
     * first gesture.
     */
    private int state = 0; //0 1 2
    private String skuId;
    private String skuTitle;
    private ShopDetalisBean mShop;
    /**
     * The product's telephone, set on each successful load; while it is null, onCallPhone shows a
     * toast instead of dialing.
     */
    private String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detailszk);
        ButterKnife.bind(this);
        // Read before initDatas, because loadShopInfo sends pid with the request.
        pid = getIntent().getStringExtra(SHOP_PID);
        initNav("商品详情");
        initStatusBar();
        initViews();
        initDatas();

    }

    @Override
    public void onStop() {
        // Topholder and sDapter are created by initAddHeadView during onCreate, and onStop relies
        // on both being set.
        super.onStop();
        //停止视频播放
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer(Topholder.getmNiceVideoPlayer());
        sDapter.clearHashMap();
    }

    @Override
    protected void initViews() {
        mShop = new ShopDetalisBean();
        mFocusAdData = new ArrayList<>();
        mData = new ArrayList<>();
        xlistview.setBottomHintText("");
        xlistview.setPullRefreshEnable(true);
        // loadShopInfo sends no page number, so pull refresh is the only reload offered.
        xlistview.setPullLoadEnable(false);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh marks state 1 for onComplete and resets pgnm, then reloads the whole
                // product through initDatas.
                state = 1;
                pgnm = 0;
                initDatas();
                xlistview.setEnabled(true);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                initDatas();
            }
        });
        //添加头部view

        initAddHeadView();
        firstLoad();  //第一次加载
    }


    @Override
    protected void initDatas() {
        mLoadingDlg.show();
        loadShopInfo();
        xlistview.BottomVisible(true);
        // onComplete runs right after the request is sent, not when its response arrives, so the
        // pull indicator ends without waiting for the load.
        onComplete(xlistview, state);
        xlistview.setEnabled(true);

    }


    private void initAddHeadView() {
        //轮播的view
        View topView = LayoutInflater.from(mContext).inflate(R.layout.view_shop_details_top, null);
        // Each holder gets xlistview along with its inflated view; Topholder must exist before
        // onStop or loadShopInfo's success callback use it.
        Topholder = new ShopTopViewHolder(topView, xlistview);
        //轮播的view的点击
        Topholder.setOnShopTopListener(new ShopTopViewHolder.OnShopTopListener() {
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

        //商品信息
        View infoView = LayoutInflater.from(mContext).inflate(R.layout.view_shop_details_infozk, null);
        ShopInfoholder = new ShopInfoViewHolderZk(infoView, xlistview);
        ShopInfoholder.setOnShopInfoListener(new ShopInfoViewHolderZk.OnShopInfoListener() {
            @Override
            public void onMap() {
                // The coordinates are used only when every link from mShop down to getLongAltTX is
                // non-null and the string is non-empty.
                if (mShop != null && mShop.getData() != null && mShop.getData().getObj() != null
                        && mShop.getData().getObj().getLongAltTX()!=null && mShop.getData().getObj().getLongAltTX().length()>0){
                    // The string is read as longitude then latitude: "113.3,23.1" gives LOC_LNG
                    // 113.3 and LOC_LAT 23.1, sent with the address as TITLE.
                    String split[] = mShop.getData().getObj().getLongAltTX().split(",");
                    double LOC_LAT = Double.parseDouble(split[1]);
                    double LOC_LNG = Double.parseDouble(split[0]);
                    startActivity(AppIntent.getStoreAddressActivity(mContext)
                            .putExtra("TITLE", mShop.getData().getObj().getAddress())
                            .putExtra("LOC_LAT", LOC_LAT)
                            .putExtra("LOC_LNG", LOC_LNG));
                }
            }

            @Override
            public void onCallPhone() {
                // callPhoneNum and isCall are inherited state; when isCall is false the call goes
                // through initPermission instead of opening the dialog directly.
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
            }

            @Override
            public void onChoiceSku(int position) {

            }
        });


        //加载html文本
        View htmlView = LayoutInflater.from(mContext).inflate(R.layout.view_textview_html, null);
        xlistview.addHeaderView(htmlView);

        //详情图片
        mList = new ArrayList<>();
        // The adapter holds this same mList instance, so the success callback refills it in place
        // and then notifies.
        sDapter = new SimpleImageAdapter(mContext, mList);
        xlistview.setAdapter(sDapter);

    }


    /**
     * 加载进界面的设置
     */
    private void firstLoad() {
        xlistview.fisrtRefresh();
    }


    /**
     * 加载商品信息
     */
    private void loadShopInfo() {

        AsyncHttpClientUtil.getInstance(mContext).loadShopInfo(pid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {

                    LogUtil.i("---------商品信息：" + response);
                    mShop = JsonUtil.parseJsonToBean(response, ShopDetalisBean.class);
                    // code is compared as a string. Any other code, or an exception while reading
                    // the nested bean, leaves the views as they were, since the catch only prints
                    // the trace.
                    if (mShop.getCode().equals("200")) {
                        phone = mShop.getData().getObj().getTelePhone();
                        ShopInfoholder.updateData(mShop);
                        skuId = "";
                        skuTitle = "";
                        // The carousel list is rebuilt on every load. The video cover goes first
                        // only when both the video and video image strings are non-empty, then
                        // each main image follows. With a video and three main images it holds
                        // four entries, with the cover at index 0.
                        mFocusAdData.clear();
                        if ((mShop.getData().getObj().getVideo() != null && mShop.getData().getObj().getVideo().length() > 0) && (mShop.getData().getObj().getVideoImg() != null && mShop.getData().getObj().getVideoImg().length() > 0)) {
                            FocusAdBean bean = new FocusAdBean();
                            bean.setImg(mShop.getData().getObj().getVideoImg());
                            bean.setType("1");
                            mFocusAdData.add(bean);
                        }
                        for (int i = 0; i < mShop.getData().getObj().getMainImgArray().size(); i++) {
                            FocusAdBean bean = new FocusAdBean();
                            bean.setImg(mShop.getData().getObj().getMainImgArray().get(i));
                            bean.setType("1");
                            mFocusAdData.add(bean);
                        }

                        LogUtil.i("---------商品信息轮播图：" + mFocusAdData.size());
                        // The video string and the content text are passed apart from the carousel
                        // list.
                        Topholder.updateData(mContext, mFocusAdData, mShop.getData().getObj().getContent(), mShop.getData().getObj().getVideo());
                        mList.clear();
                        mList.addAll(mShop.getData().getImgArray());
                        // The adapter's hash map is cleared before the redraw, the same call
                        // onStop makes.
                        sDapter.clearHashMap();
                        sDapter.notifyDataSetChanged();



                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                // On failure the list, headers included, stays visible so pull-to-refresh can retry.
                xlistview.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Reached both through this annotation and through the listener the view binder sets on
     * tv_goBuy; the buy button only closes the screen with finish().
     */
    @OnClick({R.id.tv_goBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goBuy:{

                finish();
            }break;
        }
    }
}
