package com.ellaza.bz.app.Dialog.refundcausedialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellaza.bz.app.R;

import java.util.List;

/**
 * Rows of RefundCauseDialog: the cause's text and a check showing whether it is selected. Holds
 * the given list by reference.
 */
public class RefundContentListAdapter extends BaseAdapter {

	private Context mContext;
	private List<RefundCauseBean> mData;

	public RefundContentListAdapter(Context context, List<RefundCauseBean> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_refund_cause_item, parent, false);
			vh = new ViewHolder();
			vh.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
			vh.cbSelect = (CheckBox) convertView.findViewById(R.id.cb_select);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		RefundCauseBean bean = mData.get(position);
		vh.tvContent.setText(bean == null || bean.getContent() == null ? "" : bean.getContent());
		vh.cbSelect.setChecked(bean != null && bean.isSelect());
		return convertView;
	}

	/**
	 * Shows the given causes from now on.
	 */
	public void updata(List<RefundCauseBean> list) {
		mData = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tvContent;
		CheckBox cbSelect;
	}

}
