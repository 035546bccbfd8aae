/*
 * Lets the user change their password: two text entries must both be filled and equal, then each
 * is MD5-hashed and both hashes go to AsyncHttpClientUtil.changeUser. The loading dialog is shown
 * before the request and handed to the DefaultAsyncCallback that receives the reply. On code 200
 * the user returned under data.obj is parsed with Gson, stored through SharedPreferencesUtil, and
 * the activity closes. Any other code shows the server's msg.
 */
package com.ellaza.bz.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.util.MD5Util;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdActivity extends BaseActivity {

	/**
	 * Created in initViews and shared with the request callback in changeUser, so it exists before
	 * any update click can happen.
	 */
	private LoadingDialog mLoadingDlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_pwd);
		initNavHeader();
		initNav("修改密码");
		// Called directly here because it builds the loading dialog and the button listeners that
		// the screen depends on.
		initViews();
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initViews() {

		mLoadingDlg = new LoadingDialog(this);

		// 密码１
		final EditText oldEt = (EditText) findViewById(R.id.EditText_oldPwd);
		// 密码２
		final EditText newEt = (EditText) findViewById(R.id.EditText_newPwd);
		// 修改
		findViewById(R.id.Btn_update).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String pwd1 = oldEt.getText().toString();
				String pwd2 = newEt.getText().toString();
				// The empty check runs first, so the mismatch message appears only when both
				// fields hold text.
				if (TextUtil.isEmpty(pwd1) || TextUtil.isEmpty(pwd2)) {
					Toast.makeText(mContext, "请输入密码！", Toast.LENGTH_SHORT).show();
				} else if (!pwd1.equals(pwd2)) {
					Toast.makeText(mContext, "两次密码不一致！", Toast.LENGTH_SHORT).show();
				} else {
					SharedPreferencesUtil.getUser(mContext);
					// Shown before the request starts; the same dialog is passed to the callback
					// in changeUser.
					mLoadingDlg.show();
					// MD5 处理
					String pwd_1 = MD5Util.toMD5(pwd1);
					// Both entries are hashed separately, but since they were just checked to be
					// equal, the two hashes sent are identical.
					String pwd_2 = MD5Util.toMD5(pwd2);
					changeUser(pwd_1, pwd_2);
					// 强制隐藏软键盘
					collapseSoftInputMethod(oldEt);
					// The keyboard is hidden after the request is issued, and both fields are
					// passed.
					collapseSoftInputMethod(newEt);
				}
			}
		});

		// 清空密码１
		findViewById(R.id.Btn_delPwd1).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						oldEt.setText(null);
					}
				});

		// 清空密码２
		findViewById(R.id.Btn_delPwd2).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						newEt.setText(null);
					}
				});

	}

	/**
	 * Sends both hashed values and handles the reply on the callback; the dialog given to
	 * DefaultAsyncCallback is the one shown in the click handler.
	 */
	private void changeUser(String password1, String password2) {
		AsyncHttpClientUtil.getInstance(mContext).changeUser(password1,
				password2, new DefaultAsyncCallback(mContext, mLoadingDlg) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject json = new JSONObject(t);
							// Only code 200 counts as success; the updated user is read as text
							// from data.obj, turned into a UserBean and saved locally, so later
							// reads of the stored user see the change.
							if (json.getInt("code") == 200) {
								String obj = json.getJSONObject("data")
										.getString("obj");
								UserBean d = new Gson().fromJson(obj,
										UserBean.class);
								SharedPreferencesUtil.writeUser(mContext, d);
								Toast.makeText(mContext, "修改成功",
										Toast.LENGTH_SHORT).show();
								finish();
							} else {
								Toast.makeText(mContext,
										json.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// A reply missing code, data, obj or msg ends here with only a logged
							// stack trace; no message is shown and the activity stays open.
							e.printStackTrace();
						}
					}

				});
	}
}
