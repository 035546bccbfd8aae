/*
 * Shows the payment-success screen, built like the failure screen: processExtraData runs from both
 * onCreate and onNewIntent to bind the views, set the title and keep the "跳转" extra. The back
 * arrow, the back key and the order-list button open OrderListNewActivity with that extra, ask
 * ActivityManager to finish ShopDetails2_Activity, and finish this screen. The shop-page button
 * instead calls NavHome and then finishes.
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

public class OrderReceiveRightActivity extends BaseActivity  {


    @Bind(R.id.iv_to_order_list)
    TextView iv_to_order_list;
    @Bind(R.id.iv_to_shop_page)
    TextView iv_to_shop_page;

    private String indexIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_receive_right);
        processExtraData();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the "跳转" extra read in processExtraData comes from the
        // newest caller.
        setIntent(intent);
        processExtraData();
    }

    private void processExtraData() {
        ButterKnife.bind(this);

        initNav(true, "支付成功");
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
        // Asks ActivityManager to finish ShopDetails2_Activity as well, before this screen
        // finishes itself.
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

    @OnClick({R.id.iv_to_order_list, R.id.iv_to_shop_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_to_order_list:
                Intent intent = new Intent(mContext, OrderListNewActivity.class);
                intent.putExtra("跳转", indexIntent);
                startActivity(intent);
                ActivityManager.getInstance().finishActivity(ShopDetails2_Activity.class);
                finish();
                break;
            case R.id.iv_to_shop_page:
                // Unlike the other exits, this path neither passes "跳转" nor closes
                // ShopDetails2_Activity; NavHome is inherited.
                NavHome();
                finish();
                break;
        }
    }
}
