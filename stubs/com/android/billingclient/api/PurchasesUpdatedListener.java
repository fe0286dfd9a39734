// Stand-in for Play Billing's PurchasesUpdatedListener, written for this app's calls.
package com.android.billingclient.api;

import c.b.a.a.g;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(g result, List<Purchase> purchases);
}
