/*
 * Shows a paged rebate list in an XListView, loaded through loadBenifit for the first load,
 * pull-to-refresh and load-more alike. The shared state field tells the response handler which of
 * these is running, and pageNum holds the last page merged in. Each response either replaces or
 * appends to mData, the list the adapter was given. The footer, the load-more switch and the empty
 * view are then set from the list size against the server's total.
 */
package com.ellaza.bz.app.UI.Mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Adapter.MyBenifitAdapter;
import com.ellaza.bz.app.UI.Mine.Bean.BenifitBean;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * describe：返利明细列表
 */

public class MyBenifitListActivity extends BaseActivity {
    /**
     * Set to 0 by initDatas, 1 by onRefresh and 2 by onLoadMore. loadBenifit reads it when the
     * response arrives, and only state 2 appends instead of replacing.
     */
    private int state;                           //加载更多or刷新

    private List<BenifitBean> mData;            //返利列表数据
    private MyBenifitAdapter mAdapter;          //自定义的列表适配器

    /**
     * Last page merged into the list. Load-more requests pageNum + 1, and the field is advanced
     * only after that page has arrived.
     */
    private int pageNum;                        //获取列表时需要pageNum数， 这里根据接口数据进行设置

    @Bind(R.id.xlistview)
    XListView xlistview;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_benifit);
        ButterKnife.bind(this);

        initNav("我的返利"); //title
        initStatusBar();     //状态栏
        initViews();
        initDatas();
    }


    @Override
    protected void initViews() {

        //返利列表
        mData = new ArrayList<>();
        // mData is handed to the adapter and never reassigned. loadBenifit changes it in place and
        // then calls notifyDataSetChanged.
        mAdapter = new MyBenifitAdapter(mContext, mData);
        xlistview.setPullRefreshEnable(true);       //默认打开 下拉刷新
        xlistview.setPullLoadEnable(true);          //默认打开 上拉加载
        //点击事件实现接口
        xlistview.setXListViewListener(new MyXListViewListener());
        xlistview.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas() {
        state = 0;           //加载类型
        pageNum = 0;        //获取列表的页数

        xlistview.fisrtRefresh();        //进入页面时，默认刷新（加载状态loading）
        //获取数据
        loadBenifit(pageNum);
    }


    /**
     * 加载返利列表
     */
    private void loadBenifit(final int pageNum) {
        AsyncHttpClientUtil.getInstance(mContext).getBenifitList(pageNum, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("--------我的返利t：" + t);
                try {
                    JSONObject json = new JSONObject(t);
                    int error = json.getInt("code");
                    if (error == 200) {

                        JSONObject json2 = json.getJSONObject("data");
                        String items = json2.getString("items");

                        Type type = new TypeToken<List<BenifitBean>>() {
                        }.getType();
                        List<BenifitBean> data = new Gson().fromJson(items, type);
                        // Any state other than 2 (first load or refresh) replaces the list. A
                        // load-more appends and advances pageNum, for example from 0 to 1 after
                        // the second page arrives.
                        if (state != 2) {
                            mData.clear();
                        } else {
                            // The method parameter shadows the field, hence the qualified name;
                            // the field is what onLoadMore reads next time.
                            MyBenifitListActivity.this.pageNum += 1;
                        }

                        mData.addAll(data);
                        mAdapter.notifyDataSetChanged();
                        xlistview.setxListViewItemNum(mData.size());

                        int totalCount = json.getJSONObject("data").getInt("total");
                        // Example: 10 items held with total 25 keeps load-more on. Once the list
                        // reaches 25, the footer shows that everything is loaded and load-more is
                        // switched off.
                        if (mData.size() < totalCount) {
                            xlistview.setPullLoadEnable(true);     //有更多
                            xlistview.BottomVisible22(false);
                        } else {
                            xlistview.BottomVisible(true);     //都加载完了
                            xlistview.setPullLoadEnable(false);
                        }
                    } else {     //没有列表数据了
                        // A code other than 200 leaves mData untouched, and the footer shows only
                        // if something is already listed.
                        if (mData.size() > 0) {     //列表中有数据时显示底部，否则不显示
                            xlistview.BottomVisible(true);     //都加载完了
                        } else {
                            xlistview.BottomVisible(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether parsing succeeded or threw, so the refresh or load indicator
                    // ends and the list, disabled during a refresh, is enabled again.
                    onComplete(xlistview, state);
                    xlistview.setEnabled(true);

                    // The empty view follows the list size after every successful response, even
                    // when parsing threw.
                    viewEmpty.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFail(int statusCode, String error_msg) {
                super.onFail(statusCode, error_msg);
                // A failure ends the indicators and re-enables the list but leaves mData and the
                // empty view unchanged.
                onComplete(xlistview, state);
                xlistview.setEnabled(true);
            }
        });
    }



    /**
     * MyXListViewListener的实现xlistview接口
     */
    class MyXListViewListener implements XListView.IXListViewListener {

        @Override
        public void onRefresh() {
            state = 1;
            pageNum = 0;
            loadBenifit(pageNum);

            // Stays disabled until the success or failure callback enables it again.
            xlistview.setEnabled(false);
        }

        @Override
        public void onLoadMore() {
            state = 2;
            loadBenifit(pageNum + 1);
        }
    }

}
