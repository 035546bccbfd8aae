/*
 * Reads five text fields and sends them with cash_Submit2 when the button is clicked. The screen
 * closes only when the reply code is 200. initViews and initDatas do nothing, so all the work
 * happens in the click handler. Other codes and failures only show a toast and keep the form open.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;

import org.json.JSONObject;

public class TixianYhkActivity extends BaseActivity {

    @Bind(R.id.et_xm)
    EditText etXm;
    @Bind(R.id.et_yh)
    EditText etYh;
    @Bind(R.id.et_zh)
    EditText etZh;
    @Bind(R.id.et_kh)
    EditText etKh;
    @Bind(R.id.et_je)
    EditText etJe;
    @Bind(R.id.bt_shenqing)
    Button btShenqing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_yhk);
        ButterKnife.bind(this);
        initStatusBar();
        initNav("提现银行卡");
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }

    @OnClick(R.id.bt_shenqing)
    public void onViewClicked() {
        // Each value is trimmed and sent as it is. Empty fields are not checked here and still
        // reach the request.
        String xm = etXm.getText().toString().trim();
        String yhmc = etYh.getText().toString().trim();
        String zhmc = etZh.getText().toString().trim();
        String zhkh = etKh.getText().toString().trim();
        String je = etJe.getText().toString().trim();
        // The argument order differs from the read order: etJe's text comes first, then etYh, etZh
        // and etKh, and etXm comes last. Keep this order matched to cash_Submit2's parameters.
        AsyncHttpClientUtil.getInstance(mContext).cash_Submit2(je, yhmc, zhmc, zhkh, xm, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.i("---------提现银行卡："+result);
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    // Code 200 shows a toast and calls finish; code 201 gets its own fixed toast.
                    // Every other code shows the server's msg.
                    if (code == 200) {
                        ToastUtil.showToast("提现成功");
                        finish();
                    } else if (code == 201) {
                        ToastUtil.showToast("请不要为空");
                    } else {
                        // If msg is missing, getString throws, and the catch shows a generic
                        // failure toast.
                        String msg = json.getString("msg");
                        ToastUtil.showToast("" + msg);
                    }
                } catch (Exception e1) {
                    ToastUtil.showToast("提现失败");
                }
            }
        });
    }
}
