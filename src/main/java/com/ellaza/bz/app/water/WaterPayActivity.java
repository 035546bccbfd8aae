/*
 * Drives the water order checkout screen: it loads a pre-submit preview for the product id, shows
 * price, deposit, discount and total, and lets the user pick a coupon and a payment route. The
 * preview response fills wBean and TotalPrice, and then the usable coupons are fetched. Choosing a
 * coupon recomputes TotalPrice through a server call. Submitting sends the chosen options; balance
 * orders jump straight to the water list, while Alipay results come back through mHandler and
 * WeChat results are read in onResume. Both online routes end in the same success or failure
 * dialog.
 */
package com.ellaza.bz.app.water;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.CouponBean;
import com.ellaza.bz.app.bean.OrderPayBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.dialog.ConfirmDialog;
import com.ellaza.bz.app.dialog.ConfirmSingleDialog;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.water.adapter.WaterCartBean;
import com.ellaza.bz.app.wxapi.WXPayEntryActivity;
import com.ellaza.bz.pay.util.AliPayUtil;
import com.ellaza.bz.pay.util.PayResult;
import com.ellaza.bz.pay.util.WXPayUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单
 */
public class WaterPayActivity extends BaseActivity {

    /**
     * Intent extra keys the caller uses to pass the product id (int) and the sid string used by
     * the coupon endpoints.
     */
    public static final String PID_KEY = "PID_KEY";
    public static final String SID_KEY = "SID_KEY";
    private int pid;
    private String sid;
    private TextView tiTxt, priceTxt, refundTxt, couponTxt, discountTxt, totalPayTxt,Btn_submit;
    private TextView balanceTxt;
    /**
     * Preview data from the pre-submit call; it stays null until that response parses, and every
     * click listener checks it so nothing reacts before the preview has loaded.
     */
    private WaterCartBean wBean;
    /**
     * Amount compared against the wallet balance; it is set from the preview total, and after a
     * coupon is picked it becomes payPrice minus the preview's minusPrice.
     */
    private float TotalPrice;

    private LinearLayout selectCouponView, balanceView, onlineView, balanceCon, warningView, onlineCon, aliView, wxView;
    private ImageView balanceImg, onlineImg, aliSelectImg, wxSelectImg;

    private int payType = 1; //1余额支付,2线上支付
    private int onLineType = 1; //1支付宝 5微信支付
    /**
     * Zero until a coupon comes back from the picker; it is sent unchanged with the submit
     * request.
     */
    private int couponsId = 0;

    /**
     * Request code for the coupon picker, matched again in onActivityResult.
     */
    public static final int COUPONACTION = 20;

    /**
     * Usable coupons from laodCoup; it is reused and cleared on each reload, and the picker opens
     * only when it holds at least one entry.
     */
    private List<CouponBean> mCopData;

