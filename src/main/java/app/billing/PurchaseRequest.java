/*
 * Sets itself as the manager's pendingPurchase and launches the flow. When the manager relays the
 * answer, it either fails its task or completes it with the purchases, after first attaching the
 * analytics listeners to an already finished product-details task.
 */
package app.billing;

import android.app.Activity;

import app.foundation.task.Task;

import c.b.a.a.g;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Launches the billing flow for one product and completes its task from the purchases-updated
 * answer; a purchase then logs the StartTrial and subscribe events.
 */
public class PurchaseRequest implements Runnable {
    public final BillingManager billingManager;
    public final SkuDetails skuDetails;
    public final Activity activity;
    public final Task task;

    public PurchaseRequest(BillingManager billingManager, SkuDetails skuDetails, String oldSku, String developerPayload, Activity activity, Task task, String sku) {
        this.billingManager = billingManager;
        this.skuDetails = skuDetails;
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        // Set before the launch so that an answer arriving during launchBillingFlow still finds
        // this request. It is cleared on failure so that a late answer cannot touch the failed
        // task.
        billingManager.pendingPurchase = this;
        g result = billingManager.billingClient.launchBillingFlow(activity, skuDetails);
        if (result.a != 0) {
            billingManager.pendingPurchase = null;
            task.setException(new BillingException(result.a, result.b));
        }
    }

    @SuppressWarnings("unchecked")
    public void onPurchasesUpdated(g result, List<Purchase> purchases) {
        if (result.a != 0 || purchases == null) {
            task.setException(new BillingException(result.a, result.b));
            return;
        }
        // The task is finished before any listener is added, so each listener runs at once on the
        // main thread or is posted there; each purchase adds StartTrial, then Subscribe.
        Task<SkuDetails> details = new Task<>();
        details.setResult(skuDetails);
        for (Purchase purchase : purchases) {
            details.addOnCompleteListener(new StartTrialListener(purchase));
            details.addOnCompleteListener(new SubscribeListener(purchase));
        }
        task.setResult(purchases);
    }
}
