/*
 * Shows AdBean entries in a NoScrollListView and passes a tapped entry's position to the holder's
 * listener through onWaterAdsItem. The adapter is built once over mData. updateWaterAds swaps the
 * list contents, reattaches the adapter and notifies it.
 */
package com.ellaza.bz.app.home.constants;

import android.view.View;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.adapter.WaterAdsAdapter;
import com.ellaza.bz.app.bean.AdBean;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class WaterAdsViewHolder extends HomeViewHolder implements WaterAdsAdapter.OnWaterAdsListener{
	private NoScrollListView mlistview;

	private WaterAdsAdapter mAdapter;

	/**
	 * This list is given to the adapter at construction, and only updateWaterAds changes it.
	 */
	private List<AdBean> mData;

	public WaterAdsViewHolder(View view) {
		super(view);
		mlistview = (NoScrollListView) view.findViewById(R.id.home_shop_image_list_listview);
		mData = new ArrayList<AdBean>();
		mAdapter = new WaterAdsAdapter(mData, mContext);
		mlistview.setAdapter(mAdapter);
	}

	@Override
	public View getView() {
		mAdapter.setOnWaterAdsListener(this);
		return super.getView();
	}

	public void updateWaterAds(List<AdBean> mShopImageData){
		// Clearing first makes each call a replacement; an empty argument leaves the list with no
		// rows.
		mData.clear();
		mData.addAll(mShopImageData);
		mlistview.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onWaterItem(int pos) {
		// Only the position goes out; mapping it back to an AdBean is left to the listener.
		if(mListener!=null) mListener.onWaterAdsItem(pos);
	}
}
