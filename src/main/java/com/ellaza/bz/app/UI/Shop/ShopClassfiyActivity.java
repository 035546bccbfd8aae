/*
 * Shows every category in a five-column grid and opens the store list for the tapped one.
 * initViews sets up the grid with an initially empty adapter. initDatas then requests the
 * categories with the argument "all". The success callback parses data.items into CateBean objects
 * and hands them to the adapter through updata. The click handler reads mData by position, so
 * mData and the adapter's list must be replaced together, as the callback does.
 */
package com.ellaza.bz.app.UI.Shop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Bean.CateBean;
import com.ellaza.bz.app.UI.Shop.Adapter.ShopClassfiyAdapter;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Widget.autogridview.AutoGridView2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopClassfiyActivity extends BaseActivity {
    @Bind(R.id.xlistview)
    AutoGridView2 xlistview;
    private ShopClassfiyAdapter mAdapter;
    private int pgnm = 0;
    private int state = 0;
    private List<CateBean> mData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_classfiy);
        ButterKnife.bind(this);
        initNav("全部分类");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mData = new ArrayList<>();
        // Five columns are fixed here; the grid fills rows left to right from the adapter's order.
        xlistview.setNumColumns(5);
        xlistview.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        xlistview.setBackgroundColor(Color.parseColor("#FFFFFF"));
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the category title, and its tid converted with String.valueOf, so the
                // store list receives TID_2 as a string extra rather than a number.
                startActivity(AppIntent.getStoreListActivity(mContext)
                        .putExtra("TITLE", mData.get(i).getTitle())
                        .putExtra("TID_2", String.valueOf(mData.get(i).getTid()))
                );
            }
        });
        mAdapter = new ShopClassfiyAdapter(mContext, mData);
        xlistview.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas() {
        loadCate();
    }

    private void loadCate() {
        AsyncHttpClientUtil.getInstance(mContext).loadCates("all", new DefaultAsyncCallback(mContext, mLoadingDlg) {

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Any code other than 200 leaves the grid unchanged and logs nothing.
                    if (jsonObject.getInt("code") == 200) {
                        LogUtil.i("---------5分类数据t：" + json);
                        Type type = new TypeToken<List<CateBean>>() {
                        }.getType();
                        // data is read as a string and parsed again, so it must be a JSON object
                        // holding an items array whose elements Gson maps field by field onto
                        // CateBean.
                        mData = new Gson().fromJson(new JSONObject(jsonObject.getString("data")).getString("items"), type);
                        // The adapter is given the new list object, keeping it in step with mData
                        // for the click handler.
                        mAdapter.updata(mData);
                    }
                } catch (JSONException e) {
                    // On a malformed reply the grid keeps whatever it showed before, empty on
                    // first load.
                    LogUtil.i("category reply could not be parsed: " + e);
                }
            }

        });
    }
}
