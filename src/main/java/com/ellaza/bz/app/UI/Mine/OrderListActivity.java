/*
 * Builds five tabs from two parallel arrays: each index adds a TextView to ll_order_list_tabs and
 * an OrderListFragment made with the matching status string, and the pager's adapter serves
 * fragments from mFragments. A tab click moves the pager, and onPageSelected recolors the tabs.
 * selectTab does both after clamping the index; it picks the first tab on create and again
 * whenever a new Intent arrives.
 */
package com.ellaza.bz.app.UI.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单（buyOrder_list）：按订单状态分页签，每页一个 OrderListFragment。
 * extra ORDER_TYPE (int) 为先打开的页签序号，默认 0。
 */
public class OrderListActivity extends BaseActivity {

    public static final String ORDER_TYPE = "ORDER_TYPE";

    /** 页签标题与对应的订单状态（OrderListFragment 的 fType，"" 为全部） */
    private static final String[] TAB_TITLES = {"全部", "待支付", "待收货", "待消费", "已消费"};
    /**
     * Must keep the length and order of TAB_TITLES: tab i shows TAB_TITLES[i] and passes
     * TAB_TYPES[i], so 待收货 at index 2 gets "5".
     */
    private static final String[] TAB_TYPES = {"", "1", "5", "2", "3"};

    private ViewPager vpOrderList;
    private final List<TextView> tabViews = new ArrayList<TextView>();
    private final List<Fragment> mFragments = new ArrayList<Fragment>();
    private int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_order_list);
        orderType = getIntent().getIntExtra(ORDER_TYPE, 0);
        initNav("我的订单");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // If the new Intent has no ORDER_TYPE, the current page is kept.
        selectTab(intent.getIntExtra(ORDER_TYPE, vpOrderList.getCurrentItem()));
    }

    @Override
    protected void initViews() {
        vpOrderList = (ViewPager) findViewById(R.id.vp_order_list);
        LinearLayout llTabs = (LinearLayout) findViewById(R.id.ll_order_list_tabs);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TextView tab = new TextView(mContext);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vpOrderList.setCurrentItem(index);
                }
            });
            // A width of 0 with weight 1 gives the five tabs equal shares of the row.
            llTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tab);
            mFragments.add(new OrderListFragment(TAB_TYPES[i]));
        }
        // Keeps one page on each side of the current one alive in the pager.
        vpOrderList.setOffscreenPageLimit(1);
        vpOrderList.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        vpOrderList.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
    }

    @Override
    protected void initDatas() {
        selectTab(orderType);
    }

    private void selectTab(int index) {
        // An out-of-range index such as 7 or -1 opens 全部.
        if (index < 0 || index >= mFragments.size()) {
            index = 0;
        }
        vpOrderList.setCurrentItem(index);
        // Called directly because setCurrentItem fires onPageSelected only when the page changes.
        // On create the pager is already at 0, so index 0 would otherwise leave every tab
        // uncolored.
        markTab(index);
    }

    /** 选中页签为主题色，其余为灰色 */
    private void markTab(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(getResources().getColor(i == index ? R.color.themcolor : R.color.text444));
        }
    }
}
