package app.billing;

import android.app.Activity;

import app.foundation.task.Task;

import com.android.billingclient.api.Purchase;
import com.common.recording.foundation.app.AppApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' one entry to billing, over the app's BillingManager.
 */
public class BillingHelper {
    // The subscription the paywalls sell.
    public static final String SKU = "vip_subscription";

    public static BillingHelper instance;

    public final BillingManager billingManager = new BillingManager(AppApplication.instance);

    public static synchronized BillingHelper getInstance() {
        if (instance == null) {
            instance = new BillingHelper();
        }
        return instance;
    }

    // Completes, once the purchases are queried, with whether a purchase is active.
    public Task<Boolean> connect() {
        Task<Boolean> task = new Task<>();
        billingManager.queryPurchases().addOnCompleteListener(t -> task.setResult(isVip()));
        return task;
    }

    public void refresh() {
        billingManager.refresh();
    }

    public boolean isVip() {
        return billingManager.isVip();
    }

    // Succeeds only when the query finds an active purchase; otherwise fails with a toast.
    public Task<List<Purchase>> queryPurchases(Activity activity) {
        return billingManager.showFailures(billingManager.queryPurchases().continueWith(purchases -> {
            if (!isVip()) {
                throw new BillingException(7, "No active purchase was found");
            }
            return new ArrayList<>(billingManager.purchasesCache.values());
        }));
    }

    public Task<List<Purchase>> purchase(Activity activity) {
        return billingManager.purchase(activity, SKU);
    }
}
