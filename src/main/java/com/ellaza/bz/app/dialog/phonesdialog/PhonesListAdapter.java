package com.ellaza.bz.app.Dialog.phonesdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;

import java.util.List;

/**
 * Rows of PhonesDialog: one phone number each. Holds the given list by reference.
 * Also serves other one-text rows: give their layout and the id of the row's TextView.
 */
public class PhonesListAdapter extends BaseListAdapter<String, TextView> {

	private final int mTextId;

	public PhonesListAdapter(Context context, List<String> list) {
		this(context, list, R.layout.dialog_phones_item, R.id.tv_phone);
	}

	protected PhonesListAdapter(Context context, List<String> list, int layoutId, int textId) {
		super(context, list, layoutId);
		mTextId = textId;
	}

	@Override
	protected TextView createHolder(View view) {
		return (TextView) view.findViewById(mTextId);
	}

	@Override
	protected void bindHolder(TextView tvText, String item, int position) {
		tvText.setText(item);
	}

}
