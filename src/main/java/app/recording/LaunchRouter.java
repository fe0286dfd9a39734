/*
 * Picks the screen that follows the launch screen once a Boolean task completes, then opens that
 * screen and closes the launch activity.
 */
package app.recording;

import android.content.Intent;

import app.foundation.task.Task;

import com.common.recording.LaunchActivity;
import com.common.recording.MainActivity;
import com.common.recording.PaymentActivity;
import com.common.recording.payment.AddToCartPaymentActivity;
import com.common.recording.payment.ViewCartActivity;

import shared.support.base.util.AppSettings;

public class LaunchRouter implements Task.CompleteListener<Boolean> {
    public final LaunchActivity activity;

    public LaunchRouter(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        Intent intent = new Intent();
        // A successful task with a true result goes straight to MainActivity; otherwise the
        // payment mode picks the paywall, so mode 2 opens ViewCartActivity and any mode other than
        // 1 or 2 opens PaymentActivity.
        if (task.isSuccessful() && task.result.booleanValue()) {
            intent.setClass(this.activity, MainActivity.class);
        } else if (AppSettings.getPaymentMode(this.activity) == 1) {
            intent.setClass(this.activity, AddToCartPaymentActivity.class);
        } else if (AppSettings.getPaymentMode(this.activity) == 2) {
            intent.setClass(this.activity, ViewCartActivity.class);
        } else {
            intent.setClass(this.activity, PaymentActivity.class);
        }
        this.activity.startActivity(intent);
        // Finishing after startActivity drops the launch screen, so pressing Back on the next
        // screen does not return to it.
        this.activity.finish();
    }
}
