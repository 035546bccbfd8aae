/*
 * Shows one store's page, identified by the STORE_SID extra, and rebuilds it when a new intent
 * arrives. processExtraData binds views, reads the id and starts two independent requests. loadTab
 * either fills a tab strip and ViewPager with one StoreZkFragment per returned item, or, for a
 * non-200 code, shows a single StoreZkFragment in ll_fragment instead. loadStoreConfig paints the
 * header from an image or a colour and replaces the nav title. The field named tid holds that
 * single fallback fragment so it is created once and reused.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment.sjdp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.MyAdapter;
import com.ellaza.bz.app.UI.Launcher.Fragment.NoScrollViewPager;
import com.ellaza.bz.app.UI.Store.Bean.StoreConfigBean;
import com.ellaza.bz.app.UI.Store.Bean.StoreTabBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.xiao.nicevideoplayer.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class StoreZkActivity extends BaseActivity {

    @Bind(R.id.xblyout)
    XTabLayout xblyout;
    @Bind(R.id.vp)
    NoScrollViewPager vp;
    @Bind(R.id.ll_more)
    LinearLayout ll_more;
    @Bind(R.id.ll_fragment)
    LinearLayout ll_fragment;
    @Bind(R.id.iv_bg)
    ImageView ivBg;

    private MyAdapter adapter;
    private List<String> nameString = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private String isSingle;//是否是单模式

    public static final String STORE_SID = "STORE_SID";
    /**
     * Overwritten in processExtraData; getStringExtra yields null when the extra is absent.
     */
    String sid = "";
    public static final String STORE_NAME = "STORE_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_zk);
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in processExtraData would still return the intent that
        // first created the activity.
        setIntent(intent);
        processExtraData();
    }

    private void processExtraData() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        sid = intent.getStringExtra(STORE_SID);
        initNav("商家店铺");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        loadTab(true);
        loadStoreConfig();
    }

    /**
     * isFirstLoadTab chooses between building a new adapter with fresh lists and just telling the
     * existing adapter to refresh.
     */
    private void loadTab(final boolean isFirstLoadTab) {
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadStoreTab(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.i("---------商家顶部s：" + response);
                StoreTabBean storeTabBean = (StoreTabBean) JsonUtil.parseJsonToBean(response, StoreTabBean.class);
                if (storeTabBean.getCode() == 200) {
                    // Clearing first keeps repeated loads from piling duplicate tabs onto the
                    // strip.
                    xblyout.removeAllTabs();
                    List<StoreTabBean.DataBean.ItemsBean> items = storeTabBean.getData().getItems();
                    String title = "", tid = "";
                    List<String> nameStringTmp = new ArrayList<>();
                    List<Fragment> fragmentsTmp = new ArrayList<>();
                    // With a null item list the tabs stay cleared and neither container's
                    // visibility changes.
                    if (items != null) {
                        ll_more.setVisibility(View.VISIBLE);
                        ll_fragment.setVisibility(View.GONE);
                        // Tabs and fragments are appended in the same order, so tab i and page i
                        // refer to the same item; e.g. items [A, B] give tab 0 and page 0 for A.
                        for (int i = 0; i < items.size(); i++) {
                            title = items.get(i).getTitle();
                            tid = items.get(i).getLid();
                            LogUtil.i("测试：Title：" + title + ",Tid:" + tid);
                            nameStringTmp.add(title);
                            fragmentsTmp.add(StoreZkFragment.newInstance(sid, tid));
                            LogUtil.d("CAONIMA_" + tid);
                            xblyout.addTab(xblyout.newTab().setText(title));
                        }
                        // Both lists are refilled in place from the temporary copies before the
                        // adapter that receives them is created.
                        if (isFirstLoadTab) {
                            nameString.clear();
                            fragments.clear();
                            nameString.addAll(nameStringTmp);
                            fragments.addAll(fragmentsTmp);
                            adapter = new MyAdapter(getSupportFragmentManager(), nameString, fragments);
                            vp.setAdapter(adapter);

                            // The tab's private mView field is read by reflection so each tab view
                            // can carry its index as a tag and use mTabOnClickListener; if the
                            // field is missing or unreadable the error is only logged and that tab
                            // lacks the custom listener.
                            for (int i = 0; i < xblyout.getTabCount(); i++) {
                                XTabLayout.Tab tabTmp = xblyout.getTabAt(i);//获得每一个tab
                                if (tabTmp != null) {
                                    Class c = tabTmp.getClass();
                                    try {
                                        Field field = c.getDeclaredField("mView");
                                        if (field != null) {
                                            field.setAccessible(true);
                                            final View view = (View) field.get(tabTmp);
                                            if (view != null) {
                                                view.setTag(i);
                                                view.setOnClickListener(mTabOnClickListener);
                                            }
                                        }
                                    } catch (NoSuchFieldException e) {
                                        LogUtil.i("NoSuchFieldException, message=" + e.getMessage());
                                    } catch (IllegalAccessException e) {
                                        LogUtil.i("IllegalAccessException, message=" + e.getMessage());
                                    } catch (Exception e) {
                                        LogUtil.i("Exception, message=" + e.getMessage());
                                    }
                                }
                            }
                            vp.setCurrentItem(0);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }


                } else {
                    // A non-200 code falls back to one fragment with tid "0" shown in ll_fragment
                    // instead of the tabbed pager.
                    FragmentManager fManager;
                    FragmentTransaction fTransaction;
                    fManager = getSupportFragmentManager();
                    fTransaction = fManager.beginTransaction();
                    // The qualified name is needed because the local String tid declared above
                    // hides this fragment field.
                    if (StoreZkActivity.this.tid == null) {
                        StoreZkActivity.this.tid = StoreZkFragment.newInstance(sid, "0");
                        fTransaction.add(R.id.ll_fragment, StoreZkActivity.this.tid);
                    } else {
                        fTransaction.show(StoreZkActivity.this.tid);
                    }
                    fTransaction.commit();
                    ll_more.setVisibility(View.GONE);
                    ll_fragment.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    StoreConfigBean mStore;

    private void loadStoreConfig() {
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadStoreConfig(sid, new
                DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        try {
                            com.ellaza.bz.app.Util.LogUtil.i("---------商家配置参数s：" + response);
                            mStore = (StoreConfigBean) JsonUtil.parseJsonToBean(response, StoreConfigBean.class);
                            if (mStore.getCode() == 200) {
                                // A non-empty header image wins over the colour; the colour is
                                // used only when no image URL is given.
                                String picUrl = mStore.getData().getHeadBg();
                                String bgColor = mStore.getData().getBgColour();
                                if (!TextUtils.isEmpty(picUrl)) {
                                    GlideImageLoaderUtil.
                                            LoaderImg(mContext, mStore.getData().getHeadBg()).
                                            into(ivBg);
                                } else if (!TextUtils.isEmpty(bgColor)) {
                                    // Color.parseColor throws on a malformed string, which lands
                                    // in the catch below and leaves the header unchanged.
                                    ivBg.setBackgroundColor(Color.parseColor(mStore.getData().getBgColour()));
                                }

                                // Replaces the placeholder title set in processExtraData with the
                                // store's own title.
                                initNav(mStore.getData().getTitle());
                                isSingle = mStore.getData().getIsSingle();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }
                });
    }

    @OnClick(R.id.ll_navhomne)
    public void onViewClicked() {
        NavHome();
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the tab index set during loadTab, so the cast matches what was stored.
            int index = (Integer) v.getTag();
            XTabLayout.Tab tab = xblyout.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
            // false switches pages without the scrolling animation.
            vp.setCurrentItem(index, false);
        }
    };

    /**
     * Created on the first non-200 tab response and added to ll_fragment; later non-200 responses
     * only show it again.
     */
    private StoreZkFragment tid;

}
