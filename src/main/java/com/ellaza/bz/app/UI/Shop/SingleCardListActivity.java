/*
 * Shows a paged two-column list of cards fetched from the server and opens a detail screen for the
 * tapped card. onCreate inflates the layout, binds xlistview, builds the adapter over the shared
 * mData list and starts the first load. Pull-to-refresh and load-more both go through
 * loadCardList, which parses the reply, replaces or extends mData and turns paging on or off. The
 * fields state and pgnm carry the kind of the current request and the last page loaded from the
 * call to its callback.
 */
package com.ellaza.bz.app.UI.Shop;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.UnionCardBean;
import com.ellaza.bz.app.UI.Shop.Adapter.SingleCardListAdapter;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SingleCardListActivity extends BaseActivity {
    @Bind(R.id.xlistview)
    XListView xlistview;
    //  数据集
    private List<UnionCardBean> mData;
    //  适配器
    private SingleCardListAdapter mAdapter;
    /**
     * pgnm is the last page merged into mData. A load-more asks for pgnm + 1, and pgnm only
     * advances once that page arrives with code 200, so a failed load-more retries the same page.
     */
    private int pgnm;
    /**
     * 0：初始加载，1：下拉刷新，2：上拉加载
     **/
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_card);
        // Binding has to happen before initViews, which uses xlistview straight away.
        ButterKnife.bind(this);
        initNav("单店卡");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mData = new ArrayList<>();
        mAdapter = new SingleCardListAdapter(mContext, mData);
        mAdapter.setNumColumns(2);
        mAdapter.setOnGridClickListener(new SingleCardListAdapter.GridItemClickListener() {
            @Override
            public void onGridItemClicked(View v, int pos, long id) {
                // Template 2 opens the union card detail screen and any other value opens the
                // single card detail screen; both receive the card's smid as KEY_ID.
                if(mData.get(pos).getTemplate()==2){
                    //联合卡
                    startActivity(AppIntent.getUnionCardDetailActivity(mContext).putExtra("KEY_ID",mData.get(pos).getSmid()));
                }else{
                    //单店卡
                    startActivity(AppIntent.getSingleCardDetail2_Activity(mContext).putExtra("KEY_ID", mData.get(pos).getSmid()));
                }
            }
        });
        xlistview.setPullRefreshEnable(true);//设置下拉刷新
        xlistview.setPullLoadEnable(true);//设置上拉可以加载更多
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                state = 1;
                pgnm = 0;
                loadCardList(pgnm);
                // The list stays disabled until the success or failure callback re-enables it.
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                loadCardList(pgnm + 1);
            }
        });
        xlistview.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas() {
        state = 0;
        pgnm = 0;
        xlistview.fisrtRefresh();
        loadCardList(pgnm);
    }

    private void loadCardList(final int page) {
        AsyncHttpClientUtil.getInstance(mContext).loadSingleCardList(page, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                LogUtil.i("--------单店卡列表t：" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    int code = json.getInt("code");
                    if(code == 200){
                        JSONObject jsonObject = json.getJSONObject("data");
                        String items = jsonObject.getString("items");
                        Gson gson = new Gson();
                        Type mType = new TypeToken<List<UnionCardBean>>() {
                        }.getType();
                        List<UnionCardBean> mList = gson.fromJson(items, mType);
                        //添加数据
                        if(state != 2){
                            // The initial load and refresh (state 0 or 1) replace the list; only a
                            // load-more (state 2) appends and moves pgnm on.
                            mData.clear();
                        }else{
                            pgnm ++;
                        }
                        mData.addAll(mList);
                        //刷新数据
                        mAdapter.notifyDataSetChanged();
                        // The item count passed is the number of two-column rows, rounded up: 5
                        // cards give ceil(2.5) = 3.
                        xlistview.setxListViewItemNum((int) Math.ceil(mData.size()* 1.0f / 2.0f));
                        //判断上下拉
                        int total = json.getJSONObject("data").getInt("total");
                        // total from the reply decides paging. With 20 cards held and a total of
                        // 25, load-more stays on; at 25 of 25 it is turned off and the end footer
                        // is shown.
                        if(mData.size() < total){
                            //可以上拉
                            xlistview.setPullLoadEnable(true);
                            //隐藏没有更多数据
                            xlistview.BottomVisible22(false);
                        }else{
                            //不可以上拉
                            //显示没有更多数据
                            xlistview.BottomVisible(true);
                            xlistview.setPullLoadEnable(false);

                        }
                    }else {
                        // For a non-200 code, the footer shows only when some cards are already
                        // listed.
                        if(mData.size()>0){
                            xlistview.BottomVisible(true);
                        }else{
                            xlistview.BottomVisible(false);
                        }
                    }
                }catch (Exception e){
                    // A parse failure, such as a missing key, lands here; mData is left unchanged
                    // if the failure comes before the clear.
                    e.printStackTrace();
                }finally {
                    // The finally block hands the current state to onComplete and re-enables the
                    // list on every success reply, whether or not it parsed; onFail below does the
                    // same.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                onComplete(xlistview, state);
                xlistview.setEnabled(true);
            }
        });
    }
}
