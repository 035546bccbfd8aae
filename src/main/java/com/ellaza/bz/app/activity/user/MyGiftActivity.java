/*
 * Lists the user's gift cards in a paged pull-to-refresh list, and opens a card's detail screen on
 * tap, passing its oid. onCreate runs initViews, which wires the list listeners, and then
 * initDatas, which attaches the adapter and starts the first load. Every load goes through
 * loadData with the current pgnm. doRes then fills mData according to state, which the first-load,
 * refresh and load-more paths set before calling it.
 */
package com.ellaza.bz.app.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.activity.user.adapter.MyGiftCardAdapter;
import com.ellaza.bz.app.bean.MyGiftCardBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.ellaza.bz.app.Widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGiftActivity extends BaseActivity {
    private XListView xListView;
    private List<MyGiftCardBean> mData;
    private MyGiftCardAdapter mAdapter;
    private int pgnm;
    private int state;// 0:未刷新 1:刷新 2：加载

    @SuppressLint("ResourceAsColor")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_giftcard);
        initNavHeader();
        initNav("我的礼品卡");
        initViews();
        initDatas();
    }


    @Override
    protected void initViews() {
        xListView = (XListView) findViewById(R.id.xlistview);

        xListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Refresh asks for page 0 and replaces the list; load-more raises pgnm first and
                // appends.
                pgnm = 0;
                state = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                pgnm++;
                state = 2;
                loadData();
            }
        });
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row id, not the position, is used as the index into mData, and the card's
                // oid is passed under KEY_OID.
                Intent intent = AppIntent.getGiftCardDetailActivity(mContext);
                intent.putExtra("KEY_OID", mData.get((int) id).getOid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDatas() {
        mData = new ArrayList<MyGiftCardBean>();
        mAdapter = new MyGiftCardAdapter(mContext, mData);
        xListView.setAdapter(mAdapter);
        // Called here rather than in onCreate because it needs the mData and adapter created just
        // above.
        firstLoad();
    }

    private void firstLoad() {
        // State 0 also turns on the one-second wait in sendStartMessage. The list is not cleared
        // first; doRes replaces it once the reply arrives.
        state = 0;
        xListView.fisrtRefresh();
        pgnm = 0;
        loadData();
    }

    private void loadData() {
        AsyncHttpClientUtil.getInstance(mContext).loadMyGift(pgnm,
                new DefaultAsyncCallback(mContext) {

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        doRes(s);
                        // Runs after doRes, so the empty view reflects the list as parsed.
                        onComplete(xListView, state);
                        AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());

                    }

                    @Override
                    public void onFail(int code, String s) {
                        super.onFail(code, s);
                        // The list keeps its contents; only the loading state and the empty view
                        // are updated.
                        onComplete(xListView, state);
                        AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());

                    }

                    @Override
                    public void sendStartMessage() {
                        super.sendStartMessage();
                        // Only the first load waits one second; refresh and load-more start at
                        // once.
                        if (state == 0) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });
    }

    private void doRes(String s) {
        // Only a code 200 reply changes mData. Parse errors are printed and leave the list
        // unchanged.
        try {
            JSONObject json = new JSONObject(s);
            if (json.getInt("code") == 200) {
                JSONObject data = json.getJSONObject("data");
                String items = data.getString("items");
                int pagesize = data.getInt("pageSize");

                Type type = new TypeToken<List<MyGiftCardBean>>() {
                }.getType();
                Gson gson = new Gson();
                List<MyGiftCardBean> temp = gson.fromJson(items, type);

                // State 2 appends the new page; any other state replaces the list.
                if (state != 2) {
                    mData.clear();
                }
                mData.addAll(temp);

                // Load-more stays on while pages come back full. With pageSize 20, twenty items
                // keep it on and twelve turn it off.
                if (temp.size() >= pagesize) {
                    xListView.setPullLoadEnable(true);
                } else {
                    xListView.setPullLoadEnable(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
