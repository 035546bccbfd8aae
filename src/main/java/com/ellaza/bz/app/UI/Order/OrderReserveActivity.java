/*
 * Confirm-order screen: it takes a pre-submit server response as JSON, plus the cart items and
 * store id, from its launching intent and shows address, items, fare, coupons and prices from it.
 * The user can switch between two dispatch modes, choose WeChat or balance payment, pick a coupon
 * (which triggers a server price recalculation) and pick an address through a result-returning
 * activity. processExtraData has to run first, because it binds the views and parses mData, and
 * initOrder then fills pitems, aid, usableList and the price strings. The click handlers,
 * calculatePrice and doSubmit all read those fields afterwards. A successful submit clears the
 * shop's cart items and finishes into a result screen.
 */
package com.ellaza.bz.app.UI.Order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.AppIntent;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.Dialog.RedPackDialog;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.MemberAddressListBean;
import com.ellaza.bz.app.UI.Order.Adapter.OrderShopNewAdapter;
import com.ellaza.bz.app.UI.Order.Bean.CalculatePriceNewBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderPayBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderShopBean;
import com.ellaza.bz.app.UI.Order.Bean.OrderSubmitNewBean;
import com.ellaza.bz.app.Util.DBCart;
import com.ellaza.bz.app.Util.JsonUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.Widget.autolistview.AutoListView;
import com.ellaza.bz.app.pay.util.PayUtils2;

import java.util.List;

import org.json.JSONObject;

/**
 * 产品预提交页
 */
public class OrderReserveActivity extends BaseActivity {
    /**
     * Intent extra keys. ORDER_TYPE, ORDER_SHOP_LIST, ORDER_SUBMIT_NEW_JSON and STORE_ID are read
     * in processExtraData.
     */
    public static final String ORDER_TYPE = "ORDER_TYPE";
    public static final String ORDER_SHOP_LIST = "ORDER_SHOP_LIST";
    public static final String ORDER_SUBMIT_NEW_JSON = "ORDER_SUBMIT_NEW_JSON";
    public static final String ADDRESS_INFO = "ADDRESS_INFO";//选中的地址
    public static final String ADDRESS_TYPE = "ADDRESS_TYPE";
    public static final String STORE_ID = "STORE_ID";

    public static final String Shop_Num = "商品数量";
    public static final String COUPON_ID = "COUPON_ID";//选中的红包

    /**
     * Filled by ButterKnife.bind in processExtraData. Before that call each of these fields is
     * null.
     */
    @Bind(R.id.ll_buyTypeBg)
    LinearLayout ll_buyTypeBg;
    @Bind(R.id.ll_yjdj)
    LinearLayout ll_yjdj;
    @Bind(R.id.ll_ddzq)
    LinearLayout ll_ddzq;
    @Bind(R.id.ll_yunfei)
    LinearLayout ll_yunfei;

    @Bind(R.id.v_redBottom_yjdj)
    View v_redBottom_yjdj;
    @Bind(R.id.v_redBottom_ddzq)
    View v_redBottom_ddzq;
    @Bind(R.id.iv_address_management)
    ImageView iv_address_management;//地址管理按钮
    @Bind(R.id.ll_wechatPay)
    LinearLayout llWechatPay;
    @Bind(R.id.ll_residuePay)
    LinearLayout llResiduePay;

