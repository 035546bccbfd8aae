/*
 * Shows the user's two saved addresses, one in the large-item slot and one in the small-item slot,
 * and either opens the edit screen or returns a chosen address. The ADDRESS_TYPE extra sets the
 * mode: when it is absent the mode is "1", and only "2" makes a tap on a filled slot return the
 * loaded data to the caller and close. The address request runs on every onResume, so changes made
 * on the edit screen show when the user comes back. mData holds the last parsed response, and both
 * the edit screen and the returned result receive it.
 */
package com.ellaza.bz.app.UI.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.Bean.MyAddressBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;

/**
 * @项目名称 BZ
 * @功能简述 我的地址
 */

public class MyAddressActivity extends BaseActivity {

    @Bind(R.id.tv_user_name_1)
    TextView tvUserName1;
    @Bind(R.id.tv_user_phone_1)
    TextView tvUserPhone1;
    @Bind(R.id.tv_user_address_1)
    TextView tvUserAddress1;
    @Bind(R.id.tv_user_name_2)
    TextView tvUserName2;
    @Bind(R.id.tv_user_phone_2)
    TextView tvUserPhone2;
    @Bind(R.id.tv_user_address_2)
    TextView tvUserAddress2;
    @Bind(R.id.ll_address_info_1)
    LinearLayout llAddressInfo1;
    @Bind(R.id.ll_address_empty_1)
    LinearLayout llAddressEmpty1;
    @Bind(R.id.ll_address_info_2)
    LinearLayout llAddressInfo2;
    @Bind(R.id.ll_address_empty_2)
    LinearLayout llAddressEmpty2;
    @Bind(R.id.rl_address_1)
    RelativeLayout rlAddress1;
    @Bind(R.id.rl_address_2)
    RelativeLayout rlAddress2;

