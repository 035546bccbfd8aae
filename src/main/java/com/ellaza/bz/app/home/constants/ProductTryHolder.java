/*
 * Shows special product offers in a single-column NoScrollGridView and passes a tapped product up
 * to the holder's listener. The adapter is created once, over an empty ProductSpecialBean.
 * updateData then hands new data to that adapter instead of rebuilding it.
 */
package com.ellaza.bz.app.home.constants;

import android.view.View;

import com.ellaza.bz.app.adapter.ProductTryAdapter;
import com.ellaza.bz.app.bean.BrandProductBean;
import com.ellaza.bz.app.bean.ProductSpecialBean;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;

public class ProductTryHolder extends HomeViewHolder implements ProductTryAdapter.onSecSkillListener{
	private NoScrollGridView noScrollGridView = null;

	private ProductTryAdapter mAdapter;

	private ProductSpecialBean mData;

	public ProductTryHolder(View view) {
		super(view);
		// The root view must itself be a NoScrollGridView, or this cast throws.
		noScrollGridView = (NoScrollGridView)view;
		noScrollGridView.setNumColumns(1);
		mData = new ProductSpecialBean();
		mAdapter = new ProductTryAdapter(mContext, mData);
		noScrollGridView.setAdapter(mAdapter);
	}

	@Override
	public View getView() {
		// The adapter's callbacks reach this holder only after getView has run.
		mAdapter.setonSecSkillListener(this);
		return super.getView();
	}

	public void updateData(ProductSpecialBean mActBean){
		mAdapter.setData(mActBean);
	}

	@Override
	public void onProductSpecial(BrandProductBean bean) {
		if(mListener!=null) mListener.onProductSpecial(bean);
	}
}