    private LoadingDialog mLoadingDialog;
    private ConfirmDialog mConfirmDialog;
    private ConfirmSingleDialog mConfirmSingleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_pay);
        initNav("提交订单");
        initNavHeader();
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        mLoadingDialog = new LoadingDialog(mContext);
        // Shown only after a successful payment; button 0 returns to the main screen and button 1
        // opens the water list.
        mConfirmDialog = new ConfirmDialog(mContext, new ConfirmDialog.OnCustomDialogListener() {
            @Override
            public void back(int which) {
                if (which == 0) {
                    Intent intent = AppIntent.getMainActivity(mContext);
                    intent.putExtra("KEY_ACTION", 0);
                    // CLEAR_TOP with SINGLE_TOP brings an existing main activity forward and drops
                    // the screens above it, so this checkout screen does not stay on the back
                    // stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else if (which == 1) {
                    startActivity(AppIntent.getWaterListActivity(mContext));
                }
            }
        });

        // Failure dialog; its listener is empty, so closing it keeps the user on this screen and
        // lets them submit again.
        mConfirmSingleDialog = new ConfirmSingleDialog(mContext, new ConfirmSingleDialog.OnCustomDialogListener() {
            @Override
            public void back(int which) {

            }
        });

        findViewById(R.id.Nav_Fav).setVisibility(View.INVISIBLE);
        findViewById(R.id.Nav_Share).setVisibility(View.INVISIBLE);

        tiTxt = (TextView) findViewById(R.id.tiTxt);
        priceTxt = (TextView) findViewById(R.id.priceTxt);
        refundTxt = (TextView) findViewById(R.id.refundTxt);
        couponTxt = (TextView) findViewById(R.id.couponTxt);
        discountTxt = (TextView) findViewById(R.id.discountTxt);
        totalPayTxt = (TextView) findViewById(R.id.totalPayTxt);
        Btn_submit = (TextView)findViewById(R.id.Btn_submit);

        // In balance mode the request is sent only if the balance is at least TotalPrice; a lower
        // balance makes the click do nothing, matching the grey button and the visible warning.
        // Online mode always submits.
        Btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(wBean != null) {
                    if(payType == 1){
                        if(Float.parseFloat(wBean.getObj().getMoney()) < TotalPrice){
                        }else{
                            submitDorder();
                        }
                    }else{
                        submitDorder();
                    }
                }
            }
        });

        //选择优惠券
        selectCouponView = (LinearLayout) findViewById(R.id.selectCouponView);
        selectCouponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCopData != null && mCopData.size() > 0) {

                    Intent intent = AppIntent.getOrderNewCommActivity(mContext);
                    intent.putExtra("KEY_DATA", (Serializable) mCopData);
                    startActivityForResult(intent, COUPONACTION);
                }
            }
        });

        balanceTxt = (TextView) findViewById(R.id.balanceTxt);
        balanceView = (LinearLayout) findViewById(R.id.balanceView);
        // Switching to balance re-runs the balance check against the current TotalPrice, so the
        // warning and button color match any coupon already applied.
        balanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wBean != null) {
                    payType = 1;
                    balanceImg.setImageResource(R.drawable.choose_round);
                    onlineImg.setImageResource(R.drawable.choose_no_round);
                    balanceCon.setVisibility(View.VISIBLE);
                    onlineCon.setVisibility(View.GONE);
                    if (Float.parseFloat(wBean.getObj().getMoney()) > TotalPrice) {
                        warningView.setVisibility(View.GONE);
                        Btn_submit.setBackgroundColor(Color.parseColor("#DF0130"));
                    } else {
                        warningView.setVisibility(View.VISIBLE);
                        Btn_submit.setBackgroundColor(Color.parseColor("#CACACA"));
                    }
                }
            }
        });

        onlineView = (LinearLayout) findViewById(R.id.onlineView);
        // Online mode never depends on the balance, so the button is always shown as active here
        // and the balance warning container is hidden.
        onlineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (wBean != null) {

                    payType = 2;
                    balanceImg.setImageResource(R.drawable.choose_no_round);
                    onlineImg.setImageResource(R.drawable.choose_round);
                    balanceCon.setVisibility(View.GONE);
                    onlineCon.setVisibility(View.VISIBLE);
                    Btn_submit.setBackgroundColor(Color.parseColor("#DF0130"));
                }
            }
        });

        // These views are looked up after the listeners above are set, which still works because
        // the listeners only touch them once wBean is non-null, and that happens after this method
        // returns.
        balanceCon = (LinearLayout) findViewById(R.id.balanceCon);
        warningView = (LinearLayout) findViewById(R.id.warningView);
        onlineCon = (LinearLayout) findViewById(R.id.onlineCon);
        aliView = (LinearLayout) findViewById(R.id.aliView);
        aliView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wBean != null) {
                    onLineType = 1;
                    aliSelectImg.setImageResource(R.drawable.choose_round);
                    wxSelectImg.setImageResource(R.drawable.choose_no_round);
                }
            }
        });
        wxView = (LinearLayout) findViewById(R.id.wxView);
        wxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wBean != null) {
                    onLineType = 5;
                    aliSelectImg.setImageResource(R.drawable.choose_no_round);
                    wxSelectImg.setImageResource(R.drawable.choose_round);
                }
            }
        });

        balanceImg = (ImageView) findViewById(R.id.balanceImg);
        onlineImg = (ImageView) findViewById(R.id.onlineImg);
        aliSelectImg = (ImageView) findViewById(R.id.aliSelectImg);
        // Alipay starts out marked, matching the default onLineType of 1.
        aliSelectImg.setImageResource(R.drawable.choose_round);
        wxSelectImg = (ImageView) findViewById(R.id.wxSelectImg);
    }


    /**
     * Fills the summary from the preview response and resets the screen to balance mode. It reads
     * the first entry of plist, so it assumes the preview holds at least one product.
     */
    private void updateViews() {
        tiTxt.setText(wBean.getPlist().get(0).getTitle());
        priceTxt.setText("￥" + wBean.getPlist().get(0).getPrice());
        refundTxt.setText("￥" + wBean.getObj().getDepositPrice());
        couponTxt.setText(wBean.getObj().getUsableNum() + "张可用");
        // The coupon badge style depends only on whether the usable count is above zero.
        couponTxt.setBackgroundResource(wBean.getObj().getUsableNum() > 0 ? R.drawable.shape_water_coupon_able : R.drawable.shape_water_coupon_disable);
        discountTxt.setText("-￥" + wBean.getObj().getMinusPrice());
        totalPayTxt.setText("￥" + wBean.getObj().getTotalPrice());

        balanceTxt.setText("余额：" + wBean.getObj().getMoney() + "元");
        balanceImg.setImageResource(R.drawable.choose_round);
       
        balanceCon.setVisibility(View.VISIBLE);
        onlineCon.setVisibility(View.GONE);
        
        // Example: balance "50.00" and total "48.00" hides the warning and turns the button red; a
        // balance of "30.00" shows the warning and greys the button.
        if (Float.parseFloat(wBean.getObj().getMoney()) > Float.parseFloat(wBean.getObj().getTotalPrice())) {
            //余额不足隐藏
            warningView.setVisibility(View.GONE);
            Btn_submit.setBackgroundColor(Color.parseColor("#DF0130"));
        } else {
            //余额不足显示
            warningView.setVisibility(View.VISIBLE);
            Btn_submit.setBackgroundColor(Color.parseColor("#CACACA"));
        }
    }

    @Override
    protected void initDatas() {
        // A missing extra gives pid 0 and a null sid, and both are still sent to the server as
        // they are.
        pid = getIntent().getIntExtra(PID_KEY, 0);
        sid = getIntent().getStringExtra(SID_KEY);
        loadPreInfo();
    }

    /**
     * Asks for coupons usable on the preview total, using sid and pid. On code 200 it replaces
     * mCopData with the parsed items list; any failure is only printed, and the previous list
     * stays in place.
     */
    private void laodCoup() {
        AsyncHttpClientUtil.getInstance(mContext).usableWaterCoupon(String.valueOf(wBean.getObj().getTotalPrice()), sid, String.valueOf(pid), new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == 200) {
                        String items = object.getJSONObject("data").getString("items");
                        Type type = new TypeToken<List<CouponBean>>() {
                        }.getType();
                        List<CouponBean> temp = new Gson().fromJson(items, type);

                        // The list is created once and then cleared and refilled, so later loads
                        // replace the old entries instead of adding to them.
                        if (mCopData == null) {
                            mCopData = new ArrayList<CouponBean>();
                        } else {
                            mCopData.clear();
                        }
                        mCopData.addAll(temp);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the loading dialog and fetches the preview for pid. On code 200 it stores wBean and
     * TotalPrice, fills the views, and only then loads coupons, because laodCoup reads wBean's
     * total. Otherwise it shows the server msg as a toast if the msg is not empty.
     */
    private void loadPreInfo() {
        mLoadingDialog.show();
        AsyncHttpClientUtil.getInstance(mContext).waterPreSubmit(pid, new DefaultAsyncCallback(mContext, mLoadingDialog) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject res = new JSONObject(s);
                    if (res.getInt("code") == 200) {
                        String data = res.getString("data");
                        wBean = new Gson().fromJson(data, WaterCartBean.class);
                        // TotalPrice is parsed once from the preview string here; later balance
                        // checks compare against this float and do not parse the string again.
                        TotalPrice = Float.parseFloat(wBean.getObj().getTotalPrice());
                        updateViews();
                        laodCoup();
                    } else {
                        if (!TextUtil.isEmpty(res.getString("msg")))
                            Toast.makeText(mContext, res.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Order key from the submit response; onWXPayResult treats a non-empty key as proof that a
     * submit succeeded before it checks the WeChat result.
     */
    private String key;

    /**
     * Sends pid, couponsId, payType and onLineType. On code 200 it either starts the chosen online
     * payment or, for balance, opens the water list and finishes. A non-200 code shows msg and
     * closes the loading dialog, and onFail closes it as well.
     */
    private void submitDorder() {
        mLoadingDialog.show();
        AsyncHttpClientUtil.getInstance(mContext).waterSubmit(pid, couponsId, payType, onLineType, new DefaultAsyncCallback(mContext, mLoadingDialog) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == 200) {
                        JSONObject items = object.getJSONObject("data");

                        //解析WEBCHTOBJ为了获取package
                        OrderPayBean bean = new Gson().fromJson(String.valueOf(items), OrderPayBean.class);
                        // Stored for every successful submit, including balance orders, before the
                        // payment branch is chosen.
                        key = bean.getObj().getKey();
                        if (payType == 2) {
                            if (onLineType == 1) {
                                OrderPayBean.AliPayObjBean aliBean = bean.getAlipayObj();
                                // The Alipay result is delivered later through mHandler, which
                                // parses it and shows the result dialog.
                                AliPayUtil.pay(aliBean.getPartner(), aliBean.getSeller_id(), aliBean.getSubject(), aliBean.getBody(),
                                        aliBean.getTotal_fee(), aliBean.getNotify_url(), aliBean.getOut_trade_no(),
                                        aliBean.getRsa_private(),
                                        mHandler, (Activity) mContext);
                            }

                            if (onLineType == 5) {
                                OrderPayBean.weChatObjBean chatBean = bean.getWeChatObj();
                                // The package value is copied from the raw weChatObj JSON into the
                                // bean before the pay call, so the value read from
                                // getPackageWeChat is always the one in the response.
                                chatBean.setPackageWeChat(items.getJSONObject("weChatObj").getString("package"));

                                // WXPayUtil returns no result here; the outcome is read from
                                // WXPayEntryActivity when this screen resumes.
                                WXPayUtil.pay(mContext, chatBean.getAppid(), chatBean.getPartnerid(), chatBean.getPrepayid(),
                                        chatBean.getPackageWeChat(), chatBean.getNoncestr(), chatBean.getTimestamp(),
                                        chatBean.getSign());
                            }
                        } else {
                            startActivity(AppIntent.getWaterListActivity(mContext));
                            finish();
                        }
                    } else {
                        Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        if(mLoadingDialog.isShowing()){
                            mLoadingDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int i, String s) {
                if(mLoadingDialog.isShowing()){
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Receives the Alipay result string in msg.obj. Only a result status equal to "9000" counts as
     * success, and every other status, including an empty one, is treated as failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((String) msg.obj);
            int payStatus;
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                payStatus = 1;
            } else {
                payStatus = 0;
            }
            loadPayCallBack(1, payStatus);
        }
    };

    /**
     * Shows the two-choice success dialog when status is 1 and the single-button failure dialog
     * otherwise; payTypeOf is passed in but not used in the choice.
     */
    private void loadPayCallBack(final int payTypeOf, int status) {

        if (status == 1) {
            mConfirmDialog.show();
            mConfirmDialog.setTitle("支付成功");
        } else {
            mConfirmSingleDialog.show();
            mConfirmSingleDialog.setTitle("支付失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, but onWXPayResult acts only after a
        // WeChat submit has stored a key.
        onWXPayResult();
    }

    /**
     * Needs online mode, WeChat, a non-empty key and a live WXPayEntryActivity found through
     * ActivityManager. An error code of 0 counts as success and any other code as failure. If no
     * entry activity is found, nothing is shown.
     */
    private void onWXPayResult() {
        if (payType == 2) {
            if (onLineType == 5) {
                if (!TextUtil.isEmpty(key)) {
                    WXPayEntryActivity ac = (WXPayEntryActivity) ActivityManager.getInstance().getActivity(WXPayEntryActivity.class);
                    if(ac != null){
                        int payStatus;
                        if(ac.getErrCode() == 0){
                            payStatus = 1;
                        }else{
                            payStatus = 0;
                        }
                        loadPayCallBack(5, payStatus);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave couponsId and the totals as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case COUPONACTION:
                    CouponBean priBean = (CouponBean) data.getSerializableExtra("REQ_RESULT");
                    // The coupon id arrives as a string and is parsed to an int for the submit
                    // request; data is expected to be non-null whenever the result is OK.
                    couponsId = Integer.parseInt(priBean.getId());
                    fetchCouponPrice();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Asks the server to price the preview total with the chosen coupon. On code 200 it updates
     * TotalPrice, the total text and the discount text, and in balance mode it re-checks the
     * balance. Otherwise it shows msg if the msg is not empty; JSON errors are ignored.
     */
    private void fetchCouponPrice() {
        AsyncHttpClientUtil.getInstance(mContext).FetchWaterCouponPrice(String.valueOf(wBean.getObj().getTotalPrice()), sid,
                String.valueOf(couponsId),
                String.valueOf(pid),
                new DefaultAsyncCallback(mContext) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getInt("code") == 200) {
                                JSONObject data = object.getJSONObject("data");
                                // Example: payPrice "20" and a preview minusPrice of "3" give
                                // TotalPrice 17.0, which is shown as ￥17.0.
                                TotalPrice = (Float.valueOf(data.getString("payPrice"))) - (Float.valueOf(wBean.getObj().getMinusPrice()));
                                totalPayTxt.setText("￥" + TotalPrice);
                                // The discount shown is the coupon's minusPrice plus the preview's
                                // minusPrice; for example, 5 and 3 are shown as -￥8.0.
                                discountTxt.setText("-￥" + (Float.valueOf(data.getString("minusPrice")).floatValue() + Float.valueOf(wBean.getObj().getMinusPrice()).floatValue()));

                                // In online mode the balance check is skipped, and the button
                                // stays in the active color set by the online click.
                                if (payType == 1) {
                                    if (Float.parseFloat(wBean.getObj().getMoney()) > TotalPrice) {
                                        //余额不足隐藏
                                        warningView.setVisibility(View.GONE);
                                        Btn_submit.setBackgroundColor(Color.parseColor("#DF0130"));
                                    } else {
                                        //余额不足显示
                                        warningView.setVisibility(View.VISIBLE);
                                        Btn_submit.setBackgroundColor(Color.parseColor("#CACACA"));
                                    }
                                }

                            } else {
                                if (!TextUtil.isEmpty(object.getString("msg"))) {
                                    Toast.makeText(mContext, object.getString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (JSONException e) {

                        }
                    }
                });
    }
}
