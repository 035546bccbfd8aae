/*
 * Shows a paged list of member records in a pull-to-refresh XListView, requested from the server
 * with the type string fType and a page number. An empty-state layout appears when a failed reply
 * finds no rows. onActivityCreated builds the adapter in initViews and then calls firstLoad, which
 * clears the list and asks for page 0; pull-down refresh starts again from page 0, and pull-up
 * asks for the next page. Each successful reply appends to mData, advances pgnm, reports the
 * server total to an optional OnListLenthListener, and compares the loaded count with that total
 * to decide whether more pages can be pulled. The mode kept in state goes to the base class's
 * onComplete after every reply.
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
import com.ellaza.bz.app.UI.Member.Adapter.UnderlingListAdapter;
import com.ellaza.bz.app.UI.Member.Bean.UserVip_ListBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的社群列表
 */
@SuppressLint("ValidFragment")
public class UnderlingListFragment extends BaseFragment {

    @Bind(R.id.xlistview)
    XListView xlistview;

    private int state;
    private String oid;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;

    /**
     * The adapter is built on this same list, so clearing or adding here and then calling
     * notifyDataSetChanged or updata keeps the rows in step.
     */
    private List<UserVip_ListBean.DataBean.ItemsBean> mData = new ArrayList<>();
    private UnderlingListAdapter mAdapter;
    /**
     * This is the page index sent with each request. It is incremented after every successful
     * reply with a nonzero total: the first load asks for page 0 and leaves 1, so the first
     * pull-up asks for page 1.
     */
    private int pgnm = 0;
    private boolean GetInfo = true;
    private String fType;

    public UnderlingListFragment() {
    }

    public UnderlingListFragment(String fType) {
        this.fType = fType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fType", fType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A value from the constructor takes priority. Only a fragment recreated through the
        // no-argument constructor has a null fType, and it reads fType back from the saved state.
        if (fType == null && savedInstanceState != null) {
            fType = savedInstanceState.getString("fType");
        }
        View view = inflater.inflate(R.layout.fragment_member_underling, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // firstLoad does nothing while mAdapter is null, so initViews must run first for the first
        // request to be sent at all.
        initViews();
        LogUtil.i("我的社群点击事件，数据加载3");
        firstLoad();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This method is public so a host can reload the list, and a call made before initViews has
     * built the adapter is ignored. It resets the page and the list, calls fisrtRefresh, reports
     * completion with state 0 and then requests page 0.
     */
    public void firstLoad() {
        if (mAdapter != null) {
            state = 0;
            pgnm = 0;
            mData.clear();
            mAdapter.notifyDataSetChanged();
            xlistview.fisrtRefresh();
            onComplete(xlistview, state);
            initDatas();
        }
    }

    @Override
    protected void initViews() {
        xlistview.BottomVisible22(false);
        xlistview.setPullLoadEnable(true);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The page and the list are reset before the request, so the reply for page 0
                // replaces the old rows.
                state = 1;
                pgnm = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                LoadInfo();
            }

            @Override
            public void onLoadMore() {
                // Neither pgnm nor mData is reset, so the next page's items are appended to the
                // current rows.
                state = 2;
                LoadInfo();
            }
        });
        mAdapter = new UnderlingListAdapter(mContext, mData);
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
        // fType and pgnm are read when the request is built, so the page sent is the one left by
        // the last successful reply.
        AsyncHttpClientUtil.getInstance(mContext).loadUserVip_list(fType, pgnm,new DefaultAsyncCallback(mContext, mLoadingDlg){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.i("---------我的社群列表s："+response);
                try {
                    // The code is read with org.json first. A missing or non-integer code throws
                    // JSONException, which is caught below, and onComplete still runs in finally.
                    int code = new JSONObject(response).getInt("code");
                    UserVip_ListBean bean = JsonUtil.parseJsonToBean(response, UserVip_ListBean.class);
                    if (code == 200) {
                        List<UserVip_ListBean.DataBean.ItemsBean> items = bean.getData().getItems();
                        mData.addAll(items);
                        mAdapter.updata(mData);
                        // With total 30 and 20 rows loaded, pull-to-load stays on. At 30 rows
                        // BottomVisible(true) is called and pull-to-load is turned off, while a
                        // total of 0 changes nothing.
                        int total = bean.getData().getTotal();
                        if (total != 0) {
                            // The page advances only here, so a reply with a failed code or a zero
                            // total asks for the same page again on the next pull-up.
                            pgnm++;
                            // The listener receives the server total, not the loaded count. A
                            // fragment the system restored has none, so the call is skipped then.
                            if (mListener != null) {
                                mListener.listLenth(total);
                            }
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
                LogUtil.e("我的社群列表请求数据失败："+strMsg);
                // A failed request leaves the page, the data and the visibility unchanged; it only
                // ends the current mode through onComplete.
                onComplete(xlistview, state);
            }
        });
    }

    /**
     * This replaces any earlier listener, and passing null stops the total reports.
     */
    public void setOnListLenthListener(OnListLenthListener mListener) {
        this.mListener = mListener;
    }

    private OnListLenthListener mListener;

    /**
     * The callback gets the server total once per successful reply with a nonzero total, so it
     * fires again for every page and every refresh.
     */
    public interface OnListLenthListener {
        void listLenth(int lenth);
    }
}
