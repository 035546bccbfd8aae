/*
 * Shows a merchant storefront as one RecyclerView whose rows are StoreItem entries of several view
 * types, built from up to five independent server requests. The arguments choose the mode. With an
 * empty tid, the page shows the banner, an optional gift row, coupons and label product sections.
 * Otherwise it shows the banner, a divider image and a paged product list. A loader stores its
 * result in shared fields, sets a status flag and usually calls setAdapterData, which clears and
 * rebuilds the whole list from every flag, so responses may arrive in any order. Later product
 * pages are appended by addStoreShopData instead of a rebuild.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.sjdp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.CustomViewsInfo;
import com.ellaza.bz.app.UI.Shop.ShopGiftActivity;
import com.ellaza.bz.app.UI.Store.Bean.CouponsBean;
import com.ellaza.bz.app.UI.Store.Bean.LabelProductListBean;
import com.ellaza.bz.app.UI.Store.Bean.StoreConfigBean;
import com.ellaza.bz.app.UI.Store.Bean.StoreShopBean;
import com.ellaza.bz.app.UI.Store.StoreItem;
import com.ellaza.bz.app.UI.Store.StoreItemAdapter;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.ImageUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.GlideTransformation.GlideSimpleTargetDownloadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家店铺首页RecyclerView
 */
