/*
 * Ends the second payment screen after an interstitial ad and returns RESULT_OK to
 * PaymentActivity, which opened it with request code 1090.
 */
package app.recording;

import android.app.Activity;

import app.ads.InterstitialAdManager;

import com.common.recording.SecondPaymentActivity;

public class SecondPaymentResultListener implements InterstitialAdManager.ResultCallback {
    public final SecondPaymentActivity activity;

    public SecondPaymentResultListener(SecondPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        // Any ad result, success or not, closes with RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
