/*
 * Collects a consignee name, phone and detailed address plus a default flag, checks them locally,
 * and posts them through AsyncHttpClientUtil.address_save. The checks in saveAddress run before
 * the loading dialog appears, so a rejected field only shows a toast. The network call goes
 * through the overridable save. saveCallback closes the page with RESULT_OK when the answer's code
 * is 200. navTitle, save and saveCallback are protected hooks, so a subclass can retitle the page
 * or send the form elsewhere while keeping the same form and checks.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;

import org.json.JSONObject;

/**
 * 新增收货地址（会员地址管理 MemberAddressActivity / MemberAddress_MineActivity）：
 * 姓名、手机、详细地址、是否默认，提交 address_save；成功后关闭，列表在 onResume 重新加载。
 */
public class AddAdressActivity extends BaseActivity {

    protected EditText etUserName;
    protected EditText etCellPhone;
    protected EditText etAddress;
    protected CheckBox cbDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // navTitle runs before initViews, so an override must not read the EditText fields.
        initNav(navTitle());
        initStatusBar();
        initViews();
        initDatas();
    }

    protected String navTitle() {
        return "新增收货地址";
    }

    @Override
    protected void initViews() {
        etUserName = (EditText) findViewById(R.id.et_address_user_name);
        etCellPhone = (EditText) findViewById(R.id.et_address_cell_phone);
        etAddress = (EditText) findViewById(R.id.et_address_detail);
        cbDefault = (CheckBox) findViewById(R.id.cb_address_default);
        // The default checkbox is shown here whatever visibility the layout gives it.
        cbDefault.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_address_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
    }

    /**
     * 校验姓名、手机、详细地址后提交 save
     */
    protected void saveAddress() {
        String userName = etUserName.getText().toString().trim();
        String cellPhone = etCellPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToast("请输入收货人姓名");
            return;
        }
        // The match covers the whole string: exactly 11 digits with a leading 1. "10000000000"
        // passes. The 10-digit "1000000000" fails, and so does anything with spaces or a country
        // prefix.
        if (!cellPhone.matches("1\\d{10}")) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast("请输入详细地址");
            return;
        }
        // The dialog opens only after every check has passed, and it is the one handed to
        // DefaultAsyncCallback in saveCallback.
        mLoadingDlg.show();
        // The checkbox becomes the string "1" or "0", the form address_save receives.
        save(userName, cellPhone, address, cbDefault.isChecked() ? "1" : "0");
    }

    @Override
    protected void initDatas() {
    }

    protected void save(String userName, String cellPhone, String address, String isDef) {
        AsyncHttpClientUtil.getInstance(mContext).address_save(userName, cellPhone, address, isDef, saveCallback());
    }

    /**
     * 保存结果：code 200 关闭页面，否则提示服务器消息
     */
    protected DefaultAsyncCallback saveCallback() {
        return new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.i("保存收货地址t：" + t);
                try {
                    JSONObject object = new JSONObject(t);
                    // optString returns "" when msg is absent, so the toast still appears, empty,
                    // before the code is checked.
                    ToastUtil.showToast(object.optString("msg"));
                    // getInt throws if code is missing or not numeric. That lands in the catch, so
                    // the page stays open just as it does for any code other than 200.
                    if (object.getInt("code") == 200) {
                        // RESULT_OK lets a caller that used startActivityForResult tell a save
                        // from a back press, which leaves the default RESULT_CANCELED.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
