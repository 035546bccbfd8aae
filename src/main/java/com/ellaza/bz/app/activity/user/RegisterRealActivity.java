/*
 * Binds a phone number to an account that arrived through a third-party login, then signs that
 * account in. The user first requests an SMS code, which stores the server's mcode and starts a
 * resend countdown. Then the user submits the phone, the typed code, a password and an optional
 * invite code, sent to thirdReg along with the nickname, icon, openId and type from the intent's
 * ThirdLoginInfo. On a 200 reply, the returned login name and password are used to log in at once.
 * A successful login fills MyApp's uid, u and barcode fields, saves the user and closes the
 * screen.
 */
package com.ellaza.bz.app.activity.user;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.AcodeBean;
import com.ellaza.bz.app.bean.ThirdLoginInfo;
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

/**
 * 第三方登录后绑定手机号
 */
public class RegisterRealActivity extends BaseActivity {
	private EditText phoneEt;
	private EditText editCode;
	private ImageView ImgCode;
	private EditText acodeEt;
	private EditText passwordEt;
	private EditText invite_Code;
	private TextView acodeBtn;
	/**
	 * Seconds left before another code can be requested; startAcodeAnim sets it to 90 and
	 * acodeHandler counts it down.
	 */
	private int acodeIndex;
	private LoadingDialog mLoadingDialog;
	/**
	 * mcode from the last successful SMS request, passed to thirdReg beside the typed code; it
	 * stays null if no code was ever received.
	 */
	private String mcode;
	private TextView phoneView;

	public final static String KEY_DATA = "KEY_DATA";

