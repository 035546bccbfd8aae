/*
 * Shows a paged list of stores for the category id passed in the intent, with pull-to-refresh and
 * load-more through XListView. A refresh requests page 0 and replaces the rows. A load-more
 * requests the next page and appends, and pgnm moves forward only when that append succeeds. Every
 * response path ends the pull animation and re-enables the list. The empty view replaces the list
 * when the server reports zero total, or when a request fails while nothing is loaded. Tapping a
 * row opens the store detail with its title and sid.
 */
package com.ellaza.bz.app.UI.Store;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Store.Adapter.StoreListAdapter;
import com.ellaza.bz.app.UI.Store.Bean.StoreListBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺列表
 */

public class StoreListActivity extends BaseActivity {
    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    private List<StoreListBean.DataBean.ItemsBean> mData;
    /**
     * Index of the last page appended; a refresh resets it to 0.
     */
    private int pgnm = 0;//请求数据的初始页
    /**
     * 0 before any pull, 1 for a refresh, 2 for a load-more. onSuccess reads it to choose between
     * clearing and appending, and it is passed to onComplete.
     */
    private int state = 0;//判断刷新和加载更多
    private StoreListAdapter mAdapter;
    /**
     * Intent extra keys; callers supply the page title and the category id through them.
     */
    public final static String TITLE = "TITLE";
    public final static String TID_2 = "TID_2";
    private String title = "";
    private String tid2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        ButterKnife.bind(this);
        //初始化页面参数
        title = getIntent().getStringExtra(TITLE);
        tid2 = getIntent().getStringExtra(TID_2);
        initNav(title);
        initStatusBar();
        // initViews must run before initDatas, because it creates mData and mAdapter, which the
        // request callback uses.
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mData = new ArrayList<>();
        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);

        //点击事件
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the list position, indexes mData; a negative id, such as a
                // header or footer row reports, is ignored.
                int pos = (int) id;
                if (pos < 0) {
                    return;
                }
                //跳转到店铺详情
                startActivity(AppIntent.getStoreActivityDemo(mContext)
                        .putExtra("STORE_NAME", mData.get(pos).getTitle())
                        .putExtra("STORE_SID", mData.get(pos).getSid() + ""));
            }
        });
        //外部刷新，加载更多监听
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = 1;
                pgnm = 0;
                loadStoreList(pgnm);
                // The list is disabled while the refresh is in flight, and both callbacks enable
                // it again.
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                // A failed load-more leaves pgnm unchanged, so the next pull asks for the same
                // page again.
                loadStoreList(pgnm + 1);
            }
        });

        initAddHeadView();

        mAdapter = new StoreListAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);

        firstLoad();
    }

    @Override
    protected void initDatas() {
        loadStoreList(pgnm);
    }

    private void initAddHeadView() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void firstLoad() {
        xlistview.fisrtRefresh();
    }

    private void loadStoreList(int pageNum) {
        // String.valueOf on a missing Hawk key gives the text "null", which is sent as the name.
        String dtName = "" + String.valueOf((Object) Hawk.get("dt_name"));
        AsyncHttpClientUtil.getInstance(mContext).loadStoreList(tid2, dtName, pageNum, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                LogUtil.i("--------商家列表t：" + json);
                try {
                    StoreListBean sBean = JsonUtil.parseJsonToBean(json, StoreListBean.class);
                    // A code that is not numeric makes parseInt throw. The catch logs the
                    // exception, and finally still ends the pull animation.
                    if (Integer.parseInt(sBean.getCode()) == 200) {//成功请求
                        List<StoreListBean.DataBean.ItemsBean> itemList = sBean.getData().getItems();
                        //加载非第一页，增加num
                        if (state != 2) {
                            // Refreshes and the first load replace the rows, so stale entries
                            // never mix with page 0.
                            mData.clear();
                        } else {
                            pgnm++;
                        }
                        mData.addAll(itemList);
                        mAdapter.notifyDataSetChanged();
                        // XListView is told the current row count after every successful merge.
                        xlistview.setxListViewItemNum(mData.size());
                        // A total of 0 shows the empty view in place of the list.
                        if (sBean.getData().getTotal() == 0) {//没有数据
                            xlistview.setVisibility(View.GONE);
                            viewEmpty.setVisibility(View.VISIBLE);

                        } else {
                            xlistview.setVisibility(View.VISIBLE);
                            viewEmpty.setVisibility(View.GONE);
                            int CategoryNums = sBean.getData().getTotal();//获取返回过来的总的条目数
                            // For example, with a total of 25 and 20 rows loaded, load-more stays
                            // enabled; once all 25 are present, the end footer shows and pulling
                            // up is turned off.
                            if (mData.size() < CategoryNums) {//判断数据加载没有加载完
                                xlistview.setPullLoadEnable(true);//设置可以主动加载
                                xlistview.BottomVisible22(false);
                            } else {//数据已全部加载
                                xlistview.BottomVisible(true);
                                xlistview.setPullLoadEnable(false);
                            }
                        }
                    } else {//请求未成功
                        // A non-200 code keeps any rows already shown and only reveals the end
                        // footer.
                        if (mData.size() > 0) {
                            xlistview.BottomVisible(true);
                        } else {
                            xlistview.setVisibility(View.GONE);
                            viewEmpty.setVisibility(View.VISIBLE);
                            //第一次没有数据，就不要显示"哎呀，到底了~"
                            xlistview.BottomVisible(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, a non-200 code or a parse exception, so the refresh or
                    // load animation matching state is always stopped.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                // A network failure does the same cleanup as the success path before deciding
                // whether to show the empty view.
                onComplete(xlistview, state);
                xlistview.setEnabled(true);
                // A network failure shows the empty view only when nothing has loaded yet.
                if (mData.size() == 0) {
                    xlistview.setVisibility(View.GONE);
                    viewEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
