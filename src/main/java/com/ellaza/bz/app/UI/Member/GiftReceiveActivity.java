/*
 * Shows the result after a gift is received. The back key and a tap on the iv_giftreceive view
 * both go through NavMember instead of the default back handling.
 */
package com.ellaza.bz.app.UI.Member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellaza.bz.app.Base.BaseActivity;
import com.ellaza.bz.app.R;

public class GiftReceiveActivity extends BaseActivity {

    @Bind(R.id.iv_giftreceive)
    TextView iv_giftreceive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftreceive);
        // Must follow setContentView so the bound view already exists in the inflated layout.
        ButterKnife.bind(this);
        initNav(false,"领取成功");
        initStatusBar();
        initViews();
        initDatas();
    }
    @Override
    protected void initViews() {}

    @Override
    protected void initDatas() {

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back is handled only by NavMember.
        NavMember();
    }

    @OnClick(R.id.iv_giftreceive)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_giftreceive:
                NavMember();
                break;
            default:
                break;
        }
    }
}
