/*
 * Shows a two-page community screen, each page an UnderlingListFragment built with "1" or "2",
 * under a pair of tabs whose labels carry the count each page reports. The layout draws under a
 * transparent status bar, so initViews sizes a spacer view to the system status-bar height. A tab
 * click only moves the pager. The pager's onPageSelected then calls tabViewPage, which highlights
 * the tab and calls firstLoad on that page's fragment. Pager position n maps to tab index n+1.
 */
package com.ellaza.bz.app.UI.Member;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Member.Fragment.UnderlingListFragment;
import com.ellaza.bz.app.Util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：我的社群
 */
public class MyVipGroupActivity extends BaseActivity {

    @Bind(R.id.view_statusBar)
    View view_statusBar;
    @Bind(R.id.ll_potentialVip)
    LinearLayout ll_potentialVip;
    @Bind(R.id.tv_potentialVip)
    TextView tv_potentialVip;
    @Bind(R.id.v_potentialVip)
    View v_potentialVip;
    @Bind(R.id.ll_nowVip)
    LinearLayout ll_nowVip;
    @Bind(R.id.tv_nowVip)
    TextView tv_nowVip;
    @Bind(R.id.v_nowVip)
    View v_nowVip;
    @Bind(R.id.vp_viewpager)
    ViewPager vpViewpager;
    private UnderlingListFragment oFragment_1;
    private UnderlingListFragment oFragment_2;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<Fragment>();// 创建list集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip_group);
        //设置透明状态栏
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        // Binding happens after setContentView and before initViews, which uses view_statusBar,
        // the tab views and the pager.
        ButterKnife.bind(this);
        initNav(true, "我的社群");
        initViews();
        initDatas();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        // 获得状态栏高度
        int statusBarHeight = -1;
        // getIdentifier returns 0 when no such resource exists, so in that case statusBarHeight
        // stays at its starting value of -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtil.i("标题栏尺寸：" + statusBarHeight);
        //动态设置高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        // The height comes back in pixels; for example, a 24dp status bar on a density-3 screen
        // gives 72.
        view_statusBar.setLayoutParams(layoutParams);
        oFragment_1 = new UnderlingListFragment("1");
        // The listener can be called while tv_potentialVip is null, for example after unbind,
        // hence the check. A reported length of 5 shows the label followed by 5.
        oFragment_1.setOnListLenthListener(new UnderlingListFragment.OnListLenthListener() {
            @Override
            public void listLenth(int listLenth) {
                if(null != tv_potentialVip) {
                    tv_potentialVip.setText("潜在团长"+listLenth);
                }
            }
        });
        // Same as above for the second page, writing its count into the other tab's label.
        oFragment_2 = new UnderlingListFragment("2");
        oFragment_2.setOnListLenthListener(new UnderlingListFragment.OnListLenthListener() {
            @Override
            public void listLenth(int listLenth) {
                if(null != tv_nowVip) {
                    tv_nowVip.setText("宝真团长"+listLenth);
                }
            }
        });
        // Insertion order fixes the pages: position 0 is the potential list and position 1 is the
        // current list.
        mFragments.add(oFragment_1);
        mFragments.add(oFragment_2);

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                LogUtil.i("滑动：" + "getItem" + position);
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                LogUtil.i("滑动：" + "getCount" + mFragments.size());
                return mFragments.size();
            }
        };
        vpViewpager.setOffscreenPageLimit(0);
        vpViewpager.setAdapter(mAdapter);

        // Only onPageSelected does work; the scroll callbacks are left empty.
        vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 maps to tab 1 and position 1 maps to tab 2; any other position
                // changes nothing.
                switch (position) {
                    case 0: {
                        tabViewPage(1);
                        break;
                    }
                    case 1: {
                        tabViewPage(2);
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 我的社群选项卡
     */
    public void tabViewPage(int index) {
        // Besides swapping colors and underlines, each branch calls firstLoad on the selected
        // page's fragment, and it does so on every selection of that tab, not only the first. Any
        // index other than 1 takes the second-tab branch.
        if (index == 1) {
            tv_potentialVip.setTextColor(getResources().getColorStateList(R.color.text333));
            v_potentialVip.setVisibility(View.VISIBLE);
            tv_nowVip.setTextColor(getResources().getColorStateList(R.color.text666));
            v_nowVip.setVisibility(View.INVISIBLE);
            if (null != mFragments.get(0)) {
                LogUtil.i("我的社群点击事件，数据加载0");
                ((UnderlingListFragment) mFragments.get(0)).firstLoad();
            }
        } else {
            tv_nowVip.setTextColor(getResources().getColorStateList(R.color.text333));
            v_nowVip.setVisibility(View.VISIBLE);
            tv_potentialVip.setTextColor(getResources().getColorStateList(R.color.text666));
            v_potentialVip.setVisibility(View.INVISIBLE);
            if (null != mFragments.get(1)) {
                LogUtil.i("我的社群点击事件，数据加载1");
                ((UnderlingListFragment) mFragments.get(1)).firstLoad();
            }
        }
    }


    /**
     * Unlike the order screen, a click does not call tabViewPage itself but relies on
     * onPageSelected. ViewPager fires that only when the page changes, so clicking the tab already
     * shown neither re-highlights nor calls firstLoad.
     */
    @OnClick({R.id.ll_potentialVip, R.id.ll_nowVip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_potentialVip:
                vpViewpager.setCurrentItem(0);
                break;
            case R.id.ll_nowVip:
                vpViewpager.setCurrentItem(1);
                break;
        }
    }
}
