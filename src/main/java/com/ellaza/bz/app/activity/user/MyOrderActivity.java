/*
 * Hosts two order pages in a ViewPager, seller orders at index 0 and group orders at index 1, with
 * a two-button switch above them and its own nav header. type holds the selected index. Button
 * clicks, page swipes through changetitle, and onResume all set it and move the pager to match.
 * The public static childAction, when it is not -1, picks the tab on the next resume and is then
 * reset.
 */
package com.ellaza.bz.app.activity.user;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.fragment.adapter.MyPagerAdapter;
import com.ellaza.bz.app.fragment.orderfragment.OrderGroupFragment;
import com.ellaza.bz.app.fragment.orderfragment.OrderSellerFragment;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 *
 */
public class MyOrderActivity extends FragmentActivity {

	private List<Fragment> listFragments;
	private ViewPager mViewPager;
	private MyPagerAdapter adapter;
	protected LinearLayout navHeader;

	private TextView tv_order_seller, tv_order_group;
	private LinearLayout ll_order_change;

	/**
	 * -1 means no pending tab. Any other value is used as the page to show on the next onResume.
	 */
	public static int childAction=-1;
	private int type = 0;//0:商家 1：团购

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_order);

		initNavHeader();
		initNav(true,"我的订单");

		initViews();
		initDatas();
	}

	protected void initDatas() {

	}

	protected void initViews() {

		mViewPager = (ViewPager) findViewById(R.id.viewpager);

		listFragments = new ArrayList<Fragment>();

		listFragments.add(new OrderSellerFragment());
		listFragments.add(new OrderGroupFragment());

		// With only two pages, a limit of 2 keeps both fragments alive while switching.
		mViewPager.setOffscreenPageLimit(2);
		adapter = new MyPagerAdapter(getSupportFragmentManager(),
				listFragments);

		adapter.setOnReloadListener(new MyPagerAdapter.OnReloadListener() {

			@Override
			public void onReload() {
				// Reload gives the adapter two new fragments in the same order, so indexes 0 and 1
				// keep their meaning.
				listFragments = null;

				List<Fragment> list = new ArrayList<Fragment>();

				list.add(new OrderSellerFragment());
				list.add(new OrderGroupFragment());
				adapter.setPagerItems(list);
			}
		});

		mViewPager.setAdapter(adapter);

		// type is still 0 here, so the seller page shows first, matching the button selected
		// below.
		mViewPager.setCurrentItem(type);


		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				changetitle(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});


		// The array fills the two label fields as it is built, and its order must match the pager
		// indexes.
		final View[] btns = { tv_order_seller = (TextView) findViewById(R.id.tv_order_seller),
				tv_order_group = (TextView) findViewById(R.id.tv_order_group),

		};

		ll_order_change = (LinearLayout) findViewById(R.id.ll_order_change);

		btns[0].setSelected(true);

		for (int i = 0; i < btns.length; i++) {
			final int index = i;

			btns[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clears every button before selecting the tapped one, so only one
					// button stays selected.
					for (View b : btns) b.setSelected(false);
					btns[index].setSelected(true);
					type = index;

					// The branches cover only indexes 0 and 1. When the page actually changes,
					// setCurrentItem below also fires onPageSelected, which sets the label colors
					// through changetitle.
					int res = 0;
					if (type == 0) {
						res = R.drawable.sellercollect_icon;
					} else if (type == 1) {
						res = R.drawable.productcollect_icon;
					}
					ll_order_change.setBackgroundResource(res);
					mViewPager.setCurrentItem(type);
					adapter.notifyDataSetChanged();
				}
			});
		}

	}


	/**
	 * 动态背景切换
	 * @param position
	 */
	public void changetitle(int position) {
		// Keeps type in step with swipes, then updates the background and label colors. Positions
		// other than 0 and 1 change only type.
		type = position;
		switch (position) {
			case 0:
				ll_order_change.setBackgroundResource(R.drawable.sellercollect_icon);
				tv_order_seller.setTextColor(Color.parseColor("#FFFFFF"));
				tv_order_group.setTextColor(Color.parseColor("#D3112F"));
				break;
			case 1:
				ll_order_change.setBackgroundResource(R.drawable.productcollect_icon);
				tv_order_group.setTextColor(Color.parseColor("#FFFFFF"));
				tv_order_seller.setTextColor(Color.parseColor("#D3112F"));
				break;
		}
	}

	protected void initNavHeader() {
		navHeader = (LinearLayout) findViewById(R.id.navHeader);
		navHeader.setBackgroundResource(R.color.background_navcolor);
		navHeader.setGravity(Gravity.CENTER_HORIZONTAL);
		int with = ScreenUtil.getScreenWidth(this);
		// The header height is 100/800 of the screen width, so a 720-pixel-wide screen gives a
		// 90-pixel header.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(with, with * 100 / 800);
		int padding = ScreenUtil.getPixel(this, 10);
		navHeader.setPadding(padding, padding, padding, padding);
		navHeader.setLayoutParams(params);
	}
  
	protected void initNav(boolean leftBtnIsShow, String title) {
		TextView titleTxt = (TextView) findViewById(R.id.Nav_title);
		titleTxt.setText(title);
		// When shown, the left button finishes this activity; otherwise it is hidden with GONE and
		// takes no space.
		if (leftBtnIsShow) {
			findViewById(R.id.Nav_left).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					MyOrderActivity.this.finish();
				}
			});
		}
		findViewById(R.id.Nav_left).setVisibility(
				leftBtnIsShow ? View.VISIBLE : View.GONE);
	}

	@Override
    public void onResume() {
        super.onResume();
        // The pending tab is applied once and then cleared, so later resumes keep the user's own
        // choice.
        if (childAction != -1) {
            type = childAction;
            changetitle(type);
            mViewPager.setCurrentItem(type);
            childAction = -1;
        }
    }

}
