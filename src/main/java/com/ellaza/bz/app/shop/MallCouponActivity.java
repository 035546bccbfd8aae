/*
 * Shows one shop's coupons in a pull-to-refresh list and lets the user claim them. onCreate reads
 * the shop id, initViews builds the list, adapter and click hook, and initDatas makes the first
 * request. loadMallCoupons refills the shared couponData list in place, and the adapter, which
 * holds that same list, redraws on notifyDataSetChanged. A claim goes through fetchCoupon, with
 * targetID carrying the tapped row from the click to the response.
 */
package com.ellaza.bz.app.shop;

import android.os.Bundle;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.MallCouponBean;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br/>
 * 功能：商家优惠券<br/>
 * 详细描述：<br/>
 */
public class MallCouponActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the shop id used for the coupon list request.
     */
    public static final String KEY_SID = "KEY_SID";
    private String sid;

    private XListView couponList;
    private List<MallCouponBean> couponData;
    private MallCouponAdapter couponAdapter;
    /**
     * state is 0 for the first load and 1 after a pull, and is handed with the list to onComplete
     * when a list request ends.
     */
    private int pgnm, state;
    /**
     * Row index of the coupon being claimed; set on tap, read when the claim succeeds, then reset
     * to -1.
     */
    private int targetID;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bz_activity_mall_coupon);
        sid = getIntent().getStringExtra(KEY_SID);
        initNav("商家优惠券");
        // initViews must run first, because initDatas clears couponData and notifies
        // couponAdapter, both of which are created there.
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mLoadingDialog = new LoadingDialog(mContext);
        couponList = (XListView) findViewById(R.id.xlistview);
        // Paging is turned off, so the whole list comes from a single request.
        couponList.setPullLoadEnable(false);
        couponList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A pull resets state and page and requests the list again. The refresh ends
                // through onComplete when the response returns.
                state = 1;
                pgnm = 0;
                loadMallCoupons();
            }

            @Override
            public void onLoadMore() {

            }
        });
        couponData = new ArrayList<MallCouponBean>();
        couponAdapter = new MallCouponAdapter(mContext, couponData);
        couponAdapter.setOnMallCouponClickLitener(new MallCouponAdapter.OnMallCouponClickListener() {

            @Override
            public void onFetchCoupon(int location) {
                targetID = location;
                // The row index is kept so the response can mark the same bean.
                fetchCoupon(couponData.get(location).getCouponsId());
            }
        });
        couponList.setAdapter(couponAdapter);
    }

    private void fetchCoupon(String id) {
        mLoadingDialog.show();
        AsyncHttpClientUtil.getInstance(mContext).FetchCoupon(id, new DefaultAsyncCallback(mContext, mLoadingDialog) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    JSONObject json = new JSONObject(content);
                    if (json.getInt("code") == 200) {
                        // Setting the bean to "1" makes the adapter draw it as claimed and stops
                        // its button from firing again, without reloading the list.
                        couponData.get(targetID).setIsReceive("1");
                        couponAdapter.notifyDataSetChanged();
                        targetID = -1;
                    } else {
                        Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        state = 0;
        pgnm = 0;
        couponData.clear();
        couponAdapter.notifyDataSetChanged();
        couponList.fisrtRefresh();
        loadMallCoupons();
    }

    /**
     * 功能：请求优惠券列表<br/>
     * 详细描述：<br/>
     */
    private void loadMallCoupons() {
        mLoadingDialog.show();
        AsyncHttpClientUtil.getInstance(mContext).getMallCoupons(sid, new DefaultAsyncCallback(mContext, mLoadingDialog) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    JSONObject json = new JSONObject(content);
                    if (json.getInt("code") == 200) {
                        // data.items holds a JSON array that Gson maps to MallCouponBean objects
                        // through the TypeToken, which carries the generic List type.
                        String coupons = json.getJSONObject("data").getString("items");
                        Type type = new TypeToken<List<MallCouponBean>>() {
                        }.getType();
                        List<MallCouponBean> temp = new Gson().fromJson(coupons, type);
                        // clear and addAll keep the same list object the adapter holds; assigning
                        // a new list would leave the adapter showing the old one.
                        couponData.clear();
                        couponData.addAll(temp);
                        couponAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // In finally so the refresh ends whether the code was 200, another code, or
                    // the JSON could not be parsed.
                    onComplete(couponList, state);
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                super.onFail(statusCode, msg);
                // A failed request must end the refresh too, or the list never takes another pull.
                onComplete(couponList, state);
            }
        });
    }

}
