/*
 * Re-pays an existing store order. It reads an OrderFoodDetailBean from the intent, shows the
 * store, order number, amount and items, and lets the user pick balance (type 1) or an online
 * channel (type 2 with payType 1, 2 or 5). Submitting calls submitAgainEcoOrder. A balance payment
 * goes straight to the result page, and an online payment launches the channel's SDK with the
 * returned parameters. The SDK outcome arrives through mHandler, onActivityResult or onResume, and
 * loadPayCallBack reports it with the saved key before showResult opens the result page and
 * finishes. mPaySuccData and key are filled only by a successful submit response.
 */
package com.ellaza.bz.app.ecommerce.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.OrderFoodDetailBean;
import com.ellaza.bz.app.bean.OrderPayBean;
import com.ellaza.bz.app.bean.PaySuccBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.wxapi.WXPayEntryActivity;
import com.ellaza.bz.pay.util.AliPayUtil;
import com.ellaza.bz.pay.util.PayResult;
import com.ellaza.bz.pay.util.UPPayUtil;
import com.ellaza.bz.pay.util.WXPayUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新支付（商家订单）：CART_DATA_KEY 为订单详情 OrderFoodDetailBean（订单详情页、商家订单列表传入）。
 * 余额（type 1）或在线支付（type 2：微信 5、支付宝 1、银联 2）提交 submitAgainEcoOrder（storeOrder_againPay）；
 * 余额支付直接到支付结果页，在线支付用返回的参数调起支付，结果由 loadECallBack（storeOrder_pay）报给服务器后到支付结果页。
 */
