// Stand-in for Play Billing's Purchase, written for this app's calls: a purchase is its JSON.
package com.android.billingclient.api;

import c.b.a.a.g;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    public final String originalJson;
    public final JSONObject json;

    public Purchase(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    // Order id.
    public String a() {
        return json.optString("orderId");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    // The answer to a purchases query.
    public static class a_2 {
        public final List<Purchase> a;
        public final g b;

        public a_2(g result, List<Purchase> purchases) {
            this.b = result;
            this.a = purchases;
        }
    }
}
