/*
 * Lays category entries out as swipeable pages of five-column grids in a
 * WrapContentHeightViewPager, with left and right arrow images showing which way more pages lie.
 * updateData rebuilds the grids, their CateAdapter instances and the pager adapter on every call.
 * The page-change listener records the selected page in choose_num, which onItemClick then uses to
 * map a grid item id back to an index in mCateData. Touch and scroll handlers ask the parent to
 * stop intercepting touches so horizontal swipes stay with the pager.
 */
package com.ellaza.bz.app.home.constants;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.adapter.CateAdapter;
import com.ellaza.bz.app.adapter.CateViewPagerAdapter;
import com.ellaza.bz.app.bean.CateBean;
import com.ellaza.bz.app.widget.WrapContentHeightViewPager;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CateViewHolder extends HomeViewHolder implements AdapterView.OnItemClickListener {
	/**
	 * Items per page; a float so the division in updateData is not truncated before it is rounded
	 * up.
	 */
	private static final float APP_PAGE_SIZE = 10.0f;
	private WrapContentHeightViewPager viewPager;
	private NoScrollGridView appPage;
	private CateViewPagerAdapter adapter;
	public CateAdapter mCateAdapter;
	private List<CateBean> mCateData_linshi = new ArrayList<CateBean>();
	private List<CateBean> mCateData = new ArrayList<CateBean>();
	private List<CateBean> mCateData_page1 = new ArrayList<CateBean>();
	private List<CateBean> mCateData_page2 = new ArrayList<CateBean>();
	private ArrayList<NoScrollGridView> array;
	private int choose_num;
	private ImageView img_slip_left;
	private ImageView img_slip_right;
	public CateViewHolder(View view) {
		super(view);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		viewPager = (WrapContentHeightViewPager)view.findViewById(R.id.viewpager_cate);
		img_slip_left = (ImageView) view.findViewById(R.id.cate_img_slip_left);
		img_slip_right = (ImageView) view.findViewById(R.id.cate_img_slip_right);
		lp.setMargins(5, 0, 20, 0);
		viewPager.setLayoutParams(lp);
	}

	@Override
	public View getView() {
		return super.getView();
	}

	public void updateData(List<CateBean> mData) {
		mCateData_page1.clear();
		mCateData_linshi.clear();
		mCateData_page2.clear();
		mCateData.clear();
		// Moves the pager back to its first page before the pages are rebuilt.
		viewPager.setCurrentItem(0);
		mCateData.addAll(mData);
		// The page count rounds up: 23 items give ceil(2.3) = 3 pages, 10 items give 1, and an
		// empty list gives 0, so no pages are built.
		int PageCount = (int)Math.ceil(mCateData.size() / APP_PAGE_SIZE);
		if (PageCount >= 2) {
			img_slip_left.setVisibility(View.GONE);
			img_slip_right.setVisibility(View.VISIBLE);
			// Copies every item from index 10 on; with 23 items this yields the 13 items at
			// indexes 10 to 22.
			for (int i = 0; i < mCateData.size() - 10; i++) {
				CateBean cateData = mData.get(i + 10);
				mCateData_linshi.add(cateData);
			}
			mCateData_page2.addAll(mCateData_linshi);
		}
		array = new ArrayList<>();
		for (int i = 0; i < PageCount; i++) { 
			appPage = new NoScrollGridView(mContext);
			appPage.setOnItemClickListener(this);
			// The first page's adapter gets the full list and every later page gets the list
			// starting at index 10, each along with its page index.
			if (i == 0) {
				mCateAdapter = new CateAdapter(mContext, mCateData, i);

			} else {

				mCateAdapter = new CateAdapter(mContext, mCateData_page2, i);
			}
			mCateAdapter.notifyDataSetChanged();
			appPage.setAdapter(mCateAdapter);
			appPage.setNumColumns(5); 
			array.add(appPage);
		}
		adapter = new CateViewPagerAdapter(mContext, array);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int num) {
				choose_num = num;
				if (num >= 1){
					img_slip_right.setVisibility(View.GONE);
					img_slip_left.setVisibility(View.VISIBLE);
				}else
				{

					img_slip_left.setVisibility(View.GONE);
					img_slip_right.setVisibility(View.VISIBLE);
				}
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Keeps the enclosing scrolling parent from taking over the gesture while the
				// pager scrolls.
				viewPager.getParent().requestDisallowInterceptTouchEvent(true);				
			}
			
			@Override
			public void onPageScrollStateChanged(int position) {
			}
		});
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				// Returning false leaves the event to the pager's own swipe handling.
				return false;
			}
		});

		
		
	}


	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mListener != null) {
			// choose_num is the last page selected. Pages 1 and 2 show the items from index 10 on,
			// later pages those from index 20 on (as CateAdapter.getView draws them), so the id is
			// offset the same way.
			if (choose_num >= 1 )
			{
				mListener.onCate(mCateData.get((int) id + (choose_num > 2 ? 20 : 10)));
			}else {
				mListener.onCate(mCateData.get((int) id));
			}	
		}
	}
}
