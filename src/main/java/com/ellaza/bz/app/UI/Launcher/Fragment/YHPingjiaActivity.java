/*
 * Shows a paged vertical list of entries for the product id passed in the "pid" extra, each with
 * text, user name, date, a star score and a logo. onCreate binds the views, then initViews builds
 * the adapter and its load-more hook, and initDatas requests page 0. Each reply goes through
 * loadShoppingjiaList's callback, which replaces the list on a refresh or appends to it on a
 * load-more. The pageCount field is shared by the load-more listener and that callback, so a
 * failed page can be asked for again.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户评价Activity
 */

public class YHPingjiaActivity extends BaseActivity {

    @Bind(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Read from the intent in initViews and sent with every page request.
     */
    private String pid;
    /**
     * Zero-based index of the last page asked for: load-more raises it before requesting, and a
     * failed load-more lowers it again. Example: after page 0, a scroll makes it 1 and requests
     * "1"; if that fails it drops back to 0, so the next scroll asks for page 1 again.
     */
    private int pageCount = 0;
    private BaseRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhpingjia);
        // Must run before initViews, which uses rvList.
        ButterKnife.bind(this);
        initStatusBar();
        initNav("用户评价");
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        // Read before initDatas runs, so the first request already carries the pid.
        pid = getIntent().getStringExtra("pid");

        adapter = new BaseRvAdapter<YonghupingjiaBean.DataBean.ItemsBean>
                (R.layout.adapter_shopdetail_yonghupingjia){
            @Override
            protected void convertZk(BaseViewHolder helper, YonghupingjiaBean.DataBean.ItemsBean item, int position){
                // The empty-string prefix turns each value into text, so a null field is shown as
                // the word "null".
                helper.setText(R.id.tv_title,""+item.getContent());
                helper.setText(R.id.tv_name,""+item.getUsername());
                helper.setText(R.id.tv_data,""+item.getDate());
                RatingBar ratingBar = helper.getView(R.id.rb_wuxing);
                // The score string is parsed as a whole number; "4" sets the rating to 4.
                ratingBar.setRating(Integer.parseInt(item.getScore()));
                ImageLoader.getInstance().displayImage(item.getLogo(),
                        (ImageView) helper.getView(R.id.iv_logo));
                helper.addOnClickListener(R.id.onclick_item);
            }
        };
        //recyclerview
        rvList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so that the failure paths can undo exactly this step.
                pageCount++;
                loadShoppingjiaList(false,pid,pageCount);
            }
        },rvList);
    }

    @Override
    protected void initDatas() {
        // Resets paging so a reload starts from the first page.
        pageCount = 0;
        loadShoppingjiaList(true,pid,pageCount);
    }

    /**
     * The pid and pageCount parameters shadow the fields, so the callback writes
     * YHPingjiaActivity.this.pageCount to change the shared counter; refresh picks between
     * replacing and appending.
     */
    private void loadShoppingjiaList(final boolean refresh,String pid,int pageCount){
        AsyncHttpClientUtil.getInstance(mContext)
                .buyProduct_comm(pid,""+pageCount,new DefaultAsyncCallback(mContext,mLoadingDlg){
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------用户评价："+content);
                try {
                    // The status code is read from the raw JSON first, and a JSONException here is
                    // handled like a failed page.
                    JSONObject jsonObject = new JSONObject(content);
                    int code = jsonObject.getInt("code");

                    YonghupingjiaBean bean = new Gson().fromJson(content,YonghupingjiaBean.class);
                    if (code == 200){
                        List<YonghupingjiaBean.DataBean.ItemsBean> list = bean.getData().getItems();
                        if (refresh){
                            // An empty or missing first page shows the empty layout instead of
                            // setting data.
                            if (list == null || list.size() == 0){
                                adapter.setEmptyView(R.layout.view_empty,rvList);
                            }else {
                                adapter.setNewData(list);
                                // Turns load-more off when the first page doesn't fill the list.
                                adapter.disableLoadMoreIfNotFullPage();
                            }
                        }else {
                            // An empty later page means nothing is left to load, so load-more is
                            // ended.
                            if (list == null || list.size() == 0){
                                adapter.loadMoreEnd();
                            }else {
                                adapter.addData(list);
                                adapter.loadMoreComplete();
                            }
                        }
                    }else {
                        // Any code other than 200, on a refresh or a load-more alike, shows the
                        // empty layout and ends load-more.
                        adapter.setEmptyView(R.layout.view_empty,rvList);
                        adapter.loadMoreEnd();
                    }
                } catch (JSONException e) {
                    // Only a load-more advanced pageCount, so only then is it rolled back.
                    if (!refresh){
                        YHPingjiaActivity.this.pageCount--;
                    }
                    adapter.loadMoreFail();
                }

            }

            @Override
            public void onFail(int statusCode, String error) {
                super.onFail(statusCode, error);
                // Rolls the page index back so a retry asks for the same page again.
                if (!refresh){
                    YHPingjiaActivity.this.pageCount--;
                }
                // Marked as failed for refresh calls too, not only for load-more.
                adapter.loadMoreFail();
            }
        });
    }
}
