package com.ellaza.bz.app.Dialog.multiple_selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.bz.app.R;

import java.util.List;

/**
 * Rows of MultipleSelectorDialog: one choice each. Holds the given list by reference.
 */
public class MultipleSelectorAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> mData;

	public MultipleSelectorAdapter(Context context, List<String> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_multiple_selector_item, parent, false);
			vh = new ViewHolder();
			vh.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.tvContent.setText(mData.get(position));
		return convertView;
	}

	/**
	 * Shows the given choices from now on.
	 */
	public void updata(List<String> list) {
		mData = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tvContent;
	}

}
