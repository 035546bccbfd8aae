/*
 * Wraps a row view so it spans the full screen width and wraps its content height; getView returns
 * it unchanged.
 */
package com.ellaza.bz.app.home.constants;

import android.view.View;
import android.widget.AbsListView;

public class HomeNextStoreViewHolder extends HomeViewHolder {

	public HomeNextStoreViewHolder(View view) {
		super(view);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(w, AbsListView.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
	}

	@Override
	public View getView() {
		return super.getView();
	}

}
