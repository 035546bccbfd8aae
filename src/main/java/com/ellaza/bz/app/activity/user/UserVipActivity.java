/*
 * Shows a bound membership card: the card number and balance come from the launching Intent's
 * extras under KEY_VIPCARDNUM and KEY_VIPBALANCE and go into two text views. The change button
 * opens the add-card screen from AppIntent and closes this one.
 */
package com.ellaza.bz.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.activity.BaseActivity;
import com.ellaza.bz.app.constants.AppIntent;

public class UserVipActivity extends BaseActivity {
	public static final String KEY_VIPCARDNUM = "KEY_VIPCARDNUM";
	public static final String KEY_VIPBALANCE = "KEY_VIPBALANCE";
	private String vipCardNum;
	private String vipBalance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_uservip);
		initNavHeader();
		initNav("绑定会员卡");
		// Runs before initViews so the fields are filled before they are shown; a missing extra
		// leaves its text view empty.
		initDatas();
		initViews();

	}

	@Override
	protected void initViews() {
		TextView code_txt = (TextView) findViewById(R.id.code_txt);
		code_txt.setText(vipCardNum);
		TextView balance_txt = (TextView) findViewById(R.id.balance_txt);
		balance_txt.setText(vipBalance);
		findViewById(R.id.ChangeBtn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(AppIntent.getAddVipActivity(mContext));
				// Finishing here keeps this screen from staying under the add-card screen in the
				// back stack.
				finish();
			}
		});
	}

	@Override
	protected void initDatas() {
		vipCardNum = getIntent().getStringExtra(KEY_VIPCARDNUM);
		vipBalance = getIntent().getStringExtra(KEY_VIPBALANCE);
	}

}
