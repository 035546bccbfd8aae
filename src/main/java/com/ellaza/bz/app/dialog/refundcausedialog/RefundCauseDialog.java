/*
 * Presents RefundCauseBean items in a bottom-anchored, full-width sheet with cancel and OK
 * buttons, using RefundContentListAdapter over an AutoListView. Construction inflates the layout
 * and binds an empty list. setContextList then fills it, and all setters return the dialog for
 * chaining. The dialog records no chosen item, so the item-click listener is where the picked
 * position arrives, and the caller must keep it for its OK handler.
 */
package com.ellaza.bz.app.Dialog.refundcausedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class RefundCauseDialog extends Dialog {

	private TextView tvCancel, tvOk;
	private AutoListView alistview;

	/**
	 * Starts empty so the adapter is never created over null.
	 */
	private List<RefundCauseBean> mData = new ArrayList<>();
	private Context mContext;

	private RefundContentListAdapter mAdapter;

	public RefundCauseDialog(Context context) {
		super(context, R.style.AlertDialog1);
		mContext = context;
		initViews();
	}

	private void initViews() {
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_refund_cause, null);
		setContentView(contentView);

		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(params);

		tvOk = (TextView) findViewById(R.id.tv_ok);
		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		alistview = (AutoListView) findViewById(R.id.alistview);
		mAdapter= new RefundContentListAdapter(mContext, mData);
		alistview.setAdapter(mAdapter);
	}
	
	/**
	 * Swaps in the caller's list by reference and gives the adapter the same reference; nothing
	 * here is copied.
	 */
	public RefundCauseDialog setContextList(List<RefundCauseBean> mData1){
		mData = mData1;
		mAdapter.updata(mData);
		return this;
	}


	public RefundCauseDialog setOnCancelClickListener(View.OnClickListener listener) {
		tvCancel.setOnClickListener(listener);
		return this;
	}
	
	/**
	 * Only the OK and cancel views are wired here; what either does is left wholly to the
	 * listeners passed in.
	 */
	public RefundCauseDialog setOnOkClickListener(View.OnClickListener listener) {
		tvOk.setOnClickListener(listener);
		return this;
	}
	
	/**
	 * The position handed to the listener indexes the list last passed to setContextList.
	 */
	public RefundCauseDialog setContentOnItemClickListener(AdapterView.OnItemClickListener listener){
		alistview.setOnItemClickListener(listener);
		return this;
	}

}
