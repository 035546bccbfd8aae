package com.ellaza.bz.app.Dialog.multiple_selector;

import android.content.Context;

import com.ellaza.bz.app.Dialog.phonesdialog.PhonesListAdapter;
import com.ellaza.bz.app.R;

import java.util.List;

/**
 * Rows of MultipleSelectorDialog: one choice each. Holds the given list by reference.
 */
public class MultipleSelectorAdapter extends PhonesListAdapter {

	public MultipleSelectorAdapter(Context context, List<String> list) {
		super(context, list, R.layout.dialog_multiple_selector_item, R.id.tv_content);
	}

}
