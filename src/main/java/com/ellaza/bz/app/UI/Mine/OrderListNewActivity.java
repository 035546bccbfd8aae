/*
 * Shows the order list as five swipeable pages with a matching row of tab labels and underlines,
 * each page an OrderListNewFragment built with its own status string. processExtraData runs on
 * create and on every new intent. It binds views, stores the instance in a static field, reads the
 * starting tab and an optional page jump from the intent, then rebuilds the pager and its tab
 * state. initTab paints the starting tab directly, and a page change listener repaints the tabs on
 * every later page selection, whether it comes from a swipe, a tab click or switchFragment.
 */
package com.ellaza.bz.app.UI.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Fragment.OrderListNewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */

public class OrderListNewActivity extends BaseActivity {

    /**
     * Intent extra key for the starting page index; values 0 to 4 match the pager positions, and a
     * missing extra gives 0.
     */
    public static String ORDER_TYPE = "ORDER_TYPE";
    @Bind(R.id.Nav_left)
    LinearLayout NavLeft;
    @Bind(R.id.Nav_title)
    TextView NavTitle;
    @Bind(R.id.tv_tab_txt_1)
    TextView tvTabTxt1;
    @Bind(R.id.view_tab_line_1)
    View viewTabLine1;
    @Bind(R.id.tv_tab_txt_2)
    TextView tvTabTxt2;
    @Bind(R.id.view_tab_line_2)
    View viewTabLine2;
    @Bind(R.id.tv_tab_txt_3)
    TextView tvTabTxt3;
    @Bind(R.id.view_tab_line_3)
    View viewTabLine3;
    @Bind(R.id.tv_tab_txt_4)
    TextView tvTabTxt4;
    @Bind(R.id.view_tab_line_4)
    View viewTabLine4;
    @Bind(R.id.tv_tab_txt_5)
    TextView tvTabTxt5;
    @Bind(R.id.view_tab_line_5)
    View viewTabLine5;
    @Bind(R.id.vp_viewpager)
    ViewPager vpViewpager;
    private FragmentPagerAdapter mAdapter;
    /**
     * Pages in pager order: position 0 gets an empty status string, then 1, 5, 2 and 3 for
     * positions 1 to 4, so tab positions do not follow the numeric order of the strings.
     */
    private OrderListNewFragment oFragment_1, oFragment_2, oFragment_3, oFragment_4, oFragment_5;
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Set to the latest instance on every onCreate and onNewIntent. Cleared in onDestroy while it
     * still refers to the instance being destroyed.
     */
    public static OrderListNewActivity intanse;
    /**
     * Starting page from ORDER_TYPE, read again each time processExtraData runs.
     */
    private int orderType;
    /**
     * Text color of the selected tab label.
     */
    @BindColor(R.color.themcolor)
    int themcolor;
    /**
     * Text color of every unselected tab label.
     */
    @BindColor(R.color.text444)
    int text444;
    /**
     * Optional page index as a decimal string from the "跳转" extra; when it is non-empty it is
     * applied after the tab state set from orderType, so it takes precedence.
     */
    private String indexIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_new_order_list);
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets processExtraData read the new extras, because it reads
        // them through getIntent rather than from the parameter.
        setIntent(intent);
        processExtraData();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance, already stored in intanse by its own
        // processExtraData, from being cleared when an older one is destroyed later.
        if (intanse == this) {
            intanse = null;
        }
        super.onDestroy();
    }

    private void processExtraData() {
        // Binding on each call refreshes the view fields. The step order matters: initViews needs
        // vpViewpager bound and orderType read before initTab uses them.
        ButterKnife.bind(this);
        intanse = this;
        orderType = getIntent().getIntExtra(ORDER_TYPE, 0);
        indexIntent = getIntent().getStringExtra("跳转");
        initNav("订单列表");
        initStatusBar();
        initViews();
        initDatas();
        // The jump runs after initViews has added the page change listener, so a page change it
        // causes repaints the tabs through onPageSelected; for example, "2" moves to the page
        // built with status "5".
        if (!TextUtils.isEmpty(indexIntent)) {
            switchFragment(indexIntent);
        }
    }

    public void switchFragment(String index) {
        // Integer.parseInt throws NumberFormatException for text that is not a decimal integer;
        // ViewPager clamps an out-of-range index to the first or last page.
        vpViewpager.setCurrentItem(Integer.parseInt(index));
    }

    @Override
    protected void initViews() {
        // Clearing first keeps the list at exactly five entries when this runs again from
        // onNewIntent.
        mFragments.clear();
        oFragment_1 = new OrderListNewFragment("");
        oFragment_2 = new OrderListNewFragment("1");
        oFragment_3 = new OrderListNewFragment("5");
        oFragment_4 = new OrderListNewFragment("2");
        oFragment_5 = new OrderListNewFragment("3");
        mFragments.add(oFragment_1);
        mFragments.add(oFragment_2);
        mFragments.add(oFragment_3);
        mFragments.add(oFragment_4);
        mFragments.add(oFragment_5);
        // The adapter serves pages from mFragments by position, so its count and order follow that
        // list.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        // A limit of 3 keeps up to three pages alive on each side of the current one: from page 0,
        // pages 1 to 3 stay created and page 4 may be released, while from page 2 all five stay.
        vpViewpager.setOffscreenPageLimit(3);
        vpViewpager.setAdapter(mAdapter);
        // initTab runs before the listener below is added, so its setCurrentItem call never
        // reaches onPageSelected; this is why initTab paints the starting tab itself.
        initTab();
        vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                resetTabBtn();
                switch (position) {
                    case 0:
                        tvTabTxt1.setTextColor(themcolor);
                        viewTabLine1.setVisibility(View.VISIBLE);
                        viewTabLine2.setVisibility(View.INVISIBLE);
                        viewTabLine3.setVisibility(View.INVISIBLE);
                        viewTabLine4.setVisibility(View.INVISIBLE);
                        viewTabLine5.setVisibility(View.INVISIBLE);
                        break;

                    case 1:

                        tvTabTxt2.setTextColor(themcolor);
                        viewTabLine2.setVisibility(View.VISIBLE);
                        viewTabLine1.setVisibility(View.INVISIBLE);
                        viewTabLine3.setVisibility(View.INVISIBLE);
                        viewTabLine4.setVisibility(View.INVISIBLE);
                        viewTabLine5.setVisibility(View.INVISIBLE);
                        break;

                    case 2:
                        tvTabTxt3.setTextColor(themcolor);
                        viewTabLine3.setVisibility(View.VISIBLE);
                        viewTabLine1.setVisibility(View.INVISIBLE);
                        viewTabLine2.setVisibility(View.INVISIBLE);
                        viewTabLine4.setVisibility(View.INVISIBLE);
                        viewTabLine5.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        tvTabTxt4.setTextColor(themcolor);
                        viewTabLine4.setVisibility(View.VISIBLE);
                        viewTabLine1.setVisibility(View.INVISIBLE);
                        viewTabLine2.setVisibility(View.INVISIBLE);
                        viewTabLine3.setVisibility(View.INVISIBLE);
                        viewTabLine5.setVisibility(View.INVISIBLE);

                        break;
                    case 4:
                        tvTabTxt5.setTextColor(themcolor);
                        viewTabLine5.setVisibility(View.VISIBLE);
                        viewTabLine1.setVisibility(View.INVISIBLE);
                        viewTabLine2.setVisibility(View.INVISIBLE);
                        viewTabLine4.setVisibility(View.INVISIBLE);
                        viewTabLine3.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTab() {
        // ViewPager clamps out-of-range values to page 0 or 4, but no branch below matches them,
        // so the labels and underlines keep the state the layout gives them.
        vpViewpager.setCurrentItem(orderType);
        if (orderType == 0) {
            tvTabTxt1.setTextColor(themcolor);
            tvTabTxt2.setTextColor(text444);
            tvTabTxt3.setTextColor(text444);
            tvTabTxt4.setTextColor(text444);
            tvTabTxt5.setTextColor(text444);
            viewTabLine1.setVisibility(View.VISIBLE);
            viewTabLine2.setVisibility(View.INVISIBLE);
            viewTabLine3.setVisibility(View.INVISIBLE);
            viewTabLine4.setVisibility(View.INVISIBLE);
            viewTabLine5.setVisibility(View.INVISIBLE);
        } else if (orderType == 1) {
            tvTabTxt2.setTextColor(themcolor);
            tvTabTxt1.setTextColor(text444);
            tvTabTxt3.setTextColor(text444);
            tvTabTxt4.setTextColor(text444);
            tvTabTxt5.setTextColor(text444);
            viewTabLine2.setVisibility(View.VISIBLE);
            viewTabLine1.setVisibility(View.INVISIBLE);
            viewTabLine3.setVisibility(View.INVISIBLE);
            viewTabLine4.setVisibility(View.INVISIBLE);
            viewTabLine5.setVisibility(View.INVISIBLE);
        } else if (orderType == 2) {
            tvTabTxt3.setTextColor(themcolor);
            tvTabTxt1.setTextColor(text444);
            tvTabTxt2.setTextColor(text444);
            tvTabTxt4.setTextColor(text444);
            tvTabTxt5.setTextColor(text444);
            viewTabLine3.setVisibility(View.VISIBLE);
            viewTabLine2.setVisibility(View.INVISIBLE);
            viewTabLine1.setVisibility(View.INVISIBLE);
            viewTabLine4.setVisibility(View.INVISIBLE);
            viewTabLine5.setVisibility(View.INVISIBLE);
        } else if (orderType == 3) {
            tvTabTxt4.setTextColor(themcolor);
            tvTabTxt1.setTextColor(text444);
            tvTabTxt3.setTextColor(text444);
            tvTabTxt2.setTextColor(text444);
            tvTabTxt5.setTextColor(text444);
            viewTabLine4.setVisibility(View.VISIBLE);
            viewTabLine2.setVisibility(View.INVISIBLE);
            viewTabLine3.setVisibility(View.INVISIBLE);
            viewTabLine1.setVisibility(View.INVISIBLE);
            viewTabLine5.setVisibility(View.INVISIBLE);
        } else if (orderType == 4) {
            tvTabTxt5.setTextColor(themcolor);
            tvTabTxt1.setTextColor(text444);
            tvTabTxt3.setTextColor(text444);
            tvTabTxt2.setTextColor(text444);
            tvTabTxt4.setTextColor(text444);
            viewTabLine5.setVisibility(View.VISIBLE);
            viewTabLine2.setVisibility(View.INVISIBLE);
            viewTabLine3.setVisibility(View.INVISIBLE);
            viewTabLine4.setVisibility(View.INVISIBLE);
            viewTabLine1.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Puts all five tabs in the unselected state; onPageSelected calls this before highlighting
     * one tab.
     */
    private void resetTabBtn() {

        tvTabTxt1.setTextColor(text444);
        tvTabTxt2.setTextColor(text444);
        tvTabTxt3.setTextColor(text444);
        tvTabTxt4.setTextColor(text444);
        tvTabTxt5.setTextColor(text444);
        viewTabLine1.setVisibility(View.INVISIBLE);
        viewTabLine2.setVisibility(View.INVISIBLE);
        viewTabLine3.setVisibility(View.INVISIBLE);
        viewTabLine4.setVisibility(View.INVISIBLE);
        viewTabLine5.setVisibility(View.INVISIBLE);

    }

    /**
     * Left empty; processExtraData still calls it after initViews.
     */
    @Override
    protected void initDatas() {
    }

    @OnClick({R.id.Nav_left, R.id.ll_mine_tab_1, R.id.ll_mine_tab_2, R.id.ll_mine_tab_3, R.id.ll_mine_tab_4
            , R.id.ll_mine_tab_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Nav_left:
                finish();
                break;
            case R.id.ll_mine_tab_1:
                vpViewpager.setCurrentItem(0);
                break;
            case R.id.ll_mine_tab_2:
                vpViewpager.setCurrentItem(1);
                break;
            case R.id.ll_mine_tab_3:
                vpViewpager.setCurrentItem(2);
                break;
            case R.id.ll_mine_tab_4:
                vpViewpager.setCurrentItem(3);
                break;
            case R.id.ll_mine_tab_5:
                vpViewpager.setCurrentItem(4);
                break;
        }
    }
}
