/*
 * Reuses the add-address screen from AddAdressActivity with its own title, a prefilled form and a
 * different save request. initDatas reads aid from the intent, fetches the address list with the
 * loading dialog shown, and fills the form from the entry whose aid matches. save sends the edited
 * values with that aid to address_edit, and the result is handled by the parent's saveCallback.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;

/**
 * 编辑收货地址：extra "aid"。先用 address_list(aid) 取出该地址填入表单，保存走 address_edit。
 */
public class EditAdressActivity extends AddAdressActivity {

    private String aid;

    @Override
    protected String navTitle() {
        return "编辑收货地址";
    }

    @Override
    protected void initDatas() {
        aid = getIntent().getStringExtra("aid");
        // Without the extra there is nothing to edit, so the screen shows a toast and closes
        // before any request.
        if (aid == null) {
            ToastUtil.showToast("地址不存在");
            finish();
            return;
        }
        mLoadingDlg.show();
        // The loading dialog is handed to DefaultAsyncCallback along with the context.
        AsyncHttpClientUtil.getInstance(mContext).address_list(aid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                LogUtil.i("收货地址t：" + response);
                try {
                    MemberAddressListBean bean = JsonUtil.parseJsonToBean(response, MemberAddressListBean.class);
                    if (bean.getData() == null || bean.getData().getItems() == null) {
                        return;
                    }
                    for (MemberAddressListBean.DataBean.ItemsBean item : bean.getData().getItems()) {
                        // Item aids are compared as text: an extra "12" matches an item whose aid
                        // gives "12" once joined to "".
                        if (aid.equals("" + item.getAid())) {
                            etUserName.setText(item.getUserName());
                            etCellPhone.setText(item.getCellPhone());
                            etAddress.setText(item.getAddress());
                            // Only "1" checks the default box; any other value, null included,
                            // leaves it unchecked.
                            cbDefault.setChecked("1".equals(item.getIsDef()));
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void save(String userName, String cellPhone, String address, String isDef) {
        // Sends the aid read in initDatas with the edited fields; the parent's saveCallback
        // handles the reply.
        AsyncHttpClientUtil.getInstance(mContext).address_edit(aid, userName, cellPhone, address, isDef, saveCallback());
    }
}
