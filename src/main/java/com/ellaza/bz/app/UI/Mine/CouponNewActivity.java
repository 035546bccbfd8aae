/*
 * Shows three CouponNewFragment pages in a ViewPager under a row of three tabs, whose label colour
 * and underline mark the current page. onCreate inflates the layout, binds views and colours, then
 * builds the pager in initViews. A tab tap goes through onViewClicked to setCurrentItem. The pager
 * then calls onPageSelected, which resets every tab to text444 with hidden underlines and then
 * highlights the selected one in themcolor. Tapping the back item closes the screen.
 */
package com.ellaza.bz.app.UI.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Fragment.CouponNewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费券新页面
 */

public class CouponNewActivity extends BaseActivity {

    /**
     * Fields are filled by ButterKnife.bind in onCreate and must stay non-private so the binder in
     * this package can assign them.
     */
    @Bind(R.id.Nav_title)
    TextView NavTitle;
    @Bind(R.id.Nav_left)
    LinearLayout NavLeft;
    @Bind(R.id.tv_mine_coupon_usable)
    TextView tvMineCouponUsable;
    /**
     * Underline below the first tab label; visible only while page 0 is current.
     */
    @Bind(R.id.view_mine_coupon_usable)
    View viewMineCouponUsable;
    @Bind(R.id.tv_mine_coupon_used)
    TextView tvMineCouponUsed;
    @Bind(R.id.view_mine_coupon_used)
    View viewMineCouponUsed;
    @Bind(R.id.tv_mine_coupon_out_date)
    TextView tvMineCouponOutDate;
    @Bind(R.id.view_mine_coupon_out_date)
    View viewMineCouponOutDate;
    @Bind(R.id.vp_my_team)
    ViewPager vpMyTeam;
    /**
     * Label colour for tabs that are not selected, applied by resetTabBtn.
     */
    @BindColor(R.color.text444)
    int text444;
    /**
     * Label colour for the selected tab.
     */
    @BindColor(R.color.themcolor)
    int themcolor;


    /**
     * The three pages are kept as fields and also listed in mFragments, whose order decides which
     * tab each page belongs to.
     */
    private CouponNewFragment EnableFragment;
    private CouponNewFragment usedFragment;
    private CouponNewFragment outdateFragment;
    /**
     * Indexes 0, 1 and 2 here must match the cases in onPageSelected and onViewClicked; reordering
     * the adds would highlight the wrong tab for a page.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    private int select_who;   //表示选中

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which searches the inflated content
        // for the ids, and bind must come before initViews, which uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_discount_coupon_2);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);

        initNav("消费券列表");
        initStatusBar();
        initViews();
        initDatas();

    }

    @Override
    protected void initViews() {

        // The string argument is the only thing that tells the three instances apart: page 0 gets
        // "1", page 1 gets "2", page 2 gets "3".
        EnableFragment = new CouponNewFragment("1");
        usedFragment = new CouponNewFragment("2");
        outdateFragment = new CouponNewFragment("3");

        mFragments.add(EnableFragment);
        mFragments.add(usedFragment);
        mFragments.add(outdateFragment);

        //适配器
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
        // With three pages, keeping up to 3 pages on each side of the current one covers them all:
        // from page 0, pages 1 and 2 are both in range, so no fragment is torn down while swiping.
        vpMyTeam.setOffscreenPageLimit(3);
        vpMyTeam.setAdapter(mAdapter);
        // The listener is only added after this call, so the first tab is highlighted by hand on
        // the next two lines instead of through onPageSelected.
        vpMyTeam.setCurrentItem(0);
        tvMineCouponUsable.setTextColor(themcolor);
        viewMineCouponUsable.setVisibility(View.VISIBLE);

        vpMyTeam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Clearing all three tabs first leaves only the newly selected tab highlighted,
                // whether the change came from a swipe or a tab tap.
                resetTabBtn();
                // getCount is 3, so only positions 0 to 2 arrive here.
                switch (arg0) {
                    case 0:
                        tvMineCouponUsable.setTextColor(themcolor);
                        viewMineCouponUsable.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvMineCouponUsed.setTextColor(themcolor);
                        viewMineCouponUsed.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvMineCouponOutDate.setTextColor(themcolor);
                        viewMineCouponOutDate.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    //重置颜色
    private void resetTabBtn() {

        tvMineCouponUsable.setTextColor(text444);
        tvMineCouponUsed.setTextColor(text444);
        tvMineCouponOutDate.setTextColor(text444);
        // INVISIBLE rather than GONE keeps each underline's space, so the tab row does not shift
        // when the selection moves.
        viewMineCouponUsable.setVisibility(View.INVISIBLE);
        viewMineCouponUsed.setVisibility(View.INVISIBLE);
        viewMineCouponOutDate.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initDatas() {

    }


    /**
     * One handler serves the back item and the three tabs. A tab tap only moves the pager, and the
     * restyling follows from onPageSelected. Tapping the tab that is already current does not
     * trigger onPageSelected, and that tab is already highlighted.
     */
    @OnClick({R.id.Nav_left, R.id.ll_mine_coupon_usable, R.id.ll_mine_coupon_used, R.id.ll_mine_coupon_out_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Nav_left:
                finish();
                break;
            case R.id.ll_mine_coupon_usable:
                vpMyTeam.setCurrentItem(0);
                break;
            case R.id.ll_mine_coupon_used:
                vpMyTeam.setCurrentItem(1);
                break;
            case R.id.ll_mine_coupon_out_time:
                vpMyTeam.setCurrentItem(2);
                break;
        }

    }
}
