/*
 * Lets a user reset a password by phone number. One button asks the server to text a verification
 * code, and the confirm button sends the phone number, code and new password. Both clicks reach
 * onViewClicked, which calls LoadSendSMS or submit. A code-sent reply of 200 starts a countdown
 * driven by acodeHandler, which keeps the request button disabled until the count runs out. A
 * successful reset closes the screen, and onDestroy drops any pending countdown message.
 */
package com.ellaza.bz.app.UI.User;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.MD5Utils;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码页面
 */
public class FindPasswordActivity extends BaseActivity {

    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_veri_number)
    EditText etVeriNumber;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.tv_request_veri)
    TextView tvRequestVeri;

    /**
     * Hold the latest values read from the input fields; submit replaces password with its MD5
     * hash before sending.
     */
    private String username;
    private String inpcode;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);//所有的请求都在主线程中
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        initNav("忘记密码");
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onDestroy() {
        // Removes any queued countdown message so handleMessage does not touch tvRequestVeri after
        // the activity is gone.
        acodeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.tv_confirm, R.id.tv_request_veri})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                submit();
                break;
            case R.id.tv_request_veri:
                // The button is disabled while the countdown runs, so a new code is only requested
                // when no countdown has started or the last one has finished.
                if (tvRequestVeri.isEnabled()) {
                    LoadSendSMS();
                }
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        username = etPhoneNumber.getText().toString();
        inpcode = etVeriNumber.getText().toString();
        password = etNewPassword.getText().toString();

        // The checks stop at the first failing field and show one toast, so a blank phone number
        // is reported before a blank code.
        if (TextUtil.isEmpty(username)) {
            ToastUtil.showToast("请输入正确的用户名！");
            return;
        }
        if (TextUtil.isEmpty(inpcode)) {
            ToastUtil.showToast("请输入正确的验证码！");
            return;
        }

        // isCheckPwd is true for a valid password (six characters or more); anything else is rejected.
        if (!TextUtil.isCheckPwd(password)) {
            ToastUtil.showToast("请输入正确的密码！");
            return;
        }

        // Only the MD5 hash of the new password is sent, and it overwrites the plain text held in
        // the field.
        password = MD5Utils.MD5(password);

        AsyncHttpClientUtil.getInstance(mContext).LoadFindPassword(username, password, inpcode, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("---------忘记密码t：" + t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // Both outcomes show the server's msg, but only code 200 closes the screen. A
                    // reply that is not JSON, or that lacks code or msg, throws; the exception is
                    // printed and nothing is shown.
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.showToast(jsonObject.getString("msg"));
                        finish();
                    } else {
                        ToastUtil.showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

    }

    /**
     * 发送验证码
     */
    private void LoadSendSMS() {
        username = etPhoneNumber.getText().toString();
        if (TextUtil.isEmpty(username)) {
            ToastUtil.showToast("请输入正确的用户名！");
            return;
        }
        mLoadingDlg.show();
        // The second argument is the fixed string "2". The countdown starts only when the server
        // answers with code 200; otherwise its msg is shown.
        AsyncHttpClientUtil.getInstance(mContext).LoadSendSMS(username, "2", new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                System.out.println("-----------发送验证码数据s：" + t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    if (jsonObject.getInt("code") == 200) {
                        startAcodeAnim();
                    } else {
                        ToastUtil.showToast("" + jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Seconds left in the resend countdown. startAcodeAnim resets it to 90 and handleMessage
     * counts it down.
     */
    private int acodeIndex = 90;

    /**
     * 验证码倒计时
     */
    private void startAcodeAnim() {
        acodeIndex = 90;
        tvRequestVeri.setEnabled(false);
        tvRequestVeri.setBackgroundResource(R.drawable.bg_status_circular_5_gary_white);
        tvRequestVeri.setTextColor(getResources().getColor(R.color.text999));
        // A zero delay makes the first message show 90 at once; each later message is posted one
        // second after the one before.
        acodeHandler.sendEmptyMessageDelayed(0, 0);
    }

    private Handler acodeHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shows the current count and then decrements it. From 90 the label steps down once a
            // second. The message that shows 1 brings the count to 0 and immediately restores the
            // enabled red button, about 89 seconds after the start.
            tvRequestVeri.setText(acodeIndex + "秒后重发");
            acodeIndex--;
            if (acodeIndex > 0) {
                acodeHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                tvRequestVeri.setText("重新发送");
                tvRequestVeri.setEnabled(true);
                tvRequestVeri.setBackgroundResource(R.drawable.bg_status_circular_5_red);
                tvRequestVeri.setTextColor(getResources().getColor(R.color.themcolor));
            }
        };
    };
}
