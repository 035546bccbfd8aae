/*
 * A paged coupon list for one coupon type, shown in an XListView with an empty-state layout. After
 * the views are bound, initViews builds the adapter over the shared mData list and firstLoad
 * resets the list. Each onResume then clears the data, sets the page back to 0 and fetches.
 * Refresh and load-more from the list call LoadInfo, which appends a parsed page to mData and
 * advances pgnm only on a 200 code. The finished request always ends with onComplete for the
 * current state.
 */
package com.ellaza.bz.app.UI.Mine.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Adapter.CouponAdapter;
import com.ellaza.bz.app.UI.Mine.Bean.CouponBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type constructor is not the no-argument one the system uses to recreate fragments, so
 * couponType is also saved to and restored from the state bundle.
 */
@SuppressLint("ValidFragment")
public class CouponFragment extends BaseFragment {

    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    /**
     * Shared with the adapter; the fragment mutates it in place and then tells the adapter to
     * update.
     */
    private List<CouponBean.DataBean.ItemsBean> mData = new ArrayList<>();
    private CouponAdapter mAdapter;
    private int pgnm = 0;       // 页码
    /**
     * 0 for the first load, 1 for pull-to-refresh, 2 for load-more; it is passed to onComplete so
     * the list can end the matching animation.
     */
    private int state;
    /**
     * Null after a system recreation until onCreateView restores it from the bundle.
     */
    private String couponType;


    public CouponFragment(String couponType) {
        this.couponType = couponType;
    }

    public CouponFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("couponType", couponType);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only fills couponType when the constructor did not, so a value passed in is never
        // overwritten.
        if (couponType == null && savedInstanceState != null) {
            couponType = savedInstanceState.getString("couponType");
        }
        View view = inflater.inflate(R.layout.fragment_mine_coupon, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first because firstLoad uses mAdapter, which initViews creates.
        initViews();
        firstLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        //网络请求
        xlistview.BottomVisible22(false);
        xlistview.setPullLoadEnable(true);
        mData.clear();
        pgnm = 0;
        mAdapter.notifyDataSetChanged();
        initDatas();
    }

    /**
     * Resets the list and plays the list's first-refresh state, then ends it at once; the fetch
     * itself comes from onResume.
     */
    private void firstLoad() {
        state = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        xlistview.fisrtRefresh();
        onComplete(xlistview, state);
    }

    @Override
    protected void initViews() {

        xlistview.setBottomHintText("");
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh throws away loaded items and restarts paging at 0 before fetching.
                state = 1;
                pgnm = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                LoadInfo();
            }

            @Override
            public void onLoadMore() {
                // Reuses pgnm, which after each successful page already points at the next one.
                state = 2;
                LoadInfo();

            }
        });
        mAdapter = new CouponAdapter(mContext, mData, couponType);
        xlistview.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas() {
        LoadInfo();
    }

    private void LoadInfo() {
        AsyncHttpClientUtil.getInstance(mContext).loadMineCouponList(couponType, pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.i("---------我的优惠券：" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // A missing or non-integer code throws JSONException, which is caught below;
                    // the finally block still ends the list state.
                    int status = obj.getInt("code");
                    // Parsed before the status check, so the bean is built even for an error
                    // reply, though only the 200 branch reads it.
                    CouponBean bean = JsonUtil.parseJsonToBean(response, CouponBean.class);
                    if (status == 200) {
                        List<CouponBean.DataBean.ItemsBean> bs = bean.getData().getItems();
                        // Appends rather than replaces, so correctness depends on refresh and
                        // onResume having cleared mData first.
                        mData.addAll(bs);
                        mAdapter.updata(mData);
                        int total = bean.getData().getTotal();
                        // With total 0 the empty view keeps its previous visibility. With total 25
                        // and 20 items loaded, load-more stays on; at 25 it is switched off and
                        // the bottom shown.
                        if (total != 0) {
                            viewEmpty.setVisibility(View.GONE);
                            if (mData.size() < total) {
                                xlistview.setPullLoadEnable(true);
                            } else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        }
                        xlistview.setxListViewItemNum(mData.size());
                        // Advanced only on a 200 reply, so a failed page is requested again on the
                        // next load-more.
                        pgnm++;
                    } else {
                        // The empty view appears only when nothing has been loaded; otherwise the
                        // existing items stay and only the bottom is shown.
                        if (mData.size() <= 0) {
                            viewEmpty.setVisibility(View.VISIBLE);
                            xlistview.BottomVisible(false);
                        } else {
                            xlistview.BottomVisible(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether parsing succeeded or threw, so the list never stays stuck in a
                    // loading state.
                    onComplete(xlistview, state);
                }
            }

            @Override
            public void onFail(int status, String errorMsg) {
                super.onFail(status, errorMsg);
                onComplete(xlistview, state);
            }


        });

    }

}
