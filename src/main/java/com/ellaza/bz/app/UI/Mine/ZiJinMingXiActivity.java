/*
 * Lists trade records page by page, keeping each record as a raw JSONObject rather than a bean.
 * mPager's request calls loadTradeDetail, whose callback appends the page's items, raises pgnm and
 * sets total. It then, in finally, calls done, refreshes the adapter and updates the empty tip.
 * TradeAdapter reads title, date and money from each object by key.
 */
package com.ellaza.bz.app.UI.Mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资金明细（user_tradeDetail）：收支记录列表，每条显示说明、时间和金额；分页，页码从 1 开始。
 */
public class ZiJinMingXiActivity extends BaseActivity {

    private ListView lvList;
    private TextView tvEmpty;
    /**
     * The same list is passed to TradeAdapter's base class and to mPager; rows are appended here,
     * and reload clears it.
     */
    private final List<JSONObject> mData = new ArrayList<JSONObject>();
    private TradeAdapter mAdapter;
    private PageLoader mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zijin_mingxi);
        initNav("资金明细");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        lvList = (ListView) findViewById(R.id.lv_zjmx);
        tvEmpty = (TextView) findViewById(R.id.tv_zjmx_empty);
        mAdapter = new TradeAdapter();
        lvList.setAdapter(mAdapter);
        mPager = new PageLoader(mData, mAdapter, tvEmpty) {
            @Override
            protected void request(int pgnm) {
                loadTradeDetail(pgnm);
            }
        };
        lvList.setOnScrollListener(mPager);
    }

    @Override
    protected void initDatas() {
        mPager.reload();
    }

    private void loadTradeDetail(int pgnm) {
        AsyncHttpClientUtil.getInstance(mContext).user_tradeDetail(pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("资金明细t：" + t);
                try {
                    JSONObject object = new JSONObject(t);
                    if (object.getInt("code") == 200) {
                        JSONObject data = object.getJSONObject("data");
                        // optInt gives 0 when total is missing, which makes mData.size() < total
                        // false and stops paging after this page.
                        mPager.total = data.optInt("total");
                        JSONArray items = data.optJSONArray("items");
                        if (items != null) {
                            for (int i = 0; i < items.length(); i++) {
                                mData.add(items.getJSONObject(i));
                            }
                        }
                        // Advanced only after a 200 answer; a non-200 code instead ends paging by
                        // setting total to the rows held.
                        mPager.pgnm++;
                    } else {
                        // 没有更多
                        mPager.total = mData.size();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // done comes before the refresh: if a reload was waiting, done clears mData
                    // and requests page 1, so the refresh and empty tip then show the cleared
                    // list.
                    mPager.done();
                    mAdapter.notifyDataSetChanged();
                    mPager.showEmpty();
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                super.onFail(statusCode, msg);
                // The adapter is not refreshed here; fail only stops paging and updates the empty
                // tip, unless a waiting reload starts instead.
                mPager.fail();
            }
        });
    }

    private class TradeAdapter extends BaseListAdapter<JSONObject, View> {

        TradeAdapter() {
            super(ZiJinMingXiActivity.this.mContext, ZiJinMingXiActivity.this.mData, R.layout.adapter_zijin_mingxi_item);
        }

        /**
         * The row view itself serves as the holder, so bindHolder looks up the three text views
         * again on every bind.
         */
        @Override
        protected View createHolder(View view) {
            return view;
        }

        /**
         * optString shows an empty string for any missing key.
         */
        @Override
        protected void bindHolder(View convertView, JSONObject item, int position) {
            ((TextView) convertView.findViewById(R.id.tv_zjmx_title)).setText(item.optString("title"));
            ((TextView) convertView.findViewById(R.id.tv_zjmx_date)).setText(item.optString("date"));
            ((TextView) convertView.findViewById(R.id.tv_zjmx_money)).setText(item.optString("money"));
        }
    }
}
