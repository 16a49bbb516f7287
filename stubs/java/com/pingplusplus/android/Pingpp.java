// Stand-in for the Ping++ SDK (not served by any registry): only the members this app calls.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Payment entry. No payment channel exists here and nothing is ever paid: the payment screen
 * answers at once that the payment was cancelled, in the calling activity's onActivityResult
 * with REQUEST_CODE_PAYMENT.
 */
public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1001;

    public static void createPayment(Activity activity, String charge, String qwalletScheme) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
