/*
 * Hosts two paged order lists, seller and group, with a pair of tab buttons kept in step with the
 * ViewPager through the shared type index. Tab clicks move the pager. Page changes, including
 * swipes, call changetitle to update the selection state, background and text colours. A login
 * prompt is shown over the pages on resume while MyApp.u is null.
 */
package com.ellaza.bz.app.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.fragment.adapter.MyPagerAdapter;
import com.ellaza.bz.app.fragment.orderfragment.OrderGroupFragment;
import com.ellaza.bz.app.fragment.orderfragment.OrderSellerFragment;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {
	private RelativeLayout noLoginView;
	private TextView loginBtn;
	private ViewPager mViewPager;
	private List<Fragment> listFragments;
	private MyPagerAdapter adapter;
	
    private LinearLayout ll_order_change;
    private TextView tv_order_food,tv_order_seller,tv_order_group;
    /**
     * Index of the current tab and page: 0 for seller, 1 for group. It also picks which button to
     * deselect on the next click.
     */
    private int type = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initNavHeader();
		initNav(false, "订单", false);
		initViews();
		initDatas();
	}
	@Override
	protected void initDatas() {
		
	}
	

	@Override
	protected void initViews() {
		LinearLayout linear_bar = (LinearLayout) findViewById(R.id.stateBar);
		if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){
			linear_bar.setVisibility(View.VISIBLE);
			int statusHeight = ScreenUtil.getStatusBarHeight(getActivity());
			LinearLayout.LayoutParams  parm = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
			parm.height = statusHeight;
			linear_bar.setLayoutParams(parm);
		}else{
			linear_bar.setVisibility(View.GONE);
		}
		
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		
		listFragments = new ArrayList<Fragment>();
		listFragments.add(new OrderSellerFragment());
		listFragments.add(new OrderGroupFragment());
		// A limit of 2 keeps both page fragments alive while the other page is shown.
		mViewPager.setOffscreenPageLimit(2);

		adapter = new MyPagerAdapter(getChildFragmentManager(), listFragments);
		// On reload, fresh instances of both page fragments replace the adapter's items through
		// setPagerItems; listFragments is cleared and not reassigned.
		adapter.setOnReloadListener(new MyPagerAdapter.OnReloadListener() {
			@Override
			public void onReload() {
				listFragments = null;
				List<Fragment> list = new ArrayList<Fragment>();
				list.add(new OrderSellerFragment());
				list.add(new OrderGroupFragment());
				adapter.setPagerItems(list);
			}
		});
		mViewPager.setAdapter(adapter);
		mViewPager.setCurrentItem(type);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				changetitle(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		
		noLoginView = (RelativeLayout) findViewById(R.id.noLoginView);
		loginBtn = (TextView) findViewById(R.id.Btn_login);
		loginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(AppIntent.getLoginActivity(mContext));
			}
		});
        
		ll_order_change = (LinearLayout) findViewById(R.id.ll_order_change) ;
		tv_order_seller = (TextView) findViewById(R.id.tv_order_seller);
		tv_order_group = (TextView) findViewById(R.id.tv_order_group);
	    
		final TextView[] btns = {tv_order_seller,tv_order_group};
		// Matches the initial type of 0, the seller page.
		btns[0].setSelected(true);
		for (int i = 0; i < btns.length; i++) {
			final int index = i;
			btns[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 // Deselects the button for the previous type before selecting the clicked
					 // one, so exactly one button stays selected.
					 btns[type].setSelected(false);
					 btns[index].setSelected(true);
					type = index;
					int res = 0;
					if(type == 0){
						res = R.drawable.sellercollect_icon;
					}else if(type == 1){
						res = R.drawable.productcollect_icon;
					}
					ll_order_change.setBackgroundResource(res);
					// When this changes the page, ViewPager calls onPageSelected, which runs
					// changetitle and applies the text colours this handler does not set.
					mViewPager.setCurrentItem(type);
					adapter.notifyDataSetChanged();
				}
			});
		}
		
		
	}
	
	/**
	 * Syncs type, the selection states, the background and the text colours with the page: the
	 * chosen tab is white and the other is #D3112F. A position other than 0 or 1 only clears both
	 * selections.
	 */
	public void changetitle(int position){
		type = position;
		tv_order_seller.setSelected(position == 0);
		tv_order_group.setSelected(position == 1);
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
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Rechecked on each resume, after onActivityCreated has assigned noLoginView, so a change
		// to MyApp.u made while another screen was in front is picked up.
		noLoginView.setVisibility(MyApp.u == null?View.VISIBLE:View.GONE);
	}
	
}
