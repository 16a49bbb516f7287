// Stand-in for the Ping++ SDK (not served by any registry): only the members this app calls.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The payment screen. With no payment channel it finishes at once with RESULT_OK and
 * pay_result "cancel"; it never reports "success".
 */
public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "cancel");
        result.putExtra("error_msg", "user_cancelled");
        result.putExtra("extra_msg", "no payment channel on this device");
        setResult(RESULT_OK, result);
        finish();
    }
}
