/*
 * Sends the text typed into a single field as user feedback, showing a loading dialog that is
 * handed to the request's callback. The page closes only on a code 200 reply.
 */
package com.ellaza.bz.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.util.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
	private EditText contentEt;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initNavHeader();
		initNav("意见反馈");
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(mContext);
		contentEt = (EditText) findViewById(R.id.EditText_content);
		findViewById(R.id.Btn_submit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Not trimmed, so whether whitespace-only text passes depends on TextUtil.isEmpty.
				String content = contentEt.getText().toString();
				if (TextUtil.isEmpty(content)) {
					Toast.makeText(mContext, "意见为空", Toast.LENGTH_SHORT).show();
				} else {
					// Shown before the request starts; the same dialog instance goes to the
					// callback.
					mLoadingDialog.show();
					addFeedback(content);
				}
			}
		});
	}

	/**
	 * 添加意见
	 */
	private void addFeedback(String con) {
		AsyncHttpClientUtil.getInstance(mContext).feedback(con, new DefaultAsyncCallback(mContext,mLoadingDialog) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") == 200) {
						// finish does not end this method, so the server message below is shown on
						// success as well as on failure.
						finish();
					}
					Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					// A reply that is not valid JSON only logs, leaving the page and its text as
					// they are.
					e.printStackTrace();
				}
			}
		});
	}
}
