/*
 * Keeps the app's purchases in a map, loads that map from the "billing" preferences on
 * construction, and writes it back after each successful purchases-updated answer. Every request
 * goes through executeRequest, which queues it behind a single startConnection call while the
 * client is not connected, then runs the queue. purchase chains the product-details query, the
 * billing flow and a list conversion through Task.continueWith, so a failure or a cancel at any
 * step skips the later steps. showFailures passes failures to PurchasesErrorListener but lets
 * cancels through quietly. The billing flow completes when onPurchasesUpdated hands the answer to
 * pendingPurchase.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.dialog.ui.ProgressDialogFragment;
import app.foundation.task.Task;

import c.b.a.a.g;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the billing client and the purchases cache, which is saved to preferences so that it
 * survives a restart. Requests wait until the client is connected.
 */
public class BillingManager implements PurchasesUpdatedListener {
    public final Context context;
    public final BillingClient billingClient;
    /**
     * Each key is the product type, a colon, then purchase.a(), so a later purchase with the same
     * key replaces the earlier one.
     */
    public final Map<String, Purchase> purchasesCache = new HashMap<>();
    /**
     * Milliseconds since the epoch, compared with System.currentTimeMillis in refresh; it is 0
     * when nothing was ever saved.
     */
    public long cacheExpiry;
    /**
     * Set by the first waiting request and cleared in the connection callback, so only one
     * startConnection call is in flight at a time.
     */
    public boolean connecting;
    public final List<Runnable> pendingRequests = new ArrayList<>();
    // The purchase flow waiting for the purchases-updated answer.
    public PurchaseRequest pendingPurchase;

    public BillingManager(Context context) {
        this.context = context;
        // Passing this makes onPurchasesUpdated receive every purchases-updated answer of the
        // client.
        billingClient = BillingClient.create(this);
        SharedPreferences prefs = preferences();
        try {
            // The "{}" default makes a first run start with an empty cache.
            JSONObject saved = new JSONObject(prefs.getString("purchases", "{}"));
            for (Iterator<String> keys = saved.keys(); keys.hasNext(); ) {
                String key = keys.next();
                purchasesCache.put(key, new Purchase(saved.getString(key)));
            }
            cacheExpiry = prefs.getLong("cacheExpiry", 0L);
        } catch (JSONException e) {
            // A malformed saved map empties the cache rather than keep part of it. cacheExpiry is
            // then never read and stays 0, so the next refresh queries again.
            purchasesCache.clear();
        }
    }

    public SharedPreferences preferences() {
        return context.getSharedPreferences("billing", Context.MODE_PRIVATE);
    }

    public void persist() {
        JSONObject saved = new JSONObject();
        try {
            for (Map.Entry<String, Purchase> entry : purchasesCache.entrySet()) {
                // The original JSON string is what the constructor feeds back into new Purchase,
                // so writing and reading must stay in step.
                saved.put(entry.getKey(), entry.getValue().getOriginalJson());
            }
        } catch (JSONException ignored) {
        }
        // apply writes to disk asynchronously; the map in memory is already current.
        preferences().edit().putString("purchases", saved.toString()).putLong("cacheExpiry", cacheExpiry).apply();
    }

