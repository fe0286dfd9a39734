// Stand-in for Play Billing's BillingClientStateListener, written for this app's calls.
package com.android.billingclient.api;

import c.b.a.a.g;

public interface BillingClientStateListener {
    void onBillingSetupFinished(g result);
}
