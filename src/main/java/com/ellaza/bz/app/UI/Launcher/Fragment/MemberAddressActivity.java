/*
 * Lists the member's saved addresses and lets them be edited, deleted, made the default or picked
 * and returned to the caller. initAdapter creates the shared items list and gives it to the
 * adapter. Each onResume calls initPost, which refills that list in place and notifies the
 * adapter, so changes made on the add and edit screens show up on return. Deleting an address or
 * changing the default calls initPost again on success. Leaving the screen returns the address
 * whose aid matches the one passed in, if it is still in the list.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MemberAddressActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the aid of its currently chosen address, as a
     * string.
     */
    public static final String THIS_SELECT_AID = "THIS_SELECT_AID";
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    private BaseRvAdapter adapter;
    /**
     * The same list instance backs the adapter, so child-click positions index straight into it.
     */
    private List<MemberAddressListBean.DataBean.ItemsBean> items;
    /**
     * Compared with each loaded aid as text when the user leaves, to decide what result to send
     * back.
     */
    private String this_select_aid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is read before the lists are set up; items and the adapter come from
        // initDatas, and they must exist before onResume fires the first initPost.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_address);
        ButterKnife.bind(this);
        initStatusBar();
        initNav(true, "地址管理");
        this_select_aid = getIntent().getStringExtra(THIS_SELECT_AID);

        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        initAdapter();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including the first one after onCreate, so returning from
        // another screen shows an up-to-date list.
        super.onResume();
        initPost();
    }

    @Override
    protected void leftNavBack() {
        // -1 is the value of RESULT_OK and 1 that of RESULT_FIRST_USER. Code 1 with an "ADD" extra
        // means the previously chosen address still exists, while -1 with no extra means the list
        // is empty or that address is gone.
        Intent intent = new Intent();
        if (items == null || items.size() == 0) {
            setResult(-1, intent);
            super.leftNavBack();
        } else {
            for (int i = 0; i < items.size(); i++) {
                int aid = items.get(i).getAid();
                if (this_select_aid.equals(String.valueOf(aid))) {
                    intent.putExtra("ADD", items.get(i));
                    setResult(1, intent);
                    super.leftNavBack();
                    return;
                }
            }
            setResult(-1, intent);
            super.leftNavBack();
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the navigation back button, so both ways of leaving give the
        // caller the same result.
        Intent intent = new Intent();
        if (items == null || items.size() == 0) {
            setResult(-1, intent);
            super.onBackPressed();
        } else {
            for (int i = 0; i < items.size(); i++) {
                int aid = items.get(i).getAid();
                if (this_select_aid.equals(String.valueOf(aid))) {
                    intent.putExtra("ADD", items.get(i));
                    setResult(1, intent);
                    super.onBackPressed();
                    return;
                }
            }
            setResult(-1, intent);
            super.onBackPressed();
        }
    }

    //获取地址列表
    private void initPost() {
        // The dialog is shown here and passed to the callback, which is expected to close it.
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).address_list("",
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        try {
                            LogUtil.i("地址列表：" + response);
                            MemberAddressListBean bean = JsonUtil.parseJsonToBean(response, MemberAddressListBean.class);
                            // The list is cleared before the new items are added, so a second load
                            // replaces the old addresses instead of duplicating them.
                            items.clear();
                            if (bean.getData().getItems() == null || bean.getData().getItems().size() == 0) {
                                //地址为空
                            } else {
                                items.addAll(bean.getData().getItems());

                            }
                            // The submit button is shown only when there is at least one address.
                            // With none, the empty view offers its own add button.
                            if (items.size() == 0) {
                                tv_submit.setVisibility(View.GONE);
                            } else {
                                tv_submit.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("网络异常");
                            LogUtil.i("地址管理，请求数据异常：" + e.getMessage());
                            // On a parse error or a failed request, items that were already shown
                            // stay in place, and the button is hidden only when nothing has been
                            // loaded.
                            if (items.size() == 0) {
                                tv_submit.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        super.onFail(errorNo, strMsg);
                        ToastUtil.showToast("网络异常");
                        LogUtil.i("地址管理，请求数据错误：" + strMsg);
                        if (items.size() == 0) {
                            tv_submit.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initAdapter() {
        items = new ArrayList<>();
        adapter = new BaseRvAdapter<MemberAddressListBean.DataBean.ItemsBean>(R.layout.adapter_item_memberaddress) {
            @Override
            protected void convertZk(BaseViewHolder holder, MemberAddressListBean.DataBean.ItemsBean data, int position) {
                // Shows the contact name, phone and address; the indicator icon marks the default
                // address, which has isDef equal to "1".
                holder.setText(R.id.tv_name, data.getUserName());
                holder.setText(R.id.tv_phone, data.getCellPhone());
                holder.setText(R.id.tv_address, data.getAddress());

                ImageView iv_moren = (ImageView) holder.getView(R.id.iv_moren);

                if (data.getIsDef().equals("1")) {
                    iv_moren.setImageResource(R.mipmap.dzgl_icon_xz_y);
                } else {
                    iv_moren.setImageResource(R.mipmap.dzgl_icon_xz_g);
                }

                // Registers delete, edit, whole-row and set-default areas; they are told apart by
                // view id in the child-click listener.
                holder.addOnClickListener(R.id.ll_shanchu, R.id.ll_bianji, R.id.onclick_item, R.id.ll_moren);

            }
        };
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        // Leaves a transparent 10 px gap between rows.
        rv_list.addItemDecoration(new DividerItemDecoration(mContext, 0, 10, Color.parseColor("#00000000")));
        rv_list.setAdapter(adapter);
        adapter.setEmptyView(R.layout.incloud_view_address, rv_list);
        // This local variable hides the bound field of the same name. It is the add button inside
        // the empty view, and it opens the add screen without asking for a result, unlike
        // onViewClicked.
        TextView tv_submit = (TextView) adapter.getEmptyView().findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AddAdressActivity.class));
            }
        });
        adapter.setNewData(items);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The adapter has no header, so the click position matches the index in items.
                final MemberAddressListBean.DataBean.ItemsBean data = items.get(position);
                Intent intent;
                switch (view.getId()) {
                    // Opens the edit screen with the address id as a string; the list is refreshed
                    // by onResume when that screen closes.
                    case R.id.ll_bianji:
                        //进入修改页
                        intent = new Intent(mContext, EditAdressActivity.class);
                        intent.putExtra("aid", "" + data.getAid());
                        startActivityForResult(intent, 200);

                        break;
                    // Deletion happens only after the confirmation dialog's confirm button is
                    // pressed; cancel does nothing.
                    case R.id.ll_shanchu:

                        //确定要删除吗？
                        DialogUtil.getIntanse().showReturnTips(mContext, "", "确定要删除地址吗？", "确定", "取消", new DialogUtil.DialogSureCancelListenter() {
                            @Override
                            public void onSureListenter() {
                                //删除地址
                                String aid = "" + data.getAid();
                                // A code of "200" triggers a reload. The server's message is shown
                                // whenever it is not empty, whatever the code.
                                AsyncHttpClientUtil.getInstance(mContext).address_del(aid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
                                    @Override
                                    public void onSuccess(String response) {
                                        super.onSuccess(response);
                                        try {
                                            LogUtil.i("删除：" + response);
                                            MemberAddressShanchuBean bean = JsonUtil.parseJsonToBean(response, MemberAddressShanchuBean.class);
                                            if (bean.getCode().equals("200")) {
                                                initPost();
                                            }
                                            if (!TextUtil.isEmpty(bean.getMsg())) {
                                                ToastUtil.showToast(bean.getMsg());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LogUtil.i("删除地址错误2：" + e.getMessage());
                                            ToastUtil.showToast("网络异常");
                                        }
                                    }

                                    @Override
                                    public void onFail(int errorNo, String strMsg) {
                                        super.onFail(errorNo, strMsg);
                                        LogUtil.i("删除地址错误3：" + strMsg);
                                        ToastUtil.showToast("网络异常");
                                    }
                                });

                            }

                            @Override
                            public void onCancelListenter() {

                            }
                        }, false);

                        break;
                    case R.id.ll_moren:
                        // Sets this address as the default without asking for confirmation. A
                        // "200" code reloads the list, so the indicator icons move to the new
                        // default.
                        AsyncHttpClientUtil.getInstance(mContext).address_modifyDef("" + data.getAid(), new DefaultAsyncCallback(mContext, mLoadingDlg) {
                            @Override
                            public void onSuccess(String response) {
                                super.onSuccess(response);
                                try {
                                    LogUtil.i("修改默认地址：" + response);
                                    JSONObject object = new JSONObject(response);
                                    String code = object.getString("code");
                                    LogUtil.i("修改默认地址：Code:" + code.equals("200"));

                                    if (code.equals("200")) {

                                        initPost();
                                    } else {
                                        LogUtil.i("修改默认地址失败：");
                                    }
                                    // If the response has no "msg" field, getString throws and the
                                    // catch shows the network-error toast, even after a successful
                                    // reload has started.
                                    String msg = object.getString("msg");
                                    if (!TextUtil.isEmpty(msg)) {
                                        ToastUtil.showToast(msg);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast("网络异常");
                                    LogUtil.i("修改默认地址失败：" + e.getMessage());
                                }

                            }

                            @Override
                            public void onFail(int errorNo, String strMsg) {
                                super.onFail(errorNo, strMsg);
                                ToastUtil.showToast("网络异常");
                                LogUtil.i("修改默认地址失败：" + strMsg);
                            }
                        });
                        break;

                    // Picking a row returns that address with code 1 and closes the screen
                    // straight away, without the aid lookup done on back.
                    case R.id.onclick_item:
                        //将信息传回
                        Intent intent1 = new Intent();
                        intent1.putExtra("ADD", data);
                        setResult(1, intent1);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Bound by the view binder to the submit button shown when addresses exist. It opens the add
     * screen with request code 200.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        startActivityForResult(new Intent(mContext, AddAdressActivity.class), 200);
    }
}
