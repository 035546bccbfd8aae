/*
 * Second step of phone registration: reads the phone number and SMS code token (mcode) from the
 * intent, runs a resend countdown, and on submit registers the user and then logs in with the same
 * credentials. The register callback stores the returned user in MyApp globals and
 * SharedPreferences before calling login. The login callback overwrites them with the login
 * response, finishes the activity and, if registration returned a first image, shows it in a
 * dialog on the previous activity. startAcodeAnim and acodeHandler share the countdown state
 * acodeIndex.
 */
package com.ellaza.bz.app.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.AcodeBean;
import com.ellaza.bz.app.bean.UserBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.dialog.RegSuccessRedBagDialog;
import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.util.MD5Util;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RegActivity extends BaseActivity {

	/**
	 * Intent extra keys; RegPhoneActivity fills both before starting this screen.
	 */
	public static final String KEY_PHONE = "KEY_PHONE";
	public static final String KEY_MCODE = "KEY_MCODE";

	/**
	 * phone is used as the login name for both reg and login; mcode is the token sent with the
	 * typed code, and it is replaced whenever a resend succeeds.
	 */
	private String phone;
	private String mcode;

	private LoadingDialog mLoadingDialog;

	private EditText nameEt;
	private EditText acodeEt;
	private EditText passwordEt;
	private TextView acodeBtn;
	private TextView phoneTxt;
	private EditText invite_Code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
		initNavHeader();
		initNav("注册");
		initViews();
		initDatas();
	}

	@Override
	protected void initDatas() {
		// 通过getIntent()获取手机号
		phone = getIntent().getStringExtra(KEY_PHONE);
		mcode = getIntent().getStringExtra(KEY_MCODE);
		phoneTxt.setText(phone);
		// 打开页面，开始执行倒计时
		startAcodeAnim();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(this);
		nameEt = (EditText) findViewById(R.id.EditText_name);
		acodeEt = (EditText) findViewById(R.id.EditText_acode);
		passwordEt = (EditText) findViewById(R.id.EditText_password);
		passwordEt.setTypeface(Typeface.DEFAULT);// 设置字体
		passwordEt.setTransformationMethod(new PasswordTransformationMethod());// 设置密码
		acodeBtn = ((TextView) findViewById(R.id.Btn_acode));
		phoneTxt = ((TextView) findViewById(R.id.TextView_phone));
		invite_Code = (EditText) findViewById(R.id.EditText_inviteCode);

		acodeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadAcode();
			}
		});

		findViewById(R.id.Btn_reg).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String acode = acodeEt.getText().toString();
				String name = nameEt.getText().toString();
				String password = passwordEt.getText().toString();
				String inviteCode = invite_Code.getText().toString();

				// Checks run in field order (code, name, password); the first empty one shows its
				// toast and nothing is sent. The invite code may be empty.
				if (TextUtil.isEmpty(acode)) {
					Toast.makeText(RegActivity.this, "请输入正确的验证码！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtil.isEmpty(name)) {
					Toast.makeText(RegActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtil.isEmpty(password)) {
					Toast.makeText(RegActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
					return;
				}
				// The same dialog is handed to the callbacks of reg and then login.
				mLoadingDialog.show();
				// The password is hashed once here, and both reg and the later login receive the
				// hashed value, so the login matches what was registered.
				password = MD5Util.toMD5(password);
				reg(phone, password, name, mcode, acode, inviteCode);
				collapseSoftInputMethod(acodeEt);
				collapseSoftInputMethod(nameEt);
				collapseSoftInputMethod(passwordEt);
			}
		});

		findViewById(R.id.Btn_delAcode).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				acodeEt.setText(null);
			}
		});

		findViewById(R.id.Btn_delName).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nameEt.setText(null);
			}
		});

		findViewById(R.id.Btn_delPwd).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				passwordEt.setText(null);
			}
		});

		findViewById(R.id.Btn_inviteCode).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						invite_Code.setText(null);
					}
				});
	}

	/**
	 * loginName and password are final so the anonymous callback can pass them on to login.
	 */
	private void reg(final String loginName, final String password,
			String userName, String mcode, String inpcode, String inviteCode) {
		AsyncHttpClientUtil.getInstance(mContext).reg(loginName, password,
				userName, mcode, inpcode, inviteCode,
				new DefaultAsyncCallback(mContext, mLoadingDialog) {

					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						try {
							JSONObject json = new JSONObject(response);
							// Only code 200 stores the user and continues to login; the server msg
							// is toasted in both cases.
							if (json.getInt("code") == 200) {
								String obj = json.getJSONObject("data")
										.getString("obj");
								UserBean user = new Gson().fromJson(obj,
										UserBean.class);
								MyApp.uid = user.getUid();
								MyApp.u = user.getU();
								// Kept in a global so that doLoginRes, which runs after login, can
								// still decide whether to show the first-image dialog.
								MyApp.reg_first_img = user.getFirstImg();
								SharedPreferencesUtil
										.writeUser(mContext, user);
								login(loginName, password);
							}
							Toast.makeText(mContext, json.getString("msg"),
									Toast.LENGTH_SHORT).show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void login(String loginName, String password) {
		AsyncHttpClientUtil.getInstance(mContext).login(loginName, password,
				new DefaultAsyncCallback(this, mLoadingDialog) {

					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						doLoginRes(response);
					}
				});
	}

	/**
	 * On code 200, replaces the user saved at registration with the one from login, adding the
	 * barcode URL; any other code only toasts msg.
	 */
	private void doLoginRes(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getInt("code") == 200) {
				final UserBean temp = SharedPreferencesUtil.getUser(mContext);
				final String obj = json.getJSONObject("data").getString("obj");
				UserBean user = new Gson().fromJson(obj, UserBean.class);
				MyApp.uid = user.getUid();
				MyApp.u = user.getU();
				MyApp.img_barcode_url = user.getBarcode();
				SharedPreferencesUtil.writeUser(mContext, user);
				// finish runs before the dialog is built, and showRedPackage attaches the dialog
				// to the activity underneath.
				finish();
				if (!TextUtil.isEmpty(MyApp.reg_first_img)) {
					showRedPackage(MyApp.reg_first_img);
				}
			} else {
				Toast.makeText(mContext, json.getString("msg"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resend uses type 1 with no image code; acodeBtn stays disabled during the countdown, so this
	 * can only run after it ends.
	 */
	private void loadAcode() {
		AsyncHttpClientUtil.getInstance(mContext).sendSMS(1, phone, null,
				new DefaultAsyncCallback(mContext, mLoadingDialog) {

					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						try {
							JSONObject json = new JSONObject(response);
							if (json.getInt("code") == 200) {
								String data = json.getString("data");
								AcodeBean acodeBean = new Gson().fromJson(data,
										AcodeBean.class);
								// The new mcode replaces the one from the intent, so reg sends the
								// token of the latest SMS.
								mcode = acodeBean.getMcode();
								startAcodeAnim();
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

	private int acodeIndex;
	/**
	 * Each message shows the remaining seconds, decrements acodeIndex, and reposts itself one
	 * second later while acodeIndex is above zero. Starting from 90, the first tick shows 90. On
	 * the tick that shows 1, the count reaches 0 and the text is at once reset to the send label.
	 * The button therefore re-enables about 89 seconds after the start.
	 */
	private Handler acodeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			acodeBtn.setText(acodeIndex + "秒后重发");
			acodeIndex--;
			if (acodeIndex > 0) {
				acodeHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				acodeBtn.setText("发送验证码");
				acodeBtn.setEnabled(true);
			}
		};
	};

	private void startAcodeAnim() {
		// Starting count in seconds; the first message is posted with no delay so the text updates
		// at once.
		acodeIndex = 90;
		acodeBtn.setEnabled(false);
		acodeHandler.sendEmptyMessageDelayed(0, 0);
	}

	@Override
	protected void onDestroy() {
		// Drops queued ticks so the handler no longer updates acodeBtn after the activity is gone.
		acodeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 功能：显示图文红包
	 */
	public void showRedPackage(String link) {
		// Uses the activity second from the top of the ActivityManager stack, because doLoginRes
		// has already finished this one.
		final RegSuccessRedBagDialog reg_first_img_dialog = new RegSuccessRedBagDialog(
				ActivityManager.getInstance().getLastSecondActivity()); // 获取上一个Activity
																		// 并不是目前的this

		reg_first_img_dialog.setImage(link);
		reg_first_img_dialog.show();
		reg_first_img_dialog.setDialogDismiss(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing reg_first_img stops doLoginRes from showing the dialog again.
				MyApp.reg_first_img = null;
				reg_first_img_dialog.dismiss();
			}
		});

		// 到活动界面
		reg_first_img_dialog.setToActivity(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MyApp.reg_first_img = null;
				Intent intent = AppIntent.getMainActivity(mContext);
				// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity on
				// the back stack, closes the activities above it, and delivers this intent with
				// child action 4.
				intent.putExtra("KEY_CHILD_ACTION", 4);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				reg_first_img_dialog.dismiss();
			}
		});
	}

}
