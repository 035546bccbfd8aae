/*
 * Shows a paged list of payment records that can be pulled down to refresh and loads more pages at
 * the bottom. The adapter is built in initViews before initDatas requests the first page.
 * loadMandanList either replaces the adapter's data (isClear) or appends to it. pageCount is
 * shared by the load-more listener, the refresh handler and the response callbacks: it is raised
 * before each load-more request and rolled back when that request fails.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.roundimageview.RoundImageViewGai;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on the base activity for mContext, mLoadingDlg, the navigation bar and the image options
 * used by each row.
 */
public class MaidanJiluActivity extends BaseActivity {

    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    private BaseRvAdapter adapter;
    /**
     * Index of the last page requested; 0 is the first page, and each load more asks for pageCount
     * + 1.
     */
    private int pageCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews has to run before initDatas, because the first request's callback writes into
        // the adapter that initViews creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maidan_jilu);
        ButterKnife.bind(this);
        initStatusBar();
        initNav("买单记录");
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        adapter = new BaseRvAdapter<MaidanJiluBean.DataBean.ItemsBean>(R.layout.adapter_mine_maidanjilu) {
            @Override
            protected void convertZk(BaseViewHolder holder, MaidanJiluBean.DataBean.ItemsBean data, int position) {
                // Each row fills its title, price, pay time and discount from the item; the `+ ""`
                // turns a null value into the text "null" rather than failing.
                holder.setText(R.id.tv_title, data.getTitle() + "");
                holder.setText(R.id.tv_payPrice, "¥" + data.getPayPrice());
                holder.setText(R.id.tv_paytime, data.getPayTime() + "");
                holder.setText(R.id.tv_discount, data.getDiscount() + "");

                // Loads the logo asynchronously into the rounded image view, using the image
                // options inherited from the base activity.
                ImageLoader.getInstance().displayImage(data.getLogo(), (RoundImageViewGai) holder.getView(R.id.iv_logo), optionsBeas);

                // Registers the row's clickable area with the adapter's child-click mechanism; no
                // child-click listener is set in this activity.
                holder.addOnClickListener(R.id.onclick_item);
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvList.addItemDecoration(new DividerItemDecoration(mContext, 0, 10, getResources().getColor(R.color.transparent)));
        rvList.setAdapter(adapter);
        // The counter is raised before the request, so the first load more asks for page 1; if
        // that request fails, the callbacks set pageCount back to 0.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageCount += 1;
                loadMandanList(false, pageCount);
            }
        }, rvList);

        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // After a 1000 ms delay the page is reset to 0 and reloaded with isClear.
                // finishRefresh is called right after the request is sent, not when its response
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageCount = 0;
                        loadMandanList(true, pageCount);
                        smartrefreshlayout.setDisableContentWhenRefresh(true);
                        smartrefreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initDatas() {
        // The first load starts at page 0 and replaces whatever the adapter holds.
        loadMandanList(true, pageCount);
    }

    /**
     * isClear replaces the list and clears the empty state, while false appends a page. startNum
     * is sent as the page parameter, and its value is compared with pageCount on failure.
     */
    private void loadMandanList(final boolean isClear, final int startNum) {

        // The first argument is always sent as an empty string. The shared callback receives the
        // loading dialog.
        AsyncHttpClientUtil.getInstance(mContext).sellerdis_Laist("", "" + startNum, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.i("---------买单记录：" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // The response is parsed twice, once for the code and once with Gson for the
                    // items. Only code 200 changes the adapter's data; any other code marks the
                    // load as failed.
                    int code = object.getInt("code");
                    Gson gson = new Gson();
                    MaidanJiluBean bean = gson.fromJson(response, MaidanJiluBean.class);
                    if (code == 200) {
                        // An empty first page clears the data and shows the no-record layout. A
                        // filled one replaces the data and turns off load more when the rows do
                        // not fill the screen.
                        List<MaidanJiluBean.DataBean.ItemsBean> items = bean.getData().getItems();
                        if (isClear) {
                            if (items == null || items.size() == 0) {
                                adapter.setNewData(null);
                                adapter.setEmptyView(R.layout.incoude_view_nomaidan, rvList);
                            } else {
                                adapter.setNewData(items);
                                adapter.disableLoadMoreIfNotFullPage();
                            }
                        } else {
                            // An empty later page marks the end of the data, so no further load
                            // more is triggered. A filled page is appended, and the loading footer
                            // is reset.
                            if (items == null || items.size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.addData(items);
                                adapter.loadMoreComplete();
                            }
                        }

                    } else {
                        // Rolls back only if no other load has changed the counter since this one
                        // started. For example, page 3 fails while pageCount is still 3, so
                        // pageCount becomes 2 and the next load more retries page 3. If a refresh
                        // has meanwhile reset it to 0, it is left alone.
                        if (!isClear && pageCount == startNum) {
                            pageCount = startNum - 1;
                        }
                        adapter.loadMoreFail();
                    }

                } catch (JSONException e) {
                    // A response that is not valid JSON, or that lacks an integer code, is handled
                    // like a non-200 code.
                    if (!isClear && pageCount == startNum) {
                        pageCount = startNum - 1;
                    }
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
                // A transport failure takes the same rollback path as a bad response.
                if (!isClear && pageCount == startNum) {
                    pageCount = startNum - 1;
                }
                adapter.loadMoreFail();
            }
        });

    }

}