	private ThirdLoginInfo info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_real);

		// The register click reads nickname, icon, openId and type from this object, so the
		// launching intent must carry it under KEY_DATA.
		info = (ThirdLoginInfo) getIntent().getSerializableExtra(KEY_DATA);
		initNavHeader();
		initNav("绑定手机号");
		initViews();
	}

	@Override
	protected void initViews() {
		mLoadingDialog = new LoadingDialog(this);
		phoneEt = (EditText) findViewById(R.id.EditText_phone);
		editCode = (EditText) findViewById(R.id.EditCodeText);
		acodeEt = (EditText) findViewById(R.id.EditText_acode);
		passwordEt = (EditText) findViewById(R.id.EditText_password);
		passwordEt.setTypeface(Typeface.DEFAULT);
		passwordEt.setTransformationMethod(new PasswordTransformationMethod());
		acodeBtn = (TextView) findViewById(R.id.Btn_acode);
		invite_Code = (EditText) findViewById(R.id.EditText_inviteCode);
		// Only the phone is required here; the keyboard is hidden for all five fields before the
		// SMS request goes out.
		acodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = phoneEt.getText().toString();
				String code = editCode.getText().toString();
				if (TextUtil.isEmpty(phone)) {
					Toast.makeText(mContext, "请输入手机号！", Toast.LENGTH_SHORT)
							.show();
				} else {
					collapseSoftInputMethod(phoneEt);
					collapseSoftInputMethod(editCode);
					collapseSoftInputMethod(acodeEt);
					collapseSoftInputMethod(passwordEt);
					collapseSoftInputMethod(invite_Code);
					loadAcode();
				}
			}
		});
		// Checks phone, SMS code and password in that order and stops with a toast at the first
		// empty one; the invite code may be left empty.
		findViewById(R.id.Btn_reg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = phoneEt.getText().toString();
				if (TextUtil.isEmpty(phone)) {
					Toast.makeText(mContext, "请输入手机号！", Toast.LENGTH_SHORT)
							.show();
				} else {
					String code = editCode.getText().toString();
					String acode = acodeEt.getText().toString();
					if (TextUtil.isEmpty(acode)) {
						Toast.makeText(mContext, "请输入验证码！", Toast.LENGTH_SHORT)
								.show();
					} else {
						String password = passwordEt.getText().toString();
						if (TextUtil.isEmpty(password)) {
							Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT)
									.show();
						} else {
							String inviteCode = invite_Code.getText().toString();
							mLoadingDialog.show();
							// The password is replaced by its MD5 hash before it is passed to reg,
							// so the plain text is not what thirdReg receives.
							password = MD5Util.toMD5(password);
							reg(phone, password, info.getNicky(),
									info.getIcon(),
									info.getOpenId(),
									info.getType(),
									mcode,
									acode, inviteCode);
							collapseSoftInputMethod(phoneEt);
							collapseSoftInputMethod(editCode);
							collapseSoftInputMethod(acodeEt);
							collapseSoftInputMethod(passwordEt);
							collapseSoftInputMethod(invite_Code);
						}
					}
				}
			}
		});

	}

	/**
	 * Each message shows the seconds left, decrements and re-posts itself after one second while
	 * the count stays positive. From 90, the message that shows 1 drops the count to 0, so the
	 * label is reset at once and the button is enabled about 89 seconds after the first tick.
	 */
	private Handler acodeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			acodeBtn.setText(acodeIndex + "秒后重发");
			acodeIndex--;
			if (acodeIndex > 0) {
				acodeHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				acodeBtn.setText("发送验证码");
				acodeBtn.setEnabled(true);
			}
		}
	};

	@Override
	protected void initDatas() {
	}

	@Override
	protected void onDestroy() {
		// Drops pending countdown ticks so the handler no longer writes to acodeBtn after the
		// activity is gone.
		acodeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 加载验证码
	 */
	private void loadAcode() {
		// The phone and the editCode text go to sendSMS. A 200 reply is parsed as an AcodeBean to
		// keep its mcode and start the countdown; otherwise the server's msg is shown, and
		// unparseable JSON is only logged.
		AsyncHttpClientUtil.getInstance(mContext).sendSMS(3,
				phoneEt.getText().toString(),
				editCode.getText().toString(),
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							if (json.getInt("code") == 200) {
								String data = json.getString("data");
								AcodeBean acodeBean = new Gson().fromJson(data,
										AcodeBean.class);
								mcode = acodeBean.getMcode();
								startAcodeAnim();
							} else {
								Toast.makeText(mContext,
										json.getString("msg"),
										Toast.LENGTH_SHORT).show();

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * As called from the register click, loginName is the phone, inpcode the typed SMS code and
	 * tmcode the invite code.
	 */
	private void reg(String loginName, String password, String userName,
			String logo, String openid, String type, String mcode, String inpcode,
			String tmcode) {
		AsyncHttpClientUtil.getInstance(mContext).thirdReg(loginName, password,
				userName, logo, openid, type, mcode, inpcode, tmcode,
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							if (json.getInt("code") == 200) {
								String obj = json.getJSONObject("data")
										.getString("obj");
								UserBean userBean = new Gson().fromJson(obj,
										UserBean.class);
								// Shows the loading dialog again for the login request that
								// follows, which uses the login name and password the server
								// returned in data.obj.
								mLoadingDialog.show();
								login(userBean.getLoginName(),
										userBean.getPassword());
							}
							// The server msg is toasted whenever it is non-empty, on success as
							// well as failure; a missing msg key raises JSONException, which is
							// only logged.
							if (!TextUtil.isEmpty(json.getString("msg"))) {
								Toast.makeText(mContext,
										json.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void startAcodeAnim() {
		acodeIndex = 90;
		acodeBtn.setEnabled(false);
		// A zero delay makes the first tick show 90 right away instead of after one second.
		acodeHandler.sendEmptyMessageDelayed(0, 0);
	}

	private void login(String loginName, String password) {
		AsyncHttpClientUtil.getInstance(mContext).login(loginName, password,
				new DefaultAsyncCallback(RegisterRealActivity.this,
						mLoadingDialog) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						doLoginRes(s);
					}
				});
	}

	/**
	 * 处理登录结果
	 * 
	 * @param s
	 */
	private void doLoginRes(String s) {
		try {
			JSONObject json = new JSONObject(s);
			// Only a 200 reply updates the shared MyApp fields and the saved user before closing;
			// any other code leaves the screen open with the server's msg.
			if (json.getInt("code") == 200) {
				String obj = json.getJSONObject("data").getString("obj");
				UserBean userBean = new Gson().fromJson(obj, UserBean.class);
				MyApp.uid = userBean.getUid();
				MyApp.u = userBean.getU();
				MyApp.img_barcode_url = userBean.getBarcode();
				SharedPreferencesUtil.writeUser(mContext, userBean);
				finish();
			} else {
				Toast.makeText(mContext, json.getString("msg"),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
