/*
 * Handles the payment dialog's two outcomes: subscribing runs a purchase check, and closing opens
 * the second payment screen.
 */
package app.recording;

import android.content.Intent;

import app.dialog.ui.PaymentDialog;

import com.common.recording.PaymentActivity;
import com.common.recording.SecondPaymentActivity;

public class PaymentCallbacks implements PaymentDialog.PaymentListener {
    public final PaymentActivity activity;

    public PaymentCallbacks(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe() {
        this.activity.checkPurchase(true);
    }

    @Override
    public void onClose() {
        // Request code 1090 tags the reply, which SecondPaymentActivity's listeners send as
        // RESULT_OK when they finish it.
        this.activity.startActivityForResult(new Intent(this.activity, SecondPaymentActivity.class), 1090);
    }
}
