/*
 * Drives checkout for one seller's cart on a single screen. It reads a serialized cart bean from
 * the launching Intent and fills in the address, item list, prices and delivery slot. It loads
 * usable coupons and, after a coupon is picked, asks the server for the discounted price. On
 * submit it posts the order. A non-online order goes straight to the pay-success screen. An online
 * order is handed to the Alipay, WeChat or UnionPay SDK, and each SDK's result is reported back
 * through loadPayCallBack before the success screen opens. The server key and the PaySuccBean
 * stored at submit are shared by every later payment callback.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.AddrBean;
import com.ellaza.bz.app.bean.CouponBean;
import com.ellaza.bz.app.bean.EcomCartBean;
import com.ellaza.bz.app.bean.OrderPayBean;
import com.ellaza.bz.app.bean.PaySuccBean;
import com.ellaza.bz.app.constants.AppIntent;
import com.ellaza.bz.app.database.DBManager;
import com.ellaza.bz.app.dialog.ChooseDateDialog;
import com.ellaza.bz.app.dialog.LoadingDialog;
import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.widget.PayTypeView;
import com.ellaza.bz.app.wxapi.WXPayEntryActivity;
import com.ellaza.bz.pay.util.AliPayUtil;
import com.ellaza.bz.pay.util.PayResult;
import com.ellaza.bz.pay.util.UPPayUtil;
import com.ellaza.bz.pay.util.WXPayUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电商下单确认
 */
