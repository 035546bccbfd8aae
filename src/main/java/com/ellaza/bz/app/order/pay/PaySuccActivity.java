/*
 * Shows the outcome of a payment or order from a PaySuccBean passed under KEY_DATA: order number,
 * payment method, amount, and a success or failure text and icon. Buttons lead back to the main
 * screen or on to an order detail screen. initDatas must run before initViews because both read
 * mData, and the bean must be present because its fields are read without a null check.
 */
package com.ellaza.bz.app.order.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.bean.PaySuccBean;
import com.ellaza.bz.app.constants.AppConfig;
import com.ellaza.bz.app.constants.AppIntent;

/***
 * 支付或下单结果
 * @ClassName: PaySuccActivity
 */

public class PaySuccActivity extends BaseActivity {
    public static final String KEY_DATA = "KEY_DATA";
    private PaySuccBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_succ);
        initDatas();
        initViews();
    }


    @Override
    protected void initViews() {
        TextView orderCode_txt = findViewById(R.id.orderCode_txt);
        orderCode_txt.setText("订单号码： " + mData.getOrderNum());
        TextView orderPaytype_txt = findViewById(R.id.orderPaytype_txt);
        // The label comes from AppConfig.getPayType, which combines the bean's type and payType
        // codes.
        orderPaytype_txt.setText("支付方式： " + AppConfig.getPayType(mData.getType(), mData.getPayType()));
        TextView orderPrice_txt = findViewById(R.id.orderPrice_txt);
        orderPrice_txt.setText("订单金额： ￥" + mData.getTotalPrice());
        TextView PayStatu_Txt = findViewById(R.id.PayStatu_Txt);
        // Only isSucc equal to 1 counts as success; any other value shows the failure text and
        // icon.
        PayStatu_Txt.setText(mData.getIsSucc() == 1 ? "下单完成" : "下单失败");
        ImageView PayStatu_img = findViewById(R.id.PayStatu_img);
        PayStatu_img.setImageResource(mData.getIsSucc() == 1 ? R.drawable.succ_icon : R.drawable.fail_icon);
        findViewById(R.id.home_Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AppIntent.getMainActivity(mContext);
                // CLEAR_TOP with SINGLE_TOP returns to an existing main activity, removing the
                // activities above it and handing it this intent instead of creating a new
                // instance. This page then finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.detail_Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Consu picks the detail screen: 1 the seller one, 2 the food one, 3 the group
                // one, each given the order id under KEY_OID. Any other value leaves intent null,
                // so the tap does nothing and the page stays open.
                int Consu = mData.getConsu();
                int oid = mData.getOid();
                if (Consu == 1) {
                    intent = AppIntent.getOrderSellerDetailActivity(mContext);
                    intent.putExtra("KEY_OID", oid);
                } else if (Consu == 2) {
                    intent = AppIntent.getOrderFoodDetailActivity(mContext);
                    intent.putExtra("KEY_OID", oid);
                } else if (Consu == 3) {
                    intent = AppIntent.getOrderGroupDetailActivity(mContext);
                    intent.putExtra("KEY_OID", oid);
                }
                if (intent != null) {
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        mData = (PaySuccBean) getIntent().getSerializableExtra(KEY_DATA);
        initNav(mData.getIsSucc() == 1 ? "支付完成" : "支付失败");
    }
}
