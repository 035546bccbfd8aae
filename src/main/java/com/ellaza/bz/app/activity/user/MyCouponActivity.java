/*
 * Shows the user's coupons in a paged pull-to-refresh list with three tabs, using the type values
 * 1, 2 and 3 given in the field comment. The first start and each tab click go through firstLoad,
 * which resets paging and calls loadData. The list's refresh and load-more listeners set state and
 * pgnm before calling loadData. loadData sends type and pgnm to the server, and on success doRes
 * parses the page into mData for the adapter. The listeners, the callback and doRes all share
 * state and pgnm, so both must be set before loadData runs.
 */
package com.ellaza.bz.app.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.activity.user.adapter.CouponAdapter;
import com.ellaza.bz.app.bean.CouponBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的优惠券
 *
 */
public class MyCouponActivity extends BaseActivity {
    private XListView xListView;
    /**
     * Zero-based page index sent with each request. Refresh and firstLoad reset it to 0, load-more
     * raises it by one, and a failed load-more lowers it again.
     */
    private int pgnm;
    private int state;// 0:未刷新 1:刷新 2：加载

    private List<CouponBean> mData;
    private CouponAdapter mAdapter;
    private LinearLayout ll_privilege_change;
    private TextView tv_use, tv_used, tv_weast;
    /**
     * Sent unchanged with each request, and mapped to 0..2 for the adapter in doRes, so tab 3
     * becomes adapter status 2.
     */
    private int type = 1;//1:未使用 2:已使用 3:已失效


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_privilege);

        initNavHeader();
        initNav("我的优惠券");

        // initViews must run before initDatas, because initDatas attaches the adapter to
        // xListView. firstLoad needs the list and adapter that initDatas creates.
        initViews();
        initDatas();
        firstLoad();
    }


    @Override
    protected void onCloseCurrent() {
        // Returns to the main activity instead of only finishing. CLEAR_TOP with SINGLE_TOP reuses
        // an existing main instance and drops the activities above it, and KEY_ACTION 4 is passed
        // along to it.
        Intent intent = AppIntent.getMainActivity(mContext);
        intent.putExtra("KEY_ACTION", 4);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    @Override
    protected void initViews() {
        xListView = (XListView) findViewById(R.id.xlistview);
        ll_privilege_change = (LinearLayout) findViewById(R.id.ll_privilege_change);
        tv_use = (TextView) findViewById(R.id.tv_use);
        tv_used = (TextView) findViewById(R.id.tv_used);
        tv_weast = (TextView) findViewById(R.id.tv_weast);

        tv_use.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tab swaps the segment background, makes its own label white and the other
                // two red, then reloads from page 0 for the new type.
                ll_privilege_change.setBackgroundResource(R.drawable.privilege_bg_1);
                tv_use.setTextColor(Color.parseColor("#FFFFFF"));
                tv_used.setTextColor(Color.parseColor("#D3112F"));
                tv_weast.setTextColor(Color.parseColor("#D3112F"));
                type = 1;
                firstLoad();

            }
        });
        tv_used.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ll_privilege_change.setBackgroundResource(R.drawable.privilege_bg_2);
                tv_used.setTextColor(Color.parseColor("#FFFFFF"));
                tv_use.setTextColor(Color.parseColor("#D3112F"));
                tv_weast.setTextColor(Color.parseColor("#D3112F"));
                type = 2;
                firstLoad();
            }
        });
        tv_weast.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ll_privilege_change.setBackgroundResource(R.drawable.privilege_bg_3);
                tv_weast.setTextColor(Color.parseColor("#FFFFFF"));
                tv_use.setTextColor(Color.parseColor("#D3112F"));
                tv_used.setTextColor(Color.parseColor("#D3112F"));
                type = 3;
                firstLoad();

            }
        });
        xListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts at page 0, and state 1 makes doRes replace the list instead of
                // appending to it.
                state = 1;
                pgnm = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page moves forward before the request is sent; onFail moves it back if the
                // request fails.
                state = 2;
                pgnm++;
                loadData();
            }
        });
    }

    @Override
    protected void initDatas() {
        mData = new ArrayList<CouponBean>();
        mAdapter = new CouponAdapter(mContext, mData);
        mAdapter.setOnCouponListener(new CouponAdapter.OnCouponListener() {

            @Override
            public void onDetailClick(int which) {
                // which is the row position in mData. The flag flips between 0 and 1, and any
                // value other than 1 becomes 1.
                CouponBean bean = mData.get(which);
                bean.setIsShowDetail(bean.getIsShowDetail() == 1 ? 0 : 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRightClick(int which) {

            }
        });
        xListView.setAdapter(mAdapter);
    }

    private void firstLoad() {
        // Clearing mData and notifying before the request removes the previous tab's coupons at
        // once, so they are not shown under the new tab while it loads.
        pgnm = 0;
        state = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        xListView.fisrtRefresh();
        loadData();
    }

    private void loadData() {
        SharedPreferencesUtil.getUser(mContext);
        AsyncHttpClientUtil.getInstance(mContext).myNewCoupon(type,
                pgnm, new DefaultAsyncCallback(mContext) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        doRes(s);
                        // onComplete receives the state the request was made with. The empty view
                        // is shown exactly when mData holds no coupons after parsing.
                        onComplete(xListView, state);
                        AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());

                    }

                    @Override
                    public void onFail(int code, String s) {
                        super.onFail(code, s);
                        // Only a failed load-more moves the page back, so the next pull asks for
                        // the same page again. For example, at pgnm 2 a pull makes it 3, and a
                        // failure returns it to 2.
                        if (state == 2 && pgnm > 0) {
                            pgnm--;
                        }
                        onComplete(xListView, state);
                        AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
                    }

                    @Override
                    public void sendStartMessage() {
                        super.sendStartMessage();
                        // Waits one second after the start notice on every request, whatever the
                        // state.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    private void doRes(String s) {
        // Parses the JSON reply. Only code 200 changes anything; a JSONException is printed and
        // the list stays as it was.
        try {
            JSONObject json = new JSONObject(s);
            if (json.getInt("code") == 200) {
                JSONObject data = json.getJSONObject("data");
                String items = data.getString("items");
                int pagesize = data.getInt("pageSize");

                Type typeOfT = new TypeToken<List<CouponBean>>() {
                }.getType();
                Gson gson = new Gson();
                List<CouponBean> temp = gson.fromJson(items, typeOfT);

                // A refresh or first load replaces the list, while a load-more (state 2) appends
                // to it.
                if (state != 2) {
                    mData.clear();
                }
                mData.addAll(temp);

                // A full page means more may follow. With pageSize 10, ten items keep load-more on
                // and seven turn it off.
                if (temp.size() >= pagesize) {
                    xListView.setPullLoadEnable(true);
                } else {
                    xListView.setPullLoadEnable(false);
                }
                // Maps tab types 1..3 to adapter status 0..2.
                mAdapter.setStatus(type - 1);
                mAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press is sent to onCloseCurrent and consumed by returning true, so the
        // default handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            onCloseCurrent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
