// Stand-in for Play Billing's BillingClient, written for this app's calls: no store, no network.
package com.android.billingclient.api;

import android.app.Activity;

import c.b.a.a.g;

import java.util.List;

public abstract class BillingClient {

    public static BillingClient create(PurchasesUpdatedListener listener) {
        return new c.b.a.a.d_2(listener);
    }

    // Ready: connected.
    public abstract boolean a();

    public abstract void startConnection(BillingClientStateListener listener);

    // Purchases of one sku type ("inapp" or "subs").
    public abstract Purchase.a_2 b(String skuType);

    public abstract void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener listener);

    public abstract g launchBillingFlow(Activity activity, SkuDetails details);
}
