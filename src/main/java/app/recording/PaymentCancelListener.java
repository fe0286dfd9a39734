/*
 * Shows an interstitial ad when the payment dialog is cancelled.
 */
package app.recording;

import android.content.DialogInterface;

import app.ads.InterstitialAdManager;

import com.common.recording.PaymentActivity;

public class PaymentCancelListener implements DialogInterface.OnCancelListener {
    public final PaymentActivity activity;

    public PaymentCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        InterstitialAdManager adManager = new InterstitialAdManager();
        // The callback is set before showAd so that the ad's result reaches PaymentDialogListener;
        // each cancel builds a new manager.
        adManager.callback = new PaymentDialogListener(this.activity);
        adManager.showAd(this.activity);
    }
}
