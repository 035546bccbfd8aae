/*
 * Shows one store's coupon groups in a grid and lets the user claim a coupon. onCreate binds the
 * views and reads the store id from the intent. It then sets up the grid, adapter and claim
 * listener before requesting data. loadStoreList appends the server's items to mData and toggles
 * the empty view, while loadGetReceive marks a single claimed coupon in place. The state field
 * records whether a refresh (1) or a load-more (2) started the request, so onComplete can stop the
 * matching indicator.
 */
package com.ellaza.bz.app.UI.Store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Store.Adapter.StoreCenterCouponListAdapter;
import com.ellaza.bz.app.UI.Store.Bean.CouponsCenterListBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.xlistview.XGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 领券中心
 */
public class StoreCouponListActivity extends BaseActivity {
    /**
     * Unbinding nulls xlistview and viewEmpty, which is why the network callbacks check them for
     * null before touching them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
    @Bind(R.id.xlistview)
    XGridView xlistview;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;


    /**
     * Coupon groups shown by the grid; they are cleared on refresh, appended to on each successful
     * load, and indexed by the adapter's position callbacks.
     */
    private List<CouponsCenterListBean.DataBean.ItemsBean> mData;
    private StoreCenterCouponListAdapter mAdapter;
    private int pgnm = 0;
    //1.刷新   2.加载
    private int state = 0;

    /**
     * Intent extra key under which callers pass the store id that loadStoreList sends with its
     * request.
     */
    public static final String STORE_SID = "STORE_SID";
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_coupon_list);
        // Binding must come before initViews, which uses xlistview at once, and sid must be read
        // before initDatas fires the first request.
        ButterKnife.bind(this);

        sid = getIntent().getStringExtra(STORE_SID);
        initNav("领券中心");
        initViews();
        initDatas();

    }

    /**
     * 初始化view
     */
    protected void initViews() {
        mData = new ArrayList<>();
        // Both pull gestures start off, and loadStoreList turns pull-to-load off again after every
        // success, so the list is fetched as a single page.
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(false);

        xlistview.setXGridViewListener(new XGridView.XGridViewListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list and notifies the adapter before reloading, so stale
                // groups vanish at once. The grid stays disabled until the request's finally block
                // or onFail re-enables it.
                state = 1;
                pgnm = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                loadStoreList();
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                loadStoreList();
            }
        });
        initAddHeadView();
        mAdapter = new StoreCenterCouponListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);
        mAdapter.setOnStoreCenterCouponListListener(new StoreCenterCouponListAdapter.OnStoreCenterCouponListListener() {
            @Override
            public void toReceive(int position, int jposition) {

               // Claiming requires AppConfig.u to be non-null and non-empty; otherwise the login
               // screen opens and no request is sent. position picks the group in mData and
               // jposition the coupon within that group's list.
               if(AppConfig.u != null && !AppConfig.u.equals("")){
                    loadGetReceive(position, jposition, mData.get(position).getList().get(jposition).getCid() + "");
                }else {
                    startActivity(AppIntent.getLoginActivity(mContext));
                }

            }
        });
        // Called only after mAdapter is assigned, because onRefresh dereferences it.
        firstLoad();
    }

    /**
     * 获取数据
     */
    protected void initDatas() {
        loadStoreList();
    }


    /**
     * 第一次进页面加载数据
     */
    private void firstLoad() {
        xlistview.fisrtRefresh();
    }

    /**
     * 添加头部
     */
    private void initAddHeadView() {
        LinearLayout layout_gridhead = (LinearLayout) findViewById(R.id.layout_gridhead);
        // Moves the grid's own head view into the separate layout_gridhead container, then adds an
        // inflated placeholder as the grid header.
        layout_gridhead.addView(xlistview.getHeadView());
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.view_placeholder, null);
        xlistview.addHeaderView(headerView);

    }

    /**
     * 领券列表
     */
    private void loadStoreList() {
        AsyncHttpClientUtil.getInstance(mContext).loadStoreCouponList(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.i("--------商家领券t："+response);
                try {
                    CouponsCenterListBean couponsCenterListBean = JsonUtil.parseJsonToBean(response, CouponsCenterListBean.class);
                    // Any code other than 200 adds nothing; in that case the bottom view is shown
                    // only if earlier items are still cached.
                    if (couponsCenterListBean.getCode() == 200) {
                        List<CouponsCenterListBean.DataBean.ItemsBean> storeList = couponsCenterListBean.getData().getItems();
                        mData.addAll(storeList);
                        // The empty view follows the accumulated list rather than this response.
                        // For example, a first load that returns zero items leaves size 0, so the
                        // view becomes VISIBLE.
                        if (mData.size() > 0) {
                            viewEmpty.setVisibility(View.GONE);
                        } else {
                            viewEmpty.setVisibility(View.VISIBLE);
                        }
                        xlistview.BottomVisible(true);
                        xlistview.setPullLoadEnable(false);
                        mAdapter.updata(mData);
                        xlistview.setXGridViewItemNum(mData.size());
                    } else {
                        if (mData.size() > 0) {
                            xlistview.BottomVisible(true);
                        } else {
                            xlistview.BottomVisible(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (viewEmpty != null) {
                        viewEmpty.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                } finally {
                    // Runs on every outcome, so the indicator for the current state stops and the
                    // grid that onRefresh disabled is enabled again.
                    if (xlistview != null) {
                        onComplete(xlistview, state);
                        xlistview.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if (xlistview != null) {
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }
            }
        });
    }
    private void  loadGetReceive(final  int position,final int jposition,String cid){
        AsyncHttpClientUtil.getInstance(mContext).loadGetReceive(cid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    LogUtil.i("---------领取优惠券s："+response);
                  JSONObject jasonObject = new JSONObject(response);
                    // On success the tapped coupon is flagged in place with isReceive "1" and the
                    // adapter redraws; in both branches the server's msg is toasted. If a refresh
                    // emptied mData before the response arrived, the lookup throws, the exception
                    // is only printed, and nothing is marked.
                    if(jasonObject.getInt("code") == 200){
                        CouponsCenterListBean.DataBean.ItemsBean.ListBean be =mData.get(position).getList().get(jposition);
                        be.setIsReceive("1");
                        mAdapter.updata(mData);
                        ToastUtil.showToast( jasonObject.getString("msg"));
                    }else {
                        ToastUtil.showToast(jasonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
