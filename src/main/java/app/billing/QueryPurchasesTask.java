/*
 * Refreshes BillingManager.purchasesCache in two phases. executeWork queries in-app purchases and,
 * when subscriptions are reported supported, subscriptions, gathering both through addPurchases
 * into one map. onFinished replaces the cache, sets its expiry, persists it and completes the task
 * with the map.
 */
package app.billing;

import android.util.Log;

import app.foundation.task.BackgroundTask;
import app.foundation.task.Task;

import c.b.a.a.g;
import c.b.a.a.t;

import com.android.billingclient.api.Purchase;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新用户订阅情况，到BillingManager.purchasesCache
 */
public class QueryPurchasesTask extends BackgroundTask {

    public final BillingManager billingManager;
    public final Task task;

    public QueryPurchasesTask(BillingManager billingManager, Task task) {
        this.billingManager = billingManager;
        this.task = task;
    }

    /**
     * Fetch purchases for user
     */
    @Override
    public Object executeWork(Object o) {

        Map<String, Purchase> purchases = new HashMap<>();

        // InApp Purchases
        Purchase.a_2 result = billingManager.billingClient.b("inapp");

        // A failed in-app query is skipped silently; only the subscription query can fail the
        // task.
        if (result.b.a == 0) {
            BillingManager.addPurchases(billingManager, "inapp", result.a, purchases);
        }

        // If there are subscriptions supported, we add subscription rows as well
        c.b.a.a.d_2 client = (c.b.a.a.d_2) billingManager.billingClient;
        g supportResult;
        // The support result is t.m when client.a() is false, t.l when h is set, and t.i
        // otherwise. Only a code of 0 leads to the subscription query.
        if (!client.a()) {
            supportResult = t.m;
        } else if (client.h) {
            supportResult = t.l;
        } else {
            supportResult = t.i;
        }
        g responseResult = supportResult;
        if (responseResult.a != 0) {
            Log.d("billing", String.format("areSubscriptionsSupported() got an error response: " +
                            responseResult.b));
        }
        if (responseResult.a == 0) {
            result = billingManager.billingClient.b("subs");
            if (result.b.a == 0) {
                BillingManager.addPurchases(billingManager, "subs", result.a, purchases);
            } else {
                // Returning null makes onFinished leave the cache untouched, and the task holds
                // the exception instead of a result.
                task.setException(new BillingException(result.b.a, result.b.b));
                return null;
            }
        }

        return purchases;
    }

    @Override
    public void onFinished(Object o) {
        Map<String, Purchase> purchases = (Map<String, Purchase>) o;

        if (purchases == null) {
            return;
        }

        // Update the cache
        billingManager.purchasesCache.clear();
        if (purchases.size() > 0) {
            billingManager.purchasesCache.putAll(purchases);
        }
        // 900000 ms puts the expiry 15 minutes from now.
        billingManager.cacheExpiry = System.currentTimeMillis() + 900000L;
        billingManager.persist();

        task.setResult(purchases);
    }
}