    @Bind(R.id.alistviw)
    AutoListView alistviw;//商品列表
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;//店铺名字
    @Bind(R.id.tv_submit)
    TextView tv_submit;//提交订单
    @Bind(R.id.tv_usename)
    TextView tv_usename;
    @Bind(R.id.tv_cellphone)
    TextView tv_cellphone;
    @Bind(R.id.tv_moren)
    TextView tv_moren;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.ll_address_no)
    LinearLayout llAddressNo;
    @Bind(R.id.ll_address_yes)
    LinearLayout llAddressYes;
    @Bind(R.id.tv_redbagNum)
    TextView tv_redbagNum;

    @Bind(R.id.tv_redbagPrice)
    TextView tv_redbagPrice;
    @Bind(R.id.ll_redbagPrice)
    LinearLayout ll_redbagPrice;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_yunfei)
    TextView tv_yunfei;
    @Bind(R.id.tv_minusPrice)
    TextView tv_minusPrice;
    @Bind(R.id.tv_uPrice1)
    TextView tv_uPrice1;
    @Bind(R.id.tv_uPrice2)
    TextView tv_uPrice2;
    @Bind(R.id.tv_residuePay)
    TextView tv_residuePay;


    /**
     * Holds the most recently processed instance so other classes can reach the live screen. It is
     * set in processExtraData and cleared in onDestroy while it still refers to that instance.
     */
    public static OrderReserveActivity intanse;

    /**
     * Parsed pre-submit response. initViews reads mData.getData().getItems() outside any try, so
     * the JSON extra must parse to a non-null bean with data before initViews runs.
     */
    private OrderSubmitNewBean mData;
    private OrderShopNewAdapter mAdapter;
    private String orderType = "1";
    /**
     * payType and linePayType always change together in onViewClicked: "5" with "2" for WeChat and
     * "10" with "1" for balance. doSubmit sends payType to the server, and its success handler
     * branches on linePayType.
     */
    private String linePayType = "2";
    private String payType = "5";//支付模式：5微信支付 10余额支付
    /**
     * Set only by changeBuyType and sent unchanged to the submit request. The success paths also
     * check it before opening the result screen.
     */
    private String disMode = "1";//配送方式，1配送 2打包自取
    private int i = 1;
    private List<OrderShopBean> shopList;//购物车商品的集合
    private String key;

    private RedPackDialog mRedPackDialog;
    /**
     * Coupon id sent as a string to both calculatePrice and doSubmit. -1 means no coupon is
     * chosen, and a server 202 reply resets it to -1.
     */
    private int clogId = -1;  //选定的红包ID
    /**
     * The fare shown in tv_yunfei, taken from the response in initOrder.
     */
    private double yunfei = 0;
    /**
     * Stays 0 when the response's minus price is an empty string. Otherwise it is parsed in
     * initOrder and replaced after each successful recalculation.
     */
    private double youhuiPrice = 0;

    /**
     * JSON of the response's items, built once in initOrder and sent as-is with every price
     * recalculation and submit.
     */
    private String pitems;//预提交订单得到的商品集合
    /**
     * Passed to RedPackDialog. A 202 reply from either server call removes the chosen coupon from
     * usableList and shows the new size as the available count.
     */
    List<OrderSubmitNewBean.DataBean.UsableListBean> usableList;
    List<OrderSubmitNewBean.DataBean.UnusableListBean> unusableList;
    /**
     * Static, so it is shared by every instance of this screen. An empty or null value makes
     * doSubmit return without sending. initOrder stores "" for an address id of 0 and the number
     * as text otherwise.
     */
    private static String aid;// 选定的地址ID
    private String userName;
    /**
     * Starts as the server's total price and is replaced after each coupon recalculation.
     */
    private String price;
    /**
     * The amount due, kept in step with price. The balance check parses it as a float.
     */
    private String payPrice;
    private String totalPrice;
    /**
     * Text of the server's balance, compared with payPrice when the user chooses balance payment.
     */
    private String yuemoney;//账号余额
    private String userPhone;
    private String userAddress;
    private String ddje;//订单金额
    private String yfje;//邮费
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before processExtraData, because binding looks views up in the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_reserve);
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processExtraData();
    }

    /**
     * 处理界面跳转时会话的数据
     * intent extra data
     */
    private void processExtraData() {
        // Binds this screen's views to the fields and sets intanse to this screen, so other
        // classes reach the latest one.
        ButterKnife.bind(this);
        intanse = this;
        String json = getIntent().getStringExtra(ORDER_SUBMIT_NEW_JSON);
        LogUtil.i("预提交日志：" + "       0" + "   ," + json);
        shopList = (List<OrderShopBean>) getIntent().getSerializableExtra(ORDER_SHOP_LIST);
        // The JSON string becomes mData, which drives every later step; a parse failure surfaces
        // when initViews dereferences it.
        mData = JsonUtil.parseJsonToBean(json, OrderSubmitNewBean.class);
        orderType = getIntent().getStringExtra(ORDER_TYPE);
        sid = getIntent().getStringExtra(STORE_ID);
        initNav("确认订单");
        // set window bar color
        initStatusBar();
        // initViews creates mAdapter, and initOrder calls mAdapter.updata, so initViews must run
        // first.
        initViews();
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

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points here, so destroying an older instance does not
        // wipe a newer one registered by processExtraData.
        if (intanse == this) {
            intanse = null;
        }
        super.onDestroy();
    }

    /**
     * 改变购买方式
     *
     * @param index
     */
    private void changeBuyType(int index) {
        if (index == 0) {
            disMode = "1";//配送方式，1配送
            v_redBottom_yjdj.setVisibility(View.VISIBLE);
            v_redBottom_ddzq.setVisibility(View.INVISIBLE);
            ll_buyTypeBg.setBackgroundResource(R.mipmap.qrdd_icon_yjdj);
            ll_yunfei.setVisibility(View.VISIBLE);
            iv_address_management.setVisibility(View.VISIBLE);
        } else {
            disMode = "2";//配送方式，2打包自取 1配送
            v_redBottom_ddzq.setVisibility(View.VISIBLE);
            v_redBottom_yjdj.setVisibility(View.INVISIBLE);
            ll_buyTypeBg.setBackgroundResource(R.mipmap.qrdd_icon_ddzq);
            ll_yunfei.setVisibility(View.GONE);
            iv_address_management.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initViews() {
        // Starts in disMode "1" with the WeChat row selected, which matches the defaults of
        // disMode, payType and linePayType.
        changeBuyType(0);//修改布局
        llWechatPay.setSelected(true);//设置微信支付OK
        // init adapter
        mAdapter = new OrderShopNewAdapter(mContext, mData.getData().getItems());
        mAdapter.setOnGoodsPageClickListener(new OrderShopNewAdapter.OnGoodsPageClickListener() {
            @Override
            public void gotoGoodsPage(int position) {
                LogUtil.i("跳转到商品：" + position);
            }
        });
        alistviw.setAdapter(mAdapter);

    }

    @Override
    protected void initDatas() {
        initOrder();
    }

    @OnClick({R.id.ll_yjdj, R.id.ll_ddzq, R.id.iv_address_management, R.id.ll_wechatPay, R.id.ll_residuePay, R.id.tv_submit, R.id.ll_redbagPrice, R.id.ll_address_yes, R.id.bt_address, R.id.ll_shop_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yjdj:
                changeBuyType(0);
                break;
            case R.id.ll_ddzq:
                changeBuyType(1);
                break;
            case R.id.iv_address_management:
            case R.id.ll_address_yes:
                // Request code 101 is handled in onActivityResult. The current aid goes along so
                // the address screen can mark it, while bt_address passes "-1" instead.
                startActivityForResult(AppIntent.getMemberAddressActivity(mContext).putExtra("THIS_SELECT_AID", aid), 101);
                break;
            case R.id.bt_address:
                startActivityForResult(AppIntent.getMemberAddressActivity(mContext).putExtra("THIS_SELECT_AID", "-1"), 101);
                break;
            case R.id.ll_wechatPay://微信支付
                // WeChat payment needs no check: the selection and both payment fields switch at
                // once.
                refreshPayList(llWechatPay);
                payType = "5";
                linePayType = "2";
                break;
            case R.id.ll_residuePay://余额支付
                LogUtil.i("-------001:" + price);
                LogUtil.i("-------002:" + yuemoney);
                // Both strings are parsed as floats and passed through TextUtil.fomatFolat before
                // comparing. If the amount due exceeds the balance, the previous selection, payType
                // and linePayType stay unchanged.
                if (Double.parseDouble(TextUtil.fomatFolat(Float.parseFloat(payPrice))) > Double.parseDouble(TextUtil.fomatFolat(Float.parseFloat(yuemoney)))) {
                    ToastUtil.showToast("当前余额不足！");
                } else {
                    refreshPayList(llResiduePay);
                    payType = "10";
                    linePayType = "1";
                }
                break;
            case R.id.tv_submit://提交订单
                doSubmit();
                break;
            case R.id.ll_redbagPrice://选择红包
                // A new dialog is built on each tap from the current lists and clogId, so coupons
                // removed after a 202 reply no longer appear.
                mRedPackDialog = new RedPackDialog(mContext, usableList, unusableList, clogId);
                mRedPackDialog.setOnSelectRedPackListener(new RedPackDialog.OnSelectRedPackListener() {
                    @Override
                    public void selectRedPack(int position, int id) {
                        LogUtil.i("选择了红包序号：" + position + ",红包ID：" + id);
                        // clogId is set before calculatePrice because the request reads it. If the
                        // recalculation fails, clogId still keeps the new value for a later
                        // submit.
                        clogId = id;
                        // 切换红包后，重新计算金额
                        calculatePrice();

                    }
                });
                mRedPackDialog.setCanceledOnTouchOutside(true);
                mRedPackDialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * 刷新支付列表
     *
     * @param linearLayoutId
     */
    private void refreshPayList(LinearLayout linearLayoutId) {
        // Both rows are cleared first, then the passed row is selected, so exactly one payment row
        // shows as selected whenever the argument is one of these two.
        llWechatPay.setSelected(false);
        llResiduePay.setSelected(false);
        linearLayoutId.setSelected(true);
    }

    /**
     * 预下单
     */
    private void initOrder() {
        // Only codes "200" and "201" fill the screen, and "201" also shows the server message as a
        // toast. Other non-empty codes leave the views as initViews set them. Any exception, such
        // as a null minus price, is caught and logged, leaving the views filled up to that point.
        LogUtil.i("预提交日志：" + "       1" + "   ,JSON:" + JsonUtil.beanToJson(mData));
        try {
            String code = mData.getCode();
            LogUtil.i("预提交日志：" + "       2" + "   " + code);
            if (code != null && !code.isEmpty()) {
                LogUtil.i("预提交日志：" + "      3" + "   ");
                if (code.equals("200") || code.equals("201")) {
                    LogUtil.i("预提交日志：" + "       4" + "   ");
                    OrderSubmitNewBean.DataBean data = mData.getData();
                    int tempAid = data.getAid();//地址的ID
                    //假如地址的ID=0
                    if (tempAid == 0) {
                        aid = "";
                        llAddressNo.setVisibility(View.VISIBLE);
                        llAddressYes.setVisibility(View.GONE);
                        tv_submit.setBackgroundResource(R.drawable.bg_btn_circular_90_gray_e6);
                    } else {
                        tv_moren.setVisibility(View.VISIBLE);
                        llAddressYes.setVisibility(View.VISIBLE);
                        llAddressNo.setVisibility(View.GONE);
                        tv_submit.setBackgroundResource(R.drawable.bg_btn_circular_90_red);
                        tv_usename.setText(data.getName());
                        tv_cellphone.setText(data.getCellPhone());
                        tv_address.setText(data.getAddress());
                        aid = tempAid + "";
                    }
                    LogUtil.i("预提交日志：" + "       5" + "   ");
                    tv_shop_name.setText(mData.getData().getSellerTitle());
                    yunfei = mData.getData().getFare();
                    tv_yunfei.setText("¥ " + yunfei);
                    mAdapter.updata(mData.getData().getItems());
                    // Serialized once here; later calls send this same string even after the
                    // adapter or coupons change.
                    pitems = JsonUtil.beanToJson(mData.getData().getItems());

                    tv_redbagNum.setText(mData.getData().getUsableNum() + "张可用");
                    tv_redbagPrice.setText(mData.getData().getUsableNum() + "张可用");
                    tv_price.setText("¥ " + mData.getData().getTotalPrice());
                    totalPrice = mData.getData().getTotalPrice();
                    // An empty minus price keeps youhuiPrice at 0, while the label still shows "-
                    // ¥ " followed by the empty text.
                    if (!mData.getData().getMinusPrice().isEmpty()) {
                        youhuiPrice = Double.valueOf(mData.getData().getMinusPrice());
                    }
                    tv_minusPrice.setText("- ¥ " + mData.getData().getMinusPrice());

                    usableList = mData.getData().getUsableList();
                    unusableList = mData.getData().getUnusableList();
                    LogUtil.i("预提交日志：" + "       6" + "   ");
                    // The pay price is split at the dot into integer and decimal views. "12.5"
                    // becomes "12" and ".50", and "12.345" becomes "12" and ".345". "12" has no
                    // dot, so it shows "12" and ".00".
                    String[] str = mData.getData().getPayPrice().split("\\.");//应付金额
                    if (str.length > 1) {
                        tv_uPrice1.setText(str[0]);
                        if (str[1].length() < 2) {
                            tv_uPrice2.setText("." + str[1] + "0");
                        } else {
                            tv_uPrice2.setText("." + str[1]);
                        }
                    } else {
                        tv_uPrice1.setText(mData.getData().getPayPrice());
                        tv_uPrice2.setText(".00");
                    }
                    yuemoney = mData.getData().getMoney() + "";
                    tv_residuePay.setText("余额支付(剩余：" + mData.getData().getMoney() + ")");
                    // price starts as the total; the balance check compares payPrice, the amount
                    // due.
                    price = mData.getData().getTotalPrice();
                    payPrice = mData.getData().getPayPrice();
                    if (!code.equals("200")) {
                        ToastUtil.showToast(mData.getMsg());
                    }
                    LogUtil.i("预提交日志：" + "       7" + "   ");
                }
            } else {
                LogUtil.i("预提交订单失败：");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("预提交订单失败1：" + e.getMessage());
        }
    }

    /**
     * 提交
     */
    boolean doSubmitIng = false;

    private void doSubmit() {
        // With no address the tap does nothing, and the gray button is the only sign of why.
        if (aid == null || aid.isEmpty()) {
            return;
        }
        if (doSubmitIng) {
            return;
        }
        doSubmitIng = true;
        //提交的时候需要参数
        // payType:支付模式：5=微信支付  10=余额支付
        // disMode:配送方式，2打包自取 1配送
        // aid:地址ID
        // clogId：选定的红包ID，-1为未选
        // pitems：预提交订单得到的商品集合
        AsyncHttpClientUtil.getInstance(mContext).loadNewSubimt("" + clogId, pitems, payType, disMode, aid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    LogUtil.i("新订单提交支付t：" + t);
                    JSONObject object = new JSONObject(t);
                    int code = object.getInt("code");
                    if (code == 200) {
                        // An empty "data" string counts as failure: the guard is reset and the
                        // server message is shown.
                        if (!object.getString("data").equals("")) {
                            // The result is discarded; the call throws JSONException if "data" is
                            // not an object. The catch below then resets the guard.
                            object.getJSONObject("data");
                            OrderPayBean.DataBean payBean = JsonUtil.parseJsonToBean(object.getString("data"), OrderPayBean.DataBean.class);
                            key = payBean.getObj().getKey();
                            String payPrice = payBean.getObj().getPayPrice();
                            // Balance payment is complete once the server accepts the order, so
                            // the screen goes straight to the success path.
                            if ("1".equals(linePayType)) {//余额支付
                                jumpSuccee();
                            } else if ("2".equals(linePayType)) {//微信支付
                                //payPrice支付金额
                                if (payPrice.equals("0")) {
                                    //当支付金额为0
                                    DBCart.cleanCartByShop(mContext, shopList);
                                    if (disMode.equals("1")) {
                                        startActivity(new Intent(mContext, OrderReceiveRightActivity.class).putExtra("跳转", "0"));
                                        finish();
                                    } else {
                                        startActivity(new Intent(mContext, OrderReceiveRightActivity.class).putExtra("跳转", "0"));
                                        finish();
                                    }
                                } else {
                                /* need jump to wx pay */
                                    if ("5".equals(payType)) {
                                        DBCart.cleanCartByShop(mContext, shopList);
                                        doSubmitIng = false;
                                        OrderPayBean.DataBean.WeChatObjBean wxbean = payBean.getWeChatObj();
                                        PayUtils2.getInstance(mContext).invokeWxPay(wxbean, "提交订单");
                                        // The callback opens OrderReceiveRightActivity on success
                                        // and OrderReceiveErrorActivity on failure; both paths
                                        // finish this screen.
                                        PayUtils2.getInstance(mContext).setWxBack(new PayUtils2.WXBack() {
                                            @Override
                                            public void payBack(boolean isSuc) {
                                                if (isSuc) {
                                                    if (disMode.equals("1")) {
                                                        startActivity(new Intent(mContext, OrderReceiveRightActivity.class).putExtra("跳转", "0"));
                                                        finish();
                                                    } else {
                                                        startActivity(new Intent(mContext, OrderReceiveRightActivity.class).putExtra("跳转", "0"));
                                                        finish();
                                                    }
                                                } else {
                                                    startActivity(new Intent(mContext, OrderReceiveErrorActivity.class).putExtra("跳转", "0"));
                                                    finish();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            doSubmitIng = false;
                            ToastUtil.showToast(object.getString("msg"));
                        }
                    } else if (code == 202) {  //202은 선택하신 홍포를 사용할수 없습니다 표시
                        for (OrderSubmitNewBean.DataBean.UsableListBean bean : usableList
                                ) {
                            if (bean.getClogId() == clogId) {
                                usableList.remove(bean);
                                clogId = -1;
                                break;
                            }
                        }
                        ToastUtil.showToast(object.getString("msg"));
                        tv_redbagPrice.setText(usableList.size() + "张可用");
                        tv_redbagNum.setText(usableList.size() + "张可用");
                        doSubmitIng = false;
                    } else {
                        doSubmitIng = false;
                        ToastUtil.showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    // A parse error or a missing key in the reply resets the guard so the user can
                    // retry.
                    doSubmitIng = false;
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                super.onFail(errorNo, strMsg);
                // A network failure only resets the guard, and the selections stay as they were.
                doSubmitIng = false;
            }
        });

    }

    /**
     * 跳转成功
     */
    private void jumpSuccee() {
        //提交成功后需要清除义购物车的商品
        DBCart.cleanCartByShop(mContext, shopList);
        if (disMode.equals("1")) { //配送方式，1配送 2打包自取
            startActivity(new Intent(mContext, OrderReceiveRightActivity.class).putExtra("跳转", "0"));
            finish();
        } else {
            startActivity(new Intent(mContext, OrderReceiveRightActivity.class).putExtra("跳转", "0"));
            finish();
        }
    }

    /**
     * 地址选择结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 101 is handled. RESULT_OK resets the screen to the no-address state and
        // sets aid to "", which blocks doSubmit. Any other result code with data shows the address
        // from the "ADD" extra. A null data changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) { // 地址ok
            if (resultCode == RESULT_OK) {
                llAddressNo.setVisibility(View.VISIBLE);
                llAddressYes.setVisibility(View.GONE);
                tv_submit.setBackgroundResource(R.drawable.bg_btn_circular_90_gray_e6);
                userName = "";
                userPhone = "";
                userAddress = "";
                tv_usename.setText(userName);
                tv_cellphone.setText(userPhone);
                tv_address.setText(userAddress);
                aid = "";

            } else {
                if (data != null) {
                    llAddressYes.setVisibility(View.VISIBLE);
                    llAddressNo.setVisibility(View.GONE);
                    tv_submit.setBackgroundResource(R.drawable.bg_btn_circular_90_red);
                    // The extra is cast without a check, and getIsDef must not be null because
                    // equals is called on it. The default tag shows only for "1".
                    MemberAddressListBean.DataBean.ItemsBean dataBean = (MemberAddressListBean.DataBean.ItemsBean) data.getSerializableExtra("ADD");
                    userName = dataBean.getUserName();
                    userPhone = dataBean.getCellPhone();
                    userAddress = dataBean.getAddress();
                    aid = (dataBean.getAid() + "");
                    tv_usename.setText(userName);
                    tv_cellphone.setText(userPhone);
                    tv_address.setText(userAddress);
                    if (dataBean.getIsDef().equals("1")) {
                        tv_moren.setVisibility(View.VISIBLE);
                    } else {
                        tv_moren.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 重新计算价格
     */
    private void calculatePrice() {
        // The loading dialog is shown here and handed to the callback. The request sends the
        // stored item JSON with the new coupon id.
        mLoadingDlg.show();
        AsyncHttpClientUtil.getInstance(mContext).loadbuyOrder2_calPrice(pitems, "" + clogId, new DefaultAsyncCallback(mContext, mLoadingDlg) {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    LogUtil.i("计算价格2t：" + t);
                    CalculatePriceNewBean calculateBean = JsonUtil.parseJsonToBean(t, CalculatePriceNewBean.class);
                    String code = calculateBean.getCode();
                    if (code != null) {
                        // If the coupon is still in usableList, it is removed, clogId goes back to
                        // -1 and the message shows. A coupon that is not found leaves the state
                        // alone and only the counts are refreshed.
                        if (code.equals("202")) {//红包不可用
                            for (OrderSubmitNewBean.DataBean.UsableListBean bean : usableList
                                    ) {
                                if (bean.getClogId() == clogId) {
                                    usableList.remove(bean);
                                    clogId = -1;
                                    ToastUtil.showToast(calculateBean.getMsg());
                                    break;
                                }
                            }
                            tv_redbagPrice.setText(usableList.size() + "张可用");
                            tv_redbagNum.setText(usableList.size() + "张可用");

                        } else if (code.equals("200")) {
                            // On success tv_redbagPrice shows the discount instead of the coupon
                            // count. price and payPrice take the new amounts, so the balance check
                            // uses the recalculated amount due.
                            youhuiPrice = Double.valueOf(calculateBean.getData().getMinusPrice());
                            tv_minusPrice.setText("- ¥ " + calculateBean.getData().getMinusPrice());
                            tv_redbagPrice.setText("- ¥ " + calculateBean.getData().getMinusPrice());
                            price = calculateBean.getData().getTotalPrice();
                            payPrice = calculateBean.getData().getPayPrice();
                            tv_price.setText("¥ " + price);
                            // Same split as in initOrder: "8.5" shows "8" and ".50", and "8" shows
                            // "8" and ".00".
                            String[] str = calculateBean.getData().getPayPrice().split("\\.");
                            if (str.length > 1) {
                                tv_uPrice1.setText(str[0]);
                                if (str[1].length() < 2) {
                                    tv_uPrice2.setText("." + str[1] + "0");
                                } else {
                                    tv_uPrice2.setText("." + str[1]);
                                }
                            } else {
                                tv_uPrice1.setText(calculateBean.getData().getPayPrice());
                                tv_uPrice2.setText(".00");
                            }

                        } else {
                            // Any other code, or a null code, only shows the server message;
                            // price, payPrice and clogId keep their values.
                            LogUtil.i("计算价格2msg：" + calculateBean.getMsg());
                            ToastUtil.showToast(calculateBean.getMsg());
                        }
                    } else {
                        LogUtil.i("计算价格2msg：" + calculateBean.getMsg());
                        ToastUtil.showToast(calculateBean.getMsg());
                    }

                } catch (Exception e) {
                    // A parse error is only logged, so the screen keeps the prices from before,
                    // while clogId already holds the new choice.
                    LogUtil.i("计算价格2e：" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                // A failed request is only logged. Prices stay as before, but clogId keeps the
                // coupon picked in the dialog.
                super.onFail(errorNo, strMsg);
                LogUtil.i("计算价格2Fail：" + strMsg);
            }

        });

    }

}
