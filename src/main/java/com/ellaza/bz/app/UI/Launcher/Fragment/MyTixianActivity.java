/*
 * Withdrawal screen. initDatas fetches the balance and shows it in tvYue. Tapping bt_sqtx checks
 * the typed amount against that displayed text, then submits it. On acceptance it shows a dialog
 * and fetches the balance again. The other two buttons open the withdrawal-record and bank-card
 * screens. The submit check parses tvYue, so it only passes once a balance has been shown there.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.ellaza.bz.app.Util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要提现
 */
public class MyTixianActivity extends BaseActivity {
    @Bind(R.id.tv_yue)
    TextView tvYue;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.bt_sqtx)
    Button btSqtx;
    @Bind(R.id.bt_txjl)
    Button btTxjl;
    @Bind(R.id.bt_yhktx)
    Button btYhktx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tixian);
        // Binding runs before initDatas, because the balance callback writes to tvYue.
        ButterKnife.bind(this);
        initStatusBar();
        initNav("我要提现");
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        // The dialog is shown here and also handed to the callback.
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).baseData_money(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.i("---------我的提现  剩余金额：" + content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // getInt throws JSONException if "code" is missing or not numeric. A code
                    // other than 200 leaves tvYue unchanged.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String money = data.getString("money");
                        tvYue.setText(money);
                    }
                } catch (JSONException e) {
                    // Clearing the balance text makes a later submit fail the number parse and
                    // show the page-error toast.
                    tvYue.setText("");
                    ToastUtil.showToast("获取余额失败");
                }
            }
        });
    }

    @OnClick({R.id.bt_sqtx, R.id.bt_txjl, R.id.bt_yhktx})
    public void onViewClicked(View view) {
        // The amount is read for every button, but only the submit branch uses it.
        String money = etMoney.getText().toString().trim();

        switch (view.getId()) {
            case R.id.bt_sqtx://申请提现
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showToast("提现金额不能为空");
                    return;
                }
                double yue = 0;//余额
                double tixian = 0;//提现金额
                try {//转换
                    // Double.valueOf accepts "12.50" as 12.5, while empty or non-numeric text
                    // throws and is caught below.
                    yue = Double.valueOf(tvYue.getText().toString().trim());
                    tixian = Double.valueOf(money);
                } catch (Exception e) {
                    ToastUtil.showToast("页面错误" + e.getMessage());
                    return;
                }

                // The minimum is one unit: 0.5 is rejected and 1 is accepted.
                if (tixian < 1) {
                    ToastUtil.showToast("提现最低一元");
                    return;
                }

                // With a balance of 10 and a request of 12.5, temp is -2.5 and the request is
                // refused. Withdrawing exactly 10 gives 0 and passes.
                double temp = yue - tixian;//判断余额
                if (temp < 0) {
                    ToastUtil.showToast("余额不足");
                    return;
                }
                LogUtil.i("现有余额：" + yue + ",提现额度：" + tixian + ",提现后余额：" + temp);
                // The trimmed text as typed is sent, not the parsed double.
                AsyncHttpClientUtil.getInstance(mContext).cash_Submitmini(money, new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        LogUtil.i("---------收到提现申请：" + content);
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // The balance is requested again while the dialog is open.
                                // Pressing the dialog's button closes this activity.
                                showAlertDialog("等待审核");
                                initDatas();
                            } else {
                                // Every code other than 200 gets this same message.
                                showAlertDialog("提现失败，请检查余额");
                            }
                        } catch (JSONException e) {
                            ToastUtil.showToast("申请失败，请检查网络后重试");
                        }
                    }
                });


                break;
            case R.id.bt_txjl://提现记录
                startActivity(new Intent(mContext, TixianJiluActivity.class));
                break;
            case R.id.bt_yhktx://银行卡提现
                startActivity(new Intent(mContext, TixianYhkActivity.class));
                break;
        }
    }

    /**
     * 提示框
     *
     * @param message
     */
    public void showAlertDialog(String message) {
        // The dialog's only button finishes the activity, on both the success and failure paths
        // that use it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("提示");
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.show();
    }
}