public class EcomPayActivity extends BaseActivity implements ChooseDateDialog.ChooseDateDialogListener, PayTypeView.PayTypeListener {
    public static final int ADDRESSREQUESTCODE = 9;//跳转到地址
    public static final int UNPAYRESULT = 10;//用于银联支付
    public static final int COMMRESULT = 12;//选择优惠券
    /**
     * Intent extra name under which the caller must put the EcomCartBean; initDatas reads it with
     * getSerializableExtra.
     */
    public static final String CART_DATA_KEY = "CART_DATA_KEY";
    /**
     * Whole cart payload: order header (obj), product list (plist) and selectable delivery dates;
     * read-only after initDatas.
     */
    private EcomCartBean mData;
    private EcomCartBean.ObjItemBean objItemBean;
    private ChooseDateDialog mChooseDateDialog;
    private LinearLayout plistView;
    private View YE_VIEW;
    private View ZX_VIEW;
    private LinearLayout payWayView;
    private int aid;//地址id
    private String freightTime;//送货时间
    /**
     * Coupon id sent with the order and with the coupon-price request; stays -1 until a coupon
     * comes back from the coupon chooser under COMMRESULT.
     */
    private int couponsId = -1;
    /**
     * Payment mode from PayTypeView: 1 puts YE_VIEW (balance shown in moneyTxt, submit blocked
     * when it is below TotalPrice), 2 puts ZX_VIEW (third-party choices); starts at 2, so the
     * online panel is shown first.
     */
    private int type = 2;
    /**
     * Third-party channel sent with the order, set by the ZX_VIEW radio group (wx gives 5, al
     * gives 1, yl gives 2); starts at 5, the value the wx button sets.
     */
    private int payType = 5;
    private LoadingDialog mloadingDialog;
    private EditText RemarkInput;
    /**
     * Built only when the submit response has code 200; its non-null value is also what lets
     * onWXPayResult report a WeChat result.
     */
    private PaySuccBean mPaySuccData;
    /**
     * Server key from the submit response, passed to loadECallBack so the reported payment status
     * is tied to the submitted order.
     */
    private String key;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();
            int payStatus;
            // 判断resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                payStatus = 1;
            } else {
                payStatus = 0;
            }
            loadPayCallBack(1, payStatus);
        }
    };
    /**
     * Busy windows 11:30–13:30 and 18:00–19:30, parsed as time of day only so they can be compared
     * with slot times parsed the same way in setDeliverDate.
     */
    private Date BeginNoonDate = TextUtil.toDDate("HH:mm", "11:30");
    private Date StopNoonDate = TextUtil.toDDate("HH:mm", "13:30");
    private Date BeginNightDate = TextUtil.toDDate("HH:mm", "18:00");
    private Date StopNightDate = TextUtil.toDDate("HH:mm", "19:30");
    /**
     * Amount the user must pay: the order total less the base discount at start, then replaced by
     * the server's coupon price in fetchCouponPrice; also the limit for the balance check on
     * submit.
     */
    private float TotalPrice;
    /**
     * Coupons returned by usableNewCoupon; this instance is the list handed to the coupon chooser,
     * so it is cleared and refilled rather than replaced.
     */
    private List<CouponBean> mCopData;

    /**
     * initDatas must run before the obj check because it loads mData; without an order header the
     * screen closes before any view or network work.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecom_order_pay);
        initNav("订单支付");
        initNavHeader();
        initDatas();
        if (mData.getObj() == null) {
            finish();
            return;
        }
        initViews();
        laodCoup();
    }

    /**
     * Reads the cart and seeds the date dialog with the cart's dates so the dialog and the default
     * slot chosen in initViews use the same list.
     */
    @Override
    protected void initDatas() {
        mData = (EcomCartBean) getIntent().getSerializableExtra(CART_DATA_KEY);
        mChooseDateDialog = new ChooseDateDialog(mContext);
        mChooseDateDialog.updateDate(mData.getDates());
        mCopData = new ArrayList<CouponBean>();
    }

    /**
     * Fills every section from objItemBean, installs the click handlers and shows the payment
     * panel that matches the current type; must run after initDatas because every section reads
     * mData.
     */
    @Override
    protected void initViews() {
        mloadingDialog = new LoadingDialog(mContext);
        YE_VIEW = LayoutInflater.from(mContext).inflate(R.layout.pay_ye_view, null);
        ZX_VIEW = LayoutInflater.from(mContext).inflate(R.layout.pay_zx_view, null);
        final TextView moneyTxt = (TextView) YE_VIEW.findViewById(R.id.moneyTxt);
        objItemBean = mData.getObj();
        if (objItemBean != null) {
            // setAddress throws when any of name, phone or address is null; the catch shows the
            // choose-address prompt, and aid still takes the header's value below.
            try {
                setAddress(objItemBean.getUserName(), objItemBean.getCellPhone(), objItemBean.getAddress());
            } catch (Exception e) {
                ((TextView) findViewById(R.id.tv_pleass_address)).setText("请选择地址");
            }
            final TextView snameTxt = (TextView) findViewById(R.id.snameTxt);
            final TextView order_price = (TextView) findViewById(R.id.order_price);
            final TextView freightTxt = (TextView) findViewById(R.id.freightTxt);
            final TextView minusPrice = (TextView) findViewById(R.id.minusPrice);
            snameTxt.setText(objItemBean.getSname());
            order_price.setText("￥" + objItemBean.getTotalPrice());
            freightTxt.setText("￥" + objItemBean.getFreight());
            minusPrice.setText("-￥" + objItemBean.getMinusPrice());
            // The balance arrives as a string and is parsed here, and again in setpayMoney and the
            // submit check.
            moneyTxt.setText(TextUtil.fomat(Float.valueOf(objItemBean.getMoney())) + "元");
            aid = objItemBean.getAid();
            //显示提示信息
            if (!objItemBean.getTips().equals("")) {
                Toast.makeText(mContext, objItemBean.getTips(), Toast.LENGTH_LONG).show();
            }
        }
        //显示支付金额
        TotalPrice = objItemBean.getTotalPrice() - Float.parseFloat(objItemBean.getMinusPrice());
        setpayMoney(TotalPrice);
        //设置默认时间
        final List<EcomCartBean.DateBean> timeList = mData.getDates();
        // Pre-selects the first time of the first date, using the three-argument variant so the
        // slot is shown as a booking hint rather than as a user choice.
        if (timeList.size() > 0) {
            setDeliverDate(timeList.get(0).getWeek(), timeList.get(0).getTimes().get(0), 1);
        }

        plistView = (LinearLayout) findViewById(R.id.plistView);
        final List<EcomCartBean.PlistItemBean> plist = mData.getPlist();
        onAddOrderItem(plist);

        payWayView = (LinearLayout) findViewById(R.id.payWayView);
        PayTypeView payTypeView = (PayTypeView) findViewById(R.id.PayTypeView);
        payTypeView.setOnPayTypeListener(this);
        //会员权限
        payTypeView.setVIPEnabled(objItemBean.getIsVip() == 1);
        payTypeView.setHDEnabled(objItemBean.getIsNotPay() == 1);
        //isNotPay为1时不允许余额支付
        findViewById(R.id.notPayVieww).setVisibility(objItemBean.getIsNotPay() == 1 ? View.GONE : View.VISIBLE);
        findViewById(R.id.addressView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AppIntent.getAddressActivity(mContext);
                // KEY_ACTION 1 is passed to the address screen, and its result comes back in
                // onActivityResult under ADDRESSREQUESTCODE.
                intent.putExtra("KEY_ACTION", 1);
                startActivityForResult(intent, ADDRESSREQUESTCODE);
            }
        });
        RadioGroup zx_group = (RadioGroup) ZX_VIEW.findViewById(R.id.zx_group);
        zx_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.pay_btn_wx:
                        payType = 5;
                        break;
                    case R.id.pay_btn_al:
                        payType = 1;
                        break;
                    case R.id.pay_btn_yl:
                        payType = 2;
                        break;
                }
            }
        });
        findViewById(R.id.TimeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseDateDialog.show();
            }
        });
        RemarkInput = (EditText) findViewById(R.id.remarkEdit);
        if (!TextUtil.isEmpty(objItemBean.getRemarks())) {
            RemarkInput.setHint("订单备注（30字以内）\n" + objItemBean.getRemarks());
        }
        // Submit checks run in order: an address must be set (aid 0 means none), then in balance
        // mode the balance must cover TotalPrice; only then is the product array built and the
        // order posted.
        findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aid == 0) {
                    Toast.makeText(mContext, "请选择地址", Toast.LENGTH_SHORT).show();
                } else {
                    if (type == 1 && Float.parseFloat(objItemBean.getMoney()) < TotalPrice) {
                        Toast.makeText(mContext, "余额不足", Toast.LENGTH_SHORT).show();
                    } else {
                        JSONArray array = null;
                        try {
                            array = getPitems(mData.getPlist());
                            // The loading dialog is shown for every case except Alipay in online
                            // mode; the dialog is dismissed from the submit and payment callbacks.
                            if (!(payType == 1 && type == 2)) {
                                mloadingDialog.show();
                            }
                            loadOrderSubmit(array, RemarkInput.getText().toString());
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        });
        onPayType();
        mChooseDateDialog.setOnChooseDateDialogListener(this);
    }

    /**
     * Throws instead of filling partial text, so the callers can fall back to the choose-address
     * prompt whenever any of the three fields is null.
     */
    private void setAddress(String userName, String CellPhone, String Address) throws Exception {
        if (userName == null || CellPhone == null || Address == null) {
            throw new Exception();
        }
        final TextView userNameTxt = (TextView) findViewById(R.id.userNameTxt);
        final TextView phone = (TextView) findViewById(R.id.phone);
        final TextView address = (TextView) findViewById(R.id.address);
        userNameTxt.setText("送至 ：" + userName);
        phone.setText(CellPhone);
        address.setText(Address);
    }

    /**
     * Writes the price to both labels and shows the low-balance warning inside YE_VIEW when the
     * parsed balance is below it; with balance "50" and price 95.0 the warning is visible.
     */
    private void setpayMoney(float price) {
        final TextView payPriceTxt = (TextView) findViewById(R.id.payPriceTxt);
        final TextView payPrice_total = (TextView) findViewById(R.id.payPrice_total);
        final View warningview = YE_VIEW.findViewById(R.id.warningVieww);
        payPriceTxt.setText("￥" + price);
        payPrice_total.setText("￥" + price);
        warningview.setVisibility(Float.parseFloat(objItemBean.getMoney()) >= price ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears the container first so switching type never stacks both panels; each view is inflated
     * once in initViews and re-added, so radio choices in ZX_VIEW survive a switch.
     */
    private void onPayType() {
        payWayView.removeAllViews();
        if (type == 1) {
            payWayView.addView(YE_VIEW);
        }
        if (type == 2) {
            payWayView.addView(ZX_VIEW);
        }
    }

    /**
     * One inflated row per product showing title, "x" plus the quantity and the price; rows are
     * display-only.
     */
    private void onAddOrderItem(List<EcomCartBean.PlistItemBean> plist) {
        plistView.removeAllViews();
        for (EcomCartBean.PlistItemBean bean : plist) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_shop_item, null);
            final TextView Name = (TextView) view.findViewById(R.id.nameTxt);
            final TextView Num = (TextView) view.findViewById(R.id.numTxt);
            final TextView Price = (TextView) view.findViewById(R.id.priceTxt);
            Name.setText(bean.getTitle());
            Num.setText("x" + bean.getNum());
            Price.setText("￥" + bean.getPrice());
            plistView.addView(view);
        }
    }

    /**
     * Builds the product payload as [{"pid":…, "num":…}, …]; the same array form is sent to the
     * coupon list, the coupon price and the order submit requests.
     */
    private JSONArray getPitems(List<EcomCartBean.PlistItemBean> plist) throws JSONException {
        JSONArray array = new JSONArray();
        for (EcomCartBean.PlistItemBean bean : plist) {
            final JSONObject object = new JSONObject();
            object.put("pid", bean.getPid());
            object.put("num", bean.getNum());
            array.put(object);
        }
        return array;
    }

    /**
     * Asks the server for coupons usable on this seller's products and total; the chooser is then
     * enabled or hidden in the finally block, so the coupon row is set up even when the response
     * fails to parse.
     */
    private void laodCoup() {
        try {
            JSONArray array = getPitems(mData.getPlist());
            AsyncHttpClientUtil.getInstance(mContext).usableNewCoupon(String.valueOf(objItemBean.getTotalPrice()), String.valueOf(objItemBean.getSid()), String.valueOf(array), new DefaultAsyncCallback(mContext) {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        JSONObject mObject = new JSONObject(s);
                        int code = mObject.getInt("code");
                        if (code == 200) {
                            JSONObject data = mObject.getJSONObject("data");
                            String items = data.getString("items");
                            final Type type = new TypeToken<List<CouponBean>>() {
                            }.getType();
                            final List<CouponBean> temp = new Gson().fromJson(items, type);
                            mCopData.clear();
                            mCopData.addAll(temp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        final TextView numTxt = (TextView) findViewById(R.id.ucNumTxt);
                        // The count shown and the choice to enable the chooser come from the cart
                        // header's usableNum, not from the size of the list just loaded.
                        final int size = objItemBean.getUsableNum();
                        if (size > 0) {
                            numTxt.setText(size + "张可用");
                            findViewById(R.id.CoommView).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Intent intent = AppIntent.getOrderNewCommActivity(mContext);
                                    // The list is passed as a Serializable extra; the chosen
                                    // CouponBean comes back under REQ_RESULT with request code
                                    // COMMRESULT.
                                    intent.putExtra("KEY_DATA", (Serializable) mCopData);
                                    startActivityForResult(intent, COMMRESULT);
                                }
                            });
                        } else {
                            ((TextView) findViewById(R.id.tv_used)).setText("无可用优惠券");
                            numTxt.setVisibility(View.GONE);
                            findViewById(R.id.ChooseCnTxt).setVisibility(View.GONE);
                            findViewById(R.id.goto_icon).setVisibility(View.GONE);
                        }
                    }
                }
            });
        } catch (JSONException e) {
        }
    }

    /**
     * Posts the order with address, delivery slot, products, remarks, coupon, channel and mode;
     * the constant 1 is passed through as the second argument unchanged.
     */
    private void loadOrderSubmit(JSONArray pitems, String remarks) {
        AsyncHttpClientUtil.getInstance(mContext).loadEcomSubmit(aid, 1, freightTime, pitems, remarks, couponsId, payType, type, new DefaultAsyncCallback(mContext, mloadingDialog) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject mObject = new JSONObject(s);
                    int code = mObject.getInt("code");
                    if (code == 200) {
                        JSONObject items = mObject.getJSONObject("data");
                        Gson gson = new Gson();
                        OrderPayBean bean = gson.fromJson(String.valueOf(items), OrderPayBean.class);
                        // Kept for the success screen; loadPayCallBack later only sets its success
                        // flag before passing it on.
                        mPaySuccData = new PaySuccBean(bean.getObj().getOid(), payType, type, bean.getObj().getTotalPrice(), bean.getObj().getOrderNum(), 1, 1);
                        key = bean.getObj().getKey();
                        // Online mode hands off to an SDK, and the screen stays open to receive
                        // the result: Alipay through mHandler, UnionPay through onActivityResult
                        // and WeChat through onResume. Any code 200 response then removes this
                        // seller's items from the local cart, before payment completes.
                        if (type == 2) {
                            if (payType == 1) {
                                OrderPayBean.AliPayObjBean aliBean = bean.getAlipayObj();//服务器返回的支付宝实体
                                AliPayUtil.pay(aliBean.getPartner(), aliBean.getSeller_id(), aliBean.getSubject(), aliBean.getBody(), aliBean.getTotal_fee(), aliBean.getNotify_url(), aliBean.getOut_trade_no(), aliBean.getRsa_private(), mHandler, (Activity) mContext);
                            }
                            if (payType == 5) {
                                OrderPayBean.weChatObjBean chatBean = bean.getWeChatObj();
                                // The WeChat package value is read straight from the raw JSON and
                                // set on the bean before WXPayUtil.pay uses it.
                                chatBean.setPackageWeChat(items.getJSONObject("weChatObj").getString("package"));
                                WXPayUtil.pay(mContext, chatBean.getAppid(), chatBean.getPartnerid(), chatBean.getPrepayid(), chatBean.getPackageWeChat(), chatBean.getNoncestr(), chatBean.getTimestamp(), chatBean.getSign());
                            }
                            if (payType == 2) {
                                OrderPayBean.UnionpayObjBean unionpayObjBean = bean.getUnionpayObj();
                                UPPayUtil.pay((Activity) mContext, unionpayObjBean.getTn());
                            }
                        } else {
                            final Intent intent = AppIntent.getPaySuccActivity(mContext);
                            intent.putExtra("KEY_DATA", mPaySuccData);
                            startActivity(intent);
                            finish();
                        }
                        //删除购物车中该商家的条目
                        DBManager.getInstance(mContext).getCartHandler().delCartItemSeller(mData.getObj().getSid());
                    } else {
                        // On a non-200 code the server message is shown and the dialog is closed,
                        // since no payment flow will close it.
                        Toast.makeText(mContext, mObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        if (mloadingDialog.isShowing()) {
                            mloadingDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String s) {
                super.onFail(code, s);
                if (mloadingDialog.isShowing()) {
                    mloadingDialog.dismiss();
                }
            }
        });
    }

    //支付结果回调处理
//    payTypeOf 支付方式 1支付宝 2银联 5微信
//    status 支付状态  1成功 0失败
    private void loadPayCallBack(int payTypeOf, final int status) {
        // Success and failure of the report both close the dialog, set the status on mPaySuccData
        // and open the success screen, so the user always leaves this screen once a payment result
        // arrives.
        AsyncHttpClientUtil.getInstance(mContext).loadECallBack(payTypeOf, key, status, new DefaultAsyncCallback(mContext) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (mloadingDialog.isShowing()) {
                    mloadingDialog.dismiss();
                }
                mPaySuccData.setIsSucc(status);
                Intent intent = AppIntent.getPaySuccActivity(mContext);
                intent.putExtra("KEY_DATA", mPaySuccData);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(int code, String s) {
                if (mloadingDialog.isShowing()) {
                    mloadingDialog.dismiss();
                }
                mPaySuccData.setIsSucc(status);
                Intent intent = AppIntent.getPaySuccActivity(mContext);
                intent.putExtra("KEY_DATA", mPaySuccData);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Only RESULT_OK results are handled; each request code updates its own part of the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDRESSREQUESTCODE:
                    AddrBean addrBean = (AddrBean) data.getSerializableExtra("KEY_DATA");
                    // The chosen address id is kept even when setAddress falls back to the prompt,
                    // so submit uses it.
                    aid = addrBean.getAid();
                    try {
                        setAddress(addrBean.getUserName(), addrBean.getCellPhone(), addrBean.getAddress());
                    } catch (Exception e) {
                        ((TextView) findViewById(R.id.tv_pleass_address)).setText("请选择地址");
                    }
                    break;
                case UNPAYRESULT:
                    if (data != null) {
                        // "success" gives status 1; "fail", "cancel" and any other value leave it
                        // at 0, and the result is reported with channel 2.
                        String str = data.getExtras().getString("pay_result");
                        int status = 0;
                        if (str.equalsIgnoreCase("success")) {
                            status = 1;
                            // 结果result_data为成功时，去商户后台查询一下再跳转到成功失败页面
                        } else if (str.equalsIgnoreCase("fail")) {
                            // 结果result_data为失败时，支付失败
                            status = 0;
                        } else if (str.equalsIgnoreCase("cancel")) {
                            // 结果result_data为cancel时，支付取消
                            status = 0;
                        }
                        loadPayCallBack(2, status);
                    }
                    break;
                case COMMRESULT:
                    CouponBean priBean = (CouponBean) data.getSerializableExtra("REQ_RESULT");
                    couponsId = Integer.parseInt(priBean.getId());
                    final TextView ChooseCnTxt = (TextView) findViewById(R.id.ChooseCnTxt);
                    ChooseCnTxt.setText(priBean.getRemarks());
                    // The displayed price is refreshed only when the server answers with code 200;
                    // until then the old TotalPrice stays in effect.
                    fetchCouponPrice();
                    break;
            }
        }
    }

    /**
     * Gets the coupon-adjusted price for the current products and couponsId and updates TotalPrice
     * and the discount label.
     */
    private void fetchCouponPrice() {
        try {
            JSONArray array = getPitems(mData.getPlist());
            AsyncHttpClientUtil.getInstance(mContext).FetchCouponPrice(String.valueOf(objItemBean.getTotalPrice()), objItemBean.getSid(), String.valueOf(couponsId), String.valueOf(array), new DefaultAsyncCallback(mContext) {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        JSONObject mJsonObject = new JSONObject(s);
                        int code = mJsonObject.getInt("code");
                        if (code == 200) {
                            JSONObject data = mJsonObject.getJSONObject("data");
                            // The server's payPrice has the base minusPrice taken off it; payPrice
                            // "80" with base "5" gives TotalPrice 75.0.
                            TotalPrice = Float.valueOf(data.getString("payPrice")) - Float.valueOf(objItemBean.getMinusPrice());
                            final TextView minusPrice = (TextView) findViewById(R.id.minusPrice);
                            // Shows the coupon discount plus the base discount; coupon "10" and
                            // base "5" display "-￥15.0".
                            minusPrice.setText("-￥" + (Float.valueOf(data.getString("minusPrice")) + Float.valueOf(objItemBean.getMinusPrice())));
                            setpayMoney(TotalPrice);
                        }
                    } catch (JSONException e) {
                    }
                }
            });
        } catch (JSONException e) {
        }
    }

    /**
     * Coming back from the WeChat pay screen lands here, so the WeChat result is checked on every
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onWXPayResult();
    }

    private void onWXPayResult() {
        // mPaySuccData is null until an order has been submitted, so the first resume and resumes
        // before submit report nothing.
        if (payType == 5 && mPaySuccData != null) {
            // The WeChat entry activity is found through the app's ActivityManager; errCode 0
            // counts as success and anything else as failure.
            final WXPayEntryActivity ac = (WXPayEntryActivity) ActivityManager.getInstance().getActivity(WXPayEntryActivity.class);
            if (ac != null) {
                int payStatus;
                if (ac.getErrCode() == 0) {
                    payStatus = 1;
                } else {
                    payStatus = 0;
                }
                loadPayCallBack(5, payStatus);
            }
        }
    }

    /**
     * Applies a slot chosen in the date dialog: the hint label is hidden and the date and time are
     * shown in the main label.
     */
    private void setDeliverDate(String Data, String TimeResult) {
        final TextView pretv = (TextView) findViewById(R.id.preTimeTxt);
        pretv.setVisibility(View.GONE);
        final TextView tv = (TextView) findViewById(R.id.TimeTxt);
        final View busyView = (View) findViewById(R.id.busyView);
        // The two spaces between date and time are part of the freightTime string sent with the
        // order.
        freightTime = Data + "  " + TimeResult;
        tv.setText(freightTime);
        // A time range such as "12:00-12:30" splits into two parts; any other shape hides the busy
        // notice without a time check.
        final String[] dateArray = TimeResult.split("-");
        if (dateArray.length != 2) {
            busyView.setVisibility(View.GONE);
        } else {
            final Date startDate = TextUtil.toDDate("HH:mm", dateArray[0]);
            final Date stopDate = TextUtil.toDDate("HH:mm", dateArray[1]);
            // Overlap test against each busy window: "12:00-12:30" ends after 11:30 and starts
            // before 13:30, so a toast appears and busyView stays as it is; "14:00-15:00" starts
            // after 13:30 and ends before 18:00, so busyView is hidden.
            if ((stopDate.after(BeginNoonDate) && startDate.before(StopNoonDate)) || (stopDate.after(BeginNightDate) && startDate.before(StopNightDate))) {
                Toast.makeText(mContext, "小二忙，预计1小时内送达", Toast.LENGTH_SHORT).show();
            } else {
                busyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Variant for the default slot: the main label reads "可预定" and the slot goes to the hint
     * label, with the same busy-window test; the int argument is not read.
     */
    private void setDeliverDate(String Data, String TimeResult, int type) {
        final TextView pretv = (TextView) findViewById(R.id.preTimeTxt);
        final TextView tv = (TextView) findViewById(R.id.TimeTxt);
        final View busyView = (View) findViewById(R.id.busyView);
        freightTime = Data + "  " + TimeResult;
        tv.setText("可预定");
        pretv.setText(freightTime);
        final String[] dateArray = TimeResult.split("-");
        if (dateArray.length != 2) {
            busyView.setVisibility(View.GONE);
        } else {
            final Date startDate = TextUtil.toDDate("HH:mm", dateArray[0]);
            final Date stopDate = TextUtil.toDDate("HH:mm", dateArray[1]);
            if ((stopDate.after(BeginNoonDate) && startDate.before(StopNoonDate)) || (stopDate.after(BeginNightDate) && startDate.before(StopNightDate))) {
                Toast.makeText(mContext, "小二忙，预计1小时内送达", Toast.LENGTH_SHORT).show();
            } else {
                busyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dialog callback; the chosen slot replaces freightTime through the two-argument
     * setDeliverDate.
     */
    @Override
    public void onSubmitClick(String Date, String TimeResult) {
        setDeliverDate(Date, TimeResult);
        System.out.println(TimeResult + "-----" + Date);
    }

    /**
     * PayTypeView callback; storing the mode before onPayType makes the shown panel, the balance
     * check on submit and the type sent with the order agree.
     */
    @Override
    public void onSelectPayType(int Type) {
        type = Type;
        onPayType();
    }
}
