/*
 * Replaces the cart page with MainActivity once the purchase task finishes successfully;
 * ViewCartDialogListener attaches it to the purchase task.
 */
package app.payment;

import android.content.Intent;

import app.foundation.task.Task;

import com.android.billingclient.api.Purchase;
import com.common.recording.MainActivity;
import com.common.recording.payment.ViewCartActivity;

import java.util.List;

public class ViewCartPurchaseListener implements Task.CompleteListener<List<Purchase>> {
    public final ViewCartActivity activity;

    public ViewCartPurchaseListener(ViewCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<List<Purchase>> task) {
        // A failed or cancelled purchase leaves the page open.
        if (task.isSuccessful()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finishing after the start removes the cart page from the back stack.
            activity.finish();
        }
    }
}