    public static void addPurchases(BillingManager billingManager, String skuType, List<Purchase> purchases, Map<String, Purchase> into) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // A null list adds nothing, and entries whose keys are absent from the list stay,
                // so the cache only grows or replaces entries.
                into.put(skuType + ":" + purchase.a(), purchase);
            }
        }
    }

    /**
     * Returns true as soon as one cached purchase is PURCHASED, and false for an empty cache.
     * Because the cache is loaded from preferences, this can answer before any query has run.
     */
    public boolean isVip() {
        for (Purchase purchase : purchasesCache.values()) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the request now when the client is ready or waitForConnection is false; otherwise
     * connects first. Requests run after setup whatever its answer, so they meet the client's own
     * error.
     */
    public synchronized void executeRequest(Runnable request, boolean waitForConnection) {
        if (billingClient.a() || !waitForConnection) {
            request.run();
            return;
        }
        // Requests queued while a connection is starting join the same batch; only the first one
        // starts the connection.
        pendingRequests.add(request);
        if (!connecting) {
            connecting = true;
            billingClient.startConnection(result -> {
                List<Runnable> requests;
                // Uses the same monitor as this synchronized method. The queue is copied and
                // cleared under the lock and then run outside it, so a request that calls
                // executeRequest again neither deadlocks nor joins the batch being run.
                synchronized (this) {
                    connecting = false;
                    requests = new ArrayList<>(pendingRequests);
                    pendingRequests.clear();
                }
                for (Runnable waiting : requests) {
                    waiting.run();
                }
            });
        }
    }

    public Task<Map<String, Purchase>> queryPurchases() {
        Task<Map<String, Purchase>> task = new Task<>();
        // The returned task is handed to QueryPurchasesTask, which has to complete it; nothing in
        // this method does.
        executeRequest(() -> new QueryPurchasesTask(this, task).execute(null), true);
        return task;
    }

    // Re-queries once the cache has expired.
    public void refresh() {
        // With cacheExpiry 0, as on a first run, the current time is always later, so this always
        // queries; the resulting task is dropped.
        if (System.currentTimeMillis() >= cacheExpiry) {
            queryPurchases();
        }
    }

    // Completes with the subscription's details, or null when the store has no such product.
    public Task<SkuDetails> querySkuDetails(String sku) {
        Task<SkuDetails> task = new Task<>();
        executeRequest(() -> billingClient.querySkuDetailsAsync("subs", Collections.singletonList(sku), (result, list) -> {
            // A nonzero result.a fails the task with result.a and result.b, rather than completing
            // it with null.
            if (result.a != 0) {
                task.setException(new BillingException(result.a, result.b));
                return;
            }
            SkuDetails found = null;
            // When several details match, the last one wins; with no match, found stays null.
            for (SkuDetails details : list) {
                if (sku.equals(details.a())) {
                    found = details;
                }
            }
            task.setResult(found);
        }), true);
        return task;
    }

    /**
     * Shows a progress dialog while the product details load (cancelling it cancels the purchase),
     * then runs the billing flow. Failures are shown as toasts.
     */
    public Task<List<Purchase>> purchase(Activity activity, String sku) {
        ProgressDialogFragment progress = new ProgressDialogFragment();
        // The query starts before the dialog shows, so the wait overlaps with it; the cancel
        // listener needs this task in order to cancel it.
        Task<SkuDetails> details = querySkuDetails(sku);
        progress.cancelListener = new BillingCancelListener(this, details);
        progress.showInActivity(activity);
        details.addOnCompleteListener(new SkuDetailsErrorListener(this, progress));
        // Trace of a cancel: details ends cancelled, continueWith skips PurchaseFlowTask and
        // ListResultTask and passes the cancel on, isFailed stays false, and showFailures shows
        // nothing.
        return showFailures(details.continueWith(new PurchaseFlowTask(this, activity, sku, null, null)).continueWith(new ListResultTask(this)));
    }

    public Task<List<Purchase>> showFailures(Task<List<Purchase>> task) {
        PurchasesErrorListener errorListener = new PurchasesErrorListener(this);
        // addOnCompleteListener returns the same task, so callers get the original task back and
        // can add their own listeners to it.
        return task.addOnCompleteListener(t -> {
            if (t.isFailed()) {
                errorListener.onComplete(t);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(g result, List<Purchase> purchases) {
        // The cache is updated and saved only when result.a is 0; cacheExpiry is saved unchanged.
        if (result.a == 0) {
            addPurchases(this, "subs", purchases, purchasesCache);
            persist();
        }
        // pendingPurchase is read and cleared before the request runs, so one answer completes at
        // most one request; an answer with no request waiting still updates the cache.
        PurchaseRequest request = pendingPurchase;
        pendingPurchase = null;
        if (request != null) {
            request.onPurchasesUpdated(result, purchases);
        }
    }
}
