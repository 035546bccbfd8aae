/*
 * Shows one BrandSpecialBean through BrandProductAdapter in a single-column NoScrollGridView and
 * passes the adapter's product clicks on to the home listener as onBrandSpecial. The holder hooks
 * itself to the adapter in getView, and updateData hands each new bean straight to the adapter's
 * setData.
 */
package com.ellaza.bz.app.home.constants;

import android.view.View;

import com.ellaza.bz.app.adapter.BrandProductAdapter;
import com.ellaza.bz.app.bean.BrandProductBean;
import com.ellaza.bz.app.bean.BrandSpecialBean;
import com.ellaza.bz.app.widget.noscrollgridview.NoScrollGridView;

public class BrandProductHolder extends HomeViewHolder implements BrandProductAdapter.onSecSkillListener{

	private NoScrollGridView noScrollGridView ;
	private BrandProductAdapter mAdapter;
	private BrandSpecialBean mData ;
	public BrandProductHolder(View view) {
		super(view);
		noScrollGridView = (NoScrollGridView) view;
		noScrollGridView.setNumColumns(1);
		mData = new BrandSpecialBean();
		mAdapter = new BrandProductAdapter(mContext,mData);
		noScrollGridView.setAdapter(mAdapter);
	}

	@Override
	public View getView() {
		mAdapter.setonSecSkillListener(this);
		return super.getView();
	}

	public void updateData(BrandSpecialBean mActBean) {
		mAdapter.setData(mActBean);
	}

	@Override
	public void onBrandSpecial(BrandProductBean bean) {
		if(this.mListener != null){
			mListener.onBrandSpecial(bean);
		}
	}
}
