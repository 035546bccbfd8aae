/*
 * First registration step: the user enters a phone number and the text shown in an image code
 * fetched from the server. A valid pair makes the server send an SMS code, and the returned mobile
 * number and mcode token are passed to RegActivity, which replaces this screen. The image is
 * fetched when the views are built and again on each tap. A failed fetch shows a refresh icon, so
 * tapping the image retries.
 */
package com.ellaza.bz.app.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.AcodeBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.net.ImgCodeAsyncCallback;
import com.ellaza.bz.app.Util.ScreenUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class RegPhoneActivity extends BaseActivity {

	private EditText phoneEt;
	private ImageView ImgCode;
	private EditText editCode;

	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// permitAll lifts StrictMode checks, such as disk and network access, for the calling main
		// thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		setContentView(R.layout.activity_reg_phone);
		initNavHeader();
		initNav("注册");
		initViews();
	}

	@Override
	protected void initDatas() {
	}

	@SuppressLint("NewApi")
	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(this);
		phoneEt = (EditText) findViewById(R.id.EditText_phone);
		editCode = ((EditText) findViewById(R.id.EditCodeText));
		ImgCode = ((ImageView) findViewById(R.id.ImgCode));
		// The image takes two ninths of the screen width less a 30-unit margin, at a 50:18 ratio.
		// If the screen is 1080 px and getPixel returns 90: (1080 - 90) / 9 * 2 = 220 wide and 220
		// * 18 / 50 = 79 high, with integer division dropping remainders.
		int w = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.getPixel(
				mContext, 30)) / 9 * 2;
		int h = w * 18 / 50;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
		ImgCode.setLayoutParams(lp);
		// Loads the first image code; onFail shows the refresh icon, and the tap listener below
		// answers it by reloading.
		AsyncHttpClientUtil.getInstance(mContext).ImgCode(
				new ImgCodeAsyncCallback(mContext) {

					@Override
					public void onSuccess(Bitmap bitmap) {
						super.onSuccess(bitmap);
						ImgCode.setImageBitmap(bitmap);
					}

					@Override
					public void onFail(int code, String msg) {
						super.onFail(code, msg);
						ImgCode.setImageDrawable(getResources()
								.getDrawable(
										R.drawable.icon_click_refresh));
					}
				});
		findViewById(R.id.Btn_reg).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						String phone = phoneEt.getText().toString();
						String chkCode = editCode.getText().toString();

						// Only emptiness is checked here, phone first, then image code.
						if (TextUtil.isEmpty(phone)) {
							Toast.makeText(mContext, "请输入手机号！",
									Toast.LENGTH_SHORT).show();
							return;
						}

						if (TextUtil.isEmpty(chkCode)) {
							Toast.makeText(mContext, "请输入图形验证码！",
									Toast.LENGTH_SHORT).show();
							return;
						}

						// The dialog is handed to the sendSMS callback.
						mLoadingDialog.show();
						loadAcode(phone, chkCode);
						collapseSoftInputMethod(phoneEt);
					}
				});

		findViewById(R.id.Btn_delPhone).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						phoneEt.setText(null);
					}
				});
		ImgCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AsyncHttpClientUtil.getInstance(mContext).ImgCode(
						new ImgCodeAsyncCallback(mContext) {

							@Override
							public void onSuccess(Bitmap bitmap) {
								super.onSuccess(bitmap);
								ImgCode.setImageBitmap(bitmap);
							}

							@Override
							public void onFail(int code, String msg) {
								super.onFail(code, msg);
								ImgCode.setImageDrawable(getResources()
										.getDrawable(
												R.drawable.icon_click_refresh));
							}
						});
			}
		});
	}

	private void loadAcode(final String phone, final String chkCode) {
		// Type 1 with the image code, the same type RegActivity uses for its resend, where the
		// image code is null.
		AsyncHttpClientUtil.getInstance(mContext).sendSMS(1, phone,
				chkCode, new DefaultAsyncCallback(mContext, mLoadingDialog) {

					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						try {
							JSONObject json = new JSONObject(response);
							if (json.getInt("code") == 200) {
								String data = json.getString("data");
								AcodeBean acodeBean = new Gson().fromJson(data,
										AcodeBean.class);
								Intent intent = AppIntent
										.getRegActivity(mContext);
								// The phone passed on is the mobile number from the response, not
								// the typed text.
								intent.putExtra(RegActivity.KEY_PHONE,
										acodeBean.getMobile());
								intent.putExtra(RegActivity.KEY_MCODE,
										acodeBean.getMcode());
								startActivity(intent);
								// finish removes this step, so going back from RegActivity skips
								// it.
								finish();
							} else {
								Toast.makeText(mContext, json.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
