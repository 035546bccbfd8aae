/*
 * Shows a list fetched from setMeal_listShare for the "smid" intent extra, using the same layout
 * and row view as the red-list screen. onCreate binds views, reads the extra, wires the adapter
 * and pull-to-refresh, then loads. Each row shows a user name, a count line from getNum and a logo
 * loaded by ImageLoader. A refresh reloads after one second and closes the header at once. Non-200
 * codes, empty lists and failed calls all end in the empty layout.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 套餐排行榜
 */
public class TaocanSharePhbActivity extends BaseActivity {

    private BaseRvAdapter adapter;
    /**
     * Sent unchanged with every load. It is null if the intent carried no "smid" extra.
     */
    private String smid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taocan_share_phb);
        // Must run before initViews, because the adapter setup uses the bound rvList and
        // smartrefreshlayout.
        ButterKnife.bind(this);
        smid = getIntent().getStringExtra("smid");
        initNav("分享排行榜");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        initAdpater();
    }

    private void initAdpater() {
        adapter = new BaseRvAdapter<TaocanSharePhbBean.DataBean.ShareListBean>(R.layout.view_union_redpackage) {
            @Override
            protected void convertZk(BaseViewHolder holder, TaocanSharePhbBean.DataBean.ShareListBean item, int position) {
                // Concatenating with "" turns a null name into the text "null" instead of passing
                // null.
                holder.setText(R.id.titleTxt,""+item.getUserName());
                // No separator is added, so a count of 12 is shown as the label immediately
                // followed by 12.
                holder.setText(R.id.privceTxt, "转发量"+item.getNum());
                RoundedImageView iv_logo= (RoundedImageView) holder.getView(R.id.iv_logo);
                ImageLoader.getInstance().displayImage(item.getLogo(),iv_logo);
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.addItemDecoration(new DividerItemDecoration(mContext, 0, 10, getResources().getColor(R.color.white)));
        rvList.setAdapter(adapter);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The delay is 1000 ms. finishRefresh runs right after initDatas only sends the
                // request, not after the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initDatas();
                        // Turns off touches on the content while later refreshes are in progress.
                        smartrefreshlayout.setDisableContentWhenRefresh(true);
                        smartrefreshlayout.finishRefresh();//传入false表示刷新失败
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initDatas() {
        AsyncHttpClientUtil.getInstance(mContext).setMeal_listShare(smid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.i("分享记录排行榜"+result);
                TaocanSharePhbBean phbBean= JsonUtil.parseJsonToBean(result,TaocanSharePhbBean.class);
                // Only the exact string "200" leads to the row branch; any other code goes to the
                // empty branch.
                if(phbBean.getCode().equals("200")){
                    List<TaocanSharePhbBean.DataBean.ShareListBean> list=phbBean.getData().getShareList();
                    if(list==null||list.size()==0){
                        // null is passed here, where the red-list screen passes a new empty list;
                        // the empty view is then attached to rvList.
                        adapter.setNewData(null);
                        adapter.setEmptyView(R.layout.incoude_view_noempty, rvList);
                    }else {
                        adapter.setNewData(list);
                    }
                }else {
                    adapter.setNewData(null);
                    adapter.setEmptyView(R.layout.incoude_view_noempty, rvList);
                }
            }
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // A failed request shows the same empty state as an unsuccessful code.
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.incoude_view_noempty, rvList);
            }
        });
    }

    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
}
