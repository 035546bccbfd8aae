/*
 * Shows the server's city list grouped into lettered sections under pinned headers, with a side
 * letter bar that jumps to a section and shows the touched letter in a centred tip. Choosing a
 * city stores it as the current city while keeping the stored building, sets HomeFragment.cid,
 * reloads the home fragment of a live MainActivity and returns RESULT_OK. Leaving by the nav
 * button or the back key is refused with a toast until a city title has been stored.
 */
package com.ellaza.bz.app.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.activity.MainActivity;
import com.ellaza.bz.app.activity.location.adapter.LocationListAdapter;
import com.ellaza.bz.app.bean.CityBean;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.fragment.HomeFragment;
import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Widget.LetterListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class LocationListActivity extends BaseActivity {

    // 右边字母空间
    private LetterListView mLetterListView;
    // 中央字母提示
    private TextView containerTip;
    // 中央字母提示 - 是否显示
    private boolean isShow;

    private List<CityBean> mData;
    private LocationListAdapter mAdapter;
    private PinnedHeaderListView mListView;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_location_old);
        initNav("我的位置");
        initNavHeader();
        // initViews must run first because it creates the loading dialog that initDatas shows.
        initViews();
        initDatas();
    }

    @Override
    protected void initDatas() {
        mLoadingDialog.show();
        loadCities();
    }

    @Override
    protected void initViews() {
        mData = new ArrayList<CityBean>();
        mLoadingDialog = new LoadingDialog(mContext);
        mListView = (PinnedHeaderListView) findViewById(R.id.ListView_proList);
        mAdapter = new LocationListAdapter(mContext, mData);
        mListView.setAdapter(mAdapter);

        findViewById(R.id.Nav_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
                // Leaving is refused until a city with a non-empty title has been stored.
                if (TextUtil.isEmpty(bean.getTitle())) {
                    Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        });
        mListView.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {

            @Override
            public void onSectionClick(AdapterView<?> parent, View view, int section, long id) {
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, int section, long id) {
                // Looks up the group by position and the city inside it by section, exactly as the
                // listener passes them. The building from the stored city is carried over, so only
                // the city part changes.
                CityBean.CityLocationBean bean = mData.get(position).getList().get(section);
                bean.setBuilding(SharedPreferencesUtil.getCity(mContext).getBuilding());
                SharedPreferencesUtil.writeCity(mContext, bean);
                HomeFragment.cid = bean.getCid();
                // If MainActivity is alive, its first fragment is cleared and reloaded at once so
                // the home screen reflects the new city.
                MainActivity MainAc = (MainActivity) ActivityManager.getInstance().getActivity(MainActivity.class);
                if (MainAc != null) {
                    HomeFragment fragment = (HomeFragment) MainAc.mFragments[0];
                    if (fragment != null) {
                        fragment.mData.clear();
                        fragment.initDatas();
                    }
                }
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mLetterListView = (LetterListView) findViewById(R.id.LetterListView);
        mLetterListView.setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int state, String key) {
                // State 1 shows the tip and scrolls; any other state clears and hides it.
                if (state == 1) {
                    containerTip.setText(key);
                    if (!isShow) {
                        isShow = true;
                        AnimationUtil.toggleView(containerTip, true);
                    }
                    // Each section takes one header row plus its cities, so the flat position adds
                    // size + 1 for each earlier section. With A holding 3 cities and B holding 2,
                    // touching C selects row 4 + 3 = 7. An unmatched key leaves the list where it
                    // is.
                    int pos = 0;
                    for (int i = 0; i < mData.size(); i++) {
                        String section = mData.get(i).getKey();
                        if (section.equalsIgnoreCase(key)) {
                            mListView.setSelection(pos);
                            return;
                        }
                        pos += mData.get(i).getList().size() + 1;
                    }
                } else {
                    containerTip.setText(null);
                    if (isShow) {
                        isShow = false;
                        AnimationUtil.toggleView(containerTip, false);
                    }
                }
            }
        });
        // The tip is looked up after the listener is set; this works because the listener only
        // reads it on a later touch.
        containerTip = (TextView) findViewById(R.id.ContainerTip);
        containerTip.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) containerTip.getLayoutParams();
        // Makes the tip a square one fifth of the screen width.
        lp.height = lp.width = ScreenUtil.getScreenWidth(this) / 5;
        containerTip.setLayoutParams(lp);
        TextView locationTxt = (TextView) findViewById(R.id.locationTxt);
        // Shows the city name the home fragment currently holds.
        locationTxt.setText(HomeFragment.city_name);
    }

    private void loadCities() {
        AsyncHttpClientUtil.getInstance(mContext).loadCities(new DefaultAsyncCallback(this, mLoadingDialog) {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                doLoadCities(s);
            }
        });
    }

    /**
     * On code 200, parses data.items with Gson into city groups, refills mData in place for the
     * adapter, and gives the letter bar every group key in list order. Other codes and malformed
     * JSON leave the list unchanged.
     */
    private void doLoadCities(String s) {
        try {
            JSONObject response = new JSONObject(s);
            if (response.getInt("code") == 200) {
                String items = new JSONObject(response.getString("data")).getString("items");
                Type typeOfT = new TypeToken<List<CityBean>>() {}.getType();
                List<CityBean> citiesTemp = new Gson().fromJson(items, typeOfT);
                mData.clear();
                mData.addAll(citiesTemp);
                String[] key = new String[mData.size()];
                for (int i = 0; i < mData.size(); i++) {
                    key[i] = mData.get(i).getKey();
                    mLetterListView.updateData(key);
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no stored city title, the back press is consumed and a toast is shown. Otherwise
        // the activity finishes and the key is also passed to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            CityBean.CityLocationBean bean = SharedPreferencesUtil.getCity(mContext);
            if (TextUtil.isEmpty(bean.getTitle())) {
                Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
