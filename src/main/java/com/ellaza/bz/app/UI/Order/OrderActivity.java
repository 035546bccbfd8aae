/*
 * Drives the confirm-order screen: it takes the product list, order type and store id from the
 * launching intent, serialises the products to JSON in pitems, and sends that to the server for a
 * pre-submission that returns the default address, item lines, coupon count, prices and account
 * balance. Quantity changes, coupon choices from a picker activity and payment-method taps feed
 * into calculatePrice, which asks the server to recompute and refreshes price and payPrice.
 * Submission validates the three contact fields and posts pitems with couponsId, payType,
 * linePayType and the address. It then either goes through jumpSuccee for balance payment or hands
 * off to WeChat pay. price, payPrice and yuemoney stay null until the pre-submission succeeds, so
 * the coupon picker and the balance check depend on initOrder having answered first.
 */
package com.ellaza.bz.app.UI.Order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ellaza.bz.app.UI.Launcher.Fragment.MaxTextLengthFilter;
import com.ellaza.bz.app.UI.Mine.Bean.MyAddressBean;
import com.ellaza.bz.app.UI.Mine.OrderListActivity;
import com.ellaza.bz.app.UI.Order.Adapter.OrderShopAdapter;
import com.ellaza.bz.app.UI.Order.Bean.CalculatePriceBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderPayBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderShopBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderSubmitBean;
import com.ellaza.bz.app.Util.DBCart;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.util.SharedPreferencesUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;
import com.ellaza.bz.app.Widget.customNumKeyView.CustomNumKeyView;
import com.ellaza.bz.app.pay.util.PayUtils2;
import com.ellaza.bz.app.wxapi.WXEntryActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 确认订单Activity
 */
