/*
 * Binds one seller section of the home list: a title, a grid of that seller's items and a seller
 * button. The row position comes through the constructor and the seller list through
 * setHotSellerData. setHotSellerData must be called before getView, which reads mData at position
 * minus DEFCOUNT. Each getView call rebinds the title, refills the grid data and installs fresh
 * click listeners tied to the current seller.
 */
package com.ellaza.bz.app.home.constants;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.adapter.SellerGridleAdapter;
import com.ellaza.bz.app.bean.HotSellerBean;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SellerViewHolder extends HomeViewHolder {

	private View serBtn;

	private NoScrollGridView mSellerGridView;

	private SellerGridleAdapter mgrildAdapter;

	private List<HotSellerBean> mData;
	public TextView Title;

	/**
	 * This is the backing list handed to the grid adapter; getView refills it in place instead of
	 * replacing it.
	 */
	private List<HotSellerBean.SellerItemBean> mSellerItemData = new ArrayList<HotSellerBean.SellerItemBean>();

	public SellerViewHolder(View view, int position) {
		super(view, position);
		serBtn = view.findViewById(R.id.serBtn);
		mgrildAdapter = new SellerGridleAdapter(mContext, mSellerItemData);
		mSellerGridView = (NoScrollGridView) view.findViewById(R.id.gridview);
		mSellerGridView.setAdapter(mgrildAdapter);
		Title = (TextView) view.findViewById(R.id.titleTxt);
	}

	@Override
	public View getView() {
		// mData is null until setHotSellerData runs, and position-DEFCOUNT must fall within its
		// bounds, or this line throws.
		final HotSellerBean sellerBean = mData.get(position-DEFCOUNT);
		Title.setText(sellerBean.getSname());

		mSellerItemData.clear();
		mSellerItemData.addAll(sellerBean.getList());
		mgrildAdapter.notifyDataSetChanged();

		// The listener closes over sellerBean, so a tap reports the seller bound by the latest
		// getView call.
		serBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener!=null) mListener.onSeller(sellerBean);
			}
		});

		mgrildAdapter.setOnGrileListener(new SellerGridleAdapter.OnGrileListener() {
			@Override
			public void onItem(HotSellerBean.SellerItemBean bean) {
				// Item taps report both the seller and the item, while add taps pass the item and
				// its ImageView.
				if(mListener!=null) mListener.onItem(sellerBean, bean);
			}

			@Override
			public void onAdd(HotSellerBean.SellerItemBean bean, ImageView img) {
				if(mListener!=null) mListener.onAdd(bean, img);
			}
		});
		return super.getView();
	}

	public void setHotSellerData(List<HotSellerBean> mData){
		this.mData = mData;
	}
}
