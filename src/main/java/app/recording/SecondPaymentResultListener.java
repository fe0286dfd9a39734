package app.recording;

import app.ads.InterstitialAdManager;

import com.common.recording.SecondPaymentActivity;

public class SecondPaymentResultListener implements InterstitialAdManager.ResultCallback {
    public final SecondPaymentActivity activity;

    public SecondPaymentResultListener(SecondPaymentActivity v) {
        this.activity = v;
    }

    @Override
    public void onResult(boolean success) {
        // Any ad result, success or not, closes with -1 (RESULT_OK).
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
