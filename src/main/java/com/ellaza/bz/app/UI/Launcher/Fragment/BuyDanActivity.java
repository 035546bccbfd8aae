/*
 * Lets a user pay a shop an amount reduced by the shop's discount, and hands the payment to
 * WeChat. onCreate binds the views, reads the shop id from the launching intent, installs the
 * amount filter and watcher, then requests the shop's details. That reply supplies discountNum,
 * which the watcher multiplies by the typed amount to show the payable sum, kept in moneyPay. The
 * buy button sends both amounts to the server and, on code "200", starts WeChat payment.
 * moneyFloat, moneyPay and discountNum are shared by the watcher, the network callbacks and the
 * click handler.
 */
package com.ellaza.bz.app.UI.Launcher.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.net.AsyncHttpClientUtil;
import com.ellaza.bz.app.Net.DefaultAsyncCallback;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.Util.GlideImageLoaderUtil;
import com.ellaza.bz.app.Util.LogUtil;
import com.ellaza.bz.app.util.TextUtil;
import com.ellaza.bz.app.Util.ToastUtil;
import com.ellaza.bz.app.pay.util.PayUtils2;
import com.google.gson.Gson;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class BuyDanActivity extends BaseActivity {


    /**
     * 商家id
     */
    private String sid;
    /**
     * Intent extra key under which the caller passes the shop id that onCreate reads.
     */
    public static final String SHOP_SID = "SHOP_SID";
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.tv_discountNum)
    TextView tvDiscountNum;
    @Bind(R.id.tv_paymoney)
    TextView tvPaymoney;
    @Bind(R.id.bt_buy)
    Button btBuy;
    /**
     * 折扣值
     */
    private String discountNum;
    /**
     * 输入要支付的值
     */
    private float moneyFloat;
    /**
     * Payable amount formatted to two decimals by the text watcher; the buy request sends it as
     * the paid sum.
     */
    private String moneyPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_dan);
        // Binding comes before initViews and initDatas because both use the bound fields.
        ButterKnife.bind(this);
        initStatusBar();//透明状态栏
        initNav(true, "买单", "记录");
        // sid is null when the extra is missing; it is passed unchanged to both server calls.
        sid = getIntent().getStringExtra(SHOP_SID);
        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {
        /**
         * 添加过滤器
         */
        InputFilter[] filter = new InputFilter[]{new CashierInputFilter()};
        etMoney.setFilters(filter);
        /**
         * 文本监听器
         */
        etMoney.addTextChangedListener(new TextWatcher() {
            //折扣值
            private float money;
            // Last seen text length, kept so afterTextChanged can tell an emptied field from a
            // typed amount.
            private int length;
            //定义格式化输出format
            DecimalFormat decimalFormat = new DecimalFormat("0.00");

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                length = s.length();
                //输入字符不为空
                if (length != 0) {
                    String str = String.valueOf(s);
                    // moneyFloat is updated on every non-empty edit. After all text is deleted it
                    // keeps its last value, while the display below is reset to zero.
                    moneyFloat = Float.valueOf(str);
                    // The multiplier is taken from discountNum, which initDatas fills from the
                    // seller response; until then the amount is priced at 0.
                    if (discountNum != null) {
                        money = Float.valueOf(discountNum);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (length == 0) {
                    tvPaymoney.setText("0.00 ");
                } else {
                    // Example: typing 100 with discountNum "0.9" gives 100 × 0.9 = 90, shown as
                    // 90.00. The format always prints two decimals.
                    moneyPay = decimalFormat.format(moneyFloat * money);
                    tvPaymoney.setText( moneyPay + "");
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        AsyncHttpClientUtil.getInstance(mContext).
                sellerDis_SllerData(sid, new DefaultAsyncCallback(mContext, mLoadingDlg) {
                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        try {
                            LogUtil.i("---------买单信息：" + json);
                            JSONObject object = new JSONObject(json);
                            // A missing key or wrong type throws here or below and is caught at
                            // the end, so the views after the failing field are not filled.
                            JSONObject data = object.getJSONObject("data");
                            JSONObject obj = data.getJSONObject("obj");
                            discountNum = obj.getString("discountNum");
                            // An amount typed before the discount arrived is priced again with it.
                            etMoney.setText(etMoney.getText().toString());
                            // setText moves the cursor to the start, so it is put back after the
                            // last character.
                            etMoney.setSelection(etMoney.length());
                            String logo = obj.getString("logo");
                            obj.getString("phone");
                            String title = obj.getString("title");
                            String address = obj.getString("address");
                            String discount = obj.getString("discount");
                            GlideImageLoaderUtil.LoaderImg(mContext, logo).into(ivLogo);
                            tvAddress.setText(address);
                            tvTitle.setText("正在向【"+ title + "】付款");
                            tvDiscountNum.setText(discount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errcode, String errmsg) {
                        super.onFail(errcode, errmsg);
                    }
                });
    }

    @Override
    protected void rightNavBtn_1() {
        // The right navigation button, labelled 记录 in onCreate, opens the payment record list.
        Intent intent = new Intent(mContext, MaidanJiluActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.bt_buy)
    public void onViewClicked() {
        // 点击支付时输入框的内容不能为空
        if (!TextUtil.isEmpty(etMoney.getText().toString().trim())) {

            // Only a non-blank amount is sent. The request carries the shop id, the typed amount
            // and the discounted amount.
            AsyncHttpClientUtil.getInstance(mContext)
                    .sellerDis_save(sid, moneyFloat+"".trim(), moneyPay.trim(), new DefaultAsyncCallback(mContext, mLoadingDlg) {
                        @Override
                        public void onSuccess(String json) {
                            super.onSuccess(json);
                            try {
                                LogUtil.i("---------买单支付：" + json);
                                BuyDanBean buyDanBean = new Gson().fromJson(json, BuyDanBean.class);
                                // For any code other than "200", this handler starts no payment.
                                if (buyDanBean.getCode().equals("200")) {

                                    BuyDanBean.DataBean.WeChatObjBean weChatObj = buyDanBean.getData().getWeChatObj();
                                    // The WeChat order data from the server reply goes to
                                    // PayUtils2, and payBack later reports whether the payment
                                    // succeeded.
                                    PayUtils2.getInstance(mContext).invokeWxPay(weChatObj);
                                    PayUtils2.getInstance(mContext).setWxBack(new PayUtils2.WXBack() {
                                        @Override
                                        public void payBack(boolean back) {
                                            // On success the record list opens and this screen
                                            // finishes, so going back does not return to the paid
                                            // form.
                                            if (back) {
                                                Intent intent = new Intent(mContext, MaidanJiluActivity.class);
                                                startActivity(intent);
                                                ToastUtil.showToast("支付成功");
                                                finish();
                                            } else {
                                                ToastUtil.showToast("支付失败");
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int errcode, String errmsg) {
                            super.onFail(errcode, errmsg);
                        }
                    });
        } else {
            ToastUtil.showToast("请输入金额");
        }

    }
}
