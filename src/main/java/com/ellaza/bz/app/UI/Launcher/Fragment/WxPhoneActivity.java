/*
 * Binds a phone number to the account given by the "uid" intent extra. The SMS view sends a code
 * request of type "4" and starts a 90-second countdown that blocks resending. The login view posts
 * the phone, code and uid to user_bindingApp. On code 200 it stores the returned user, opens the
 * main activity, and finishes a tracked LoginActivity as well as itself. The countdown is
 * cancelled in onDestroy.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.User.Bean.UserBean;
import com.ellaza.bz.app.UI.User.LoginActivity;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;

public class WxPhoneActivity extends BaseActivity {
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_sms)
    TextView tv_sms;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    private String username;
    private String password;
    private String uid;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_phone);
        ButterKnife.bind(this);
        initNav("绑定手机");
        initStatusBar();
        // uid is null when the extra is absent and is passed as-is to both requests.
        uid = getIntent().getStringExtra("uid");
        initViews();
        initDatas();
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }

    /**
     * 发送短信
     */
    private void doSendSms() {
        username = etUsername.getText().toString();
        // Only the length is checked: exactly 11 characters, digits or not.
        if (username.length() != 11) {
            ToastUtil.showToast("请正确输入手机号");
            return;
        }
        if (username.length() == 11) {
            AsyncHttpClientUtil.getInstance(mContext).sms_send(username, "4", uid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    LogUtil.i("---------验证码t：" + t);
                    UserBean userBean = JsonUtil.parseJsonToBean(t, UserBean.class);
                    try {
                        userBean.getCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        // The countdown starts as soon as the request is issued, without waiting for the reply.
        timeCount = new TimeCount(90000, 1000);
        timeCount.start();
    }

    //绑定手机号
    private void doLogin() {
        username = etUsername.getText().toString();
        password = etPassword.getText().toString();
        // Here only emptiness is checked, not the 11-character rule that doSendSms applies.
        if (TextUtil.isEmpty(username)) {
            ToastUtil.showToast("请输入正确的手机号！");
            return;
        }
        if (TextUtil.isEmpty(password)) {
            ToastUtil.showToast("请正确输入验证码！");
            return;
        }
        AsyncHttpClientUtil.getInstance(mContext).user_bindingApp(username, password, uid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("---------绑定手机号码t：" + t);
                UserBean userBean = JsonUtil.parseJsonToBean(t, UserBean.class);
                // If the parsed bean, its data or its obj is null, the exception is printed and
                // nothing else happens, so the screen stays open.
                try {
                    if (userBean.getCode() == 200) {
                        ToastUtil.showToast("登录成功");
                        // The user is written to preferences before the main activity is started.
                        SharedPreferencesUtil.writeUser(mContext, userBean.getData().getObj());
                        SharedPreferencesUtil.readUser(mContext);
                        startActivity(AppIntent.getMainActivity(mContext));
                        // LoginActivity may not be tracked by ActivityManager, hence the null
                        // check before finishing it.
                        LoginActivity activity = (LoginActivity) ActivityManager.getInstance().getActivity(LoginActivity.class);
                        if (activity != null) {
                            activity.finish();
                        }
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

    @OnClick({R.id.tv_sms, R.id.ll_login})
    public void onViewClicked(View view) {
        // Ids other than these two are ignored.
        switch (view.getId()) {
            case R.id.tv_sms:
                doSendSms();
                break;
            case R.id.ll_login:
                doLogin();
                break;
        }
    }

    /**
     * Counts down the resend delay on tv_sms and restores the button when time runs out.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long getcode) {
            // The view stays unclickable on every tick until onFinish re-enables it.
            tv_sms.setClickable(false);
            tv_sms.setText("(" + getcode / 1000 + ") 秒重新发送");

        }

        @Override
        public void onFinish() {
            tv_sms.setText("获取验证码");
            tv_sms.setClickable(true);
        }
    }

    @Override
    public void onDestroy() {
        // timeCount is null if no code was ever requested. Cancelling stops later ticks from
        // touching tv_sms after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
