/*
 * Shows a member's order detail items in a pull-to-refresh XListView, loaded from the server for
 * the type string fType, with an empty-state layout when a failed reply finds no rows.
 * onCreateView binds the views, and onActivityCreated restores fType, builds the adapter in
 * initViews and clears the list through firstLoad; onResume then sends the request. Each
 * successful reply appends its items to mData, the list the adapter was built on, and compares its
 * size with the server total to decide whether more can be pulled. The mode kept in state (0 first
 * load, 1 refresh, 2 load more) goes to the base class's onComplete after every reply.
 */
package com.ellaza.bz.app.UI.Member.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.Base.BaseFragment;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Member.Adapter.OrderDetialListAdapter;
import com.ellaza.bz.app.UI.Member.Bean.MemberOrderDetialBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class OrderDetialListFragment extends BaseFragment {

    @Bind(R.id.xlistview)
    XListView xlistview;

    private int state;
    private String oid;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;

    private List<MemberOrderDetialBean.DataBean.ItemsBean> mData = new ArrayList<>();
    private OrderDetialListAdapter mAdapter;
    private int pgnm = 0;
    /**
     * This is the only parameter of the request. The system rebuilds fragments with the
     * no-argument constructor, so after recreation this value comes from the saved state.
     */
    private String fType;

    public OrderDetialListFragment() {
    }

    public OrderDetialListFragment(String fType) {
        this.fType = fType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "fType" must match the one read back in onActivityCreated, or a recreated
        // fragment requests with a null type.
        outState.putString("fType", fType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the root is null, the layout's root is not given layout parameters from the
        // container.
        View view = inflater.inflate(R.layout.fragment_member_underling, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On a fresh start the bundle is null and the constructor's value stays; after recreation
        // fType was null and is filled here, before onResume reads it.
        if (savedInstanceState != null) {
            fType = savedInstanceState.getString("fType");
        }
        // initViews creates mAdapter, and firstLoad calls notifyDataSetChanged on it, so reversing
        // these two calls would throw a NullPointerException.
        initViews();
        firstLoad();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private boolean GetInfo = true;

    /**
     * onActivityCreated runs before onResume, so firstLoad clears the list first. With GetInfo
     * true, the LoadInfo here then fills it, and later resumes clear the list and load it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!GetInfo) {
            mData.clear();
            pgnm = 0;
            mAdapter.notifyDataSetChanged();
            initDatas();
        } else {
            GetInfo = false;
            LoadInfo();
        }
    }

    /**
     * No request is sent here. The method only empties the list, calls fisrtRefresh on the widget
     * and reports completion with state 0, leaving the data to the load in onResume.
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
        xlistview.BottomVisible22(false);
        xlistview.setPullLoadEnable(true);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the request, so the reply's items replace the old
                // rows instead of following them.
                state = 1;
                pgnm = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                LoadInfo();
            }

            @Override
            public void onLoadMore() {
                // mData is kept, so the reply's items are appended after the rows already shown.
                state = 2;
                LoadInfo();
            }
        });
        mAdapter = new OrderDetialListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ((int) id < 0)
                    return;
            }
        });
    }

    @Override
    protected void initDatas() {
        LoadInfo();
    }

    private void LoadInfo() {
        AsyncHttpClientUtil.getInstance(mContext).loadBuyOrder_memberOrderDetial(fType, new DefaultAsyncCallback(mContext, mLoadingDlg){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.i("---------订单明细列表s："+response);
                try {
                    // The code is read with org.json first. A missing or non-integer code throws
                    // JSONException, which is caught below, and onComplete still runs in finally.
                    int code = new JSONObject(response).getInt("code");
                    MemberOrderDetialBean bean = JsonUtil.parseJsonToBean(response, MemberOrderDetialBean.class);
                    if (code == 200) {
                        List<MemberOrderDetialBean.DataBean.ItemsBean> items = bean.getData().getItems();
                        mData.addAll(items);
                        mAdapter.updata(mData);
                        // A total of 0 leaves visibility and pull state as they were. With total
                        // 25 and 10 rows, pull-to-load stays on; at 25 rows BottomVisible(true) is
                        // called and pull-to-load is turned off.
                        int total = bean.getData().getTotal();
                        if (total != 0) {
                            viewEmpty.setVisibility(View.GONE);
                            xlistview.setVisibility(View.VISIBLE);
                            if (mData.size() < total) {
                                xlistview.setPullLoadEnable(true);
                            } else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        }
                    } else {
                        // A non-200 code shows the empty layout only when no rows were loaded
                        // before. Otherwise the existing rows stay and only BottomVisible(true) is
                        // set.
                        if (mData.size() <= 0) {
                            viewEmpty.setVisibility(View.VISIBLE);
                            xlistview.setVisibility(View.GONE);
                            xlistview.BottomVisible(false);
                        } else {
                            xlistview.BottomVisible(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    onComplete(xlistview, state);
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
                LogUtil.e("订单明细请求数据失败："+strMsg);
                // A failed request changes neither the data nor the visibility; it only ends the
                // current mode through onComplete.
                onComplete(xlistview, state);
            }
        });
    }
}
