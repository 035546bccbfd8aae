/*
 * Shows three full-screen image pages in a ViewPager with a row of dot indicators, and opens the
 * login screen when the last page is tapped. onCreate needs its call order: initDatas creates the
 * indicators list and the dot size and margin that createIndicator uses, initViews fills mData,
 * and initIndicators then builds one dot per page. A page listener moves the selected drawable
 * from the previous dot to the new one.
 */
package com.ellaza.bz.app.UI.Launcher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Adapter.SildAdapter;
import com.ellaza.bz.app.Util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SlideActivity extends BaseActivity {
	
	private ViewPager mViewPager;
	private List<View> mData = new ArrayList<>();
	private SildAdapter mAdapter;
	private LinearLayout mIndicatorView;
	/**
	 * Holds one dot view per page, in the same order as mData.
	 */
	private List<View> indicators;
	private int selectRes = R.drawable.img_select_icon;//选中资源图片
	private int unSelectRes = R.drawable.img_unselect_icon;//未选中资源图片
	/**
	 * Both indices start at 0, so the first dot is selected at start and is the first one cleared.
	 */
	private int currentIndex;
	private int preIndex;
	private int padding;
	private int wh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slide);
		initDatas();
		initViews();
		initIndicators();
	}
	
	@Override
	protected void initViews() {
		mIndicatorView = (LinearLayout) findViewById(R.id.contanierIndicator);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		final View slide1 = new View(mContext);
		final View slide2 = new View(mContext);
		final View slide3 = new View(mContext);
		
		slide1.setBackgroundResource(R.mipmap.slide1_img);
		slide2.setBackgroundResource(R.mipmap.slide2_img);
		slide3.setBackgroundResource(R.mipmap.slide3_img);
		mData.add(slide1);
		mData.add(slide2);
		mData.add(slide3);
		
		mAdapter = new SildAdapter(mData);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Only two dots change per selection; for example, going from page 0 to page 1
				// sets dot 0 to unSelectRes, sets dot 1 to selectRes and stores 1 in preIndex.
				currentIndex = position;
				indicators.get(preIndex).setBackgroundResource(unSelectRes);
				preIndex = currentIndex;
				indicators.get(currentIndex).setBackgroundResource(selectRes);
				
				// The login click listener goes onto slide3 only once the last page has been
				// selected; a later selection of that page replaces it with a new one.
				if (position == mData.size() - 1) {
					slide3.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = AppIntent.getLoginActivity(mContext);
							startActivity(intent);
							// Finishing here removes the slides from the back stack, so back from
							// login does not return to them.
							finish();
						}
					});
					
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
	
	@Override
	protected void initDatas() {
		indicators = new ArrayList<>();
		// padding becomes the left and right margin of each dot, and wh becomes both its width and
		// its height.
		padding = ScreenUtil.getPixel(mContext, 1);
		wh = ScreenUtil.getPixel(mContext, 5);
	}
	
	private void initIndicators() {
		mIndicatorView.removeAllViews();
		indicators.clear();
		for (int i = 0; i < mData.size(); i++) {
			View v = createIndicator();
			indicators.add(v);
			mIndicatorView.addView(v);
			v.setBackgroundResource(unSelectRes);
		}
		// Guards against an empty page list, where get(currentIndex) would fail.
		if (indicators.size() > 0) {
			indicators.get(currentIndex).setBackgroundResource(selectRes);
		}
	}
	
	private View createIndicator() {
		TextView iv = new TextView(mContext);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				wh, wh);
		layoutParams.leftMargin = padding;
		layoutParams.rightMargin = padding;
		iv.setLayoutParams(layoutParams);
		return iv;
	}
	
}
