/*
 * Lists the coupons usable for one store order and returns the chosen one to the caller. onCreate
 * reads the store id and price from the intent, binds the views, and sets up the grid and its
 * adapter before any request starts. loadSelectCouponList sends sid and price to the server and
 * parses the reply into SelectCouponBean. It then appends the items to mData, which the adapter
 * shares. Tapping a coupon finishes with RESULT_OK plus COUPON_ID and title extras. Back and the
 * nav back button also return RESULT_OK but with no intent, so callers must check for the extras.
 */
package com.ellaza.bz.app.UI.Order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Order.Adapter.SelectCouponAdapter;
import com.ellaza.bz.app.UI.Order.Bean.SelectCouponBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponActivity extends BaseActivity {

    @Bind(R.id.xlistview) XGridView xlistview;

    /**
     * pgnm restarts at 0 on refresh. state is 1 for refresh and 2 for load more, and is passed to
     * onComplete when a request ends.
     */
    private int pgnm = 0;
    private int state = 0;
    /**
     * Both come from the intent and are passed to the request without change; either may be null
     * if the extra is missing.
     */
    private String sid;
    private String price;

    private SelectCouponAdapter mAdapter;
    private List<SelectCouponBean.DataBean.ItemsBean> mData;

    /**
     * Intent extra keys that callers use to pass the store id and order price.
     */
    public static final String STORE_SID = "STORE_SID";
    public static final String STORE_PRICE = "STORE_PRICE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        ButterKnife.bind(this);
        sid = getIntent().getStringExtra(STORE_SID);
        price = getIntent().getStringExtra(STORE_PRICE);
        initNav("选择优惠券");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void leftNavBack() {
        super.leftNavBack();
        // No data intent is attached, so a back navigation is told apart from a selection only by
        // the missing COUPON_ID extra.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initViews() {
        mData = new ArrayList<>();
        // Pull-to-refresh and pull-to-load are both turned off, so onRefresh and onLoadMore run
        // only when triggered from code.
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(false);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The coupon id is turned into a String by appending "", so the caller must read
                // COUPON_ID as a String extra.
                setResult(RESULT_OK,new Intent().putExtra("COUPON_ID",mData.get(position).getId()+"").putExtra("title",mData.get(position).getTitle()));
                finish();
            }
        });
        xlistview.setXGridViewListener(new XGridView.XGridViewListener() {
            @Override
            public void onRefresh() {
                // Resets the page and empties the list before the request, so a refresh replaces
                // results rather than adding to them. The grid stays disabled until the callback
                // turns it back on.
                state = 1;
                pgnm = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                loadSelectCouponList();
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                // Unlike refresh, this keeps mData and appends the next response to it.
                state = 2;
                loadSelectCouponList();
            }
        });

        // Must run before setAdapter, because the header view is added to the grid here.
        initAddHeadView();//创建GridView头部

        // The adapter gets the same mData list, so items added in the callback show up once it is
        // notified.
        mAdapter = new SelectCouponAdapter(mContext,mData);
        xlistview.setAdapter(mAdapter);
        firstLoad();
    }

    @Override
    protected void initDatas() {
        loadSelectCouponList();
    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
    }


    private void initAddHeadView() {
        // The grid's own head view is moved into the layout_gridhead container, and a placeholder
        // header is added to the grid in its place.
        LinearLayout layout_head = (LinearLayout) findViewById(R.id.layout_gridhead);
        View head = xlistview.getHeadView();
        layout_head.addView(head);

        View placeholder = LayoutInflater.from(mContext).inflate(R.layout.view_placeholder, null);
        xlistview.addHeaderView(placeholder);
    }

    /**
     * 网络请求异步加载订单里可选优惠券并加载
     */
    private void loadSelectCouponList() {
        AsyncHttpClientUtil.getInstance(mContext).loadSelectCouponList(sid,price, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.i("-----订单里可选优惠券列表返回t："+result);
                try {
                // Any failure while parsing or reading bean data is caught and printed, so an
                // unexpected reply cannot crash the screen.
                SelectCouponBean bean = JsonUtil.parseJsonToBean(result, SelectCouponBean.class);
                // Only code 200 adds items. On other codes, the bottom view stays visible only if
                // earlier items exist.
                if(bean.getCode()==200){
                    List<SelectCouponBean.DataBean.ItemsBean> items = bean.getData().getItems();
                    mData.addAll(items);
                    xlistview.BottomVisible(true);
                    xlistview.setPullLoadEnable(false);//分页加载失效
                    mAdapter.updata(mData);
                    xlistview.setXGridViewItemNum(mData.size());
                }else if(mData.size()>0){
                    xlistview.BottomVisible(true);
                }else{
                    xlistview.BottomVisible(false);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether parsing succeeded or threw, so the refresh or load state is
                    // always ended and the grid enabled again.
                    onComplete(xlistview,state);
                    xlistview.setEnabled(true);
                }

            }
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // The failure path repeats the finally steps, so a network error also ends the
                // gesture and turns the grid back on.
                onComplete(xlistview,state);
                xlistview.setEnabled(true);
            }
        });
    }
}
