/*
 * Turns a list of AddressListBean regions into rows for the address dialog: the base adapter
 * builds rows from dialog_address_item, createHolder looks up the name TextView of each new row,
 * and bindHolder writes that position's name into it.
 */
package com.ellaza.bz.app.Dialog.addressdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;

import java.util.List;

/**
 * Rows of one AddressDialog list: the region's name. Holds the given list by reference.
 */
public class AddressAdapter extends BaseListAdapter<AddressListBean, AddressAdapter.ViewHolder> {

	public AddressAdapter(Context context, List<AddressListBean> list) {
		super(context, list, R.layout.dialog_address_item);
	}

	@Override
	protected ViewHolder createHolder(View view) {
		ViewHolder vh = new ViewHolder();
		vh.tvName = (TextView) view.findViewById(R.id.tv_name);
		return vh;
	}

	@Override
	protected void bindHolder(ViewHolder vh, AddressListBean bean, int position) {
		// A null bean shows an empty row instead of throwing, so the list may contain null
		// entries.
		vh.tvName.setText(bean == null ? "" : str(bean.getName()));
	}

	static class ViewHolder {
		TextView tvName;
	}

}
