/*
 * Pays again for an existing order. onCreate reads the order bean from the intent and fills the
 * item list, address, price and balance views, with WeChat payment selected by default. Tapping a
 * payment row switches the payType/linePayType pair, and balance payment is refused when the
 * payable amount exceeds the balance. Submit posts the order id and this pair. A balance payment
 * succeeds at once; a WeChat payment is settled in onResume from the registered
 * WXPayEntryActivity's error code.
 */
package com.ellaza.bz.app.UI.Order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.App.AppConfig;
import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Order.Adapter.OrderAgainShopAdapter;
import com.ellaza.bz.app.UI.Order.Bean.OrderAgginInfoBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderPayBean;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;
import com.ellaza.bz.app.pay.util.PayUtils2;
import com.ellaza.bz.app.wxapi.WXPayEntryActivity;

import org.json.JSONObject;

public class OrderAgainActivity extends BaseActivity {



    /**
     * Intent extra key for the serialized OrderAgginInfoBean read in onCreate.
     */
    public static final String ORDER_DADA = "ORDER_DADA";
    public static final String ORDER_TYPE = "ORDER_TYPE";

    @Bind(R.id.alistviw)
    AutoListView alistviw;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_discounts_price)
    TextView tvDiscountsPrice;
    @Bind(R.id.tv_finish_price)
    TextView tvFinishPrice;
    @Bind(R.id.tv_residue_money)
    TextView tvResidueMoney;
    @Bind(R.id.ll_wechatPay)
    LinearLayout llWechatPay;
    @Bind(R.id.ll_residuePay)
    LinearLayout llResiduePay;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;


    private String key;
    private String oid;

    private String sid;


    private String userName;
    private String userPhone;
    private String userAddress;
    private String yuemoney;
    private String price;



    private OrderAgainShopAdapter mAdapter;
    private OrderAgginInfoBean mData = new OrderAgginInfoBean();
    /**
     * linePayType and payType change together: "2" with "5" selects WeChat, and "1" with an empty
     * payType selects balance. doSubmit sends both values and branches on them.
     */
    private String linePayType = "2";
    private String payType = "5"; //5:微信


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_again);
        ButterKnife.bind(this);
        // Replaces the field's initial empty bean; initViews and initOrder both dereference mData,
        // so the ORDER_DADA extra must be present before they run.
        mData = (OrderAgginInfoBean) getIntent().getSerializableExtra(ORDER_DADA);
        initNav("再次支付");
        initViews();
        initDatas();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, and this is how the result
        // of a WeChat payment started in doSubmit is picked up when the user comes back.
        onWXPayResult();
    }

    @Override
    protected void initViews() {
        llWechatPay.setSelected(true);
        // Built before initDatas because initOrder pushes the items into mAdapter again through
        // updata.
        mAdapter = new OrderAgainShopAdapter(mContext, mData.getItems());
        alistviw.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas() {
        initOrder();
    }


    @OnClick({R.id.tv_submit, R.id.ll_wechatPay, R.id.ll_residuePay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                doSubmit();
                break;
            case R.id.ll_wechatPay:
                refreshPayList(llWechatPay);
                payType = "5";
                linePayType = "2";
                break;
            case R.id.ll_residuePay:
                LogUtil.i("-------001:" + price);
                LogUtil.i("-------002:" + yuemoney);
                // Both amounts are parsed as float, passed through TextUtil.fomatFolat and parsed
                // back as double, which needs price and yuemoney to have been set by initOrder.
                // Example: price "12.50" and balance "10.00" give 12.5 > 10.0, so the toast shows
                // and the WeChat row stays selected.
                double money1 = Double.parseDouble(TextUtil.fomatFolat(Float.parseFloat(price)));
                double money2 = Double.parseDouble(TextUtil.fomatFolat(Float.parseFloat(yuemoney)));
                if (money1 > money2) {
                    ToastUtil.showToast("当前余额不足！");
                } else {
                    refreshPayList(llResiduePay);
                    // Clearing payType also makes onWXPayResult skip its WeChat branch on later
                    // resumes.
                    payType = "";
                    linePayType = "1";
                }

                break;
        }
    }
    /**
     * 恢复支付列表
     */
    private void refreshPayList(LinearLayout ll) {
        // Both rows are cleared before ll is selected, so only one payment row shows as selected.
        llWechatPay.setSelected(false);
        llResiduePay.setSelected(false);
        ll.setSelected(true);
    }

    /**
     * 显示订单信息
     */
    private void initOrder() {

        sid = mData.getSid();
        oid = mData.getOid();
        userName = mData.getName();
        tvUserName.setText(userName);
        userPhone = mData.getCellPhone();
        tvUserPhone.setText(userPhone);
        userAddress = mData.getAddress();
        tvUserAddress.setText(userAddress);
        mAdapter.updata(mData.getItems());
        //订单总额
        tvOrderPrice.setText("¥ " + mData.getTotalPrice());
        //优惠总额
        tvDiscountsPrice.setText("- ¥ " + mData.getMinusPrice());
        //实付总额
        tvFinishPrice.setText("¥ " + mData.getPayPrice());
        //余额
        yuemoney = mData.getMoney();
        tvResidueMoney.setText("当前余额：¥ " + yuemoney);
        //应支付
        price = mData.getPayPrice();
    }

    /**
     *提交订单
     */
    private void doSubmit(){
        // The dialog is handed to DefaultAsyncCallback with the context, and onSuccess calls super
        // before it reads the JSON.
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext)
                .loadAgainSubimt(oid,payType,linePayType,new DefaultAsyncCallback(mContext, mLoadingDlg){
                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        try{
                            LogUtil.i("提交支付t："+content);
                            JSONObject json = new JSONObject(content);

                            int code = json.getInt("code");

                            if (code == 200) {
                                // When data is empty nothing follows: there is no navigation and
                                // no toast, and the user stays on this screen.
                                if (!json.getString("data").equals("")) {
                                    JSONObject jsonObject = json.getJSONObject("data");
                                    OrderPayBean.DataBean dataBean = JsonUtil.parseJsonToBean(json.getString("data"), OrderPayBean.DataBean.class);

                                    key = dataBean.getObj().getKey();
                                    // "1" (balance) goes straight to jumpSuccee. "2" with "5"
                                    // passes weChatObj to PayUtils2, and the outcome arrives later
                                    // through onWXPayResult.
                                    if ("1".equals(linePayType)) {
                                        jumpSuccee();
                                    } else if ("2".equals(linePayType)) {
                                        if ("5".equals(payType)) {
                                            OrderPayBean.DataBean.WeChatObjBean weChatObj = dataBean.getWeChatObj();
                                            PayUtils2.getInstance(OrderAgainActivity.this.mContext).invokeWxPay(weChatObj,"提交订单");
                                        }
                                    }
                                }
                            } else {
                                // Any non-200 code shows the server's msg text; parsing exceptions
                                // are only printed and leave the screen unchanged.
                                ToastUtil.showToast(json.getString("msg"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                    }
                });

    }

    private void onWXPayResult() {
        if (payType.equals("5")){
            LogUtil.i("微信回调进入");
            // ActivityManager holds the WXPayEntryActivity instance that carries the result. Null
            // means no WeChat result is waiting, as on the first resume, since payType starts as
            // "5".
            WXPayEntryActivity activity = (WXPayEntryActivity) ActivityManager.getInstance().getActivity(WXPayEntryActivity.class);

            if (activity != null) {
                // Removed before errCode is read, so a later resume does not handle the same
                // result twice.
                ActivityManager.getInstance().deleteActivity(WXPayEntryActivity.class);
                int errCode = activity.getErrCode();

                // An errCode of 0 counts as success; any other value shows the failure toast and
                // keeps this screen open.
                if (errCode == 0) {
                    LogUtil.i("微信支付成功啦啦啦啦啦");
                    jumpSuccee();

                } else {
                    LogUtil.i("微信支付失败啦啦啦啦啦");
                    ToastUtil.showToast("支付失败");
                }
            } else {
                LogUtil.i("微信回调异常");
            }
        }

    }


    private void jumpSuccee(){
        ToastUtil.showToast("支付成功");
        // An ISLINGQUAN value of "0" only closes this screen; any other value first opens the
        // store coupon list for sid, which initOrder set.
        if ("0".equals(AppConfig.ISLINGQUAN)) {
            finish();
        } else {
            // 支付成功跳到优惠券页面
            Intent intent = AppIntent.getStoreCouponListActivity(mContext);
            intent.putExtra("STORE_SID", sid);
            startActivity(intent);
            finish();
        }
    }



}
