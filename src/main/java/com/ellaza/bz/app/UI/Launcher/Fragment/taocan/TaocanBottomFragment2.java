/*
 * Shows a paged list of member entries fetched for the type string fType, with an empty-state view
 * when nothing comes back. Pull-to-refresh, load-more and onResume each reset or advance the page
 * counter pgnm and then call LoadInfo. LoadInfo appends each returned page to mData, which the
 * adapter shares. The state field records which of these started the request and is handed to
 * onComplete when the request ends. A listener set from outside receives the total count reported
 * by the server.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.taocan;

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
public class TaocanBottomFragment2 extends BaseFragment {

    private UnderlingListAdapter mAdapter;
    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;

    private String fType;
    private List<UserVip_ListBean.DataBean.ItemsBean> mData=new ArrayList<>();
    /**
     * Zero-based page index sent with each request; it is reset to 0 whenever mData is cleared so
     * the page and the rows stay in step.
     */
    private int pgnm=0;
    private boolean GetInfo=true;
    /**
     * 0 for the first load, 1 for pull-to-refresh and 2 for load-more; it is passed unchanged to
     * onComplete.
     */
    private int state;
    private OnListLenthListener mListener;
    private String oid;
    /**
     * Used when the fragment is created in code; after the system recreates it with the
     * no-argument constructor, fType comes back from the saved state instead.
     */
    public TaocanBottomFragment2(String fType) {
        this.fType=fType;
    }

    public TaocanBottomFragment2() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fType", fType);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to the saved value only when no constructor argument was given, so a type
        // passed in code wins.
        if (fType == null && savedInstanceState != null) {
            fType = savedInstanceState.getString("fType");
        }
        View v=inflater.inflate(R.layout.fragment_member_underling, null);
        ButterKnife.bind(this,v);
        return v;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        firstLoad();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onResume() {
        super.onResume();
        if (!GetInfo){
            mData.clear();
            pgnm=0;
            mAdapter.notifyDataSetChanged();
            initDatas();
        }else{
            // mData is emptied first, so the results replace the rows already shown.
            mData.clear();
            pgnm=0;
            mAdapter.notifyDataSetChanged();
            LoadInfo();
        }
    }
    /**
     * Clears the rows, sets state 0, starts the list's refresh display and at once reports
     * completion for state 0; no request is sent here, because the data comes from onResume, which
     * runs after onActivityCreated.
     */
    private void firstLoad(){
        state=0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        xlistview.fisrtRefresh();
        onComplete(xlistview,state);
    }
    @Override
    protected void initViews() {
        xlistview.BottomVisible22(false);
        xlistview.setPullLoadEnable(true);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state=1;
                pgnm=0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                LoadInfo();
            }

            @Override
            public void onLoadMore() {
                // The page counter is advanced before the request, so the next page is asked for
                // while the rows already loaded stay in mData.
                state=2;
                pgnm++;
                LoadInfo();
            }
        });
        // The adapter is given the same mData list, so clearing or appending to it and then
        // notifying changes what is shown.
        mAdapter = new UnderlingListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ((int)id<0){
                    return;
                }
            }
        });
    }
    @Override
    protected void initDatas() {
        LoadInfo();
    }
    /**
     * 获取数据
     */
    private void LoadInfo() {
        AsyncHttpClientUtil.getInstance(mContext).loadUserVip_list(fType,pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------我的社群列表s："+content);
                // root.getInt throws JSONException when code is missing, which skips straight to
                // the finally block without touching the views.
                try {
                    JSONObject root = new JSONObject(content);
                    final int code = root.getInt("code");
                    UserVip_ListBean mBean = JsonUtil.parseJsonToBean(content,UserVip_ListBean.class);
                    if (code == 200) {
                        List<UserVip_ListBean.DataBean.ItemsBean> items = mBean.getData().getItems();
                        mData.addAll(items);
                        mAdapter.updata(mData);
                        int total = mBean.getData().getTotal();
                        // A total of 0 leaves visibility and the load-more setting as they were,
                        // even with code 200.
                        if (total!=0){
                            mListener.listLenth(total);
                            viewEmpty.setVisibility(View.GONE);
                            xlistview.setVisibility(View.VISIBLE);
                            // Load-more stays on while fewer rows are held than the server's
                            // total; for example, total 25 with 20 rows keeps it on, and once the
                            // next page brings the count to 25 it is turned off and the footer is
                            // shown.
                            if (mData.size()<total){
                                xlistview.setPullLoadEnable(true);
                            }else{
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        }
                    } else if (mData.size() <= 0){
                        viewEmpty.setVisibility(View.VISIBLE);
                        xlistview.setVisibility(View.GONE);
                        xlistview.BottomVisible(false);
                    }else{
                        xlistview.BottomVisible(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success, on a non-200 code and on a parse error, so the refresh or
                    // load-more indicator is ended in each case; onFail does the same.
                    onComplete(xlistview,state);
                }
            }
            @Override
            public void onFail(int status, String errorMsg) {
                super.onFail(status, errorMsg);
                LogUtil.e("我的社群列表请求数据失败："+errorMsg);
                onComplete(xlistview,state);
            }
        });
    }
    /**
     * Receives the total item count; setOnListLenthListener must be called before a response with
     * a nonzero total arrives, because LoadInfo calls mListener without a null check.
     */
    public interface OnListLenthListener{
        void listLenth(int lenth);
    }
    public void setOnListLenthListener(OnListLenthListener listener){
        this.mListener=listener;
    }
}
