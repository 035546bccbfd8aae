/*
 * Shows the payment-failure screen. onCreate and onNewIntent both run processExtraData, which
 * binds the views, sets the nav title and keeps the "跳转" extra. The nav back arrow, the system
 * back key and the order-list button all do the same thing: they open OrderListNewActivity with
 * that extra, ask ActivityManager to finish ShopDetails2_Activity, and finish this screen.
 */
package com.ellaza.bz.app.UI.Order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.App.ActivityManager;
import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Mine.OrderListNewActivity;
import com.ellaza.bz.app.UI.Shop.ShopDetails2_Activity;

/**
 * 下单结果界面
 */

public class OrderReceiveErrorActivity extends BaseActivity  {


    @Bind(R.id.iv_to_order_list)
    TextView iv_to_order_list;

    private String indexIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_receive_error);
        processExtraData();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in processExtraData return this new intent, so the "跳转" extra
        // comes from the latest caller and not from the one that created the activity.
        setIntent(intent);
        processExtraData();
    }

    private void processExtraData() {
        // Binding runs on every call, so the views are bound again each time a new intent arrives.
        ButterKnife.bind(this);

        initNav(true, "支付失败");


        // This is null when the caller sets no extra, and it is passed on unchanged to
        // OrderListNewActivity.
        indexIntent = getIntent().getStringExtra("跳转");
        initStatusBar();

        initViews();
        initDatas();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {


    }



    @Override
    protected void leftNavBack() {
        Intent intent = new Intent(mContext, OrderListNewActivity.class);
        intent.putExtra("跳转", indexIntent);
        startActivity(intent);
        ActivityManager.getInstance().finishActivity(ShopDetails2_Activity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(mContext, OrderListNewActivity.class);
        intent.putExtra("跳转", indexIntent);
        startActivity(intent);
        ActivityManager.getInstance().finishActivity(ShopDetails2_Activity.class);
        finish();
    }

    @OnClick({R.id.iv_to_order_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_to_order_list:
                Intent intent = new Intent(mContext, OrderListNewActivity.class);
                intent.putExtra("跳转", indexIntent);
                startActivity(intent);
                ActivityManager.getInstance().finishActivity(ShopDetails2_Activity.class);
                finish();
                break;
        }
    }
}
