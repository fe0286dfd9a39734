// Stand-in for Play Billing's SkuDetailsResponseListener, written for this app's calls.
package com.android.billingclient.api;

import c.b.a.a.g;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(g result, List<SkuDetails> details);
}
