/*
 * Screen for applying as a service provider. On creation and on each new intent it binds views and
 * asks the server for the current application. The returned status sets which note rows show, the
 * button label and color, and whether the name and phone fields can still be edited. submitFlag
 * links the lookup to the submit request: only statuses "2" and "3" set it, and setViewNotEdit
 * clears it. serverProvider_submit sends the save request only while the flag is set, and a
 * successful save finishes the activity.
 */
package com.ellaza.bz.app.UI.Member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Member.Bean.ServerProviderInfoBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;

import org.json.JSONObject;

public class JoinServerProviderActivity extends BaseActivity {

    @Bind(R.id.ll_errorInfo)
    LinearLayout ll_errorInfo;
    @Bind(R.id.ll_submitInfo)
    LinearLayout ll_submitInfo;
    @Bind(R.id.tv_errorInfo)
    TextView tv_errorInfo;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;

    /**
     * Starts false, so taps on submit do nothing until a lookup returns a status that allows
     * applying.
     */
    private boolean submitFlag=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_server_provider);
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent pointing at the latest launch before the screen
        // reloads.
        this.setIntent(intent);
        // Repeats the full setup, including a new lookup, so a reused activity shows the current
        // status.
        processExtraData();
    }

    private void processExtraData() {
        // Binding is done here rather than in onCreate so onNewIntent rebinds too. It runs after
        // setContentView and before initDatas, whose callbacks use the bound views.
        ButterKnife.bind(this);
        initNav(true, "开通服务商");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
        initServerProviderInfo();
    }

    //初始化服务商详情
    public void initServerProviderInfo() {

        AsyncHttpClientUtil.getInstance(getApplicationContext()).userSeller_findProviderDetail(new DefaultAsyncCallback(getApplicationContext()) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                try {
                    LogUtil.i("查询服务商信息t：" + content);
                    JSONObject jsonObject = new JSONObject(content);
                    String code = jsonObject.getString("code");
                    // Only a "200" code changes the screen. Any other code leaves the views as
                    // they were.
                    if (code.equals("200")) {
                        ServerProviderInfoBean.DataBean data = JsonUtil.parseJsonToBean(jsonObject.getString("data"), ServerProviderInfoBean.DataBean.class);
                        // If obj is null, reading its status below throws, and the catch block
                        // locks the form.
                        ServerProviderInfoBean.DataBean.ObjBean bean = data.getObj();

                        String status = bean.getStatus();
                        String name = bean.getName();
                        String tel = bean.getTel();
                        // Server values fill the fields only when they are non-empty, so a blank
                        // value leaves the field's current text in place.
                        if (name != null && !name.isEmpty()) {
                            et_name.setText(name);
                        }
                        if (tel != null && !tel.isEmpty()) {
                            et_phone.setText(tel);
                        }
                        // Both note rows are hidden first, so each status branch only shows the
                        // row it needs.
                        ll_errorInfo.setVisibility(View.GONE);
                        ll_submitInfo.setVisibility(View.GONE);
                        // "0" and "1" lock the form, and "1" also hides the button. "2" and "3"
                        // allow submitting, and "2" also shows the server's reason. "4" locks the
                        // form and shows the submit-info row, and any other value locks it and
                        // logs the status. A null status throws here and ends in the catch.
                        if (status.equals("0")) {
                            tv_submit.setText("审核中");
                            setViewNotEdit();
                        } else if (status.equals("1")) {
                            tv_submit.setText("审核成功");
                            ll_errorInfo.setVisibility(View.VISIBLE);
                            tv_errorInfo.setText(bean.getReason());
                            setViewNotEdit();
                            tv_submit.setVisibility(View.GONE);
                        } else if (status.equals("2")) {
                            submitFlag=true;
                            tv_submit.setText("立即开通");
                            ll_errorInfo.setVisibility(View.VISIBLE);
                            tv_errorInfo.setText(bean.getReason());
                            tv_submit.setBackgroundResource(R.drawable.bg_btn_circular_90_red_f23a4b);

                        } else if (status.equals("3")) {
                            submitFlag=true;
                            tv_submit.setText("立即开通");
                            tv_submit.setBackgroundResource(R.drawable.bg_btn_circular_90_red_f23a4b);
                        } else if (status.equals("4")) {
                            tv_submit.setText("无法开通");
                            ll_submitInfo.setVisibility(View.VISIBLE);
                            setViewNotEdit();
                        } else {
                            tv_submit.setText("无法开通");
                            setViewNotEdit();
                            LogUtil.e("查询服务商信息返回了未知的状态："+status);
                        }
                    }
                } catch (Exception e) {
                    // A parse error or missing field locks the form the same way an unknown status
                    // does.
                    setViewNotEdit();
                    tv_submit.setText("无法开通");
                    LogUtil.e("查询服务商信息错误："+e.getMessage());
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
                // A failed request also locks the form, so nothing can be submitted without a
                // successful lookup.
                setViewNotEdit();
                tv_submit.setText("无法开通");
                LogUtil.e("查询服务商信息错误2："+strMsg);
            }
        });
    }

    /**
     * 设置成不可编辑状态
     */
    private void setViewNotEdit() {
        // Clearing the flag is what makes serverProvider_submit return early. The focus changes
        // only stop typing in the fields, and the gray background marks the button as inactive.
        submitFlag=false;
        et_name.setFocusable(false);
        et_name.setFocusableInTouchMode(false);
        et_phone.setFocusable(false);
        et_phone.setFocusableInTouchMode(false);
        tv_submit.setBackgroundResource(R.drawable.bg_btn_circular_90_gray_e6);
    }
    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                serverProvider_submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void leftNavBack() {
        super.leftNavBack();
    }

    //开通服务商
    public void serverProvider_submit() {

        // Checks run in this order: flag, non-empty name, non-empty phone, then length. A
        // 10-character phone entry passes the empty check but fails the length check, which counts
        // characters, not digits.
        if(!submitFlag)return;
        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        if (name.isEmpty()) {
            ToastUtil.showToast("姓名不能为空");
            return;
        }
        if (phone.isEmpty()) {
            ToastUtil.showToast("联系方式不能为空");
            return;
        }
        if (phone.length() != 11) {
            ToastUtil.showToast("请正确输入手机号");
            return;
        }
        AsyncHttpClientUtil.getInstance(getApplicationContext()).userSeller_saveProviderDetail(name, phone, new DefaultAsyncCallback(getApplicationContext()) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                try {
                    LogUtil.i("保存服务商信息t：" + content);
                    JSONObject jsonObject = new JSONObject(content);
                    String code = jsonObject.getString("code");
                    // On "200" the screen closes after the toast. Any other code shows a retry
                    // toast and leaves the form open for another attempt.
                    if (code.equals("200")) {
                        ToastUtil.showToast("已提交审核");
                        JoinServerProviderActivity.this.finish();
                    } else {
                        ToastUtil.showToast("提交审核失败，请检查网络后重试");
                    }
                } catch (Exception e) {
                    LogUtil.e("保存服务商信息错误："+e.getMessage());
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
                LogUtil.e("保存服务商信息错误2："+strMsg);
            }
        });
    }

}
