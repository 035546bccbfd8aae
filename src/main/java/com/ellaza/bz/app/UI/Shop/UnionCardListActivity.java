/*
 * Shows the union card list in a paged XListView with pull-to-refresh and load-more. Every load
 * goes through loadCardList, whose callback parses the items and the total from the JSON response.
 * It then either replaces or appends to mData and turns paging off once all records are shown. The
 * state and pgnm fields are shared between the list listener and the callback: state records which
 * action started the request, and pgnm records the last page loaded. Tapping a row opens one of
 * two detail screens, chosen by the item's template.
 */
package com.ellaza.bz.app.UI.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.UnionCardBeanZk;
import com.ellaza.bz.app.UI.Launcher.Fragment.UnionCardAdapterZk;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 联盟卡
 * </pre>
 */

public class UnionCardListActivity extends BaseActivity {

    @Bind(R.id.xlistview)
    XListView xlistview;

    /**
     * The same list object is handed to the adapter; it is cleared and refilled in place and never
     * reassigned.
     */
    private List<UnionCardBeanZk.DataBean.ItemsBean> mData;
    /**
     * 0 for the first load, 1 for pull-to-refresh and 2 for load-more. It is read by the callback
     * and passed to onComplete.
     */
    private int state;
    /**
     * The last page successfully loaded, starting at 0. It advances only when a load-more request
     * returns code 200, so a failed load-more retries the same page.
     */
    private int pgnm;
    private UnionCardAdapterZk mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_card_zk);
        // Binding must follow setContentView so the xlistview id exists, and must come before
        // initViews, which uses the field.
        ButterKnife.bind(this);

        initNav("联盟卡");
        initStatusBar();
        initViews();
        // initDatas runs after initViews because the first load fills mData and notifies mAdapter,
        // and both are created there.
        initDatas();
    }

    @Override
    protected void initViews() {
        mData = new ArrayList<>();
        mAdapter = new UnionCardAdapterZk(mContext, mData);

        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0. The list stays disabled until the callback's
                // finally block or onFail enables it again.
                state = 1;
                pgnm = 0;
                loadCardList(pgnm);
                xlistview.setEnabled(false);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                // Requests the page after the last loaded one; pgnm itself advances only on
                // success.
                loadCardList(pgnm + 1);
            }
        });
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is used directly as an index into mData. A negative id names no entry
                // and is ignored.
                int mPos = (int) id;
                if (mPos < 0) {
                    return;
                }
                //判断模版  1单个商品 2 联盟卡
                if (mData.get(mPos).getTemplate() == 2) {
                    // Any template other than 2 falls to the else branch. Both branches pass the
                    // smid as a string under KEY_ID along with a matching template extra.
                    Intent intent = AppIntent.getUnionCardDetailActivity(mContext).putExtra("KEY_ID", "" + mData.get(mPos).getSmid());
                    startActivity(intent.putExtra("template", "2"));
                } else {
                    Intent intent1 = AppIntent.getSingleCardDetail2_Activity(mContext).putExtra("KEY_ID", "" + mData.get(mPos).getSmid());
                    startActivity(intent1.putExtra("template", "1"));
                }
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

    //加载联盟卡列表
    private void loadCardList(final int page) {

        AsyncHttpClientUtil.getInstance(mContext).singleCardList(
                AppConfig.tid,
                AppConfig.cid,
                "",
                "-1",
                page,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        LogUtil.i("--------联盟卡列表t：" + json);
                        try {
                            JSONObject mJsonObject = new JSONObject(json);
                            int code = mJsonObject.getInt("code");
                            // Only code 200 changes the list. Any other code leaves mData as it is
                            // and shows the bottom view only when data is already present.
                            if (code == 200) {
                                String Items = mJsonObject.getJSONObject("data").getString("items");
                                // The items string is a JSON array, decoded into ItemsBean objects
                                // through a TypeToken that keeps the generic element type for
                                // Gson.
                                Type listType = new TypeToken<List<UnionCardBeanZk.DataBean.ItemsBean>>() {
                                }.getType();
                                Gson gson = new Gson();
                                List<UnionCardBeanZk.DataBean.ItemsBean> mList = gson.fromJson(Items, listType);
                                // States 0 and 1 replace the list, while state 2 appends to it and
                                // advances pgnm.
                                if (state != 2) {
                                    mData.clear();
                                } else {
                                    pgnm++;
                                }
                                mData.addAll(mList);
                                mAdapter.notifyDataSetChanged();
                                xlistview.setxListViewItemNum(mData.size());
                                //当前所有数据数量:
                                int nowListSize = mData.size();
                                //服务器总记录数量:
                                int mTotal = mJsonObject.getJSONObject("data").getInt("total");
                                //如果当前列表记录数量小于服务器总记录数量,则说明还未加载完成,设置允许分页
                                if (nowListSize < mTotal) {
                                    // Paging stays on while fewer items are shown than data.total.
                                    // With a total of 25 and pages of 10, 10 and 5, the third load
                                    // reaches 25 and load-more is turned off.
                                    xlistview.setPullLoadEnable(true);
                                    xlistview.BottomVisible22(false);
                                } else {
                                    xlistview.BottomVisible(true);
                                    xlistview.setPullLoadEnable(false);
                                }
                            } else {
                                if (mData.size() > 0) {
                                    xlistview.BottomVisible(true);
                                } else {
                                    xlistview.BottomVisible(false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after a response with any code and after parsing errors, so the
                            // list leaves the refresh or load state and is enabled again after a
                            // refresh disabled it.
                            UnionCardListActivity.this.onComplete(xlistview, state);
                            xlistview.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        super.onFail(errorNo, strMsg);
                        // A failed request does the same cleanup without touching mData or pgnm.
                        UnionCardListActivity.this.onComplete(xlistview, state);
                        xlistview.setEnabled(true);
                    }
                });
    }

}
