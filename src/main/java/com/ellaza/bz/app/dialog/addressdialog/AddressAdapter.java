package com.ellaza.bz.app.Dialog.addressdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;

import java.util.List;

/**
 * Rows of one AddressDialog list: the region's name. Holds the given list by reference.
 */
public class AddressAdapter extends BaseAdapter {

	private Context mContext;
	private List<AddressListBean> mData;

	public AddressAdapter(Context context, List<AddressListBean> list) {
		mContext = context;
		mData = list;
	}

	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_address_item, parent, false);
			vh = new ViewHolder();
			vh.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		AddressListBean bean = mData.get(position);
		vh.tvName.setText(bean == null || bean.getName() == null ? "" : bean.getName());
		return convertView;
	}

	/**
	 * Shows the given list from now on.
	 */
	public void updata(List<AddressListBean> list) {
		mData = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tvName;
	}

}
