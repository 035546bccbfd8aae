/*
 * Shows the delivery address text in a row whose tap calls onChooseAddress; updateData sets the
 * text shown.
 */
package com.ellaza.bz.app.home.constants;

import android.view.View;
import android.widget.TextView;

import com.ellaza.bz.app.R;

public class LocationAddressHolder extends HomeViewHolder {
	
	public TextView tv_location_address_text;
	
	public LocationAddressHolder(View view) {
		super(view);
		int i = w * 100 / 930;
		tv_location_address_text = (TextView) view.findViewById(R.id.tv_location_address_text);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// There is no null check here, so setOnHomeListener must be called before the row
				// can be tapped.
				mListener.onChooseAddress();
			}
		});
	}
	
	public void updateData(String building){
		tv_location_address_text.setText(building);
	}
	
	@Override
	public View getView() {
		return super.getView();
	}
}
