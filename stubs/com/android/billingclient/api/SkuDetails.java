// Stand-in for Play Billing's SkuDetails, written for this app's calls: a product is its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    // Product id.
    public String a() {
        return b.optString("productId");
    }
}
