/*
 * Shows HomeShopImageBean entries in a NoScrollListView and relays a tapped entry's position to
 * the holder's listener. updateShopImageList replaces the contents of mData, reattaches the
 * adapter and notifies it. closeCurrentVideo asks the adapter to return to its normal state.
 */
package com.ellaza.bz.app.home.constants;

import android.view.View;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.adapter.ShopImageListAdapter;
import com.ellaza.bz.app.bean.HomeShopImageBean;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class ShopImageListViewHolder extends HomeViewHolder implements ShopImageListAdapter.onShopImageListListener{
	private NoScrollListView mlistview;

	private ShopImageListAdapter mAdapter;

	private List<HomeShopImageBean> mData;

	public ShopImageListViewHolder(View view) {
		super(view);
		mlistview = (NoScrollListView) view.findViewById(R.id.home_shop_image_list_listview);
		mData = new ArrayList<HomeShopImageBean>();
		mAdapter = new ShopImageListAdapter(mData, mContext);
		mlistview.setAdapter(mAdapter);
	}

	@Override
	public View getView() {
		mAdapter.setonShopImageListListener(this);
		return super.getView();
	}

	public void updateShopImageList(List<HomeShopImageBean> mShopImageData){
		// Clearing before addAll makes each call a full replacement; a null argument throws in
		// addAll after the list has already been emptied.
		mData.clear();
		mData.addAll(mShopImageData);
		mlistview.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onShopImageDetail(int pos) {
		// The position is passed on exactly as the adapter reports it; no bean lookup happens
		// here.
		if(mListener!=null) mListener.onShopImageDetail(pos);
	}

	public void closeCurrentVideo(){
		mAdapter.toNormal();
	}
}