public class EcomPayAgainActivity extends BaseActivity {
    public static final int UNPAYRESULT = 10;//用于银联支付
    public static final String CART_DATA_KEY = "CART_DATA_KEY";
    private OrderFoodDetailBean mData;
    /**
     * Until the radio group reports a change, a submit uses online type 2.
     */
    private int type = 2;
    /**
     * The channel code sent with type; starts at 5, and onCheckedChanged maps the buttons to 1, 2
     * or 5.
     */
    private int payType = 5;
    private LoadingDialog mloadingDialog;
    private PaySuccBean mPaySuccData;
    private String key;
    /**
     * Handed to AliPayUtil.pay. Each message it receives is treated as an Alipay outcome and
     * reported through loadPayCallBack as channel 1.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((String) msg.obj);
            // 判断resultStatus 为“9000”则代表支付成功
            loadPayCallBack(1, TextUtils.equals(payResult.getResultStatus(), "9000") ? 1 : 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecom_pay_again);
        initNavHeader();
        initNav("订单支付");
        // initDatas must run before initViews, which reads mData and uses the loading dialog in
        // its click listener.
        initDatas();
        initViews();
    }

    @Override
    protected void initDatas() {
        // initViews uses mData without a null check, so the caller must put the bean under
        // CART_DATA_KEY.
        mData = (OrderFoodDetailBean) getIntent().getSerializableExtra(CART_DATA_KEY);
        mloadingDialog = new LoadingDialog(mContext);
    }

    @Override
    protected void initViews() {
        final OrderFoodDetailBean.OrderEatDetailBean order = mData.getObj();
        ((TextView) findViewById(R.id.snameTxt)).setText(order.getSname());
        ((TextView) findViewById(R.id.orderNum_txt)).setText("订单号码： " + order.getOrderNum());
        ((TextView) findViewById(R.id.payPriceTxt)).setText("应付金额： ￥" + order.getPayPrice());
        LinearLayout plistView = (LinearLayout) findViewById(R.id.plistView);
        // When the order has no item list, no item rows are added.
        if (mData.getItems() != null) {
            for (OrderFoodDetailBean.OrderItemsBean item : mData.getItems()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_shop_item, null);
                ((TextView) view.findViewById(R.id.nameTxt)).setText(item.getTitle());
                ((TextView) view.findViewById(R.id.numTxt)).setText("x" + item.getNum());
                ((TextView) view.findViewById(R.id.priceTxt)).setText("￥" + item.getPrice());
                plistView.addView(view);
            }
        }
        ((RadioGroup) findViewById(R.id.pay_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every button except pay_btn_ye counts as online. Alipay maps to 1, UnionPay to 2
                // and anything else to 5, so choosing balance also leaves payType at 5.
                type = checkedId == R.id.pay_btn_ye ? 1 : 2;
                if (checkedId == R.id.pay_btn_al) {
                    payType = 1;
                } else if (checkedId == R.id.pay_btn_yl) {
                    payType = 2;
                } else {
                    payType = 5;
                }
            }
        });
        findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is shown for every choice except online Alipay (type 2,
                // payType 1).
                if (!(payType == 1 && type == 2)) {
                    mloadingDialog.show();
                }
                submit(order.getOid());
            }
        });
    }

    private void submit(String oid) {
        AsyncHttpClientUtil.getInstance(mContext).submitAgainEcoOrder(oid, payType, type, new DefaultAsyncCallback(mContext, mloadingDialog) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject mObject = new JSONObject(s);
                    // A non-200 code shows the server's msg and stops here, so mPaySuccData and
                    // key keep their old values.
                    if (mObject.getInt("code") != 200) {
                        Toast.makeText(mContext, mObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject items = mObject.getJSONObject("data");
                    OrderPayBean bean = new Gson().fromJson(String.valueOf(items), OrderPayBean.class);
                    // The result data is built before paying, and loadPayCallBack later overwrites
                    // its success flag through setIsSucc.
                    mPaySuccData = new PaySuccBean(bean.getObj().getOid(), payType, type, bean.getObj().getTotalPrice(), bean.getObj().getOrderNum(), 1, 1);
                    // key ties the later loadECallBack report to this payment.
                    key = bean.getObj().getKey();
                    // Balance payments have no SDK step, so the result page opens at once with the
                    // flag set by the constructor.
                    if (type == 1) {
                        showResult();
                    } else if (payType == 1) {
                        OrderPayBean.AliPayObjBean aliBean = bean.getAlipayObj();
                        AliPayUtil.pay(aliBean.getPartner(), aliBean.getSeller_id(), aliBean.getSubject(), aliBean.getBody(), aliBean.getTotal_fee(), aliBean.getNotify_url(), aliBean.getOut_trade_no(), aliBean.getRsa_private(), mHandler, (Activity) mContext);
                    } else if (payType == 5) {
                        OrderPayBean.weChatObjBean chatBean = bean.getWeChatObj();
                        // The WeChat package value is read from the raw JSON under "package" and
                        // stored with setPackageWeChat before the pay call uses it.
                        chatBean.setPackageWeChat(items.getJSONObject("weChatObj").getString("package"));
                        WXPayUtil.pay(mContext, chatBean.getAppid(), chatBean.getPartnerid(), chatBean.getPrepayid(), chatBean.getPackageWeChat(), chatBean.getNoncestr(), chatBean.getTimestamp(), chatBean.getSign());
                    } else {
                        // Any remaining channel (payType 2) goes to UnionPay; onActivityResult
                        // reports a result that comes back under UNPAYRESULT.
                        UPPayUtil.pay((Activity) mContext, bean.getUnionpayObj().getTn());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //支付结果回调处理：payTypeOf 1支付宝 2银联 5微信；status 1成功 0失败
    private void loadPayCallBack(int payTypeOf, final int status) {
        // On both success and failure of the report, the page records the SDK status and opens the
        // result page, so a failed report does not keep the user here.
        AsyncHttpClientUtil.getInstance(mContext).loadECallBack(payTypeOf, key, status, new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                mPaySuccData.setIsSucc(status);
                showResult();
            }

            // super.onFail is not called here, so only the SDK's status reaches the result page.
            @Override
            public void onFail(int code, String s) {
                mPaySuccData.setIsSucc(status);
                showResult();
            }
        });
    }

    private void showResult() {
        // The dialog was never shown for online Alipay, so it is dismissed only when it is
        // showing.
        if (mloadingDialog.isShowing()) {
            mloadingDialog.dismiss();
        }
        Intent intent = AppIntent.getPaySuccActivity(mContext);
        intent.putExtra("KEY_DATA", mPaySuccData);
        startActivity(intent);
        // finish closes this page so that back navigation from the result page does not return to
        // it.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with data for UNPAYRESULT is reported; any other result leaves
        // the page as it is.
        if (requestCode == UNPAYRESULT && resultCode == RESULT_OK && data != null) {
            // 银联：success 为成功，fail、cancel 为未支付
            loadPayCallBack(2, "success".equalsIgnoreCase(data.getExtras().getString("pay_result")) ? 1 : 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 微信支付的结果由 WXPayEntryActivity 收到
        if (payType == 5 && mPaySuccData != null) {
            // Looks up a running WXPayEntryActivity through ActivityManager. If none is found,
            // nothing is reported and the page stays open.
            final WXPayEntryActivity ac = (WXPayEntryActivity) ActivityManager.getInstance().getActivity(WXPayEntryActivity.class);
            if (ac != null) {
                // errCode 0 is reported as success (1), and any other value as failure (0).
                loadPayCallBack(5, ac.getErrCode() == 0 ? 1 : 0);
            }
        }
    }
}
