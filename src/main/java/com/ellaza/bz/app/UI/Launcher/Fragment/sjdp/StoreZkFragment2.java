/*
 * Shows a store's coupon strip and image carousel, both loaded for the store id passed in the
 * arguments. After the views are bound, onActivityCreated reads the arguments and starts two
 * independent requests. One request fills the horizontal list with coupons and wires a claim
 * action that calls the server back. The other fills the banner and sends taps to a product page
 * or an in-app web page. The coupon list field is shared by the list callback and the claim
 * callback, which indexes into it by row position.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.sjdp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.FocusAdBean;
import com.ellaza.bz.app.UI.Launcher.Fragment.CustomViewsInfo;
import com.ellaza.bz.app.UI.Launcher.Fragment.RoundImageView;
import com.ellaza.bz.app.UI.Store.Adapter.CouponsAdapter;
import com.ellaza.bz.app.UI.Store.Bean.CouponsBean;
import com.ellaza.bz.app.UI.Store.Bean.StoreConfigBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.horizontalListView.HorizontalListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.stx.xhb.xbanner.XBanner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//商家店铺
public class StoreZkFragment2 extends BaseFragment {


    /**
     * Argument key for the store id, which is read into sid and sent with both the coupon request
     * and the banner request.
     */
    public static final String ARG_PARAM = "ZK";//ZK  sid
    /**
     * Argument key for the second value, which is kept in tid and only logged.
     */
    public static final String ARG_PARAM2 = "ZK2";//ZK2
    //配置信息

    StoreConfigBean mStore;

    @Bind(R.id.banner)
    XBanner banner_right;
    @Bind(R.id.gv_1)
    HorizontalListView gridView;

    /**
     * Store id from the arguments; it stays null until onActivityCreated reads it, so both loads
     * must run after that.
     */
    String sid;

    private  String tid;
    private List<CouponsBean.DataBean.ItemsBean> mCouponsData = new ArrayList<>();
    private CouponsAdapter mAdapter;
    public static StoreZkFragment2 newInstance(String param1, String param2) {
        StoreZkFragment2 fragment = new StoreZkFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated without a parent, so the container does not supply the root view's layout
        // parameters.
        View view = inflater.inflate(R.layout.fragment_store_zk,null);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i("状态："+3);
        // Arguments are read here rather than in onCreateView, because initViews below needs sid
        // to be set first.
        sid = getArguments().getString(ARG_PARAM);
        tid = getArguments().getString(ARG_PARAM2);

       LogUtil.d("ZKKK"+tid);

        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        loadCoupons();//优惠券
        loadListFocusAd();//轮播
    }

    /***
     * @tname 获取商家优惠券列表
     */
    private void loadCoupons() {


        // The response is parsed into CouponsBean, and only code 200 installs the adapter; any
        // other code leaves the list as it was. Parse errors and null errors are caught and
        // printed.
        AsyncHttpClientUtil.getInstance(mContext).loadStoreCouponsList(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {


            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                try {
                    LogUtil.i("---------优惠券数据s："+str);


                    CouponsBean bean = JsonUtil.parseJsonToBean(str, CouponsBean.class);
                    List<CouponsBean.DataBean.ItemsBean> items = bean.getData().getItems();

                    if (bean.getCode()==200){
                        // The claim callback looks up coupons by position in this list, so row i
                        // of the adapter must match entry i here.
                        mCouponsData=bean.getData().getItems();
                        mAdapter = new CouponsAdapter(mContext,items);
                        gridView.setAdapter(mAdapter);

                        mAdapter.setOnStoreListener(new CouponsAdapter.OnStoreListener() {
                            @Override
                            public void toReceive(int i) {

                                // The adapter reports the index of the tapped row. The coupon id
                                // at that index is sent as text, and the index is kept so the row
                                // can be updated afterwards.
                                loadGetReceive(i, mCouponsData.get(i).getCouponsId() + "");
                            }


                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String str) {
                super.onFail(code, str);
            }

        });

    }

    /**
     * Claims one coupon. On code 200 the entry at index i is marked received with 1 and the whole
     * list is pushed to the adapter again; in both outcomes the server's msg text is shown as a
     * toast.
     */
    private void loadGetReceive(final int i, String couponsid){
        AsyncHttpClientUtil.getInstance(mContext) .loadGetReceive(couponsid,new DefaultAsyncCallback(mContext,mLoadingDlg){

            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);

                try {
                    LogUtil.i("---------领取优惠券s："+str);
                    // Only code and msg are read from the raw JSON; a missing key throws and is
                    // caught below, and then no toast appears.
                    JSONObject job=new JSONObject(str);
                    if (job.getInt("code")==200){//领取成功
                        mCouponsData.get(i).setIsReceive("1");
                        mAdapter.updata(mCouponsData);
                        ToastUtil.showToast(job.getString("msg"));




                    }else{//领取失败
                        ToastUtil.showToast(job.getString("msg"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    @Override
    protected void initDatas() {
    }

    // 轮播
    List<FocusAdBean> mFocusAdData = new ArrayList<>();

    /**
     * @tname 店铺轮播
     */
    private void loadListFocusAd() {
        // Requests the banner entries for the store and handles only code 200. The items array
        // inside data is parsed with Gson into FocusAdBean objects.
        AsyncHttpClientUtil.getInstance(mContext).loadStoreAds(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String responseData) {
                super.onSuccess(responseData);
                try {
                    LogUtil.i("---------轮播数据s："+responseData);
                    JSONObject job=new JSONObject(responseData);

                    if (job.getInt("code")==200){
                        // The anonymous TypeToken subclass keeps the List element type at runtime,
                        // so Gson builds FocusAdBean entries.
                        Type listType = new TypeToken<List<FocusAdBean>>() {
                        }.getType();


                        Gson gson = new Gson();
                        JSONObject jsonObject=new JSONObject(job.getString("data"));

                        mFocusAdData = gson.fromJson(jsonObject.getString("items"), listType);


                        // A null parse result hides the banner and skips setting its data and
                        // listeners.
                        if (mFocusAdData == null) {
                            banner_right.setVisibility(View.GONE);
                            return;
                        }
                        // Each entry adds its image URL in order, so banner position p matches
                        // mFocusAdData index p; the click handler relies on this.
                        List<CustomViewsInfo> bannerList = new ArrayList<>();
                        for (int i = 0; i < mFocusAdData.size(); i++) {
                            mFocusAdData.get(i).getSid();


                            String imgUrl = mFocusAdData.get(i).getImg();


                            bannerList.add(new CustomViewsInfo(imgUrl));

                        }
                        banner_right.setBannerData(R.layout.banner_item, bannerList);
                        banner_right.loadImage(new XBanner.XBannerAdapter() {
                            @Override
                            public void loadBanner(XBanner banner, Object model, View view, int position) {
                                RoundImageView imageView = (RoundImageView) view.findViewById(R.id.img);
                                CustomViewsInfo info = (CustomViewsInfo) model;
                                // A null or empty URL leaves the item's image view unset.
                                if (info.getXBannerUrl() != null && info.getXBannerUrl().length() > 0) {
                                    ImageLoader.getInstance().displayImage(info.getXBannerUrl(), imageView);
                                }
                            }
                        });
                        banner_right.setOnItemClickListener(new XBanner.OnItemClickListener() {
                            @Override
                            public void onItemClick(XBanner banner, Object model, View view, int position) {
                                // The entry's type picks the target: 1 opens the product page with
                                // its pid as SHOP_PID, 2 opens the in-app web page with its link
                                // as KEY_URL, and any other value does nothing.
                                switch (Integer.parseInt(mFocusAdData.get(position).getType())) {
                                    // 1//pid 2/url
                                    case 1:
                                        startActivity(AppIntent.getShopDetails2_Activity(mContext).putExtra("SHOP_PID", mFocusAdData.get(position).getPid() + ""));
                                        break;
                                    case 2:
                                        startActivity(AppIntent.getInnerWebActivity(mContext).putExtra("KEY_URL", mFocusAdData.get(position).getLink()));
                                        break;
                                }
                            }
                        });

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
