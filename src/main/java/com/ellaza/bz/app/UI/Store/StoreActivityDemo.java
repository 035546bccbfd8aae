/*
 * Shows a store page for the sid passed in the intent. It appears either as tabs backed by one
 * fragment each or, when the tab request returns a non-200 code, as a single fragment in a plain
 * container. processExtraData runs on creation and again for each new intent. It binds the views
 * and then sends two independent requests: loadTab for the tab list, and loadStoreConfig for the
 * header image or colour and the title. Tabs are hooked through reflection so that a tap on one,
 * via mTabOnClickListener, jumps the pager to its page without a scroll animation.
 */
package com.ellaza.bz.app.UI.Store;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.ellaza.bz.app.UI.Launcher.Fragment.sjdp.StoreFragmentRec;
import com.ellaza.bz.app.UI.Launcher.Fragment.sjdp.StoreZkFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.sjdp.StoreZkFragment2;
import com.ellaza.bz.app.UI.Store.Bean.StoreConfigBean;
import com.ellaza.bz.app.UI.Store.Bean.StoreTabBean;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.JsonUtil;
import com.xiao.nicevideoplayer.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class StoreActivityDemo extends BaseActivity {
    private MyAdapter adapter;
    @Bind(R.id.xblyout)
    XTabLayout xblyout;
    @Bind(R.id.ll_more)
    LinearLayout ll_more;
    @Bind(R.id.ll_fragment)
    LinearLayout ll_fragment;
    @Bind(R.id.vp)
    NoScrollViewPager vp;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Added to ll_fragment on a non-200 response. Later non-200 responses replace it with one built
     * from the current sid.
     */
    private StoreZkFragment tid;
    private String isSingle;
    /**
     * The lists the pager adapter is built on; loadTab clears and refills them in place on a first
     * load.
     */
    private List<String> nameString = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    public static final String STORE_SID = "STORE_SID";
    public static final String STORE_NAME = "STORE_NAME";
    /**
     * Store id from the STORE_SID extra, sent with both requests and given to every tab fragment.
     */
    String sid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_zk);
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in processExtraData return the new intent, so the new store's
        // sid is loaded instead of the old one.
        setIntent(intent);
        processExtraData();
    }

    private void processExtraData() {
        // Binding runs before initNav and the requests, whose callbacks write to the bound views.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        sid = intent.getStringExtra(STORE_SID);
        // This nav title stays until loadStoreConfig sets the store's own title on a 200 response.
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
        // Both requests are sent at once and their callbacks can finish in either order, since
        // neither depends on the other's result.
        loadTab(true);
        loadStoreConfig();
    }

    private void loadTab(final boolean isinit) {
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadStoreTab(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            private StoreZkFragment2 fragment;

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------商家顶部s：" + content);
                StoreTabBean tab = JsonUtil.parseJsonToBean(content, StoreTabBean.class);
                int code = tab.getCode();
                if (code == 200) {
                    // The tab strip is emptied before rebuilding so that tabs from an earlier
                    // store do not remain after a new intent.
                    xblyout.removeAllTabs();
                    List<StoreTabBean.DataBean.ItemsBean> items = tab.getData().getItems();
                    List<String> mNameString = new ArrayList<>();
                    List<Fragment> mFragments = new ArrayList<>();
                    if (items != null) {
                        ll_more.setVisibility(View.VISIBLE);
                        ll_fragment.setVisibility(View.GONE);
                        // Each item yields a title for the strip and a StoreFragmentRec for the
                        // same position, keeping names, fragments and tabs in step by index.
                        for (int i = 0; i < items.size(); i++) {
                            String name = items.get(i).getTitle();
                            String lid = items.get(i).getLid();
                            LogUtil.i("测试：Title：" + name + ",Tid:" + lid);
                            mNameString.add(name);
                            mFragments.add(StoreFragmentRec.newInstance(sid, lid));
                            LogUtil.d("CAONIMA_" + lid);
                            xblyout.addTab(xblyout.newTab().setText(name));
                        }
                        // isinit is true when called from initDatas: the fresh lists are copied
                        // into the fields the adapter is built on, and a new adapter is set.
                        if (isinit) {
                            nameString.clear();
                            fragments.clear();
                            nameString.addAll(mNameString);
                            fragments.addAll(mFragments);

                            adapter = new MyAdapter(getSupportFragmentManager(), nameString, fragments);
                            vp.setAdapter(adapter);
                            for (int i = 0; i < xblyout.getTabCount(); i++) {
                                XTabLayout.Tab tab2 = xblyout.getTabAt(i);
                                if (null != tab2) {
                                    // Hook the tab's internal view so a click switches the pager without animation
                                    Class tabClass = tab2.getClass();
                                    try {
                                        // The tab's view is read from its declared mView field by
                                        // reflection; if that fails, the error is only logged and
                                        // the tab keeps its default click behaviour.
                                        Field field = tabClass.getDeclaredField("mView");
                                        if (null != field) {
                                            field.setAccessible(true);
                                            View customView = (View) field.get(tab2);
                                            if (customView != null) {
                                                // The tag stores the tab index, which
                                                // mTabOnClickListener reads back to choose the page.
                                                customView.setTag(i);
                                                customView.setOnClickListener(mTabOnClickListener);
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
                            // On a later load the adapter is only notified; the field lists are
                            // not refilled on this path.
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Removing the old fragment and adding the new one share one transaction, so
                    // after commit ll_fragment holds one StoreZkFragment for this sid.
                    FragmentTransaction tabCollege = getSupportFragmentManager().beginTransaction();
                    if (tid == null) {
                        tid = StoreZkFragment.newInstance(sid, "0");
                        tabCollege.add(R.id.ll_fragment, tid);
                    } else {
                        tabCollege.remove(tid);
                        tid = StoreZkFragment.newInstance(sid, "0");
                        tabCollege.add(R.id.ll_fragment, tid);
                    }
                    tabCollege.commit();
                    // The tabbed area is hidden and the container shown, the reverse of the 200
                    // path.
                    ll_more.setVisibility(View.GONE);
                    ll_fragment.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    StoreConfigBean mStore;

    private void loadStoreConfig() {
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadStoreConfig(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    com.ellaza.bz.app.Util.LogUtil.i("---------商家配置参数s：" + response);
                    mStore = JsonUtil.parseJsonToBean(response, StoreConfigBean.class);
                    int code = mStore.getCode();
                    if (code == 200) {
                        String headBg = mStore.getData().getHeadBg();
                        String bgColour = mStore.getData().getBgColour();
                        // A header image takes precedence over a background colour; with neither
                        // set, the header keeps its current look.
                        if (!TextUtils.isEmpty(headBg)) {
                            GlideImageLoaderUtil.LoaderImg(mContext, mStore.getData().getHeadBg()).into(ivBg);
                        } else if (!TextUtils.isEmpty(bgColour)) {
                            // Color.parseColor throws on an unrecognised colour string; the catch
                            // below prints it and skips the title and isSingle updates that
                            // follow.
                            ivBg.setBackgroundColor(Color.parseColor(mStore.getData().getBgColour()));
                        }
                        initNav(mStore.getData().getTitle());
                        isSingle = mStore.getData().getIsSingle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                super.onFail(errorCode, message);
            }
        });
    }


    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The tag set in loadTab is unboxed to the tab index, e.g. a tap on the third tab
            // gives 2, which selects that tab and jumps the pager to page 2 with smoothScroll
            // false.
            int pos = (int) v.getTag();
            XTabLayout.Tab tab = xblyout.getTabAt(pos);
            if (null != tab) {
                tab.select();
            }
            vp.setCurrentItem(pos, false);
        }
    };


    @OnClick(R.id.ll_navhomne)
    public void onViewClicked() {
        // Reached through the binder's debounced listener on ll_navhomne.
        NavHome();
    }
}
