/*
 * Logs a user in with a phone number and a texted code, and also offers a WeChat login request,
 * protocol pages, a forgot-password screen and a remember toggle. doSendSms asks the server for a
 * code and starts a 90-second TimeCount on the code button. Only a reply with code 200 sets
 * btnFlag, and onViewClicked runs doLogin only while btnFlag is true. doLogin saves the returned
 * user, raises the refresh flags of four fragments and finishes. The static intanse points at the
 * live instance, and onDestroy cancels the timer and clears intanse.
 */
package com.ellaza.bz.app.UI.User;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.Dialog.phonesdialog.PhonesDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.CartFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.MemberFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.ProductFragment;
import com.ellaza.bz.app.UI.User.Bean.UserBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.Util.SystemUtils;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

/**
 * 用户登录页面
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_pwForget)
    TextView tvPwForget;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.ll_remember)
    LinearLayout llRemember;
    @Bind(R.id.tv_sms)
    TextView tv_sms;

    @Bind(R.id.v_username_bottomView)
    View v_username_bottomView;
    @Bind(R.id.v_sms_bottomView)
    View v_sms_bottomView;

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
     * older screen's teardown does not wipe a newer screen's reference.
     */
    public static LoginActivity intanse;
    private String username = "";
    private String password = "";
    private PhonesDialog phonesDialog;
    private IWXAPI api;

    @Bind(R.id.tv_userProtocol_1)
    TextView tv_userProtocol_1;
    @Bind(R.id.tv_userProtocol_2)
    TextView tv_userProtocol_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginActivity.intanse=this;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 这行代码实现全屏需要放在setContentView之前
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        initViews();
        initDatas();
        // The WeChat API object must exist and be registered before a tv_wxregister click calls
        // api.sendReq.
        api = WXAPIFactory.createWXAPI(this, null);
        //注册AppId
        api.registerApp(AppConfig.appId);
        //用户使用协议加下划线
        tv_userProtocol_1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_userProtocol_2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initViews() {

        //当焦点在用户名上时选中这个
        etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both focus listeners ignore hasFocus and set the two underlines outright, so
                // whichever listener fires last decides which line is red.
                v_sms_bottomView.setBackgroundColor(Color.parseColor("#DfDfDf"));
                v_username_bottomView.setBackgroundColor(Color.parseColor("#E00032"));
            }
        });
        //当焦点在验证码上时选中这个
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v_sms_bottomView.setBackgroundColor(Color.parseColor("#E00032"));
                v_username_bottomView.setBackgroundColor(Color.parseColor("#DfDfDf"));
            }
        });

        // Prefills both fields from saved preferences; a saved LOGIN_NAME that is not null marks
        // the remember toggle as selected.
        etUsername.setText(SharedPreferencesUtil.read(mContext, "LOGIN_NAME"));
        etPassword.setText(SharedPreferencesUtil.read(mContext, "LOGIN_PASSWORD"));
        if (SharedPreferencesUtil.read(mContext, "LOGIN_NAME") != null) {
            llRemember.setSelected(true);
        }

        // The dialog lists AppConfig.PHONES. Picking an item closes the dialog and dials the
        // number at that position, so the list shown and AppConfig.PHONES must stay in the same
        // order.
        phonesDialog = new PhonesDialog(mContext)
                .setContextList(AppConfig.PHONES)
                .setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        phonesDialog.dismiss();
                    }
                }).setContentOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        phonesDialog.dismiss();
                        SystemUtils.callPhone(LoginActivity.this, AppConfig.PHONES.get(position));
                    }
                });
    }

    @Override
    protected void initDatas() {

    }

    @OnClick({R.id.ll_login, R.id.tv_pwForget, R.id.tv_sms, R.id.ll_remember,
            R.id.tv_wxregister, R.id.tv_userProtocol_1, R.id.tv_userProtocol_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wxregister:
                //微信微信登录
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                api.sendReq(req);
                break;
            case R.id.tv_userProtocol_1:
                // Both protocol links open the same activity and differ only in the PROTOCOL_ID
                // extra, "1" or "2".
                startActivity(AppIntent.getProtocolActivity(mContext).putExtra("PROTOCOL_ID","1"));
                break;
            case R.id.tv_userProtocol_2:
                startActivity(AppIntent.getProtocolActivity(mContext).putExtra("PROTOCOL_ID","2"));
                break;
            case R.id.ll_login:
                // btnFlag starts false and only a code-200 reply to doSendSms sets it, so a login
                // tap before a code was sent does nothing.
                if(btnFlag){
                    doLogin();
                }
                break;
            case R.id.ll_remember:
                if (llRemember.isSelected()) {
                    llRemember.setSelected(false);
                } else {
                    llRemember.setSelected(true);
                }
                break;
            case R.id.tv_pwForget:
                startActivity(AppIntent.getFindPasswordActivity(mContext));
                break;
            case R.id.tv_sms:
                doSendSms();
                break;
        }
    }

    private boolean btnFlag = false;
    private TimeCount timeCount;
    //发送验证码
    private void doSendSms() {
        username = etUsername.getText().toString();
        // Checks only that the input is exactly 11 characters long, as an 11-digit mobile number
        // is; it does not check that they are digits.
        if (username.length() != 11) {
            ToastUtil.showToast("请正确输入手机号");
            return;
        }
        // The second and third arguments are the fixed "4" and null. A reply with code 200 gives
        // the login button its active background and sets btnFlag. Any other code, an exception
        // while reading the bean, or onFail resets both.
        AsyncHttpClientUtil.getInstance(mContext).sms_send(username,"4", null, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("---------验证码t：" + t);
                UserBean userBean = JsonUtil.parseJsonToBean(t, UserBean.class);
                try {
                    if (userBean.getCode() == 200) {
                        llLogin.setBackgroundResource(R.drawable.bg_btn_circular_gradient_90_login);
                        btnFlag = true;
                    } else {
                        llLogin.setBackgroundResource(R.drawable.bg_btn_circular_gradient_90_nologin);
                        btnFlag = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    llLogin.setBackgroundResource(R.drawable.bg_btn_circular_gradient_90_nologin);
                    btnFlag = false;
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
                llLogin.setBackgroundResource(R.drawable.bg_btn_circular_gradient_90_nologin);
                btnFlag = false;
            }
        });

        // The 90-second countdown starts as soon as the request is sent, whatever the server later
        // answers, and it ticks once a second.
        timeCount = new TimeCount(90000, 1000);
        timeCount.start();
        // The code button keeps the inactive background until onFinish restores the active one.
        tv_sms.setBackgroundResource(R.drawable.bg_btn_circular_gradient_90_nologin);
    }

    //登录
    private void doLogin() {

        username = etUsername.getText().toString();
        password = etPassword.getText().toString();

        // The code typed into etPassword is only checked for being non-empty; the server decides
        // whether it matches.
        if (TextUtil.isEmpty(username)) {
            ToastUtil.showToast("请输入正确的用户名！");
            return;
        }

        if (TextUtil.isEmpty(password)) {
            ToastUtil.showToast("请正确输入验证码！");
            return;
        }

        AsyncHttpClientUtil.getInstance(mContext).user_loginPhone(username, password, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("---------手机号登录t：" + t);
                UserBean userBean = JsonUtil.parseJsonToBean(t, UserBean.class);
                try {
                    // On code 200 the user object from data is saved and read back, the four
                    // fragments get refreshDataFlag set, and the screen closes. A null bean or
                    // null data throws; the exception is caught and only printed.
                    if (userBean.getCode() == 200) {
                        SharedPreferencesUtil.writeUser(LoginActivity.this.mContext, userBean.getData().getObj());
                        SharedPreferencesUtil.readUser(LoginActivity.this.mContext);
                        HomeFragment.refreshDataFlag = true;
                        ProductFragment.refreshDataFlag = true;
                        MemberFragment.refreshDataFlag = true;
                        CartFragment.refreshDataFlag = true;
                        finish();
                    } else {

                        ToastUtil.showToast(userBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onTick and onFinish from touching tv_sms after the screen is
        // gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (LoginActivity.intanse == this) {
            LoginActivity.intanse = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key's press itself by finishing, and returns true so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * 申请权限
     */
    public void initPermissionCall() {
        String[] premission;
        // From API level 26 the whole phone permission group is requested; earlier versions ask
        // only for CALL_PHONE.
        if (Build.VERSION.SDK_INT >= 26) {
            premission = Permission.Group.PHONE;
        } else {
            premission = new String[]{"android.permission.CALL_PHONE"};
        }
        AndPermission.with(this)
                .runtime()
                .permission(premission)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The phone dialog is shown only after permission is granted, so its items
                        // can place a call.
                        isCall = true;
                        phonesDialog.show();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtil.showToast("权限未开启，请手动开启");
                    }
                }).start();
    }

    /**
     * Drives the code button's countdown. Each tick makes tv_sms unclickable and shows the whole
     * seconds left. onFinish restores the label, clickability and active background.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_sms.setClickable(false);
            // Integer division drops the remainder; for example, 89 600 ms left shows (89).
            tv_sms.setText("(" + millisUntilFinished / 1000 + ") 秒重新发送");//防止计时过程中重复点击
        }

        @Override
        public void onFinish() {
            tv_sms.setText("获取验证码");
            tv_sms.setClickable(true);
            tv_sms.setBackgroundResource(R.drawable.bg_btn_circular_gradient_90_login);
        }
    }

}
