/*
 * Reuses the AddAdressActivity form for one address slot. onCreate reads the slot, mode and
 * current data from the Intent before calling super.onCreate, so they are already set if the
 * parent's setup calls navTitle, initViews or initDatas. In edit mode initDatas copies the chosen
 * slot into the form and remembers its aid. save then sends the slot type and that aid to
 * loadSaveAddress with the parent's saveCallback.
 */
package com.ellaza.bz.app.UI.Mine;

import android.os.Bundle;
import android.view.View;

import com.ellaza.bz.app.UI.Launcher.Fragment.AddAdressActivity;
import com.ellaza.bz.app.UI.Mine.Bean.MyAddressBean;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;

/**
 * 新增 / 编辑我的地址（大件、小件两个地址位，见 MyAddressActivity）。
 * extras：ADDRESS_TYPE "1" 大件 / "2" 小件；ADDRESS_STATE "1" 新增 / "2" 编辑；ADDRESS_DATA 当前的 MyAddressBean。
 * 表单与校验同 AddAdressActivity（不显示“设为默认”），
 * 保存走 address_save2（loadSaveAddress），成功后关闭，MyAddressActivity 在 onResume 重新加载。
 */
public class EditAddressActivity extends AddAdressActivity {

    public static final String ADDRESS_TYPE = "ADDRESS_TYPE";
    public static final String ADDRESS_STATE = "ADDRESS_STATE";
    public static final String ADDRESS_DATA = "ADDRESS_DATA";

    private String addressType;
    private String addressState;
    private MyAddressBean mData;
    /** 编辑时的地址 id，新增时为空 */
    private String aid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addressType = getIntent().getStringExtra(ADDRESS_TYPE);
        if (addressType == null) {
            // A missing type counts as the large slot; for example, navTitle then reads 新增大件地址
            // when the state is also missing.
            addressType = "1";
        }
        // There is no default here: null or any value other than "2" is handled as adding, which
        // leaves the form empty and aid as "".
        addressState = getIntent().getStringExtra(ADDRESS_STATE);
        mData = (MyAddressBean) getIntent().getSerializableExtra(ADDRESS_DATA);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String navTitle() {
        String kind = "2".equals(addressType) ? "小件" : "大件";
        return ("2".equals(addressState) ? "编辑" : "新增") + kind + "地址";
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Hidden because save ignores isDef.
        cbDefault.setVisibility(View.GONE);
    }

    /**
     * 编辑时填入原地址
     */
    @Override
    protected void initDatas() {
        if (!"2".equals(addressState) || mData == null || mData.getData() == null) {
            return;
        }
        // Any type other than "2" edits the large slot, matching the default set in onCreate.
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
        // Checked before String.valueOf so that a null aid becomes "" rather than the text "null".
        this.aid = aid == null ? "" : String.valueOf(aid);
        etUserName.setText(userName == null ? "" : userName);
        etCellPhone.setText(cellPhone == null ? "" : cellPhone);
        etAddress.setText(address == null ? "" : address);
    }

    /**
     * 地址位没有“默认”，isDef 不用
     */
    @Override
    protected void save(String userName, String cellPhone, String address, String isDef) {
        AsyncHttpClientUtil.getInstance(mContext).loadSaveAddress(addressType, aid, userName, cellPhone, address, saveCallback());
    }
}
