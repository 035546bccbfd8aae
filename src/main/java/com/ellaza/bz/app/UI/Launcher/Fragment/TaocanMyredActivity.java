/*
 * Shows a pull-to-refresh list of entries fetched with setMeal_myShare for the smid given in the
 * launching intent. onCreate sets the layout and binds the views. It then builds the adapter in
 * initViews before initDatas starts the request, because the response callback writes into that
 * adapter. A response with code "200" and items replaces the rows. Any other code, or no items,
 * clears the list and shows the empty layout and a toast.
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
 * 我的红包
 */
public class TaocanMyredActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind through the view binder. It is null before that call and after
     * unbind.
     */
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Declared with a raw type, so setNewData accepts any list, while convertZk binds each row as
     * a TaocanMyshareBean item.
     */
    private BaseRvAdapter adapter;
    @Bind(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * Null when the intent has no "smid" extra. It is passed unchanged to every request.
     */
    private String smid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_taocan_my_share);
        // Must come after setContentView, because the views are looked up in the layout that call
        // inflates.
        ButterKnife.bind(this);
        smid= getIntent().getStringExtra("smid");

        initNav("我的红包");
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
                // Appending "" turns the date into text whatever its type, so a null date shows as
                // "null".
                helper.setText(R.id.titleTxt, item.getCreateDate()+"");
                helper.setText(R.id.privceTxt, item.getCellPhone());
                RoundedImageView imageView  = (RoundedImageView) helper.getView(R.id.iv_logo);
                ImageLoader.getInstance().displayImage(item.getLogo(),imageView);

            }
        };

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.addItemDecoration(new DividerItemDecoration( mContext, 0, 15, getResources().getColor(R.color.transparent)));
        rvList.setAdapter(adapter);
        //刷新
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Each pull waits one second on this Handler before it reloads.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initDatas();
                        // Takes effect only after the first pull has finished waiting. From then
                        // on, touches on the content are blocked while a refresh runs.
                        smartrefreshlayout.setDisableContentWhenRefresh(true);
                        // Closes the indicator at once, while the request started by initDatas is
                        // still in flight.
                        smartrefreshlayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Same request and arguments as TaocanMyshareActivity, so both screens list the same items
        // for a given smid.
        AsyncHttpClientUtil.getInstance(mContext).setMeal_myShare(smid,"0",new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("我的红包" + content);

                TaocanMyshareBean taocanMyshareBean = JsonUtil.parseJsonToBean(content, TaocanMyshareBean.class);
                // Only the exact string "200" counts as success. For example, "0" and "500" both
                // go to the else branch.
                if (taocanMyshareBean.getCode().equals("200")) {


                        List<TaocanMyshareBean.DataBean.ItemsBean> dataBeans = taocanMyshareBean.getData().getItems();
                        // A null or empty list clears the rows already shown and sets the empty
                        // view. A non-empty list replaces every row.
                        if (dataBeans == null || dataBeans.size() == 0) {
                            adapter.setNewData(new ArrayList<TaocanMyshareBean.DataBean.ItemsBean>());
                            adapter.setEmptyView(R.layout.incoude_view_noempty,rvList);
                            ToastUtil.showToast("您还没购买套餐哦,购买后分享给朋友购\n买即可查看");
                        }else {
                            adapter.setNewData(dataBeans);
                        }

                } else {
                    // Handled the same way as an empty list: earlier rows are dropped, then the
                    // empty layout and the toast are shown.
                    adapter.setNewData(new ArrayList<TaocanMyshareBean.DataBean.ItemsBean>());
                    adapter.setEmptyView(R.layout.incoude_view_noempty,rvList);
                    ToastUtil.showToast("您还没购买套餐哦,购买后分享给朋友购\n买即可查看");
                }

            }
        });
    }
}
