/*
 * Shows a shop's gift categories as tabs over a paging view. The "sid" extra is read on create and
 * again on each new intent, then one request fetches the category list. A success code with a
 * non-null item list produces one tab and one ShopGiftFragment per item, installed in the pager
 * through MyAdapter. The code hands sid to the fragments through a static field set just before
 * each is created. Tab views get a click listener by reflection so that a tap switches pages
 * without animation. Any other response shows the empty layout instead of the content.
 */
package com.ellaza.bz.app.UI.Shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.MyAdapter;
import com.ellaza.bz.app.UI.Launcher.Fragment.NoScrollViewPager;
import com.ellaza.bz.app.UI.Member.Bean.GiftClassBean;
import com.ellaza.bz.app.UI.Shop.Fragment.ShopGiftFragment;
import com.ellaza.bz.app.Util.JsonUtil;
import com.xiao.nicevideoplayer.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

    public class ShopGiftActivity extends BaseActivity {
        @Bind(R.id.banner)
        ImageView banner;
        @Bind(R.id.ll_empty)
        LinearLayout ll_empty;
        @Bind(R.id.ll_content)
        LinearLayout ll_content;
        @Bind(R.id.xblyout)
        XTabLayout xblyout;
        @Bind(R.id.vp)
        NoScrollViewPager vp;
        private MyAdapter adapter;
        private List<String> nameString = new ArrayList<String>();
        private List<Fragment> fragments = new ArrayList<Fragment>();
        /**
         * Relies on loadTab having stored the tab's position as an Integer tag on each tab view. A
         * click selects that tab and jumps the pager there with smooth scrolling off.
         */
        private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickPosition = (Integer) v.getTag();
                XTabLayout.Tab tab = xblyout.getTabAt(clickPosition);
                if (tab != null) {
                    tab.select();
                }
                vp.setCurrentItem(clickPosition, false);
            }
        };
        /**
         * Shop id from the launching intent, copied into ShopGiftFragment.sid before each fragment
         * is built.
         */
        String sid;

        @Override
        protected void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_shop_lingqugift);
            processExtraData();
        }

        @Override
        protected void onNewIntent(final Intent intent) {
            super.onNewIntent(intent);
            // Replaces the stored intent so that processExtraData, which calls getIntent, reads
            // the new extras rather than the first ones.
            setIntent(intent);
            processExtraData();
        }

        /**
         * Runs from both onCreate and onNewIntent, so every new intent rebinds views and reloads
         * the tabs. Binding must come before banner is used below.
         */
        private void processExtraData() {
            ButterKnife.bind(this);
            sid=getIntent().getStringExtra("sid");
            initNav("店铺礼包");
            initStatusBar();
            // Color.parseColor throws IllegalArgumentException if AppConfig.statusBarColor is not
            // a parsable color string.
            banner.setBackgroundColor(Color.parseColor(AppConfig.statusBarColor));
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

        private void loadTab(){
            AsyncHttpClientUtil.getInstance(mContext).loadGift2_lableList(new DefaultAsyncCallback(mContext,mLoadingDlg){
                @Override
                public void onSuccess(final String s) {
                    super.onSuccess(s);
                    LogUtil.i("---------店铺礼包顶部s："+s);
                    GiftClassBean bean= JsonUtil.parseJsonToBean(s,GiftClassBean.class);
                    // Only the code "200" counts as success. Any other code falls through to the
                    // empty view.
                    if(bean.getCode().equals("200")){
                        // Clears tabs from an earlier load, so reloading after a new intent does
                        // not append duplicate tabs.
                        xblyout.removeAllTabs();
                        List<GiftClassBean.DataBean.ItemsBean> items=bean.getData().getItems();
                        List<String> names = new ArrayList<String>();
                        List<Fragment> fragmentList = new ArrayList<Fragment>();
                        // Only a null list shows the empty view. An empty list still shows the
                        // content with no tabs and no pages.
                        if(items!=null) {
                            ll_empty.setVisibility(View.GONE);
                            ll_content.setVisibility(View.VISIBLE);
                            for (int i = 0; i < items.size(); i++) {
                                String Title = items.get(i).getTitle();//标题
                                String Lid = items.get(i).getLid() + "";//标题id
                                LogUtil.i("测试：Title：" + Title + ",Lid:" + Lid );
                                names.add(Title);
                                // The static field is set on every pass with the same value, so
                                // all fragments see one shared sid.
                                ShopGiftFragment.sid=sid;
                                fragmentList.add(ShopGiftFragment.newInstance(Lid+"",Title));
                                xblyout.addTab(xblyout.newTab().setText(Title));
                            }

                            // The member lists are refilled in place and then handed to a new
                            // adapter, keeping tab titles and fragments index-aligned.
                            nameString.clear();
                            fragments.clear();
                            nameString.addAll(names);
                            fragments.addAll(fragmentList);
                            adapter = new MyAdapter(getSupportFragmentManager(), nameString, fragments);
                            vp.setAdapter(adapter);


                            // Reaches the tab's private "mView" by reflection to attach the
                            // position tag and the shared listener. For example, the third tab
                            // gets tag 2, and a click selects tab 2 and pager item 2.
                            for (int i = 0, size = xblyout.getTabCount(); i < size; i++) {
                                XTabLayout.Tab tab = xblyout.getTabAt(i);
                                if (tab != null) {
                                    Class<?> tabClass = tab.getClass();
                                    try {
                                        Field tabViewField = tabClass.getDeclaredField("mView");
                                        if (tabViewField != null) {
                                            tabViewField.setAccessible(true);
                                            View tabView = (View) tabViewField.get(tab);
                                            if (tabView != null) {
                                                tabView.setTag(i);
                                                tabView.setOnClickListener(mTabOnClickListener);
                                            }
                                        }
                                    } catch (final NoSuchFieldException e) {
                                        LogUtil.i("NoSuchFieldException, message=" + e.getMessage());
                                    } catch (final IllegalAccessException e) {
                                        LogUtil.i("IllegalAccessException, message=" + e.getMessage());
                                    } catch (final Exception e) {
                                        LogUtil.i("Exception, message=" + e.getMessage());
                                    }
                                }
                            }
                            // Starts on the first category's page.
                            vp.setCurrentItem(0);
                        }else{
                            ll_content.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }else{
                        ll_content.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
}
