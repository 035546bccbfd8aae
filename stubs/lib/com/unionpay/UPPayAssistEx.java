/*
 * Stand-in for UnionPay's payment SDK (vendor jar, served by no registry): only the members the app calls.
 * It opens the stand-in pay screen (com.unionpay.uppay.PayActivity), which answers unpaid.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    /** The request code under which the pay screen answers; the app's UNPAYRESULT. */
    public static final int REQUEST_CODE = 10;

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                    String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
