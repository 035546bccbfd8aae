/*
 * Shows a paged list of the user's leaguers, along with the server's total count and total points.
 * The list type comes from KEY_TYPE and the screen title from KEY_NAV_TITLE. initViews builds the
 * list, adapter and pull listeners, and initDatas starts the first load. Every request goes
 * through loadData with an explicit page number. pgnm records only the last page that loaded,
 * because load-more advances it only in the success callback.
 */
package com.ellaza.bz.app.activity.user;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.activity.user.adapter.MyLeaguerAdapter;
import com.ellaza.bz.app.bean.LeaguerBean;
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

/**
 * 我的盟友,我邀请的派系登
 *
 */
public class MyLeaguerActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate; KEY_TYPE defaults to 1 when absent.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_NAV_TITLE = "KEY_NAV_TITLE";

    private TextView totalLeaguersTxt;
    private TextView totalRewardsTxt;


    private int type;//1.我邀请的 2.我添加的

    private XListView xlistview;
    private List<LeaguerBean> mData;
    private MyLeaguerAdapter mAdapter;

    private int pgnm;
    private int state;// 0:未刷新 1:刷新 2：加载
    private int totalLeaguers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaguer);
        // Read before initDatas, because every request sends it.
        type = getIntent().getIntExtra(KEY_TYPE, 1);
        initNavHeader();
        initNav(getIntent().getStringExtra(KEY_NAV_TITLE));
        initViews();
        initDatas();
    }


    @Override
    protected void initViews() {
        totalLeaguersTxt = (TextView) findViewById(R.id.total_leaguers);
        totalRewardsTxt = (TextView) findViewById(R.id.totalscore_leaguers);

        mData = new ArrayList<LeaguerBean>();
        mAdapter = new MyLeaguerAdapter(mContext, mData);

        xlistview = (XListView) findViewById(R.id.xlistview);
        // Load-more stays off until a reply reports more rows than the list holds.
        xlistview.setPullLoadEnable(false);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                state = 1;
                pgnm = 0;
                loadData(pgnm);
            }

            @Override
            public void onLoadMore() {
                state = 2;
                // Asks for the next page without changing pgnm. pgnm moves forward only when the
                // reply succeeds, so a failed pull leaves it ready to ask for the same page again.
                loadData(pgnm + 1);
            }
        });
        xlistview.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas() {
        firstLoad();
    }

    private void firstLoad() {
        state = 0;
        pgnm = 0;
        // Clears the old rows before the request so the list is empty while loading.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        xlistview.fisrtRefresh();
        loadData(pgnm);
    }

    private void loadData(final int pgnum) {
        AsyncHttpClientUtil.getInstance(mContext).loadLeaguerList(type, pgnum, new DefaultAsyncCallback(mContext) {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getInt("code") == 200) {
                        JSONObject data = json.getJSONObject("data");
                        int total = data.getInt("total");
                        // The total labels are rewritten on every successful reply, including
                        // load-more.
                        totalLeaguersTxt.setText(data.getString("total"));
                        totalRewardsTxt.setText(data.getString("totalPoints"));
                        // A reply without items still finishes the step: a refresh or first load
                        // empties the list, and a load-more still advances pgnm.
                        if (data.has("items")) {
                            String items = data.getString("items");
                            // Inside this block, this local type hides the int field named type.
                            Type type = new TypeToken<List<LeaguerBean>>() {
                            }.getType();
                            Gson gson = new Gson();
                            List<LeaguerBean> temp = gson.fromJson(items, type);
                            if (state != 2) {
                                mData.clear();
                            } else {
                                pgnm++;
                            }
                            mData.addAll(temp);
                        } else {
                            if (state != 2) {
                                mData.clear();
                            } else {
                                pgnm++;
                            }
                        }

                        mAdapter.notifyDataSetChanged();

                        // Compares the server total with the rows held. A total of 25 with 20
                        // loaded keeps load-more on; 25 of 25 turns it off.
                        if (total > mData.size()) {
                            xlistview.setPullLoadEnable(true);
                        } else {
                            xlistview.setPullLoadEnable(false);
                        }
                    } else {
                        // A non-200 reply shows the server's msg and leaves the list unchanged.
                        Toast.makeText(mContext, json.getString("msg"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so the pull state and empty view are updated even when
                    // parsing throws.
                    onComplete(xlistview, state);
                    AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
                }
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                onComplete(xlistview, state);
                AnimationUtil.toggleEmptyView(findViewById(R.id.contanierEmpty), mData.isEmpty());
            }

        });
    }
}
