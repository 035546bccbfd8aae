/*
 * Wraps an already inflated layout holding a non-scrolling shop list and a tips view, and relays
 * the adapter's item callbacks to a parent AlianceListener. The list is filled through
 * updateShopitemList, which copies the items into the list the adapter holds and shows the tips
 * view only when at least one item exists.
 */
package com.ellaza.bz.app.shop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.adapter.ShopItemListAdapter2;
import com.ellaza.bz.app.bean.ShopItemsBean;
import com.ellaza.bz.app.ecommerce.adapter.AllianceAdaper;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class HotRecommendShopView implements ShopItemListAdapter2.onShopItemListListener {
	protected View view;
	protected Context mContext;
	private LinearLayout tipView;
	private NoScrollListView mlistview;
	private List<ShopItemsBean> mData;
	private ShopItemListAdapter2 mAdapter;
	/**
	 * Optional; set by setParentListener, and callbacks are dropped while it is null.
	 */
	private AllianceAdaper.AlianceListener mListener;

	public HotRecommendShopView(View v) {
		view = v;
		mContext = v.getContext();
		tipView = (LinearLayout)v.findViewById(R.id.tipsView);
		mlistview = (NoScrollListView) v.findViewById(R.id.home_shop_image_list_listview);
		// The same value serves as both divider height and bottom padding.
		int magin = ScreenUtil.getPixel(mContext, 10);
		mlistview.setDivider(new ColorDrawable(0xffe5e5e5));
		mlistview.setDividerHeight(magin);
		mlistview.setPadding(0, 0, 0, magin);
		mData = new ArrayList<ShopItemsBean>();
		mAdapter = new ShopItemListAdapter2(mData, mContext);
		mAdapter.setonShopItemListListener(this);
		mlistview.setAdapter(mAdapter);
	}

	public void updateShopitemList(List<ShopItemsBean> mShopItemData) {
		mData.clear();
		// Copies into mData rather than replacing it, because the adapter keeps a reference to
		// mData.
		mData.addAll(mShopItemData);
		mAdapter.notifyDataSetChanged();
		tipView.setVisibility(mData.size()>0?View.VISIBLE:View.GONE);
	}

	public void setParentListener(AllianceAdaper.AlianceListener listener) {
		mListener = listener;
	}

	@Override
	public void onShopProList(int pos, int cP) {
		if (mListener != null) {
			mListener.onShopBrand(pos, cP);
		}
	}

	@Override
	public void onShopItemDetail(int pos) {
		if (mListener != null) {
			// Detail clicks reuse onShopBrand with a fixed second argument of 3, while
			// onShopProList passes its own value through.
			mListener.onShopBrand(pos, 3);
		}
	}

	public View getView() {
		return view;
	}

}
