package com.ellaza.bz.app.UI.Mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Bean.MyAddressBean;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;

import org.json.JSONObject;

/**
 * 新增 / 编辑我的地址（大件、小件两个地址位，见 MyAddressActivity）。
 * extras：ADDRESS_TYPE "1" 大件 / "2" 小件；ADDRESS_STATE "1" 新增 / "2" 编辑；ADDRESS_DATA 当前的 MyAddressBean。
 * 保存走 address_save2（loadSaveAddress），成功后关闭，MyAddressActivity 在 onResume 重新加载。
 */
public class EditAddressActivity extends BaseActivity {

    public static final String ADDRESS_TYPE = "ADDRESS_TYPE";
    public static final String ADDRESS_STATE = "ADDRESS_STATE";
    public static final String ADDRESS_DATA = "ADDRESS_DATA";

    private EditText etUserName;
    private EditText etCellPhone;
    private EditText etAddress;

    private String addressType;
    private String addressState;
    private MyAddressBean mData;
    /** 编辑时的地址 id，新增时为空 */
    private String aid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        addressType = getIntent().getStringExtra(ADDRESS_TYPE);
        if (addressType == null) {
            addressType = "1";
        }
        addressState = getIntent().getStringExtra(ADDRESS_STATE);
        mData = (MyAddressBean) getIntent().getSerializableExtra(ADDRESS_DATA);
        String kind = "2".equals(addressType) ? "小件" : "大件";
        initNav(("2".equals(addressState) ? "编辑" : "新增") + kind + "地址");
        initStatusBar();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        etUserName = (EditText) findViewById(R.id.et_address_user_name);
        etCellPhone = (EditText) findViewById(R.id.et_address_cell_phone);
        etAddress = (EditText) findViewById(R.id.et_address_detail);
        findViewById(R.id.tv_address_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
    }

    /**
     * 编辑时填入原地址
     */
    @Override
    protected void initDatas() {
        if (!"2".equals(addressState) || mData == null || mData.getData() == null) {
            return;
        }
        if ("2".equals(addressType)) {
            MyAddressBean.DataBean.MiniAddressBean bean = mData.getData().getMiniAddress();
            if (bean != null) {
                fill(bean.getAid(), bean.getUserName(), bean.getCellPhone(), bean.getAddress());
            }
        } else {
            MyAddressBean.DataBean.MaxAddressBean bean = mData.getData().getMaxAddress();
            if (bean != null) {
                fill(bean.getAid(), bean.getUserName(), bean.getCellPhone(), bean.getAddress());
            }
        }
    }

    private void fill(Object aid, String userName, String cellPhone, String address) {
        this.aid = aid == null ? "" : String.valueOf(aid);
        etUserName.setText(userName == null ? "" : userName);
        etCellPhone.setText(cellPhone == null ? "" : cellPhone);
        etAddress.setText(address == null ? "" : address);
    }

    private void saveAddress() {
        String userName = etUserName.getText().toString().trim();
        String cellPhone = etCellPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToast("请输入收货人姓名");
            return;
        }
        if (!cellPhone.matches("1\\d{10}")) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast("请输入详细地址");
            return;
        }
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadSaveAddress(addressType, aid, userName, cellPhone, address,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        LogUtil.i("保存地址t：" + t);
                        try {
                            JSONObject object = new JSONObject(t);
                            ToastUtil.showToast(object.optString("msg"));
                            if (object.getInt("code") == 200) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
