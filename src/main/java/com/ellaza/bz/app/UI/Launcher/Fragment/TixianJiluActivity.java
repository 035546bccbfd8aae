/*
 * Loads one list through cash_List and shows it in rcv_tixianList, or shows the viewEmpty layout
 * when there is nothing to show. onCreate binds the views, then sets up the adapter, then loads,
 * so the callback always finds the adapter in place. Each callback branch sets the visibility of
 * both views, so exactly one of them is shown after any reply. In each row, the status string
 * picks the status text color.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.TixianJiluListBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TixianJiluActivity extends BaseActivity {

    @Bind(R.id.rcv_tixianList)
    RecyclerView rcv_tixianList;
    @Bind(R.id.ll_empty_tixian)
    LinearLayout viewEmpty;
    /**
     * Created in initTiXianListView and filled only by the success branch of LoadInfo.
     */
    private BaseRvAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_jilu);
        ButterKnife.bind(this);
        initStatusBar();
        initNav("提现记录");
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        initTiXianListView();
    }

    private void initTiXianListView() {
        mAdapter = new BaseRvAdapter<TixianJiluListBean.DataBean.ItemsBean>(R.layout.adapter_tixian_jilu_list_item) {
            @Override
            protected void convertZk(BaseViewHolder holder, TixianJiluListBean.DataBean.ItemsBean item, int position) {
                // The row is read from mData by position; the item parameter is not used.
                final TixianJiluListBean.DataBean.ItemsBean dataBean = mData.get(position);
                holder.setText(R.id.tv_status,dataBean.getStatusTitle());
                holder.setText(R.id.tv_time,dataBean.getTime());
                holder.setText(R.id.tv_amount,dataBean.getMoney());
                // The switch compares strings, so a null status throws NullPointerException. Any
                // value other than "0", "1" or "2" leaves the color unchanged, which on a reused
                // holder is the color from its previous row.
                switch (dataBean.getStatus()) {
                    case "0":
                        holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.text999));
                        break;
                    case "1":
                        holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.text66cc70));
                        break;
                    case "2":
                        holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.textF95A28));
                        break;
                }
            }

        };

        rcv_tixianList.setLayoutManager(new LinearLayoutManager(mContext));
        rcv_tixianList.addItemDecoration(new DividerItemDecoration(mContext, 0, 1, getResources().getColor(R.color.list_divider_color)));
        rcv_tixianList.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas() {
        LoadInfo();
    }

    /**
     * The single load path, called once from initDatas. The screen has no refresh control, so it
     * loads only once per onCreate.
     */
    private void LoadInfo() {
        AsyncHttpClientUtil.getInstance(mContext).cash_List("", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
               LogUtil.i("---------我的提现列表s："+result);
                try {
                    JSONObject json = new JSONObject(result);
                  // getInt throws JSONException when "code" is missing or not numeric, and the
                  // catch then shows the empty view. A numeric string such as "200" is converted
                  // to 200.
                  int  code = json.getInt("code");
                    // The bean is parsed before the code is checked; it is only read in the 200
                    // branch.
                    TixianJiluListBean listBean = JsonUtil.parseJsonToBean(result, TixianJiluListBean.class);
                    if (code == 200) {
                        List<TixianJiluListBean.DataBean.ItemsBean> dataList = listBean.getData().getItems();
                        // Both a null list and an empty list hide the list and show viewEmpty. The
                        // adapter keeps whatever rows it had.
                        if (dataList == null || dataList.size() == 0) {
                            rcv_tixianList.setVisibility(View.GONE);
                            viewEmpty.setVisibility(View.VISIBLE);
                        } else {
                            // Both views are switched on every success, so a reload can move the
                            // screen from empty back to the list.
                            viewEmpty.setVisibility(View.GONE);
                            rcv_tixianList.setVisibility(View.VISIBLE);
                            mAdapter.setNewData(dataList);
                        }
                    } else {
                        rcv_tixianList.setVisibility(View.GONE);
                        viewEmpty.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    rcv_tixianList.setVisibility(View.GONE);
                    viewEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // A failed call shows the same empty layout as a non-200 code.
                rcv_tixianList.setVisibility(View.GONE);
                viewEmpty.setVisibility(View.VISIBLE);
            }
        });
    }
}
