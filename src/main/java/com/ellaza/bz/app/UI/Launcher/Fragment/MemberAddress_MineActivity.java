/*
 * Shows the member's saved addresses in a list and lets them add, edit, delete or mark one as
 * default. onCreate binds the views, builds the loading dialog and then the adapter, which is
 * given the items list. Each onResume shows the dialog and calls initPost, which refetches the
 * list, refills items in place and toggles the bottom button. Successful delete and set-default
 * requests call initPost again, so the list is reloaded from the server rather than edited
 * locally. Both the bottom button and the empty view's button open the add-address screen.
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
import com.ellaza.bz.app.dialog.LoadingDialog;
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

public class MemberAddress_MineActivity extends BaseActivity {

    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Its data is the items list passed in through setNewData; initPost refills that same list
     * object and then notifies the adapter.
     */
    private BaseRvAdapter adapter;
    /**
     * Created in initAdapter and never reassigned afterwards, so every callback reads the list
     * object that the adapter was given.
     */
    private List<MemberAddressListBean.DataBean.ItemsBean> items;
    /**
     * Built in initViews, which runs before onResume first shows it and hands it to the list
     * request's callback.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_address);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initStatusBar();
        initNav(true, "地址管理");
        // initViews must run before onResume uses mLoadingDialog. initDatas creates items and the
        // adapter, which initPost's callbacks depend on.
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {

        mLoadingDialog = new LoadingDialog(mContext);

    }

    @Override
    protected void initDatas() {
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on return from the add or edit screens, so the
        // list is reloaded each time the screen comes back into view.
        mLoadingDialog.show();
        initPost();
    }

    /**
     * Fetches the address list. On success, items is cleared and refilled from data.items, the
     * bottom button is hidden when the result is empty, and the adapter is told to redraw.
     */
    private void initPost() {
        AsyncHttpClientUtil.getInstance(this).address_list("", new DefaultAsyncCallback(MemberAddress_MineActivity.this, mLoadingDialog) {

            @Override
            public void onSuccess(String arg0) {
                super.onSuccess(arg0);
                try {
                    LogUtil.i("地址列表：" + arg0);
                    MemberAddressListBean bean = JsonUtil.parseJsonToBean(arg0, MemberAddressListBean.class);
                    // Clearing before refilling stops a reload from keeping rows that were
                    // deleted. Null or empty items from the server leave the list empty.
                    items.clear();
                    if (bean.getData().getItems() != null && bean.getData().getItems().size() != 0) {
                        items.addAll(bean.getData().getItems());
                    }
                    // When the list is empty the adapter shows its empty view, which has its own
                    // add button.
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
                    if (items.size() == 0) {
                        tv_submit.setVisibility(View.GONE);
                    }
                }
            }

            // A request failure leaves items as it was, so the rows from the last good load stay
            // on screen.
            @Override
            public void onFail(int arg0, String arg1) {
                super.onFail(arg0, arg1);
                ToastUtil.showToast("网络异常");
                LogUtil.i("地址管理，请求数据错误：" + arg1);
                if (items.size() == 0) {
                    tv_submit.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initAdapter() {

        items = new ArrayList<MemberAddressListBean.DataBean.ItemsBean>();
        // Each row shows the name, phone and address, and an icon for the default flag.
        adapter = new BaseRvAdapter<MemberAddressListBean.DataBean.ItemsBean>(R.layout.adapter_item_memberaddress) {

            @Override
            protected void convertZk(BaseViewHolder helper, MemberAddressListBean.DataBean.ItemsBean item, int position) {
                helper.setText(R.id.tv_name, item.getUserName());
                helper.setText(R.id.tv_phone, item.getCellPhone());
                helper.setText(R.id.tv_address, item.getAddress());
                ImageView iv_moren = (ImageView) helper.getView(R.id.iv_moren);
                // An isDef value of "1" picks the _y icon; any other value picks the _g icon.
                if (item.getIsDef().equals("1")){
                    iv_moren.setImageResource(R.mipmap.dzgl_icon_xz_y);
                }else {
                    iv_moren.setImageResource(R.mipmap.dzgl_icon_xz_g);
                }
                // Clicks on these child views go to the item-child listener set below, which acts
                // according to the view id.
                helper.addOnClickListener(R.id.ll_shanchu, R.id.ll_bianji, R.id.onclick_item, R.id.ll_moren);
            }
        };
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_list.addItemDecoration(new DividerItemDecoration(mContext, 0, 10, Color.parseColor("#00000000")));
        rv_list.setAdapter(adapter);
        // The empty view is shown while the adapter has no data. Its tv_submit is looked up inside
        // that inflated view, so it is a different view from the bound tv_submit field.
        adapter.setEmptyView(R.layout.incloud_view_address, rv_list);
        TextView textView = (TextView) adapter.getEmptyView().findViewById(R.id.tv_submit);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AddAdressActivity.class));
            }
        });
        // Hands over the same list that initPost later clears and refills.
        adapter.setNewData(items);
        //编辑、删除或设为默认
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The click position is used as a direct index into items.
                final MemberAddressListBean.DataBean.ItemsBean data = items.get(position);
                switch (view.getId()) {
                    case R.id.ll_shanchu:
                        // Delete asks for confirmation first. Only the sure button sends the
                        // request, passing the aid as a string; cancel does nothing.
                        DialogUtil.getIntanse().showReturnTips(mContext, "", "确定要删除地址吗？", "确定", "取消", new DialogUtil.DialogSureCancelListenter() {
                            @Override
                            public void onSureListenter() {
                                AsyncHttpClientUtil.getInstance(mContext).address_del(data.getAid() + "", new DefaultAsyncCallback(mContext, mLoadingDlg) {
                                    @Override
                                    public void onSuccess(String arg0) {
                                        super.onSuccess(arg0);
                                        try {
                                            LogUtil.i("删除：" + arg0);
                                            MemberAddressShanchuBean memberShanchuBean = JsonUtil.parseJsonToBean(arg0, MemberAddressShanchuBean.class);
                                            // Only code "200" reloads the list and shows the
                                            // server's message. Any other code produces no reload
                                            // and no toast.
                                            if (memberShanchuBean.getCode().equals("200")) {
                                                initPost();
                                                if (!TextUtil.isEmpty(memberShanchuBean.getMsg())) {
                                                    ToastUtil.showToast(memberShanchuBean.getMsg());
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LogUtil.i("删除地址错误2：" + e.getMessage());
                                            ToastUtil.showToast("网络异常");
                                        }
                                    }

                                    @Override
                                    public void onFail(int arg0, String arg1) {
                                        super.onFail(arg0, arg1);
                                        LogUtil.i("删除地址错误3：" + arg1);
                                        ToastUtil.showToast("网络异常");
                                    }
                                });
                            }

                            @Override
                            public void onCancelListenter() {

                            }
                        }, false);
                        break;
                    // Passes the aid as the "aid" extra. The edited list comes back through
                    // onResume's reload.
                    case R.id.ll_bianji://编辑
                        startActivity(new Intent(mContext, EditAdressActivity.class).putExtra("aid", data.getAid() + ""));
                        break;
                    case R.id.ll_moren://默认
                        // Setting the default sends the request at once, without a confirmation.
                        // The response is read as raw JSON rather than parsed into a bean.
                        AsyncHttpClientUtil.getInstance(mContext).address_modifyDef(data.getAid() + "", new DefaultAsyncCallback(mContext, mLoadingDlg) {

                            @Override
                            public void onSuccess(String arg0) {
                                super.onSuccess(arg0);
                                try {
                                    LogUtil.i("修改默认地址：" + arg0);
                                    JSONObject jsonObject = new JSONObject(arg0);
                                    String code = jsonObject.getString("code");
                                    LogUtil.i("修改默认地址：Code:" + code.equals("200"));
                                    // A 200 code reloads the list so the default icon moves to the
                                    // chosen row. The msg is shown whatever the code is. A missing
                                    // code or msg key throws and ends in the catch block's toast.
                                    if (code.equals("200")) {
                                        initPost();
                                    } else {
                                        LogUtil.i("修改默认地址失败：");
                                    }
                                    String msg = jsonObject.getString("msg");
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
                            public void onFail(int arg0, String arg1) {
                                super.onFail(arg0, arg1);
                                ToastUtil.showToast("网络异常");
                                LogUtil.i("修改默认地址失败：" + arg1);
                            }
                        });
                        break;
                }
            }
        });

    }

    /**
     * The bottom button is bound here and through the generated ViewBinder's debounced listener.
     * It opens the add screen, and the new address appears through onResume's reload.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        startActivity(new Intent(mContext, AddAdressActivity.class));
    }

}
