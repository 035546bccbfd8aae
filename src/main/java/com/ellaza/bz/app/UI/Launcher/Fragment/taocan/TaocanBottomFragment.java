/*
 * Shows a paged list of member entries for the category held in fType, with pull-to-refresh,
 * load-more and an empty view. initViews creates the adapter, so it must run before firstLoad and
 * onResume, which both use it. Each request sends fType and the page number, and the returned
 * items are appended to mData. The response then decides whether more pages may be pulled, and
 * each answered request ends by calling onComplete with the current state. A listener set from
 * outside receives the server's total count.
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
 * The suppression covers the constructor that takes an argument; fType is set through it and
 * kept in the saved instance state.
 */
@SuppressLint("ValidFragment")
public class TaocanBottomFragment extends BaseFragment {

    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;

    private List<UserVip_ListBean.DataBean.ItemsBean> mData = new ArrayList<>();

    private UnderlingListAdapter mAdapter;

    private String oid;
    private int state;//0 初始化 1 刷新 2加载更多
    /**
     * Zero-based page number sent with each request; refresh and later resumes reset it to 0, and
     * each load-more adds one.
     */
    private int pgnm = 0;//页码
    /**
     * True until the first onResume. That first resume loads the current page as it is, while each
     * later resume clears the list and reloads from page 0.
     */
    private boolean GetInfo = true;//数据初始化

    public TaocanBottomFragment() {
    }

    public TaocanBottomFragment(String str) {
        this.fType = str;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fType", fType);
    }

    private String fType;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment recreated through the no-argument constructor gets fType only from here;
        // until then it is null.
        if (savedInstanceState != null && savedInstanceState.containsKey("fType")) {
            fType = savedInstanceState.getString("fType");
        }
        View view = inflater.inflate(R.layout.fragment_taocanbottom_1, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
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
        // For example, coming back to this screen after three pages were loaded drops all rows and
        // requests only page 0 again.
        if (GetInfo == false) {//没有初始化
            mData.clear();
            pgnm = 0;
            mAdapter.notifyDataSetChanged();
            initDatas();
        } else {//初始化数据
            GetInfo = false;
            LoadInfo();


        }
    }
    /**
     * 第一次加载数据
     */
    private void firstLoad() {
        // Clears the rows and calls onComplete with state 0; the first page itself is requested
        // from onResume.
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
                // Refresh restarts from page 0 and empties the rows before the request, so the new
                // page is not appended to old data.
                state = 1;
                pgnm = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                LoadInfo();
            }

            @Override
            public void onLoadMore() {
                state = 2;
                // The page number goes up before the request, so a load-more after page 0 asks for
                // page 1.
                pgnm++;
                LoadInfo();
            }
        });
        mAdapter = new UnderlingListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);



        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ((int)id<0)
                    return;

            }
        });

    }

    @Override
    protected void initDatas() {
        LoadInfo();
    }

    // 我的社群
    private void LoadInfo() {

        // The response is read twice: once as a JSONObject for code, and once as UserVip_ListBean
        // for items and total.
        AsyncHttpClientUtil.getInstance(mContext).loadUserVip_list(fType, pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg){
            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                LogUtil.i("---------我的社群列表s："+str);
                try {

                    JSONObject job=new JSONObject(str);
                    int code=job.getInt("code");
                    UserVip_ListBean bean = JsonUtil.parseJsonToBean(str, UserVip_ListBean.class);


                    if (code==200){
                        List<UserVip_ListBean.DataBean.ItemsBean> ARRAliat = bean.getData().getItems();
                        // Rows are appended, so mData must be cleared and pgnm reset before page 0
                        // is requested again, as refresh and resume do.
                        mData.addAll(ARRAliat);
                        mAdapter.updata(mData);
                        int totalNumber  = bean.getData().getTotal();
                        // A total of zero leaves visibility and pull-load unchanged.
                        if (totalNumber != 0) {

                            // A fragment the system restored has no listener, so the call is
                            // skipped then.
                            if (mListener != null) {
                                mListener.listLenth(totalNumber);
                            }
                            viewEmpty.setVisibility(View.GONE);
                            xlistview.setVisibility(View.VISIBLE);
                            // For example, with a total of 25 and 20 rows loaded, pull-load stays
                            // on; once the next page brings the count to 25, pull-load is turned
                            // off and the bottom marker is shown.
                            if (mData.size() < totalNumber) {
                                xlistview.setPullLoadEnable(true);
                            } else {
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        }
                    }else{
                        // A non-200 code shows the empty view only when no rows are loaded;
                        // otherwise the existing rows stay and the bottom marker is shown.
                        if (mData.size()<=0){
                            viewEmpty.setVisibility(View.VISIBLE);
                            xlistview.setVisibility(View.GONE);
                            xlistview.BottomVisible(false);
                        }else{
                            xlistview.BottomVisible(true);
                        }


                    }


                     } catch (JSONException e) { e.printStackTrace();
                } finally {
                    // Runs after success, a non-200 code and JSON errors alike, so each answered
                    // request reports completion with its state.
                    onComplete(xlistview, state);

                }

            }

            @Override
            public void onFail(int code, String str) {
                super.onFail(code, str);
                LogUtil.e("我的社群列表请求数据失败："+str);
                // Failed requests report completion too, and the rows already loaded are kept.
                onComplete(xlistview, state);
            }
        });
    }

    private  OnListLenthListener mListener;
    public  interface  OnListLenthListener{

        void listLenth(int totalNumber);
    }

    public void setOnListLenthListener(OnListLenthListener l)
    {
        this.mListener = l;
    }

}
