package com.ellaza.bz.app.UI.Mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseActivity;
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
    private final List<JSONObject> mData = new ArrayList<JSONObject>();
    private TradeAdapter mAdapter;
    private int pgnm = 1;
    private int total = 0;
    private boolean loadingFlag = false;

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
        lvList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && mData.size() < total) {
                    loadTradeDetail();
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        pgnm = 1;
        total = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        loadTradeDetail();
    }

    private void loadTradeDetail() {
        if (loadingFlag) {
            return;
        }
        loadingFlag = true;
        AsyncHttpClientUtil.getInstance(mContext).user_tradeDetail(pgnm, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("资金明细t：" + t);
                try {
                    JSONObject object = new JSONObject(t);
                    if (object.getInt("code") == 200) {
                        JSONObject data = object.getJSONObject("data");
                        total = data.optInt("total");
                        JSONArray items = data.optJSONArray("items");
                        if (items != null) {
                            for (int i = 0; i < items.length(); i++) {
                                mData.add(items.getJSONObject(i));
                            }
                        }
                        pgnm++;
                    } else {
                        // 没有更多
                        total = mData.size();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    loadingFlag = false;
                    mAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                super.onFail(statusCode, msg);
                loadingFlag = false;
                total = mData.size();
                tvEmpty.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private class TradeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_zijin_mingxi_item, parent, false);
            }
            JSONObject item = mData.get(position);
            ((TextView) convertView.findViewById(R.id.tv_zjmx_title)).setText(item.optString("title"));
            ((TextView) convertView.findViewById(R.id.tv_zjmx_date)).setText(item.optString("date"));
            ((TextView) convertView.findViewById(R.id.tv_zjmx_money)).setText(item.optString("money"));
            return convertView;
        }
    }
}