    /**
     * Mode read from the intent; "2" turns taps on a filled slot into a selection that is returned
     * to the caller.
     */
    private String vType;//进来的类型值
    /**
     * Starts as an empty bean so jumpChangeAddress has something to pass before the first response
     * arrives; each successful parse replaces it.
     */
    private MyAddressBean mData;
    public static final String ADDRESS_TYPE = "ADDRESS_TYPE";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_address);
        ButterKnife.bind(this);
        vType = getIntent().getStringExtra(ADDRESS_TYPE);
        // A caller that passes no mode gets mode "1", in which taps on filled slots do nothing.
        if (vType == null) {
            vType = "1";
        }
        initNav("我的地址");
        initStatusBar();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here instead of in onCreate refreshes both slots each time the user returns
        // from the edit screen, and it also covers the first display, since onResume follows
        // onCreate.
        initDatas();
    }

    @Override
    protected void initViews() {
        mData = new MyAddressBean();
    }

    /**
     * @return void
     * @功能简述 初始化数据
     */
    @Override
    protected void initDatas() {
        loadAddress();
    }

    private void loadAddress() {
        AsyncHttpClientUtil.getInstance(mContext).loadAddress(new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                try {
                    LogUtil.i("加载地址t：" + content);
                    // The parsed bean replaces mData even when the code is not 200, so later edits
                    // and results carry that response.
                    mData = JsonUtil.parseJsonToBean(content, MyAddressBean.class);
                    // A null data or address object throws inside this block and is only printed
                    // by the catch, leaving both slots as they were.
                    if (mData.getCode() == 200) {
                        // A slot counts as filled only when its user name is non-null and
                        // non-empty; otherwise its empty placeholder is shown.
                        if (mData.getData().getMaxAddress().getUserName() != null && !"".equals(mData.getData().getMaxAddress().getUserName())) {
                            MyAddressBean.DataBean.MaxAddressBean dataBean = new MyAddressBean.DataBean.MaxAddressBean();
                            dataBean = mData.getData().getMaxAddress();
                            tvUserName1.setText("姓名：" + dataBean.getUserName());
                            tvUserPhone1.setText("电话：" + dataBean.getCellPhone());
                            tvUserAddress1.setText("地址：" + dataBean.getAddress());
                            llAddressInfo1.setVisibility(View.VISIBLE);
                            // INVISIBLE rather than GONE keeps the hidden row's layout space, so
                            // the slot keeps its size whichever row is showing.
                            llAddressEmpty1.setVisibility(View.INVISIBLE);
                        } else {
                            llAddressInfo1.setVisibility(View.INVISIBLE);
                            llAddressEmpty1.setVisibility(View.VISIBLE);
                        }
                        if (mData.getData().getMiniAddress().getUserName() != null && !"".equals(mData.getData().getMiniAddress().getUserName())) {
                            MyAddressBean.DataBean.MiniAddressBean dataBean = new MyAddressBean.DataBean.MiniAddressBean();
                            dataBean = mData.getData().getMiniAddress();
                            tvUserName2.setText("姓名：" + dataBean.getUserName());
                            tvUserPhone2.setText("电话：" + dataBean.getCellPhone());
                            tvUserAddress2.setText("地址：" + dataBean.getAddress());
                            llAddressInfo2.setVisibility(View.VISIBLE);
                            llAddressEmpty2.setVisibility(View.INVISIBLE);
                        } else {
                            llAddressInfo2.setVisibility(View.INVISIBLE);
                            llAddressEmpty2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Shows the server message for any non-200 code without changing either
                        // slot.
                        ToastUtil.showToast(mData.getMsg());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * @param view  地址类型 1是大件 2是小件
     * @param style 编辑状态 1是添加地址 2是编辑
     * @return void
     * @功能简述 跳转编辑地址界面
     */
    private void jumpChangeAddress(String view, String style) {
        // The whole last response is sent, not only the slot being edited, so the edit screen
        // receives both addresses together with the slot number and the add-or-edit flag.
        startActivity(AppIntent.getEditAddressActivity(mContext)
                .putExtra("ADDRESS_TYPE", view)
                .putExtra("ADDRESS_STATE", style)
                .putExtra("ADDRESS_DATA", mData)
        );
    }

    @OnClick({R.id.tv_change_1, R.id.tv_change_2, R.id.ll_address_info_1, R.id.ll_address_info_2, R.id.ll_address_empty_1, R.id.ll_address_empty_2})
    public void onViewClicked(View view) {
        // Maps each view to a slot and an action. The change buttons edit with ("1","2") or
        // ("2","2"), the empty rows add with ("1","1") or ("2","1"), and the filled rows select
        // only in mode "2". For example, tapping ll_address_empty_2 calls jumpChangeAddress("2",
        // "1"), which opens the add screen for the small-item slot.
        switch (view.getId()) {
            case R.id.tv_change_1:
                jumpChangeAddress("1", "2");
                break;
            case R.id.tv_change_2:
                jumpChangeAddress("2", "2");
                break;
            case R.id.ll_address_info_1:
                if ("2".equals(vType)) {
                    ToastUtil.showToast("选择大件地址");
                    // The result carries the full response, so the slot number "1" is what tells
                    // the caller that the large-item address was chosen.
                    setResult(RESULT_OK, new Intent()
                            .putExtra("ADDRESS_INFO", mData)
                            .putExtra("ADDRESS_TYPE", "1"));
                    finish();
                }
                break;
            case R.id.ll_address_info_2:
                if ("2".equals(vType)) {
                    ToastUtil.showToast("选择小件地址");
                    // Same as the large-item case, tagged "2" for the small-item slot.
                    setResult(RESULT_OK, new Intent()
                            .putExtra("ADDRESS_INFO", mData)
                            .putExtra("ADDRESS_TYPE", "2"));
                    finish();
                }
                break;
            case R.id.ll_address_empty_1:
                jumpChangeAddress("1", "1");
                break;
            case R.id.ll_address_empty_2:
                jumpChangeAddress("2", "1");
                break;
        }
    }
}
