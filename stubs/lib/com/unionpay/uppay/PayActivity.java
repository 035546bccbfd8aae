/*
 * Stand-in for UnionPay's pay screen (vendor jar, served by no registry). No payment can be made here:
 * it answers at once with pay_result "cancel", as the real screen does when the user backs out.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