public class OrderActivity extends BaseActivity {
    /**
     * Assigned in onCreate to the most recently created instance; nothing in this class clears it.
     */
    public static OrderActivity intanse;
    public static final String ORDER_SHOP_LIST = "ORDER_SHOP_LIST";//商品列表数据
    /**
     * Extra key used in both directions with the address picker: sent as "2" when launching it,
     * and read from its result as "1" or "2" to choose which address block to copy.
     */
    public static final String ADDRESS_TYPE = "ADDRESS_TYPE";
    public static final String ADDRESS_INFO = "ADDRESS_INFO";
    /**
     * Same string as the literal key that onActivityResult reads the chosen coupon id from.
     */
    public static final String COUPON_ID = "COUPON_ID";
    public static final String STORE_ID = "STORE_ID";
    public static final String ORDER_TYPE = "ORDER_TYPE";
    public static final String Shop_Num = "商品数量";
    @Bind(R.id.tv_daijinjuantitle)
    TextView tv_daijinjuantitle;
    @Bind(R.id.iv_daijinjuantitle)
    ImageView iv_daijinjuantitle;
    @Bind(R.id.alistviw)
    AutoListView alistviw;
    @Bind(R.id.tv_redbag)
    TextView tvRedbag;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_discounts_price)
    TextView tvDiscountsPrice;
    @Bind(R.id.tv_finish_price)
    TextView tvFinishPrice;
    @Bind(R.id.tv_residue_money)
    TextView tvResidueMoney;
    @Bind(R.id.ll_wechatPay)
    LinearLayout llWechatPay;//微信支付
    @Bind(R.id.ll_residuePay)
    LinearLayout llResiduePay;//余额支付
    @Bind(R.id.tv_user_name)
    TextView tvUserName;//!姓名
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;//!电话
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;//!地址
    @Bind(R.id.ll_address_show)
    LinearLayout llAddressShow;
    @Bind(R.id.ll_address_hide)
    LinearLayout llAddressHide;
    @Bind(R.id.ll_redbag)
    LinearLayout llRedbag;
    @Bind(R.id.et_name)
    EditText uName;//!用户名
    @Bind(R.id.et_phone)
    EditText uPhone;//！手机号
    @Bind(R.id.et_address)
    EditText uAddress;//!详细地址

    private OrderSubmitBean mData;
    private OrderShopAdapter mAdapter;
    /**
     * Replaced in onCreate by the ORDER_TYPE extra; "2" hides the quantity row, and only "1" makes
     * calculatePrice write the quantity into the first item.
     */
    private String orderType = "1";
    /**
     * Set together with payType by the payment-method taps: balance is linePayType "1" with an
     * empty payType, WeChat is "2" with "5"; doSubmit's response handling branches on these two
     * values.
     */
    private String linePayType = "2";//(1.余额支付，2.在线交易)
    private String payType = "5";//(5:微信app支付，余额支付时为空)
    /**
     * Empty means no coupon; it returns to empty when the picker comes back without data or when
     * the server reports a zero discount.
     */
    private String couponsId = "";//优惠券id
    /**
     * Filled from the submit response's obj key; nothing else in this class reads it.
     */
    private String key;
    private String sid;//店铺id
    /**
     * Quantity handling touches only the first element: its purchase limit caps the count and its
     * num field receives the chosen quantity.
     */
    private List<OrderShopBean> shopList;

    /**
     * Starts null and is set from the pre-submission response or the address picker result;
     * doSubmit sends it as it stands.
     */
    private String aid;//选中的收货地址id
    private String userName;//下单姓名
    private String userPhone;//下单手机
    private String userAddress;//下单地址

    @Bind(R.id.ll_view_no)
    LinearLayout ll_view_no;
    @Bind(R.id.tv_minus)
    TextView tv_minus;
    @Bind(R.id.et_num)
    TextView et_num;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.customNumKey)
    LinearLayout customNumKey;
    @Bind(R.id.view_gray)
    View view_gray;
    @Bind(R.id.customNum)
    CustomNumKeyView customNum;

    /**
     * Current purchase quantity, starting at 1; minus, add and the gray overlay keep it equal to
     * the number shown in et_num.
     */
    private int i = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        intanse = this;
        // Unchecked cast: the extra must be a serialised List of OrderShopBean.
        shopList = (List<OrderShopBean>) getIntent().getSerializableExtra(ORDER_SHOP_LIST);
        orderType = getIntent().getStringExtra(ORDER_TYPE);
        sid = getIntent().getStringExtra(STORE_ID);
        // pitems is the item payload for pre-submission, recalculation and submission; it is
        // rebuilt whenever a quantity is written into the first item.
        pitems = JsonUtil.beanToJson(shopList);
        if (orderType.equals("2")) {
            ll_view_no.setVisibility(View.GONE);
        } else {
            ll_view_no.setVisibility(View.VISIBLE);
        }
        initNav("确认订单");
        initStatusBar();

        //禁止输入表情===
        InputFilter[] filters = {new InputFilter() {
            // 忽略表情
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            // Returning "" makes the EditText drop the inserted text, and returning null accepts
            // it unchanged; the second filter in the array then caps the field at 50 characters.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // find() rejects the whole inserted chunk if any part of it matches, so pasting a
                // sentence with one matching character inserts nothing.
                if (emoji.matcher(source).find()) {
                    return "";
                }
                return null;
            }
        }, new MaxTextLengthFilter(50)};
        // setFilters replaces any filters the layout set; the phone field gets neither filter.
        uName.setFilters(filters);
        uAddress.setFilters(filters);
        //禁止输入表情===
        /**
         * 初始化控件
         */
        initViews();
        /**
         * 初始化数据
         */
        initDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs before initDatas, so the text watchers are already registered when initDatas fills the
     * fields from saved values, and those values are written back to preferences. It creates an
     * empty OrderSubmitBean with an empty item list so the adapter has a list to show until
     * initOrder replaces the items.
     */
    @Override
    protected void initViews() {
        initEditText();
        mData = new OrderSubmitBean();
        mData.setData(new OrderSubmitBean.DataBean());
        mData.getData().setItems(new ArrayList<>());
        // Preselects WeChat to match the initial payType "5" and linePayType "2".
        llWechatPay.setSelected(true);
        mAdapter = new OrderShopAdapter(mContext, mData.getData().getItems());
        alistviw.setAdapter(mAdapter);

        // The custom keypad edits et_num directly; the number is only checked and applied when the
        // gray overlay is tapped.
        customNum.setOnCallBack(new CustomNumKeyView.CallBack() {
            @Override
            public void clickNum(String keyBoardNo) {
                LogUtil.i("键盘：点击了数字：" + keyBoardNo);
                String oldNum = et_num.getText().toString().trim();
                String newStr = "";
                // Appends while the trimmed text has at most 6 characters, so input stops at 7
                // digits: with "1234567" shown, pressing 8 leaves it unchanged.
                if (oldNum.length() <= 6) {
                    newStr = oldNum + keyBoardNo;
                } else {
                    newStr = oldNum;
                }
                et_num.setText(newStr);
            }

            @Override
            public void deleteNum() {
                LogUtil.i("键盘：点击了删除：");
                String oldNum = et_num.getText().toString();
                String newStr = "";
                // Removes the last character; a single character becomes empty, which the overlay
                // later turns into 1.
                if (oldNum.length() > 1) {
                    newStr = oldNum.substring(0, oldNum.length() - 1);
                } else {
                    newStr = "";
                }
                et_num.setText(newStr);
            }
        });
        // Tapping the overlay commits the typed number: empty or below 1 becomes 1, and a value at
        // or above the first item's non-empty limit is clamped to that limit with a toast. With a
        // limit of "5", typing 8 gives 5 and typing 0 gives 1. It then updates i, recalculates the
        // price and hides the keypad.
        view_gray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = 1;
                String numS = et_num.getText().toString().trim();
                if (!numS.equals("")) {
                    num = Integer.valueOf(numS);
                }
                if (num <= 1) {
                    num = 1;
                }
                // Uses >=, so typing exactly the limit also shows the limit toast.
                if (shopList.get(0).getXiangouNum() != null && shopList.get(0).getXiangouNum().length() > 0 &&
                        num >= Integer.valueOf(shopList.get(0).getXiangouNum())) {
                    num = Integer.valueOf(shopList.get(0).getXiangouNum());
                    ToastUtil.showToast("每单限购" + shopList.get(0).getXiangouNum() + "个");
                }
                i = num;
                et_num.setText(i + "");
                calculatePrice();
                customNumKey.setVisibility(View.GONE);
            }
        });
    }

    private String price;//原价
    private String yuemoney;//当前余额
    private String payPrice;//应付金额
    private String ddje;
    private String yfje;

    //去小数点
    private String remvRemainder(double shuzi) {
        // Divides by 1 to split off the fraction; when the remainder prints as "0" the integer
        // part is returned, otherwise the double's own text. For 12.0 this gives "12"; for 12.5 it
        // gives "12.5". new BigDecimal(double) takes the exact binary value, so any fractional
        // input falls through to the second branch.
        BigDecimal b1 = new BigDecimal(shuzi);
        BigDecimal b2 = BigDecimal.valueOf(1);
        BigDecimal[] b3 = b1.divideAndRemainder(b2);
        String s31 = b3[1].toString();
        if (s31.equals("0")) {
            String s3 = b3[0].toString();
            return (s3);
        } else {
            return (shuzi + "");
        }
    }

    /**
     * 文本输入框监听
     */
    private void initEditText() {
        // Every edit to name, phone or address is written to shared preferences under tjdd_name,
        // tjdd_phone and tjdd_address, which initDatas reads to prefill the form next time.
        uName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SharedPreferencesUtil.write(mContext, "tjdd_name", String.valueOf(s));
            }
        });
        uPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SharedPreferencesUtil.write(mContext, "tjdd_phone", String.valueOf(s));
            }
        });
        uAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SharedPreferencesUtil.write(mContext, "tjdd_address", String.valueOf(s));
            }
        });
    }

    /**
     * Saved contact values are copied into the fields only when non-empty. ddje and yfje capture
     * the price views' text before initOrder's response has filled them.
     */
    @Override
    protected void initDatas() {
        String hcName = SharedPreferencesUtil.read(mContext, "tjdd_name");
        String hcPhone = SharedPreferencesUtil.read(mContext, "tjdd_phone");
        String hcAddress = SharedPreferencesUtil.read(mContext, "tjdd_address");
        if (!TextUtil.isEmpty(hcName)) {
            uName.setText(hcName);
        }
        if (!TextUtil.isEmpty(hcPhone)) {
            uPhone.setText(hcPhone);
        }
        if (!TextUtil.isEmpty(hcAddress)) {
            uAddress.setText(hcAddress);
        }

        ddje = tvOrderPrice.getText().toString().trim();
        yfje = tvFinishPrice.getText().toString().trim();

        initOrder();
    }

    /**
     * One handler for every bound click, switching on the view id; the submit case returns early
     * at the first empty contact field.
     */
    @OnClick({R.id.et_num, R.id.tv_minus, R.id.tv_add, R.id.tv_daijinjuantitle, R.id.iv_daijinjuantitle, R.id.ll_address, R.id.ll_wechatPay, R.id.ll_residuePay, R.id.ll_redbag, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_num:
                // Shows the keypad; the gray overlay's click is what applies the number.
                customNumKey.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_minus:
                // The count never goes below 1; at 1 a toast is shown instead.
                if (i > 1) {
                    i--;
                    et_num.setText(i + "");
                    calculatePrice();
                } else {
                    ToastUtil.showToast("购买数量不能少于1个");
                }
                break;
            case R.id.tv_add:
                // Increments only when the first item has a non-empty limit and the count is below
                // it; with no limit the else branch runs and the count stays where it is.
                if (shopList.get(0).getXiangouNum() != null && shopList.get(0).getXiangouNum().length() > 0 &&
                        i < Integer.valueOf(shopList.get(0).getXiangouNum())) {
                    i++;
                    et_num.setText(i + "");
                    calculatePrice();
                } else {
                    ToastUtil.showToast("每单限购" + shopList.get(0).getXiangouNum() + "个");
                }
                break;
            case R.id.tv_daijinjuantitle:
                // Request code 102 returns to onActivityResult's coupon branch; price is the order
                // total from the last server response and is null before initOrder succeeds.
                startActivityForResult(AppIntent.getSelectCouponActivity(mContext)
                        .putExtra("STORE_SID", sid)
                        .putExtra("STORE_PRICE", price), 102);
                break;
            case R.id.ll_address:
                // Request code 101 returns to the address branch of onActivityResult.
                startActivityForResult(AppIntent.getMyAddressActivity(mContext)
                        .putExtra(ADDRESS_TYPE, "2"), 101);
                break;
            case R.id.ll_wechatPay:
                refreshPayList(llWechatPay);
                payType = "5";
                linePayType = "2";
                break;
            case R.id.ll_residuePay:
                LogUtil.i("-------001:" + price);
                LogUtil.i("-------002:" + yuemoney);
                // Both values go through Float and TextUtil.fomatFolat before comparing. Balance
                // payment is selectable only when the amount due is not greater than the balance.
                // Both strings come from server responses.
                if (payPrice == null || yuemoney == null) {
                    // Until the pre-submission has filled both values, the tap is ignored.
                    break;
                }
                double price1 = Double.parseDouble(TextUtil.fomatFolat(Float.parseFloat(payPrice)));
                double yuemoney1 = Double.parseDouble(TextUtil.fomatFolat(Float.parseFloat(yuemoney)));
                // For example, an amount due of 30.00 against a balance of 25.50 shows the
                // shortage toast and leaves the WeChat selection in place.
                if (price1 > yuemoney1) {
                    ToastUtil.showToast("当前余额不足！");
                } else {
                    refreshPayList(llResiduePay);
                    payType = "";
                    linePayType = "1";
                }
                break;
            case R.id.tv_submit://提交订单
                // The typed contact fields override any name, phone and address taken from the
                // server or the address picker, and are checked in the order name, phone, address.
                userName = uName.getText().toString();
                if (TextUtil.isEmpty(userName)) {
                    ToastUtil.showToast("请输入姓名");
                    return;
                }
                userPhone = uPhone.getText().toString();
                if (TextUtil.isEmpty(userPhone)) {
                    ToastUtil.showToast("请输入电话");
                    return;
                }
                userAddress = uAddress.getText().toString();
                if (TextUtil.isEmpty(userAddress)) {
                    ToastUtil.showToast("请输入地址");
                    return;
                }
                doSubmit();
                break;
        }
    }

    /**
     * 支付方式选择变更
     *
     * @param paySelect paySelect
     */
    private void refreshPayList(LinearLayout paySelect) {
        // Clears both options and then selects the one passed in, so exactly one payment row shows
        // as selected after each tap.
        llWechatPay.setSelected(false);
        llResiduePay.setSelected(false);
        paySelect.setSelected(true);
    }

    private String pitems;//商品项,可用于提交和计算价格

    /**
     * 订单预提交
     */
    private void initOrder() {
        // Pre-submits pitems. On code 200 it shows the server's default address if a name is
        // present, otherwise the manual-entry block, then fills the items, coupon count, prices
        // and balance. Any other code leaves the screen untouched, and parse errors are only
        // printed.
        AsyncHttpClientUtil.getInstance(mContext).loadOrderSubimt(pitems, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    LogUtil.i("预提交订单t：" + t);
                    mData = JsonUtil.parseJsonToBean(t, OrderSubmitBean.class);
                    if (mData.getCode() == 200) {
                        if (mData.getData().getName() != null && mData.getData().getName().length() > 0) {
                            llAddressShow.setVisibility(View.VISIBLE);
                            llAddressHide.setVisibility(View.GONE);
                            userName = mData.getData().getName();
                            tvUserName.setText(userName);
                            userPhone = mData.getData().getCellPhone();
                            tvUserPhone.setText(userPhone);
                            userAddress = mData.getData().getAddress();
                            tvUserAddress.setText(userAddress);
                            // aid is kept as text; only this branch and the address picker result
                            // set it.
                            aid = mData.getData().getAid() + "";
                        } else {
                            llAddressShow.setVisibility(View.GONE);
                            llAddressHide.setVisibility(View.VISIBLE);
                        }

                        mAdapter.updata(mData.getData().getItems());
                        int defaultNum = mData.getData().getUsableNum();
                        tvRedbag.setText(mData.getData().getUsableNum() + "张可用");
                        // Both branches style the badge the same way; only whether the coupon
                        // title accepts clicks differs, and the coupon icon is not disabled here.
                        if (defaultNum == 0) {
                            tvRedbag.setBackgroundResource(R.drawable.bg_btn_circular_25_red);
                            tvRedbag.setTextColor(getResources().getColor(R.color.white));
                            tv_daijinjuantitle.setEnabled(false);//不可用
                        } else {
                            tvRedbag.setBackgroundResource(R.drawable.bg_btn_circular_25_red);
                            tvRedbag.setTextColor(getResources().getColor(R.color.white));
                            tv_daijinjuantitle.setEnabled(true);//可用
                        }
                        tvOrderPrice.setText("¥ " + mData.getData().getTotalPrice());//订单金额
                        // totalPrice is assigned only here.
                        totalPrice = mData.getData().getTotalPrice();
                        tvDiscountsPrice.setText("- ¥ " + mData.getData().getMinusPrice());//优惠金额
                        tvFinishPrice.setText("¥ " + mData.getData().getPayPrice());//实际支付金额
                        yuemoney = mData.getData().getMoney();
                        tvResidueMoney.setText("当前余额：¥ " + yuemoney);//账户余额
                        // price tracks the order total and feeds the coupon picker; payPrice, the
                        // amount due, feeds the balance check.
                        price = (mData.getData().getTotalPrice());
                        payPrice = mData.getData().getPayPrice();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String totalPrice;//商品总金额
    /**
     * Discount from the last recalculation; zero makes calculatePrice drop the coupon selection.
     */
    private double youhuiPrice = 0;//优惠金额

    /**
     * 提交订单
     */
    private void doSubmit() {
        //数量大于1时，按所选数量更新商品项
        String shopNum = et_num.getText().toString().trim();
        // Writes the quantity into the first item only when it is above 1; otherwise pitems is
        // sent as last built. On code 200 with a non-empty data field, the response is parsed for
        // the key and the WeChat order object.
        if (Integer.valueOf(shopNum) > 1) {
            shopList.get(0).setNum(shopNum);
            pitems = JsonUtil.beanToJson(shopList);
        }
        AsyncHttpClientUtil.getInstance(mContext).loadSubimt(couponsId, pitems, payType, linePayType,
                userName, userPhone, userAddress, aid,
                new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        try {
                            LogUtil.i("提交支付t：" + t);
                            JSONObject jsonObject = new JSONObject(t);

                            int code = jsonObject.getInt("code");//成功返回码200
                            if (code == 200) {
                                String data = jsonObject.getString("data");
                                if (!data.equals("")) {
                                    jsonObject.getJSONObject("data");
                                    OrderPayBean.DataBean weChatBean1 = JsonUtil.parseJsonToBean((jsonObject.getString("data")), OrderPayBean.DataBean.class);
                                    key = weChatBean1.getObj().getKey();

                                    // Balance payment needs no further step and goes straight to
                                    // the success path; online payment with payType "5" hands the
                                    // WeChat object to PayUtils2.
                                    if ("1".equals(linePayType)) {
                                        // 余额支付
                                        jumpSuccee();
                                    } else if ("2".equals(linePayType)) {
                                        if ("5".equals(payType)) { // 微信支付
                                            OrderPayBean.DataBean.WeChatObjBean wechatObj = weChatBean1.getWeChatObj();
                                            PayUtils2.getInstance(mContext).invokeWxPay(wechatObj, "提交订单");
                                            // The callback is registered after the pay call and
                                            // ignores isOk, so either result opens the order list
                                            // and closes this screen.
                                            PayUtils2.getInstance(mContext).setWxBack(new PayUtils2.WXBack() {
                                                @Override
                                                public void payBack(boolean isOk) {
                                                    startActivity(AppIntent.getOrderListActivity(mContext));
                                                    finish();
                                                }
                                            });
                                        }
                                    }
                                }
                            } else {
                                // Any non-200 code shows the server's msg text.
                                ToastUtil.showToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 微信支付结果回调
     */
    private void onWXPayResult() {
        // Acts only when payType is "5": it finds the WXEntryActivity instance through
        // ActivityManager and reads its error code. A code of 0 goes to jumpSuccee; any other
        // value shows a failure toast and also clears the cart entries for shopList. With no
        // instance it only logs.
        if (payType.equals("5")) {
            LogUtil.i("微信回调进入");
            WXEntryActivity wxEntryActivit = (WXEntryActivity) ActivityManager.getInstance().getActivity(WXEntryActivity.class);
            if (null != wxEntryActivit) {
                int code = wxEntryActivit.getErrCode();
                if (code == 0) {
                    LogUtil.i("微信支付成功啦啦啦啦啦");
                    jumpSuccee();
                } else {
                    LogUtil.i("微信支付失败啦啦啦啦啦");
                    ToastUtil.showToast("支付失败");
                    DBCart.cleanCartByShop(mContext, shopList);
                }
            } else {
                LogUtil.i("微信回调异常");
            }
        }
    }

    /**
     * 支付成功
     */
    private void jumpSuccee() {
        // Removes the ordered products from the local cart, then routes on AppConfig.ISLINGQUAN:
        // "0" opens the order list with ORDER_TYPE 1, and any other value opens the store's coupon
        // list; both close this screen.
        ToastUtil.showToast("支付成功");
        DBCart.cleanCartByShop(mContext, shopList);//清除本地对应的购物车数据
        if ("0".equals(AppConfig.ISLINGQUAN)) {
            startActivity(AppIntent.getOrderListActivity(mContext).putExtra(OrderListActivity.ORDER_TYPE, 1));
            finish();
        } else {
            startActivity(AppIntent.getStoreCouponListActivity(mContext).putExtra("STORE_SID", sid));
            finish();
        }
    }

    /**
     * Only RESULT_OK results are used. For request 101 the returned ADDRESS_TYPE picks the max or
     * mini address block, and any other value changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {//地址选择
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    MyAddressBean mAddressList = (MyAddressBean) data.getSerializableExtra(ADDRESS_INFO);
                    String mt = data.getStringExtra(ADDRESS_TYPE);
                    if ("1".equals(mt)) {
                        aid = mAddressList.getData().getMaxAddress().getAid() + "";
                        userName = mAddressList.getData().getMaxAddress().getUserName();
                        userPhone = mAddressList.getData().getMaxAddress().getCellPhone();
                        userAddress = mAddressList.getData().getMaxAddress().getAddress();
                        tvUserName.setText(userName);
                        tvUserPhone.setText(userPhone);
                        tvUserAddress.setText(userAddress);
                    } else if ("2".equals(mt)) {
                        aid = mAddressList.getData().getMiniAddress().getAid() + "";
                        userName = mAddressList.getData().getMiniAddress().getUserName();
                        userPhone = mAddressList.getData().getMiniAddress().getCellPhone();
                        userAddress = mAddressList.getData().getMiniAddress().getAddress();
                        tvUserName.setText(userName);
                        tvUserPhone.setText(userPhone);
                        tvUserAddress.setText(userAddress);
                    }
                }
            }
        } else if (requestCode == 102) {//选择优惠券后，计算价格的接口
            // With data, the chosen coupon title and id are taken; RESULT_OK without data resets
            // to no coupon. Either way calculatePrice recomputes, so the server decides the final
            // discount.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String title = data.getStringExtra("title");
                    couponsId = data.getStringExtra("COUPON_ID");
                    tv_daijinjuantitle.setText(title + "");
                    LogUtil.i("选择了优惠券：" + couponsId);
                    calculatePrice();
                } else {
                    tv_daijinjuantitle.setText("选择代金券");
                    couponsId = "";
                    calculatePrice();
                }
            }
        }
    }

    /**
     * Shows the loading dialog and passes it to the callback. For order type "1" the shown
     * quantity is written into the first item whenever it is at least 1, unlike doSubmit's above-1
     * rule, and pitems is rebuilt before it is sent with couponsId.
     */
    private void calculatePrice() {
        mLoadingDlg.show();
        if (orderType.equals("1")) {
            String shopNum = et_num.getText().toString().trim();
            if (Integer.valueOf(shopNum) >= 1) {
                shopList.get(0).setNum(shopNum);
                pitems = JsonUtil.beanToJson(shopList);
            }
        }
        AsyncHttpClientUtil.getInstance(mContext).loadcalculatePrice(pitems, couponsId, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    LogUtil.i("计算价格t：" + t);

                    CalculatePriceBean cPriceBean = JsonUtil.parseJsonToBean(t, CalculatePriceBean.class);
                    // On code 200 the discount, coupon count, pay price and order total are
                    // refreshed; other codes show the server's msg.
                    if (cPriceBean.getCode() == 200) {
                        tvDiscountsPrice.setText("- ¥ " + cPriceBean.getData().getMinusPrice());
                        // A non-numeric minusPrice throws here, and the catch then skips the rest
                        // of the updates.
                        youhuiPrice = Double.valueOf(cPriceBean.getData().getMinusPrice());
                        tvRedbag.setText(cPriceBean.getData().getUsableNum() + "张可用");
                        if (cPriceBean.getData().getUsableNum() == 0) {
                            tv_daijinjuantitle.setEnabled(false);//不可用
                        } else {
                            tv_daijinjuantitle.setEnabled(true);//可用
                        }
                        // A zero discount means no coupon applies, so the title and couponsId are
                        // reset; for example, minusPrice "0" clears a coupon chosen earlier and
                        // the next submit goes without one.
                        if (youhuiPrice == 0) {
                            tv_daijinjuantitle.setText("选择代金券");
                            couponsId = "";
                        } else {
                            tv_daijinjuantitle.setText(cPriceBean.getData().getMinusTitle());
                        }
                        tvFinishPrice.setText("¥ " + cPriceBean.getData().getPayPrice());
                        // Refreshes price and payPrice so later coupon lookups and balance checks
                        // use the recalculated amounts.
                        price = (cPriceBean.getData().getTotalPrice());
                        payPrice = cPriceBean.getData().getPayPrice();
                        tvOrderPrice.setText("¥ " + price);
                    } else {
                        ToastUtil.showToast(cPriceBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
