/*
 * Shows plain strings in an AutoListView inside a full-width sheet pinned to the bottom, with a
 * cancel button. The list starts empty and is filled through setContextList. Every setter returns
 * the dialog so calls chain, for example new
 * MultipleSelectorDialog(ctx).setContextList(items).setOnCancelClickListener(l), with show()
 * called last because it returns nothing.
 */
package com.ellaza.bz.app.Dialog.multiple_selector;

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

public class MultipleSelectorDialog extends Dialog {

	private TextView tvCancel;
	private AutoListView alistview;

	/**
	 * Starts as an empty list so the adapter built in initViews never receives null, even when
	 * setContextList is never called.
	 */
	private List<String> mData = new ArrayList<String>();
	private Context mContext;

	private MultipleSelectorAdapter mAdapter;

	public MultipleSelectorDialog(Context context) {
		super(context, R.style.AlertDialog1);
		mContext = context;
		initViews();
	}

	/**
	 * Runs inside the constructor, so tvCancel, alistview and mAdapter exist before any setter can
	 * be called.
	 */
	private void initViews() {
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_multiple_selector, null);
		setContentView(contentView);

		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(params);

		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		alistview = (AutoListView) findViewById(R.id.alistview);
		mAdapter= new MultipleSelectorAdapter(mContext, mData);
		alistview.setAdapter(mAdapter);
	}
	
	/**
	 * Keeps the caller's list by reference and hands that same reference to the adapter; the
	 * dialog makes no copy of its own.
	 */
	public MultipleSelectorDialog setContextList(List<String> mData1){
		mData = mData1;
		mAdapter.updata(mData);
		return this;
	}


	public MultipleSelectorDialog setOnCancelClickListener(View.OnClickListener listener) {
		tvCancel.setOnClickListener(listener);
		return this;
	}
	
	public MultipleSelectorDialog setContentOnItemClickListener(AdapterView.OnItemClickListener listener){
		alistview.setOnItemClickListener(listener);
		return this;
	}

}
