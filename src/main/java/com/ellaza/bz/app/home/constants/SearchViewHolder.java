/*
 * Sizes the search bar row and exposes its search text and barcode image views as public fields
 * for the caller to wire up.
 */
package com.ellaza.bz.app.home.constants;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.R;

public class SearchViewHolder extends HomeViewHolder{

	public TextView searchBtn;

	public ImageView barcodeBtn;

	public SearchViewHolder(View view) {
		super(view);
		// Multiplying first keeps integer precision; for w = 930, h is 930*100/930 = 100.
		int h = w*100/930; // 搜索框的比例
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(w, h);
		view.setLayoutParams(params);
		view.setBackgroundResource(android.R.color.white);
		searchBtn = (TextView) view.findViewById(R.id.searchBtn);
		barcodeBtn = (ImageView) view.findViewById(R.id.barcodeBtn);
	}

	@Override
	public View getView() {
		return super.getView();
	}
}
