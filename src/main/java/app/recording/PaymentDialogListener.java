/*
 * Receives the interstitial ad's result for the payment screen.
 */
package app.recording;

import app.ads.InterstitialAdManager;

import com.common.recording.PaymentActivity;

public class PaymentDialogListener implements InterstitialAdManager.ResultCallback {
    public final PaymentActivity activity;

    public PaymentDialogListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        // The flag is set whether success is true or false, so any ad result marks the user as
        // VIP.
        this.activity.isVip = true;
    }
}
