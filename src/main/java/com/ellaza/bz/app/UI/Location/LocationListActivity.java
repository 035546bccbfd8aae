/*
 * Lets the user pick a city from a server-supplied list grouped into lettered sections, shown with
 * pinned section headers and a letter index bar. initViews builds the list, index and tip views
 * around the shared mData list. initDatas then shows the loading dialog and requests the cities,
 * and doLoadCities parses the JSON into mData while recording each section's first row in zimuID
 * and passing the section keys to the index bar. Touching a letter scrolls to that section's
 * header, and tapping a city stores its ids and name in AppConfig, asks MainActivity's fragments
 * to reload and closes the activity.
 */
package com.ellaza.bz.app.UI.Location;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.CartFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.MemberFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.OnClickFlagUtil;
import com.ellaza.bz.app.UI.Launcher.Fragment.ProductFragment;
import com.ellaza.bz.app.UI.Launcher.MainActivity;
import com.ellaza.bz.app.UI.Location.adapter.LocationListAdapter;
import com.ellaza.bz.app.UI.Location.bean.CityBean;
import com.ellaza.bz.app.Util.AnimationUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ScreenUtil;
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
    private LoadingDialog mLoadingDialog;
    private LocationListAdapter mAdapter;
    private List<CityBean> mData;
    private PinnedHeaderListView mListView;
    private LetterListView mLetterListView;
    private TextView containerTip;
    /**
     * Slot i holds the list position of section i's header; slot 0 stays 0. It starts with 27 slots
     * and grows when more sections arrive.
     */
    int zimuID[] = new int[27];
    private boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_location);

        initNav("城市选择");

        initStatusBar();

        // initViews must run first, because it creates mLoadingDialog, mLetterListView and the
        // adapter that initDatas and the response handler use.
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
                finish();
            }
        });
        mListView.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onSectionClick(AdapterView<?> parent, View view, int section, long id) {

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
                // Repeated taps within the fast-click window are dropped, so a single choice runs
                // the update and finish once.
                if (OnClickFlagUtil.isFastClick()) {
                    return;
                }
                // section and position index mData and that section's own list; they are not the
                // flat row index of the list view.
                CityBean.CityLocationBean mLocationBean = mData.get(section).getList().get(position);

                AppConfig.cid = String.valueOf(mLocationBean.getCid());
                LogUtil.d("zzzz" + mLocationBean.toString());
                AppConfig.tid = String.valueOf(mLocationBean.getTid());
                AppConfig.city = mLocationBean.getTitle();

                // The home fragment reloads at once, while the other tabs only get a static flag.
                // None of this runs when MainActivity is not open, but the AppConfig values are
                // still changed.
                MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().getActivity(MainActivity.class);
                if (mainActivity != null) {
                    HomeFragment mHomeFragment = (HomeFragment) mainActivity.mFragments[0];
                    ProductFragment mProductFragment = (ProductFragment) mainActivity.mFragments[1];

                    if (mHomeFragment != null) {
                        mHomeFragment.firstLoad();
                        mHomeFragment.loadFlag = false;
                    }
                    ProductFragment.refreshDataFlag = true;
                    MemberFragment.refreshDataFlag = true;
                    CartFragment.refreshDataFlag = true;
                }
                finish();
            }
        });

        mLetterListView = (LetterListView) findViewById(R.id.LetterListView);
        mLetterListView.setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int type, final String s) {
                // Type 1 shows the touched letter in the tip and scrolls; any other type clears
                // and hides the tip. isShow stops the show or hide animation from starting twice
                // in a row.
                if (type == 1) {
                    containerTip.setText(s);
                    if (!isShow) {
                        isShow = true;
                        AnimationUtil.toggleView(containerTip, true);
                    }
                    // Matching ignores case and stops at the first section with that key; a letter
                    // with no section leaves the scroll position unchanged.
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).getKey().equalsIgnoreCase(s)) {
                            mListView.setSelection(zimuID[i]);//设置listview的哪一个item显示在最上面
                            break;
                        }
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
        // containerTip is assigned after the index listener is set, which works because the
        // listener only reads it when a letter is touched.
        containerTip = (TextView) findViewById(R.id.ContainerTip);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) containerTip.getLayoutParams();
        // The tip is a square one fifth of the screen width, for example 216 by 216 pixels on a
        // screen 1080 pixels wide.
        layoutParams.width = ScreenUtil.getScreenWidth(this) / 5;
        layoutParams.height = layoutParams.width;
        int px = ScreenUtil.getPixel(mContext, 36);
        containerTip.setLayoutParams(layoutParams);
        containerTip.setVisibility(View.GONE);

        ((TextView) findViewById(R.id.locationTxt)).setText(AppConfig.city);
    }


    /**
     * 加载城市数据
     */
    private void loadCities() {
        AsyncHttpClientUtil.getInstance(mContext).loadCities(new DefaultAsyncCallback(this, mLoadingDialog) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.d("选择城市" + content);
                doLoadCities(content);
            }
        });
    }

    /**
     * 处理城市数据
     */
    private void doLoadCities(String content) {
        try {
            JSONObject root = new JSONObject(content);
            final int code = root.getInt("code");

            if (code == 200) {
                // data is read as a string and parsed again as an object to reach items, which is
                // passed to Gson as raw JSON text.
                String extra = root.getString("data");

                JSONObject jsonObject = new JSONObject(extra);
                String data = jsonObject.getString("items");

                Type type = new TypeToken<List<CityBean>>() {
                }.getType();
                List<CityBean> cityBeen = new Gson().fromJson(data, type);

                // mData is cleared only after parsing succeeds, so a JSONException above leaves
                // the earlier list in place; a non-200 code also leaves it unchanged.
                mData.clear();
                mData.addAll(cityBeen);

                String[] key = new String[mData.size()];
                // One more slot than there are sections is needed, because the loop writes
                // zimuID[i + 1] for the last section.
                if (zimuID.length < mData.size() + 1) {
                    zimuID = new int[mData.size() + 1];
                }
                int j = 0; //把每个字母对应的第一项的id放在数组中
                for (int i = 0; i < mData.size(); i++) {
                    // Each section takes its cities plus one header row, so j is the row where the
                    // next section starts. For example, sections of 3 and 2 cities give zimuID 0,
                    // 4, 7, so the second letter scrolls to row 4.
                    j = j + mData.get(i).getList().size() + 1;
                    zimuID[i + 1] = j;
                    key[i] = mData.get(i).getKey();
                    // Called on every pass with the array filled so far; the call on the last pass
                    // carries every key.
                    mLetterListView.updateData(key);
                }
                mAdapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
