/*
 * Shows RefundCauseBean rows for the refund-cause dialog: createHolder looks up the text and check
 * box of each new dialog_refund_cause_item row, and bindHolder copies the cause's text and
 * selected flag into them. The check box only mirrors the bean, and the flag is read again on
 * every bind.
 */
package com.ellaza.bz.app.Dialog.refundcausedialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellaza.bz.app.Base.BaseListAdapter;
import com.ellaza.bz.app.R;

import java.util.List;

/**
 * Rows of RefundCauseDialog: the cause's text and a check showing whether it is selected. Holds
 * the given list by reference.
 */
public class RefundContentListAdapter extends BaseListAdapter<RefundCauseBean, RefundContentListAdapter.ViewHolder> {

	public RefundContentListAdapter(Context context, List<RefundCauseBean> list) {
		super(context, list, R.layout.dialog_refund_cause_item);
	}

	@Override
	protected ViewHolder createHolder(View view) {
		ViewHolder vh = new ViewHolder();
		vh.tvContent = (TextView) view.findViewById(R.id.tv_content);
		vh.cbSelect = (CheckBox) view.findViewById(R.id.cb_select);
		return vh;
	}

	@Override
	protected void bindHolder(ViewHolder vh, RefundCauseBean bean, int position) {
		vh.tvContent.setText(bean == null ? "" : str(bean.getContent()));
		// Set on every bind, so a reused row never keeps another cause's check mark; a null bean
		// shows unchecked.
		vh.cbSelect.setChecked(bean != null && bean.isSelect());
	}

	static class ViewHolder {
		TextView tvContent;
		CheckBox cbSelect;
	}

}
