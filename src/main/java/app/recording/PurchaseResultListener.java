/*
 * Closes the second payment screen once a purchase query finds a completed purchase, and returns
 * RESULT_OK to the screen that started it.
 */
package app.recording;

import com.android.billingclient.api.Purchase;
import app.foundation.task.Task;
import com.common.recording.SecondPaymentActivity;

import java.util.List;

public class PurchaseResultListener implements Task.CompleteListener<List<Purchase>> {
    public final SecondPaymentActivity activity;

    public PurchaseResultListener(SecondPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<List<Purchase>> task) {
        if (task.isSuccessful() && hasActivePurchase(task.result)) {
            // -1 is Activity.RESULT_OK; a failed query, or one with no PURCHASED entry, keeps the
            // screen open.
            this.activity.setResult(-1);
            this.activity.finish();
        }
    }

    /**
     * Uses the same check as PurchaseListener: a null list gives false, null entries are skipped,
     * and only the PURCHASED state counts.
     */
    private static boolean hasActivePurchase(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }
}