public class StoreFragmentRec extends BaseFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView through the generated binder, which requires each
     * id in fragment_store_demo.
     */
    @Bind(R.id.recv_storeList)
    RecyclerView recv_storeList;
    @Bind(R.id.iv_bg)
    ImageView iv_bg;
    @Bind(R.id.rl_bg)
    LinearLayout rl_bg;
    /**
     * Read from argument ZK; sent with every server request here and passed to the gift screen.
     */
    String sid;

    /**
     * Fallback divider images: the first is used in tag mode when the config has no lineImg1, the
     * second always heads the coupon row.
     */
    String DEFAULT_LINEIMG_1="https://cdn.example/images/seller/market-new.png";
    String DEFAULT_LINEIMG_2="https://cdn.example/images/seller/market-tui.png";

    /**
     * Holds the list that setAdapterData clears and refills; it is created in initViews, so no
     * loader may run before that.
     */
    StoreItemAdapter storeItemAdapter;

    public static final String ARG_PARAM = "ZK";
    public static final String ARG_PARAM2 = "ZK2";

    /**
     * Read from argument ZK2. Empty selects store mode (label sections, no paging); non-empty
     * selects tag mode (paged product list).
     */
    private String tid;
    /**
     * Set only on a successful config response; setAdapterData reads it only when storeConfigFlag
     * is 1.
     */
    private StoreConfigBean.DataBean storeConfigDataBean;
    private int bannerFlag = 0;//0正在加载  1成功  -1失败
    private int couponsFlag = 0;
    private int storeConfigFlag = 0;
    private int labelShopFlag = 0;
    private int storeShopFlag = 0;
    /**
     * Cached between rebuilds so that every rebuild can reassemble all sections that have loaded
     * so far.
     */
    private List<CustomViewsInfo> bannerDataList = new ArrayList<>();
    private List<CouponsBean.DataBean.ItemsBean> couponDataList = new ArrayList<>();
    private List<LabelProductListBean> labelShopList = new ArrayList<>();
    private List<StoreShopBean.DataBean.ItemsBean> storeShopList = new ArrayList<>();

    /**
     * Next page number to request on load more. It starts at 0 and rises by one after each
     * non-empty page, so after the first page it is 1.
     */
    private int pgnm = 0;
    /**
     * True while a product page request is in flight. It blocks duplicate requests from repeated
     * load-more callbacks and is cleared in finally or onFail.
     */
    private boolean reFreshing = false;


    /**
     * ZK becomes sid and ZK2 becomes tid in onActivityCreated; pass an empty or null ZK2 to get
     * store mode.
     */
    public static StoreFragmentRec newInstance(String ZK, String ZK2) {
        StoreFragmentRec fragment = new StoreFragmentRec();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, ZK);
        args.putString(ARG_PARAM2, ZK2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated without a parent; ButterKnife binds the three fields against the returned view.
        View view = inflater.inflate(R.layout.fragment_store_demo, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i("状态：3");
        // getArguments() is used directly, so the fragment must be created through newInstance or
        // otherwise be given arguments.
        sid = getArguments().getString(ARG_PARAM);
        tid = getArguments().getString(ARG_PARAM2);
        LogUtil.d("ZKKK" + tid);

        // initViews must come first, because the loaders started by initDatas end by touching
        // storeItemAdapter, which initViews creates.
        initViews();
        initDatas();
    }
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("状态：3 onResume");
    }

    @Override
    protected void initViews() {
        List<StoreItem> dataList=new ArrayList<>();
        storeItemAdapter = new StoreItemAdapter(mContext, dataList);
        BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.i("商家店铺点击事件1");
                // Row kinds come from item types: 2 is the gift row, 6 a single-column product and
                // 7 a double-column product; any other type ignores the click.
                StoreItem storeItem = (StoreItem) adapter.getItem(position);
                if (storeItem!=null){
                    LogUtil.i("商家店铺点击事件2");
                    switch (storeItem.getItemType()){
                    case 2://礼物
                        startActivity(new Intent(mContext, ShopGiftActivity.class).putExtra("sid",sid));
                        break;
                    case 6://单列商品
                        // The pid is concatenated to a string, so the detail screen receives
                        // SHOP_PID as a String extra.
                        startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID",""+storeItem.getPid()));
                        break;
                    case 7://双列商品
                        startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID",""+storeItem.getPid()));
                        break;
                }
            }
        }
    };
    storeItemAdapter.setOnItemChildClickListener(onItemChildClickListener);

    storeItemAdapter.setonAdapterActionListener(new StoreItemAdapter.OnAdapterActionListener() {
        @Override
        public void clickBanner(int pos, String type, String pid, String link) {
        // Banner type "1" opens the product with that pid and "2" opens the link in the in-app web
        // view; any other type does nothing.
        switch (type) {
            case "1"://商品
                startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", pid));
                break;
            case "2"://链接
                startActivity(AppIntent.getInnerWebActivity(mContext).putExtra("KEY_URL", link));
                break;
        }
    }

        @Override
        public void getCoupons(int pos,int couponId) {
        // pos is the coupon's index in couponDataList; after a successful claim it marks that
        // entry as received.
        loadGetReceive(pos,couponId + "");
    }

        @Override
        public void gotoLogin() {
        startActivity(AppIntent.getLoginActivity(mContext));
    }
    });

        recv_storeList.setLayoutManager(new GridLayoutManager(mContext, 2));
        recv_storeList.setAdapter(storeItemAdapter);
        // Load more asks for page pgnm. In store mode, loadStoreShopList ends loading at once.
        storeItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadStoreShopList(pgnm);
            }
        }, recv_storeList);
    }


    @Override
    protected void initDatas() {
        // All requests start together and may finish in any order. Each completion updates its
        // flag and usually rebuilds, so the list fills in gradually.
        loadListFocusAd();
        loadCoupons();
        loadStoreConfig();
        loadLabelProductList();
        loadStoreShopList(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 填充适配器
     */
    private void setAdapterData() {
        // Locks on the class object, so rebuilds from any instance of this fragment never
        // interleave.
        synchronized (StoreFragmentRec.class) {
            // The adapter's list is cleared and refilled, then notifyDataSetChanged redraws every
            // row. Sections whose flag is still 0 or -1 are simply left out.
            List<StoreItem> dataList = storeItemAdapter.getData();
            dataList.clear();
            // 商品条目类型：7 双列，6 单列
            int type=7;
            // Store mode adds the banner. If the config has loaded, it then adds the gift row, the
            // coupon header plus coupon list, and for each label one image row followed by its
            // products. Without the config, only coupons follow the banner.
            if (TextUtil.isEmpty(tid)) {//店铺进入
                if (bannerFlag==1) {
                    dataList.add(new StoreItem(1, bannerDataList));
                }
                if (storeConfigFlag==1){
                    // The header image takes priority over the background colour; the colour is
                    // used only when headBg is empty.
                    String imgUrl = storeConfigDataBean.getHeadBg();
                    String color=storeConfigDataBean.getBgColour();
                    if (!TextUtils.isEmpty(imgUrl)){
                        // The download is asynchronous and starts again on every rebuild while the
                        // config is loaded, so the background may be redrawn several times.
                        GlideImageLoaderUtil.downloadBitmap(mContext,imgUrl, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
                            @Override
                            public void ondownloaded(Bitmap srcBitmap) {

                                double w=srcBitmap.getWidth();
                                double h=srcBitmap.getHeight();
                                // The new height keeps the image's aspect ratio at the view's
                                // width. For example, a 750x300 image in a 1080 px wide view gives
                                // a ratio of 2.5 and newH 432.
                                int newH=(int)(iv_bg.getWidth()*1d/(w*1d/h));
                                Bitmap bitmap = ImageUtil.scaleImage(srcBitmap, iv_bg.getWidth(), newH);

                                // 纵向平铺背景图
                                int line=(iv_bg.getHeight()+newH-1)/newH;
                                // line is the ceiling of view height / newH. For a 1920 px tall
                                // view and newH 432, (1920+431)/432 gives 5 copies, the last
                                // clipped at the bottom. RGB_565 has no alpha channel.
                                Bitmap   viewBit= Bitmap.createBitmap(iv_bg.getWidth(), iv_bg.getHeight(), Bitmap.Config.RGB_565);
                                Canvas canvas = new Canvas(viewBit);
                                for (int i = 0; i < line; i++) {
                                    // Each copy is drawn at x 0 and y = i times the scaled height,
                                    // stacking the copies from top to bottom.
                                    canvas.drawBitmap(bitmap, 0, bitmap.getHeight() * i, null);
                                }
                                iv_bg.setBackground(new BitmapDrawable(viewBit));
                                LogUtil.i("背景图宽："+iv_bg.getWidth()+"，高："+iv_bg.getHeight());

                            }
                        });
                    }else if (!TextUtils.isEmpty(color)){
                        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a named colour.
                        iv_bg.setBackgroundColor(Color.parseColor(color));
                    }

                    // The gift row carries no data; clicking it opens the gift screen with sid.
                    if (storeConfigDataBean.getIsShowGift().equals("1")) {
                        dataList.add(new StoreItem(2, ""));
                    }
                    // Coupons take two rows: the divider (type 3 with the default image) and the
                    // list itself (type 4).
                    if (couponsFlag==1){
                        dataList.add(new StoreItem(3, DEFAULT_LINEIMG_2));
                        dataList.add(new StoreItem(4, couponDataList));
                    }

                    // isSingle "1" switches every product row built below from type 7 (two
                    // columns) to type 6 (one column).
                    if (storeConfigDataBean.getIsSingle().equals("1")) {//单列
                        type=6;
                    }

                    // Each label contributes a type 5 image row and then its products. i1 % 2
                    // restarts at 0 for each label, so the first product of every label gets 0.
                    if (labelShopFlag==1&&labelShopList!=null&&labelShopList.size()>0){
                        for (int i = 0; i < labelShopList.size(); i++) {
                            LabelProductListBean labelProductListBean = labelShopList.get(i);
                            dataList.add(new StoreItem(5, labelProductListBean.getImg()));
                            List<StoreShopBean.DataBean.ItemsBean> productArr = labelProductListBean.getProductArr();
                            if (productArr!=null&&productArr.size()>0){
                                for (int i1 = 0; i1 < productArr.size(); i1++) {
                                    StoreShopBean.DataBean.ItemsBean shopData = productArr.get(i1);
                                    StoreItem storeItem = new StoreItem(type, shopData.getPid(), i1 % 2,shopData.getIsMember(), shopData.getSalesNum(), shopData.getSharePrice(), shopData.getStatus(), shopData.getImg(), shopData.getTitle(), shopData.getPrice(), shopData.getOldPrice());
                                    dataList.add(storeItem);
                                }
                            }
                        }
                    }

                }else {
                    // Without a loaded config, store mode adds only the coupon rows after the
                    // banner.
                    if (couponsFlag==1){
                        dataList.add(new StoreItem(3, DEFAULT_LINEIMG_2));
                        dataList.add(new StoreItem(4, couponDataList));
                    }
                }
            } else {//标签进入
                // Tag mode adds the banner and, if the config has loaded, a divider image and the
                // product pages fetched so far; labels and coupons are not shown.
                if (bannerFlag==1) {
                    dataList.add(new StoreItem(1, bannerDataList));
                }
                if (storeConfigFlag==1){
                    String imgUrl = storeConfigDataBean.getHeadBg();
                    String color=storeConfigDataBean.getBgColour();
                    if (!TextUtils.isEmpty(imgUrl)){
                        GlideImageLoaderUtil.downloadBitmap(mContext,imgUrl, new GlideSimpleTargetDownloadImage.OnDownloadBitmapListener() {
                            @Override
                            public void ondownloaded(Bitmap srcBitmap) {

                                double w=srcBitmap.getWidth();
                                double h=srcBitmap.getHeight();
                                int newH=(int)(iv_bg.getWidth()*1d/(w*1d/h));
                                Bitmap bitmap = ImageUtil.scaleImage(srcBitmap, iv_bg.getWidth(), newH);

                                // 纵向平铺背景图
                                int line=(iv_bg.getHeight()+newH-1)/newH;
                                Bitmap   viewBit= Bitmap.createBitmap(iv_bg.getWidth(), iv_bg.getHeight(), Bitmap.Config.RGB_565);
                                Canvas canvas = new Canvas(viewBit);
                                for (int i = 0; i < line; i++) {
                                    canvas.drawBitmap(bitmap, 0, bitmap.getHeight() * i, null);
                                }
                                iv_bg.setBackground(new BitmapDrawable(viewBit));
                                LogUtil.i("背景图宽："+iv_bg.getWidth()+"，高："+iv_bg.getHeight());

                            }
                        });
                    }else if (!TextUtils.isEmpty(color)){
                        iv_bg.setBackgroundColor(Color.parseColor(color));
                    }
                    // The divider falls back to DEFAULT_LINEIMG_1 when the config has no lineImg1.
                    if (TextUtil.isEmpty(storeConfigDataBean.getLineImg1())) {
                        dataList.add(new StoreItem(3, DEFAULT_LINEIMG_1));
                    } else {
                        dataList.add(new StoreItem(3, storeConfigDataBean.getLineImg1()));
                    }

                    if (storeConfigDataBean.getIsSingle().equals("1")) {//单列
                        type=6;
                    }

                    // Uses all of storeShopList, including pages appended earlier by
                    // addStoreShopData, so a rebuild keeps pages already scrolled into view.
                    if (storeShopFlag==1&&storeShopList!=null&&storeShopList.size()>0){
                        for (int i = 0; i < storeShopList.size(); i++) {
                            StoreShopBean.DataBean.ItemsBean shopData = storeShopList.get(i);
                            // Here i % 2 alternates 0 and 1 across the whole cached list.
                            StoreItem storeItem = new StoreItem(type, shopData.getPid(), i % 2,shopData.getIsMember(), shopData.getSalesNum(), shopData.getSharePrice(), shopData.getStatus(), shopData.getImg(), shopData.getTitle(), shopData.getPrice(), shopData.getOldPrice());
                            dataList.add(storeItem);
                        }
                    }

                }
            }
            storeItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 分页添加商品列表（在setAdapterData的基础上增加）
     */
    private void addStoreShopData(List<StoreShopBean.DataBean.ItemsBean> shopList) {
        // Appends only the new page to the end of the adapter list instead of rebuilding, so the
        // rows above are not redrawn.
        List<StoreItem> dataList = storeItemAdapter.getData();
        // If the config has not loaded, nothing is appended; the items are still in storeShopList
        // and appear at the next full rebuild.
        if (storeConfigDataBean!=null){
            // Uses the same type choice as setAdapterData: isSingle "1" gives 6, anything else 7.
            int type=storeConfigDataBean.getIsSingle().equals("1")?6:7;
            if (storeShopFlag==1&&shopList!=null&&shopList.size()>0){
                int startPos=dataList.size();
                int itemCount=shopList.size();
                for (int i = 0; i < shopList.size(); i++) {
                    StoreShopBean.DataBean.ItemsBean shopData = shopList.get(i);
                    // Here i % 2 is taken within this page, so it restarts at 0 for every appended
                    // page.
                    StoreItem storeItem = new StoreItem(type, shopData.getPid(), i % 2,shopData.getIsMember(), shopData.getSalesNum(), shopData.getSharePrice(), shopData.getStatus(), shopData.getImg(), shopData.getTitle(), shopData.getPrice(), shopData.getOldPrice());
                    dataList.add(storeItem);
                }
                // startPos is the old size, so a 20-row list plus a 10-item page notifies
                // insertion at positions 20 to 29.
                storeItemAdapter.notifyItemRangeInserted(startPos,itemCount);
            }
        }
    }

    /**
     * 领取优惠券
     *
     * @param couponId 优惠券id
     */
    private void loadGetReceive(int pos,String couponId) {
        AsyncHttpClientUtil.getInstance(mContext).loadGetReceive(couponId, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("---------领取优惠券s：" + content);
                    JSONObject jsonObject = new JSONObject(content);
                    int code = jsonObject.getInt("code");
                    // On code 200 the coupon at pos is marked received and the list is rebuilt;
                    // the server's msg is toasted on both success and failure.
                    if (code == 200) {
                        // pos may be out of range if a later loadCoupons response replaced
                        // couponDataList, so the index is checked first.
                        if (couponDataList!=null&&couponDataList.size()>pos) {//判断下标越界
                            couponDataList.get(pos).setIsReceive("1");
                            setAdapterData();
                        }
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
     * Banner广告
     */
    private void loadListFocusAd() {
        // Reset to loading before the request, so any rebuild in the meantime leaves the banner
        // out.
        bannerFlag = 0;
        AsyncHttpClientUtil.getInstance(mContext).loadStoreAds(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("---------轮播数据s：" + content);
                    JSONObject jsonObject = new JSONObject(content);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        Type type = new TypeToken<List<FocusAdBean>>() {
                        }.getType();
                        // data is read as a string and parsed again to reach items, which Gson
                        // maps to a list of FocusAdBean.
                        List<FocusAdBean> bannerListData = new Gson().fromJson(new JSONObject(jsonObject.getString("data")).getString("items"), type);
                        // Cleared just before refilling, so repeated loads do not duplicate
                        // banners.
                        bannerDataList.clear();
                        for (int i = 0; i < bannerListData.size(); i++) {
                            bannerListData.get(i).getSid();
                            String imgUrl = bannerListData.get(i).getImg();
                            String type0 = bannerListData.get(i).getType();
                            String pid = bannerListData.get(i).getPid();
                            String link = bannerListData.get(i).getLink();
                            // Each banner keeps type, pid and link so that clickBanner can route a
                            // tap.
                            bannerDataList.add(new CustomViewsInfo(imgUrl, type0, pid, link));
                        }
                        bannerFlag = 1;
                    } else {
                        LogUtil.i("商家店铺页，轮播数据加载失败1：" + code);
                        bannerFlag = -1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    bannerFlag = -1;
                    LogUtil.i("商家店铺页，轮播数据加载失败2：" + e.getMessage());
                }finally {
                    // The rebuild runs whether parsing succeeded or threw.
                    setAdapterData();
                }

            }

            @Override
            public void onFail(int errorCode, String ErrorMsg) {
                super.onFail(errorCode, ErrorMsg);
                // A network failure also rebuilds, so the other sections still appear without the
                // banner.
                bannerFlag=-1;
                setAdapterData();
                LogUtil.i("商家店铺页，轮播数据加载失败3：" + ErrorMsg);
            }
        });
    }

    /**
     * 获取优惠券列表
     */
    private void loadCoupons() {
        couponsFlag = 0;
        AsyncHttpClientUtil.getInstance(mContext).loadStoreCouponsList(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("---------优惠券数据s：" + content);
                    // Any parse or missing-data error falls into catch, which marks coupons as
                    // failed.
                    CouponsBean couponsBean = JsonUtil.parseJsonToBean(content, CouponsBean.class);
                    if (couponsBean.getCode() == 200) {

                        couponsFlag = 1;
                        // Replaces the list reference, so indexes later passed to loadGetReceive
                        // refer to this response's order.
                        couponDataList = couponsBean.getData().getItems();
                    } else {
                        couponsFlag=-1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    couponsFlag = -1;
                }finally {
                    setAdapterData();
                }
            }

            @Override
            public void onFail(int errorCode, String ErrorMsg) {
                super.onFail(errorCode, ErrorMsg);
                couponsFlag=-1;
                setAdapterData();
            }
        });
    }

    /**
     * Loads the display settings that setAdapterData reads: header image, colour, gift switch,
     * column mode and divider image. Until this succeeds, the sections that depend on them are
     * left out.
     */
    private void loadStoreConfig() {
        storeConfigFlag=0;
        AsyncHttpClientUtil.getInstance(mContext).loadStoreConfig(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("---------商家配置参数s：" + content);
                    StoreConfigBean storeConfigBean = JsonUtil.parseJsonToBean(content, StoreConfigBean.class);
                    if (storeConfigBean.getCode() == 200) {
                        storeConfigDataBean=storeConfigBean.getData();
                        storeConfigFlag=1;
                    } else {
                        storeConfigFlag=-1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    storeConfigFlag=-1;
                }
                finally {
                    setAdapterData();
                }
            }

            @Override
            public void onFail(int errorCode, String ErrorMsg) {
                super.onFail(errorCode, ErrorMsg);
                storeConfigFlag=-1;
                setAdapterData();
            }
        });
    }

    /**
     * Only store mode loads label sections. Tag mode returns without touching labelShopFlag, which
     * stays 0, so no labels are added.
     */
    private void loadLabelProductList() {
        if (!TextUtil.isEmpty(tid)){//有标签id说明是标签进去
            return;
        }
        labelShopFlag=0;
        // tid is always empty at this point because of the check above.
        AsyncHttpClientUtil.getInstance(mContext).LabelProductList(sid, tid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("--------标签商品列表t：" + content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject jsonObjData = jsonObject.getJSONObject("data");
                        String items = jsonObjData.getString("items");
                        Type type = new TypeToken<List<LabelProductListBean>>() {
                        }.getType();
                        // Replaces labelShopList; setAdapterData also checks it for null and for
                        // being empty.
                        labelShopList = new Gson().fromJson(items, type);
                        labelShopFlag=1;
                    } else {
                        labelShopFlag=-1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    labelShopFlag=-1;
                }finally {
                    setAdapterData();
                }


            }

            @Override
            public void onFail(int errorCode, String ErrorMsg) {
                super.onFail(errorCode, ErrorMsg);
                // Failure sets the flag without a rebuild; the change shows at the next rebuild
                // triggered by another loader.
                labelShopFlag=-1;
            }
        });
    }

    /**
     * Page 0 replaces the cached products and rebuilds the whole list; higher pages are appended.
     */
    private void loadStoreShopList(int pageNumber){
        // Store mode has no paged list, so load more is ended at once.
        if(TextUtil.isEmpty(tid)){//没有标签id说明是店铺进去
            storeItemAdapter.loadMoreEnd();
            return;
        }
        if (!reFreshing){
            LogUtil.i("商家商品列表开始刷新");
            reFreshing=true;
            AsyncHttpClientUtil.getInstance(mContext).loadStoreShopList(sid, tid,pageNumber, new DefaultAsyncCallback(mContext, mLoadingDlg) {
                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    LogUtil.i("--------商家商品列表No."+3+"t：" + content);
                    try {
                        StoreShopBean shopOtherBean = JsonUtil.parseJsonToBean(content, StoreShopBean.class);
                        // The code arrives as a string and is parsed; a non-numeric code throws
                        // and lands in catch, which reports loadMoreFail.
                        int code = Integer.parseInt(shopOtherBean.getCode());
                        if (code==200){
                            List<StoreShopBean.DataBean.ItemsBean> itemsBeans = shopOtherBean.getData().getItems();
                            LogUtil.i("商品列表还有下一页");

                            // An empty or missing page ends loading; the cached list and pgnm are
                            // left as they are.
                            if (itemsBeans == null || itemsBeans.size() == 0) {//最后一页了
                                LogUtil.i("最后一页");
                                storeItemAdapter.loadMoreEnd();
                            } else {//有下一页
                                storeItemAdapter.loadMoreComplete();
                                // The first page resets pgnm to 0 and replaces the cache, so after
                                // pgnm += 1 the next request is for page 1.
                                if (pageNumber==0){
                                    pgnm=0;
                                    storeShopList.clear();
                                    storeShopList.addAll(itemsBeans);
                                    LogUtil.i("商家商品列表第一页");
                                    if (storeShopList.size()!=0){
                                        storeShopFlag=1;
                                    }else {
                                        storeShopFlag=-1;
                                    }
                                    setAdapterData();
                                }else {
                                    // Later pages go into storeShopList for future rebuilds and
                                    // straight into the adapter.
                                    storeShopList.addAll(itemsBeans);
                                    addStoreShopData(itemsBeans);
                                    LogUtil.i("商家商品列表非第一页");
                                }
                                pgnm+=1;
                            }
                        }else if (code==404){
                            // A 404 is treated as no more pages, the same as an empty page.
                            LogUtil.i("最后一页");
                            storeItemAdapter.loadMoreEnd();
                        }else {
                            storeItemAdapter.loadMoreFail();
                            LogUtil.i("商品列表失败2");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        storeItemAdapter.loadMoreFail();
                    }finally {
                        // Cleared in finally, so any outcome of a response allows the next load
                        // more.
                        reFreshing=false;
                    }
                }

                @Override
                public void onFail(int errorCode, String ErrorMsg) {
                    reFreshing=false;
                    // The flag reflects whether earlier pages exist, so after a failed later page
                    // the products already loaded stay in the next rebuild.
                    if (storeShopList.size()!=0){
                        storeShopFlag=1;
                    }else {
                        storeShopFlag=-1;
                    }
                    storeItemAdapter.loadMoreFail();
                    super.onFail(errorCode, ErrorMsg);
                }
            });
        }else {
            LogUtil.i("商家商品列表刷新中");
        }
    }

}
