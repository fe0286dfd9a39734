/*
 * Unlocks VIP on the main screen when a purchase query completes with at least one purchased item,
 * which hides the free-trial prompts and stops both animations.
 */
package app.recording;

import android.view.View;

import com.android.billingclient.api.Purchase;
import app.foundation.task.Task;
import com.common.recording.MainActivity;

import java.util.List;

public class PurchaseListener implements Task.CompleteListener<List<Purchase>> {
    public final MainActivity activity;

    public PurchaseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<List<Purchase>> task) {
        // A failed task, or a result with no active purchase, leaves the screen and isVip as they
        // are.
        if (task.isSuccessful() && hasActivePurchase(task.result)) {
            MainActivity v = this.activity;
            v.isVip = true;
            v.freeTryLayout.setVisibility(View.GONE);
            v.leftAnimation.cancelAnimation();
            v.rightAnimation.cancelAnimation();
            v.freeTryRightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null list gives false, null entries are skipped, and pending or unspecified purchases do
     * not count; one PURCHASED entry is enough.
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
