/*
 * Lists the entries that setMeal_myShare returns for the intent's smid, with pull-to-refresh.
 * onCreate binds the views, builds the adapter and then starts the first request, since the
 * callbacks write into the adapter. A "200" response with items replaces the rows, and any other
 * successful response empties the list and shows a toast. A failed request only sets the empty
 * layout.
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
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的分享
 */
public class TaocanMyshareActivity extends BaseActivity {

    /**
     * Set by ButterKnife.bind through the view binder. It is null before that call and after
     * unbind.
     */
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Declared with a raw type, so setNewData takes any list, while convertZk treats each row as a
     * TaocanMyshareBean item.
     */
    private BaseRvAdapter adapter;
    @Bind(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * Null if the intent carries no "smid" extra. Every request sends it as it is.
     */
    private String smid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_taocan_my_share);
        // Has to follow setContentView, because binding finds the views in the inflated layout.
        ButterKnife.bind(this);
        smid = getIntent().getStringExtra("smid");

        initNav("我的分享");
        initStatusBar();

        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {

        initAdpater();
    }

    private void initAdpater() {

        adapter = new BaseRvAdapter<TaocanMyshareBean.DataBean.ItemsBean>(R.layout.view_union_redpackage2) {
            @Override
            protected void convertZk(BaseViewHolder helper, TaocanMyshareBean.DataBean.ItemsBean item, int pos) {

                // Concatenating "" converts the date to text, so a null date appears as "null".
                helper.setText(R.id.titleTxt, item.getCreateDate() + "");
                helper.setText(R.id.privceTxt, item.getCellPhone());
                RoundedImageView imageView = (RoundedImageView) helper.getView(R.id.iv_logo);
                ImageLoader.getInstance().displayImage(item.getLogo(), imageView);
            }
        };

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.addItemDecoration(new DividerItemDecoration(mContext, 0, 15, getResources().getColor(R.color.transparent)));
        rvList.setAdapter(adapter);
        //刷新
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The reload begins one second after the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initDatas();
                        // Applies only once the first pull's delay has run. Later refreshes then
                        // block touches on the content.
                        smartrefreshlayout.setDisableContentWhenRefresh(true);
                        // Ends the refresh animation right away, before the reply to initDatas
                        // arrives.
                        smartrefreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });

    }

    @Override
    protected void initDatas() {
        AsyncHttpClientUtil.getInstance(mContext).setMeal_myShare(smid, "0", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("我的分享" + content);

                TaocanMyshareBean taocanMyshareBean = JsonUtil.parseJsonToBean(content, TaocanMyshareBean.class);
                // Success means the code equals the string "200" exactly. Any other value, such as
                // "404", takes the else branch.
                if (taocanMyshareBean.getCode().equals("200")) {

                    List<TaocanMyshareBean.DataBean.ItemsBean> dataBeans = taocanMyshareBean.getData().getItems();
                    // A null or empty list clears earlier rows and sets the empty view. A
                    // non-empty list replaces all rows.
                    if (dataBeans == null || dataBeans.size() == 0) {
                        adapter.setNewData(new ArrayList<TaocanMyshareBean.DataBean.ItemsBean>());
                        adapter.setEmptyView(R.layout.incoude_view_noempty, rvList);
                        ToastUtil.showToast("您还没购买套餐哦,购买后分享给朋友购\n买即可查看");
                    } else {
                        adapter.setNewData(dataBeans);
                    }

                } else {
                    // Same outcome as an empty item list: old rows cleared, then the empty layout
                    // and the toast.
                    adapter.setNewData(new ArrayList<TaocanMyshareBean.DataBean.ItemsBean>());
                    adapter.setEmptyView(R.layout.incoude_view_noempty, rvList);
                    ToastUtil.showToast("您还没购买套餐哦,购买后分享给朋友购\n买即可查看");
                }

            }

            @Override
            public void onFail(int statusCode, String msg) {
                super.onFail(statusCode, msg);
                adapter.setEmptyView(R.layout.incoude_view_noempty, rvList);

            }
        });
    }
}
