/*
 * Shows ShopItemsBean entries in a NoScrollListView with even spacing between rows. Both adapter
 * callbacks go to the listener's onShopBrand. List taps pass the adapter's second value through
 * unchanged, while detail taps always pass 3. Taps are forwarded only once getView has registered
 * this holder with the adapter.
 */
package com.ellaza.bz.app.home.constants;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.adapter.ShopItemListAdapter;
import com.ellaza.bz.app.bean.ShopItemsBean;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class ShopItemListViewHolder extends HomeViewHolder implements ShopItemListAdapter.onShopItemListListener{
	private NoScrollListView mlistview;

	private ShopItemListAdapter mAdapter;

	private List<ShopItemsBean> mData;

	public ShopItemListViewHolder(View view) {
		super(view);
		mlistview = (NoScrollListView) view.findViewById(R.id.home_shop_image_list_listview);
		int magin =  ScreenUtil.getPixel(mContext, 10);
		// The divider colour has a zero alpha byte, so it draws as transparent and the divider
		// acts only as a gap of magin pixels.
		mlistview.setDivider(new ColorDrawable(0x00e5e5e5));
		mlistview.setDividerHeight(magin);
		// Top and bottom padding equal the divider height, so the spacing above the first row and
		// below the last matches the gaps between rows.
		mlistview.setPadding(0, magin, 0, magin);
		mData = new ArrayList<ShopItemsBean>();
		mAdapter = new ShopItemListAdapter(mData, mContext);
		mlistview.setAdapter(mAdapter);
	}

	@Override
	public View getView() {
		mAdapter.setonShopItemListListener(this);
		return super.getView();
	}

	public void updateShopitemList(List<ShopItemsBean> mShopItemData){
		mData.clear();
		// mData is the list the adapter was built with, so it is refilled in place before the
		// adapter is notified.
		mData.addAll(mShopItemData);
		mlistview.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onShopProList(int pos, int cP) {
		if(mListener!=null) mListener.onShopBrand(pos, cP);
	}

	@Override
	public void onShopItemDetail(int pos) {
		// Detail taps reuse onShopBrand with a fixed second argument of 3.
		if(mListener!=null) mListener.onShopBrand(pos, 3);
	}
}
