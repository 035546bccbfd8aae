package com.ellaza.bz.app.Dialog.phonesdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;

import java.util.List;

/**
 * Rows of PhonesDialog: one phone number each. Holds the given list by reference.
 */
public class PhonesListAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> mData;

	public PhonesListAdapter(Context context, List<String> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_phones_item, parent, false);
			vh = new ViewHolder();
			vh.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.tvPhone.setText(mData.get(position));
		return convertView;
	}

	/**
	 * Shows the given numbers from now on.
	 */
	public void updata(List<String> list) {
		mData = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tvPhone;
	}

}
