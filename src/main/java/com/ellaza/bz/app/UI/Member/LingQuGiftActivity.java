/*
 * Shows gift categories as tabs above a pager, with one LingQuGiftFragment per category.
 * processExtraData, run from onCreate and onNewIntent, binds views, reads the "inviCode" and
 * "type" extras, then loadTab fetches the category list. On success with items it rebuilds the
 * tabs, the fragment list and the adapter, then uses reflection to hook each tab's inner view to
 * mTabOnClickListener. A tap then selects that tab and jumps the pager to it without animation. A
 * non-200 code or null items shows the empty layout instead.
 */
package com.ellaza.bz.app.UI.Member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.MyAdapter;
import com.ellaza.bz.app.UI.Launcher.Fragment.NoScrollViewPager;
import com.ellaza.bz.app.UI.Member.Bean.GiftClassBean;
import com.ellaza.bz.app.UI.Member.Fragment.LingQuGiftFragment;
import com.ellaza.bz.app.Util.JsonUtil;
import com.xiao.nicevideoplayer.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LingQuGiftActivity extends BaseActivity {


    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.xblyout)
    XTabLayout xblyout;
    @Bind(R.id.vp)
    NoScrollViewPager vp;

    /**
     * These lists are the ones handed to the adapter; loadTab clears and refills them before
     * building a new adapter.
     */
    private List<String> nameString = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private MyAdapter adapter;

    String inviCode;
    String type;
    String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lingqugift);
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processExtraData();
    }

    private void processExtraData() {
        ButterKnife.bind(this);
        inviCode = getIntent().getStringExtra("inviCode");
        type = getIntent().getStringExtra("type");

        // Logs through the video player library's LogUtil, not the app's own one.
        LogUtil.i("领取礼包：" + inviCode + "," + type);
        initNav("领取礼包");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
        loadTab();
    }

    private void loadTab() {
        AsyncHttpClientUtil.getInstance(mContext).loadGift2_lableList(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------领取礼包顶部s：" + content);

                GiftClassBean giftClassBean = JsonUtil.parseJsonToBean(content, GiftClassBean.class);
                String code = giftClassBean.getCode();
                if (code.equals("200")) {
                    // Clearing first keeps tabs from piling up when loadTab runs again after
                    // onNewIntent.
                    xblyout.removeAllTabs();
                    List<GiftClassBean.DataBean.ItemsBean> items = giftClassBean.getData().getItems();
                    List<String> mTitles = new ArrayList<>();
                    // This local list shadows the field, so the field is reached through
                    // LingQuGiftActivity.this further down.
                    List<Fragment> fragments = new ArrayList<>();
                    if (items != null) {
                        ll_empty.setVisibility(View.GONE);
                        ll_content.setVisibility(View.VISIBLE);
                        for (int i = 0; i < items.size(); i++) {
                            String title = items.get(i).getTitle();
                            String lid = items.get(i).getLid() + "";

                            LogUtil.i("测试：Title：" + title + ",Lid:" + lid);

                            mTitles.add(title);
                            // inviCode and type are static on LingQuGiftFragment and rewritten on
                            // every pass, so all fragments share one pair of values; with three
                            // categories, all three read the same inviCode and type.
                            LingQuGiftFragment.inviCode = inviCode;
                            LingQuGiftFragment.type = type;
                            fragments.add(LingQuGiftFragment.newInstance(lid + "", title));
                            xblyout.addTab(xblyout.newTab().setText(title));
                        }
                        nameString.clear();
                        LingQuGiftActivity.this.fragments.clear();
                        nameString.addAll(mTitles);
                        LingQuGiftActivity.this.fragments.addAll(fragments);
                        adapter = new MyAdapter(getSupportFragmentManager(), nameString, LingQuGiftActivity.this.fragments);
                        vp.setAdapter(adapter);
                        //自身业务代码处理tab的点击
                        //先获取到tablayout的数量
                        for (int i = 0; i < xblyout.getTabCount(); i++) {
                            XTabLayout.Tab tab = xblyout.getTabAt(i);
                            if (tab == null)
                                continue;
                            Class<?> tablayout = tab.getClass();
                            try {
                                //利用反射机制获取tab的mView属性
                                Field mView = tablayout.getDeclaredField("mView");
                                if (mView != null) {
                                    //修改私有属性可见性
                                    mView.setAccessible(true);
                                    View o = (View) mView.get(tab);
                                    if (o != null) {
                                        //给tab设置tag
                                        o.setTag(i);
                                        //设置点击监听
                                        o.setOnClickListener(mTabOnClickListener);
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
                        // Always opens on the first category after a reload.
                        vp.setCurrentItem(0);
                    } else {
                        // A null items list with a 200 code is shown the same way as a failed
                        // request.
                        ll_content.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_content.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Selects the tapped tab, then moves the pager to the same index without a smooth scroll,
     * keeping the tab strip and the page in step.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            XTabLayout.Tab tab = xblyout.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
            vp.setCurrentItem(index, false);
        }
    };
}
