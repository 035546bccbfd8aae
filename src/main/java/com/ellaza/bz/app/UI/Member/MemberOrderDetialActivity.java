/*
 * Shows an order-detail screen with three swipeable pages, each an OrderDetialListFragment built
 * with "0", "1" or "2", under a row of three tabs. Tabs and pager are kept in step from both
 * sides. A tab click calls tabViewPage and then moves the pager, and a swipe reaches tabViewPage
 * through onPageSelected. tabViewPage takes a 1-based index while pager positions are 0-based, so
 * every call site adds one. Views come from ButterKnife.bind in onCreate, which has to run before
 * initViews touches the pager.
 */
package com.ellaza.bz.app.UI.Member;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Member.Fragment.OrderDetialListFragment;
import com.ellaza.bz.app.Util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单明细
 */

public class MemberOrderDetialActivity extends BaseActivity {

    /**
     * Bound fields stay package-private so the binder class in the same package can assign them;
     * making them private would stop binding from compiling.
     */
    @Bind(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @Bind(R.id.ll_member_all)
    LinearLayout ll_member_all;
    @Bind(R.id.tv_member_all)
    TextView tv_member_all;
    @Bind(R.id.v_member_all)
    View v_member_all;
    @Bind(R.id.ll_member_never_settlement)
    LinearLayout ll_member_never_settlement;
    @Bind(R.id.tv_member_never_settlement)
    TextView tv_member_never_settlement;
    @Bind(R.id.v_member_never_settlement)
    View v_member_never_settlement;
    @Bind(R.id.ll_member_already_settlement)
    LinearLayout ll_member_already_settlement;
    @Bind(R.id.tv_member_already_settlement)
    TextView tv_member_already_settlement;
    @Bind(R.id.v_member_already_settlement)
    View v_member_already_settlement;
    /**
     * The three fragments are added to mFragments in field order, so list index equals pager
     * position.
     */
    private OrderDetialListFragment oFragment_1;
    private OrderDetialListFragment oFragment_2;
    private OrderDetialListFragment oFragment_3;
    private FragmentPagerAdapter mAdapter;
    /**
     * The adapter reads this list on every getItem and getCount call, so it must be filled before
     * setAdapter.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();// 创建list集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_orderdetial);

        // Must come after setContentView and before initViews, which dereferences vpViewpager and
        // the tab views.
        ButterKnife.bind(this);
        initNav(true, "订单明细");
        initStatusBar();
        initViews();
        initDatas();
        //默认选中第一个选项卡
        tabViewPage(1);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        // The page at pager position n gets the string form of n, for example position 2 gets "2".
        oFragment_1 = new OrderDetialListFragment("0");
        oFragment_2 = new OrderDetialListFragment("1");
        oFragment_3 = new OrderDetialListFragment("2");
        mFragments.add(oFragment_1);
        mFragments.add(oFragment_2);
        mFragments.add(oFragment_3);

        // getItem hands back the same instance each time; FragmentPagerAdapter only asks for it
        // when no fragment for that position is already held by the fragment manager.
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

        // Maps a pager position to a tab index one higher. For example, swiping to position 1
        // calls tabViewPage(2), which highlights the never-settled tab.
        vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.i("滑动：" + "onPageScrolled" + position + "," + positionOffset + "," + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.i("滑动：" + "onPageSelected" + position + ",");
                // There is no default case, so a position outside 0 to 2 changes no tab. The
                // adapter only has three pages.
                switch (position) {
                    case 0: {
                        tabViewPage(1);
                        break;
                    }
                    case 1: {
                        tabViewPage(2);
                        break;
                    }
                    case 2: {
                        tabViewPage(3);
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.i("滑动：" + "onPageScrollStateChanged" + state + ",");
            }
        });
    }

    /**
     * 订单列表选项卡
     */
    public void tabViewPage(int index) {
        // Each branch sets all three tabs: the chosen one gets text333 and a visible underline,
        // and the other two get text666 and an invisible underline. The result therefore does not
        // depend on the previous state. Any index other than 1 or 2 falls through to the last
        // branch and highlights the already-settled tab.
        if (index == 1) {
            tv_member_all.setTextColor(getResources().getColorStateList(R.color.text333));
            v_member_all.setVisibility(View.VISIBLE);
            tv_member_never_settlement.setTextColor(getResources().getColorStateList(R.color.text666));
            v_member_never_settlement.setVisibility(View.INVISIBLE);
            tv_member_already_settlement.setTextColor(getResources().getColorStateList(R.color.text666));
            v_member_already_settlement.setVisibility(View.INVISIBLE);
        } else if (index == 2) {
            tv_member_never_settlement.setTextColor(getResources().getColorStateList(R.color.text333));
            v_member_never_settlement.setVisibility(View.VISIBLE);
            tv_member_all.setTextColor(getResources().getColorStateList(R.color.text666));
            v_member_all.setVisibility(View.INVISIBLE);
            tv_member_already_settlement.setTextColor(getResources().getColorStateList(R.color.text666));
            v_member_already_settlement.setVisibility(View.INVISIBLE);
        } else {
            tv_member_already_settlement.setTextColor(getResources().getColorStateList(R.color.text333));
            v_member_already_settlement.setVisibility(View.VISIBLE);
            tv_member_all.setTextColor(getResources().getColorStateList(R.color.text666));
            v_member_all.setVisibility(View.INVISIBLE);
            tv_member_never_settlement.setTextColor(getResources().getColorStateList(R.color.text666));
            v_member_never_settlement.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The tab is highlighted first and then the pager moves. ViewPager fires onPageSelected only
     * when the page actually changes, so one click may run tabViewPage twice with the same index,
     * which gives the same result.
     */
    @OnClick({R.id.ll_member_all, R.id.ll_member_never_settlement, R.id.ll_member_already_settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_member_all:
                tabViewPage(1);
                vpViewpager.setCurrentItem(0);
                break;
            case R.id.ll_member_never_settlement:
                tabViewPage(2);
                vpViewpager.setCurrentItem(1);
                break;
            case R.id.ll_member_already_settlement:
                tabViewPage(3);
                vpViewpager.setCurrentItem(2);
                break;
        }
    }
}
