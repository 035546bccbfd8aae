/*
 * Lists strings in a bottom-anchored, full-width sheet with a cancel button, using
 * PhonesListAdapter over an AutoListView. Views and adapter are built during construction.
 * setContextList then supplies the strings, and each setter returns the dialog so configuration
 * can be chained before show().
 */
package com.ellaza.bz.app.Dialog.phonesdialog;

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

public class PhonesDialog extends Dialog {

	private TextView tvCancel;
	private AutoListView alistview;

	/**
	 * An empty starting list keeps the adapter from being built on null before setContextList
	 * runs.
	 */
	private List<String> mData = new ArrayList<String>();
	private Context mContext;

	private PhonesListAdapter mAdapter;

	public PhonesDialog(Context context) {
		super(context, R.style.AlertDialog1);
		mContext = context;
		initViews();
	}

	private void initViews() {
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_call_phone, null);
		setContentView(contentView);

		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(params);

		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		alistview = (AutoListView) findViewById(R.id.alistview);
		mAdapter= new PhonesListAdapter(mContext, mData);
		alistview.setAdapter(mAdapter);
	}
	
	/**
	 * Replaces the held list with the caller's reference and passes it on to the adapter, so later
	 * changes the caller makes to that list object are visible through both.
	 */
	public PhonesDialog setContextList(List<String> mData1){
		mData = mData1;
		mAdapter.updata(mData);
		return this;
	}


	public PhonesDialog setOnCancelClickListener(View.OnClickListener listener) {
		tvCancel.setOnClickListener(listener);
		return this;
	}
	
	/**
	 * The position given to the listener indexes the list last passed to setContextList.
	 */
	public PhonesDialog setContentOnItemClickListener(AdapterView.OnItemClickListener listener){
		alistview.setOnItemClickListener(listener);
		return this;
	}

}
